/*
 * Fills the product detail header from a ProDetailBean: title, an optional origin row with a flag
 * image, the sell-point line, one label view per item label, and the cross-border notice. The
 * three-argument constructor inflates the layout and caches the child views once, and the other
 * two constructors delegate to it. The view starts hidden; setProDataInfo shows it for a non-null
 * bean, hides it for null, and sets every part again on each call, so it can be called again with
 * a new bean.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productDetail.ItemLabelBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.view.productDetail.PromotionLabelTextView;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 商品详情标题区：产地国旗、标题、卖点、商品标签、跨境商品说明；没有数据前隐藏。
 */
public class ProDetailTitleInfoUI extends FrameLayout {
    private LinearLayout countryLl;
    private ImageView countryFlagIv;
    private TextView countryTv;
    private TextView titleTv;
    private TextView sellPointTv;
    private LinearLayout labelLl;
    private TextView crossBorderTipsTv;

    public ProDetailTitleInfoUI(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this FrameLayout, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.pro_detail_title_info_view, this);
        countryLl = (LinearLayout) findViewById(R.id.pro_country_ll);
        countryFlagIv = (ImageView) findViewById(R.id.pro_country_flag_iv);
        countryTv = (TextView) findViewById(R.id.pro_country_tv);
        titleTv = (TextView) findViewById(R.id.pro_title_tv);
        sellPointTv = (TextView) findViewById(R.id.pro_sell_point_tv);
        labelLl = (LinearLayout) findViewById(R.id.pro_label_ll);
        crossBorderTipsTv = (TextView) findViewById(R.id.pro_cross_border_tips_tv);
        // Starts hidden so an empty header is not shown before data arrives.
        setVisibility(GONE);
    }

    public void setProDataInfo(ProDetailBean proDetailBean) {
        if (proDetailBean == null) {
            setVisibility(GONE);
            return;
        }
        // A non-null bean always makes the header visible, even when every field in it is empty.
        setVisibility(VISIBLE);
        titleTv.setText(proDetailBean.getTitle());
        // 没有产地时整行隐藏
        if (StringUtils2.isEmpty(proDetailBean.getCountry())) {
            countryLl.setVisibility(GONE);
        } else {
            countryLl.setVisibility(VISIBLE);
            countryTv.setText(proDetailBean.getCountry());
            // The flag is loaded only when a country name exists; an empty country leaves the
            // previous flag and text in the hidden row.
            ImageLoader.getInstance().displayImage(proDetailBean.getFlagIconUrl(), countryFlagIv);
        }
        // Visibility and text both come from the sell-point text, so a blank tip hides the line
        // instead of leaving an empty gap.
        sellPointTv.setVisibility(StringUtils2.isEmpty(proDetailBean.getSellPointTips()) ? GONE : VISIBLE);
        sellPointTv.setText(proDetailBean.getSellPointTips());

        // Cleared first so repeated calls replace the labels instead of adding to the ones from
        // the previous bean.
        labelLl.removeAllViews();
        if (proDetailBean.getItemLabelList() != null) {
            for (ItemLabelBean labelBean : proDetailBean.getItemLabelList()) {
                // One new label view is created per entry, in list order; the 5 dp value is
                // converted to pixels for the current screen before it is passed.
                PromotionLabelTextView labelTv = new PromotionLabelTextView(getContext(), DensityUtils.dip2px(getContext(), 5), false);
                labelTv.setText(labelBean.getItemLabelName());
                labelLl.addView(labelTv);
            }
        }
        // 跨境商品显示跨境说明和税费说明
        if (proDetailBean.getIsCrossBorderProduct() == 1) {
            crossBorderTipsTv.setVisibility(VISIBLE);
            // When a tax tip exists it goes on its own line: tips "Ships abroad" and tax "Tax
            // included" give two lines, while an empty tax tip shows the first text alone.
            crossBorderTipsTv.setText(StringUtils2.isEmpty(proDetailBean.getItemTaxTips()) ? proDetailBean.getCrossBorderProductTips()
                    : proDetailBean.getCrossBorderProductTips() + "\n" + proDetailBean.getItemTaxTips());
        } else {
            crossBorderTipsTv.setVisibility(GONE);
        }
    }
}
