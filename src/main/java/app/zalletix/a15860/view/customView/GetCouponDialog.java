/*
 * Shows the home-page new-coupon dialog: a tips line, a list of unread coupons, a "more" button
 * and a close icon. Each show() builds a fresh dialog and adapter, so getAdapter() returns null
 * before the first show. Item clicks must be attached to the adapter after show() returns. The
 * "more" listener is read at click time, so it may be set before or after show().
 */
package app.zalletix.a15860.view.customView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.NoReadCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.widget.BaseDialog;

/**
 * 首页“您有新的优惠券”弹窗：列出未读的优惠券，点某张券由调用方经 getAdapter() 处理，
 * 点“查看更多”回调 OnOkClickListener.toMoreClick，点关闭收起弹窗。
 */
public class GetCouponDialog {

    public interface OnOkClickListener {
        void toMoreClick(View v);
    }

    /**
     * Replaced on every show(), and the click handlers dismiss whichever dialog the last show()
     * built.
     */
    private BaseDialog dialog;
    private CouponAdapter adapter;
    private OnOkClickListener onOkClickListener;

    public void show(Activity activity, NoReadCouponBean data) {
        dialog = new BaseDialog(activity, R.layout.dialog_get_coupon);
        TextView tipsTv = (TextView) dialog.findViewById(R.id.get_coupon_tips_tv);
        tipsTv.setText(data.getCouponTips());
        RecyclerView listRv = (RecyclerView) dialog.findViewById(R.id.get_coupon_list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CouponAdapter(data);
        listRv.setAdapter(adapter);
        dialog.findViewById(R.id.get_coupon_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and with no listener the tap
                // only closes it.
                dialog.dismiss();
                if (onOkClickListener != null) {
                    onOkClickListener.toMoreClick(v);
                }
            }
        });
        dialog.findViewById(R.id.get_coupon_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    static class CouponAdapter extends BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> {

        CouponAdapter(NoReadCouponBean data) {
            // The adapter is given the bean's coupon list, so the rows follow that list.
            super(R.layout.item_get_coupon, data.getCouponList());
        }

        @Override
        protected void convert(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon item) {
            // Each row shows the value with a "¥" prefix, the name, and the start and end times
            // joined by " - ".
            helper.setText(R.id.get_coupon_value_tv, "¥" + item.getCouponValue());
            helper.setText(R.id.get_coupon_name_tv, item.getCouponName());
            helper.setText(R.id.get_coupon_time_tv, item.getStartTime() + " - " + item.getEndTime());
        }
    }
}
