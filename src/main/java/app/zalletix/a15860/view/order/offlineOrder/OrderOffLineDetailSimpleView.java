/*
 * Shows the itemless variant of an offline order detail. setDataSource sends the order through
 * OrderOffLineWork, and the reply reaches loadCallback. There it is parsed back into an
 * OrderOffLineBean and passed to showOrderDetail. That method fills three sections: the paid
 * amount with time and store, the used coupon, and the gains (points and store coupons). Every
 * lookup goes through the shared activity, so this class depends on the ids of the
 * activity_order_offline_simple_detail layout. The show methods only ever set views to VISIBLE and
 * never hide them.
 */
package app.zalletix.a15860.view.order.offlineOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.OrderOffLineBean;
import app.zalletix.client.model.javabean.order.OrderOffLineCouponBean;
import app.zalletix.a15860.model.modelWork.order.OrderOffLineWork;

import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

public class OrderOffLineDetailSimpleView implements OrderOffLineDetailActivity.IOrderOffLineDetailView {
    private OrderOffLineDetailActivity activity;
    private OrderOffLineWork model;

    private String TAG = "OrderOffLineDetailSimpleView";

    public OrderOffLineDetailSimpleView(OrderOffLineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives the reply to submitOrderOffLine. The result JSON is parsed as a whole
     * OrderOffLineBean, so the screen shows the server's copy of the order, not the intent extra.
     */
    private ResponseHandler loadCallback = new ResponseHandler(activity) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            JsonHelper<OrderOffLineBean> json = new JsonHelper();

            OrderOffLineBean goodDetails = json.fromJson(response.getResult(), OrderOffLineBean.class);

            // A null parse result still reaches showOrderDetail. Each of the three show methods
            // then returns early, but the container below is still made visible.
            showOrderDetail(goodDetails);
        }

        @Override
        public void onFailure(int statusCode) {

        }
    };

    private void showOrderDetail(OrderOffLineBean goodDetails) {
        showPriceInfo(goodDetails);
        showUsedCoupon(goodDetails);
        showGainInfo(goodDetails);
        // This runs after the three sections are filled.
        activity.findViewById(R.id.activity_order_offline_simple_detail_ll).setVisibility(View.VISIBLE);
        ((ScrollView) activity.findViewById(R.id.activity_order_offline_simple_detail_scrollview)).scrollTo(10, 10);
    }

    /**
     * When the used-coupon text is empty, both the label and the value keep whatever visibility
     * the layout gave them.
     */
    private void showUsedCoupon(OrderOffLineBean goodDetails) {
        if (goodDetails == null) return;

        TextView descriptionView = (TextView) activity.findViewById(R.id.activity_order_offline_simple_detail_used_coupon_description_tv);
        TextView mTvCoupon = (TextView) activity.findViewById(R.id.activity_order_offline_simple_detail_used_coupon_tv);

        String result = goodDetails.getUseCouponInfo();

        if (!StringUtils2.isEmpty(result)) {
            descriptionView.setVisibility(View.VISIBLE);
            mTvCoupon.setText(result);
            mTvCoupon.setVisibility(View.VISIBLE);
        }
    }

    private void showPriceInfo(OrderOffLineBean goodDetails) {
        if (goodDetails == null) return;
        TextView mTvPrice = (TextView) activity.findViewById(R.id.activity_order_offline_simple_detail_price_tv);
        TextView mTvConsumeTime = (TextView) activity.findViewById(R.id.activity_order_offline_simple_detail_consume_time_tv);
        TextView mtvConsumeStore = (TextView) activity.findViewById(R.id.activity_order_offline_simple_detail_consume_store_tv);

        // The currency sign is added in front, and the amount text comes already formatted from
        // getConsumpMoneyText.
        mTvPrice.setText("¥" + goodDetails.getConsumpMoneyText());
        // The two names are joined with " - ", so shop "A" and store "B" show as "A - B".
        mtvConsumeStore.setText(goodDetails.getTmallShopName() + " - " + goodDetails.getStoreName());

        StringUtils2.setText(mTvConsumeTime, goodDetails.getTimeLong());
    }

    private void showGainInfo(OrderOffLineBean goodDetails) {
        if (goodDetails == null) return;

        OrderOffLineCouponBean[] storeCouponBeen = goodDetails.getCouponList();

        // The gains block is shown if there are points above 0 or at least one coupon. For
        // example, 0 points with 2 coupons shows the block with only the coupon list inside.
        boolean hasIntegration = goodDetails.getIntegralNum() > 0;
        boolean hasStoreCouponBeen = storeCouponBeen != null && storeCouponBeen.length > 0;
        if (hasStoreCouponBeen || hasIntegration) {
            RelativeLayout mRlGain = (RelativeLayout) activity.findViewById(R.id.activity_order_offline_simple_detail_gain_rl);
            View mViewBorder = activity.findViewById(R.id.activity_order_offline_simple_detail_bottom_border_view);
            mRlGain.setVisibility(View.VISIBLE);
            mViewBorder.setVisibility(View.VISIBLE);
        }


        if (hasIntegration) {
            TextView descriptionView = (TextView) activity.findViewById(R.id.activity_order_offline_simple_detail_get_integration_description_tv);
            TextView mTxIntegration = (TextView) activity.findViewById(R.id.activity_order_offline_simple_detail_get_integration_tv);

            // The point count is followed by the points suffix, so 50 becomes "50积分".
            mTxIntegration.setText(goodDetails.getIntegralNum() + "积分");
            descriptionView.setVisibility(View.VISIBLE);
            mTxIntegration.setVisibility(View.VISIBLE);

        }
        if (hasStoreCouponBeen) {
            TextView descriptionView = (TextView) activity.findViewById(R.id.activity_order_offline_simple_detail_get_coupon_description_tv);
            ExactlyListView itemsView = (ExactlyListView) activity.findViewById(R.id.activity_order_offline_simple_detail_get_coupon_elv);

            descriptionView.setVisibility(View.VISIBLE);
            itemsView.setVisibility(View.VISIBLE);
            // Each earned coupon in the array becomes one row of the list.
            StoreCouponAdapter adapter = new StoreCouponAdapter(activity, goodDetails.getCouponList());
            itemsView.setAdapter(adapter);
        }
    }

    /**
     * Shows the coupon text of each earned store coupon, one row per array element. getItem and
     * getItemId return placeholders, so rows are read only through the array held here.
     */
    private class StoreCouponAdapter extends BaseAdapter {
        private OrderOffLineCouponBean[] storeCouponBeen;
        private LayoutInflater inflater;

        public StoreCouponAdapter(Context context, OrderOffLineCouponBean[] storeCouponBeen) {
            inflater = LayoutInflater.from(context);
            LogUtil.debug(TAG, "storeCouponBeen=" + storeCouponBeen.length);
            this.storeCouponBeen = storeCouponBeen;
        }

        @Override
        public int getCount() {
            // A null array gives zero rows.
            return storeCouponBeen == null ? 0 : storeCouponBeen.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and its coupon text is rewritten on every call, so no
            // older text stays.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_consume_store_coupon, null);
            }
            TextView couponTv = ViewHelper.findView(convertView, R.id.item_store_coupon_tv);
            String couponInfo = storeCouponBeen[position].getCouponInfo();
            LogUtil.debug(TAG, "getCouponInfo()=" + couponInfo);
            StringUtils2.setText(couponTv, storeCouponBeen[position].getCouponInfo());
            return convertView;
        }
    }

    /**
     * Each call creates a new OrderOffLineWork bound to loadCallback and submits the order. The
     * views are filled only when the reply arrives.
     */
    @Override
    public void setDataSource(OrderOffLineBean orderListItemBean) {
        model = new OrderOffLineWork(loadCallback);

        model.submitOrderOffLine(orderListItemBean);
    }
}
