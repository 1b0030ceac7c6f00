/*
 * Deprecated list of hot-selling goods. initView sets the title and back button and installs a
 * GoodsAdapter of type 1 over an empty model list. onDataPrepare requests hot-sale items for the
 * session's customer by page index and passes each parsed page to executeOnLoadDataSuccess. The
 * lifecycle methods pair Umeng and Baidu page statistics and cancel pending requests on destroy.
 */
package app.zalletix.client.view.product.productList;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.GoodsBean;

import com.baidu.mobstat.StatService;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 热卖商品 (弃用)
 */
@Deprecated
public class ProHotSaleActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView>
        implements View.OnClickListener {
    private static final String TAG = "ProNewArrivalActivity";

    public ProHotSaleActivity() {
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this print never runs; it only references Hack.
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the same content layout as ProNewArrivalActivity, with the title_default2 title
        // bar.
        super.onCreate(savedInstanceState, R.layout.activity_newarrival, R.layout.title_default2);
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("热卖商品");
        findViewById(R.id.ibt_back).setOnClickListener(this);

        GoodsAdapter adapter = new GoodsAdapter(this);
        // Goods type 1 sets how the shared GoodsAdapter presents this list.
        adapter.setGoodsType(1);
        // The list starts empty and the load callbacks fill it.
        List models = new ArrayList<>();
        adapter.setModels(models);

        this.initAdapter(adapter);
        setFooterViewBgColor(R.color.white);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Reads AppSession.session without checking the login, and relies on onResume having
        // rebuilt the session. Only the page index is sent, with no page size.
        EasySupportApi.getInstance().getHotSaleProductList(AppSession.session.getCustomerId(), getIndexPage(), new ResponseHandler(this) {
            @Override
            public void onApiResponse(ApiResponse response) {
                String SSqNewItemsList = "";
                SSqNewItemsList = response.getResult();
                List<GoodsBean> goodBeans = new ArrayList<>();
                JsonHelper<GoodsBean> jsonHelper = new JsonHelper<>();
                // An empty result skips parsing, so nothing reaches executeOnLoadDataSuccess for
                // that page.
                if (!StringUtils2.isEmpty(SSqNewItemsList)) {
                    try {
                        goodBeans = jsonHelper.parseList(
                                response.getString("hotSaleProductList"), GoodsBean.class);
                        executeOnLoadDataSuccess(goodBeans, response.getTotal(), isRefresh);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure only the refresh indicator is ended.
            @Override
            public void onFailure(int statusCode) {
                ((PullToRefreshStaggeredGridView) pullToRefreshAdapterViewBase).onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click closes the page; only the back button has this listener.
        finishAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "热卖商品");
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

        // Rebuilds the session when it is missing, before the page timer starts.
        if (null == AppSession.session) {
            AppSession.initSession(this);
        }
        StatService.onPageStart(this, "热卖商品");
    }

}
