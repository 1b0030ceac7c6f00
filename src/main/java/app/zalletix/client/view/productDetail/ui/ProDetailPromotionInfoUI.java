/*
 * Shows a product page's promotion section: a row of up to three coupon chips, a row of promotion
 * labels and a row of service tips, each hidden when it has nothing to show. Callers set storeId
 * and stockType, then pass the product bean and the available and unavailable coupon lists to
 * setPromotionInfoData, which stores them and decides which rows are visible before filling them.
 * The stored data is read again at click time, when onClick opens the coupon list dialog, the
 * label detail dialog or the service description dialog.
 */
package app.zalletix.client.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15860.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.view.productDetail.CommodityDescriptionDialog;
import app.zalletix.a15860.view.productDetail.MultiLineTextView;
import app.zalletix.a15860.view.productDetail.ProCouponItemView;
import app.zalletix.a15860.view.productDetail.ProDetailCouponListDialog;
import app.zalletix.a15860.view.productDetail.PromotionLabelTextView;
import app.zalletix.a15860.view.productDetail.ServiceDescriptionDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class ProDetailPromotionInfoUI extends FrameLayout {
    @Bind(R.id.to_get_coupon_tv)
    ImageView toGetCouponTv;
    @Bind(R.id.pro_coupon_get_tip)
    TextView proCouponGetTip;
    @Bind(R.id.top_pro_coupon_ll)
    LinearLayout topProCouponLl;
    @Bind(R.id.get_pro_coupon_rl)
    RelativeLayout getProCouponRl;
    @Bind(R.id.pro_info_tv)
    TextView proInfoTv;
    @Bind(R.id.promotion_label_contain_ll)
    LinearLayout promotionLabelContainLl;
    @Bind(R.id.pro_info_iv)
    ImageView proInfoIv;
    @Bind(R.id.promotion_label_main_rl)
    RelativeLayout promotionLabelMainRl;
    @Bind(R.id.coupon_promotion_ll)
    LinearLayout couponPromotionLl;
    @Bind(R.id.explain_tips_tv)
    TextView explainTipsTv;
    @Bind(R.id.promotion_label_info_view)
    MultiLineTextView promotionLabelInfoView;
    @Bind(R.id.promotion_explain_rl)
    RelativeLayout promotionExplainRl;

    /**
     * Used to build child views and dialogs; the constructor requires it to be an Activity.
     */
    private Context context;
    private ProDetailBean proDetailBean;
    private CommodityDescriptionDialog commodityDescDialog;
    private ServiceDescriptionDialog descriptionDialog;
    /**
     * Both coupon lists are replaced on each setPromotionInfoData call and handed to the coupon
     * dialog whenever it opens.
     */
    private List<CashCouponBean> inAvailableCouponList;
    private List<CashCouponBean> availableCouponList;
    private ProDetailCouponListDialog couponListDialog;
    private String storeId;
    private String stockType;


    /**
     * Delegates through the two-argument constructor to the three-argument one; the Boolean.FALSE
     * branch never runs.
     */
    public ProDetailPromotionInfoUI(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this frame, binds the annotated fields and creates both description
     * dialogs up front; the casts throw ClassCastException unless context is an Activity. The view
     * starts GONE and stays so until setPromotionInfoData gets a non-null bean with something to
     * show.
     */
    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_coupon_promotion_explain, this);
        ButterKnife.bind(this, this);
        this.context = context;

        if (commodityDescDialog == null) commodityDescDialog = new CommodityDescriptionDialog(((Activity) context));
        if (descriptionDialog == null) descriptionDialog = new ServiceDescriptionDialog(((Activity) context));
        this.setVisibility(GONE);
    }

    /**
     * 当前店id
     *
     * @param storeId
     */
    public void setStoreId(String storeId) {
        // Read only when the coupon dialog opens, so it can be set any time before a click.
        this.storeId = storeId;
    }

    /**
     * 库存状态
     */
    public void setStockType(String stockType) {
        // initPrePro reads this as an int, and 1 leaves out both free-shipping labels, so set it
        // before setPromotionInfoData.
        this.stockType = stockType;
    }

    /**
     * 商品购买活动信息
     *
     * @param proDetailBean
     */
    public void setPromotionInfoData(ProDetailBean proDetailBean, List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList) {
        this.proDetailBean = proDetailBean;
        this.availableCouponList = availableCouponList;
        this.inAvailableCouponList = inAvailableCouponList;

        if (proDetailBean == null) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }
        // Counts as having promotions when full reduce or either free-shipping flag is 1, or the
        // bean lists any gift coupon.
        boolean haveProPromotion = proDetailBean.getIsFullReduce() == 1 || proDetailBean.getIsFreeShipping() == 1 || proDetailBean.getIsFreeShippingByItem() == 1 || proDetailBean.getCouponList().length != 0;

        // The whole section hides only when all three rows would be empty: no promotion, no
        // service tips and both coupon lists empty.
        if (!haveProPromotion && (proDetailBean.getItemServiceTipsList() == null || proDetailBean.getItemServiceTipsList().size() == 0)
                && availableCouponList.size() == 0 && inAvailableCouponList.size() == 0) {
            setVisibility(GONE);
            return;
        }

        // showCouponList draws chips only from availableCouponList; unavailable coupons appear
        // only in the dialog.
        if (availableCouponList.size() == 0 && inAvailableCouponList.size() == 0) {
            getProCouponRl.setVisibility(GONE);
        } else {
            getProCouponRl.setVisibility(VISIBLE);
            showCouponList();
        }

        // Must come after the coupon row's visibility is set, because initPrePro reads it to
        // decide whether the whole section can be hidden.
        if (haveProPromotion) {
            promotionLabelMainRl.setVisibility(VISIBLE);
            initPrePro();
        } else {
            promotionLabelMainRl.setVisibility(GONE);
        }

        // Reached whenever the section was not hidden above, also after initPrePro returns early,
        // so service tips and the description dialog's data are refreshed on each such call.
        initServiceTips();

    }

    /**
     * 初始化商品优惠券列表
     */
    private void showCouponList() {
        topProCouponLl.removeAllViews();


        if (availableCouponList.size() != 0) {
            ProCouponItemView couponItemView;
            // At most three chips: with five available coupons only the first three in list order
            // are shown.
            int couponCount = availableCouponList.size() <= 3 ? availableCouponList.size() : 3;
            for (int i = 0; i < couponCount; i++) {
                CashCouponBean cashCouponBean = availableCouponList.get(i);

                couponItemView = new ProCouponItemView(context);
                couponItemView.getLayoutParams().width = DensityUtils.dip2px(context, 80.0F);
                couponItemView.setGravity(Gravity.CENTER);
                // Type 1 shows the face value plus name, e.g. value "20" and an empty name give
                // "20元代金券". formatPrice drops an all-zero fractional part, so "20.50" stays as
                // is. Types other than 1, 3, 4 and 5 add an item with no text.
                if (cashCouponBean.getCouponType() == 1) {// 优惠券类型
                    couponItemView.setText(
                            formatPrice(cashCouponBean.getCouponValueStr()) + "元" +
                                    ((StringUtils2.isEmpty(cashCouponBean.getCouponName())) ? "代金券" : cashCouponBean.getCouponName()));

                } else if (cashCouponBean.getCouponType() == 3) {
                    couponItemView.setText(cashCouponBean.getCouponTitle());

                } else if (cashCouponBean.getCouponType() == 4) {

                    couponItemView.setText(cashCouponBean.getCouponName());

                } else if (cashCouponBean.getCouponType() == 5) {
                    couponItemView.setText(cashCouponBean.getCouponTitle());
                }
                topProCouponLl.addView(couponItemView);
            }

        }
    }

    /**
     * Drops the fractional part when it is numerically zero, so "15.00" and "15.0" give "15". Text
     * with no dot comes back unchanged, and "15." also stays as is because split discards the
     * trailing empty piece, leaving one part.
     */
    private String formatPrice(String totalPrice) {
        if (totalPrice.contains(".")) {
            String[] split = totalPrice.split("\\.");
            if (split.length > 1 && Double.parseDouble(split[1]) == 0) {
                totalPrice = split[0];
            }
        }
        return totalPrice;
    }

    /**
     * Rebuilds the label row in a fixed order: limited-time discount, full reduce, free shipping
     * by amount, free shipping by item count, then gift coupons.
     */
    private void initPrePro() {

        promotionLabelContainLl.removeAllViews();

        // When the only promotions are shipping ones and stockType is 1, those labels would be
        // skipped below and the row would be empty, so the label row is hidden instead, and the
        // whole section too when it has no coupon row and no service tips.
        boolean isHaveBuy = proDetailBean.getIsFreeShipping() == 1 || proDetailBean.getIsFreeShippingByItem() == 1;
        if (isHaveBuy && NumberUtils.toInt(stockType) == 1
                && proDetailBean.getCouponList().length == 0 && proDetailBean.getIsFullReduce() == 0) {
            promotionLabelMainRl.setVisibility(GONE);
            if (getProCouponRl.getVisibility() == GONE && (proDetailBean.getItemServiceTipsList() == null || proDetailBean.getItemServiceTipsList().size() == 0)) {
                this.setVisibility(GONE);
            }
            return;
        }


        // 限时折扣
        if (proDetailBean.getIsPromotion() == 1 && proDetailBean.getIsShowPromotionTime() == 0) {
            PromotionLabelTextView view_1 = new PromotionLabelTextView(context);
            view_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zhekou, 0, 0, 0);
            view_1.setText(StringUtils2.isEmpty(proDetailBean.getPromotionDiscountTips()) ? "限时折扣" : proDetailBean.getPromotionDiscountTips());
            promotionLabelContainLl.addView(view_1);
        }
        //满减
        if (proDetailBean.getIsFullReduce() == 1) {
            PromotionLabelTextView view_1 = new PromotionLabelTextView(context);
            view_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion01, 0, 0, 0);
            StringBuilder sb = new StringBuilder();
            // Joins the tips with ";" and then cuts the last character: ["A", "B"] becomes "A;B;"
            // and is shown as "A;B".
            for (String fullReduce : proDetailBean.getFullReduceTipsList()) {
                sb.append(fullReduce).append(";");
            }
            view_1.setText(sb.toString().substring(0, sb.length() - 1));
            promotionLabelContainLl.addView(view_1);
        }
        /*满额包邮*/
        if (proDetailBean.getIsFreeShipping() == 1) {
            // With stockType 1 both free-shipping labels are left out; the early return above
            // handles the case where they would have been the only labels.
            if (NumberUtils.toInt(stockType) != 1) {
                PromotionLabelTextView view_2 = new PromotionLabelTextView(context);
                view_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion02, 0, 0, 0);
                view_2.setText(StringUtils2.isEmpty(proDetailBean.getFreeShippingTips()) ? "满额包邮" : proDetailBean.getFreeShippingTips());
                promotionLabelContainLl.addView(view_2);
            }
        }
        /*满件包邮*/
        if (proDetailBean.getIsFreeShippingByItem() == 1) {
            if (NumberUtils.toInt(stockType) != 1) {
                PromotionLabelTextView view_2 = new PromotionLabelTextView(context);
                view_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion02, 0, 0, 0);
                view_2.setText(StringUtils2.isEmpty(proDetailBean.getFreeShippingTips()) ? "满件包邮" : proDetailBean.getFreeShippingTips());
                promotionLabelContainLl.addView(view_2);
            }
        }
        /*送优惠券*/
        if (proDetailBean.getCouponList().length > 0) {
            PromotionLabelTextView view_3 = new PromotionLabelTextView(context);
            view_3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion03, 0, 0, 0);
            StringBuilder sb = new StringBuilder();
            // Names are joined with "、" and the trailing separator is cut, so coupons X and Y show
            // as "X、Y"; if the first coupon's name is empty the label reads "送券" whatever the
            // other names are.
            for (int i = 0; i < proDetailBean.getCouponList().length; i++) {
                sb.append(proDetailBean.getCouponList()[i].getCouponName());
                sb.append("、");
            }
            view_3.setText(StringUtils2.isEmpty(proDetailBean.getCouponList()[0].getCouponName()) ? "送券" : sb.subSequence(0, sb.length() - 1));

            promotionLabelContainLl.addView(view_3);
        }
    }

    /**
     * 服务说明
     */
    private void initServiceTips() {
        if (proDetailBean.getItemServiceTipsList() == null || proDetailBean.getItemServiceTipsList().size() == 0) {
            promotionExplainRl.setVisibility(GONE);
        } else {
            promotionExplainRl.setVisibility(VISIBLE);
            // Each tip becomes a SparseArray with key 0 set to null and key 1 holding the tip's
            // title, and the list of these is what the multi-line view receives.
            List<SparseArray> itemServiceTipsBeans = new ArrayList<>();
            for (ItemServiceTipsBean itemServiceTipsBean : proDetailBean.getItemServiceTipsList()) {
                SparseArray<String> teips = new SparseArray<>();
                teips.put(0, null);
                teips.put(1, itemServiceTipsBean.getItemServiceTtile());
                itemServiceTipsBeans.add(teips);
            }
            // Cleared first so tips from an earlier call are not kept next to the new ones.
            promotionLabelInfoView.cleanAll();
            promotionLabelInfoView.addAll(itemServiceTipsBeans);
        }
        // Runs in both branches, so the description dialog gets the current list even when it is
        // null or empty.
        commodityDescDialog.setTipsData(proDetailBean.getItemServiceTipsList());
    }

    @OnClick({R.id.promotion_label_main_rl, R.id.promotion_explain_rl, R.id.get_pro_coupon_rl})
    public void onClick(View view) {
        // The three ids are the containers that got click listeners; the label dialog is given the
        // current bean on each click, while the service dialog shows data set earlier by
        // initServiceTips.
        switch (view.getId()) {
            case R.id.get_pro_coupon_rl://去领券
                showProCouponDialog();
                break;
            case R.id.promotion_label_main_rl://弹出标签详情
                descriptionDialog.setProDetailBean(proDetailBean);
                descriptionDialog.show();
                break;

            case R.id.promotion_explain_rl:
                commodityDescDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 领券Dialog弹出
     */
    private void showProCouponDialog() {
        // The dialog is built on the first coupon-row click and reused; its coupon lists, item id
        // and storeId are refreshed on every open, so it shows the latest data passed to
        // setPromotionInfoData.
        if (couponListDialog == null) {
            couponListDialog = new ProDetailCouponListDialog(((Activity) context), R.layout.dialog_pro_detail_coupon_list);
        }
        couponListDialog.setCouponListData(availableCouponList, inAvailableCouponList, proDetailBean.getLocalItemId(), storeId);
        couponListDialog.show();

    }
}
