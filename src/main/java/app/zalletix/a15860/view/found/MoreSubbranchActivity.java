/*
 * Shows a pull-to-refresh list of all branch stores near the customer, twenty per page, and opens
 * a branch's detail page on tap. initView seeds latitude, longitude and city from the app context,
 * then asks for a fresh location whose callback overwrites those three fields. Each page request
 * in onDataPrepare sends whatever values the fields hold at that moment. The response handler
 * parses the store list and total and passes them to the base class along with the stored
 * isDrawDown. Requests are made only for a logged-in session and are cancelled when the activity
 * is destroyed.
 */
package app.zalletix.a15860.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;

import com.baidu.mobstat.StatService;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationRequestManager;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 更多附近分店
 */

public class MoreSubbranchActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Remembers which kind of load the pending request belongs to, so the callback can pass it on.
     */
    private boolean isDrawDown;

    private SubbranchAdapter subbranchAdapter;
    private double longitude = 0.0;//经度
    private double latitude = 0.0;//纬度
    private String currentCity;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_more_subbranch, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("全部分店");
        tvTitle.setTextSize(20);

        ImageButton backIbt = (ImageButton) findViewById(R.id.ibt_back);
        backIbt.setVisibility(View.VISIBLE);
        backIbt.setOnClickListener(this);

        subbranchAdapter = new SubbranchAdapter(this);
        initAdapter(subbranchAdapter);

        // The cached coordinates give the first request a location even before the fresh fix
        // arrives.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;

        // This callback may arrive after a page has already been requested; only later requests
        // see the new values.
        LocationRequestManager.getInstance().requestLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                currentCity = locationInfo.getCity();
            }
        });

        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟计数

        StatService.onPageEnd(this, "全部分店");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟计数

        // Rebuilds the session if it was lost, since onDataPrepare reads the guide and the
        // customer from it.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }

        StatService.onPageStart(this, "全部分店");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The model index is one less than the list position.
        if (adapter.getCount() > (position - 1)) {
            //分店页面进入次数
            MobclickAgent.onEvent(this, "discoverBranchDetailEvent");

            SubbranchInfoBean subbranchBean = (SubbranchInfoBean) adapter.getModels().get(position - 1);
            Intent intent = new Intent();
            intent.setClass(this, SubbranchInfoActivity.class);
            intent.putExtra("subbranchInfo", subbranchBean);
            startActivity(intent);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }



    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;

        if (AppSession.isLogin()) {
            // Both coordinates at 0.0 count as no location, so the adapter is told there is none;
            // one non-zero value is enough to count as located.
            subbranchAdapter.setHasLocation(longitude != 0 || latitude != 0);
            // The double coordinates are sent as strings and the page size is 20; indexPage comes
            // from the base class.
            EasySupportApi.getInstance().getMoreStoreList(
                    AppSession.session.getGuideBean().getBusinessId(),
                    AppSession.session.getCustomerId() + "",
                    currentCity, longitude + "", latitude + "",
                    indexPage, 20,
                    standardCallback);
        }

    }

    /**
     * Any parse error is routed to onFailure, so the refresh indicator still stops.
     */
    private ResponseHandler standardCallback = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse resp) throws Exception {
            try {

                JsonHelper<SubbranchInfoBean> jsonhelper = new JsonHelper<SubbranchInfoBean>();
                List<SubbranchInfoBean> models = jsonhelper.parseList(resp.getString("list"), SubbranchInfoBean.class);
                executeOnLoadDataSuccess(models, resp.getTotal(), isDrawDown);

            } catch (Exception e) {
                e.printStackTrace();
                onFailure(1);
            }
        }

        // The int argument is not used; a failure only ends the pull-to-refresh animation.
        @Override
        public void onFailure(int paramInt) {

            ((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }
    };
}
