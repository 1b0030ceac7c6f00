/*
 * Shows a pull-to-refresh list of stores in one of two modes, picked by the APPLYSTOREBUSINESSTYPE
 * extra: 0 lists the stores that accept one coupon record, and any other value lists every store
 * of a business. initView reads the extras, adds header views, seeds coordinates from the app
 * context and asks for a single location fix, then sets up the adapter. The base class's
 * onDataPrepare hook sends the request for the current mode, and standardCallBack parses
 * "storeList" and hands the rows back through executeOnLoadDataSuccess. Tapping a row's map area
 * opens SubbranchMapActivity with that row's store bean.
 */
package app.zalletix.a15860.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtils2;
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
 * 适用门店列表页
 */

public class ApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Created in initView and reused to inflate both the headers and the rows, so onGetView
     * depends on initView having run first.
     */
    private LayoutInflater inflater;
    /**
     * Read from the extras: 1 hides the count header and 2 shows it. Any other value, including 0
     * when there is no bundle, leaves the layout's own visibility.
     */
    private int typeFrom;
    private String storeId;
    private String businessId;
    /**
     * Set only in coupon mode (businessType 0) and sent only by the coupon store query.
     */
    private String recordId;
    /**
     * Remembers the direction of the latest onDataPrepare call, because the response callback has
     * no other way to pass it to executeOnLoadDataSuccess.
     */
    private boolean isDrawDown = true;
    /**
     * Seeded from the app context in initLocation and later overwritten by the location callback.
     * Rows hide their distance while both values are exactly zero.
     */
    private double latitude;
    private double longitude;
    private TextView headTitle;
    /**
     * Stays 0, which is coupon mode, when the bundle is missing or has no such key.
     */
    private int businessType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_simple_list_with_emptyview_grey, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // When the intent has no extras, every mode field keeps its default, the coupon header is
        // not added and recordId stays null.
        Bundle bundle = getIntent().getExtras();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        inflater = LayoutInflater.from(this);

        if (bundle != null) {
            typeFrom = bundle.getInt("typeFrom");
            storeId = bundle.getString("storeId");
            businessId = bundle.getString("businessId");
            businessType = bundle.getInt("APPLYSTOREBUSINESSTYPE");
            // Coupon mode adds this header on top of the one from initHeadView, giving two header
            // rows before the data; onItemClick offsets positions by that count.
            if (businessType == 0) {
                recordId = getIntent().getStringExtra("recordId");
                tvTitle.setText("适用门店");
                View headView = inflater.inflate(R.layout.head_apply_store, null);
                pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
            } else {
                tvTitle.setText("全部门店");
            }
        }

        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        initHeadView();
        initLocation();
        initAdapter();
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.item_store_list_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        // The callback later overwrites this text with the total store count, so the view must
        // exist before the first response arrives.
        headTitle = (TextView) headView.findViewById(R.id.store_list_head_title);//全部门店
        if (typeFrom == 1) {
            headTitle.setVisibility(View.GONE);
        } else if(typeFrom == 2){
            headTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "适用门店/全部门店");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Rebuilds the session when it is null, because onDataPrepare reads AppSession.session
        // directly.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }
        StatService.onPageStart(this, "适用门店/全部门店");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // ListView positions include header rows, so with two headers, data index = position - 2.
        // For example, with 5 stores, positions 2 to 6 map to indices 0 to 4, and any tap past the
        // last row returns early.
        if (position >= 2) {
            if (position - 2 >= adapter.getCount()) {
                return;
            }
        }

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        SubbranchInfoBean subbranchInfoBean = (SubbranchInfoBean) adapter.getItem(position);
        //1.找到视图
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_voucher_apply_store, null);
        // 2.找到控件
        TextView tv_storeName = ViewHelper.findView(convertView, R.id.tv_storeName);
        TextView tv_distance = ViewHelper.findView(convertView, R.id.tv_distance);
        TextView tv_address = ViewHelper.findView(convertView, R.id.tv_address);
        // Both coordinates being zero is read as "no location known", so the distance field is
        // hidden rather than showing a meaningless value.
        if (latitude == 0 && longitude == 0) {
            tv_distance.setVisibility(View.GONE);
        }else {
            tv_distance.setText(DistanceFormatter.format(subbranchInfoBean.getDistance()));
            tv_distance.setVisibility(View.VISIBLE);
        }
        // 3.数据填充
        StringUtils2.setText(tv_storeName,subbranchInfoBean.getStoreName());
        StringUtils2.setText(tv_address,subbranchInfoBean.getAddress());
        // 4.view根据相应位置进行交互动作
        View llStoreMapView = ViewHelper.findView(convertView, R.id.voucher_apply_store_ll);
        // Stores the adapter index so the shared onClick can find this row's bean when the view is
        // recycled.
        llStoreMapView.setTag(R.id.tag_position, position);
        llStoreMapView.setOnClickListener(this);
        return convertView;
    }

    private ResponseHandler standardCallBack = new ResponseHandler(this) {
        @Override
        public void onApiResponse(ApiResponse apiResponse) throws Exception {
            JsonHelper<SubbranchInfoBean> jsonHelper = new JsonHelper<>();

            List<SubbranchInfoBean> subbranchInfoBeen = jsonHelper.parseList(apiResponse.getString("storeList"), SubbranchInfoBean.class);
            // Shows the server total, not the size of this page. For example, a total of 12 gives
            // "全部12家门店".
            headTitle.setText("全部" + apiResponse.getTotal() + "家门店");
            executeOnLoadDataSuccess(subbranchInfoBeen, apiResponse.getTotal(), isDrawDown);

        }

        @Override
        public void onFailure(int statusCode) {
            // A failed request only ends the loading state; rows that are already loaded stay in
            // place.
            executeOnLoadFinish();
        }

    };

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // Nothing is requested while logged out, so the list stays in its current state.
        if (AppSession.isLogin()) {
            if(businessType == 0){//适用门店
                // Coupon mode sends this activity's own longitude and latitude, which may already
                // hold the fresh fix, in that order, together with the session's business and
                // customer ids.
                EasySupportApi.getInstance().getStoreListByCoupon(recordId, AppSession.session.getGuideBean().getBusinessId(), longitude, latitude, "" + AppSession.session.getCustomerId(), standardCallBack);
            }else{//全部门店
                // All-stores mode sends the app context coordinates as strings, not the fields
                // that the location callback updates.
                EasySupportApi.getInstance().getStoreListByBusinessId(storeId, businessId, String.valueOf(App.getContext().customerLng), String.valueOf(App.getContext().customerLat), standardCallBack);
            }
        }
    }

    /**
     * Desc:定 位
     */
    private void initLocation() {
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;

        // The listener runs later and only changes the fields. Rows pick up the new coordinates
        // when they are redrawn, and a request only uses them if it is sent after the fix.
        LocationRequestManager.getInstance().requestLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo info) {
                latitude = info.getLatitude();
                longitude = info.getLongitude();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.voucher_apply_store_ll:{//地图组件
                // The tag holds the adapter index set in onGetView, so no header offset is needed
                // here.
                Integer position = (Integer) v.getTag(R.id.tag_position);// 1.获取位置
                SubbranchInfoBean subbranchInfoBean = (SubbranchInfoBean) adapter.getItem(position);//2.获取接口获取的位置信息
                //3.传值、跳转
                Intent mapIntent = new Intent();
                mapIntent.setClass(this, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
                mapIntent.putExtras(bundle);
                startActivity(mapIntent);
            }
            break;
        }
    }
}
