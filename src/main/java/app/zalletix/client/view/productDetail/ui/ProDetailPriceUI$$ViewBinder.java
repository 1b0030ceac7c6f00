/*
 * Connects each view field of ProDetailPriceUI to its view by resource id, and later clears those
 * fields. bind is the only place the twelve fields get their views, and unbind sets the same
 * twelve back to null.
 */
package app.zalletix.client.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

public class ProDetailPriceUI$$ViewBinder<T extends ProDetailPriceUI> implements ButterKnife.ViewBinder<T> {
    public ProDetailPriceUI$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    /**
     * Each line looks up the view with the given id under source and casts it to the field's
     * declared type. The id and the field description are passed to both the lookup and the cast,
     * so a failure in either step can be reported against that field. Adding a bound view means
     * adding a line here and a matching null assignment in unbind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.proGroupsPriceTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.pro_groups_price_tv, "field \'proGroupsPriceTv\'"), R.id.pro_groups_price_tv, "field \'proGroupsPriceTv\'");
        target.proGroupLabelLl = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.pro_group_label_ll, "field \'proGroupLabelLl\'"), R.id.pro_group_label_ll, "field \'proGroupLabelLl\'");
        target.tvProCurrentPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pro_current_price, "field \'tvProCurrentPrice\'"), R.id.tv_pro_current_price, "field \'tvProCurrentPrice\'");
        target.tvProOriginalPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pro_original_price, "field \'tvProOriginalPrice\'"), R.id.tv_pro_original_price, "field \'tvProOriginalPrice\'");
        target.tvLevelName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_level_name, "field \'tvLevelName\'"), R.id.tv_level_name, "field \'tvLevelName\'");
        target.tvLongOriginalPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_long_original_price, "field \'tvLongOriginalPrice\'"), R.id.tv_long_original_price, "field \'tvLongOriginalPrice\'");
        target.saleNumLabelTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.sale_num_label_tv, "field \'saleNumLabelTv\'"), R.id.sale_num_label_tv, "field \'saleNumLabelTv\'");
        target.marketPriceTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.market_price_tv, "field \'marketPriceTv\'"), R.id.market_price_tv, "field \'marketPriceTv\'");
        target.hasMarketSaleNumTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.has_market_sale_num_tv, "field \'hasMarketSaleNumTv\'"), R.id.has_market_sale_num_tv, "field \'hasMarketSaleNumTv\'");
        target.marketPriceRl = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.market_price_rl, "field \'marketPriceRl\'"), R.id.market_price_rl, "field \'marketPriceRl\'");
        target.llLongPrice = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_long_price, "field \'llLongPrice\'"), R.id.ll_long_price, "field \'llLongPrice\'");
        target.proGroupTipsInfoTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.pro_group_tips_info_tv, "field \'proGroupTipsInfoTv\'"), R.id.pro_group_tips_info_tv, "field \'proGroupTipsInfoTv\'");
    }

    /**
     * Drops each view reference set in bind, in the same order, so the target no longer holds
     * views after unbinding. This list must stay in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.proGroupsPriceTv = null;
        target.proGroupLabelLl = null;
        target.tvProCurrentPrice = null;
        target.tvProOriginalPrice = null;
        target.tvLevelName = null;
        target.tvLongOriginalPrice = null;
        target.saleNumLabelTv = null;
        target.marketPriceTv = null;
        target.hasMarketSaleNumTv = null;
        target.marketPriceRl = null;
        target.llLongPrice = null;
        target.proGroupTipsInfoTv = null;
    }
}
