/*
 * Connects the views of one goods card in the promotion's horizontal list to NormalViewHolder's
 * fields, and routes taps on the add-to-cart area to its addCar method. bind runs from
 * NormalViewHolder's constructor, and unbind nulls all fourteen fields that bind set.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder<T extends app.zalletix.client.view.homepage.customadapter.adapter.viewholder.PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
    public PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every lookup is required, so a card layout that lacks any of these ids, or holds a view of
     * another type under one of them, makes the bind fail with the quoted field description. Field
     * names and ids do not always line up: memberPriceTv is bound to member_price_2 and
     * memberPriceTv1 to member_price_1.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.goodsPicIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPicIv'"), R.id.goods_pic, "field 'goodsPicIv'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titleTv'"), R.id.title, "field 'titleTv'");
        target.memberPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.member_price_2, "field 'memberPriceTv'"), R.id.member_price_2, "field 'memberPriceTv'");
        target.memberPriceTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.member_price_1, "field 'memberPriceTv1'"), R.id.member_price_1, "field 'memberPriceTv1'");
        target.priceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'priceTv'"), R.id.price, "field 'priceTv'");
        target.priceTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price_1, "field 'priceTv1'"), R.id.price_1, "field 'priceTv1'");
        target.discountTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discount, "field 'discountTV'"), R.id.discount, "field 'discountTV'");
        target.goodsState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'"), R.id.goods_state, "field 'goodsState'");
        target.goodsAttributeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttributeIv'"), R.id.goods_attribute, "field 'goodsAttributeIv'");
        target.leftSlideGoodsLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'"), R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
        target.addCarStyle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlyt_add_car_style, "field 'addCarStyle'"), R.id.rlyt_add_car_style, "field 'addCarStyle'");
        target.addCarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'"), R.id.iv_add_car, "field 'addCarIv'");
        // One lookup serves both the addCarLayout field and the click handler, which is why the
        // description names the field and the method together.
        View view = (View) finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'addCar'");
        target.addCarLayout = (LinearLayout) finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps before forwarding a
        // tap to doClick. The anonymous listener captures target, so each tap reaches the holder
        // instance this bind ran for.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View view) {
                target.addCar(view);
            }
        });
        target.notAddCarStyle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.with_ad_ll, "field 'notAddCarStyle'"), R.id.with_ad_ll, "field 'notAddCarStyle'");
    }

    /**
     * Only the field references are dropped here; the click listener installed in bind stays on
     * the view.
     */
    @Override
    public void unbind(T target) {
        target.goodsPicIv = null;
        target.titleTv = null;
        target.memberPriceTv = null;
        target.memberPriceTv1 = null;
        target.priceTv = null;
        target.priceTv1 = null;
        target.discountTV = null;
        target.goodsState = null;
        target.goodsAttributeIv = null;
        target.leftSlideGoodsLl = null;
        target.addCarStyle = null;
        target.addCarIv = null;
        target.addCarLayout = null;
        target.notAddCarStyle = null;
    }
}
