/*
 * Price block for a product detail screen. The constructor inflates the layout, binds the views
 * and hides the block. setUIData then shows it and chooses what to display from the bean.
 * Group-buy data, shown when a group activity id is present, replaces the member price and level
 * name with the group price, group size and a highlighted tips sentence. A blank market price
 * switches between the market-price row and a plain sales-count label. Single versus "~" range
 * prices decide which struck-through original-price view gets the text.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class ProDetailPriceUI extends FrameLayout {

    //拼团人数
    @Bind(R.id.pro_groups_price_tv)
    TextView proGroupsPriceTv;
    //拼团标签
    @Bind(R.id.pro_group_label_ll)
    LinearLayout proGroupLabelLl;
    //商品的当前价格
    @Bind(R.id.tv_pro_current_price)
    TextView tvProCurrentPrice;
    //商品的原价
    @Bind(R.id.tv_pro_original_price)
    TextView tvProOriginalPrice;
    //等级名称
    @Bind(R.id.tv_level_name)
    TextView tvLevelName;
    //价格区间的原价
    @Bind(R.id.tv_long_original_price)
    TextView tvLongOriginalPrice;
    //已售数量
    @Bind(R.id.sale_num_label_tv)
    TextView saleNumLabelTv;
    //市场价
    @Bind(R.id.market_price_tv)
    TextView marketPriceTv;
    //市场价时的已售数量
    @Bind(R.id.has_market_sale_num_tv)
    TextView hasMarketSaleNumTv;
    //市场价布局
    @Bind(R.id.market_price_rl)
    RelativeLayout marketPriceRl;
    /**
     * Row shown, instead of the single original price, when the market price is blank or a group
     * activity is set.
     */
    @Bind(R.id.ll_long_price)
    LinearLayout llLongPrice;
    /**
     * Tips sentence shown only in group-buy mode.
     */
    @Bind(R.id.pro_group_tips_info_tv)
    TextView proGroupTipsInfoTv;

    /**
     * True when the member price is a "~" range.
     */
    private boolean isSectionPrice = false;

    /**
     * Both shorter constructors chain to the three-argument one.
     */
    public ProDetailPriceUI(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailPriceUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters. The layout must be inflated before binding, and initView reads the bound
     * fields. The block stays GONE until setUIData receives a bean.
     */
    public ProDetailPriceUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_price_view, this);
        ButterKnife.bind(this, this);

        initView();
        setVisibility(GONE);
    }

    private void initView() {
        // setFlags replaces all paint flags, so each original price draws with only strike-through
        // and anti-aliasing.
        tvProOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvLongOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * A null bean hides the whole block. Otherwise getMemberPrice is dereferenced immediately and
     * must be non-null.
     */
    public void setUIData(ProDetailBean bean){
        if(bean == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // This compares the strings case-insensitively, so "99.00" and "99" count as different.
        // Only tvLongOriginalPrice keeps this visibility; the market-price block below resets
        // tvProOriginalPrice in every case.
        if(bean.getMemberPrice().equalsIgnoreCase(bean.getPrice())){
            tvProOriginalPrice.setVisibility(GONE);
            tvLongOriginalPrice.setVisibility(GONE);
        }else{
            tvProOriginalPrice.setVisibility(VISIBLE);
            tvLongOriginalPrice.setVisibility(VISIBLE);
        }

        // Example: member price "10~20" puts the list price in the long row and clears the single
        // view; otherwise the reverse.
        if(bean.getMemberPrice().contains("~")){
            isSectionPrice = true;
            tvProOriginalPrice.setText("");
            priceFormatShow(tvLongOriginalPrice,bean.getPrice());
        }else{
            isSectionPrice = false;
            tvLongOriginalPrice.setText("");
            priceFormatShow(tvProOriginalPrice,bean.getPrice());
        }

        //市场价为空时隐藏市场价布局
        if(StringUtils2.isEmpty(bean.getMarketPrice())){
            // With no market price, the long row always carries the list price. A saleNum of 12
            // shows "已售: 12 件".
            marketPriceRl.setVisibility(GONE);
            tvProOriginalPrice.setVisibility(GONE);
            llLongPrice.setVisibility(VISIBLE);
            priceFormatShow(tvLongOriginalPrice,bean.getPrice());
            saleNumLabelTv.setVisibility(VISIBLE);
            saleNumLabelTv.setText(String.format("已售: %s 件", bean.getSaleNum() + ""));
        }else{
            // With a market price, the sales count moves into hasMarketSaleNumTv.
            saleNumLabelTv.setVisibility(GONE);
            if(StringUtils2.isEmpty(bean.getGroupActivityId())){
                //非拼团时显示普通原价
                llLongPrice.setVisibility(GONE);
                tvProOriginalPrice.setVisibility(VISIBLE);
            }else{
                llLongPrice.setVisibility(VISIBLE);
                tvProOriginalPrice.setVisibility(GONE);
                priceFormatShow(tvLongOriginalPrice,bean.getPrice());
            }
            // Example: market price "129" becomes "市场价: ¥129".
            marketPriceTv.setText(String.format("市场价: ¥%s",bean.getMarketPrice()));
            hasMarketSaleNumTv.setText(String.format("已售：%s 件",bean.getSaleNum() + ""));
        }

        // The group activity id, not the prices, picks member mode or group-buy mode.
        if(StringUtils2.isEmpty(bean.getGroupActivityId())){
            //会员价
            proGroupLabelLl.setVisibility(GONE);
            proGroupTipsInfoTv.setVisibility(GONE);
            tvLevelName.setVisibility(VISIBLE);

            tvProCurrentPrice.setText(bean.getMemberPrice());
            tvLevelName.setText(bean.getLevelName());
        }else{
            //拼团
            tvLevelName.setVisibility(GONE);
            proGroupLabelLl.setVisibility(VISIBLE);
            proGroupTipsInfoTv.setVisibility(VISIBLE);

            // Example: groupNum 3 becomes "3人".
            proGroupsPriceTv.setText(String.format("%s人", bean.getGroupNum()));
            tvProCurrentPrice.setText(bean.getGroupPrice());
            String tips = bean.getGroupTips();

            String tipsRed = null;
            String selectTeam =null;

            // Both highlighted pieces stay null when tips is empty. With surplusNum 0, selectTeam
            // is taken from the tips text; otherwise surplusNum 2 gives "2人".
            if(!StringUtils2.isEmpty(tips)){
                tipsRed = StringUtils2.substringBetween("支付成功后","邀请",tips);

                if(bean.getSurplusNum() == 0){
                    selectTeam = StringUtils2.substringBetween("邀请","参团",tips);
                }else{
                    selectTeam = bean.getSurplusNum() + "人";
                }
            }

            // Resetting the text here keeps repeated setUIData calls from stacking appended
            // pieces. With both pieces null, the result is "支付成功后邀请参团，人数不足将退款".
            proGroupTipsInfoTv.setText("支付成功后", TextView.BufferType.EDITABLE);

            // 高亮部分取自提示文案，文案为空时不追加
            if(tipsRed != null){
                // The piece is colored with main_color from index 0 to its full length.
                proGroupTipsInfoTv.append(SpanUtils.color(tipsRed,getResources().getColor(R.color.main_color),0,tipsRed.length()));
            }
            proGroupTipsInfoTv.append("邀请");
            if(selectTeam != null){
                proGroupTipsInfoTv.append(SpanUtils.color(selectTeam,getResources().getColor(R.color.main_color),0,selectTeam.length()));
            }
            proGroupTipsInfoTv.append("参团，人数不足将退款");
        }
    }

    /**
     * Example: "10~20" becomes "¥ 10~20", with a space that the market-price format omits.
     */
    private void priceFormatShow(TextView tv,String price){
        tv.setText(String.format("¥ %s",price));
    }
}
