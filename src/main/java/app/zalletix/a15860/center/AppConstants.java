/*
 * Collects the app's shared constants: broadcast action strings, names of intent extras and stored
 * keys, and small integer codes for pages, tabs, refunds, payments, deliveries and result states.
 * Nothing here is computed at runtime. Each field is public static final with a constant
 * initializer, so the Java compiler copies the value into every class that uses it, and changing a
 * value means recompiling those classes too. Several different names share one value, so a check
 * against either name matches both. The only executable code is the constructor's branch, which
 * never runs.
 */
package app.zalletix.a15860.center;

import com.dodola.rocoo.Hack;

/**
 * 存放常量
 */
public class AppConstants {
    /**
     * An action is matched only by its exact string value, so a sender and its receivers must use
     * the same constant. Each value in this group equals its field name.
     */
    public static final String ACTION_REFRESH_GOODS_CATEGORY = "ACTION_REFRESH_GOODS_CATEGORY";
    public static final String ACTION_REFRESH_GOODS_BRAND = "ACTION_REFRESH_GOODS_BRAND";
    public static final String ACTION_REFRESH_GOODS_ALL_BRAND = "ACTION_REFRESH_GOODS_ALL_BRAND";
    public static final String ACTION_REFRESH_DYNAMIC_WELFARE = "ACTION_REFRESH_DYNAMIC_WELFARE";//广播刷新动态
    public static final String ACTION_REFRESH_PHOTOS_WELFARE = "ACTION_REFRESH_PHOTOS_WELFARE";//广播刷新更多好物晒一晒
    public static final String ACTION_CLOSE_GUIDER_CODE = "ACTION_CLOSE_GUIDER_CODE";


    /**
     * A receiver can tell these refresh signals apart only by their string values, so two
     * constants given the same value would reach the same receivers.
     */
    public static final String REFRESH_RETURN_GOODS_EXPRESS_INFO = "REFRESH_RETURN_GOODS_EXPRESS_INFO";
    public static final String REFRESH_RETURN_GOODS_DETAIL = "REFRESH_RETURN_GOODS_DETAIL";
    public static final String REFRESH_REFUND_DETAIL = "REFRESH_REFUND_DETAIL"; //刷新退款信息

    /**
     * The values of this constant and the next are spelled DETELE rather than DELETE. Any code
     * that matches the raw string instead of using the constant must use the value as written.
     */
    public static final String DELETE_DYNAMIC_COMMENT = "DETELE_DYNAMIC_COMMENT";//删除朋友圈评论
    public static final String DELETE_DYNAMIC_REPLY = "DETELE_DYNAMIC_REPLY";//删除朋友圈评论回复

    public static final String REPLY_DYNAMIC_COMMENT = "REPLY_DYNAMIC_COMMENT";//朋友圈评论回复
    public static final String REPLY_DYNAMIC = "REPLY_DYNAMIC";//朋友圈评论

    public static final String UPDATE_LIKE_NUM = "UPDATE_LIKE_NUM";//点赞数增加
    public static final String UPDATE_FIRST_COMMENT = "UPDATE_FIRST_COMMENT";//第一条评论
    public static final String ACTION_REFRESH_GOODS_THREE = "ACTION_REFRESH_GOODS_THREE";

    /**
     * STATUS_CODE_5 and STATUS_CODE_5_ALT below both equal 5. A comparison against one also
     * accepts the other, and the two cannot both be case labels in one switch, because duplicate
     * labels do not compile.
     */
    public static final int STATUS_CODE_4 = 4;//快递公司不存在 或者 快递单号输入有误或者找不到物流信息
    public static final int STATUS_CODE_5 = 5;//附加状态
    public static final int STATUS_CODE_6 = 6;//暂时查询不到
    public static final int STATUS_CODE_1 = 1; //请求配送员电话
    public static final int STATUS_CODE_2 = 2; //传值配送员电话
    public static final int STATUS_CODE_5_ALT = 5; //确认收货进入评论 fragment
    public static final int STATUS_CODE_14 = 14;//同城配送配送完成

    /**
     * These two actions use dotted, package-style values instead of the bare upper-case names used
     * by most actions here. Receivers registered for them must use these exact strings.
     */
    public static final String NOTIFICATION_PUSH_ACTION = "com.android.u1city.shop.push.notification";
    public static final String NOTIFICATION_EXIT_ACTION = "com.android.u1city.shop.exit.notification";
    public static final String EXTRA_BROADCAST_TYPE = "extra_broadcast_type";
    public static final int COUNT_20 = 20;
    public static final int COUNT_11 = 11;

    public static final String EXTRA_HAS_REQUEST_LOCATION = "EXTRA_HAS_REQUEST_LOCATION";
    public static final String WEB_PAGE_BEAN = "WEB_PAGE_BEAN";
    public static final String EXTRA_GUIDE_MESSAGE = "EXTRA_GUIDE_MESSAGE";
    public static final String EXTRA_TMALLSHOP_MESSAGE = "EXTRA_TMALLSHOP_MESSAGE";

    public static final String EXTRA_TAB_STATE = "extra_tab_state";
    public static final String CURRENT_LOCATION = "CurrentLocation";
    public static final String CURRENT_CITY = "currentCity";
    public static final String CURRENT_CITY_CODE = "currentCityCode";
    /**
     * Kept as a six-character String so its leading zeros survive. Parsing it to an int would give
     * 0 and lose the width.
     */
    public static final String DEFAULT_CITY_CODE = "000000";
    public static final String RECOMMEND_END_TIME = "recommend_end_time";
    public static final String RECOMMEND_START_TIME = "recommend_start_time";
    public static final String IS_GUIDE = "isGuide";
    public static final String FOUND_PAGE_TYPE = "FOUND_PAGE_TYPE";
    /**
     * The value ends in REFREASH, not REFRESH. A reader and a writer of this extra agree only
     * while both go through this constant.
     */
    public static final String EXTRA_HAS_TO_CALL_REFRESH = "EXTRA_HAS_TO_CALL_REFREASH";
    /**
     * PAGE_TYPE_2 and PAGE_TYPE_2_ALT are both 2, so these four names cover only three distinct
     * values: 0, 1 and 2.
     */
    public static final int PAGE_TYPE_0 = 0;
    public static final int PAGE_TYPE_1 = 1;
    public static final int PAGE_TYPE_2 = 2;
    public static final int PAGE_TYPE_2_ALT = 2;
    public static final String CASH_COUPON_BEAN = "CashCouponBean";
    public static final String DETAIL_SUBBRANCH_INFO = "detail_subbranch_info";
    public static final String GUIDER_PHONE = "guider_phone";
    public static final String DISTANCE = "distance";
    public static final String EXTRA_VIP_LEVEL = "EXTRA_VIP_LEVEL";
    public static final String EXTRA_GIFT_LIST_MODEL = "EXTRA_GIFT_LIST_MODEL";
    public static final String IS_FROM_REFUND_ORDER = "IS_FROM_REFUND_ORDER";
    public static final String IS_FIRST_VISIT = "is_first_visit";
    public static final String TOTAL_DYNAMIC_NUM = "total_dynamic_num";
    public static final String PREFERENCES_GIFT_LIST_MODEL = "PREFERENCES_GIFT_LIST_MODEL";
    public static final int TYPE_2 = 2;
    public static final int TYPE_1 = 1;

    /**
     * These three tab states share the same trailing note, so only their values, 0, 1 and 2, set
     * them apart.
     */
    public static final int TAB_STATE_EXTRA_UNUSED_0 = 0; // 待使用
    public static final int TAB_STATE_EXTRA_UNUSED_1 = 1; // 待使用
    public static final int TAB_STATE_EXTRA_UNUSED_2 = 2; // 待使用

    // 实体店 线上 多店
    public static final int STORE_MODE_0 = 0;
    /**
     * The values are declared out of order, with 3 before 2, and STORE_MODE_2_ALT repeats 2. The
     * three labels in the note above therefore cannot be matched to the values by position: there
     * are five names but only four distinct values, 0 to 3.
     */
    public static final int STORE_MODE_1 = 1;
    public static final int STORE_MODE_3 = 3;
    public static final int STORE_MODE_2 = 2;
    public static final int STORE_MODE_2_ALT = 2;

    /**
     * This is a key name, not a value. The store's business category is stored or passed under
     * this string.
     */
    public static final String APPLY_STORE_BUSINESS_TYPE = "APPLYSTOREBUSINESSTYPE"; //入驻门店经营类别
    // 店铺存储类型
    public static final int STORE_TYPE_NONE = 0; // 无物理门店
    public static final int STORE_TYPE_SELF = 1;  // 自营物理门店

    /**
     * These defaults are Strings, not ints. Comparing them with text built at runtime therefore
     * needs equals, because == compares object identity.
     */
    public static final String DEFAULT_ZERO = "0";
    public static final String DEFAULT_MINUS_ONE = "-1";
    /**
     * Each threshold pairs with the text beside it, which is the threshold followed by a plus
     * sign: 99 with "99+", and 9 with "9+".
     */
    public static final int BADGE_MAX = 99;//未读数气泡最大值
    public static final int BADGE_MIN_DIGITS = 9;//个位数
    public static final String BADGE_MAX_TEXT = "99+";
    public static final String BADGE_MIN_TEXT = "9+";

    // 销量优化和评论优化 排序
    public static final int SORT_TYPE_2 = 2;
    /**
     * The sort codes are declared 2 first, then 1. Declaration order has no effect, because each
     * value is set by its initializer.
     */
    public static final int SORT_TYPE_1 = 1;

    public static final String DEFAULT_ONE = "1";
    // 总店浏览-app的店铺列表 和 登录界面的店铺字符串;   客服电话
    public static final int LIST_MODE_0 = 0;  // 列表
    public static final int LIST_MODE_1 = 1;
    public static final int LIST_MODE_2 = 2;  // 地图
    public static final int LIST_MODE_3 = 3;
    public static final int PAGE_MODE_1 = 1;
    public static final int PAGE_MODE_3 = 3;
    public static final int PAGE_MODE_4 = 4;

    //活动红点 键
    public static final String COUPON_EXPIRE = "couponExipre";//卡券过期
    /**
     * These four keys use camelCase values. The value of COUPON_EXPIRE above is spelled
     * couponExipre, and any stored or received key must match that spelling.
     */
    public static final String SEND_COUPON = "sendCoupon";//卡券发放
    public static final String GET_INTEGRAL = "getIntegral";//获得积分
    public static final String BIRTHDAY = "birthday";//生日祝福

    public static final int BIRTHDAY_MODE_1 = 1;//登录有宝宝
    public static final int BIRTHDAY_MODE_2 = 2;//没有宝宝

    //积分
    public static final int INTEGRAL_MODE_0 = 0;
    public static final int INTEGRAL_MODE_1 = 1;

    //签到
    public static final int SIGN_MODE_0 = 0;//未签到
    public static final int SIGN_MODE_1 = 1;//已签到

    // 排序目前需要
    public static final String ORDER_TYPE = "order_type";

    // 用于存储订单跳转到支付流程的 tab 类型
    public static final int ORDER_TAB_0 = 0;
    public static final int ORDER_TAB_1 = 1;
    /**
     * This is a key name, not a tab code. The tab code passed under it is one of ORDER_TAB_0 or
     * ORDER_TAB_1.
     */
    public static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";

    public static final String STORE_ORDER = "store_order"; // 自提模式  字段
    public static final String MODEL_ORDER = "model_order"; // 0/1/2

    /**
     * ORDER_ID_KEY further down has the same value, "order_id". Writing with either name and
     * reading with the other reaches the same entry.
     */
    public static final String ORDER_ID = "order_id";


    public static final String MULTI_PACKAGE = "multi_package";  // 订单详情字段

    public static final String FROM_REFUND_LIST = "from_refund_list";
    public static final String FROM_RETURN_GOODS_DETAIL = "FROM_RETURN_GOODS_DETAIL";//从退货详情页面进入
    public static final String FROM_ORDER_DETAIL = "FROM_ORDER_DETAIL";//从订单详情页面进入
    /**
     * The remaining names in this group are key names, while the value passed under each key comes
     * from the caller.
     */
    public static final String EXTRA_ENABLE_MODIFY = "EXTRA_ENABLE_MODIFY";

   // 售后申请成功 返回的apply 参数；
    public static final String ORDER_REFUND_APPLY_SUCCESS = "ORDER_REFUND_APPLY_SUCCESS";
    /**
     * This key and ORDER_REFUND_ID carry the details of the after-sale application named by the
     * group note. A reader needs both keys to recover them.
     */
    public static final String ORDER_REFUND_TYPE = "ORDER_REFUND_TYPE";
    public static final String ORDER_REFUND_ID = "ORDER_REFUND_ID";

    public static final String REFUND_ACCOUNT_UPDATE_SUCCESS = "REFUND_ACCOUNT_UPDATE_SUCCESS";
    public static final String REFUND_TYPE_FROM = "refund_type_from";
    public static final String RETURN_GOODS_ID = "return_goods_id"; // 退款退货售后 id

    /**
     * This has the same value as ORDER_ID. Changing one of them alone would split readers and
     * writers that use different names.
     */
    public static final String ORDER_ID_KEY = "order_id";
    public static final String MONEY_ID = "money_id";
    public static final String REFUND_ACCOUNT_MODEL = "refund_account_model";
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";

    // 退款的来源  用于 售后详情 mode
    public static final int REFUND_SOURCE_1 = 1;
    /**
     * Only 1 and 2 are defined as refund sources, so any other value matches neither name.
     */
    public static final int REFUND_SOURCE_2 = 2;

    /**
     * MONEY_ID_KEY repeats MONEY_ID's value, and RETURN_GOODS_ID_KEY repeats RETURN_GOODS_ID's.
     * Each pair names one and the same entry.
     */
    public static final String MONEY_ID_KEY = "money_id"; // 退款退货售后 id
    public static final String RETURN_GOODS_ID_KEY = "return_goods_id";

    // 退款申请  步骤
    public static final int REFUND_STEP_9 = 9;
    /**
     * The steps are declared 9 first, then 1 to 6, then 10 to 12. No constant has the value 7 or
     * 8, so a step of 7 or 8 matches none of these names.
     */
    public static final int REFUND_STEP_1 = 1;
    public static final int REFUND_STEP_2 = 2;
    public static final int REFUND_STEP_3 = 3;
    public static final int REFUND_STEP_4 = 4;
    public static final int REFUND_STEP_5 = 5;
    public static final int REFUND_STEP_6 = 6;
    public static final int REFUND_STEP_10 = 10;
    public static final int REFUND_STEP_11 = 11;
    public static final int REFUND_STEP_12 = 12;

    /**
     * REFUND_FLOW_1_ALT and REFUND_FLOW_2_ALT repeat 1 and 2, so the six refund-flow names cover
     * only four distinct values: 0, 1, 2 and 3.
     */
    public static final int REFUND_FLOW_1 = 1; // 退款类型
    public static final int REFUND_FLOW_2 = 2;
    public static final int REFUND_FLOW_0 = 0;
    public static final int REFUND_FLOW_1_ALT = 1;
    public static final int REFUND_FLOW_2_ALT = 2;
    public static final int REFUND_FLOW_3 = 3;

    public static final int CANCEL_FLOW_0 = 0; // 取消订单类型
    public static final int CANCEL_FLOW_1 = 1;
    public static final int CANCEL_FLOW_2 = 2;
    public static final int CANCEL_FLOW_3 = 3;

    // 付款
    public static final int PAY_MODE_0 = 0;
    /**
     * The payment codes are sparse: 0, 1, 3, 5, 8 and 9. Values such as 2, 4, 6 and 7 have no
     * name.
     */
    public static final int PAY_MODE_1 = 1;
    public static final int PAY_MODE_3 = 3;
    public static final int PAY_MODE_5 = 5;
    public static final int PAY_MODE_8 = 8;
    public static final int PAY_MODE_9 = 9;

    //  购物车 和 商品列表 店铺模式 type
    public static final int SHOP_MODE_0 = 0;
    public static final int SHOP_MODE_1 = 1;
    public static final int SHOP_MODE_2 = 2;

    /**
     * SHOP_MODE_1_ALT repeats 1, so the six shop-mode names cover five distinct values, 0 to 4.
     */
    public static final int SHOP_MODE_1_ALT = 1;
    public static final int SHOP_MODE_3 = 3;
    public static final int SHOP_MODE_4 = 4;

    // 是否选择
    public static final int SELECT_MODE_1 = 1;
    public static final int SELECT_MODE_2 = 2;

    //  配送 自提
    public static final int DELIVERY_MODE_1 = 1;
    public static final int DELIVERY_MODE_2 = 2;

    //  0不限 1普通业务 2秒约 3重约
    public static final int PRODUCT_MODE_1 = 1;

    /**
     * The note above lists 0 as the unrestricted case, but only 1 to 3 are declared. A value of 0
     * has no named constant to compare against.
     */
    public static final int PRODUCT_MODE_2 = 2;
    public static final int PRODUCT_MODE_3 = 3;

    // 是否置顶
    public static final int SORT_MODE_1 = 1;
    public static final int SORT_MODE_2 = 2;

    // 请求码
    public static final int REQUEST_CODE_11 = 11;
    public static final int REQUEST_CODE_10 = 10;
    public static final String REFUND_APPLY_TYPE = "REFUND_APPLY_TYPE";
    public static final String EXTRA_REFUND_GOODS_SELECTION = "EXTRA_REFUND_GOODS_SELECTION"; //判断是全部退样还是部分退货

    // 取消申请 跳转页面 PAGE
    public static final String CANCEL_APPLY_PAGE_TYPE = "CANCEL_APPLY_PAGE_TYPE";
    public static final int CANCEL_PAGE_0 = 0;// 待付款
    public static final int CANCEL_PAGE_1 = 1; // 待配送  待自提
    public static final int CANCEL_PAGE_2 = 2; // 社区待送达
    public static final int CANCEL_PAGE_3 = 3; // 社区待自提
    public static final int CANCEL_PAGE_4 = 4; // 拣货中

    // 刷新购物车
    public static final String REFRESH_SHOPPING_CART = "REFRESH_SHOPPING_CART";
    // 商品列表筛选
    public static final String GOODS_TYPE_SELECT_POSITION = "GOODS_TYPE_SELECT_POSITION";
    public static final String GOODS_TYPE_SELECT_PARENTID = "GOODS_TYPE_SELECT_PARENTID";
    /**
     * The four filter keys together describe one selection: position, parent id, child id and type
     * name. A writer and a reader of the filter must agree on all four names.
     */
    public static final String GOODS_TYPE_SELECT_CHILDID = "GOODS_TYPE_SELECT_CHILDID";
    public static final String GOODS_TYPE_SELECT_TYPENAME = "GOODS_TYPE_SELECT_TYPENAME";
    // 充值失败跳转到 我的充值界面
    public static final String FROM_PAY_FAIL = "FROM_PAY_FAIL";

    public static final String IM_ACCOUNT_HAS_CREATE = "IM_ACCOUNT_HAS_CREATE";
    public static final String ACTION_REFRESH_SHOP_STORE_LIST = "ACTION_REFRESH_SHOP_STORE_LIST";

    //支付结果页跳转订单页
    public static final String ORDER_PAY_PARAM_PAGETYPE = "ORDER_PAY_PARAM_PAGETYPE";
    /**
     * The pay-result keys in this group are upper-case names whose values repeat the field names.
     * The page type and the order number travel separately under two of the keys.
     */
    public static final String ORDER_PAY_SUCCEED_PARAM_ORDERNO = "ORDER_PAY_SUCCEED_PARAM_ORDERNO";
    public static final String IS_ORDERLIST_INTO_PAY = "IS_ORDERLIST_INTO_PAY";

    // 操作成功后的状态界面 para！
    public static final int STATE_0 = 0;
    /**
     * The fifteen state codes run 0 through 14 with no gaps and no repeats. This is the only
     * integer group here where each value in its range has exactly one name.
     */
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_14 = 14;


    // 多门店 --> 当前选择的门店id
    public static final String CURRENT_STORE_ID = "CURRENT_STORE_ID";
    /**
     * This is an int code, unlike CURRENT_STORE_ID above, which is a key name. The two must not be
     * swapped when reading or writing.
     */
    public static final int CURRENT_STORE_MODE = 1;

    // 我的直播 品牌id
    public static final String CURRENT_BRAND_ID = "CURRENT_BRAND_ID";
    public static final String CURRENT_BRAND_STOREID = "CURRENT_BRAND_STOREID";

    /**
     * Latitude, longitude and address are three separate keys, so a complete location needs all
     * three written under these names.
     */
    public static final String AMAP_LAT = "AMAP_LAT";
    public static final String AMAP_LNG = "AMAP_LNG";
    public static final String AMAP_ADDRESS = "AMAP_ADDRESS";

    //****** 广播相关******

    // 广播刷新我的订单页面订单状态
    public static final String ACTION_ORDER_STATE_CHANGE_REFRESH = "ACTION_ORDER_STATE_CHANGE_REFRESH";

    /**
     * 登陆或注册成功后，通知签到页面刷新(action)
     */
    public static final String ACTION_SIGNINSUCCESS_REFRESH = "ACTION_SIGNINSUCCESS_REFRESH";

    /**
     * 刷新积分任务
     */
    public static final String ACTION_REFRESH_INTEGRAL_TASK = "ACTION_REFRESH_INTEGRAL_TASK";

    /**
     * 跳转到商品列表
     */
    public static final String ACTION_TO_GOODS_FRAGMENT = "ACTION_TO_GOODS_FRAGMENT";
    //跳转到首页
    public static final String ACTION_TO_HOME_FRAGMENT = "ACTION_TO_HOME_FRAGMENT";
    //主页切到 EXTRA_MAIN_TAB 指定的标签
    public static final String ACTION_SWITCH_MAIN_TAB = "ACTION_SWITCH_MAIN_TAB";
    public static final String EXTRA_MAIN_TAB = "EXTRA_MAIN_TAB";

    public static final int HOME_MODE_1 =1;//单品详情模式

    //重新初始化im
    public static final String ACTION_IM_REINIT ="ACTION_IM_REINIT";

    public static final String EXTRA_PRO_ID ="EXTRA_PRO_ID";//返回直播提醒输入的productId

    public static final String ACTION_REFRESH_INTEGRAL_PARADISE = "ACTION_REFRESH_INTEGRAL_PARADISE";//获取积分成功刷新积分乐园

    /**
     * 刷新配送单列表 action
     */
    public static final String ACTION_REFRESH_DELIVERYLIST="ACTION_REFRESH_DELIVERYLIST";

    /**
     * 配送单状态
     */
    public static final int DELIVERY_STATE_0 = 0;//待摘单
    /**
     * The delivery states cover 0 to 8 without gaps, but 6 is declared last, after 7 and 8.
     */
    public static final int DELIVERY_STATE_1 = 1;//待送达
    public static final int DELIVERY_STATE_2 = 2;//待到店
    public static final int DELIVERY_STATE_3 = 3;//配送完成
    public static final int DELIVERY_STATE_4 = 4;//取消送达
    public static final int DELIVERY_STATE_5 = 5;//确认到店
    public static final int DELIVERY_STATE_7 = 7;//已完成
    public static final int DELIVERY_STATE_8 = 8;//已拒绝
    public static final int DELIVERY_STATE_6 = 6;//已取消

    //客服电话
    public static final String CUSTOMER_SERVICE_PHONE = "CUSTOMER_SERVICE_PHONE";
    public static final String CUSTOMER_SERVICE_NICK = "CUSTOMER_SERVICE_NICK";//客服昵称
    public static final String IS_OPEN_CUSTOMER_SERVICE = "IS_OPEN_CUSTOMER_SERVICE";//是否打开自建客服

    public static final String LOGIN_PHONE = "login_phone";//登录注册页面的手机号
    public static final String CHANGE_LOGIN = "change_login";//判断是否换号登录

    public static final String LASTEST_VISIT_GOODS = "LASTEST_VISIT_GOODS";//获得历史访问记录
    public static final String IS_FROM_PRODUCT = "IS_FROM_PRODUCT";//是否来自产品详情页跳转的一些页面
    public static final String COUPON_TYPE = "CouponType";  // 优惠券类型
    /**
     * The coupon types declared are 0, 1, 3, 4 and 5. No constant has the value 2.
     */
    public static final int COUPON_TYPE_0 = 0; // 未领取
    public static final int COUPON_TYPE_1 = 1; // 已领取
    public static final int COUPON_TYPE_3 = 3; // 积分兑换
    public static final int COUPON_TYPE_4 = 4; // 入会赠送

    public static final int COUPON_TYPE_5 = 5; // 优惠券（无时间限制）

    public static final String RECORD_ID = "recordId";  // 优惠券id  兑换列表中的是recordId
    public static final String COUPON_ID = "couponId";
    public static final String BUSINESS_MOBILE = "businessMobile";
    public static final String GUIDER_ALIAS = "guiderAlias";

    /**
     * These switch keys use values equal to their field names. Each one names a stored or received
     * setting, not the setting's value.
     */
    public static final String IS_OPEN_BRAND = "IS_OPEN_BRAND";//品牌
    public static final String IS_OPEN_FOUND = "IS_OPEN_FOUND";//添加的发现栏目
    public static final String IS_OPEN_NEW_ITEM = "IS_OPEN_NEW_ITEM";//新品栏目
    public static final String IS_OPEN_BRAND_FILTER = "IS_OPEN_BRAND_FILTER";//品牌分类
    public static final String OPEN_REFUND_LIST = "OPEN_REFUND_LIST";//退款退货
    public static final String IS_NEW_HOME = "IS_NEW_HOME";//是否使用新版首页
    public static final String IS_HOMEPAGE_TITLE = "IS_HOMEPAGE_TITLE";//首页标题
    public static final String IS_FOUNDPAGE_TITLE = "IS_FOUNDPAGE_TITLE";//找一找标题
    public static final String IS_HOMEPAGE_TYPE = "IS_HOMEPAGE_TYPE";//首页模板
    public static final String CACHE_NEW_HOME = "CACHE_NEW_HOME";//新版首页缓存

    /**
     * HOME_STYLE_1 and HOME_STYLE_1_ALT are both 1 but belong to two different groups: screen
     * size, and the detail or guide style. One int cannot hold a code from both groups and stay
     * unambiguous.
     */
    public static final int HOME_STYLE_1 = 1;//1：显示全屏,0：显示半屏
    public static final int HOME_STYLE_0 = 0;

    public static final int HOME_STYLE_1_ALT = 1;//1商家详情
    public static final int HOME_STYLE_2 = 2 ;//2单品详情
    public static final int HOME_STYLE_3 = 3;  //3新首页引导
    //多门店判断我的历史门店模式
    public static final int VIEW_MODE_0 = 0;
    public static final int VIEW_MODE_1 = 1;//我的门店
    public static final int VIEW_MODE_2 = 2;//历史门店
    public static final int VIEW_MODE_3 = 3;//轮播海报

    /**
     * Each VIEW_MODE_*_ALT repeats the value of the VIEW_MODE_* with the same number. A mode value
     * of 1, 2 or 3 therefore matches both the store-list labels and the booking or order labels.
     */
    public static final int VIEW_MODE_1_ALT = 1; //秒约
    public static final int VIEW_MODE_2_ALT = 2; //重约
    public static final int VIEW_MODE_3_ALT = 3;//我的订单

    public static final String EXTRA_FROM_H5 = "EXTRA_FROM_H5";
    public static final String EXTRA_FROM_CASHONDELIVERY = "EXTRA_FROM_CASHONDELIVERY";//货到付款二维码界面
    public static final String ACTION_OPEN_ORDER_LIST="ACTION_OPEN_ORDER_LIST";//重新打开订单列表 #产品详情#
    public static final String EXTRA_GOODS_TAG = "EXTRA_GOODS_TAG";//产品标签#产品详情#
    public static final String EXTRA_GUIDER_APP_KEY = "EXTRA_GUIDER_APP_KEY";//会员所属导购唯一标识key 值 

    public static final String GUIDER_USE_UNION_SERVICE_ONLY ="GUIDER_USE_UNION_SERVICE_ONLY"; //导购 是否只使用和店通客服
    public static final String DEFAULT_CONTACT_TYPE = "DEFAULT_CONTACT_TYPE";// 产品详情默认使用客服面板 #默认客服类型#
    
    /**
     * 刷新H5页面
     */
    public static final String REFRESH_WEB_VIEW = "REFRESH_WEB_VIEW";
    //HomeWebViewActivity type
    public static final int WEB_MODE_0 = 0;//普通的html页面
    public static final int WEB_MODE_1 = 1;//入会协议之类的

    //编辑优惠券
    public static final String FIRST_LEVEL_ID = "firstLevelId";//一级分类id
    public static final String FIRST_LEVEL_NAME = "firstLevelName";//一级分类name
    public static final String SECOND_LEVEL_ID = "secondLevelId";//二级分类id
    public static final String THREE_LEVEL_ID = "threeLevelId";
    public static final String SECOND_LEVEL_NAME = "secondLevelName";//二级分类名称
    public static final String TICKET_DETAIL = "ticketDetail";//选中了优惠券规则

    //产品详情分享
    public static final String SHARE_CONFIG = "SHARE_CONFIG"; //分享成功的标志位

    //供应商收藏 填供应商id
    public static final String SUPPLIER_ID = "SUPPLIER_ID";

    public static final String ITEM_LIST_SHOW_TYPE = "ITEM_LIST_SHOW_TYPE";//产品列表显示样式
    //缓存服务器返回的位置信息
    public static final String CACHE_LOCATION = "CACHE_LOCATION";
    /**
     * These are key names. The refresh intervals are stored under them and are not held in this
     * class.
     */
    public static final String HOME_REFRESH_MIN = "HOME_REFRESH_MIN";//首页刷新时间间隔
    public static final String FOUND_REFRESH_MIN = "FOUND_REFRESH_MIN";//找一找刷新时间间隔

    public static final String ACTION_CLOSE_WELCOME = "ACTION_CLOSE_WELCOME";//关闭启动页

    public static final String EXTRA_MEMBER_QRCODE = "EXTRA_MEMBER_QRCODE";//会员二维码#active_dynamic_url##page_key#
    public static final String EXTRA_MEMBER_BARCODE = "EXTRA_MEMBER_BARCODE";//会员条形码#active_dynamic_url##page_key#

    public static final String SPEEDINESS_ADDRESS_TYPE = "SPEEDINESS_ADDRESS_TYPE";// 秒约门店列表固定地址类型
    public static final String SPEEDINESS_ADDRESS = "SPEEDINESS_ADDRESS";//秒约固定地址

    /**
     * 直播间微信支付成功
     */
    public static final String LIVE_PAY_SUCCESS = "LIVE_PAY_SUCCESS";

    /**
     * 加入购物车
     */
    public static final String LIVE_ADD_CART = "LIVE_ADD_CART";
    public static final String LIVE_SHARE = "LIVE_SHARE";

    /**
     * The value is spelled lgoin and is lower case. Receivers must register for this exact string.
     */
    public static final String ACTION_LOGIN_OUT = "action_lgoin_out";
    public static final String LIVE_PAY_DATA = "LIVE_PAY_DATA";

    //#StringHardcoded#
    public static final String CURRENCY_SYMBOL = "¥";

    //region code
    public static final String REGION_CODE = "RegionCode";
    public static final String CITY_DELIVERY = "CityDelivery"; // 店铺配送支持
    //会员等级
    public static final String CUSTOMER_LEVEL = "CUSTOMER_LEVEL";


    public static final String HOMEPAGE_DATA_1 = "HOMEPAGEDATA1";    // 快讯首页数据控制
    public static final String HOMEPAGE_DATA_2 = "HOMEPAGEDATA2";    // 快讯首页数据控制

    public static final String IS_OPEN_SCAN_CODE_PAY = "isOpenScanCodePay";//是否开启小贴士的扫码支付选择

    //首页搜索入口广播下发 EXTRA_INTENT_FROM { 4：扫码二维码}
    public static final String EXTRA_INTENT_FROM = "EXTRA_INTENT_FROM";


    public static final String ACTION_REFRESH_VOUCHERS = "ACTION_REFRESH_VOUCHERS";
    /**
     * Two values here differ from their names: one ends in _HIS, and the other is written
     * MAINACTIVITY. Matching by the name's spelling would miss them.
     */
    public static final String ACTION_REFRESH_VOUCHERS_HISTORY = "ACTION_REFRESH_VOUCHERS_HIS";
    public static final String ACTION_REFRESH_MAIN_ACTIVITY = "ACTION_REFRESH_MAINACTIVITY";

    /**
     * 发现页刷新广播
     */
    public static final String ACTION_REFRESH_FOUND = "ACTION_REFRESH_FOUND";

    /**
     * 个人中心
     */
    public static final String ACTION_REFRESH_ME = "ACTION_REFRESH_ME";


    public static final String REFRESH_MSG_LIST="REFRESH_MSG_LIST";//刷新消息列表

    public static final String ACTION_REFRESH_CUSTOMER_HOME="ACTION_REFRESH_CUSTOMER_HOME";//刷新微淘首页

    public static final String ACTION_REFRESH_SHOP_CAR_NUM="ACTION_REFRESH_SHOP_CAR_NUM";//刷新购物车数量

    public static final String ACTION_REFRESH_PRODETAILINFO="ACTION_REFRESH_PRODETAILINFO";//刷新产品详情信息

    public static final String ACTION_REFRESH_FAVOR_NUM="ACTION_REFRESH_FAVOR_NUM";//刷新好友点赞数

    public static final String ACTION_CLOSE_LOGIN_TAOBAO="ACTION_CLOSE_LOGIN_TAOBAO";//登录页关闭

    public static final String ACTION_CLOSE_PROGRESSBAR="ACTION_CLOSE_PROGRESSBAR";//跳转到H5快讯直播

    /**
     * 我的信息界面
     */
    public static final String MY_INFO_ACTIVITY_CLASS = "app.zalletix.a15860.MyInfoActivity";


    public static final String ACTION_ADD_BRAND_SUCCESS = "action_add_brand_success";//添加品牌到购物车

    /**
     * 动态点击订单按钮跳转
     */
    public static final String ACTION_ORDER_GOTO="action_order_goto";
    /*
     支付成功 刷新 订单列表
     */
    public static final String ACTION_REFRESH_ORDER="action_refresh_order";

    /**
     * 支付成功，更新 全部售后 订单配送单状态
     */
    public static final String ACTION_CHANGE_ORDER_TAB="ACTION_CHANGE_ORDER_TAB";
    /**
     * 订单状态 待配送
     */
    public static final String ACTION_CHANGE_ORDER_TO_SEND="ACTION_CHANGE_ORDER_TO_SEND";

    /**
     * 发放红包刷新列表
     */
    public static final String ACTION_REFRESH_FOR_ROB_WELFARE = "ACTION_REFRESH_FOR_ROB_WELFARE";

    /**
     * Boolean.FALSE unboxes to false, so the branch body never executes. Its only effect is that
     * the compiled class keeps a reference to Hack. The constructor is public, so the class can be
     * instantiated even though every other member is static.
     */
    public AppConstants() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
