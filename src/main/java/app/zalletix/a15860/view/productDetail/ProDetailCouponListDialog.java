/*
 * A bottom-anchored, full-width dialog that lists a product's coupons in a RecyclerView and lets
 * the user claim them. setCouponListData flattens the valid and invalid coupon lists into one list
 * of ProDetailCouponBean rows, with a header row in front of each non-empty section. It then sizes
 * the list and installs a new CouponListRecycleAdapter. The adapter picks a layout for each item
 * type and binds rows in convert. A claim tap goes through submitCoupon, which marks the coupon as
 * claimed and rebinds the list. itemId and storeId from the last setCouponListData call are sent
 * with each claim, and the done button dismisses the dialog.
 */
package app.zalletix.a15860.view.productDetail;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailCouponBean;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.math.MathUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情优惠券列表弹框
 */
public class ProDetailCouponListDialog extends BaseDialog {
    private LinearLayout dialogMainll;
    private RecyclerView recyclerView;
    private TextView dialogDoneView;

    private CouponListRecycleAdapter adapter;
    //类型
    private final static int AVAILABLE_HEADER = 1;
    /**
     * These item types are each registered with a layout in the adapter constructor and set on
     * rows in setCouponListData, so the values in all three places must agree.
     */
    private final static int IN_AVAILABLE_HEADER = 2;
    private final static int ITEM_TYPE = 3;
    private final static int IN_AVAILABLE_ITEM = 4;

    /**
     * Saved by setCouponListData and read by submitCoupon when a coupon is claimed.
     */
    private String itemId;//商品id
    private String storeId;

    public ProDetailCouponListDialog(Activity activity, int themeResId) {
        super(activity, themeResId);

        Window window = this.getWindow();
        // Anchors the dialog to the bottom of the screen at full width, with its height following
        // its content.
        window.setGravity(Gravity.BOTTOM);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void initView() {
        super.initView();

        recyclerView = (RecyclerView) findViewById(R.id.pro_coupon_rv);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dialogMainll = (LinearLayout) findViewById(R.id.dialog_main_ll);
        dialogDoneView = (TextView) findViewById(R.id.dialog_done_tv);
        // The dialog itself handles this click, and its onClick only dismisses.
        dialogDoneView.setOnClickListener(this);
    }

    /**
     * 设置优惠券数据
     *
     * @param couponValidList  可领取
     * @param couponInvalidLis 不可领取
     */
    public void setCouponListData(List<CashCouponBean> couponValidList, List<CashCouponBean> couponInvalidLis, String itemId, String storeId) {
        // recyclerView must already have been found by initView, because this method changes its
        // layout params and its adapter.
        this.itemId = itemId;
        this.storeId = storeId;
        List<ProDetailCouponBean> list = new ArrayList<>();
        // A section, including its header, is added only when its source list is non-empty; a null
        // or empty list adds nothing.
        if (couponValidList != null && couponValidList.size() != 0) {
            ProDetailCouponBean header1 = new ProDetailCouponBean();
            // couponAvailable 1 marks the valid section; convert attaches the claim listener only
            // to rows with this value.
            header1.setCouponAvailable(1);
            header1.setItemType(AVAILABLE_HEADER);
            header1.setList(null);
            list.add(header1);
            for (CashCouponBean couponBean : couponValidList) {
                ProDetailCouponBean item = new ProDetailCouponBean();
                item.setItemType(ITEM_TYPE);
                item.setCouponAvailable(1);
                item.setCashCouponBean(couponBean);
                list.add(item);
            }
        }
        if (couponInvalidLis != null && couponInvalidLis.size() != 0) {
            ProDetailCouponBean header2 = new ProDetailCouponBean();
            header2.setItemType(IN_AVAILABLE_HEADER);
            list.add(header2);
            for (CashCouponBean couponBean : couponInvalidLis) {
                ProDetailCouponBean item = new ProDetailCouponBean();
                item.setItemType(IN_AVAILABLE_ITEM);
                // Invalid rows get couponAvailable 2 and the IN_AVAILABLE_ITEM type, and that
                // branch of convert binds no click listener.
                item.setCouponAvailable(2);
                item.setCashCouponBean(couponBean);
                list.add(item);
            }
        }

        //设置recycleView大小
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = screenWidth;

        // The height depends on the flattened row count, headers included: more than 3 rows take
        // three fifths of the screen height, otherwise half. Integer division runs first, so a
        // 1920px screen gives 1920 / 5 * 3 = 1152 rows-height against 960.
        if (list.size() > 3) {
            layoutParams.height = screenHeight / 5 * 3;
        } else {
            layoutParams.height = screenHeight / 2;
        }
        recyclerView.setLayoutParams(layoutParams);

        // Each call replaces the previous adapter with a new one; submitCoupon refreshes whichever
        // adapter is current.
        adapter = new CouponListRecycleAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    private class CouponListRecycleAdapter extends BaseMultiItemQuickAdapter<ProDetailCouponBean, BaseViewHolder> {

        private List<ProDetailCouponBean> list;

        CouponListRecycleAdapter(List<ProDetailCouponBean> data) {
            super(data);
            addItemType(AVAILABLE_HEADER, R.layout.type_available__header);
            addItemType(IN_AVAILABLE_HEADER, R.layout.type_in_available_header);
            addItemType(ITEM_TYPE, R.layout.item_pro_coupon);
            addItemType(IN_AVAILABLE_ITEM, R.layout.item_pro_in_coupon);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ProDetailCouponBean item) {
            // Header rows are built without a coupon, and their branches never read this value.
            final CashCouponBean cashCouponBean = item.getCashCouponBean();

            switch (item.getItemType()) {
                case AVAILABLE_HEADER:
                    break;
                case IN_AVAILABLE_HEADER:
                    break;
                case IN_AVAILABLE_ITEM:
                    RelativeLayout inCouponBgRl = helper.getView(R.id.in_coupon_bg_rl);
                    TextView valueTv = helper.getView(R.id.in_coupon_value_view);
                    TextView useTerminalTv = helper.getView(R.id.in_coupon_use_terminal_view);
                    TextView subTitleView = helper.getView(R.id.in_coupon_sub_title_view);
                    TextView timeView = helper.getView(R.id.in_coupon_use_time_view);
                    TextView coupontipsView = helper.getView(R.id.in_coupon_tips_view);

                    // Coupon types 1 and 5 use one background and value color, and every other
                    // type uses the second pair.
                    if (cashCouponBean.getCouponType() == 1 || cashCouponBean.getCouponType() == 5) {
                        inCouponBgRl.setBackgroundResource(R.drawable.bg_coupon_dai_up);
                        valueTv.setTextColor(Color.parseColor("#FFBFC1"));
                    } else {
                        inCouponBgRl.setBackgroundResource(R.drawable.bg_coupon_li_up);
                        valueTv.setTextColor(Color.parseColor("#FFC99D"));
                    }
                    // Sets the background alpha to 200 out of 255, which makes it slightly
                    // translucent.
                    inCouponBgRl.getBackground().setAlpha(200);

                    StringBuilder valueStr = new StringBuilder();
                    // The value text is ¥ plus the coupon's value string. Type 5 also appends " +
                    // N ", where N is MathUtils.add(0.0, addCouponMoney) cast to int, which drops
                    // any fraction.
                    valueStr.append("¥").append("" + cashCouponBean.getCouponValueStr());
                    if (cashCouponBean.getCouponType() == 5) {
                        int addCouponValue = (int) MathUtils.add(0.0, cashCouponBean.getAddCouponMoney()) ;
                        valueStr.append(" + ").append(addCouponValue + " ");
                    }
                    valueTv.setText(valueStr.toString());

                    // The terminal tips text is set only when it is non-empty; otherwise the view
                    // keeps whatever text it already shows.
                    if (!StringUtils2.isEmpty(cashCouponBean.getUseCouponTerminalTips()))
                        useTerminalTv.setText(cashCouponBean.getUseCouponTerminalTips());
                    timeView.setText(couponTime(cashCouponBean));
                    if (StringUtils2.isEmpty(cashCouponBean.getSubTitle())) {
                        // INVISIBLE rather than GONE keeps the subtitle's space, so the row layout
                        // does not shift.
                        subTitleView.setVisibility(View.INVISIBLE);
                    } else {
                        subTitleView.setText(cashCouponBean.getSubTitle());
                    }
                    coupontipsView.setText(cashCouponBean.getUseRangeTips());
                    break;
                case ITEM_TYPE:
                    StringBuilder couponValueBuilder = new StringBuilder("¥");
                    String addBuilder = "";
                    // The numeric value is truncated to int, so a value of 9.9 shows as ¥9.
                    int couponValue = (int) cashCouponBean.getCouponValue();
                    couponValueBuilder.append(couponValue + " ");

                    TextView itemGetCouponTv = helper.getView(R.id.item_get_coupon_tv);
                    TextView useTerminalTv1 = helper.getView(R.id.coupon_use_terminal_tv);
                    TextView couponValueTv = helper.getView(R.id.coupon_value_tv);
                    TextView couponTimeTv = helper.getView(R.id.coupon_time_tv);
                    RelativeLayout itemCouponRl = helper.getView(R.id.item_coupon_bg);

                    // Background and colors follow the coupon type: types 1 and 5 are red, types 3
                    // and 4 are orange, and other types keep the layout's defaults. Only type 5
                    // builds the extra " + N" part.
                    if (cashCouponBean.getCouponType() == 1) {//抵用券
                        itemCouponRl.setBackgroundResource(R.drawable.ic_quan_red_bg);
                        couponValueTv.setTextColor(Color.parseColor("#FF5252"));
                        itemGetCouponTv.setTextColor(Color.parseColor("#FF5252"));
                    } else if (cashCouponBean.getCouponType() == 3) {//折扣券
                        couponValueTv.setTextColor(Color.parseColor("#FFa72d"));
                        itemGetCouponTv.setTextColor(Color.parseColor("#FFA72D"));
                        itemCouponRl.setBackgroundResource(R.drawable.img_pro_coupon_discount);
                    } else if (cashCouponBean.getCouponType() == 4) {//打折商品 或者 预售
                        couponValueTv.setTextColor(Color.parseColor("#FFa72d"));
                        itemGetCouponTv.setTextColor(Color.parseColor("#FFA72D"));
                        itemCouponRl.setBackgroundResource(R.drawable.img_pro_coupon_discount);
                    } else if (cashCouponBean.getCouponType() == 5) {//代缴钱
                        couponValueTv.setTextColor(Color.parseColor("#FF5252"));
                        itemGetCouponTv.setTextColor(Color.parseColor("#FF5252"));
                        itemCouponRl.setBackgroundResource(R.drawable.ic_quan_red_bg);
                        int addCouponValue = (int) MathUtils.add(0.0, cashCouponBean.getAddCouponMoney());
                        addBuilder = " + " + addCouponValue;
                    }
                    useTerminalTv1.setVisibility(View.VISIBLE);
                    useTerminalTv1.setText(cashCouponBean.getTitle());

                    // The add part and the subtitle are appended only when a subtitle exists, so
                    // without one the text is just "¥N ".
                    if (!StringUtils2.isEmpty(cashCouponBean.getSubTitle())) {
                        if (cashCouponBean.getCouponType() == 5)
                            couponValueBuilder.append(addBuilder);
                        couponValueBuilder.append(cashCouponBean.getSubTitle());
                    }


                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(couponValueBuilder);
                    // The size and bold spans cover only the leading value part, which is the
                    // total length minus the subtitle and the add part. Example: value 20, type 5
                    // with add money 3 and a 6-character subtitle gives "¥20 " + " + 3" +
                    // subtitle, 14 characters. Subtracting 6 + 4 leaves 4, so only "¥20 " gets
                    // size 60 and bold.
                    int subTitleLength = 0;
                    if (!StringUtils2.isEmpty(cashCouponBean.getSubTitle())) {
                        subTitleLength = cashCouponBean.getSubTitle().length() + addBuilder.length();
                    }

                    SpanUtils.size(spannableStringBuilder, 60, 0, couponValueBuilder.length() - subTitleLength);
                    SpanUtils.bold(spannableStringBuilder, 0, couponValueBuilder.length() - subTitleLength);
                    couponValueTv.setText(spannableStringBuilder);
                    // isRecive "0" shows the claim prompt. Any other value shows the claimed
                    // state, dimmed, and removes the listener so a recycled view cannot start a
                    // second claim.
                    if (cashCouponBean.getIsRecive().equals("0")) {
                        itemGetCouponTv.setText("立即领取");
                        itemGetCouponTv.setPadding(0, 0, DensityUtils.dip2px(context, 18.0f), 0);
                        if (item.getCouponAvailable() == 1) {
                            itemGetCouponTv.setOnClickListener(new CouponClickListener(cashCouponBean));
                        }
                    } else {
                        changeGetViewText(itemGetCouponTv);
                        itemGetCouponTv.setOnClickListener(null);
                        itemGetCouponTv.setPadding(0, 0, DensityUtils.dip2px(context, 22.0f), 0);
                    }

                    couponTimeTv.setText(couponTime(cashCouponBean));
                    break;
            }
        }
        /**
         * Binds one coupon to each click, so a tap claims that row's coupon rather than whichever
         * row was bound last.
         */
        class CouponClickListener implements View.OnClickListener {

            private CashCouponBean couponBean;
            public CouponClickListener(CashCouponBean couponBean) {
                this.couponBean = couponBean;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                submitCoupon(couponBean);
            }
        }

    }

    /**
     * 领取优惠券
     */
    private void submitCoupon(final CashCouponBean cashCouponBean) {
        // Claims the coupon for the session's customer, using the coupon's record id plus the
        // stored itemId and storeId.
        EasySupportApi.getInstance().submitItemCoupon(AppSession.session.getCustomerId(), cashCouponBean.getRecordId(), itemId,storeId, new ResponseHandler(context, true, true) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse apiResponse) throws Exception {
                // The bean is the same object held in the adapter's data, so setting isRecive to
                // "1" and refreshing redraws this row as claimed. A failed request changes
                // nothing.
                cashCouponBean.setIsRecive("1");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    //领取过
    private void changeGetViewText(TextView getView) {
        // The trailing space is part of the label text, and alpha 0.4 dims the claimed label.
        getView.setText("已领取 ");
        getView.setAlpha(0.4f);
    }

    /**
     * 处理优惠券显示时间
     */
    private String couponTime(CashCouponBean cashCouponBean) {
        StringBuilder timeBuilder = new StringBuilder();
        // Without a start time, the validity text is used, or "永久" when that is also empty. With a
        // start time, start and end are formatted by StringUtils2.formatDate, each "-" becomes
        // ".", and the two are joined by " - ".
        if (StringUtils2.isEmpty(cashCouponBean.getStartTime())) {
            if (StringUtils2.isEmpty(cashCouponBean.getUseEffectiveDay())) {//使用有效期
                timeBuilder.append("永久");
            } else {
                timeBuilder.append(cashCouponBean.getUseEffectiveDay());
            }
        } else {
            timeBuilder.append(StringUtils2.formatDate(cashCouponBean.getStartTime()).replace("-", ".") + " - " + StringUtils2.formatDate(cashCouponBean.getEndTime()).replace("-", "."));
        }
        return timeBuilder.toString();
    }
}
