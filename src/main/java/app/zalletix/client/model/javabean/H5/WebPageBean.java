/*
 * Describes one web page for the app to open: an int type code taken from the WEB_ constants, the
 * page URL, a URL used for filtering, an optional id and title, and flags for store, post-back and
 * share behaviour. The constants run from 1 to 34, with 26 kept apart as the type for pages with
 * no category of their own. Every field is read and written through plain accessors with no
 * checks, and clone copies all ten fields into a fresh instance so the copy can be changed without
 * touching the original.
 */
package app.zalletix.client.model.javabean.H5;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization; clone below builds the copy through
 * the constructor and setters instead of calling super.clone.
 */
public class WebPageBean implements Serializable, Cloneable {
    // ////单独配置页面/////////////
    // 文章正文主页
    public static final int WEB_ARTICLE_PAGE = 1;
    // 预告详情页
    public static final int WEB_NOTICE_PAGE = 2;
    // 首页门店点击门店后的页面
    public static final int WEB_HOME_SHOP_PAGE = 3;
    // 订单结算的页面
    public static final int WEB_ORDER_CHECK = 4;
    // 动态标签外链正文
    public static final int WEB_DYNAMIC_DETAIL = 5;
    // 订单去支付的页面
    public static final int WEB_ORDER_PAY = 6;
    // 订单详情页
    public static final int WEB_ORDER_DETAIL = 7;
    //退款页面
    public static final int WEB_APPLY_REFUND = 8;
    // 支付成功后的界面
    public static final int WEB_ORDER_PAY_SUCCESS = 9;
    // 支付失败后的界面
    public static final int WEB_ORDER_PAY_FAILED = 10;
    // 去地图的界面
    public static final int WEB_GO_TO_MAP = 11;
    // 门店列表
    public static final int WEB_STORE_LIST = 12;
    // 积分兑换
    public static final int WEB_INTEGRL_EXCHANGE = 13;
    // 自定义页面
    public static final int WEB_SELF_CUSTOM_PAGE = 14;
    // 购物车
    public static final int WEB_SHOPPING_CART = 15;
    // 拉卡拉支付界面
    public static final int WEB_LAKALA_PAY_PAGE = 16;
    // 网银支付界面
    public static final int WEB_NET_BANK_PAY_PAGE = 17;
    // 银联支付界面
    public static final int WEB_UNION_BANK_PAY_PAGE = 18;
    // 商品详情
    public static final int WEB_PRODUCT_DETAIL = 19;
    // 只有积分支付
    public static final int WEB_INTEGRAL_PAY = 20;
    // 注册介绍页
    public static final int WEB_REGISTER_INTRODUCTION_PAGE = 21;
    // 现金券介绍页
    public static final int WEB_CASH_COUPON_INTRODUCTION_PAGE = 22;
    // 积分详情页
    public static final int WEB_INTEGRAL_POINT_INTRODUCTION_PAGE = 23;
    // 会员介绍页
    public static final int WEB_MEMBER_INTRODUCTION_PAGE = 24;
    // 团购券介绍页
    public static final int WEB_GROUPON_INTRODUCTION_PAGE = 25;
    // 钱包忘记密码
    public static final int WEB_WALLET_FORGET_PASSWORD = 27;
    // 其他支付结果
    public static final int WEB_OTHER_PAY_SUCCESS = 28;
    // 领取代金券
    public static final int WEB_GET_COUPON = 29;
    // 优惠券，积分等
    public static final int WEB_DISCOUNT_PAGE = 30;
    // 直播
    public static final int WEB_LIVE_SHOW = 31;
    //支付宝支付
    public static final int WEB_ALI_PAY_PAGE = 32;
   //购买模板消息
    public static final int WEB_TEMPLATE = 33;
    //我的积分页面
    public static final int WEB_INTEGRAL = 34;

    // ////单独配置页面/////////////
    // //通用页面转跳页面/////////////
    // 无类别转跳页面
    public static final int WEB_PAGE_OTHERS = 26;
    // ////通用页面转跳页面/////////////

    // 判断是否是门店
    private boolean isStore;
    // 该网页是否要回传参数
    private boolean isPost;
    // 要回传的参数字段
    private String postKeyValue;
    // 是否是门店页面
    private boolean isStorePage;
    // 页面类型
    private int webPageType;
    // 页面地址
    private String webPageUrl;
    // 用于过滤的URL
    private String filterPageUrl;
    // id，用于某些页面的请求
    private String id;
    // title,用于某些页面的请求或展示
    private String title;
    // 是否是有分享按钮的页面
    private boolean isSharePage;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; a new instance keeps every field at
     * its default of false, 0 or null.
     */
    public WebPageBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Boolean fields named isX are exposed as isX and setX, so the bean property names are post,
     * store, storePage and sharePage.
     */
    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean isPost) {
        this.isPost = isPost;
    }

    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public boolean isStorePage() {
        return isStorePage;
    }

    public void setStorePage(boolean isStorePage) {
        this.isStorePage = isStorePage;
    }

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public boolean isSharePage() {
        return isSharePage;
    }

    public void setSharePage(boolean isSharePage) {
        this.isSharePage = isSharePage;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWebPageType() {
        return webPageType;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean isStore) {
        this.isStore = isStore;
    }

    /**
     * Accepts any int; nothing checks it against the WEB_ constants, so a value such as 35 is
     * stored and returned unchanged.
     */
    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    @Override
    public WebPageBean clone() {
        // Building the copy through the constructor means no CloneNotSupportedException can arise,
        // and the covariant return type spares callers a cast.
        WebPageBean webPageBean = new WebPageBean();
        // Strings are shared between original and copy, and since they are immutable neither can
        // change the other's value. A field added to the class must also be copied here, or the
        // copy keeps false, 0 or null for it.
        webPageBean.setWebPageType(webPageType);
        webPageBean.setWebPageUrl(webPageUrl);
        webPageBean.setFilterPageUrl(filterPageUrl);
        webPageBean.setId(id);
        webPageBean.setPost(isPost);
        webPageBean.setPostKeyValue(postKeyValue);
        webPageBean.setSharePage(isSharePage);
        webPageBean.setStore(isStore);
        webPageBean.setStorePage(isStorePage);
        webPageBean.setTitle(title);
        return webPageBean;
    }
}
