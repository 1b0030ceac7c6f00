/*
 * Copies views out of the inflated activity layout into the fields of a ProDetailActivity,
 * attaches its click handlers, and clears those fields again on unbind. bind looks up each view by
 * resource id in the source, casts it to the field's declared type and stores it. Eleven of the
 * views also get a debouncing click listener that forwards to either onClick or onViewClicked on
 * the same target. The activity's ButterKnife.bind(this) drives bind and its
 * ButterKnife.unbind(this) in onDestroy drives unbind, so the fields hold views only between those
 * two calls.
 */
package app.zalletix.a15860.view.productDetail;

import android.view.View;

import app.zalletix.client.R;

/**
 * The generic bound lets this binder serve ProDetailActivity or any subclass, since every field it
 * writes is declared on ProDetailActivity.
 */
public class ProDetailActivity$$ViewBinder<T extends app.zalletix.a15860.view.productDetail.ProDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. In ButterKnife a missing id fails the bind with an exception
   * carrying the quoted description, so a layout without one of these ids breaks the page on open
   * rather than leaving a null field. source is the object searched for views; for the activity's
   * own bind call it is the activity itself.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // exact instance just stored in the field.
    View view;
    // castView converts the found view to the field's declared type, here NestedScrollView. A view
    // of another class under this id fails here, with the quoted field named in the message.
    target.proDetailScrollView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'"), R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
    target.activityProDetailNew = finder.castView((View) finder.findRequiredView(source, R.id.activity_pro_detail_new, "field 'activityProDetailNew'"), R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
    target.proDetailPriceView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_price_view, "field 'proDetailPriceView'"), R.id.pro_detail_price_view, "field 'proDetailPriceView'");
    target.proDetailTitleInfoView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'"), R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
    target.proDetailCountDownView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'"), R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
    target.proDetailPromotionInfoView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'"), R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
    target.proDetailGroupInfoView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'"), R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
    target.proDetailBrandInfoView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'"), R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
    target.proDetailLiveInfoView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'"), R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
    target.proDetailEvaluateInfoView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'"), R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
    target.proDetailShopInfoView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'"), R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
    target.proDetailDeliveryModeView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'"), R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
    target.guiderAliasTv = finder.castView((View) finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'"), R.id.guider_alias_tv, "field 'guiderAliasTv'");
    target.productDetailImNoticeTv = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'"), R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
    target.collectTv = finder.castView((View) finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'"), R.id.collect_tv, "field 'collectTv'");
    target.tvCartProCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'"), R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // The description names both the field and the handler because this one view serves both; the
    // same lookup, store and listen sequence repeats for each clickable view below.
    view = (View) finder.findRequiredView(source, R.id.sell_out_btn, "field 'sellOutBtn' and method 'onClick'");
    // Stored before the listener is attached, so the field and the listener refer to the same view
    // object.
    target.sellOutBtn = finder.castView(view, R.id.sell_out_btn, "field 'sellOutBtn'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      // DebouncingOnClickListener uses one enable flag shared by all such listeners and resets it
      // on a later main-thread post. A second tap arriving before that reset is dropped, so a fast
      // double tap on a purchase button reaches onClick once.
      @Override
      public void doClick(
        View p0
      ) {
        // All nine views wired to onClick share one handler that tells them apart by view.getId().
        // A new clickable view needs both a listener here and a matching case in that switch.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'onClick'");
    target.buyNowBtn = finder.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_cart_btn, "field 'addCartBtn' and method 'onClick'");
    target.addCartBtn = finder.castView(view, R.id.add_cart_btn, "field 'addCartBtn'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Layout containers and labels get only a field; the activity sets their visibility and text
    // itself.
    target.addCartBuyLl = finder.castView((View) finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'"), R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
    target.groupBuyLl = finder.castView((View) finder.findRequiredView(source, R.id.group_buy_ll, "field 'groupBuyLl'"), R.id.group_buy_ll, "field 'groupBuyLl'");
    target.proDetailImgVp = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'"), R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
    target.proImgPageTv = finder.castView((View) finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'"), R.id.pro_img_page_tv, "field 'proImgPageTv'");
    // The consult row takes clicks on the whole row, not only on the guider label inside it.
    view = (View) finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onClick'");
    target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onClick'");
    target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.cartTv = finder.castView((View) finder.findRequiredView(source, R.id.cart_tv, "field 'cartTv'"), R.id.cart_tv, "field 'cartTv'");
    view = (View) finder.findRequiredView(source, R.id.cart_rl, "field 'cartRl' and method 'onClick'");
    target.cartRl = finder.castView(view, R.id.cart_rl, "field 'cartRl'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_buy_now_btn, "field 'groupBuyNowBtn' and method 'onClick'");
    target.groupBuyNowBtn = finder.castView(view, R.id.group_buy_now_btn, "field 'groupBuyNowBtn'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.open_group_btn, "field 'openGroupBtn' and method 'onClick'");
    target.openGroupBtn = finder.castView(view, R.id.open_group_btn, "field 'openGroupBtn'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.detailErrorInfoTv = finder.castView((View) finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'"), R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    target.proEmptyLl = finder.castView((View) finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'"), R.id.pro_empty_ll, "field 'proEmptyLl'");
    target.proDetailBannerRl = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'"), R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
    target.proDetailWebView = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'"), R.id.pro_detail_web_view, "field 'proDetailWebView'");
    target.scrollViewContainer = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view_container, "field 'scrollViewContainer'"), R.id.scroll_view_container, "field 'scrollViewContainer'");
    target.proDetailFooterLl = finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'"), R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
    target.mealView = finder.castView((View) finder.findRequiredView(source, R.id.meal_view, "field 'mealView'"), R.id.meal_view, "field 'mealView'");
    target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.pro_back_iv, "field 'ivBack'"), R.id.pro_back_iv, "field 'ivBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The share icon routes to onViewClicked rather than onClick, as does the back area bound
    // further down.
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Forwards the share tap. onViewClicked then calls share(), which does nothing until a
        // detail bean with a non-empty title has loaded.
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = finder.castView((View) finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'"), R.id.rlTitle, "field 'rlTitle'");
    // rlBack gets a click handler but no field, so it is looked up only to attach the listener,
    // and unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Back taps go through onViewClicked to onBackPressed, so they get the same app-indexing
        // check as the system back key.
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned so the activity stops holding view references. The
   * listeners set during bind remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.proDetailScrollView = null;
    target.activityProDetailNew = null;
    target.proDetailPriceView = null;
    target.proDetailTitleInfoView = null;
    target.proDetailCountDownView = null;
    target.proDetailPromotionInfoView = null;
    target.proDetailGroupInfoView = null;
    target.proDetailBrandInfoView = null;
    target.proDetailLiveInfoView = null;
    target.proDetailEvaluateInfoView = null;
    target.proDetailShopInfoView = null;
    target.proDetailDeliveryModeView = null;
    target.guiderAliasTv = null;
    target.productDetailImNoticeTv = null;
    target.collectTv = null;
    target.tvCartProCount = null;
    target.sellOutBtn = null;
    target.buyNowBtn = null;
    target.addCartBtn = null;
    target.buyBtn = null;
    target.addCartBuyLl = null;
    target.groupBuyLl = null;
    target.proDetailImgVp = null;
    target.proImgPageTv = null;
    target.contactGuiderRl = null;
    target.collectRl = null;
    target.cartTv = null;
    target.cartRl = null;
    target.groupBuyNowBtn = null;
    target.openGroupBtn = null;
    target.detailErrorInfoTv = null;
    target.proEmptyLl = null;
    target.proDetailBannerRl = null;
    target.proDetailWebView = null;
    target.scrollViewContainer = null;
    target.proDetailFooterLl = null;
    target.mealView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    // rlTitle is the last of the 41 cleared fields; rlBack is absent because bind never stored it.
    target.rlTitle = null;
  }
}
