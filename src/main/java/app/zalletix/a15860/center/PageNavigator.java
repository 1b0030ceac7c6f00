/*
 * Static helpers that build Intents for product detail, cart, order, refund, payment, group-buy,
 * campaign and H5 screens, and launch them from the caller's Context. They also attach scroll
 * listeners that toggle back-to-top buttons and titles, and format badge counts. Several
 * product-detail overloads fill in defaults and funnel into openProductDetailWithStock.
 * handleHomeModelLink maps a home-page model's numeric type onto one of these launchers. Store,
 * business and customer ids are read on each call from AppSession.session and AppCache, and
 * nothing is kept between calls. When the context is a BaseActivity, most launchers use its
 * two-argument startActivity with false; several others add FLAG_ACTIVITY_NEW_TASK for
 * non-Activity contexts.
 */
package app.zalletix.a15860.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.liveShow.LiveBean;
import app.zalletix.client.model.javabean.order.OrderBean;
import app.zalletix.client.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.a15860.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.javabean.shoppingCart.ItemCartIdsBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.presenter.liveShow.LiveShowPlayHelper;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.CommonUpdateDialog;
import app.zalletix.client.view.MemberCodeDialog;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.client.view.customer.MyWalletActivity;
import app.zalletix.a15860.view.discountpackage.DiscountPackageActivity;
import app.zalletix.a15860.view.evaluate.ProEvalutionListActivity;
import app.zalletix.a15860.view.groupOn.GroupOnActivity;
import app.zalletix.a15860.view.groupOn.GroupOnDetailActivity;
import app.zalletix.a15860.view.guiderStation.ShopGuideDynamicDetailActivity;
import app.zalletix.a15860.view.guiderStation.WayStationActivity;
import app.zalletix.client.view.homepage.ActivityNewsActivity;
import app.zalletix.client.view.homepage.ProFullCutActivity;
import app.zalletix.client.view.homepage.PromotionItemActivity;
import app.zalletix.client.view.homepage.custompage.CustomPageActivity;
import app.zalletix.client.view.integral.IntegralParadiseActivity;
import app.zalletix.client.view.integral.SignInActivity;
import app.zalletix.client.view.liveShow.LiveShowChannelListViewActivity;
import app.zalletix.client.view.liveShow.LiveTrailerActivity;
import app.zalletix.client.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.client.view.offlineActivities.OfflineActivityDetailActivity;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;
import app.zalletix.a15860.view.order.orderList.OrdersActivity;
import app.zalletix.client.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.client.view.order.refundAction.RefundOrderApplyActivity;
import app.zalletix.a15860.view.order.refundOrder.RefundCancelDetatilActivity;
import app.zalletix.a15860.view.order.refundOrder.RefundOrderDetailActivity;
import app.zalletix.client.view.pay.PayActivity;
import app.zalletix.client.view.pay.PaySucceedActivity;
import app.zalletix.a15860.view.pay.scanPay.CodeForScanPayActivity;
import app.zalletix.a15860.view.product.productArea.SupplierZoneActivity;
import app.zalletix.a15860.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.client.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.a15860.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;
import app.zalletix.a15860.view.product.productList.goodsCategoryLevel.GoodsCategoryLevelActivity;
import app.zalletix.client.view.product.productSearch.ProSearchActivity;
import app.zalletix.client.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.a15860.view.productDetail.ProDetailActivity;
import app.zalletix.client.view.shoppingcart.ShoppingCartActivity;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.engine.ShareEngineConfig;
import welrevio.umengcenter.share.view.ShareView;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面跳转的帮助类
 */

public class PageNavigator {


    /**
     * Extra keys shared with destination screens. LIVE_ID_KEY and LIVE_TYPE_KEY label the
     * live-room extras put by openLiveProductDetail, and PACKAGE_ID_KEY labels the package extra
     * put by openDiscountPackageById, so a receiving screen must read them under the same
     * constants.
     */
    public static final String PARAMS_KEY = "params";
    public static final String LIVE_ID_KEY = "liveId";
    public static final String LIVE_TYPE_KEY = "liveType";
    public static final String PACKAGE_ID_KEY = "packageId";

    public static final String UI_HELPER_TAG = "UIHelper";


    /**
     * 打开商品详情页
     */
    public static void openProductDetail(Activity context, String itemId) {
        Activity mContext = context;
        // The current store id from AppCache is turned into a string by concatenating it with an
        // empty string, so a store id of 12 becomes "12" before it is passed on.
        openProductDetailWithStore(mContext, itemId, AppCache.getCurrentStoreId(mContext) + "");
    }

    /**
     * 从上下文打开商品详情
     */
    public static void openProductDetailFromContext(Context context, String itemId) {
        // Same default-store path as openProductDetail, but it accepts any Context; the final
        // builder adds the new-task flag when the context is not a BaseActivity.
        openProductDetailWithStore(context, itemId, AppCache.getCurrentStoreId(context) + "");
    }

    /**
     * 跳转到商品详情页
     */
    public static void openProductDetailWithStore(Context context, String itemId, String storeId) {
        // Passes a null stock type, so the detail bundle carries "StockType" mapped to null.
        openProductDetailWithStock(context, itemId, storeId, null);
    }

    /**
     * 跳转到商品详情页,可以指定库存类型
     */
    public static void openProductDetailWithStock(Context context, String itemId, String storeId, String stockType) {
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        // ItemType is fixed to "1" for every product-detail launch in this class; the
        // city-delivery, region and live variants write the same value.
        bundle.putString("ItemType", "1");
        bundle.putString("storeId", storeId);
        bundle.putString("StockType", stockType);
        intent.putExtras(bundle);
        // BaseActivity exposes startActivity(intent, boolean), and false is passed on every such
        // launch here. Any other context goes through the plain Android call, which needs
        // FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 将作为同城配跳转到商品详情页
     */
    public static void openProductDetailForCityDelivery(Context context, String itemId, String storeId, String stockType, SpeedinessBean.CityDelivery ordinary) {
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("ItemType", "1");
        bundle.putString("storeId", storeId);
        bundle.putString("StockType", stockType);
        // CityDelivery travels as a Serializable extra next to the usual string keys, so
        // ProDetailActivity gets the delivery details without a second lookup.
        bundle.putSerializable("CityDelivery", ordinary);
        intent.putExtras(bundle);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            // The fallback calls the context's own startActivity with no flags added to the
            // intent.
            context.startActivity(intent);
        }
    }

    /**
     * 打开线下活动详情页
     */
    public static void openOfflineActivityDetail(Context context, @NonNull String activityId) {
        Intent intent = new Intent();
        intent.setClass(context, OfflineActivityDetailActivity.class);
        // activityId is marked @NonNull and is the only extra OfflineActivityDetailActivity
        // receives from here; handleHomeModelLink type 31 supplies it from the model's linkId.
        intent.putExtra("activityId", activityId);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到商品详情页（带地区编码）
     */
    public static void openProductDetailWithRegion(Context context, String itemId, String storeId, String stockType, String countryCode) {
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("ItemType", "1");
        bundle.putString("storeId", storeId);
        bundle.putString("StockType", stockType);
        // The country code is stored under the key "RegionCode", next to the same four keys that
        // the plain product-detail launch uses.
        bundle.putString("RegionCode", countryCode);
        intent.putExtras(bundle);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 跳转直播间商品详情
     */
    public static void openLiveProductDetail(Context context, String liveId, String liveType, String itemId, String storeId) {
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("ItemType", "1");
        bundle.putString("storeId", storeId);
        // Live-room id and type are stored under the shared constants so the detail screen can
        // tell it was opened from a live room.
        bundle.putString(LIVE_ID_KEY, liveId);
        bundle.putString(LIVE_TYPE_KEY, liveType);
        intent.putExtras(bundle);
        // CloseProductDetailEvent is posted on the default EventBus before the new detail screen
        // is started, so subscribers hear about it ahead of the launch.
        EventBus.getDefault().post(new CloseProductDetailEvent());
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 打开购物车页面
     */
    public static void openShoppingCart(BaseActivity context) {
        // Requires AppSession.session and its guide bean to be set, because the business id is
        // read from them without a null check.
        openShoppingCartWithIds(context, AppSession.session.getGuideBean().getBusinessId(), AppCache.getCurrentStoreId(context) + "");
    }

    /**
     * 打开购物车页面（带购物车商品）
     */
    public static void openShoppingCartWithItems(BaseActivity context, ItemCartIdsBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, ShoppingCartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("businessId", AppSession.session.getGuideBean().getBusinessId());
        bundle.putString("storeId", AppCache.getCurrentStoreId(context) + "");
        // The cart ids bean goes straight onto the intent, and the bundle with businessId and
        // storeId is merged in afterwards; the keys differ, so neither overwrites the other.
        intent.putExtra("itemCartIds", bean);
        intent.putExtras(bundle);
        // The parameter type is BaseActivity, so the animated-flag overload can be called without
        // a type check.
        context.startActivity(intent, false);
    }

    public static void openShoppingCartWithIds(Activity context, String businessId, String storeId) {
        // Logs both ids through LogUtil.error on every cart launch.
        LogUtil.error("storeId:" + storeId + "-------businessId:" + businessId);
        Intent intent = new Intent();
        intent.setClass(context, ShoppingCartActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("storeId", storeId);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 打开购物车（带默认地址、来源页与排序参数）
     */
    public static void openShoppingCartWithOptions(Activity context, Boolean isDefaultAddress, Boolean isFromFastSendPage, int sortType) {
        Intent intent = new Intent();
        intent.setClass(context, ShoppingCartActivity.class);
        intent.putExtra("businessId", AppSession.session.getGuideBean().getBusinessId());
        intent.putExtra("storeId", AppCache.getCurrentStoreId(context) + "");
        // Both flags are boxed Boolean objects, so Java picks putExtra's Serializable overload
        // instead of the boolean one; a null flag is stored as a null extra instead of failing on
        // unboxing.
        intent.putExtra("isDefaultAddress", isDefaultAddress);
        intent.putExtra("isFromFastSendPage", isFromFastSendPage);
        // sortType is put as a plain int, read by ShoppingCartActivity under the key "sortType".
        intent.putExtra("sortType", sortType);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到动态详情页
     */
    public static void openShopGuideDynamicDetail(BaseActivity context, String dynamicId, int isComment) {
        Intent intent = new Intent(context, ShopGuideDynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isComment", isComment);
        // Started for a result with request code 1, so the caller's onActivityResult must match on
        // 1 to see what the dynamic-detail screen returns.
        context.startActivityForResult(intent, 1, false);
    }

    /**
     * 处理首页的跳转（根据类型）
     */
    public static void handleHomeModelLink(BaseActivity context, BaseModel model) {
        // Dispatches on the model's numeric type. Types 0 and 4 do nothing, types 1 to 31 each
        // open one destination, and any other value falls to the update dialog. Most branches read
        // linkId as an int and convert it to a string where the target expects one.
        switch (model.getType()) {
            case 0:
            case 4://不跳转
                break;
            case 1://店铺链接
                // For a store link, the numeric linkId itself, not a URL, is handed to the
                // launcher as its string form.
                openWebUrl(context, model.getLinkId() + "");
                break;
            case 2://商品详情
                openProductDetail(context, String.valueOf(model.getLinkId()));
                break;
            case 3://H5，替换链接中的会员ID
                String url = model.getUrl();
                // For type 3 the {memberID} placeholder is replaced with the current customer id:
                // with customer 42, "page?m={memberID}" becomes "page?m=42". A null, empty or
                // placeholder-free URL is passed through unchanged, and the first argument is
                // always an empty string.
                new WebPageLauncher(context).openUrlWithIdPair("", !StringUtils2.isEmpty(url) && url.contains("{memberID}")
                        ? url.replace("{memberID}", AppSession.session.getCustomerId() + "") : url);
                break;
            case 5://网页
                openH5PageForActivity(context, model.getLinkId() + "");
                break;
            case 6://店员客群
                Intent intent = new Intent(context, WayStationActivity.class);
                //用于后续判断，是否要激活压栈后的导购站界面，刷新
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                context.startActivity(intent, false);
                break;
            case 7://门店超值网
                // Type 7 takes the store id from the guide bean in the session, whereas type 8
                // just below uses AppCache's current store id.
                openPromotionItem(context, model.getLinkId() + "", AppSession.session.getGuideBean().getStoreId());
                break;
            case 8://国家馆
                Intent chinaIntent = new Intent(context, NationalPavilionActivity.class);
                chinaIntent.putExtra("storeId",
                        String.valueOf(AppCache.getCurrentStoreId(context)));
                chinaIntent.putExtra("CountryId",
                        String.valueOf(model.getLinkId()));
                context.startActivity(chinaIntent, false);
                break;
            case 9://品牌专区
                // The guide bean's store id is parsed with Integer.parseInt, so a null or
                // non-numeric value throws NumberFormatException here.
                openBrandPrefecture(context, model.getLinkId(), Integer.parseInt(AppSession.session.getGuideBean().getStoreId()));
                break;
            case 10://邀请有奖
                // Type 10 builds the same WayStationActivity intent with the refresh extra as type
                // 6.
                Intent in = new Intent(context, WayStationActivity.class);
                //用于后续判断，是否要激活压栈后的导购站界面，刷新
                in.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                context.startActivity(in, false);
                break;
            case 11://拼团
                context.startActivity(new Intent(context, GroupOnActivity.class), false);
                break;
            case 12: //跳转分类列表页
                Intent intent2 = new Intent(context, GoodsCategoryLevelActivity.class);
                // Type 12 sends linkIdString as the first-level id with an empty second level, and
                // uses the title as the first-level name.
                intent2.putExtra("firstLevelId", model.getLinkIdString());
                intent2.putExtra("secondLevelId", "");
                intent2.putExtra("firstLevelName", model.getTitle());
                context.startActivity(intent2, false);
                break;
            case 13: //跳转二级分类(linkId类型: firstId,secondId)
                Intent intent3 = new Intent(context, GoodsCategoryLevelActivity.class);
                String link = model.getLinkIdString();
                // Type 13 expects "first,second". A link with no comma opens nothing. "5,12" opens
                // level 5 and sub-level 12. "5,12,3" returns early, and so does "5,", because
                // split drops the trailing empty part and yields one element. linkIdString must
                // not be null.
                if (link.contains(",")) {
                    String[] tmp = link.split(",");
                    if (tmp == null || tmp.length != 2) {
                        return;
                    }
                    intent3.putExtra("firstLevelId", tmp[0]);
                    intent3.putExtra("secondLevelId", tmp[1]);
                    intent3.putExtra("secondLevelName", model.getTitle());
                    context.startActivity(intent3, false);
                }
                break;
            case 14: //跳转签到
                Intent intent4 = new Intent(context, SignInActivity.class);
                // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK
                // alone.
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent4, false);
                break;
            case 15: //跳转优惠卷中心
                context.startActivity(new Intent(context, NewCouponActivity.class), false);
                break;
            case 16: //跳转积分中心
                context.startActivity(new Intent(context, IntegralParadiseActivity.class), false);
                break;
            case 17: //跳转店铺活动
                Intent intent5 = new Intent(context, ActivityNewsActivity.class);
                // Passes false for the refresh extra and uses the single-argument startActivity,
                // unlike the other branches.
                intent5.putExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
                context.startActivity(intent5);
                break;
            case 18: //满减活动
                openProFullCut(context, model.getLinkId() + "");
                break;
            case 19: //H5活动
                // The business id comes from the session's guide bean, and linkId is used as the
                // URL argument in its string form.
                openH5Page(context, AppSession.session.getGuideBean().getBusinessId(), model.getLinkId() + "");
                break;
            case 20: //跳转三级分类(linkId类型: firstId,secondId,thirdId)
                Intent intent7 = new Intent(context, GoodsCategoryLevelActivity.class);
                String categoryIds = model.getLinkIdString();
                // Type 20 expects exactly three comma-separated ids. "1,2,3" maps to first, second
                // and third levels (the third is stored as "threeLevelId"), while any other count
                // returns without launching.
                if (categoryIds.contains(",")) {
                    String[] tmp = categoryIds.split(",");
                    if (tmp == null || tmp.length != 3) {
                        return;
                    }
                    intent7.putExtra("firstLevelId", tmp[0]);
                    intent7.putExtra("secondLevelId", tmp[1]);
                    intent7.putExtra("threeLevelId", tmp[2]);
                    context.startActivity(intent7, false);
                }
                break;
            case 21: //闪电精品
                openSpeediness(context);
                break;
            case 22: //直播
                Intent intentLive = new Intent(context, LiveShowChannelListViewActivity.class);
                context.startActivity(intentLive, false);
                break;
            case 23://会员码
                // The QR and bar codes are read from AppCache before the dialog is shown. The
                // dialog's pay callback opens the scan-pay screen with the same context, and
                // whether scan pay is enabled is passed in from AppCache.
                final String memberQrcode = AppCache.getMemberQrcode();
                final String barcode = AppCache.getMemberBarcode();
                MemberCodeDialog.getInstance().showDialog(context, memberQrcode, barcode, AppCache.isOpenScanCodePay(context), new MemberCodeDialog.OnPayListener() {
                    @Override
                    public void onPayListener() {
                        openScanPay(context);
                    }
                });

                break;
            case 24://直播预告
                // A linkId of 0 means no specific broadcast, so the trailer screen opens with a
                // null LiveBean. Any other id is handed to LiveShowPlayHelper as a string and
                // refreshed.
                int liveId = model.getLinkId();
                if (liveId == 0) {
                    openLiveTrailer(context, null);
                } else {
                    LiveShowPlayHelper.create(context, liveId + "").refresh();
                }
                break;
            case 25://关键词搜索
                String keyWords = model.getContent();
                // A null or empty keyword opens nothing.
                if (!StringUtils2.isEmpty(keyWords)) {
                    openProSearch(context, keyWords);
                }
                break;
            case 26://次日达
                openNextDayService(context);
                break;
            case 27://搭配购
                openDiscountPackageById(context, model.getLinkId());
                break;
            case 28://自定义页面
                openCustomPage(context, String.valueOf(model.getLinkId()), model.getLinkValue());
                break;
            case 29://我的钱包
                // The wallet opens only when AppCache reports the flag as exactly 1; any other
                // value shows a toast saying the merchant has turned off balance payment.
                if (AppCache.getOpenWallet(context) == 1) {
                    context.startActivity(new Intent(context, MyWalletActivity.class), false);
                } else {
                    ToastUtils.show(context, "商家已关闭余额支付");
                }
                break;
            case 30://线下活动
                openOffLineActivitiesList(context);
                break;
            case 31://线下活动详情
                openOfflineActivityDetail(context, String.valueOf(model.getLinkId()));
                break;
            default://未知类型提示更新
                // Any type outside 0 to 31 shows the common update dialog, which casts the context
                // to Activity.
                showCommonUpdateDialog(context);
                break;
        }

    }

    public static void openOffLineActivitiesList(BaseActivity context) {
        Intent intent = new Intent(context, OffLineActivitiesListActivity.class);
        context.startActivity(intent, false);
    }


    public static void openNextDayService(Context context) {
        Intent intent = new Intent(context, NextDayServiceActivity.class);
        // The new-task flag is added only when the context is not an Activity at all.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openDiscountPackage(Context context, int itemId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        // The int itemId is stored as a string, so 7 becomes "7".
        intent.putExtra("itemId", itemId + "");
        context.startActivity(intent);
    }


    public static void openDiscountPackageById(Context context, int packageId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        intent.putExtra(PageNavigator.PACKAGE_ID_KEY, packageId + "");
        // This check is against BaseActivity, so a plain Activity that is not a BaseActivity also
        // gets FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }


    /**
     * 打开闪电精品
     */
    public static void openSpeediness(Context context) {
        Intent intent = new Intent(context, SpeedinessActivity.class);

        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openCustomPage(Context context, String templateId, String params) {
        Intent intent = new Intent(context, CustomPageActivity.class);
        intent.putExtra("templateId", templateId);
        // The template id and the raw link values string go under "templateId" and "linkValues";
        // handleHomeModelLink type 28 fills them from linkId and linkValue.
        intent.putExtra("linkValues", params);

        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开关键词搜索页面
     *
     * @param keyWords 关键词
     */
    public static void openProSearch(Context context, String keyWords) {
        Intent intent = null;
        // Item list show type 4 selects the takeaway search screen, and every other value selects
        // the regular product search. Both read the keyword from the "keyWord" extra.
        switch (AppCache.getItemListShowType()) {
            case 4: //外卖
                intent = new Intent(context, TakeAwayGoodsSearchActivity.class);
                break;
            default:
                intent = new Intent(context, ProSearchActivity.class);
                break;
        }

        intent.putExtra("keyWord", keyWords);
        context.startActivity(intent);
    }

    /**
     * 打开直播预告
     *
     * @param context  上下文
     * @param liveBean 直播实体bean（如果liveId为0，那么liveBean为null）
     */
    public static void openLiveTrailer(Context context, LiveBean liveBean) {
        // FLAG_ACTIVITY_NEW_TASK is added whatever the context, and a null LiveBean is passed
        // through when there is no specific broadcast.
        context.startActivity(new Intent(context, LiveTrailerActivity.class)
                .putExtra("LiveBean", liveBean)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * 打开H5Page跳转的url
     */
    public static void openH5Page(Context context, String businessId, String url) {
        // Each H5 helper creates a fresh WebPageLauncher for the call and forwards the arguments;
        // these helpers share no launcher state.
        new WebPageLauncher(context).openUrlWithKeyPair(businessId, url);
    }

    /**
     * 打开H5Page跳转的url
     */
    public static void openH5Action(Context context, String businessId, String url) {
        new WebPageLauncher(context).openUrlWithNamePair(businessId, url);
    }

    public static void openH5Link(Context context, String url) {
        new WebPageLauncher(context).openUrlWithCode(url);
    }

    /**
     * 打开满减活动页面
     */
    public static void openProFullCut(Context context, String id) {
        Intent intent = new Intent(context, ProFullCutActivity.class);
        intent.putExtra("storeId", String.valueOf(AppCache.getCurrentStoreId(context)));
        intent.putExtra("fullReduceId", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 店铺Url
     */
    public static void openWebUrl(Context context, String url) {
        new WebPageLauncher(context).openStoreUrl(url);
    }

    /**
     * 使用webview打开网页
     */
    public static void openH5PageForActivity(BaseActivity context, String url) {
        new WebPageLauncher(context).openUrl(url);
    }

    /**
     * 使用webview打开网页，并传入当前位置
     */
    public static void openH5WithLocation(BaseActivity context, String url, String price, boolean state) {
        // The current location is read from SharedPreferences key "CurrentLocation" and falls back
        // to "0,0" when nothing is stored.
        new WebPageLauncher(context).openUrlWithFlag(url, price, SpUtils.getString(context, "CurrentLocation", "0,0"), state);
    }

    /**
     * 使用webview打开页面
     */
    public static void openH5Document(BaseActivity context, String documentId) {
        new WebPageLauncher(context).openUrlByCode(documentId);
    }

    public static void openH5Route(BaseActivity context, String key, String businessId) {
        // Argument order flips here: businessId is passed first and key second, the reverse of
        // this method's own parameter list.
        new WebPageLauncher(context).openUrlWithTwoArgs(businessId, key);
    }

    public static void openH5Resource(BaseActivity context, String key, String businessId) {
        new WebPageLauncher(context).openUrlWithPair(businessId, key);
    }

    public static void openH5Bridge(BaseActivity context, String key, String businessId) {
        new WebPageLauncher(context).openUrlWithPairAlt(businessId, key);
    }

    public static void openH5Script(BaseActivity context, String key, String businessId) {
        // Unlike the three helpers above, this one passes key before businessId, so swapping them
        // here would send each value to the other slot.
        new WebPageLauncher(context).openUrlWithCodePair(key, businessId);
    }


    /**
     * 打开支付页面
     */
    public static void openPayPage(BaseActivity context, OrderBean orderBean) {
        Intent intent = new Intent(context, PayActivity.class);
        // Only the order bean is sent; openPayWithOrder below also sets the page type and the
        // order-list flag.
        intent.putExtra("model_order", orderBean);
        context.startActivity(intent, false);
    }


    /**
     * 打开退款订单详情页
     */
    public static void openRefundOrderDetail(Context context, String moneyId) {
        Intent intent = new Intent();
        // BaseActivity contexts get no flag here; any other context, including a plain Activity,
        // gets FLAG_ACTIVITY_NEW_TASK. Adding the flag before setClass does not change the result.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("money_id", moneyId);
        intent.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开退款订单详情页（可指定返回退款列表）
     */
    public static void openRefundOrderDetailWithList(Context context, String moneyId, boolean openList) {
        Intent intent = new Intent();
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("money_id", moneyId);
        // OPEN_REFUND_LIST is handed to the refund detail screen alongside the money id.
        intent.putExtra("OPEN_REFUND_LIST", openList);
        intent.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开订单详情页
     */
    public static void openOrderDetail(Context context, String orderId, String orderNo) {
        Intent intent = new Intent();
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only the order id is put on the intent.
        intent.putExtra("order_id", orderId);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开订单详情页（可指定返回订单列表）
     */
    public static void openOrderDetailWithList(Context context, String orderId, boolean openORderList) {
        Intent intent = new Intent();
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("order_id", orderId);
        // ACTION_OPEN_ORDER_LIST is handed to the order detail screen alongside the order id.
        intent.putExtra("ACTION_OPEN_ORDER_LIST", openORderList);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开支付成功页面
     */
    public static void openPaySucceed(Context context, String orderNo, int pageType) {
        Intent intent = new Intent();
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
        intent.putExtra("pageType", pageType);
        intent.setClass(context, PaySucceedActivity.class);
        // No flag is added, so this launch relies on whatever the context's own startActivity
        // does.
        context.startActivity(intent);
    }


    public static void openPaySucceedDelayed(final Context context, String orderNo, int pageType, final boolean isFromH5) {
        final Intent intent = new Intent();
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
        intent.putExtra("pageType", pageType);
        intent.putExtra("EXTRA_FROM_H5", isFromH5);
        intent.setClass(context, PaySucceedActivity.class);
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, usually the main thread. The captured context starts the success screen
        // 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        }, 500);
    }

    /**
     * 跳转支付页面
     */
    public static void openPayWithOrder(Context context, OrderBean order) {
        Intent intent = new Intent();
        intent.putExtra("model_order", order);
        // The page type is fixed to 1 and IS_ORDERLIST_INTO_PAY to 0 for this pay entry.
        intent.putExtra("ORDER_PAY_PARAM_PAGETYPE", 1);
        intent.putExtra("IS_ORDERLIST_INTO_PAY", 0);
        intent.setClass(context, PayActivity.class);
        context.startActivity(intent);
    }

    /**
     * 申请退款 / 退货
     */
    public static void openRefundApply(BaseActivity context, int type, String moneyId, boolean isFromPayFail, boolean animate) {
        Intent intent = new Intent(context, RefundOrderApplyActivity.class);
        intent.putExtra("REFUND_APPLY_TYPE", type);
        intent.putExtra("money_id", moneyId);
        intent.putExtra("FROM_PAY_FAIL", isFromPayFail);
        // The caller's animate flag is passed straight to BaseActivity.startActivity.
        context.startActivity(intent, animate);
    }

    public static void openRefundApplyDefault(BaseActivity context, int type, String moneyId, boolean animate) {
        // Defaults isFromPayFail to false.
        openRefundApply(context, type, moneyId, false, animate);
    }

    /**
     * 申请退款 (不能挑选商品)
     */
    public static void openRefundApplyWithOrder(BaseActivity context, int type, OrderBean order) {
        Intent intent = new Intent();
        intent.putExtra("REFUND_APPLY_TYPE", type);
        intent.putExtra("model_order", order);
        intent.setClass(context, RefundOrderApplyActivity.class);
        context.startActivity(intent, false);
    }


    /**
     * 申请退款（挑选商品）
     */
    public static void openRefundGoodsSelection(BaseActivity context, RefundGoodsSelectionBean selectionBean, OrderBean order) {
        Intent intent = new Intent();
        // The goods-selection variant always uses refund apply type 0 and adds the selection bean.
        intent.putExtra("REFUND_APPLY_TYPE", 0);
        intent.putExtra("EXTRA_REFUND_GOODS_SELECTION", selectionBean);
        intent.putExtra("model_order", order);
        intent.setClass(context, RefundOrderApplyActivity.class);
        context.startActivity(intent, false);
    }


    /**
     * 取消退款单  -》申请取消退款单
     */
    public static void openRefundCancelApply(BaseActivity context, int cancelApplyType, OrderBean orderBean) {
        Intent intent = new Intent();
        // The cancel type chooses what the cancel-apply page shows, and the order travels as
        // "model_order".
        intent.putExtra("CANCEL_APPLY_PAGE_TYPE", cancelApplyType);
        intent.putExtra("model_order", orderBean);
        intent.setClass(context, RefundCancelApplyActivity.class);
        context.startActivity(intent, false);
    }

    /**
     * 取消退款单 -》取消退款详情
     */
    public static void openRefundCancelDetail(BaseActivity context, String moneyId) {
        Intent intent = new Intent();
        intent.putExtra("money_id", moneyId);
        intent.setClass(context, RefundCancelDetatilActivity.class);
        context.startActivity(intent, false);
    }

    /**
     * 打开品牌专区
     */
    public static void openBrandPrefecture(Context context, int brandId, int storeId) {
        Intent intent = new Intent();
        // Brand and store ids travel as ints; the home-page dispatcher supplies the store id after
        // parsing it from the session.
        intent.putExtra("CURRENT_BRAND_ID", brandId);
        intent.putExtra("CURRENT_BRAND_STOREID", storeId);
        intent.setClass(context, BrandPrefectureRcyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开订单列表
     */
    public static void openOrders(BaseActivity context, int tabState) {
        Intent intent = new Intent(context, OrdersActivity.class);
        // The tab id is passed straight through as an int for the order list.
        intent.putExtra("EXTRA_ORDER_TAB_ID", tabState);
        context.startActivity(intent, false);
    }


    public static void openProEvaluation(BaseActivity context, int proId) {
        Intent intent = new Intent(context, ProEvalutionListActivity.class);
        // The product id is passed straight through as an int under EXTRA_PRO_ID.
        intent.putExtra("EXTRA_PRO_ID", proId);
        context.startActivity(intent, false);
    }

    /**
     * 打开门店超值网
     */
    public static void openPromotionItem(Context context, String promotionId, String storeId) {
        Intent intent = new Intent(context, PromotionItemActivity.class);
        intent.putExtra("promotionId", promotionId);
        // storeId is passed as given; the home-page dispatcher supplies the guide bean's store id
        // here.
        intent.putExtra("storeId", storeId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开不同拼团详情
     */
    public static void openGroupOnDetailByType(Context context, String group_on_item_id, int type) {
        // A type of 1 opens the invitation view and any other value does not; in both cases the
        // viewer is treated as the current user.
        openGroupOnDetailWithRole(context, group_on_item_id, type == 1, true);
    }


    /**
     * 打开不同角色的拼团详情
     */
    public static void openGroupOnDetailInvite(Context context, String group_on_item_id, boolean isInvititation) {
        openGroupOnDetailWithRole(context, group_on_item_id, isInvititation, true);
    }

    /**
     * 打开不同角色的拼团详情
     */
    public static void openGroupOnDetailWithRole(Context context, String group_on_id, boolean isInvitation, boolean myself) {
        // Invitation mode is forced off unless myself is true, so an "others" role never opens as
        // an invitation.
        if (!myself) {
            isInvitation = false;
        }
        Intent intent = new Intent(context, GroupOnDetailActivity.class);
        intent.putExtra("groupOnItemId", group_on_id);
        intent.putExtra("isInvitation", isInvitation);
        // Both roles carry the current customer id; only the tag "myself" or "others" differs.
        intent.putExtra("role", myself
                ? new GroupOnDetailActivity.Role(AppSession.session.getCustomerId() + "",
                "myself")
                : new GroupOnDetailActivity.Role(AppSession.session.getCustomerId() + "",
                "others"));

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSupplierZone(Context context, String supplierId, String storeId) {
        Intent intent = new Intent(context, SupplierZoneActivity.class);
        // Both ids are converted with NumberUtils.toInt before being put, so SupplierZoneActivity
        // reads them as int extras.
        intent.putExtra("SUPPLIER_ID",
                NumberUtils.toInt(supplierId));
        intent.putExtra("CURRENT_STORE_ID",
                NumberUtils.toInt(storeId));
        context.startActivity(intent);
    }

    /**
     * @param groupOnId:拼团ID
     * @param residueGroupCount:还差多少人
     * @param residueCountDown：时间
     * @param map:拼团参数
     * @param storeName:店铺名称
     * @param pictureUrl:拼团图片
     */
    public static void shareGroupOn(Activity context, String groupOnId, String residueGroupCount, String residueCountDown, String map, String storeName, String pictureUrl) {
        // With 2 people still needed and store name "Shop", the title becomes "【还差2人】Shop".
        String shareTitle = "【还差" + residueGroupCount + "人】" + storeName;
        // The group detail link is built from the H5 base URL, the session's business id and the
        // group id, then extended with share parameters by AgentUrlHelper.
        String memberUrl = String.format("%s/easyPromotionGroupDetail?tmallShopId=%s&groupBuyingSponDetailId=%s",
                AppSession.getH5Url(),
                AppSession.session.getGuideBean().getBusinessId(),
                groupOnId);

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(shareTitle);
        shareContent.setImageUrl(pictureUrl);
        shareContent.setContent("快来加入拼团行动，更多拼团特惠商品邀您与好友共享~");
        shareContent.setUrl(AgentUrlHelper.appendShareParams(memberUrl));
        ShareEngineConfig engineConfig = new ShareEngineConfig();
        engineConfig.setScanTip("扫码查看更多商品信息");
        shareContent.setEngineConfig(engineConfig);

        ShareView shareView = new ShareView(context);
        // The share card shows how many people are still needed and the countdown text. The
        // platform list comes from ShareHelper for this content, and no share listener is given.
        shareView.setGroupInfo(residueGroupCount, residueCountDown);
        ShareManager.getInstance().share(context, shareContent, ShareHelper.getPlatforms(shareContent), shareView, null);

    }

    /**
     * 打开直播
     *
     * @param liveId 直播id
     */
    void showLiveShowPlay(Activity context, String liveId) {
        // Instance method, not static, so it needs a PageNavigator instance; it asks
        // LiveShowPlayPresenter to refresh the broadcast with this id.
        new LiveShowPlayPresenter(context).refreshLive(liveId);
    }

    /**
     * 设置角标
     *
     * @param textBadge 标记控件
     * @param countStr  计数
     */
    public static void setBadgeText(TextView textBadge, String countStr) {
        // A null TextView is ignored. A count that formats to empty text hides the badge as
        // INVISIBLE, which keeps its layout space; otherwise the red background and text are set
        // and it is shown.
        if (textBadge != null) {
            int count = NumberUtils.toInt(countStr);
            String badgeText = formatBadgeCount(count);
            if (!StringUtils2.isEmpty(badgeText)) {
                textBadge.setBackgroundResource(R.drawable.bg_red_corner_gradient);
                textBadge.setText(badgeText);
                textBadge.setVisibility(View.VISIBLE);
            } else {
                textBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    private static String formatBadgeCount(int cnt) {
        // Counts of 0 or less give an empty string. Counts from 1 up to AppConstants.BADGE_MAX
        // give the digits, so 5 becomes "5". Anything above BADGE_MAX gives BADGE_MAX_TEXT.
        return cnt <= 0 ? "" : (cnt > 0 && cnt <= AppConstants.BADGE_MAX ? cnt + "" : AppConstants.BADGE_MAX_TEXT);
    }

    static void showCommonUpdateDialog(Context context) {
        // Casts to Activity, so a non-Activity context throws ClassCastException.
        new CommonUpdateDialog((Activity) context).show();
    }

    public static void openScanPay(Context context) {
        // Casts to BaseActivity, so any other context throws ClassCastException.
        Intent intent = new Intent(context, CodeForScanPayActivity.class);
        ((BaseActivity) context).startActivity(intent, false);
    }

    /**
     * 根据RecyclerView的滚动位置显示或隐藏回到顶部按钮
     */

    public static void bindRecyclerScrollTop(RecyclerView recyclerView, final ImageView scrollTop, final GridLayoutManager layoutManager){
        // Visibility is checked only when the scroll state changes, not on every scrolled frame.
        // The layout manager passed in should be the one attached to this RecyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int visibleItemCount = layoutManager.getChildCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Shows the button when more than 4 children are laid out and the first visible
                // position is past 0.
                if (visibleItemCount > 4 && firstVisibleItem > 0) {
                    scrollTop.setVisibility(View.VISIBLE);
                }
                // Runs after the show check, so hiding wins. With first position 1 and 6 children
                // the button is set visible and then gone; at position 5 it stays visible. An
                // empty list reports -1 and is hidden too.
                if (firstVisibleItem < 3) {
                    scrollTop.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    /**
     * 列表滚动超过400dp时显示回到顶部按钮
     */
    public static void bindListScrollTop(PullToRefreshAdapterViewBase listView,
                                         final ImageView scrollTop){
        listView.setOnScrollListener(new AbsListView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The estimated scroll offset in pixels is compared with 400dp converted for the
                // screen density. The button only switches between GONE and VISIBLE, so a button
                // that is INVISIBLE is left as it is.
                if (getListScrollOffset(view) > DensityUtils.dip2px(view.getContext(), ((float) 400))) {
                    if (scrollTop.getVisibility() == View.GONE) {
                        scrollTop.setVisibility(View.VISIBLE);
                    }
                } else if (scrollTop.getVisibility() == View.VISIBLE) {
                    scrollTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 列表滚动超过250dp时显示标题，超过400dp时再显示回到顶部按钮
     */
    public static void bindListScrollTopWithTitle(PullToRefreshAdapterViewBase listView,
                                                  final TextView tvTitle,
                                                  final ImageView scrollTop){
        listView.setOnScrollListener(new AbsListView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Three bands of scroll offset: beyond 400dp both the title and the button show;
                // between 250dp and 400dp only the title shows; at 250dp or less both hide. At
                // density 2, an offset of 600px falls in the middle band.
                if (getListScrollOffset(view) > DensityUtils.dip2px(view.getContext(), ((float) 400))) {
                    if (scrollTop.getVisibility() == View.GONE) {
                        scrollTop.setVisibility(View.VISIBLE);
                    }
                    if(tvTitle.getVisibility() == View.GONE){
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else if(getListScrollOffset(view) > DensityUtils.dip2px(view.getContext(), ((float) 250))){
                        // In the middle band the button is hidden again, so scrolling back from
                        // above 400dp keeps the title but removes the button.
                        if (scrollTop.getVisibility() == View.VISIBLE) {
                            scrollTop.setVisibility(View.GONE);
                        }
                        if(tvTitle.getVisibility() == View.GONE){
                            tvTitle.setVisibility(View.VISIBLE);
                        }
                } else {
                    if(tvTitle.getVisibility() == View.VISIBLE){
                        tvTitle.setVisibility(View.GONE);
                    }
                    if (scrollTop.getVisibility() == View.VISIBLE) {
                        scrollTop.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Estimates the list's scroll offset in pixels, assuming every row has the same height as the
     * first visible child. Example: first visible position 3, child height 200 and top -50 give 50
     * + 600 = 650. An empty list, with no child at index 0, returns 0.
     */
    public static int getListScrollOffset(AbsListView absListView) {
        View c = absListView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        return ((-c.getTop()) + (firstVisiblePosition * c.getHeight()));
    }

}
