/*
 * Shows a bottom-anchored sheet that lists a product's service offers, one row per kind: a timed
 * discount, full-reduction tips, two free-shipping variants and coupons. The constructor binds the
 * layout views. setProDetailBean then keeps the bean and uses its flags to choose which rows show
 * and what text they carry. onClick and onViewClick both read that stored bean, so
 * setProDetailBean must be called before the sheet can be tapped. The free-shipping rows open a
 * region dialog that is created once and refilled on each tap.
 */
package app.zalletix.a15860.view.productDetail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailCouponBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.widget.BaseDialog;

public class ServiceDescriptionDialog extends BaseDialog {

    @Bind(R.id.discount_label_description_tv)
    TextView discountLabelDescriptionTv;
    @Bind(R.id.pro_dis_label_tv)
    TextView proDisLabelTv;

    @Bind(R.id.dialog_discount_info_rl)
    RelativeLayout dialogDiscountInfoRl;

    @Bind(R.id.full_cut_label_tv)
    TextView fullCutLabelTv;

    @Bind(R.id.full_cut_label_description_tv)
    TextView fullCutLabelDescriptionTv;

    @Bind(R.id.dialog_full_cut_label_rl)
    RelativeLayout dialogFullCutLabelRl;

    @Bind(R.id.sales_free_label_description_tv)
    TextView salesFreeLabelDescriptionTv;

    @Bind(R.id.sales_seller_remark_tv)
    TextView salesSellerRemarkTv;
    @Bind(R.id.sales_right_iv)
    ImageView salesRightIv;
    @Bind(R.id.dialog_sales_free_info_rl)
    RelativeLayout dialogSalesFreeInfoRl;

    @Bind(R.id.full_free_label_description_tv)
    TextView fullFreeLabelDescriptionTv;
    @Bind(R.id.full_right_iv)
    ImageView fullRightIv;
    @Bind(R.id.full_free_label_remark_tv)
    TextView fullFreeLabelRemarkTv;
    @Bind(R.id.dialog_full_free_info_rl)
    RelativeLayout dialogFullFreeInfoRl;

    @Bind(R.id.coupon_label_description_tv)
    TextView couponLabelDescriptionTv;
    @Bind(R.id.dialog_coupon_info_rl)
    RelativeLayout dialogCouponInfoRl;


    /**
     * Set only by setProDetailBean; both click handlers and showPreFreeShipDialog dereference it.
     */
    private ProDetailBean proDetailBean;
    /**
     * Created lazily on the first free-shipping tap and then kept, so its title is fixed by the
     * bean seen at that moment.
     */
    private ProFreeShippingRegionDiaolog proFreeShippingRegionDiaolog;


    /**
     * The window is stretched to full width and pinned to the bottom. Binding runs before init, so
     * init and every later call find the view fields filled.
     */
    public ServiceDescriptionDialog(Activity context) {
        super(context, R.layout.dialog_product_service_desc, R.style.dialog_full_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        this.context = context;
        init();
    }

    /**
     * Each call recomputes every row's visibility, but text is set only where a setText is
     * reached, so a branch skipped here keeps the text from an earlier call.
     */
    public void setProDetailBean(ProDetailBean proDetailBean) {
        this.proDetailBean = proDetailBean;
        //限时折扣
        dialogDiscountInfoRl.setVisibility((proDetailBean.getIsPromotion() == 1 && proDetailBean.getIsShowPromotionTime() == 0) ? View.VISIBLE : View.GONE);
        // The discount row shows only when the promotion flag is 1 and the promotion-time flag is
        // 0. An empty name falls back to a fixed label.
        proDisLabelTv.setText(StringUtils2.isEmpty(proDetailBean.getPromotionName()) ? "限时折扣" : proDetailBean.getPromotionName());
        discountLabelDescriptionTv.setText(StringUtils2.isEmpty(proDetailBean.getPromotionDiscountTips()) ? "" : proDetailBean.getPromotionDiscountTips());
        //满减
        dialogFullCutLabelRl.setVisibility((proDetailBean.getIsFullReduce() == 1) ? View.VISIBLE : View.GONE);
        // The full-cut row shows only when its flag is 1, with a fixed label used when the name is
        // empty.
        fullCutLabelTv.setText(StringUtils2.isEmpty(proDetailBean.getFullReduceName()) ? "满减标签" : proDetailBean.getFullReduceName());
        // Each tip is followed by a semicolon and the last character is then cut off; for example
        // ["A","B"] builds "A;B;" and shows "A;B". An empty array leaves the description text as
        // it was.
        if (proDetailBean.getFullReduceTipsList().length != 0) {
            StringBuilder fullCutBuilder = new StringBuilder();
            for (String fullCut : proDetailBean.getFullReduceTipsList()) {
                fullCutBuilder.append(fullCut).append(";");
            }
            fullCutLabelDescriptionTv.setText(fullCutBuilder.toString().substring(0, fullCutBuilder.length() - 1));
        }
        //包邮规则 单品
        dialogSalesFreeInfoRl.setVisibility(proDetailBean.getIsFreeShipping() == 1 ? View.VISIBLE : View.GONE);
        // The single-item and by-item free-shipping rows read the same tips, region list and memo,
        // and differ only in the flag that shows them.
        salesFreeLabelDescriptionTv.setText(StringUtils2.isEmpty(proDetailBean.getFreeShippingTips()) ? "" : proDetailBean.getFreeShippingTips());
        // With no regions the arrow is hidden and the row made unclickable, overriding the
        // clickable state set when bind attached the listener, so the region dialog cannot open
        // from it.
        salesRightIv.setVisibility(proDetailBean.getFreeShippingRegionList().length == 0 ? View.GONE : View.VISIBLE);
        dialogSalesFreeInfoRl.setClickable(proDetailBean.getFreeShippingRegionList().length == 0 ? false : true);
        // The memo line is hidden when empty, yet it is still given the memo text.
        salesSellerRemarkTv.setVisibility(StringUtils2.isEmpty(proDetailBean.getFreeShippingMemo()) ? View.GONE : View.VISIBLE);
        salesSellerRemarkTv.setText(proDetailBean.getFreeShippingMemo());
        //包邮规则 满件
        dialogFullFreeInfoRl.setVisibility(proDetailBean.getIsFreeShippingByItem() == 1 ? View.VISIBLE : View.GONE);
        fullFreeLabelDescriptionTv.setText(StringUtils2.isEmpty(proDetailBean.getFreeShippingTips()) ? "" : proDetailBean.getFreeShippingTips());
        fullRightIv.setVisibility(proDetailBean.getFreeShippingRegionList().length == 0 ? View.GONE : View.VISIBLE);
        dialogFullFreeInfoRl.setClickable(proDetailBean.getFreeShippingRegionList().length == 0 ? false : true);
        fullFreeLabelRemarkTv.setVisibility(StringUtils2.isEmpty(proDetailBean.getFreeShippingMemo()) ? View.GONE : View.VISIBLE);
        fullFreeLabelRemarkTv.setText(proDetailBean.getFreeShippingMemo());
        //优惠券
        dialogCouponInfoRl.setVisibility(proDetailBean.getCouponList() == null || proDetailBean.getCouponList().length <= 0 ? View.GONE : View.VISIBLE);
        // Coupon names are trimmed and joined with commas, and the trailing comma is cut off;
        // names " A " and "B" show as "A,B". With a null or empty list the row is hidden and its
        // text left untouched.
        if (proDetailBean.getCouponList() != null && proDetailBean.getCouponList().length > 0) {
            StringBuilder couponStringBuilder = new StringBuilder();
            for (ProDetailCouponBean couponBean : proDetailBean.getCouponList()) {
                couponStringBuilder.append(couponBean.getCouponName().trim()).append(",");
            }
            couponLabelDescriptionTv.setText(couponStringBuilder.toString().substring(0, couponStringBuilder.length() - 1));
        }


    }


    /**
     * Done dismisses the sheet, and both free-shipping rows lead to the same region dialog.
     */
    @OnClick({R.id.dialog_done_tv, R.id.dialog_sales_free_info_rl, R.id.dialog_full_free_info_rl})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_done_tv:
                dismiss();
                break;
            case R.id.dialog_sales_free_info_rl:
                showPreFreeShipDialog();
                break;
            case R.id.dialog_full_free_info_rl:
                showPreFreeShipDialog();
                break;
            default:
        }
    }

    /**
     * Does nothing for a null or empty region list. The title is set only when the dialog is first
     * built and the bean's by-item flag is 1. Later taps reuse the dialog and only replace its
     * data, so the title does not follow a later bean.
     */
    private void showPreFreeShipDialog() {
        if (proDetailBean.getFreeShippingRegionList() != null && proDetailBean.getFreeShippingRegionList().length > 0) {
            if (proFreeShippingRegionDiaolog == null) {
                proFreeShippingRegionDiaolog = new ProFreeShippingRegionDiaolog((Activity) context);
                if (proDetailBean.getIsFreeShippingByItem() == 1) {
                    proFreeShippingRegionDiaolog.setTitle("满件包邮指定区域：");
                }
            }
            proFreeShippingRegionDiaolog.setData(proDetailBean.getFreeShippingRegionList());
            proFreeShippingRegionDiaolog.show();
        }
    }


    /**
     * Only the full-cut row has a case, which opens its page with the bean's full-reduce id. A
     * discount-row click falls to the default branch.
     */
    @OnClick({R.id.dialog_full_cut_label_rl, R.id.dialog_discount_info_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_full_cut_label_rl:
                PageNavigator.openProFullCut(context, proDetailBean.getFullReduceId());
                break;
            default:
                break;
        }
    }
}
