/*
 * Shows a product's delivery options on the detail page. The view starts hidden, and
 * setDeliveryModeData uses the product data to decide whether to show it and which of two layouts
 * to use: a single quick-delivery or next-day entry with a colored title, or a joined list of
 * delivery type names. setCityDelivery must be called before setDeliveryModeData and before any
 * tap, because the stored city delivery fills the quick-delivery subtitle and also chooses which
 * page the entry opens. Taps on the entry reach onClick through the view binder.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

/**
 * @module 商品详情配送方式
 */
public class ProDetailDeliveryModeUI extends FrameLayout {
    private Context context;
    @Bind(R.id.delivery_mode_content_tv)
    TextView deliveryModeContentTv;
    @Bind(R.id.delivery_mode_ll)
    LinearLayout deliveryModeLl;

    @Bind(R.id.quick_delivery_title_tv)
    TextView quickDeliveryTitleTv;
    @Bind(R.id.quick_delivery_subtitle_tv)
    TextView quickDeliverySubtitleTv;
    @Bind(R.id.quick_delivery_entry_rl)
    RelativeLayout quickDeliveryEntryRl;

    /**
     * Stays null until setCityDelivery is called; while it is null, the quick-delivery subtitle is
     * hidden and entry taps go to the next-day page.
     */
    private SpeedinessBean.CityDelivery cityDelivery;

    public void setCityDelivery(SpeedinessBean.CityDelivery cityDelivery) {
        this.cityDelivery = cityDelivery;
    }

    public ProDetailDeliveryModeUI(Context context) {
        this(context, null);
        // Rocoo 热修复的占位引用，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_delivery_mode_view, this);
        // Binding must follow inflate, since the required ids are looked up among the children
        // that inflate just added.
        ButterKnife.bind(this, this);
        // Stays hidden until setDeliveryModeData finds something to show.
        setVisibility(GONE);
    }

    public void setDeliveryModeData(final ProDetailBean proDetailBean) {

        //配送方式不展示的条件：获取不到数据，或者配送列表为空，or配送方式列表只有一个且为自提
        if (proDetailBean == null
                || proDetailBean.getDeliveryTypeList() == null
                || proDetailBean.getDeliveryTypeList().size() == 0
                || (proDetailBean.getDeliveryTypeList().size() == 1
                && proDetailBean.getDeliveryTypeList().get(0).getDeliveryTypeId() == 1)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<DeliveryTypeBean> deliveryTypeList = proDetailBean.getDeliveryTypeList();

        // 当极速达和次日达同时配置的时候只显示极速达内容
        //是否开启并展示快速配送入口
        if (proDetailBean.getIsShowQuickDelivery() == 1) {
            quickDeliveryEntryRl.setVisibility(VISIBLE);
            deliveryModeLl.setVisibility(GONE);
            String title = proDetailBean.getQuickDeliveryTitle();
            SpannableStringBuilder titleStyleSpan = new SpannableStringBuilder(title);
            // The span runs from index 5 to the end of the title, so only the text after the first
            // five characters takes the #FF5252 color.
            quickDeliveryTitleTv.setText(SpanUtils.color(titleStyleSpan, "#FF5252", 5, title.length()));
            if (cityDelivery != null) {//如果获取到了配送信息
                // The subtitle is hidden only when both amounts parse to zero; for example, a
                // minimum of 29 and a fee of 0 give the text ¥29起送，配送费：¥0.
                if (NumberUtils.toDouble(cityDelivery.getMinDeliveryAmount()) == 0 && NumberUtils.toDouble(cityDelivery.getDeliveryFee()) == 0) {
                    quickDeliverySubtitleTv.setVisibility(GONE);
                } else {
                    quickDeliverySubtitleTv.setVisibility(VISIBLE);
                    String subhead = "¥" + cityDelivery.getMinDeliveryAmount() + "起送，配送费：¥" + cityDelivery.getDeliveryFee();
                    quickDeliverySubtitleTv.setText(subhead);
                }
            } else {
                quickDeliverySubtitleTv.setVisibility(GONE);
            }
        } else if (proDetailBean.getIsShowNextDayService() == 1) {//是否开启并展示次日达入口
            quickDeliveryEntryRl.setVisibility(VISIBLE);
            deliveryModeLl.setVisibility(GONE);
            String title = proDetailBean.getNextDayServiceTitle();
            SpannableStringBuilder titleStyleSpan = new SpannableStringBuilder(title);
            quickDeliveryTitleTv.setText(SpanUtils.color(titleStyleSpan, "#FF5252", 5, title.length()));
            if (StringUtils2.isEmpty(proDetailBean.getNextDayServiceTips())) {
                quickDeliverySubtitleTv.setVisibility(GONE);
            } else {
                // Visibility is not changed here, so the subtitle keeps whatever state it had from
                // the layout or an earlier call.
                quickDeliverySubtitleTv.setText(proDetailBean.getNextDayServiceTips());
            }
        } else {//配送方式列表
            quickDeliveryEntryRl.setVisibility(GONE);

            //如果配送方式列表为空
            if (deliveryTypeList == null || deliveryTypeList.size() == 0) {
                return;
            }

            deliveryModeLl.setVisibility(VISIBLE);
            StringBuilder deliveryContentSb = new StringBuilder();
            // Set when any entry has business type 1; below, it decides whether the exclusion note
            // is added or the whole view is hidden.
            boolean isNoGroupDeliveryType = false;
            for (DeliveryTypeBean deliveryType : deliveryTypeList) {
                //配送业务类型为1时做标记
                if (NumberUtils.toInt(deliveryType.getDeliveryBusinessType()) == 1) {
                    isNoGroupDeliveryType = true;
                }
                // Every name gets a trailing 、 that is trimmed later; for entries A and B the
                // buffer becomes A、B、.
                deliveryContentSb.append(deliveryType.getDeliveryTypeName() + "、");
            }
            // 当 没有业务类型为1的配送方式 并且 配送方式大于1个的时候，减去 最后的 、添加不支持快递配送
            if (!isNoGroupDeliveryType && deliveryTypeList.size() > 1) {
                // For A and B with no business type 1, the trailing 、 is dropped to give A、B, then
                // the note is appended with its own 、. The final substring removes that 、, leaving
                // A、B，不支持快递配送.
                String content = deliveryContentSb.substring(0, deliveryContentSb.length() - 1);
                deliveryContentSb.setLength(0);
                deliveryContentSb.append(content);
                deliveryContentSb.append("，不支持快递配送、");
            } else if (isNoGroupDeliveryType && deliveryTypeList.size() == 1 && !StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) {
                // A single entry of business type 1 on a product with a group activity id hides
                // the whole view, though the text below is still set.
                setVisibility(GONE);
            }

            // Drops the one trailing 、 left by either path; a single entry A without the note
            // displays as A.
            deliveryModeContentTv.setText(deliveryContentSb.substring(0, deliveryContentSb.length() - 1));
        }
    }

    @OnClick({R.id.delivery_mode_ll, R.id.quick_delivery_entry_rl})
    public void onClick(View view) {
        // Only the quick-delivery entry has a case, so clicks on the delivery-mode row do nothing.
        switch (view.getId()) {
            case R.id.quick_delivery_entry_rl://快速配送
                if (cityDelivery != null) {
                    // The cast requires the view's context to be a BaseActivity; any other context
                    // throws ClassCastException here.
                    PageNavigator.openSpeediness((BaseActivity) context);
                } else {//去次日达页
                    PageNavigator.openNextDayService(context);
                }
                break;
        }
    }
}
