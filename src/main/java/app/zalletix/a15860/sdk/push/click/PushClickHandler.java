/*
 * Turns a tapped Umeng push notification into a screen launch. The click callback reads the
 * "extra" object from the raw message. It then picks a destination from the noti_type value or
 * from the first recognised noti_* key in a fixed priority order, and starts it with an explicit
 * Intent or through PageNavigator and WebPageLauncher. Two private helpers build the intents for
 * goods categories and voucher details, using the Context captured by the constructor rather than
 * the one passed to the callback. A JSONException from a missing or malformed field is caught and
 * printed, so that message opens nothing further.
 */
package app.zalletix.a15860.sdk.push.click;

import android.content.Context;
import android.content.Intent;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.MainActivity;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.a15860.view.coupon.VoucherDetailNewActivity;
import app.zalletix.a15860.view.groupOn.GroupOnActivity;
import app.zalletix.client.view.integral.IntegralDetailActivity;
import app.zalletix.client.view.integral.SignInActivity;
import app.zalletix.client.view.liveShow.LiveShowChannelListViewActivity;
import app.zalletix.a15860.view.login.WelcomeActivity;
import app.zalletix.a15860.view.message.MyMsgDetailActivity;
import app.zalletix.client.view.offlineActivities.MyOfflineActivityDetailActivity;
import app.zalletix.client.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.a15860.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.client.view.product.productList.NationalPavilionActivity;
import app.zalletix.a15860.view.product.productList.goodsCategoryLevel.GoodsCategoryLevelActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.log.Logger;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the custom-action callback is overridden here; every other click behaviour is inherited
 * unchanged from UmengNotificationClickHandler.
 */
public class PushClickHandler extends UmengNotificationClickHandler {
    /**
     * Read only by openGoodsCategory and openVoucherDetail, because dealWithCustomAction's own
     * context parameter shadows this field.
     */
    private Context context;

    public PushClickHandler(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Routing is three independent checks on noti_type followed by one else-if chain. A
     * "sendCoupon" or "couponExipre" message can start MainActivity or NewCouponActivity and then
     * still launch a second screen if a later key is also present. Within the chain the first
     * match wins: a payload carrying both noti_sysMessage and noti_sendCoupon opens only the
     * message detail.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage message) {
        JSONObject jsonObject = message.getRaw();
        // Logs the whole raw payload before any parsing, so a message that later fails to parse
        // still leaves a trace.
        Logger.log("消息推送2", jsonObject.toString());
        try {
            // getJSONObject throws when "extra" is absent or not an object, and the catch at the
            // end then stops handling with nothing launched. The variable is reassigned, so every
            // later lookup reads from "extra", not from the top-level message.
            jsonObject = jsonObject.getJSONObject("extra");
            //自定义类型
            String noti_type = jsonObject.optString("noti_type"); //推送类型

            if (noti_type != null && "sendCoupon".equals(noti_type)) {
                Intent intent = new Intent();
                // Each Intent built in this class carries FLAG_ACTIVITY_NEW_TASK because the
                // context need not be an Activity, and Android rejects startActivity from a
                // non-Activity context without that flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
            }

            if (noti_type != null && "couponExipre".equals(noti_type)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
            }
//签到提醒
            if (noti_type !=null && "signTips".equals(noti_type)){
                Intent intent = new Intent(context,SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            //热门活动推送，跳转到活动详情页面
            //活动ID
            else if (!StringUtils2.isEmpty(jsonObject.optString("noti_hotActiveInfo"))) {
                String messageID = jsonObject.getString("noti_hotActiveInfo");
                new WebPageLauncher(context).openUrl(messageID);
            }
            //自定义推送，打开H5页面
            else if (!StringUtils2.isEmpty(jsonObject.optString("noti_customUrl"))) {
                String messageID = jsonObject.getString("noti_customUrl");
                // The value must hold two parts joined by "!@#". Part 1 is passed first and part 0
                // second, e.g. "a!@#b" calls openUrl("b", "a"). A value without the separator
                // is opened as a plain URL.
                String[] urlParts = messageID.split("!@#");
                // Only the first two parts are used: "a!@#b!@#c" splits into three parts and still
                // calls openUrlWithIdPair("b", "a").
                if (urlParts.length > 1) {
                    new WebPageLauncher(context)
                            .openUrlWithIdPair(urlParts[1], urlParts[0]);
                } else {
                    new WebPageLauncher(context).openUrl(messageID);
                }
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_sysMessage"))) {//消息推送
                String messageID = jsonObject.getString("noti_sysMessage");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id goes through NumberUtils.toInt and is turned back into a string, so the
                // detail screen receives "messageId" as a String holding the integer form, not the
                // raw text.
                intent.putExtra("messageId", "" + NumberUtils.toInt(messageID));
                intent.setClass(context, MyMsgDetailActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_sendCoupon"))) {//优惠券推送
                // optInt reads the value as a number, which is sent as the int "CouponType" extra
                // so the coupon screen opens on that type.
                int type = jsonObject.optInt("noti_sendCoupon");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CouponType", type);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_sendGoods"))) {//订单发货推送
                // Expects exactly two comma-separated fields, e.g. "123,1" passes "123" and "1".
                // With no comma, "0" is passed as the second field.
                String[] param = jsonObject.optString("noti_sendGoods").split(",");
                // Fields beyond the second are dropped: "123,1,9" still passes only "123" and "1".
                PageNavigator.openOrderDetail(context, param[0], param.length > 1 ? param[1] : "0");
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_returnGoods"))) {//退货审核通过
                String returnGoodsId = jsonObject.optString("noti_returnGoods");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isPush",true);
                intent.putExtra("return_goods_id", returnGoodsId);
                intent.setClass(context, RefundGoodsOrderDetailsActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_refundMoney"))) {//退款审核通过
                PageNavigator.openRefundOrderDetail(context, jsonObject.optString("noti_refundMoney"));
            }else if (!StringUtils2.isEmpty(noti_type) && "getIntegral".equals(noti_type)){
                //获得积分
                Intent intent = new Intent();
                // Reached only when no earlier key in the chain had a value, so a payload that
                // also carries noti_sysMessage opens the message detail instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context,IntegralDetailActivity.class);
                context.startActivity(intent);
            }else if (!StringUtils2.isEmpty(noti_type) && "birthday".equals(noti_type)){
                //生日优惠
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_walfareCoupon"))) {//福利券推送
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Unlike the noti_sendCoupon branch, the type is fixed at 5, the code the welfare
                // voucher branches pass to openVoucherDetail; the payload value is only tested for
                // being non-empty.
                intent.putExtra("CouponType", 5);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_orderPickedUp"))) {//门店自提推送
                PageNavigator.openOrderDetail(context, jsonObject.optString("noti_orderPickedUp"),"0");
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_cashCoupon"))) { //【现金券】
                // The eight voucher keys share openVoucherDetail and differ only in the type code.
                // Cash keys pass 1, discount 3, gift 4 and welfare 5, and each expiry-reminder key
                // uses the same code as its plain counterpart.
                openVoucherDetail(jsonObject.optString("noti_cashCoupon"), 1);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_disCountCoupon"))) {    //【折扣券】
                openVoucherDetail(jsonObject.optString("noti_disCountCoupon"), 3);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_giftCoupon"))) {        //【礼品券】
                openVoucherDetail(jsonObject.optString("noti_giftCoupon"), 4);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_welfareCoupon"))) { //【福利券】
                openVoucherDetail(jsonObject.optString("noti_welfareCoupon"), 5);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_expireCashCoupon"))) { //【现金券】：过期提醒
                openVoucherDetail(jsonObject.optString("noti_expireCashCoupon"), 1);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_expireDisCountCoupon"))) { // 【折扣券】
                openVoucherDetail(jsonObject.optString("noti_expireDisCountCoupon"), 3);
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_expireGiftCoupon"))) { //  【礼品券】
                openVoucherDetail(jsonObject.optString("noti_expireGiftCoupon"), 4);
            }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_expireWelfareCoupon"))) { //  【福利券】
                openVoucherDetail(jsonObject.optString("noti_expireWelfareCoupon"), 5);
            }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_failGroupActivity"))) { //  拼团失败
                // Failed group buys open the group-on detail with type 3, while successful ones in
                // the next branch open the order detail with "0" as the second argument, as the
                // pickup branch does.
                PageNavigator.openGroupOnDetailByType(context, jsonObject.optString("noti_failGroupActivity"),3);
            }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_successGroupActivity"))) { // 拼团成功
                PageNavigator.openOrderDetail(context, jsonObject.optString("noti_successGroupActivity"),"0");
            }else if (jsonObject.toString().contains("noti_allCustomer")){ //启动页
                // WelcomeActivity starts only when the value is empty and App reports the app as
                // not started; otherwise the tap ends here.
                if (StringUtils2.isEmpty(jsonObject.optString("noti_allCustomer"))&& !App.getContext().isAppStart()){
                    Intent intent = new Intent(context, WelcomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }else if (jsonObject.toString().contains("noti_msgHome")){ //首页
                if (StringUtils2.isEmpty(jsonObject.optString("noti_msgHome"))){
                    Intent intent = new Intent(context,MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_msgBrandZone"))) {//品牌专区

                String brandImgUrl = jsonObject.getString("noti_msgBrandZone");
                // Both the payload value and the session's shop id go through NumberUtils.toInt
                // before being passed to openBrandPrefecture.
                PageNavigator.openBrandPrefecture(context, NumberUtils.toInt(brandImgUrl), NumberUtils.toInt(AppSession.session.getShopId()));
            } else if (!StringUtils2.isEmpty(jsonObject.optString("noti_msgNationHall"))) {//国家馆
                String countryId = jsonObject.getString("noti_msgNationHall");
                Intent intent = new Intent(context, NationalPavilionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // storeId is the current store id from AppCache converted to a String, while
                // CountryId is the payload value as read.
                intent.putExtra("storeId",String.valueOf(AppCache.getCurrentStoreId(context)));
                intent.putExtra("CountryId",countryId);
                context.startActivity(intent);
            }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_msgPromotion"))) {//主题活动
                // The store id comes from the guide bean of the current AppSession, so this branch
                // needs AppSession.session and its guide bean to be set.
                PageNavigator.openPromotionItem(context, jsonObject.getString("noti_msgPromotion"), AppSession.session.getGuideBean().getStoreId());
            }else if (jsonObject.toString().contains("noti_msgGroup")){//拼团首页
                Intent intent = new Intent(context,GroupOnActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if (jsonObject.toString().contains("noti_msgItemDetail")&&!StringUtils2.isEmpty(jsonObject.optString("noti_msgItemDetail"))){//商品详情
                PageNavigator.openProductDetailFromContext(context, jsonObject.getString("noti_msgItemDetail"));
            }else {
                // The article check is a separate if, not part of the chain below. A payload with
                // an article id can therefore open the web page and also one of the category, live
                // or activity screens.
                if (jsonObject.toString().contains("noti_msgArticleDetail")&&!StringUtils2.isEmpty(jsonObject.optString("noti_msgArticleDetail"))) {//文章详情
                    String articleId = jsonObject.getString("noti_msgArticleDetail");
                    PageNavigator.openWebUrl(context, ""+articleId);
                }
                //分类相关
                if (jsonObject.toString().contains("noti_msgFirstCategory") && !StringUtils2.isEmpty(jsonObject.optString("noti_msgFirstCategory"))){ //一级分类
                    String getObj = jsonObject.getString("noti_msgFirstCategory");
                    JSONObject mJsonObject = new JSONObject(getObj);
                    openGoodsCategory(mJsonObject,1);
                }else if (jsonObject.toString().contains("noti_msgSecondCategory") && !StringUtils2.isEmpty(jsonObject.optString("noti_msgSecondCategory"))){//二级分类
                    String getObj = jsonObject.getString("noti_msgSecondCategory");
                    JSONObject mJsonObject = new JSONObject(getObj);
                    openGoodsCategory(mJsonObject,2);
                }else if (jsonObject.toString().contains("noti_msgThirdCategory") && !StringUtils2.isEmpty(jsonObject.optString("noti_msgThirdCategory"))){//三级分类
                    String getObj = jsonObject.getString("noti_msgThirdCategory");
                    JSONObject mJsonObject = new JSONObject(getObj);
                    openGoodsCategory(mJsonObject,3);
                }else if (jsonObject.toString().contains("noti_msgLiveTrailer") && !StringUtils2.isEmpty(jsonObject.optString("noti_msgLiveTrailer"))) {//直播频道
                    String channelId = jsonObject.optString("noti_msgLiveTrailer");
                    context.startActivity(new Intent(context, LiveShowChannelListViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (jsonObject.toString().contains("noti_quickDelivery")){ //同城急送列表
                    PageNavigator.openSpeediness(context);
                }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_package"))){ //包赚列表
                    // The package id goes through NumberUtils.toInt before
                    // openDiscountPackageById.
                    PageNavigator.openDiscountPackageById(context, NumberUtils.toInt(jsonObject.getString("noti_package")));
                }else if (jsonObject.toString().contains("noti_nextDayService")){//次日达服务
                    PageNavigator.openNextDayService(context);
                }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_fullReduce"))){ //满减活动
                    PageNavigator.openProFullCut(context, jsonObject.optString("noti_fullReduce"));
                }else if (jsonObject.toString().contains("noti_customPage")){//装修页面
                    // The page value is passed as read, with an empty string as the third
                    // argument.
                    PageNavigator.openCustomPage(context,jsonObject.optString("noti_customPage"),"");
                }else if (jsonObject.toString().contains("noti_activityList")){//线下活动列表
                    context.startActivity(new Intent(context,OffLineActivitiesListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_activityDetail"))){//线下活动详情
                    PageNavigator.openOfflineActivityDetail(context, jsonObject.getString("noti_activityDetail"));
                }else if (!StringUtils2.isEmpty(jsonObject.optString("noti_customerActivityDetail"))){//我的线下活动详情
                    Intent intent = new Intent(context,MyOfflineActivityDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ACTIVITY_DETAIL_ID",jsonObject.getString("noti_customerActivityDetail"));
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 进入商品分类一下级分类界面
     */
    private void openGoodsCategory(JSONObject json,int selectLevel) {
        // "CategoryInfo" is read as text and parsed again, so the payload nests JSON text inside
        // the JSON text of the category value.
        try {
            String  CategoryInfo  = json.getString("CategoryInfo");
            JSONObject mjson = new JSONObject(CategoryInfo);
            // FirstCategoryId and FirstCategoryName are required and throw if missing, which ends
            // in the catch below with no screen opened. The second and third ids default to "0"
            // and the second name to an empty string.
            String firstId  = mjson.getString("FirstCategoryId");
            String  secondLevelId = mjson.optString("SecondCategoryId","0");
            String  firstLevelName  = mjson.getString("FirstCategoryName");
            String  secondLevelName   = mjson.optString("SecondCategoryName");
            String  threeLevelId = mjson.optString("ThirdCategoryId","0");
            Intent intent = new Intent(context, GoodsCategoryLevelActivity.class);
            intent.putExtra("firstLevelId", firstId);
            intent.putExtra("secondLevelId", secondLevelId);
            // firstLevelId and secondLevelId are always sent, and the level adds one more extra:
            // level 1 the first name, level 2 the second name, level 3 the third id. Level 3 with
            // no ThirdCategoryId sends threeLevelId "0"; any other level adds nothing.
            switch (selectLevel) {
                case 1:
                    intent.putExtra("firstLevelName", firstLevelName);
                    break;
                case 2:
                    intent.putExtra("secondLevelName", secondLevelName);
                    break;
                case 3:
                    intent.putExtra("threeLevelId", threeLevelId);
                    break;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 跳转到优惠券详情
     */
    private void openVoucherDetail(String recordId, int couponType) {
        Intent intent = new Intent();
        // setFlags replaces all flags with NEW_TASK alone; since the Intent is fresh, the result
        // matches the addFlags calls elsewhere.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, VoucherDetailNewActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("CouponType", couponType);
        // couponCode is always an empty string; only recordId and the type code come from the
        // payload.
        intent.putExtra("couponCode", "");
        this.context.startActivity(intent);
    }


}
