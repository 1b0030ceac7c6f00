/*
 * Shows a paged, pull-to-refresh grid of special-sale goods, fetched from the network only while a
 * user is logged in. initView sets up the adapter and title bar. onDataPrepare requests one page
 * for the session's customer and guider, then passes the parsed goods list and the response total
 * to executeOnLoadDataSuccess. onGetView binds each GoodsBean into a grid cell, and a click on a
 * cell opens that item's product detail page. Outstanding requests tied to this activity are
 * cancelled in onDestroy.
 */
package app.zalletix.client.view.homepage;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;

public class SpecialSalesActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener {
    private ImageButton backIbtn;
    private TextView titleTv;
    /**
     * The "0.00" pattern always prints two decimals, so 12.5 becomes "12.50". One formatter is
     * shared by every cell bound in onGetView.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_special_sales, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter();
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("特卖场");
        backIbtn = (ImageButton) findViewById(R.id.ibt_back);
        backIbtn.setOnClickListener(this);
        // Resets the inherited totalCount to zero each time the view is set up.
        totalCount = 0;
    }

    @Override
    protected void onDataPrepare(boolean b) {
        // With no logged-in user nothing is requested, and no refresh completion is signalled from
        // here.
        if (AppSession.isLogin()){
            // The flag is copied into a final local so the anonymous handler can still read it
            // when the response arrives.
            final boolean isRefresh = b;
            final ResponseHandler handler = new ResponseHandler(this) {
                @Override
                public void onApiResponse(ApiResponse response) {
                    JsonHelper jsonHelper=new JsonHelper();
                    try {
                        // Goods are read from the localItemsList key. A JSONException is only
                        // printed, so executeOnLoadDataSuccess is skipped and the page is not
                        // added.
                        List<GoodsBean> list = (List<GoodsBean>) jsonHelper.parseList(response.getString("localItemsList"), GoodsBean.class);
                        executeOnLoadDataSuccess(list,response.getTotal(),isRefresh);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    // On failure only the refresh indicator is stopped, and the items already
                    // shown are kept.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };
            //请求网络数据
            EasySupportApi.getInstance().getSpecialSaleItemList(AppSession.session.getCustomerId(),AppSession.session.getGuideBean().getGuiderId(), indexPage, handler);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests keyed to this activity so their results are not delivered
        // to a destroyed screen.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Rebuilds the static session if it is null when the screen comes back to the foreground.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }

    }

    @Override
    public View onGetView(int i, View view, ViewGroup viewGroup) {
        final GoodsBean goodsBean = (GoodsBean)getModels().get(i);
        if (view == null){
            view = LayoutInflater.from(this).inflate(R.layout.item_special_sales, null);
        }
        ImageView goodsIv = ViewHelper.findView(view, R.id.iv_goods);
        TextView titleTv = ViewHelper.findView(view, R.id.tv_title);
        TextView newPriceTv = ViewHelper.findView(view, R.id.tv_new_sales);
        TextView oldPriceTv = ViewHelper.findView(view, R.id.tv_old_sales);
        RelativeLayout pageLy = ViewHelper.findView(view, R.id.rl_special_sales);
        ImageView undernetIv = ViewHelper.findView(view, R.id.item_special_undernet_store_iv);
        // The position is stored on the clickable layout because recycled views are rebound to new
        // positions, and the shared listener reads this tag to find the bean.
        pageLy.setTag(R.id.tag_position, i);
        pageLy.setOnClickListener(onClickListener);
        ImageLoader.getInstance().displayImage(goodsBean.getPicUrl(), R.drawable.list_loading_goods2, goodsIv);
        StringUtils2.setText(titleTv,goodsBean.getTitle());

        double memberPrice = goodsBean.getMemberPrice();//会员价
        double price = goodsBean.getPrice();//市场价
        // Strike-through is applied on every bind, including cells whose old-price text is then
        // cleared.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A discount is shown only when the member price is positive and lower than the market
        // price. With memberPrice 79.9 and price 99, the cell shows "¥79.90" plus a struck-through
        // "¥99.00". With memberPrice 0, or any value at or above the price, it shows only
        // "¥99.00".
        if (memberPrice > 0 && price > memberPrice){
            newPriceTv.setText("¥" + df.format(memberPrice));
            oldPriceTv.setText("¥" + df.format(price));
        }else {
            newPriceTv.setText("¥" + df.format(price));
            oldPriceTv.setText("");
        }

        return view;
    }
    /**
     * One listener is shared by all cells. It depends on the tag_position tag that onGetView sets.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.tag_position);
            GoodsBean goodsBean = (GoodsBean) getModels().get(position);
            // Items with an empty local item id do nothing when tapped.
            if (!StringUtils2.isEmpty(goodsBean.getLocalItemId())) {
                PageNavigator.openProductDetail(SpecialSalesActivity.this, goodsBean.getLocalItemId());
            }
        }
    };
}
