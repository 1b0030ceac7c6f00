/*
 * Builds the app's requests to its server and hands them to one shared RequestClient. Each public
 * method packs its arguments into a JSONObject (a Map in a few cases) under the server's field
 * names and posts it with a method name such as "EasySupport.GetItemInfo" to AppSession.apiUrl;
 * four live-stream calls post instead to AppSession.liveUrl plus a path. Results come back only
 * through the LoadingListener or ResponseHandler passed in, and apart from getInstance and
 * getSampleGoodsList every public method returns void. Signed calls run request.sign on the object
 * before adding some free-text or id-list fields, then use postSigned instead of post. A failed
 * put is printed and swallowed, so in every method but bindNickAndMobile the request is still sent
 * with whatever fields were put before the failure.
 */
package app.zalletix.a15860.api;

import android.os.Build;

import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.customer.CityBean;
import app.zalletix.a15860.model.javabean.customer.ProvinceBean;
import app.zalletix.client.model.javabean.order.RefundAccountBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.client.utils.AppCache;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.device.DeviceUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.RequestClient;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EasySupportApi {

    /**
     * Stays null until the first getInstance call creates it; after that every getInstance call
     * returns this same object and so the same RequestClient.
     */
    private static EasySupportApi instance = null;

    /**
     * The single client that every method in this class posts through; it is built once per
     * EasySupportApi in the constructor, so cancelRequest only reaches requests issued through
     * this instance's client.
     */
    private RequestClient request;

    /**
     * Collects the App context, a unique id from DeviceUtils and the context's
     * deviceUniqueIndentify, and passes all three to RequestClient. The constructor is public, so
     * a direct new EasySupportApi() gets its own RequestClient separate from the one behind
     * getInstance.
     */
    public EasySupportApi() {
        App context = App.getContext();
        DeviceUtils deviceUtils = new DeviceUtils();
        String ucId = deviceUtils.getUniqueId(App.getContext());
        String modelId = App.getContext().deviceUniqueIndentify;
        request = new RequestClient(context, ucId, modelId);
        // Never runs; only keeps a reference to the hotfix framework's class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static EasySupportApi getInstance() {
        if (instance == null) {
            synchronized (EasySupportApi.class) {
                if (instance == null) {
                    instance = new EasySupportApi();
                }
            }
        }
        return instance;
    }

    /**
     * 取消网络请求
     *
     * @param context 上下文
     */
    public void cancelRequest(Object context) {
        // Delegates straight to RequestClient.cancel with the caller's object; this class keeps no
        // record of its own pending requests, so matching that object to requests is left entirely
        // to the client.
        request.cancel(context);
    }

    /**
     * 更新个人主页
     */
    public void getUpdateCustomerHome(int customerId, String businessId, int guider, double longitude, double latitude, LoadingListener listener) {
        // Posts CustomerId, BusinessId and GuiderId plus coordinates to
        // EasySupport.GetUpdateCustomerHome. The coordinates follow the 0,0 rule used across this
        // class: empty strings replace them only when both are exactly zero.
        JSONObject json = new JSONObject();
        try {
            json.put("BusinessId", businessId);
            json.put("CustomerId", customerId);
            json.put("GuiderId", guider);
            // Both must be zero for the blank case; for example longitude 0 with latitude 30.5
            // sends the numbers 0 and 30.5. A NaN coordinate makes JSONObject.put throw
            // JSONException, which is printed, and the request goes out without the remaining
            // coordinate fields.
            if (longitude == 0 && latitude == 0) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetUpdateCustomerHome", json, listener);
    }

    /**
     * 获取个人主页
     */
    public void getCustomerHome(String customerId, String templateId, String longitude, String latitude, String mobileSystem, int pageIndex, int pageSize, ResponseHandler handler) {
        // Sends the paged home-page request with the coordinates as strings, mobileSystem under
        // the key Version and the template id. longitude and latitude must be non-null: equals on
        // a null longitude throws NullPointerException, which the JSONException handler does not
        // catch, so the method exits before any request is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            // String form of the 0,0 rule: only the exact text "0" for both counts as no location,
            // so "0.0" and "0" are sent as given.
            if (longitude.equals("0") && latitude.equals("0")) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }
            json.put("Version", mobileSystem);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("TemplateId", templateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerHome", json, handler);
    }

    /**
     * 获取新版主页标识
     */
    public void getIsNewHome(int customerId, ResponseHandler handler) {

        // Sends only CustomerId; the answer to EasySupport.GetIsNewHome arrives through the
        // ResponseHandler.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetIsNewHome", json, handler);
    }

    /**
     * 获取导购资料页数据
     */
    public void getNewGuiderInfo(int customerId, int guiderId, int pageIndex, LoadingListener listener) {
        // Page size is fixed at 20 here, so callers choose only pageIndex; customerId and guiderId
        // are both sent so the server knows the viewer and the guider being viewed.
        JSONObject json = new JSONObject();
        try {
            json.put("GuiderId", guiderId);
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNewGuiderInfo", json, listener);
    }

    /**
     * 获取用户动态墙信息
     */
    public void getGuiderAlbumList(int customerId, int guiderId, int pageIndex, LoadingListener listener) {
        // Same four fields and fixed page size of 20 as getNewGuiderInfo, but posted to
        // EasySupport.GetGuiderAlbumList.
        JSONObject json = new JSONObject();
        try {
            json.put("GuiderId", guiderId);
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetGuiderAlbumList", json, listener);
    }

    /**
     * 获取积分兑换页数据
     */
    public void getPointExchangeList(int customerId, int pageIndex, LoadingListener listener) {
        // Paged with a fixed page size of 20; only the customer id and page index vary between
        // calls.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetPointExchangeList", json, listener);
    }

    /**
     * 根据编码获取商圈信息
     */
    public void getBusinessInfoByCode(String code, int customerId, LoadingListener listener) {
        // The code argument travels under the key BusinessCode, alongside the customer id.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("BusinessCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBusinessInfoByCode", json, listener);
    }

    /**
     * 获取个人推广收入
     */
    public void getCustomerIncome(int customerId, LoadingListener listener) {
        // Single-field request; the listener receives the server's answer for
        // EasySupport.GetCustomerIncome.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerIncome", json, listener);
    }

    /**
     * 获取个人推广员收入列表
     */
    public void getCustomerOrderIncomeList(int customerId, int pageIndex, LoadingListener listener) {
        // Fixed page size of 20, put before the page index; callers page by passing successive
        // pageIndex values.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageSize", 20);
            json.put("PageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerOrderIncomeList", json, listener);
    }

    /**
     * Signed call with an unusual order: sign runs on the still-empty object, and UserNick is put
     * only afterwards, just before postSigned.
     */
    public void isExistCustomer(String userNick, LoadingListener listener) {
        JSONObject json = new JSONObject();
        try {
            // Keep sign ahead of the UserNick put; every signed method in this class calls sign
            // before its last few fields, and postSigned then sends the same object.
            request.sign(json, "EasySupport.IsExistCustomer");
            json.put("UserNick", userNick);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.postSigned(AppSession.apiUrl, "EasySupport.IsExistCustomer", json, listener);
    }

    /**
     * 会员登录，授权登录后判断会员是否存在，接口为EasySupport.GetCustomerLogin
     */
    public void getCustomerLogin(String businessTag, String userNick, String authStatus,
                                 String customerLogo, String businessId, LoadingListener listener) {
        // businessTag is sent as GuiderCode and customerLogo as Avatar. The handler catches any
        // Exception, so a failure inside sign is also printed and postSigned still runs with the
        // fields gathered so far.
        JSONObject json = new JSONObject();
        try {
            json.put("GuiderCode", businessTag);
            json.put("AuthStatus", authStatus);
            json.put("Avatar", customerLogo);
            json.put("BusinessId", businessId);
            // Four fields are in place when sign runs; UserNick is added after it, as in
            // isExistCustomer.
            request.sign(json, "EasySupport.GetCustomerLogin");
            json.put("UserNick", userNick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.postSigned(AppSession.apiUrl, "EasySupport.GetCustomerLogin", json, listener);
    }

    /**
     * 获取服务器app版本号
     */
    public void getCustomerVersionInfo(String businessId, String versionCode, String moreStoreId, String innerVersion, LoadingListener listener) {
        // Besides the caller's values, it reports the platform itself: the fixed AppType
        // "android", Build.VERSION.SDK_INT as an int under SystemVersion and Build.MODEL under
        // PhoneType.
        JSONObject json = new JSONObject();
        try {
            json.put("BusinessId", businessId);
            json.put("Version", versionCode);
            json.put("AppType", "android");
            json.put("MoreStoreId", moreStoreId);
            json.put("SystemVersion", Build.VERSION.SDK_INT);
            json.put("PhoneType", Build.MODEL);
            json.put("InnerVersion", innerVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerVersionInfo", json, listener);
    }

    /**
     * 获取服务器app版本号
     */
    public void getCustomerVersionInfoTest(String businessId, String versionCode, String moreStoreId, LoadingListener listener) {
        // Same first four fields as getCustomerVersionInfo but without the device fields or
        // InnerVersion, and posted to EasySupport.GetCustomerVersionInfoTest.
        JSONObject json = new JSONObject();
        try {
            json.put("BusinessId", businessId);
            json.put("Version", versionCode);
            json.put("AppType", "android");
            json.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerVersionInfoTest", json, listener);
    }

    /**
     * 获取淘币
     */
    public void getTaoCoin(int customerId, int businessId, int sharePlatformId, int shareId, int shareType, LoadingListener listener) {
        // The only call in this class whose method name starts with IMiniApp. customerId goes out
        // as UserId and businessId as CodeId, and showLoading runs before any field is built, so a
        // null listener throws before a request exists.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("UserId", customerId);
            json.put("CodeId", businessId);
            json.put("PlatformId", sharePlatformId);
            json.put("ShareId", shareId);
            json.put("ShareType", shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "IMiniApp.GetTaoCoin", json, listener);
    }

    /**
     * 拼接新搜索接口当前城市参数
     */
    private void putCurrentCity(JSONObject object) throws JSONException {
        // Shared by the keyword, brand-filter, coupon, brand, message-index, update-search and
        // supplier list calls. It reads the saved city code from SharedPreferences under
        // currentCity, with "000000" returned when nothing is saved.
        String currentCityCode = SpUtils.getString(App.getContext(), "currentCity", "000000");
        // Empty or the default (compared ignoring case) both send an empty CurrentCity; for
        // example a saved "123456" is sent as is, while a fresh install falls back to "000000" and
        // sends "". Any JSONException goes to the caller's handler.
        if (!StringUtils2.isEmpty(currentCityCode) && !currentCityCode.equalsIgnoreCase("000000")) {
            //记忆上次浏览地址
            object.put("CurrentCity", currentCityCode);
        } else {
            //默认没选地址
            object.put("CurrentCity", "");
        }

    }

    /**
     * 关键字搜索列表界面
     *
     * @param keyWord   关键字
     * @param pageIndex 页码
     * @param pageSize  分页大小
     */
    public void getNewSearchProductListByKeyword(String customerId, int storeId, String keyWord, int pageIndex, int pageSize, int orderType, int orderTypeIndex, LoadingListener loadingListener) {

        // storeId is sent under the key GuiderId, not StoreId. The city lookup runs last, so if it
        // fails every search field is already in place.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("GuiderId", storeId);
            json.put("KeyWord", keyWord);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderType", orderType);
            json.put("OrderTypeIndex", orderTypeIndex);

            putCurrentCity(json);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetNewSearchProductListByKeyword", json, loadingListener);
    }

    /**
     * 筛选列表界面
     *
     * @param pageIndex 页码
     * @param pageSize  分页大小
     */
    public void getNewSearchProductListWithBrand(String customerId, int storeId, String keyWord, int pageIndex, int pageSize, int orderType, int orderTypeIndex,
                                                 String jsonBranId, String jsonCategoryId, int platformType, LoadingListener loadingListener) {

        // Posts to the same EasySupport.GetNewSearchProductListByKeyword method as the plain
        // keyword search, adding brand and category filter strings and the platform type; the
        // filter strings are passed through untouched.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("GuiderId", storeId);
            json.put("KeyWord", keyWord);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderType", orderType);
            json.put("OrderTypeIndex", orderTypeIndex);
            //品牌
            json.put("JsonBrandId", jsonBranId);
            //分类
            json.put("JsonItemCategoryId", jsonCategoryId);
            // platformType travels as CategoryPlatformType; putCurrentCity again runs after every
            // other field.
            json.put("CategoryPlatformType", platformType);

            putCurrentCity(json);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetNewSearchProductListByKeyword", json, loadingListener);

    }

    public void getItemListByCouponRecordId(String customerId, String couponRecordId, int pageIndex, int pageSize, int orderType, int orderTypeIndex,
                                            String jsonBrand, int type, LoadingListener loadingListener) {
        // couponRecordId goes out as RecordId, jsonBrand as JsonBrandId and type as Type, followed
        // by the saved city from putCurrentCity.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("RecordId", couponRecordId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderType", orderType);
            json.put("OrderTypeIndex", orderTypeIndex);
            json.put("JsonBrandId", jsonBrand);
            json.put("Type", type);

            //加入当前城市参数
            putCurrentCity(json);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetItemListByCouponRecordId", json, loadingListener);
    }

    /**
     * 品牌商品列表接口
     */
    public void getBrandItemList(String brandId, int storeId, String customerId, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonItemCategroyId,
                                 LoadingListener listener) {

        // Unlike the keyword searches, storeId is sent here as StoreId. The category filter string
        // goes out as JsonItemCategoryId, then the saved city is appended.
        JSONObject json = new JSONObject();
        try {
            json.put("BrandId", brandId);
            json.put("StoreId", storeId);
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderType", orderType);
            json.put("OrderTypeIndex", orderTypeIndex);
            json.put("JsonItemCategoryId", jsonItemCategroyId);
            putCurrentCity(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBrandItemList", json, listener);
    }

    /**
     * 获取客户消息记录
     *
     * @param customerId  会员Id
     * @param businessId  商圈Id
     * @param messageFrom 消息来源
     * @param pageIndex   页码
     * @param pageSize    分页大小
     */
    public void getCustomerMessageList(String customerId, String businessId, String messageFrom, int pageIndex, int pageSize, LoadingListener listener) {
        // All ids and the message source are Strings sent as JSON strings; only the two paging
        // values are numbers.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
            json.put("MessageFrom", messageFrom);
            json.put("PageSize", pageSize);
            json.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerMessageList", json, listener);
    }

    /**
     * 搜索关键词列表
     *
     * @param customerId 用户id
     */
    public void getHotSearchWordList(int customerId, LoadingListener listener) {
        // Single-field request keyed by the numeric customer id.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetHotSearchWordList", json, listener);
    }

    /**
     * 获取客户消息记录
     *
     * @param customerId
     * @param guiderId
     */
    public void getCustomerMessageIndexList(String customerId, String guiderId, LoadingListener listener) {
        // Both ids are Strings; the saved city from putCurrentCity is the only value not taken
        // from the arguments.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("GuiderId", guiderId);
            //加入当前城市参数
            putCurrentCity(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerMessageIndexList", json, listener);
    }


    /**
     * 获取商品分类
     *
     * @param customerId
     * @param businessId
     */
    public void getCustomerProTypeList(String customerId, String businessId, LoadingListener listener) {
        // Two string ids only; the categories come back through the listener.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerProTypeList", json, listener);
    }

    /**
     * 获取商家商品列表
     *
     * @param customerId   会员Id
     * @param pageIndex    页码
     * @param businessType 排序类型
     * @param typeIds      商品的分类Id
     * @param businessId   商圈Id
     */
    public void getNewCustomerProductList(String customerId, int pageIndex, String businessType,
                                          String typeIds, String businessId, int orderType, LoadingListener listener) {
        // Page size is fixed at 20. typeIds goes out as TypeId and businessType as BusinessType,
        // while orderType is sent as a number.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);//商户Id
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
            json.put("BusinessType", businessType);
            json.put("TypeId", typeIds);//商品分类Id
            json.put("OrderType", orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNewCustomerProductList", json, listener);
    }

    /**
     * @param messageId
     */
    public void getCustomerMessageDetail(String messageId, LoadingListener listener) {
        // Only the message id is sent, without a customer id.
        JSONObject json = new JSONObject();

        try {
            json.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerMessageDetail", json, listener);
    }

    /**
     * 更新个人主页，最新
     */
    public void getUpdateCustomerInfoHome(int customerId, String businessId, int guider, int pageIndex, int pageSize, LoadingListener listener) {
        // Unlike getUpdateCustomerHome, this version sends no coordinates and lets the caller pick
        // the page size.
        JSONObject json = new JSONObject();
        try {
            json.put("BusinessId", businessId);
            json.put("CustomerId", customerId);
            json.put("GuiderId", guider);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetUpdateCustomerInfoHome", json, listener);
    }

    /**
     * 获取附近商家列表
     *
     * @param customerId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getStoreListByLocation(int customerId, String businessId,
                                       String longitude, String latitude, String currentCity, int pageIndex, int pageSize, ResponseHandler handler) {
        // The literal-first comparison means a null coordinate does not throw; it falls to the
        // else branch, where putting null leaves that key out of the object.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }
            json.put("CurrentCity", currentCity);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetStoreListByLocation", json, handler);
    }

    /**
     * 根据导购员识别码获取导购员资料
     *
     * @param guideCode   导购员识别码
     * @param loadingListener
     */
    public void getGuiderInfoByGuiderCode(String guideCode, LoadingListener loadingListener) {
        // Looks up a guider by code alone; no customer id is sent.
        JSONObject json = new JSONObject();

        try {
            json.put("GuiderCode", guideCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetGuiderInfoByGuiderCode", json, loadingListener);
    }

    /**
     * 根据导购员ID获取导购员资料
     *
     * @param customId  当前顾客id
     * @param guideId   要查询的导购员id
     * @param loadingListener
     */
    public void getGuiderInfoByGuiderId(String customId, String guideId, LoadingListener loadingListener) {
        // customId names the viewer and guideId the guider being looked up; both are sent as
        // strings.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customId);
            json.put("GuiderId", guideId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetGuiderInfoByGuiderId", json, loadingListener);
    }


    /**
     * 获取活动资讯页数据
     */
    public void getActiveInfomationList(int customerId, String businessId, int pageIndex, int infoType, LoadingListener listener) {
        // infoType is sent under the key PageType, and the page size is fixed at 20.
        JSONObject json = new JSONObject();
        try {
            json.put("BusinessId", businessId);
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
            json.put("PageType", infoType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetActiveInfomationList", json, listener);
    }

    /**
     * 提交意见反馈
     */
    public void submitCustomerAdvise(int customerId, String content, String phone,
                                     String qq, String phoneModel, String phoneSystem, String systemVersion, String appVersion, LoadingListener listener) {
        // The four device and version strings are taken from the caller, not read here from Build
        // as getCustomerVersionInfo does.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("AdviseContent", content);
            json.put("Mobile", phone);
            json.put("QQ", qq);

            json.put("DeviceModel", phoneModel);
            json.put("DeviceSysName", phoneSystem);
            json.put("DeviceSysVersion", systemVersion);
            json.put("AppVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitCustomerAdvise", json, listener);
    }

    /**
     * 获取个人信息
     */
    public void getCustomerInfo(int customerId, int guiderId, LoadingListener listener) {
        // Sends the customer id together with a guider id, both as numbers.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerInfo", json, listener);
    }

    /**
     * 更新个人信息
     */
    public void updateCustomerInfo(String customerId, String sex, String province,
                                   String city, String town, String phone, String address, String nickName, String realName, String birthDay, String logoImg, LoadingListener listener) {
        // town is sent as Area and logoImg as Logo; the remaining fields keep their meaning under
        // the server's names.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("RealName", realName);
            json.put("NickName", nickName);

            // Mobile is sent only when the phone is not blank and not masked with "*". A null
            // phone throws on contains().
            if (!phone.contains("*") && !StringUtils2.isBlank(phone)) {
                json.put("Mobile", phone);
            }
            // If the phone check above throws, the Exception handler skips every put from here on,
            // and the request still goes out with only CustomerId, RealName and NickName. A masked
            // value such as "12*45" is left out, while the other fields are still sent.
            json.put("Sex", sex);
            json.put("Province", province);
            json.put("City", city);
            json.put("Area", town);
            json.put("Address", address);
            json.put("BirthDay", birthDay);
            json.put("Logo", logoImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.UpdateCustomerInfo", json, listener);
    }

    /**
     * 获取会员收藏列表
     */
    public void getNewCustomerFavorList(String customerId, String pageIndex, String pageSize, LoadingListener listener) {
        // PageIndex and PageSize arrive as Strings and are sent as JSON strings, not numbers.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNewCustomerFavorList", json, listener);
    }

    /**
     * 获取品牌收藏、关注列表
     */
    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, LoadingListener listener) {
        // Same three string fields as the favorite list call, posted to
        // EasySupport.GetBrandFavorList.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBrandFavorList", json, listener);
    }

    /**
     * 增删 品牌收藏、关注
     */
    public void submitBrandFavor(String customerId, String brandId, String type, LoadingListener listener) {
        // type is sent as FavorType; whether the brand is added or removed is decided by that
        // value on the server side.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("BrandId", brandId);
            json.put("FavorType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitBrandFavor", json, listener);
    }

    /**
     * 获取国家商品列表
     */
    public void getCountryItemList(String customerId, String type, String storeId, String pageIndex, String pageSize, LoadingListener listener) {
        // The parameter named type is the value sent as CountryId; all five fields are strings.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("CountryId", type);
            json.put("StoreId", storeId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCountryItemList", json, listener);
    }


    /**
     * 获取模块商品列表
     */
    public void getModularItemList(int modularType, String customerId, String modularId, String pageIndex, String pageSize, LoadingListener listener) {
        // modularType is the only numeric field; the id and both paging values are strings.
        JSONObject json = new JSONObject();
        try {
            json.put("ModularType", modularType);
            json.put("CustomerId", customerId);
            json.put("ModularId", modularId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetModularItemList", json, listener);
    }

    /**
     * 提交收藏、关注
     *
     * @param itemType
     * @param customerId
     * @param favorTypeId
     * @param favorType
     * @param storeId
     */
    public void submitNewCustomerFavor(int itemType, String customerId, String favorTypeId, int favorType, int storeId, LoadingListener listener) {
        // itemType, favorType and storeId are numbers; customerId and favorTypeId are strings.
        JSONObject json = new JSONObject();
        try {
            json.put("ItemType", itemType);
            json.put("CustomerId", customerId);
            json.put("FavorTypeId", favorTypeId);
            json.put("FavorType", favorType);
            json.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitNewCustomerFavor", json, listener);
    }

    /**
     * 获取商品详细信息
     *
     * @param customerId
     * @param itemId
     * @param handler
     */
    public void getItemInfo(String customerId, String itemId, ResponseHandler handler) {
        // itemId is sent under the key LocalItemId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("LocalItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemInfo", json, handler);
    }

    /**
     * 通过商品条形码获取商品信息
     */
    public void getItemInfoByBarCode(String customerId, String barCode, ResponseHandler handler) {
        // Looks the item up by bar code, sent as BarCode together with the customer id.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("BarCode", barCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemInfoByBarCode", json, handler);
    }

    /**
     * 获取门店特卖信息列表
     */
    public void getStoreSaleInfoList(String customerId, String storeId, String pageIndex, String pageSize, double longitude, double latitude, String currentCity, ResponseHandler handler) {
        // Double form of the 0,0 rule: only when both coordinates are exactly 0 are empty strings
        // sent; the city string is always passed through as given.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("StoreId", storeId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

            if (longitude == 0 && latitude == 0) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }
            json.put("CurrentCity", currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetStoreSaleInfoList", json, handler);
    }

    /**
     * 获取积分详情列表
     *
     * @param customerId
     * @param type             积分类型
     * @param pageIndex
     * @param pageSize
     * @param loadingListener
     */
    public void getPointDetailList(String customerId, String type, int pageIndex, String pageSize, LoadingListener loadingListener) {
        // Mixed types: PageIndex goes out as a number while PageSize stays a string; type is sent
        // as PointType.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PointType", type);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetPointDetailList", json, loadingListener);

    }

    /**
     * 获取促销商品列表
     *
     * @param customerId
     * @param storeId
     * @param pageIndex
     * @param loadingListener
     */
    public void getNewPromotionProductList(int customerId, int storeId, int pageIndex, LoadingListener loadingListener) {
        // storeId is sent under GuiderId, with a fixed page size of 20.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("GuiderId", storeId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNewPromotionProductList", json, loadingListener);
    }

    /**
     * 获取商品列表
     *
     * @param customerId
     * @param storeId
     * @param pageIndex
     * @param listener
     */
    public void getUpdateProductList(int customerId, int storeId, int pageIndex, LoadingListener listener) {
        // Same field set as getNewPromotionProductList (storeId as GuiderId, page size 20), posted
        // to EasySupport.GetUpdateProductList.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("GuiderId", storeId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetUpdateProductList", json, listener);
    }

    /**
     * 会员签到得积分
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerSignPoint(int customerId, LoadingListener listener) {
        // Posts to EasySupport.GetCustomerSignPoint; submitCustomerSignPoint further down uses a
        // different method name and a ResponseHandler.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerSignPoint", json, listener);
    }

    /**
     * 获取领取优惠券详情
     *
     * @param customerId
     * @param couponId
     * @param listener
     */
    public void getCouponInfo(String customerId, String couponId, LoadingListener listener) {
        // Both ids are strings; this only reads the coupon details, claiming is done by
        // submitCoupon.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCouponInfo", json, listener);
    }

    /**
     * 提交领取优惠券
     *
     * @param customerId
     * @param couponId
     * @param listener
     */
    public void submitCoupon(int customerId, String couponId, LoadingListener listener) {
        // Unlike getCouponInfo, the customer id here is an int, so it is sent as a JSON number.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitCoupon", json, listener);
    }

    /**
     * 领取单品优惠券
     * @param customerId 会员id
     * @param couponId 优惠券id
     * @param localItemId 商品id
     * @param storeId 门店id
     * @param handler
     */
    public void submitItemCoupon(int customerId, String couponId, String localItemId, String storeId, ResponseHandler handler) {
        // customerId goes out as a number, the three other ids as strings, with localItemId under
        // LocalItemId.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("CouponId", couponId);
            json.put("LocalItemId", localItemId);
            json.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitItemCoupon", json, handler);
    }

    /**
     * 获取我的信息
     *
     * @param customerId   会员Id
     * @param loadingListener
     */
    public void getCustomerMineInfo(int customerId, LoadingListener loadingListener) {
        // Single numeric customer id; the listener receives the answer.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerMineInfo", json, loadingListener);
    }

    /**
     * 添加门店
     *
     * @param customerId      会员Id
     * @param businessId      商圈Id
     * @param storeId         店铺Id
     * @param loadingListener
     */
    public void addStore(int customerId, String businessId, int storeId, LoadingListener loadingListener) {
        // businessId is a string while customerId and storeId are numbers.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
            json.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.AddStore", json, loadingListener);
    }

    /**
     * 获取积分兑换列表
     *
     * @param customerId 会员Id
     * @param pageIndex  页码
     * @param pageSize   分页大小
     * @param handler
     */
    public void getNewPointExchaneList(String customerId, int pageIndex, int pageSize, ResponseHandler handler) {
        // Method and server name keep the spelling Exchane; pageIndex and pageSize are sent as
        // numbers.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNewPointExchaneList", json, handler);
    }

    /**
     * 兑换商品
     *
     * @param customerId 会员Id
     * @param exchageId  兑换Id
     */
    public void submitPointExchane(String customerId, String exchageId, ResponseHandler handler) {
        // exchageId is sent as ExchageId, spelled as the server expects it.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("ExchageId", exchageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitPointExchane", json, handler);
    }

    /**
     * 获取门店列表
     *
     * @param businessId    商圈Id
     * @param customerId    会员Id
     * @param currentCity   当前城市
     * @param longitude     经度
     * @param latitude      纬度
     * @param pageIndexp    页码
     * @param pageSize      分页大小
     * @param loadingListener
     */
    public void getMoreStoreList(String businessId, String customerId, String currentCity, String longitude, String latitude, int pageIndexp, int pageSize, LoadingListener loadingListener) {
        // pageIndexp is sent as PageIndex. String coordinates of exactly "0" and "0" are replaced
        // by empty strings, and currentCity is sent as given.
        JSONObject json = new JSONObject();

        try {
            json.put("BusinessId", businessId);
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndexp);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }
            json.put("CurrentCity", currentCity);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetMoreStoreList", json, loadingListener);
    }

    /**
     * 手机登录
     *
     * @param bsiinessCode 导购员识别码
     * @param mobile       手机号
     * @param type         登录类型
     * @param password     密码
     * @param businessId   商圈Id
     * @param storeNo      门店编号
     * @param code         验证码
     */
    public void getMobileLogin(String bsiinessCode, String mobile, int type, String password, String businessId, String storeNo, String code, LoadingListener loadingListener) {
        // bsiinessCode goes out as GuiderCode, storeNo as MoreStoreId and code as VerifyCode,
        // alongside the mobile, password and numeric login type.
        JSONObject json = new JSONObject();

        try {
            json.put("GuiderCode", bsiinessCode);
            json.put("Mobile", mobile);
            json.put("Password", password);
            json.put("Type", type);
            json.put("BusinessId", businessId);
            json.put("MoreStoreId", storeNo);
            json.put("VerifyCode", code);

            // Runs before the request is sent, so the phone is saved whatever the server answers;
            // it is skipped only if one of the puts above threw.
            AppCache.saveLoginPhone(mobile);

            // 商圈Id为 "000" 或 "0" 时不带定位
            if (type == 0 && (!("000".equals(businessId) || "0".equals(businessId)))) {
                // Only login type 0 with a business id other than "0" or "000" reads the
                // customer's last coordinates from the App context; for example type 0 with "12"
                // attaches them, while type 1 or business id "0" sends no Longitude or Latitude
                // keys at all.
                double longitude = App.getContext().customerLng;
                double latitude = App.getContext().customerLat;

                // When both stored coordinates are 0, empty strings are sent in their place.
                if (longitude == 0 && latitude == 0) {
                    json.put("Longitude", "");
                    json.put("Latitude", "");
                } else {
                    json.put("Longitude", longitude);
                    json.put("Latitude", latitude);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetMobileLogin", json, loadingListener);
    }

    /**
     * 获取手机验证码
     *
     * @param mobile          手机号
     * @param type            验证类型
     * @param businessId      商圈Id
     * @param storeId         店铺Id
     * @param loadingListener
     */
    public void getVerifyCode(String mobile, int type, String businessId, String storeId, LoadingListener loadingListener) {
        // type is a number and the other three values are strings; storeId is sent as MoreStoreId.
        JSONObject json = new JSONObject();

        try {
            json.put("Mobile", mobile);
            json.put("Type", type);
            json.put("BusinessId", businessId);
            json.put("MoreStoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetVerifyCode", json, loadingListener);
    }

    /**
     * 绑定昵称和手机号
     *
     * @param customerId 会员ID
     * @param mobile     手机号
     * @param userNick   会员昵称
     * @param code       头像
     * @param password   密码
     * @param loadingListener
     */
    public void bindNickAndMobile(int customerId, String mobile, String userNick, String code, String password, LoadingListener loadingListener) {
        // code is sent as Avatar and only when it is not blank, so a blank value leaves the key
        // out rather than sending an empty one.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("Mobile", mobile);
            if (!StringUtils2.isBlank(code)) {
                json.put("Avatar", code);
            }
            json.put("Password", password);

            // A blank nickname takes the plain unsigned post; otherwise the object is signed,
            // UserNick is added and postSigned is used. Both posts sit inside the try, so if a put
            // throws, no request is sent and the listener hears nothing.
            if (StringUtils2.isBlank(userNick)) {
                request.post(AppSession.apiUrl, "EasySupport.BindNickAndMobile", json, loadingListener);

            } else {
                request.sign(json, "EasySupport.BindNickAndMobile");
                json.put("UserNick", userNick);

                request.postSigned(AppSession.apiUrl, "EasySupport.BindNickAndMobile", json, loadingListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改登录密码
     *
     * @param mobile          手机号
     * @param pass            密码
     * @param businessTag     商圈Id
     * @param storeNo         店铺编号
     * @param loadingListener
     */
    public void getMobileUpdatePassword(String mobile, String pass, String businessTag, String storeNo, LoadingListener loadingListener) {
        // Sends the fixed VerifyCodeType "1"; businessTag travels as BusinessId and storeNo as
        // MoreStoreId.
        JSONObject json = new JSONObject();

        try {
            json.put("Mobile", mobile);
            json.put("Password", pass);
            json.put("BusinessId", businessTag);
            json.put("MoreStoreId", storeNo);
            json.put("VerifyCodeType", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetMobileUpatePwd", json, loadingListener);
    }

    /**
     * 重设密码
     *
     * @param mobile          手机号
     * @param pass            密码
     * @param loadingListener
     */
    public void resetPasswordByMobile(String mobile, String pass, LoadingListener loadingListener) {
        // Posts to the same EasySupport.GetMobileUpatePwd method as getMobileUpdatePassword but
        // sends only Mobile and Password, without a verify-code type or store fields.
        JSONObject json = new JSONObject();

        try {
            json.put("Mobile", mobile);
            json.put("Password", pass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetMobileUpatePwd", json, loadingListener);
    }

    /**
     * 获取分享描述语及平台
     *
     * @param customerId
     * @param loadingListener
     */
    public void getShareTips(int customerId, LoadingListener loadingListener) {
        // Single numeric customer id; the tips and platforms come back through the listener.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetShareTips", json, loadingListener);
    }

    /**
     * 删除门店
     *
     * @param businessId
     * @param customerId
     * @param loadingListener
     */
    public void removeStore(String businessId, String customerId, LoadingListener loadingListener) {
        // Only the business and customer ids are sent, without a store id.
        JSONObject json = new JSONObject();

        try {
            json.put("BusinessId", businessId);
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.RemoveStore", json, loadingListener);
    }

    /**
     * 删除消息
     *
     * @param customerId
     * @param meassageId
     * @param loadingListener
     */
    public void deleteCustomerMessage(String customerId, int meassageId, LoadingListener loadingListener) {
        // meassageId is an int sent as MessageId; customerId is a string.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("MessageId", meassageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.DeleteCustomerMessage", json, loadingListener);
    }

    /**
     * 获取优惠券的门店列表
     *
     * @param couponId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param customerId 会员ID
     * @param loadingListener
     */
    public void getStoreListByCoupon(String couponId, String businessId, Double longitude, Double latitude,
                                     String customerId, LoadingListener loadingListener) {
        // Coordinates are boxed Doubles, so the == 0 tests unbox them. A null coordinate throws
        // NullPointerException there; the handler prints it, and the request goes out with only
        // CouponId and BusinessId.
        JSONObject json = new JSONObject();

        try {
            json.put("CouponId", couponId);
            json.put("BusinessId", businessId);
            if (longitude == 0 && latitude == 0) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetStoreListByCoupon", json, loadingListener);
    }

    /**
     * 根据商圈获取门店列表
     *
     * @param storeId 门店Id
     * @param businessId
     * @param longitude
     * @param latitude
     * @param loadingListener
     */
    public void getStoreListByBusinessId(String storeId, String businessId, String longitude, String latitude, ResponseHandler loadingListener) {
        // String form of the 0,0 rule; the ResponseHandler parameter is named loadingListener but
        // is passed on as the handler.
        JSONObject json = new JSONObject();

        try {
            json.put("StoreId", storeId);
            json.put("BusinessId", businessId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetStoreListByBusinessId", json, loadingListener);
    }

    /**
     * 获取优惠券列表
     *
     * @param customerId
     * @param listener
     */
    public void getNewCouponList(String customerId, int type, int pageIndex, int pageSize, LoadingListener listener) {
        // type is sent as CouponType; the paging values are numbers.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("CouponType", type);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetNewCouponList", json, listener);
    }

    /**
     * 获取会员新优惠券信息
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerNewCouponInfo(int customerId, LoadingListener listener) {
        // Single numeric customer id.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerNewCouponInfo", json, listener);
    }

    /**
     * 判断用户是否绑定了手机号码
     *
     * @param customerId
     * @param listener
     */
    public void isCustomerBindMobile(int customerId, LoadingListener listener) {
        // Single numeric customer id; the bind state comes back through the listener.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.IsCustomerBindMobile", json, listener);
    }

    /**
     * 上传图片接口
     *
     * @param imageData
     * @param path
     * @param loadingListener
     */
    public void postEasyPostImageTwoUrl(byte[] imageData, String path, LoadingListener loadingListener) {
        // Builds a Map instead of JSON. ImageName is put, the map is signed, then the bytes are
        // added Base64-encoded with NO_WRAP so the value has no line breaks. A null imageData
        // throws in the encoder; the handler prints it and the map is posted without ImageData.
        Map<String, String> map = new HashMap<>();

        try {
            map.put("ImageName", path);
            request.sign(map, "EasySupport.PostEasyPostImageTwoUrl");

            map.put("ImageData", android.util.Base64.encodeToString(imageData, android.util.Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.PostEasyPostImageTwoUrl", map, loadingListener);

    }

    /**
     * 获取导购手机号
     * @param customerId 导购Id
     * @param listener
     */
    public void getGuiderMobile(int customerId, LoadingListener listener){
        // The numeric argument named customerId is sent under the key GuiderId.
        JSONObject json = new JSONObject();

        try {
            json.put("GuiderId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetGuiderMobile", json, listener);
    }

    /**
     * 获取福利券列表
     *
     * @param customerId
     * @param listener
     */
    public void getWelfareCouponList(String customerId, int pageIndex, int pageSize, LoadingListener listener) {
        // The server method name is spelled GetConponaWelfareList; paging values are numbers.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetConponaWelfareList", json, listener);
    }

    /**
     * 优惠券详细信息
     *
     * @param customerId
     * @param recordId
     * @param lng
     * @param lat
     * @param listener
     */
    public void getCouponDetail(int customerId, int recordId, double lng, double lat, LoadingListener listener) {
        // lat is tested before lng, but both must be exactly 0 for empty strings to be sent;
        // otherwise the two doubles go out as numbers.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("RecordId", recordId);
            if (lat == 0 && lng == 0) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", lng);
                json.put("Latitude", lat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCouponDetail", json, listener);
    }

    /**
     * 优惠券列表
     *
     * @param customerId
     * @param listener
     */
    public void getUpdateCouponList(String customerId, int type, int couponType, int pageIndex, int pageSize, LoadingListener listener) {
        // type and couponType are separate numeric filters, sent as Type and CouponType.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("Type", type);
            json.put("CouponType", couponType);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetUpdateCouponList", json, listener);
    }

    /**
     * 会员优惠券列表
     *
     * @param customerId
     * @param type
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getCustomerCouponList(String customerId, String type, String couponType, String pageIndex, String pageSize, ResponseHandler handler) {
        // Every field, including the paging values, is a string here, unlike getUpdateCouponList.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("Type", type);
            json.put("CouponType", couponType);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerCouponList", json, handler);
    }

    /**
     * 获取会员订单列表
     *
     * @param customerId  会员Id
     * @param pageIndex   页码
     * @param pageSize    分页大小
     * @param dataType    数据类型
     * @param orderNo     订单Id
     * @param loadingListener
     */
    public void getNewCustomerAllOrderList(int customerId, int pageIndex, int pageSize, int dataType, String orderNo, LoadingListener loadingListener) {
        // orderNo is sent under the key OrderId; dataType and the paging values are numbers.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("DataType", dataType);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderId", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetNewCustomerAllOrderList", json, loadingListener);
    }

    /**
     * 获取店铺的订单列表
     *
     * @param customerId
     * @param pageIndex
     * @param chooicePageType 分页大小
     * @param loadingListener
     */
    public void getCustomerStoreOrderList(int customerId, int pageIndex, int chooicePageType, LoadingListener loadingListener) {
        // The third argument, chooicePageType, is what goes out as PageSize.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", chooicePageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerStoreOrderList", json, loadingListener);
    }

    /**
     * 取消订单
     *
     * @param customerId
     * @param orderNo
     * @param loadingListener
     */
    public void submitCancelOrder(int customerId, String orderNo, LoadingListener loadingListener) {
        // orderNo is sent as OrderId to a server method spelled SubmitCancleOrder.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitCancleOrder", json, loadingListener);
    }

    /**
     * 订单物流查询
     *
     * @param customerId
     * @param orderId
     * @param loadingListener
     */
    public void getExpressInfoList(int customerId, String orderId, LoadingListener loadingListener) {

        // Always sends an empty PackageId; getPackageExpressInfoList posts to the same method with
        // a caller-chosen PackageId and a ResponseHandler.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("PackageId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetExpressInfoList", json, loadingListener);
    }

    /**
     * 查看物流接口
     *
     * @param customerId
     * @param orderId
     * @param packageId
     * @param responseHandler
     */
    public void getPackageExpressInfoList(int customerId, String orderId, String packageId, ResponseHandler responseHandler) {

        // Same method as getExpressInfoList, but a package id is sent to ask about one package of
        // the order.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetExpressInfoList", json, responseHandler);
    }

    /**
     * 提交物流信息
     *
     * @param customerId
     * @param orderId
     * @param expressName
     * @param expressNum
     * @param remark
     * @param expressId
     * @param goodId
     * @param loadingListener
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderId, String expressName, String expressNum, String remark, int expressId, String goodId, LoadingListener loadingListener) {
        // goodId goes out as ReturnGoodsId and expressNum as ExpressNo. Six fields are put before
        // sign and ExpressRemark after it.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("ExpressName", expressName);//物流公司名称
            json.put("ExpressNo", expressNum);//物流编号
            json.put("ReturnGoodsId", goodId);//退货商品Id
            json.put("ExpressId", expressId);
            request.sign(json, "EasySupport.SubmitReturnGoodExpressInfo");
            json.put("ExpressRemark", remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitReturnGoodExpressInfo", json, loadingListener);
    }

    /**
     * 获取原因列表
     *
     * @param customerId
     * @param type            原因类型
     * @param loadingListener
     */
    public void getReasonList(int customerId, int type, LoadingListener loadingListener) {
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("ReasonType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetReasonList", json, loadingListener);
    }

    /**
     * 申请退货
     *
     * @param customerId
     * @param orderId
     * @param checkId
     * @param content
     * @param goodsInfo
     * @param images
     * @param type
     * @param goodsId
     * @param businessId
     * @param refundAccountBean
     * @param loadingListener
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String checkId, String content, String goodsInfo, String images, String type, String goodsId,
                                       String businessId, RefundAccountBean refundAccountBean, LoadingListener loadingListener) {
        // refundAccountBean must be non-null: a null bean throws at the first getter, the handler
        // prints it, and signing, JsonItemInfo and ReasonRemark are skipped while postSigned still
        // sends the partial object. checkId goes out as ReasonId, images as PicInfo, type as
        // ReturnType and goodsId as ReturnGoodsId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("ReasonId", checkId);
            json.put("PicInfo", images);

            json.put("ReturnType", type);
            json.put("ReturnGoodsId", goodsId);
            json.put("BusinessId", businessId);
            //退货账户信息
            json.put("RefundAccountType", refundAccountBean.getAccountType());
            json.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            json.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            json.put("BankRealName", refundAccountBean.getBankRealName());
            json.put("BankName", refundAccountBean.getBankName());
            json.put("BankCardNo", refundAccountBean.getBankCardNo());

            // Signed after the ids and account fields; the item list and the free-text reason are
            // added after sign.
            request.sign(json, "EasySupport.SubmitApplyReturnGoods");
            json.put("JsonItemInfo", goodsInfo);
            json.put("ReasonRemark", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitApplyReturnGoods", json, loadingListener);
    }

    /**
     * 申请退款
     *
     * @param customerId
     * @param orderId
     * @param checkId
     * @param content
     * @param refundOrder
     * @param moneyId
     * @param refundAccountBean
     * @param loadingListener
     */
    public void submitApplyRefund(String customerId, String orderId, String checkId, String content, String refundOrder, String moneyId, RefundAccountBean refundAccountBean, LoadingListener loadingListener) {
        // showLoading runs first, so the loading state starts even if a later put fails.
        // refundOrder is sent as RefundType and checkId as ReasonId.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("ReasonId", checkId);

            json.put("RefundType", refundOrder);
            json.put("MoneyId", moneyId);
            //退货账户信息
            json.put("RefundAccountType", refundAccountBean.getAccountType());
            json.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            json.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            json.put("BankRealName", refundAccountBean.getBankRealName());
            json.put("BankName", refundAccountBean.getBankName());
            json.put("BankCardNo", refundAccountBean.getBankCardNo());

            // Signing comes after the account fields and before ReasonRemark, the only field added
            // later.
            request.sign(json, "EasySupport.SubmitApplyRefund");
            json.put("ReasonRemark", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitApplyRefund", json, loadingListener);
    }

    /**
     * 申请退款，不带退款账户
     *
     * @param customerId
     * @param orderId
     * @param checkId
     * @param content
     * @param refundOrder
     * @param moneyId
     * @param loadingListener
     */
    public void submitRefundWithoutAccount(String customerId, String orderId, String checkId, String content, String refundOrder, String moneyId, LoadingListener loadingListener) {
        // Posts to the same EasySupport.SubmitApplyRefund method as submitApplyRefund with the
        // same keys, but with the fixed RefundAccountType 5 and empty account strings, so no
        // RefundAccountBean is needed.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("ReasonId", checkId);

            json.put("RefundType", refundOrder);
            json.put("MoneyId", moneyId);
            //退货账户信息
            json.put("RefundAccountType", 5);
            json.put("AlipayAccount", "");
            json.put("AlipayRealName", "");
            json.put("BankRealName", "");
            json.put("BankName", "");
            json.put("BankCardNo", "");

            request.sign(json, "EasySupport.SubmitApplyRefund");
            json.put("ReasonRemark", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitApplyRefund", json, loadingListener);
    }
    /**
     * 退货信息
     *
     * @param customerId
     * @param orderId
     * @param refundId
     * @param loadingListener
     */
    public void getRefundInfoByOrder(String customerId, String orderId, String refundId, LoadingListener loadingListener) {
        // refundId is sent as ReturnGoodsId; showLoading is called before the object is built.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("ReturnGoodsId", refundId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetRefundInfoByOrder", json, loadingListener);
    }

    /**
     * 获取退货物流信息
     *
     * @param customerId
     * @param orderId
     * @param refundId
     * @param loadingListener
     */
    public void getExpressInfoByOrderId(String customerId, String orderId, String refundId, LoadingListener loadingListener) {
        // Same three fields as getRefundInfoByOrder (refundId as ReturnGoodsId), posted to
        // EasySupport.GetExpressInfoByOrderId.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("ReturnGoodsId", refundId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetExpressInfoByOrderId", json, loadingListener);
    }

    /**
     * 获取退款信息
     * @param customerId
     * @param moneyId
     * @param loadingListener
     */
    public void getReturnGoodsInfoByMoneyId(String customerId, String moneyId, LoadingListener loadingListener) {
        // showLoading first, then only the customer and money ids.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetReturnGoodsInfoByMoneyId", json, loadingListener);
    }

    /**
     * 获取会员退款账户信息
     * @param customerId
     * @param loadingListener
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType, String orderId, String orderItemInfoJson, LoadingListener loadingListener) {
        // orderId is sent under TypeId; the item JSON string is added only after sign.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderType", orderType);
            json.put("TypeId", orderId);

            request.sign(json, "EasySupport.GetNewCustomerRefundAccount");
            json.put("JsonItemInfo", orderItemInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.GetNewCustomerRefundAccount", json, loadingListener);
    }

    /**
     * 保存会员退款账户
     * @param customerId
     * @param refundAccountBean
     * @param loadingListener
     */
    public void submitCustomerRefundAccount(String customerId, RefundAccountBean refundAccountBean, LoadingListener loadingListener) {
        // Copies the six account fields from the bean; a null bean throws at the first getter, so
        // only CustomerId is sent.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            //退货账户信息
            json.put("RefundAccountType", refundAccountBean.getAccountType());
            json.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            json.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            json.put("BankRealName", refundAccountBean.getBankRealName());
            json.put("BankName", refundAccountBean.getBankName());
            json.put("BankCardNo", refundAccountBean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitCustomerRefundAccount", json, loadingListener);
    }

    /**
     * 保存退货信息
     *
     * @param customerId
     * @param orderId
     * @param refundId
     * @param refundAccountBean
     * @param loadingListener
     */
    public void submitRefundAccountByGoodsId(String customerId, String orderId, String refundId, RefundAccountBean refundAccountBean, LoadingListener loadingListener) {
        // refundId goes out as ReturnGoodsId; the account fields come from the bean in the same
        // order as the other refund calls.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("ReturnGoodsId", refundId);
            //退货账户信息
            json.put("RefundAccountType", refundAccountBean.getAccountType());
            json.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            json.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            json.put("BankRealName", refundAccountBean.getBankRealName());
            json.put("BankName", refundAccountBean.getBankName());
            json.put("BankCardNo", refundAccountBean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitRefundAccountByGoodsId", json, loadingListener);
    }

    /**
     * 保存退款信息
     * @param customerId
     * @param orderId
     * @param moneyId
     * @param refundAccountBean
     * @param loadingListener
     */
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean refundAccountBean, LoadingListener loadingListener) {
        // Same account block as submitRefundAccountByGoodsId, but keyed by MoneyId and posted to
        // EasySupport.SubmitRefundAccountByMoneyId.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("MoneyId", moneyId);
            //退货账户信息
            json.put("RefundAccountType", refundAccountBean.getAccountType());
            json.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            json.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            json.put("BankRealName", refundAccountBean.getBankRealName());
            json.put("BankName", refundAccountBean.getBankName());
            json.put("BankCardNo", refundAccountBean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitRefundAccountByMoneyId", json, loadingListener);
    }

    /**
     * 退款信息
     * @param customerId
     * @param moneyId
     * @param loadingListener
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, LoadingListener loadingListener) {
        // Shows loading, then sends the two ids to EasySupport.GetRefundInfoByMoneyId.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetRefundInfoByMoneyId", json, loadingListener);
    }

    /**
     * 获取退货信息
     * @param customerId
     * @param moneyId 退货商品Id
     * @param loadingListener
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String moneyId, LoadingListener loadingListener) {
        // The parameter named moneyId is sent under the key GoodsId.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("GoodsId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetReturnGoodsInfoByGoodsId", json, loadingListener);
    }

    /**
     * 获取物流公司列表
     *
     * @param customerId
     * @param loadingListener
     */
    public void getExpressNameList(String customerId, LoadingListener loadingListener) {
        // Shows loading, then sends only the customer id.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetExpressNameList", json, loadingListener);
    }

    /**
     * 根据订单号获取订单信息
     *
     * @param type
     * @param code
     * @param loadingListener
     */
    public void getOrderInfoByOrderNo(int type, String code, LoadingListener loadingListener) {
        // type is numeric and code is sent as OrderNo; no customer id is included.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("Type", type);
            json.put("OrderNo", code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetOrderInfoByOrderNo", json, loadingListener);
    }

    /**
     * 获取待支付订单信息
     *
     * @param customerId 会员Id
     * @param orderId    订单Id
     * @param listener
     */
    public void getWaitPayOrderInfoByOrderId(int customerId, String orderId, LoadingListener listener) {
        // IsTabaoOrder is always sent as 0 here, as in getOrderDetailByOrderId and
        // getAccountVerifyCode.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetWaitPayOrderInfoByOrderId", json, listener);
    }

    /**
     * 获取购物车商品数量信息
     *
     * @param customerId     会员id
     * @param cartId         购物车id
     * @param itemNum        商品数量
     * @param storeId        门店Id
     * @param deliveryTypeId 配送方式Id
     * @param pickStoreId    自提门店Id
     * @param regionCode     地区码
     * @param loadingListener
     */
    public void getCartItemCountInfo(String customerId, String cartId, String itemNum, int storeId,
                                     String deliveryTypeId, String pickStoreId, String regionCode, ResponseHandler loadingListener) {
        // cartId goes out as ItemCartId and itemNum as ItemNum (a string). storeId is the only
        // number.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("ItemCartId", cartId);
            json.put("ItemNum", itemNum);
            json.put("StoreId", storeId);
            json.put("DeliveryTypeId", deliveryTypeId);
            json.put("PickStoreId", pickStoreId);
            json.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCartItemCountInfo", json, loadingListener);
    }

    /**
     * 删除购物车商品
     *
     * @param customerId 会员id
     * @param cartIds    购物车Id
     * @param listener
     */
    public void deleteCartItem(String customerId, String cartIds, LoadingListener listener) {
        // cartIds is one string sent as ItemCartIds, posted unsigned.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("ItemCartIds", cartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.DeleteCartItem", json, listener);

    }

    /**
     * 获取购物车 天猫店信息
     *
     * @param customerId
     * @param businessId
     * @param pageIndex
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param loadingListener
     */
    public void getCustomerTmallShopInfo(int customerId, int businessId, int pageIndex, int pageSize,
                                         String longitude, String latitude, LoadingListener loadingListener) {
        // Both ids are numbers; string coordinates of exactly "0" and "0" become empty strings.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerTmallShopInfo", json, loadingListener);
    }

    /**
     * 获取购物车数量 带配送信息
     *
     * @param customerId     会员Id
     * @param storeId        门店Id
     * @param deliveryTypeId 配送方式Id
     * @param pickStoreId    自提门店Id
     * @param regionCode     地区码
     * @param handler
     */
    public void getShopCartCount(String customerId, String storeId, String deliveryTypeId, String pickStoreId,
                                 String regionCode, ResponseHandler handler) {
        // handler.showLoading runs before the object is built, so a null handler throws before any
        // request.
        JSONObject json = new JSONObject();

        handler.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("StoreId", storeId);
            //配送方式Id
            json.put("DeliveryTypeId", deliveryTypeId);
            json.put("PickStoreId", pickStoreId);
            json.put("RegionCode", regionCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetShopCartCount", json, handler);
    }

 
    /**
     * 获取会员权益信息
     *
     * @param customerId
     * @param listener
     */
    public void getUpdateCustomerPrivilegeInfo(int customerId, LoadingListener listener) {
        // Shows loading, then sends the numeric customer id.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", json, listener);
    }

    /**
     * 按VIP等级获取列表
     *
     * @param customerId 会员id
     * @param level      vip等级
     * @param listener
     */
    public void getPackageByLevelList(int customerId, int level, LoadingListener listener) {
        // level is sent under the key VIPLevel.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("VIPLevel", level);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetPackageByLevelList", json, listener);
    }

    /**
     * 用户升级接口
     *
     * @param custId     会员id
     * @param specialVip vip等级
     * @param listener
     */
    public void submitUpdateLevelByPoint(int custId, int specialVip, LoadingListener listener) {
        // specialVip travels as VIPLevel, the same key used by getPackageByLevelList.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", custId);
            json.put("VIPLevel", specialVip);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitUpdateLevelByPoint", json, listener);
    }

    /**
     * 提交购物车结算(购物结算界面)
     *
     * @param customerId 会员Id
     * @param itemIds   购物车Id
     * @param storeId   门店Id
     * @param listener
     */
    public void submitShoppingCartCalc(String customerId, String itemIds, int storeId, LoadingListener listener) {
        // Unsigned form of the checkout call, with the ids under ItemCartIds;
        // submitNewShoppingCartCalc signs and uses JsonItemCartIds instead.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("ItemCartIds", itemIds);
            json.put("StoreId", storeId);


        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitShoppingCartCalc", json, listener);
    }
    /**
     * 提交购物车结算(购物结算界面)
     *
     * @param customerId     会员Id
     * @param itemIds        购物车Id
     * @param businessId     商圈Id
     * @param storeId        门店Id
     * @param deliveryTypeId 配送方式Id
     * @param pickStoreId    自提门店Id
     * @param regionCode     地区码
     * @param listener
     */
    public void submitNewShoppingCartCalc(String customerId, String itemIds, String businessId, String storeId, String deliveryTypeId, String pickStoreId, String regionCode,
                                          ResponseHandler listener) {
        // All delivery fields are put before sign; the cart id list is added only afterwards.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
            json.put("StoreId", storeId);
            json.put("DeliveryTypeId", deliveryTypeId);
            json.put("PickStoreId", pickStoreId);
            json.put("RegionCode", regionCode);
            request.sign(json, "EasySupport.SubmitNewShoppingCartCalc");
            json.put("JsonItemCartIds", itemIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitNewShoppingCartCalc", json, listener);
    }
    /**
     * 评价列表
     *
     * @param customerId     会员Id
     * @param evaluationType 评价类型
     * @param pageSize
     * @param pageIndex
     * @param listener
     */
    public void getItemOrderEvaluationList(String customerId, int evaluationType, int pageSize, int pageIndex, LoadingListener listener) {
        // evaluationType, pageSize and pageIndex are all numbers; showLoading runs first.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("EvaluationType", evaluationType);
            json.put("PageSize", pageSize);
            json.put("PageIndex", pageIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemOrderEvaluationList", json, listener);
    }

    /**
     * 提交评价
     *
     * @param customerId       会员id
     * @param localItemId      评价的商品ID
     * @param itemOrderId      订单商品ID
     * @param evaluationResult 评价内容
     * @param evaluationPic    评价图片地址
     * @param listener
     */
    public void submitItemEvaluation(String customerId, String localItemId, String itemOrderId, String evaluationResult, String evaluationPic, LoadingListener listener) {
        // PicUrls is put before sign; the free-text EvaluationContent is added after it.
        JSONObject json = new JSONObject();

        try {

            json.put("CustomerId", customerId);
            json.put("LocalItemId", localItemId);
            json.put("ItemOrderId", itemOrderId);

            json.put("PicUrls", evaluationPic);
            request.sign(json, "EasySupport.SubmitItemEvaluation");
            json.put("EvaluationContent", evaluationResult);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitItemEvaluation", json, listener);
    }
    /**
     * 关键字搜索接口，带当前城市
     */
    public void getUpdateSearchProductListByKeyword(String customerId, int businessId, String keyWord, int pageIndex, int pageSize,
                                                    int orderType, int orderTypeIndex, int businessType, int typeId, LoadingListener listener) {

        // Unlike the older keyword search, it sends BusinessId, BusinessType and a numeric TypeId,
        // then the saved city from putCurrentCity.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
            json.put("KeyWord", keyWord);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderType", orderType);
            json.put("OrderTypeIndex", orderTypeIndex);
            json.put("BusinessType", businessType);
            json.put("TypeId", typeId);
            putCurrentCity(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetUpdateSearchProductListByKeyword", json, listener);

    }
    /*
    * 商品详情相关方法,通过api名称和参数列表发送请求
    * */
    public void getNewItemDetail(Map<String, String> params, ResponseHandler handler) {
        // Thin wrapper: all validation and conversion happen in requestWithParams, so null params
        // or handler send nothing.
        requestWithParams("EasySupport.GetNewItemDetail", params, handler);
    }

    public void getItemEvaluationList(Map<String, String> params, ResponseHandler handler) {
        // Same wrapper shape; only the server method name differs.
        requestWithParams("EasySupport.GetItemEvaluationList", params, handler);
    }

    public void addShoppingCart(Map<String, String> params, ResponseHandler handler) {
        // Adds to the cart through the generic map path, so the caller's map keys must already be
        // the server's field names.
        requestWithParams("EasySupport.AddShoppingCart", params, handler);
    }

    public void submitBuyItem(Map<String, String> params, ResponseHandler handler) {
        // Same map-based path; nothing is added here beyond the method name.
        requestWithParams("EasySupport.SubmitBuyItem", params, handler);
    }

    // 把参数表转成 JSON 后发送请求
    public void requestWithParams(String method, Map<String, String> params, ResponseHandler handler) {
        // Both must be non-null or the call does nothing at all, with no callback. Each entry is
        // copied into a new JSONObject as a string value; a null value leaves that key absent.
        if (params != null && handler != null) {
            JSONObject json = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.post(AppSession.apiUrl, method, json, handler);
        }
    }

    /**
     * Unlike requestWithParams, the map is handed as is to RequestClient's Map overload without
     * conversion to JSON.
     */
    public void requestWithMap(String method, Map<String, String> params, ResponseHandler handler) {

        if (params != null && handler != null) {
            request.post(AppSession.apiUrl, method, params, handler);
        }
    }

    /**
     * 获取需要结算的购物车商品列表
     *
     * @param customerId  会员Id
     * @param businessId  商圈Id
     * @param storeId     门店Id
     * @param CartItemIds 购物车ID组
     */
    public void getNewCartItemList(String customerId, String businessId, String storeId, String CartItemIds, ResponseHandler handler) {
        // The id list parameter is named CartItemIds; the other two ids are signed with the
        // customer id.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            // JsonItemCartIds is added after signing.
            json.put("BusinessId", businessId);
            json.put("StoreId", storeId);
            request.sign(json, "EasySupport.GetNewCartItemList");
            json.put("JsonItemCartIds", CartItemIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.GetNewCartItemList", json, handler);


    }


    /**
     * 获取购物车商品清单
     *
     * @param customerId      会员Id
     * @param storeId         门店Id
     * @param jsonItemCartIds 购物车ID组
     * @param deliveryTypeId  配送方式Id
     * @param pickStoreId     自提门店Id
     * @param regionCode      地区码
     */
    public void getUpdateCartItemList(String customerId, String storeId, String jsonItemCartIds, String deliveryTypeId, String pickStoreId, String regionCode, ResponseHandler handler) {
        // Delivery type, pickup store and region are put before sign; only the cart id list
        // follows it.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("StoreId", storeId);
            json.put("DeliveryTypeId", deliveryTypeId);
            json.put("PickStoreId", pickStoreId);
            json.put("RegionCode", regionCode);
            request.sign(json, "EasySupport.GetUpdateCartItemList");
            json.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.GetUpdateCartItemList", json, handler);

    }

    /**
     * 通过订单ID获取订单详情
     *
     * @param customerId
     * @param orderId       订单ID
     */
    public void getOrderDetailByOrderId(String customerId, String orderId, ResponseHandler handler) {
        // Shows loading, then sends the order id with the fixed IsTabaoOrder 0.
        JSONObject json = new JSONObject();

        handler.showLoading();

        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("IsTabaoOrder", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetOrderDetailByOrderId", json, handler);
    }

    /**
     * 获取二维码链接
     *
     * @param customerId 会员Id
     * @param code       二维码识别码
     */
    public void getQRCodeUrl(String customerId, String code, ResponseHandler handler) {
        // code is sent as QRCode; showLoading runs first.
        JSONObject json = new JSONObject();

        handler.showLoading();

        try {
            json.put("CustomerId", customerId);
            json.put("QRCode", code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetQRCodeUrl", json, handler);
    }
    /*
     * 动态详情
     *
     * */
    public void getDynamicDetail(Map<String, String> params, ResponseHandler handler) {
        // Routed through requestWithParams, so null params or handler mean no request.
        requestWithParams("EasySupport.GetDynamicDetail", params, handler);
    }
    /**
     * 客户是否存在IM帐号
     *
     * @param customerId
     * @param handler
     */
    public void isExistIMAccount(int customerId, ResponseHandler handler) {
        // Shows loading before sending the single numeric id.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //customerId 用户ID
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.IsExistIMAccount", json, handler);
    }
    /**
     * 获取生活圈首页信息
     *
     * @param customerId 会员Id
     * @param businessId 商圈Id
     * @param longitude  经度
     * @param latitude   纬度
     * @param regionCode  当前城市
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getNewCustomerFound(String customerId, String businessId, String longitude, String latitude, String regionCode, int pageIndex,
                                    int pageSize, ResponseHandler handler) {
        // regionCode is sent under CurrentCity; string coordinates of exactly "0" and "0" become
        // empty strings.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {


            //会员ID
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                json.put("Longitude", "");
                json.put("Latitude", "");
            } else {
                json.put("Longitude", longitude);
                json.put("Latitude", latitude);
            }
            json.put("CurrentCity", regionCode);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetNewCustomerFound", json, handler);
    }
    /**
     * 会员签到获得积分
     *
     * @param customerId
     * @param handler
     */
    public void submitCustomerSignPoint(int customerId, ResponseHandler handler) {
        // Shows loading, then posts to EasySupport.SubmitCustomerSignPoint with a ResponseHandler.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //会员Id
            json.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitCustomerSignPoint", json, handler);
    }


    /**
     * 提交收藏店铺
     *
     * @param customerId
     * @param businessId
     * @param type       收藏类型
     * @param storeId    门店id
     * @param handler
     */
    public void submitFavorBusiness(int customerId, int businessId, int type, int storeId, ResponseHandler handler) {

        // All four values are numbers; type is sent as Type.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //1.	会员ID
            json.put("CustomerId", customerId);
            //2.	商圈ID
            json.put("BusinessId", businessId);
            //3.	类型
            json.put("Type", type);
            json.put("StoreId", storeId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitFavorBusiness", json, handler);
    }

    /**
     * 获取个人钱包
     *
     * @param customerId
     * @param handler
     */
    public void getCustomerWallet(String customerId, ResponseHandler handler) {
        // Shows loading, then sends the string customer id.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //会员Id
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerWallet", json, handler);

    }

    /**
     * 支付提示信息
     *
     * @param customerId
     * @param orderNo
     * @param listener
     */
    public void getPaySuccessInfo(int customerId, String orderNo, LoadingListener listener) {
        // orderNo is sent as OrderNo (not OrderId); showLoading runs first.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetPaySuccessInfo", json, listener);
    }

    /**
     * 发送会员账户余额支付验证码
     *
     * @param customerId
     * @param orderId
     * @param listener
     */
    public void getAccountVerifyCode(int customerId, String orderId, LoadingListener listener) {
        // Fixed IsTabaoOrder 0, matching getWaitPayOrderInfoByOrderId.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetAccountVerifyCode", json, listener);
    }

    /**
     * 获取商圈支持的支付方式
     *
     * @param customerId
     * @param orderId    订单Id
     * @param listener
     */
    public void getBusinessPayMethod(int customerId, int orderId, LoadingListener listener) {
        // Here the order id is an int and goes out as a JSON number.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBusinessPayMethod", json, listener);
    }

    /**
     * 支付订单
     *
     * @param customerId
     * @param orderId
     * @param payType    支付方式
     * @param listener
     */
    public void submitPayOrderByOrderId(int customerId, int orderId, int payType, LoadingListener listener) {
        // Six pay types add the same VerifyCodeType "3"; any other value sends only the three base
        // fields. For example payType 5 adds it, payType 7 does not.
        JSONObject json = new JSONObject();


        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("PayType", payType);

            // 以下支付方式需要带验证码类型
            if (payType == 4) {
                json.put("VerifyCodeType", "3");
            } else if (payType == 5) {
                json.put("VerifyCodeType", "3");
            } else if (payType == 6) {
                json.put("VerifyCodeType", "3");
            } else if (payType == 8) {
                json.put("VerifyCodeType", "3");
            } else if (payType == 10) {
                json.put("VerifyCodeType", "3");
            } else if (payType == 20) {
                json.put("VerifyCodeType", "3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitPayOrderByOrderId", json, listener);
    }

    /**
     * 余额支付提交
     *
     * @param customerId
     * @param orderNo
     * @param type         来源页面
     * @param payType      付款方式
     * @param accountPass  账户密码
     * @param loadingListener
     */
    public void submitNewPayOrderByOrderId(int customerId, String orderNo, int type, int payType, String accountPass, LoadingListener loadingListener) {
        // type is sent as PageFrom; the account password is passed through as given under
        // AccountBalancePwd.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderNo", orderNo);
            json.put("PageFrom", type);
            json.put("PayType", payType);
            json.put("AccountBalancePwd", accountPass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitNewPayOrderByOrderId", json, loadingListener);
    }

    /**
     * 获取消费记录详情
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize, LoadingListener listener) {
        // Numeric paging; showLoading runs before building.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetAccountConsumptionList", json, listener);
    }

    /**
     * 获取充值记录详情
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getRechargeAccountList(int customerId, int pageIndex, int pageSize, LoadingListener listener) {
        // Same paging fields as getAccountConsumptionList, posted to
        // EasySupport.GetRechargeAccountList.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetRechargeAccountList", json, listener);
    }

    /**
     * 获取领取福利券的会员列表
     *
     * @param customerId       会员Id
     * @param couponId         优惠券ID
     * @param pageIndex        分页查询页码
     * @param pageSize         分页大小
     * @param responseHandler
     */
    public void getReceiveWalfCouponCustomerList(int customerId, int couponId, int pageIndex, int pageSize, ResponseHandler responseHandler) {

        // All four values are numbers; responseHandler.showLoading runs first.
        JSONObject json = new JSONObject();

        responseHandler.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("CouponId", couponId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetReceiveWalfCouponCustomerList", json, responseHandler);
    }

    /**
     * 获取导购自动回复消息
     *
     * @param customerId
     * @param responseHandler
     */
    public void getGuiderAutoReplyMessage(int customerId, ResponseHandler responseHandler) {
        // Shows loading, then sends the numeric customer id.
        JSONObject json = new JSONObject();

        responseHandler.showLoading();
        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetGuiderAutoReplyMessage", json, responseHandler);
    }

    /**
     * 获取动态点赞列表
     *
     * @param customerId 会员Id
     * @param pageIndex  分页查询页码
     * @param pageSize   分页大小
     * @param handler
     */
    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, ResponseHandler handler) {
        // Numeric paging; showLoading runs before building.
        JSONObject json = new JSONObject();

        handler.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetDynamicFavorList", json, handler);
    }

    /**
     * 动态点赞
     *
     * @param customerId
     * @param dynamicId
     * @param type       点赞类型
     * @param listener
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int type, LoadingListener listener) {
        // Posts to the same EasySupport.SubmitDynamicPraise method as
        // submitDynamicPraiseWithCallback, but with a LoadingListener and without calling
        // showLoading.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("DynamicId", dynamicId);
            json.put("PraiseType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitDynamicPraise", json, listener);
    }


    /**
     * 获取导购所在门店的特卖商品列表，分页
     *
     * @param customerId 会员ID
     * @param guiderId   导购ID
     * @param pageIndex  页码
     * @param handler
     */
    public void getSpecialSaleItemList(int customerId, int guiderId, int pageIndex, ResponseHandler handler) {
        // No page size is sent; only the page index.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("GuiderId", guiderId);
            json.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetSpecialSaleItemList", json, handler);
    }

    /**
     * 动态点赞，带回调
     *
     * @param customerId  会员ID
     * @param dynamicId   动态ID
     * @param type        点赞类型
     * @param listener
     */
    public void submitDynamicPraiseWithCallback(String customerId, String dynamicId, int type, ResponseHandler listener) {
        // Same fields and method as submitDynamicPraise, but showLoading is called on the
        // ResponseHandler first.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("DynamicId", dynamicId);
            json.put("PraiseType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitDynamicPraise", json, listener);

    }

    /**
     * 顾客评论
     *
     * @param customerId     会员ID
     * @param messageId      被回复的Id
     * @param type           评论类型
     * @param message        评论内容
     * @param loadingListener
     */
    public void submitDynamicReply(String customerId, long messageId, int type, String message, ResponseHandler loadingListener) {
        // messageId is a long sent as ReplyedId. The comment text ReplyContent is added only after
        // sign.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);//会员ID
            json.put("ReplyedId", messageId);
            json.put("ReplyType", type);//评论类型

            request.sign(json, "EasySupport.SubmitDynamicReply");
            json.put("ReplyContent", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitDynamicReply", json, loadingListener);
    }

    /**
     * 顾客删除评论
     *
     * @param customerId      会员Id
     * @param commentId       要删除的评论Id
     * @param loadingListener
     */
    public void deleteDynamicReply(String customerId, String commentId, ResponseHandler loadingListener) {
        // commentId travels under the key ReplyId.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("ReplyId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.DeleteDynamicReply", json, loadingListener);
    }

    /**
     * 获取评论列表
     *
     * @param customerId
     * @param pageSize
     * @param pageIndex
     * @param dynamicId
     * @param loadingListener
     */
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, ResponseHandler loadingListener) {
        // pageSize and pageIndex are numbers; the dynamic id is a string.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("DynamicId", dynamicId);
            json.put("PageSize", pageSize);
            json.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetDynamicCommentList", json, loadingListener);
    }

    /**
     * 对动态发表评论
     *
     * @param customerId
     * @param context    动态ID
     * @param message
     * @param loadingListener
     */
    public void submitDynamicComment(String customerId, String context, String message, ResponseHandler loadingListener) {
        // The parameter named context carries the dynamic id. CommentContent is added after sign.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("DynamicId", context);
            request.sign(json, "EasySupport.SubmitDynamicComment");
            json.put("CommentContent", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitDynamicComment", json, loadingListener);
    }

    /**
     * 删除评论接口
     *
     * @param customerId
     * @param commentId       评论ID
     * @param loadingListener
     */
    public void deleteDynamicComment(String customerId, String commentId, ResponseHandler loadingListener) {
        // commentId travels under CommentId; showLoading runs first.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.DeleteDynamicComment", json, loadingListener);
    }


    /**
     * 确认收货
     *
     * @param customerId
     * @param orderId
     * @param loadingListener
     */
    public void submitOrderConfirmReceipt(String customerId, String orderId, ResponseHandler loadingListener) {
        // Shows loading, then sends the customer and order ids.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitOrderConfirmReceipt", json, loadingListener);
    }

    /**
     * 获取城市列表
     *
     * @param customerId
     * @param loadingListener
     */
    public void getAreaList(int customerId, ResponseHandler loadingListener) {
        // Shows loading, then sends the numeric customer id.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetAreaList", json, loadingListener);

    }

    /**
     * 删除收货地址
     *
     * @param customerId
     * @param deliveryId      收货地址Id
     * @param loadingListener
     */
    public void deleteDeliveryDetail(int customerId, String deliveryId, ResponseHandler loadingListener) {
        // deliveryId is sent under the plural key DeliveryIds.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("DeliveryIds", deliveryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.DeleteDeliveryDetail", json, loadingListener);
    }

    /**
     * 提交地址设为默认地址
     *
     * @param customerId   会员Id
     * @param delivertId   收货地址ID
     * @param isDefaultVal 是否是默认地址
     * @param loadingListener
     */
    public void submitDefaultDelivery(String customerId, String delivertId, String isDefaultVal, ResponseHandler loadingListener) {
        // isDefaultVal is sent as a string under IsDefault.
        JSONObject json = new JSONObject();

        loadingListener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("DeliveryId", delivertId);
            json.put("IsDefault", isDefaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitDefaultDelivery", json, loadingListener);

    }


    /**
     * 添加、修改收货地址
     *
     * @param customerId
     * @param provinceName
     * @param cityName
     * @param RegionName
     * @param provinceCode
     * @param cityAreaCode
     * @param RegionCode
     * @param detailAdress
     * @param isDefaultVal
     * @param deliverId
     * @param receiverName
     * @param mobile
     * @param realName
     * @param cardId
     * @param cardPositivePic
     * @param cardNativePic
     * @param locationAddress
     * @param longitude
     * @param latitude
     * @param addressType
     * @param handler
     */
    public void submitDeliveryDetail(String customerId, String provinceName, String cityName,
                                     String RegionName, String provinceCode, String cityAreaCode,
                                     String RegionCode, String detailAdress, String isDefaultVal,
                                     String deliverId, String receiverName, String mobile,
                                     String realName, String cardId, String cardPositivePic,
                                     String cardNativePic, String locationAddress, double longitude, double latitude,
                                     String addressType, ResponseHandler handler) {
        // Before the plain fields, it derives CityCode from the locally cached province and city
        // list; if nothing matches, or no cache is present, CityCode is left out.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("ProvinceCode", provinceCode);

            // An empty cache skips the whole lookup.
            String localAddress = AppCache.getSpeedinessAddress();
            if (!StringUtils2.isEmpty(localAddress)) {

                JsonHelper<ProvinceBean> provinceBeanJsonHelper = new JsonHelper<>();
                // The cache string is parsed into province beans by JsonHelper.
                List<ProvinceBean> allProvinceBeanList = provinceBeanJsonHelper.parseList(localAddress, ProvinceBean.class);

                for (ProvinceBean provinceBean : allProvinceBeanList) {

                    // A province whose code is null throws here; the handler prints it and every
                    // field from RegionCode on is skipped, though the request is still posted.
                    if (provinceBean.getProvinceCode().equals(provinceCode)) {
                        for (CityBean cityBean : provinceBean.getCityList()) {

                            // This is a substring test, so cityAreaCode "12" matches a city code
                            // "AB12". An empty cityAreaCode matches the first city of the
                            // province, and a null one throws.
                            if (cityBean.getCityCode().contains(cityAreaCode)) {
                                json.put("CityCode", cityBean.getCityCode());
                                // The break leaves only the city loop; the province loop keeps
                                // going, so a later province with the same code can put CityCode
                                // again, and the last match wins.
                                break;
                            }
                            // A non-empty phone area code equal to cityAreaCode selects the
                            // city; an empty or null area code is skipped.
                            if (!StringUtils2.isEmpty(cityBean.getPhoneAreaCode()) &&
                                    cityBean.getPhoneAreaCode().equals(cityAreaCode)) {
                                json.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                            // Name match is the last of the three tests, reached only when neither
                            // code test matched this city.
                            if (cityBean.getCityName().equals(cityName)) {
                                json.put("CityCode", cityBean.getCityCode());
                                break;
                            }

                        }
                    }
                }
            }
            json.put("RegionCode", RegionCode);
            json.put("DetailAdress", detailAdress);
            json.put("IsDefault", isDefaultVal);
            json.put("DeliveryId", deliverId);
            json.put("ReceiverName", receiverName);
            json.put("ReceiverMobile", mobile);
            json.put("ProvinceName", provinceName);
            json.put("CityName", cityName);
            json.put("RegionName", RegionName);
            json.put("RealName", realName);
            json.put("CardNo", cardId);
            json.put("CardPositivePic", cardPositivePic);
            json.put("CardNativePic", cardNativePic);
            json.put("LocationAdress", locationAddress);
            // Coordinates are sent as raw doubles with no 0,0 rule; a NaN longitude throws and
            // drops Latitude and AddressType.
            json.put("Longitude", longitude);
            json.put("Latitude", latitude);
            json.put("AddressType", addressType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitDeliveryDetail", json, handler);
    }

    /**
     * 获取收货地址列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getDeliveryDetailList(int customerId, int pageIndex, int pageSize, ResponseHandler handler) {
        // Numeric paging; showLoading runs before building.
        JSONObject json = new JSONObject();

        handler.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetDeliveryDetailList", json, handler);
    }

    /**
     * 消息中心内容
     *
     * @param customerId
     * @param handler
     */
    public void getMessageCenter(String customerId, ResponseHandler handler) {
        // Shows loading, then sends the string customer id.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //会员Id
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetMessageCenter", json, handler);
    }

    /**
     * 获取评论消息列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getCommentReplyList(String customerId, int pageIndex, int pageSize, ResponseHandler handler) {
        // Shows loading, then sends the customer id with numeric paging.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //会员Id
            json.put("CustomerId", customerId);
            //页码
            json.put("PageIndex", pageIndex);
            //分页大小
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCommentReplyList", json, handler);

    }
    /**
     * 积分任务列表
     * @param customerId
     * @param handler
     */
    public void getPointNumTaskList(String customerId, ResponseHandler handler) {
        // Shows loading, then sends the string customer id.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //会员Id
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetPointNumTaskList", json, handler);
    }
    /**
     * 获取连续签到积分列表
     *
     * @param customerId
     * @param handler
     */
    public void getCustomerSignPointList(int customerId, ResponseHandler handler) {
        // Numeric customer id; showLoading runs first.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //会员Id
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerSignPointList", json, handler);
    }
    /**
     * 提交签到推送提醒
     *
     * @param customerId
     * @param pushType
     * @param handler
     */
    public void submitSignPushTips(int customerId, int pushType, ResponseHandler handler) {
        // pushType travels as PushType; showLoading runs first.
        JSONObject json = new JSONObject();
        handler.showLoading();
        try {
            //会员Id
            json.put("CustomerId", customerId);
            //推送类型
            json.put("PushType", pushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitSignPushTips", json, handler);
    }

    /**
     * 热卖接口
     *
     * @param customerId
     * @param pageIndex
     */
    public void getHotSaleProductList(int customerId, int pageIndex, LoadingListener listener) {
        // Fixed page size of 20 and no store or guider filter.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetHotSaleProductList", json, listener);
    }

    /**
     * 新品上架商品列表（导购所在门店）
     */
    public void getNewArrivalProductList(int customerId, int guiderId, int pageIndex, LoadingListener listener) {
        // guiderId selects the guider's store on the server; page size is fixed at 20.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("GuiderId", guiderId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNewArrivalProductList", json, listener);
    }


    /**
     * 依据订单Id获取订单状态
     *
     * @param customerId 用户ID
     * @param orderId    订单ID
     * @param listener
     */
    public void getOrderStatusByOrderId(int customerId, int orderId, LoadingListener listener) {

        // Here orderId is an int sent as a number.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetOrderStatusByOrderId", json, listener);
    }

    /**
     * 获取促销商品
     *
     * @param customerId
     * @param pageIndex
     */
    public void getPromotionItemList(String customerId, int pageIndex, int pageSize, String promotionId,
                                     String storeId, ResponseHandler pageHandler) {
        // Caller-chosen paging; promotionId and storeId are strings.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("PromotionId", promotionId);
            json.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetPromotionItemList", json, pageHandler);
    }

    /**
     * 获取个人信息详情
     *
     * @param customerId
     * @param customerHandler
     */
    public void getCustomerDetailInfo(int customerId, LoadingListener customerHandler) {
        // Single numeric id, sent with a LoadingListener named customerHandler.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerDetailInfo", json, customerHandler);
    }

    /**
     * 获取所有的拼团活动列表
     */
    public void getAllGroupActivityList(String customerId, int pageIndex, int pageSize, LoadingListener listener) {
        // Customer id as a string, paging as numbers.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetAllGroupActivityList", json, listener);
    }

    /**
     * 获取会员拼团列表
     */
    public void getCustomerGroupList(String customerId, String pageIndex, String pageSize, String isPayOrder, LoadingListener listener) {
        // isPayOrder is sent under the key GroupStatus.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("GroupStatus", isPayOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerGroupList", json, listener);
    }

    /**
     * 获取分类列表
     */
    public void getItemCategoryList(String customerId, String storeId, String itemSaleType, ResponseHandler loadingListener) {
        // itemSaleType is sent as FirstLevelId, together with the fixed string "0" for
        // IsShowAllianceCategoryType.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("StoreId", storeId);
            json.put("FirstLevelId", itemSaleType);
            json.put("IsShowAllianceCategoryType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemCategoryList", json, loadingListener);
    }

    /**
     * 获取快速配送分类列表
     */

    public void getQuickDeliveryCategoryList(String customerId, ResponseHandler loadingListener) {
        // Only the customer id is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetQuickDeliveryCategoryList", json, loadingListener);
    }

    /**
     * 获取品牌分类
     */

    public void getBrandClassList(String customerId, String pageIndex, String pageSize, ResponseHandler loadingListener) {
        // Paging values are strings here.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBrandClassList", json, loadingListener);
    }

    /**
     * 获取快速配送商品列表
     */

    public void getQuickDeliveryItemList(String customerId, String type, String pageIndex, String pageSize, String orderType, String orderTypeId,
                                         String jsonItemCategoryId, String keyWord, ResponseHandler loadingListener) {
        // The parameter named type is sent as StoreId and orderTypeId as OrderTypeIndex.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("StoreId", type);
            json.put("OrderType", orderType);
            json.put("OrderTypeIndex", orderTypeId);
            json.put("JsonItemCategoryId", jsonItemCategoryId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("KeyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetQuickDeliveryItemList", json, loadingListener);
    }
    /**
     * 获取所有品牌
     */
    public void getAllBrandList(String customerId, String brandClassId, ResponseHandler loadingListener) {
        // brandClassId narrows the brand list; both values are strings.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("BrandClassId", brandClassId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetAllBrandList", json, loadingListener);
    }
    /**
     * 获取品牌制造商列表
     */
    public void getSupplierList(String customerId, String supplierType, ResponseHandler loadingListener) {
        // supplierType is passed through as SupplierType.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("SupplierType", supplierType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetSupplierList", json, loadingListener);
    }
    /**
     * 获取拼团详情，根据GetDetailType区分服务器接口
     *
     * @param customerId
     * @param Id
     * @param GetDetailType
     * @param listener
     */
    public void getCustomerGroupDetail(String customerId, String Id, boolean GetDetailType, LoadingListener listener) {
        // The flag picks both the method and the id key. For example true posts to
        // GetCustomerGroupDetail with GroupDetailId, while false posts to
        // GetCustomerAttendGroupDetail with GroupId.
        JSONObject json = new JSONObject();
        String apiName;
        if (GetDetailType) {
            apiName = "EasySupport.GetCustomerGroupDetail";
        } else {
            apiName = "EasySupport.GetCustomerAttendGroupDetail";
        }
        try {
            json.put("CustomerId", customerId);
            if (GetDetailType) {
                json.put("GroupDetailId", Id);
            } else {
                json.put("GroupId", Id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, apiName, json, listener);
    }
    /**
     * 获取拼团会员列表
     *
     * @param CustomerId
     * @param type            拼团Id或拼团详情Id
     * @param pageIndex
     * @param pageSize
     * @param IsGroupDetail
     * @param loadingListener
     */
    public void getGroupCustomerList(String CustomerId, String type, String pageIndex, String pageSize, boolean IsGroupDetail, LoadingListener loadingListener) {
        // Exactly one of the two ids is filled from the argument, and the other is sent as 0; for
        // example IsGroupDetail false sends GroupId "7" and GroupDetailId 0.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", CustomerId);
            if (IsGroupDetail) {
                json.put("GroupDetailId", type);
                json.put("GroupId", 0);
            } else {
                json.put("GroupId", type);
                json.put("GroupDetailId", 0);
            }
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetGroupCustomerList", json, loadingListener);
    }
    /**
     * 更新用户登录时间
     */
    public void updateCustomerLoginTime(String customerId, LoadingListener loadingListener) {
        // Only the customer id is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.UpdateCustomerLoginTime", json, loadingListener);
    }

    /**
     * 获取门店订单详情
     */
    public void getCustomerStoreOrderDetail(String customerId, String recoderId, ResponseHandler loadingListener) {
        // recoderId is sent under RecordId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("RecordId", recoderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerStoreOrderDetail", json, loadingListener);
    }

    /**
     *  获取app热更新接口
     * @param type 版本号
     * @param loadingListener
     */
    public void getAppHotFix(String type, ResponseHandler loadingListener) {
        // Besides the version it sends the fixed AppType "android", the business id from
        // AppSession under TmallShopId and AppSession.urlEnv.
        JSONObject json = new JSONObject();
        loadingListener.showLoading();
        try {
            json.put("TmallShopId", AppSession.getBusinessId());
            json.put("Version", type);
            json.put("AppType", "android");
            json.put("UrlEnv", AppSession.urlEnv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetAppHotFix", json, loadingListener);
    }

    /**
     * 获取app开屏广告接口
     *
     * @param customerId
     * @param loadingListener
     */
    public void getAppAdvertisementInfo(String customerId, ResponseHandler loadingListener) {
        // Only the customer id is sent.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetAppAdvertisementInfo", json, loadingListener);
    }

    /**
     *  提交手机号和验证码
     * @param customerId
     * @param mobile
     * @param loadingListener
     */
    public void submitModifyMobile(String customerId, String mobile,String oldVerifyCode,String newVerifyCode, ResponseHandler loadingListener) {
        // Sends both verify codes, the old phone's and the new phone's, with the new mobile
        // number.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("Mobile", mobile);
            json.put("OldVerifyCode", oldVerifyCode);//旧手机验证码
            json.put("NewVerifyCode", newVerifyCode);//新手机验证码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitModifyMobile", json, loadingListener);
    }

    /**
     * 获取修改手机验证码
     *
     * @param customerId
     * @param type
     * @param mobile
     * @param listener
     */
    public void getModifyMobileVerifyCode(int customerId, int type, String mobile, LoadingListener listener) {
        // type and customerId are numbers; showLoading runs first.
        JSONObject json = new JSONObject();

        listener.showLoading();
        try {
            json.put("CustomerId", customerId);
            json.put("Type", type);
            json.put("Mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetModifyMobileVerifyCode", json, listener);
    }

    /**
     * 根据商品百科Id获取商品集合
     *
     * @param customerId
     * @param localItemId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getItemListByItemWikipediaId(String customerId, String localItemId, int pageIndex, int pageSize, ResponseHandler listener) {
        // localItemId is sent under ItemWikipediaId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("ItemWikipediaId", localItemId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemListByItemWikipediaId", json, listener);
    }

    //测试数据
    public List<GoodsBean> getSampleGoodsList() {
        // Makes no request: it returns a fresh list of ten GoodsBean objects, each with the same
        // item id, picture and title.
        List<GoodsBean> lists = new ArrayList<GoodsBean>();
        for (int i = 0; i < 10; i++) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setLocalItemId("86");
            goodsBean.setPicUrl("https://img.alicdn.com/imgextra/i4/627032304/TB2RFW7epXXXXXsXpXXXXXXXXXX_!!627032304-0-sitemanager.jpg");
            goodsBean.setTitle("韩国纯棉格子衬衫女装2015夏秋韩版潮装宽松七分中袖长袖学生衬衣");
            lists.add(goodsBean);
        }
        return lists;
    }

    /**
     * 获取修改支付密码验证码
     *
     * @param customerId
     * @param mobile
     * @param listener
     */
    public void getModifyAccountBalancePwdVerifyCode(int customerId, String mobile, LoadingListener listener) {
        // The mobile is the number that receives the code.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("Mobile", mobile);//接收验证码的手机号
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetModifyAccountBalancePwdVerifyCode", json, listener);
    }

    /**
     * 修改支付密码
     *
     * @param customerId
     * @param accountBalancePwd
     * @param verifyCode
     * @param listener
     */
    public void submitModifyAccountBalancePwd(int customerId, String accountBalancePwd, String verifyCode, LoadingListener listener) {
        // The new password and the received code are sent together with the customer id.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("AccountBalancePwd", accountBalancePwd);//新密码
            json.put("VerifyCode", verifyCode);//接收到的验证码
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitModifyAccountBalancePwd", json, listener);
    }

    /**
     * 获取满减商品集合
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param productTypeId  满减Id
     * @param productTypeId1 门店Id
     * @param listener
     */
    public void getFullReduceItemList(String customerId, int pageIndex, int pageSize, String productTypeId, String productTypeId1, LoadingListener listener) {
        // productTypeId goes out as FullReduceId and productTypeId1 as StoreId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("FullReduceId", productTypeId);
            json.put("StoreId", productTypeId1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetFullReduceItemList", json, listener);
    }

    /**
     * 获取商品优惠券列表
     *
     * @param customerId
     * @param itemId
     * @param shopId
     * @param listener
     */

    public void getItemCouponList(String customerId, String itemId, String shopId, ResponseHandler listener) {
        // itemId is sent as LocalItemId and shopId as StoreId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("LocalItemId", itemId);
            json.put("StoreId", shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemCouponList", json, listener);
    }

    /**
     * 加入购物车接口，支持批量传入商品
     *
     * @param customerId
     * @param LocalItemIds
     * @param storeId
     * @param listener
     */
    public void batchAddShoppingCart(int customerId, String LocalItemIds, String storeId, LoadingListener listener) {
        // LocalItemIds is sent unsigned under JsonItemIds.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("JsonItemIds", LocalItemIds);
            json.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.BatchAddShoppingCart", json, listener);
    }

    /**
     * 获取可申请退货商品信息
     *
     * @param customerId
     * @param orderId
     * @param listener
     */
    public void getReturnGoodsListByOrderId(int customerId, String orderId, LoadingListener listener) {

        // Customer id as a number, order id as a string.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetReturnGoodsListByOrderId", json, listener);
    }


    /**
     * 申请退货
     *
     * @param customerId
     * @param orderId
     * @param checkId
     * @param content
     * @param goodsInfo
     * @param images
     * @param type
     * @param goodsId
     * @param businessId
     * @param refundAccountBean
     * @param loadingListener
     */
    public void submitNewApplyReturnGoods(int customerId, String orderId, String checkId, String content, String goodsInfo, String images, String type, String goodsId,
                                          String businessId, RefundAccountBean refundAccountBean, LoadingListener loadingListener) {
        // Same fields, account block and sign order as submitApplyReturnGoods, posted to
        // EasySupport.SubmitNewApplyReturnGoods; a null refundAccountBean likewise leaves a
        // partial object that is still posted.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("OrderId", orderId);
            json.put("ReasonId", checkId);
            json.put("PicInfo", images);

            json.put("ReturnType", type);
            json.put("ReturnGoodsId", goodsId);
            json.put("BusinessId", businessId);
            //退货账户信息
            json.put("RefundAccountType", refundAccountBean.getAccountType());
            json.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            json.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            json.put("BankRealName", refundAccountBean.getBankRealName());
            json.put("BankName", refundAccountBean.getBankName());
            json.put("BankCardNo", refundAccountBean.getBankCardNo());

            request.sign(json, "EasySupport.SubmitNewApplyReturnGoods");
            json.put("JsonItemInfo", goodsInfo);
            json.put("ReasonRemark", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.postSigned(AppSession.apiUrl, "EasySupport.SubmitNewApplyReturnGoods", json, loadingListener);
    }

    /**
     * 获取最新首页信息
     *
     * @param customerId
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getUpdateCustomerFound(String customerId, String longitude, String latitude, String currentCity, int pageIndex,
                                    int pageSize, ResponseHandler handler) {
        // Coordinates are passed through as given, with no "0" replacement.
        JSONObject json = new JSONObject();
        try {


            //会员ID
            json.put("CustomerId", customerId);
            json.put("Longitude", longitude);
            json.put("Latitude", latitude);

            json.put("CurrentCity", currentCity);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetUpdateCustomerFound", json, handler);
    }



    /**
     * 通过分享获得积分
     * @param customerId
     * @param platformId
     * @param shareTypeId
     * @param shareType
     * @param handler
     */
    public void submitSendPointByShare(String customerId, int platformId,String shareTypeId,int shareType, ResponseHandler handler) {
        // shareTypeId is a string, while platformId and shareType are numbers.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("PlatformId", platformId);//平台ID
            json.put("ShareTypeId", shareTypeId);//分享Id
            json.put("ShareType", shareType);//分享类型
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitSendPointByShare", json, handler);
    }

    /**
     * 获取外卖店铺商品集合
     * @param takeAwayConfigBean
     * @param handler
     */
    public void getTakeAwayFormItemList(TakeAwayConfigBean takeAwayConfigBean, ResponseHandler handler) {
        // All values are read from the bean's getters; a null bean throws at the first one, and an
        // empty object is posted.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", takeAwayConfigBean.getCustomerId());
            json.put("StoreId", takeAwayConfigBean.getStoreId());
            json.put("OrderType", takeAwayConfigBean.getOrderType());
            json.put("OrderTypeIndex", takeAwayConfigBean.getOrderTypeIndex());
            json.put("JsonItemCategoryId", takeAwayConfigBean.getJsonItemCategoryId());
            json.put("PageIndex", takeAwayConfigBean.getPageIndex());
            json.put("PageSize", takeAwayConfigBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetTakeAwayFormItemList", json, handler);
    }
    /**
     * 搜索外卖商品接口
     * @param searchConfigBean
     * @param handler
     */
    public void getTakeAwayFormItemListByKeyWord(TakeAwaySearchConfigBean searchConfigBean, ResponseHandler handler) {
        // The bean's getKeyword value is sent as KeyWord.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", searchConfigBean.getCustomerId());
            json.put("StoreId", searchConfigBean.getStoreId());
            json.put("KeyWord", searchConfigBean.getKeyword());
            json.put("PageIndex", searchConfigBean.getPageIndex());
            json.put("PageSize", searchConfigBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetTakeAwayFormItemListByKeyWord", json, handler);
    }

    /**
     *  会员查询储值卡信息
     * @param customerId
     * @param cardNo
     * @param verifyCode
     * @param handler
     */
    public void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode, ResponseHandler handler) {
        // Sends the card number and verify code with the customer id.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("CardNo", cardNo);
            json.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetRechargeableCardInfo", json, handler);
    }

    /**
     * 储值卡转账户余额
     * @param customerId
     * @param cardNo
     * @param verifyCode
     * @param handler
     */
    public void submitRechargeableCardToAccountBalance(String customerId, String cardNo, String verifyCode, ResponseHandler handler) {
        // Same three fields as getRechargeableCardInfo, posted to the transfer method.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("CardNo", cardNo);
            json.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", json, handler);
    }

    /**
     * 获取在线充值信息
     * @param customerId
     * @param rechargeAmount
     * @param handler
     */
    public void getOnlineRechargeInfo(String customerId, String rechargeAmount, ResponseHandler handler) {
        // The amount is a string and is passed through untouched.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("RechargeAmount", rechargeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetOnlineRechargeInfo", json, handler);
    }

    /**
     * 在线充值支付
     * @param customerId
     * @param rechargeAmount
     * @param type
     * @param handler
     */
    public void submitPayOnlineRecharge(String customerId, String rechargeAmount, String type, ResponseHandler handler) {
        // type is sent as PayMethod.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("RechargeAmount", rechargeAmount);
            json.put("PayMethod", type);//支付方式
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitPayOnlineRecharge", json, handler);
    }
    /**
     * 充值成功信息
     * @param customerId
     * @param rechargeOrderId
     * @param handler
     */
    public void getRechargeSuccessInfo(String customerId, String rechargeOrderId, ResponseHandler handler) {
        // Sends the recharge order id with the customer id.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("RechargeOrderId", rechargeOrderId);//充值订单ID
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetRechargeSuccessInfo", json, handler);
    }
    /**
     * 获取品牌制造商商品集合
     * @param customerId
     * @param storeId
     * @param supplierId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param jsonItemCategroyId
     * @param handler
     */
    public void getSupplierItemList(String customerId,String storeId, String supplierId, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonItemCategroyId,
                                 ResponseHandler handler) {

        // Like getBrandItemList but keyed by SupplierId; putCurrentCity appends the saved city
        // last.
        JSONObject json = new JSONObject();
        try {
            json.put("SupplierId", supplierId);
            json.put("StoreId", storeId);
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderType", orderType);
            json.put("OrderTypeIndex", orderTypeIndex);
            json.put("JsonItemCategoryId", jsonItemCategroyId);
            putCurrentCity(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetSupplierItemList", json, handler);
    }
    /**
     *  获取配送方式列表
     * @param customerId
     * @param storeId
     * @param handler
     */
    public void getDeliveryTypeList(String customerId, String storeId, ResponseHandler handler) {

        // Sends the customer and store ids only.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("StoreId", storeId);//门店ID
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetDeliveryTypeList", json, handler);
    }

    /**
     * @param customerId 会员ID
     * @param longitude  经度
     * @param latitude   纬度
     * @param sortType   排序类型
     * @param handler
     */
    public void getDeliveryBusinessList(String customerId, String longitude, String latitude, String sortType,
                                        ResponseHandler handler) {

        // Coordinates and sort type are strings passed through with no "0" replacement.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("Longitude", longitude);
            json.put("Latitude", latitude);
            json.put("SortType", sortType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetDeliveryBusinessList", json, handler);
    }

    /**
     *
     * @param customerId 会员ID
     * @param longitude  经度
     * @param latitude   纬度
     * @param sortType   排序类型
     * @param handler
     */
    public void getNewDeliveryBusinessList(String customerId, String longitude, String latitude, String sortType,
                                        ResponseHandler handler) {

        // Same four fields as getDeliveryBusinessList, posted to
        // EasySupport.GetNewDeliveryBusinessList.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("Longitude", longitude);
            json.put("Latitude", latitude);
            json.put("SortType", sortType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNewDeliveryBusinessList", json, handler);
    }

    /**
     * 购物车的规格信息及限购数量
     * @param customerId
     * @param localItemId
     * @param skuId
     * @param quantity
     * @param countType
     * @param storeId
     * @param stockType
     * @param regionCode
     * @param handler
     */
    public void getTakeAwayFormCartItemCountInfo(String customerId, String localItemId, String skuId,
                                               String quantity, int countType, String storeId, int stockType, String regionCode,
                                                 ResponseHandler handler) {
        // localItemId goes out as ItemId and quantity as ItemNum; countType and stockType are
        // numbers.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", customerId);
            json.put("StoreId", storeId);
            json.put("ItemId", localItemId);
            json.put("SkuId", skuId);
            json.put("ItemNum", quantity);
            json.put("CountType", countType);
            json.put("StockType", stockType);
            json.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo", json, handler);
    }



    /**
     * GetCustomFoundList
     * @param customerId
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param version
     * @param templateId
     * @param handler
     */
    public void getCustomFoundList(String customerId, String longitude, String latitude,
                                                 int pageIndex, int pageSize, String version,String templateId,
                                                 ResponseHandler handler) {
        // Coordinates are sent as given; version and templateId are strings.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("Longitude", longitude);
            json.put("Latitude", latitude);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("Version", version);
            json.put("TemplateId", templateId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomFoundList", json, handler);
    }
    /**
     * 获取直播详情
     * @param customerId
     * @param liveId
     * @param handler
     */
    public void getLiveInfo(String customerId, String liveId, ResponseHandler handler) {
        // Sends the customer and live ids.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetLiveInfo", json, handler);
    }

    /**
     * 获取更新商品详情
     * @param customerId
     * @param itemId
     * @param longitude
     * @param latitude
     * @param storeId
     * @param stockType
     * @param regionCode
     * @param handler
     */
    public void getUpdateItemDetail(String customerId, String itemId, double longitude, double latitude
    ,String storeId,String stockType,String regionCode, ResponseHandler handler) {
        // Coordinates are sent as raw doubles with no 0,0 replacement.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("Longitude", longitude);
            json.put("Latitude", latitude);
            json.put("ItemId", itemId);
            json.put("StoreId", storeId);
            // stockType is converted with NumberUtils.toIntOrDefault, with 0 passed as the other
            // argument, then joined to an empty string, so StockType is sent as text here while
            // getItemSkuInfo sends it as a number.
            json.put("StockType", "" + NumberUtils.toIntOrDefault(0, stockType));
            json.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetUpdateItemDetail", json, handler);
    }

    /**
     * 获取商品对应直播
     * @param customerId
     * @param itemId
     * @param handler
     */
    public void getItemLiveInfo(int customerId, String itemId, ResponseHandler handler) {
        // Numeric customer id; itemId is sent as ItemId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemLiveInfo", json, handler);
    }

    /**
     * 获取商品SKU信息
     *
     * @param itemId 商品ID
     * @param stockType 商品可用库存类型
     * @param regionCode 会员地区码
     * @param packageId 礼包ID
     * @param listener
     */
    public void getItemSkuInfo(String itemId, String stockType, String regionCode,String packageId, LoadingListener listener) {
        // The customer id comes from AppSession.session rather than an argument; StockType is sent
        // as an int.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("ItemId", itemId);
            json.put("StockType", NumberUtils.toIntOrDefault(0,stockType));
            json.put("RegionCode", regionCode);
            json.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemSkuInfo", json, listener);
    }
    /**
     * 获取商品SKU信息
     * @param objectMap
     * @param handler
     */
    public void getItemSkuInfoByMap(Map<String, Object> objectMap, ResponseHandler handler) {
        // Copies every entry of the map as is; a null map throws on entrySet, and an empty object
        // is posted to EasySupport.GetItemSkuInfo.
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemSkuInfo", json, handler);
    }
    /**
     * 获取商品评价详细信息
     *
     * @param customerId
     * @param localItemId
     * @param handler
     */
    public void getItemEvaluationInfo(int customerId, String localItemId, ResponseHandler handler) {
        // localItemId is sent under ItemId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("ItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemEvaluationInfo", json, handler);
    }

    /**
     * 获取直播频道列表
     * @param customerId
     * @param pageIndex
     * @param handler
     */
    public void getLiveChannelList(int customerId, int pageIndex, ResponseHandler handler) {
        // Fixed page size of 20.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetLiveChannelList", json, handler);
    }

    /**
     * 获取直播预告列表
     * @param customerId
     * @param pageIndex
     * @param handler
     */
    public void getLiveAdvanceNoticeList(int customerId, int pageIndex, ResponseHandler handler) {
        // Fixed page size of 10, unlike the live channel list.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetLiveAdvanceNoticeList", json, handler);
    }

    /**
     * 根据商品编码获取商品信息
     * @param customerId
     * @param productCode
     * @param storeNo
     * @param handler
     */
    public void getItemInfoByProductCode(String customerId, String productCode, String storeNo,
                                         ResponseHandler handler) {
        // productCode and storeNo are passed through as strings.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("ProductCode", productCode);
            json.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetItemInfoByProductCode", json, handler);
    }

    /**
     * 根据二维码获取商品信息
     * @param customerId
     * @param itemId
     * @param storeNo
     * @param handler
     */
    public void getItemInfoByQrCode(String customerId, String itemId, String storeNo,
                                         ResponseHandler handler) {
        // itemId comes from the scanned code; storeNo is sent as StoreNo.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("ItemId", itemId);
            json.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetItemInfoByQrCode", json, handler);
    }

    /**
     * 获取拉流地址
     * @param customerId
     * @param tmallShopId
     * @param channel
     * @param handler
     */
    public void getRtmpPlayUrl(String customerId, String tmallShopId, String channel,
                                         ResponseHandler handler) {
        // One of four calls that post to AppSession.liveUrl plus a path, with lowercase keys and
        // no method-name argument. channel goes out as liveId, along with the fixed "1" for
        // isEnableHearBeatCheck.
        JSONObject json = new JSONObject();
        try {
            json.put("customerId", customerId);
            json.put("tmallShopId", tmallShopId);
            json.put("liveId", channel);
            json.put("isEnableHearBeatCheck", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.liveUrl + "getRTMPPlayURL", json, handler);
    }

    /**
     * 获取回放流地址
     * @param customerId
     * @param tmallShopId
     * @param channel
     * @param handler
     */
    public void getMp4VodPlayUrl(String customerId, String tmallShopId, String channel,
                                       ResponseHandler handler) {
        // Same live endpoint style and keys as getRtmpPlayUrl, without the heartbeat flag.
        JSONObject json = new JSONObject();
        try {
            json.put("customerId", customerId);
            json.put("tmallShopId", tmallShopId);
            json.put("liveId", channel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.liveUrl + "getMP4VODPlayURL", json, handler);
    }

    /**
     * 获取直播商品列表
     * @param customerId
     * @param liveId
     * @param listener
     */
    public void getLiveItemList(String customerId, String liveId,LoadingListener listener){
        // Sends the customer and live ids to the main API.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetLiveItemList", json, listener);
    }

    /**
     * 提交预约提醒
     * @param liveId
     * @param status
     * @param listener
     */
    public void submitLiveAdvanceNoticePush(String liveId, int status,LoadingListener listener){
        // The customer id comes from AppSession.session; status is sent as Type.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("LiveId", liveId);
            json.put("Type", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitLiveAdvanceNoticePush", json, listener);
    }

    /**
     * 提交离开直播间
     * @param customerId
     * @param liveId
     * @param handler
     */
    public void submitCustomerLeaveLiveChannel(String customerId, String liveId, ResponseHandler handler) {

        // Posted to AppSession.liveUrl with lowercase keys.
        JSONObject json = new JSONObject();

        try {
            json.put("customerId", customerId);
            json.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.liveUrl + "submitCustomerLeaveLiveChannel", json, handler);
    }

    /**
     * 获取自提门店列表
     * @param customerId
     * @param storeId
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getStorePickList(String customerId, String storeId,
                                         String longitude, String latitude,
                                         String pageIndex,String pageSize,ResponseHandler handler) {
        // All six values are strings, and the coordinates are passed through as given.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("Longitude", longitude);
            json.put("Latitude", latitude);
            json.put("StoreId", storeId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetStorePickList", json, handler);
    }

    /**
     * 获取游客信息
     * @param version
     * @param businessId
     * @param moreStoreId
     * @param listener
     */
    public void getVisitorInfoByVersion(String version, String businessId,String moreStoreId,LoadingListener listener){
        // No customer id; version, business and store identify the visitor context.
        JSONObject json = new JSONObject();

        try {
            json.put("Version", version);
            json.put("BusinessId", businessId);
            json.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetVisitorInfoByVersion", json, listener);
    }

    /**
     * 获取品牌筛选项
     * @param customerId
     * @param type
     * @param categoryId
     * @param listener
     */
    public void getItemBrandFilterList(int customerId, String type, String categoryId,LoadingListener listener){
        // type is sent as CategoryType and categoryId as CategoryLevelId.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("CategoryType", type);
            json.put("CategoryLevelId", categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemBrandFilterList", json, listener);
    }

    /**
     * 获取分类筛选项
     * @param customerId
     * @param type
     * @param categoryId
     * @param listener
     */
    public void getItemCategoryFilterList(int customerId, String type, String categoryId,LoadingListener listener){
        // Same three fields as getItemBrandFilterList, posted to
        // EasySupport.GetItemCategoryFilterList.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("CategoryType", type);
            json.put("CategoryLevelId", categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemCategoryFilterList", json, listener);
    }

    /**
     * 获取模块文章列表
     * @param customerId
     * @param modularId
     * @param modularType
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getModularArticleList(int customerId, String modularId, String modularType,
                                       String pageIndex,String pageSize,
                               LoadingListener listener){
        // Paging values are strings; the modular id and type identify the article block.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);//页大小
            json.put("ModularId", modularId);//模块ID
            json.put("ModularType", modularType);//模块类型
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetModularArticleList", json, listener);
    }

    /**
     * 获取商家的资讯（百科）文章列表，分页
     *
     * @param customerId
     * @param businessId  商家ID
     * @param pageIndex
     * @param articleType 文章类型，0为全部
     * @param listener
     */
    public void getWikipediaArticleList(int customerId, String businessId, int pageIndex, int articleType,
                                        LoadingListener listener) {
        // No page size is sent; articleType is numeric.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("BusinessId", businessId);
            json.put("PageIndex", pageIndex);
            json.put("ArticleType", articleType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetWikipediaArticleList", json, listener);
    }

    /**
     * 获取次日达商品列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param storeId 门店Id
     * @param jsonItemCategoryId
     * @param keyWord
     * @param regionCode
     * @param listener
     */
    public void getNextDayServiceItemList(String customerId,String pageIndex, String pageSize,
                                          String orderType,String orderTypeIndex,
                                          String storeId, String jsonItemCategoryId,
                                          String keyWord, String regionCode,LoadingListener listener){
        // All nine values are strings passed through unchanged.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
            json.put("OrderType", orderType);
            json.put("OrderTypeIndex", orderTypeIndex);
            json.put("StoreId", storeId);
            json.put("JsonItemCategoryId", jsonItemCategoryId);
            json.put("KeyWord", keyWord);
            json.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNextDayServiceItemList", json, listener);
    }

    /**
     * 获取品牌分类筛选项
     * @param customerId
     * @param brandId
     * @param listener
     */
    public void getBrandCategoryFilterList(String customerId, String brandId,
                                     LoadingListener listener){
        // Sends the customer and brand ids.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("BrandId", brandId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBrandCategoryFilterList", json, listener);
    }

    /**
     * 获取快速配送分类筛选项
     * @param customerId
     * @param listener
     */
    public void getQuickDeliveryCategoryFilterList(String customerId,
                                                   LoadingListener listener){
        // Only the customer id is sent.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetQuickDeliveryCategoryFilterList", json, listener);
    }

    /**
     * 获取次日达分类筛选项
     * @param customerId
     * @param listener
     * @param regionCode
     */
    public void getNextDayServiceCategoryFilterList(String customerId,LoadingListener listener,String regionCode){
        // The listener comes before regionCode in the parameters here.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("RegionCode",regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNextDayServiceCategoryFilterList", json, listener);
    }

    /**
     * 获取生产商分类筛选项
     * @param customerId
     * @param supplierId
     * @param listener
     */
    public void getSupplierCategoryFilterList(String customerId,String supplierId,LoadingListener listener){
        // Sends the customer and supplier ids.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("SupplierId", supplierId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetSupplierCategoryFilterList", json, listener);
    }

    /**
     * 获取次日达服务区信息列表
     * @param listener
     */
    public void getNextDayServiceAreaList(LoadingListener listener){
        // The customer id comes from AppSession.session.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNextDayServiceAreaList", json, listener);
    }

    /**
     * 获取是否为次日达服务区
     * @param regionCode
     * @param listener
     */
    public void isSupportNextDayService(String regionCode,LoadingListener listener){
        // The server method name is GetIsSupportNextDayService; the customer id comes from the
        // session.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetIsSupportNextDayService", json, listener);
    }

    /**
     * 获取商品详情中的商品套餐列表
     * @param customerId
     * @param storeId
     * @param currentItemId
     * @param listener
     */
    public void getItemPackageList(String customerId,String storeId,String currentItemId, ResponseHandler listener){
        // currentItemId is sent as ItemId.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("StoreId", storeId);
            json.put("ItemId",currentItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemPackageList", json, listener);
    }

    /**
     * 获取套餐商品列表
     * @param customerId
     * @param storeId
     * @param packageId
     * @param packageNum
     * @param packageItemInfo
     * @param listener
     */
    public void getPackageItemList(String customerId,String storeId,String packageId,String packageNum,
                                   String packageItemInfo, ResponseHandler listener){
        // packageItemInfo is a string sent as JsonPackageItemInfo.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("StoreId", storeId);
            json.put("PackageId",packageId);
            json.put("PackageNum",packageNum);
            json.put("JsonPackageItemInfo",packageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetPackageItemList", json, listener);
    }

    /**
     * 获取未读优惠券列表
     * @param customerId
     * @param listener
     */
    public void getNoReadCouponList(String customerId,ResponseHandler listener){
        // Only the customer id is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNoReadCouponList", json, listener);
    }

    /**
     * 获取套餐信息
     * @param customerId
     * @param itemId
     * @param listener
     */
    public void getItemPackageInfo(String customerId,String itemId,ResponseHandler listener){
        // Sends the customer and item ids.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("ItemId",itemId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetItemPackageInfo", json, listener);
    }

    /**
     * 购买套餐
     * @param packageId
     * @param packageNum
     * @param packageItemInfo
     * @param listener
     */
    public void submitBuyPackageItem(String packageId,String packageNum,String packageItemInfo,ResponseHandler listener){
        // Both the customer id and the store id come from AppSession.session; a null guide bean
        // throws, and the package fields are skipped while the request is still posted.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("StoreId", AppSession.session.getGuideBean().getStoreId());
            json.put("PackageId",packageId);
            json.put("PackageNum",packageNum);
            json.put("JsonPackageItemInfo",packageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.SubmitBuyPackageItem", json, listener);
    }

    /**
     * 获取快速配送统计信息
     * @param listener
     */
    public void getQuickDeliveryStatistics(LoadingListener listener){
        // Only the session customer id is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetQuickDeliveryStatistics", json, listener);
    }

    /**
     * 获取次日达信息统计
     * @param regionCode
     * @param listener
     */
    public void getNextDayServiceStatistics(String regionCode,LoadingListener listener){
        // Session customer id plus the region code.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetNextDayServiceStatistics", json, listener);
    }

    /**
     * 发送直播心跳信息
     * @param customerId
     * @param liveId
     * @param responseHandler
     */
    public void sendHeartBeatMessage(String customerId, String liveId, ResponseHandler responseHandler) {
        // Live heartbeat, posted to AppSession.liveUrl with lowercase keys.
        JSONObject json = new JSONObject();

        try {
            json.put("customerId", customerId);
            json.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.liveUrl + "sendHeartBeatMessage", json, responseHandler);
    }

    /**
     * 获取会员布局类型
     * @param customerId
     * @param loadingListener
     */
    public void getCustomerLayoutType(String customerId,ResponseHandler loadingListener){
        // Only the customer id is sent.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerLayoutType", json, loadingListener);
    }

    /**
     * 获取模板分区
     * @param customerId
     * @param templateId
     * @param pageType
     * @param loadingListener
     */
    public void getTemplateTabList(String customerId,String templateId ,int pageType,ResponseHandler loadingListener){
        // pageType is numeric; the template id is a string.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);

            json.put("TemplateId", templateId);
            json.put("PageType", pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetTemplateTabList", json, loadingListener);
    }

    /**
     * 获取商圈活动用户列表
     * @param customerId
     * @param activityId
     * @param pageIndex
     * @param pageSize
     * @param loadingListener
     */
    public void getBusinessActivityCustomerList(String customerId,String activityId ,int pageIndex,int pageSize,ResponseHandler loadingListener){
        // Numeric paging with the activity id.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);

            json.put("ActivityId", activityId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBusinessActivityCustomerList", json, loadingListener);
    }

    /**
     * 获取商圈活动详情
     * @param customerId
     * @param activityId
     * @param lng
     * @param lat
     * @param loadingListener
     */
    public void getBusinessActivityDetail(String customerId,String activityId ,double lng,double lat,ResponseHandler loadingListener){
        // Coordinates are sent as raw doubles with no 0,0 replacement.
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", customerId);
            json.put("ActivityId", activityId);
            json.put("Longitude", lng);
            json.put("Latitude", lat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBusinessActivityDetail", json, loadingListener);
    }

    /**
     * 获取商圈活动列表
     * @param customerId 会员ID
     * @param pageIndex 页码
     * @param pageSize 页面大小
     * @param listener
     */
    public void getBusinessActivityList(int customerId, int pageIndex, int pageSize, LoadingListener listener){
        // Numeric paging values and customer id.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBusinessActivityList", json, listener);
    }

    /**
     * 获取我的活动列表
     * @param customerId 会员ID
     * @param pageIndex 页码
     * @param pageSize 页面大小
     * @param listener
     */
    public void getCustomerActivityList(int customerId, int pageIndex, int pageSize, LoadingListener listener){
        // Same fields as getBusinessActivityList, posted to EasySupport.GetCustomerActivityList.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", customerId);
            json.put("PageIndex", pageIndex);
            json.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerActivityList", json, listener);
    }

    /**
     * 根据活动Id获取活动详细信息
     * @param activityId
     * @param handler
     */
    public void getCustomerActivityDetail(String activityId,double Longitude, double Latitude,ResponseHandler handler){
        // activityId is sent under ActivityDetailId; the customer id comes from the session.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("ActivityDetailId", activityId);
            json.put("Longitude", Longitude);
            json.put("Latitude", Latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerActivityDetail", json, handler);
    }

    /**
     * 获取商圈活动详情(通过会员Id)
     */
    public void getBusinessActivityDetailWithCustomer(String activityId,String longitude,String latitude, LoadingListener listener) {
        // Posts to the same EasySupport.GetBusinessActivityDetail method as
        // getBusinessActivityDetail, but with string coordinates and the session customer id.
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("ActivityId", activityId);
            json.put("Longitude", longitude);
            json.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetBusinessActivityDetail", json, listener);
    }

    /**
     * 提交报名信息
     * @param activityId 活动ID
     * @param name 用户姓名
     * @param mobile 手机号
     * @param handler
     */
    public void submitBusinessActivitySignUp(String activityId,String name, String mobile,ResponseHandler handler){
        // mobile is sent under the key Moblie, as spelled; the customer id comes from the session.
        JSONObject json = new JSONObject();
        try {

            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("ActivityId", activityId);
            json.put("Name", name);
            json.put("Moblie", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitBusinessActivitySignUp", json, handler);
    }

    /**
     * Sends the session customer id and the device identifier.
     */
    public void getCustomerPaymentCode(String uniqueIndentify, ResponseHandler handler){
        JSONObject json = new JSONObject();

        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("DeviceUniqueIndentify",uniqueIndentify);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.post(AppSession.apiUrl, "EasySupport.GetCustomerPaymentCode", json, handler);
    }

    /**
     * The payment code is sent with the session customer id.
     */
    public void getCustomerPaymentInfo(String paymentCode, ResponseHandler handler){
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("PaymentCode",paymentCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetCustomerPaymentInfo", json, handler);
    }

    /**
     * paymentCode goes out as VerifyCode, along with the fixed SystemType "android"; phoneSystem
     * is sent as SystemVersion and phoneModel as DeviceType.
     */
    public void submitOpenScanCodePay(String paymentCode, String uniqueIndentify, String phoneSystem, String phoneModel, ResponseHandler handler){
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("VerifyCode",paymentCode);
            json.put("DeviceUniqueIndentify",uniqueIndentify);
            json.put("SystemType", "android");
            json.put("SystemVersion",phoneSystem);
            json.put("DeviceType",phoneModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitOpenScanCodePay", json, handler);
    }

    /**
     * verifyCodeType is numeric; the customer id comes from the session.
     */
    public void getScanCodePayVerifyCode(int verifyCodeType, ResponseHandler handler){
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("VerifyCodeType",verifyCodeType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.GetScanCodePayVerifyCode", json, handler);
    }

    /**
     * Only the session customer id is sent.
     */
    public void submitCloseScanCodePay(ResponseHandler handler){
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitCloseScanCodePay", json, handler);
    }

    /**
     * paymentCode is sent as VerifyCode together with the device identifier.
     */
    public void submitBindNewDevice(String uniqueIndentify, String paymentCode,  ResponseHandler handler){
        JSONObject json = new JSONObject();
        try {
            json.put("CustomerId", AppSession.session.getCustomerId());
            json.put("DeviceUniqueIndentify", uniqueIndentify);
            json.put("VerifyCode",paymentCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.post(AppSession.apiUrl, "EasySupport.SubmitBindNewDevice", json, handler);
    }


}
