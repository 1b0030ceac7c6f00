/*
 * Shows one purchasable cart section: its item list, a title row with a select-all checkbox,
 * amount and tax lines, a delivery-fee tip and a settle/delete button. setTempBean must supply
 * delivery and screen state before setData reads it. setData then decides visibility, texts and
 * button state from the bean and that state, with later delivery rules overriding the earlier
 * selection rule. User actions do not change the cart directly: select-all changes the bean's
 * selection flags, and select-all, settle and delete each post a sticky EventBus CartEvent whose
 * eventType is 1, 12 or 2.
 */
package app.zalletix.client.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean;
import app.zalletix.client.utils.Kv;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CartItemNormalView extends FrameLayout {

    private RecyclerView mCartItemRv;
    private CartItemNormalViewAdapter mCartItemNormalViewAdapter;
    private String rmb;
    private CheckedTextView mSettleBtn;
    private TextView mTotalGoodsAmountTv;
    private TextView mTotalAmountTv;
    /**
     * Set from outside through setTempBean; setData reads it without a null check and passes it on
     * to the adapter.
     */
    private TempBean mTempBean;
    private TextView mTaxAmountTv;
    private CustomCheckBoxView mItemTitleCcbv;
    private LinearLayout mCartItemFooterLl;
    /**
     * True when the bean has a buy-multiple tip. It blocks the settle button in the
     * selection-based check.
     */
    private boolean mIsOverLimitBuyPrice = false;
    private TextView mFreeDeliveryFeeTipsTv;
    private TextView mBuyMuliItemTipsTv;

    public CartItemNormalView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 构造函数
     */
    public CartItemNormalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public void init(Context mContext) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_item_normal_view, null);
        mCartItemRv = view.findViewById(R.id.cart_item_rv);
        mItemTitleCcbv = view.findViewById(R.id.item_title_ccbv);
        mTotalGoodsAmountTv = view.findViewById(R.id.total_goods_amount_tv);
        mTaxAmountTv = view.findViewById(R.id.tax_amount_tv);
        mSettleBtn = view.findViewById(R.id.settle_btn);
        mTotalAmountTv = view.findViewById(R.id.total_amount_tv);
        mCartItemFooterLl = view.findViewById(R.id.cart_item_footer_ll);
        mFreeDeliveryFeeTipsTv = view.findViewById(R.id.free_delivery_fee_tips_tv);
        mBuyMuliItemTipsTv = view.findViewById(R.id.buy_multi_item_tips_tv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mCartItemRv.setLayoutManager(linearLayoutManager);

        mCartItemNormalViewAdapter = new CartItemNormalViewAdapter(R.layout.item_cart_item_normal, null);
        mCartItemRv.setAdapter(mCartItemNormalViewAdapter);
        mCartItemRv.setHasFixedSize(true);

        rmb = getContext().getResources().getString(R.string.RMB);
        addView(view);

        bindEvent();
    }

    private void bindEvent() {

    }


    /**
     * 显示商品金额、税费、合计信息中，税费说明Dialog
     */
    private void showTaxAmountTipsDialog(String tips) {
        new MaterialDialog.Builder(getContext()).content(tips).positiveText("\u77e5\u9053\u4e86").show();
    }

    /**
     * Call setTempBean first, because a null mTempBean throws here. Each call rebinds all
     * listeners and subscriptions against the given bean.
     */
    public void setData(final ShoppingCartBean bean) {
        mCartItemNormalViewAdapter.setNewData(bean.getCartActivityItemList());

        //最大免配送费金额阈值
        double maxFreeDeliveryAmount = mTempBean.getMaxFreeDeliveryAmount();
        //当前配送方式
        DeliveryTypeBean deliveryTypeBean = mTempBean.getDeliveryTypeBean();
        //配送起送金额
        double minDeliveryAmount = mTempBean.getMinDeliveryAmount();
        //配送方式信息Position
        int deliveryTypePosition = mTempBean.getDeliveryTypePosition();
        // 是否包含跨境商品
        boolean crossBorderBusiness = mTempBean.isCrossBorderBusiness();
        //是否为编辑
        final boolean editStatus = mTempBean.isEditStatus();
        //是否有收货地址
        final boolean hasAddressContains = mTempBean.isHasAddressContains();
        //是否切换配送地址
        boolean hasChangeAddress = mTempBean.isHasChangeAddress();

        if (crossBorderBusiness) {
            mItemTitleCcbv.setVisibility(VISIBLE);
            mCartItemFooterLl.setVisibility(editStatus ? GONE : VISIBLE);
        } else {
            mItemTitleCcbv.setVisibility(GONE);
            mCartItemFooterLl.setVisibility(GONE);
        }

        //没有配送方式去除标题和全选选项
        if (deliveryTypeBean == null || CollectionUtils.isEmpty(deliveryTypeBean.getDeliveryTypeList())) {
            mItemTitleCcbv.setVisibility(GONE);
        } else {
            mItemTitleCcbv.setVisibility(VISIBLE);
        }


        //超出限定购买价格
        if (StringUtils2.isNotEmpty(bean.getBuyMultiItemTips())) {
            mBuyMuliItemTipsTv.setText(bean.getBuyMultiItemTips());
            mBuyMuliItemTipsTv.setVisibility(VISIBLE);
            mIsOverLimitBuyPrice = true;
        } else {
            mBuyMuliItemTipsTv.setVisibility(GONE);
            mIsOverLimitBuyPrice = false;
        }


        if (!StringUtils2.isEmpty(bean.getCartItemTradeTypeTitle())) {
            mItemTitleCcbv.setText(bean.getCartItemTradeTypeTitle());
            mItemTitleCcbv.setLayoutPadding(DensityUtils.dip2px(getContext(), 15f), DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 15f), DensityUtils.dip2px(getContext(), 10f));
        }

        //标题全选按钮状态
        mItemTitleCcbv.setCheck(hasItemFullCheck(bean));

        if (!StringUtils2.isEmpty(bean.getTotalAmount())) {
            mTotalGoodsAmountTv.setText("\u5546\u54c1\u603b\u989d\uff1a" + rmb + StringUtils2.formatPrice(NumberUtils.toDouble(bean.getItemTotalAmount())));
        }

        if (!StringUtils2.isEmpty(bean.getTaxAmount())) {
            mTaxAmountTv.setText("\u7a0e\u8d39\uff1a" + rmb + StringUtils2.formatPrice(NumberUtils.toDouble(bean.getTaxAmount())));
        }

        if (!StringUtils2.isEmpty(bean.getTaxAmount())) {
            mTotalAmountTv.setText(SpanUtils.colorFrom("\u5408\u8ba1\uff08\u4e0d\u542b\u8fd0\u8d39\uff09\uff1a" + rmb + StringUtils2.formatPrice(NumberUtils.toDouble(bean.getTotalAmount())), getResources().getColor(R.color.main_color), 9));
        }

        // This is the starting state: enabled only when an item is selected and no buy-multiple
        // tip is present. The delivery rules below may change it.
        mSettleBtn.setChecked(hasSelectItem(bean) && !mIsOverLimitBuyPrice);
        mSettleBtn.setEnabled(hasSelectItem(bean) && !mIsOverLimitBuyPrice);

        //判断当前商品起送运费情况
        if (deliveryTypeBean != null) {

            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();

            if (!CollectionUtils.isEmpty(deliveryTypeList)) {

                // deliveryTypePosition must be a valid index into the list, or get throws
                // IndexOutOfBoundsException.
                String deliveryBusinessType = deliveryTypeList.get(deliveryTypePosition).getDeliveryBusinessType();

                // Types "1" and "3" skip both the minimum amount and the fee tip, so the button
                // keeps the selection-based state.
                if (deliveryBusinessType.equals("1") || deliveryBusinessType.equals("3")) {
                    mSettleBtn.setText(editStatus ? "\u5220\u9664" : "\u53bb\u7ed3\u7b97");
                    mFreeDeliveryFeeTipsTv.setVisibility(GONE);
                } else if (deliveryBusinessType.equals("2")) {
                    //是否已达到起送金额
                    if (NumberUtils.toDouble(bean.getTotalAmount()) >= minDeliveryAmount) {
                        mSettleBtn.setText(editStatus ? "\u5220\u9664" : "\u53bb\u7ed3\u7b97");
                    } else {
                        //是否有收货地址
                        if (!hasAddressContains) {
                            mSettleBtn.setChecked(false);
                            mSettleBtn.setEnabled(false);
                        } else {
                            mSettleBtn.setText(editStatus ? "\u5220\u9664" : StringUtils2.formatPrice(minDeliveryAmount) + "\u5143\u8d77\u9001");
                        }
                    }

                    //免运费金额与实际金额值
                    if (NumberUtils.toDouble(bean.getTotalAmount()) >= maxFreeDeliveryAmount) {
                        mFreeDeliveryFeeTipsTv.setText("\u514d\u914d\u9001\u8d39");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("\u6ee1\u00a5" + StringUtils2.formatPrice(maxFreeDeliveryAmount) + "\u5143\u5373\u514d\u914d\u9001\u8d39");
                    }

                } else if (deliveryBusinessType.equals("4")) {

                    // The next-day threshold replaces the local value, so the visibility check
                    // after the branches uses it too.
                    maxFreeDeliveryAmount = NumberUtils.toDouble(deliveryTypeBean.getNextDayMaxFreeDeliveryAmount());
                    //免运费金额与实际金额值
                    if (NumberUtils.toDouble(bean.getTotalAmount()) >= maxFreeDeliveryAmount) {
                        mFreeDeliveryFeeTipsTv.setText("\u514d\u914d\u9001\u8d39");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("\u6ee1\u00a5" + StringUtils2.formatPrice(maxFreeDeliveryAmount) + "\u5143\u5373\u514d\u914d\u9001\u8d39");
                    }

                    //次日达起送金额处理
                    double otherFreedeliveryFee = NumberUtils.toDouble(deliveryTypeBean.getNextDayMinDeliveryAmount());

                    if (NumberUtils.toDouble(bean.getTotalAmount()) >= otherFreedeliveryFee) {
                        mSettleBtn.setText(editStatus ? "\u5220\u9664" : "\u53bb\u7ed3\u7b97");
                    } else {
                        mSettleBtn.setText(editStatus ? "\u5220\u9664" : StringUtils2.formatPrice(otherFreedeliveryFee) + "\u5143\u8d77\u9001");
                    }

                    // For next-day delivery, the enabled state depends only on reaching the
                    // next-day minimum. This replaces the earlier check of selection and
                    // buy-multiple limit.
                    mSettleBtn.setChecked(NumberUtils.toDouble(bean.getTotalAmount()) >= otherFreedeliveryFee);
                    mSettleBtn.setEnabled(NumberUtils.toDouble(bean.getTotalAmount()) >= otherFreedeliveryFee);
                }

                //运费隐藏处理
                if (maxFreeDeliveryAmount > 0.00) {
                    mFreeDeliveryFeeTipsTv.setVisibility(VISIBLE);
                } else {
                    mFreeDeliveryFeeTipsTv.setVisibility(GONE);
                }

            }
        }


        //交易类型为0时不展示商品总额与税费
        if (bean.getCartItemTradeType().equals("0")) {
            mTotalGoodsAmountTv.setVisibility(GONE);
            mTaxAmountTv.setVisibility(GONE);
        }



        // The select-all listener changes the bean's selection flags in place and only posts
        // eventType 1; this view is not redrawn here.
        mItemTitleCcbv.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean isCheck) {
                setListItmeCheckStatus(bean, isCheck);
                EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(1))));
            }
        });


        // Clicks are throttled to one per second. In edit mode it posts eventType 2 with the
        // selected item ids under "goodsId"; otherwise it posts eventType 12 with the whole bean.
        RxView.clicks(mSettleBtn).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (editStatus) {
                    EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(2)).set("goodsId", generateDeleteItemCartIds(bean))));
                } else {
                    EventBus.getDefault().postSticky(new CartEvent(Kv.create("eventType", Integer.valueOf(12)).set("shoppingCartBean", bean)));
                }
            }
        });


        RxView.clicks(mTaxAmountTv).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showTaxAmountTipsDialog(bean.getTaxTips());
            }
        });

        //将设置好的tempBean对象，传递给adapter
        mCartItemNormalViewAdapter.setTempBean(mTempBean);
    }

    /**
     * 生成要删除购物车itemId集合
     */
    private String generateDeleteItemCartIds(ShoppingCartBean bean) {

        // Joins the ids of selected items across all groups with commas, then cuts the trailing
        // comma. Selected items 7 and 9 give "7,9". A null bean, an empty group list or no
        // selected item gives "".
        StringBuilder sb = new StringBuilder();
        if (bean != null) {
            if (!CollectionUtils.isEmpty(bean.getCartActivityItemList())) {
                for (ShoppingCartBean.CartActivityItemBean cartActivityItemBean : bean.getCartActivityItemList()) {
                    for (ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                        if (cartItemBean.getIsSelected()) {
                            sb.append(cartItemBean.getItemCartId() + ",");
                        }
                    }
                }
            }
        }

        String result = "";
        if (!StringUtils2.isEmpty(sb.toString())) {
            result = sb.toString().substring(0, sb.toString().length() - 1);
        }
        return result;
    }


    /**
     * 设置列表Item选择状态
     */
    private void setListItmeCheckStatus(ShoppingCartBean cartBean, boolean isCheck) {
        // Items store selection as the strings "1" and "0", while each group stores it as a
        // boolean. Both are updated so the two levels agree.
        for (ShoppingCartBean.CartActivityItemBean cartActivityItemBean : cartBean.getCartActivityItemList()) {
            for (ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                cartItemBean.setIsSelected(isCheck ? "1" : "0");
            }
            cartActivityItemBean.setItemSelected(isCheck);
        }
    }

    /**
     * 是否至少有一项被选中
     */
    private boolean hasSelectItem(ShoppingCartBean bean) {
        // The break leaves only the inner loop, but the result stays true once set. An empty group
        // list returns false.
        boolean hasSelect = false;
        for (ShoppingCartBean.CartActivityItemBean cartActivityItemBean : bean.getCartActivityItemList()) {
            for (ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (cartItemBean.getIsSelected()) {
                    hasSelect = true;
                    break;
                }
            }
        }
        return hasSelect;
    }


    /**
     * Must be called before setData, which dereferences this object without checking.
     */
    public void setTempBean(TempBean tempBean) {
        this.mTempBean = tempBean;
    }


    /**
     * 交易类型为4或5时默认全选
     */
    private boolean hasItemFullCheck(ShoppingCartBean bean) {
        // With no groups or items the result stays true. Otherwise one unselected item makes it
        // false; the break exits only that group's loop, and the value cannot become true again.
        boolean fullCheck = true;
        String tradeType = bean.getCartItemTradeType();
        if (tradeType.equals("4") || tradeType.equals("5")) {
            fullCheck = true;
        } else {
            for (ShoppingCartBean.CartActivityItemBean cartActivityItemBean : bean.getCartActivityItemList()) {
                for (ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    if (!cartItemBean.getIsSelected()) {
                        fullCheck = false;
                        break;
                    }
                }
            }
        }
        return fullCheck;
    }


}
