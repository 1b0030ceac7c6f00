package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's backend (not part of the app): the operations of the app's start and
 * first screens (welcome, version and hot-fix checks, sign-in, home page, cart badge, unread
 * coupons, the "me" page), answered from the MallStore with the field names the app's parsers
 * and beans read.
 */
class StartOperations {

    private static final String[] CONFIG_FIELDS = {"businessMobile", "guiderAlias", "homeRefreshMinutes", "isNewHome",
            "isOpenFound", "isOpenBrand", "isOpenNewItem", "isOpenBrandFilter", "itemListShowType", "foundPageType",
            "isOpenScanCodePay", "isOpenShareItemSendIntegral", "shareItemIntegralNum", "maxItemIntegralNum",
            "isOpenShareArticleSendIntegral", "shareArticleIntegralNum", "maxArticleIntegralNum",
            "isOpenOnlineService", "isOpenGuiderService", "customerServiceId"};
    private static final String[] ITEM_FIELDS = {"localItemId", "title", "price", "memberPrice", "likeNum", "itemType",
            "isPreSale", "country"};

    private final MallStore store;
    private final Random random = new Random();
    /** Verify codes sent, by mobile; a code is used up by the login it lets in. */
    private final Map<String, String> verifyCodes = new HashMap<>();
    /** Mobiles signed in by a verify code (type 2), whose guider page may then claim a guider without one. */
    private final Set<String> signedInByCode = new HashSet<>();

    StartOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        server.add("GetAppAdvertisementInfo", this::advertisement, "CustomerId");
        server.add("GetCustomerVersionInfo", this::versionInfo, "Version", "AppType");
        server.add("GetCustomerVersionInfoTest", this::versionInfo, "Version", "AppType");
        server.add("GetVisitorInfoByVersion", this::visitorInfo);
        server.add("GetIsNewHome", this::isNewHome, "CustomerId");
        server.add("GetCustomerPaymentInfo", this::paymentInfo, "CustomerId", "PaymentCode");
        server.add("GetCustomerLayoutType", this::layoutType, "CustomerId");
        server.add("GetTemplateTabList", this::templateTabList, "TemplateId");
        server.add("GetCustomerHome", this::customerHome, "CustomerId", "TemplateId", "PageIndex", "PageSize");
        server.add("GetUpdateCustomerHome", this::storeHome, "CustomerId", "GuiderId");
        server.add("GetUpdateCustomerInfoHome", this::storeContent, "CustomerId", "GuiderId", "PageIndex", "PageSize");
        server.add("GetShopCartCount", this::shopCartCount, "CustomerId");
        server.add("GetNoReadCouponList", this::noReadCoupons, "CustomerId");
        server.add("GetVerifyCode", this::verifyCode, "Mobile", "Type");
        server.add("GetMobileLogin", this::mobileLogin, "Mobile", "Type");
        server.add("GetCustomerLogin", this::customerLogin, "UserNick");
        server.add("GetCustomerInfo", this::customerInfo, "CustomerId");
        server.add("GetCustomerMineInfo", this::mineInfo, "CustomerId");
        server.add("GetAppHotFix", this::hotFix, "Version", "AppType");
    }

    // ---- start: advertisement, versions, hot fix, visitor settings

    private Object advertisement(JSONObject req) throws ApiException {
        store.customer(req);
        JSONArray ads = store.list("advertisements");
        if (ads.isEmpty()) {
            return new JSONObject();
        }
        JSONObject ad = (JSONObject) ads.getJSONObject(0).clone();
        ad.put("advertisementPicUrl", store.url(ad.getString("advertisementPicUrl")));
        return ad;
    }

    private Object versionInfo(JSONObject req) throws ApiException {
        JSONObject latest = store.find("appVersions", "appType", req.getString("AppType"));
        if (latest == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "不支持的客户端: " + req.getString("AppType"));
        }
        JSONObject info = (JSONObject) latest.clone();
        info.remove("appType");
        info.put("updateFlag", compareVersions(latest.getString("versionCode"), req.getString("Version")) > 0);
        return info;
    }

    private Object hotFix(JSONObject req) {
        JSONObject answer = new JSONObject();
        answer.put("isFixVersion", 0);
        answer.put("hotFixVersion", "0");
        answer.put("serverUrl", "");
        for (JSONObject fix : store.rows("hotFixes", "appType", req.getString("AppType"))) {
            if (fix.getString("version").equals(req.getString("Version")) && fix.getIntValue("hotFixVersion") > 0) {
                answer.put("isFixVersion", 1);
                answer.put("hotFixVersion", fix.getString("hotFixVersion"));
                answer.put("serverUrl", store.url(fix.getString("serverUrl")));
            }
        }
        return answer;
    }

    private Object visitorInfo(JSONObject req) {
        JSONObject business = store.business();
        JSONObject answer = new JSONObject();
        for (String field : new String[]{"businessId", "businessName", "businessMobile", "isOpenStoreScanCode"}) {
            answer.put(field, business.get(field));
        }
        answer.put("businessLogo", store.url(business.getString("businessLogo")));
        return answer;
    }

    // ---- sign-in

    private Object verifyCode(JSONObject req) throws ApiException {
        String mobile = mobile(req);
        if (req.getIntValue("Type") == 0 && store.find("customers", "mobile", mobile) != null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(mobile, code);
        JSONObject answer = new JSONObject();
        answer.put("checkCode", code);
        return answer;
    }

    /**
     * Type 0 registers (verify code), 1 signs in with the password, 2 with a verify code. The guider
     * page's "claim" (BrandJoinActivity) sends the type of the sign-in before it with a guider code and
     * no verify code: 0 with the password, 2 with none (the code was used up by that sign-in).
     */
    private Object mobileLogin(JSONObject req) throws ApiException {
        String mobile = mobile(req);
        int type = req.getIntValue("Type");
        JSONObject customer = store.find("customers", "mobile", mobile);
        boolean claim = req.getString("VerifyCode") == null;
        String guiderCode = req.getString("GuiderCode");
        // type 1, and the claim of type 0 for a registered mobile with its password
        if (type == 1 || type == 0 && customer != null && claim) {
            String password = req.getString("Password");
            if (customer == null || password == null || password.isEmpty() || !password.equals(customer.getString("password"))) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "手机号或密码不正确");
            }
        } else if (type == 2 && claim && guiderCode != null && !guiderCode.trim().isEmpty()) {
            // the claim of type 2: only for a mobile signed in by its code here
            if (customer == null || !signedInByCode.contains(mobile)) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "请先用验证码登录");
            }
        } else {
            String code = req.getString("VerifyCode");
            if (code == null || !code.equals(verifyCodes.get(mobile))) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "验证码不正确");
            }
            if (type == 0 && customer != null) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "该手机号已注册");
            }
            verifyCodes.remove(mobile);
            if (customer == null) {
                customer = newCustomer("mobile", mobile);
                customer.put("password", type == 0 ? req.getString("Password") : "");
            }
            if (type == 2) {
                signedInByCode.add(mobile);
            }
        }
        bindGuider(customer, guiderCode);
        return profile(customer);
    }

    /** Sign-in through a Taobao nick: the customer of that nick, made on first sign-in. */
    private Object customerLogin(JSONObject req) throws ApiException {
        EasySupportServer.checkSign(req, "EasySupport.GetCustomerLogin", "UserNick");
        JSONObject customer = store.find("customers", "userNick", req.getString("UserNick"));
        if (customer == null) {
            customer = newCustomer("userNick", req.getString("UserNick"));
            customer.put("customerName", req.getString("UserNick"));
            customer.put("customerLogo", req.getString("Avatar"));
        }
        bindGuider(customer, req.getString("GuiderCode"));
        return profile(customer);
    }

    private Object customerInfo(JSONObject req) throws ApiException {
        return profile(store.customer(req));
    }

    // ---- home page

    private Object isNewHome(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject answer = new JSONObject();
        answer.put("isNewHome", store.business().getIntValue("isNewHome"));
        return answer;
    }

    private Object layoutType(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject answer = new JSONObject();
        for (String field : new String[]{"homeTemplateId", "foundTemplateId", "homePageType", "foundPageType"}) {
            answer.put(field, store.business().getString(field));
        }
        return answer;
    }

    private Object templateTabList(JSONObject req) throws ApiException {
        JSONObject template = template(req);
        JSONObject answer = new JSONObject();
        for (String field : new String[]{"title", "shareTitle", "shareSubTitle"}) {
            answer.put(field, template.getString(field));
        }
        answer.put("shareIconUrl", store.url(template.getString("shareIconUrl")));
        answer.put("businessLogo", store.url(store.business().getString("businessLogo")));
        answer.put("selectedTemplateId", template.getString("templateId"));
        JSONArray tabs = new JSONArray();
        for (Object tab : template.getJSONArray("tabs")) {
            JSONObject copy = (JSONObject) ((JSONObject) tab).clone();
            copy.put("tabPicUrl", store.url(copy.getString("tabPicUrl")));
            tabs.add(copy);
        }
        answer.put("templateTabList", tabs);
        return answer;
    }

    /** A page of a template's modules; goods modules hold the items sold in the customer's store. */
    private Object customerHome(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject template = template(req);
        JSONObject shop = store.find("stores", "storeId", storeIdOf(customer));
        List<Object> modules = new ArrayList<>(template.getJSONArray("modules"));
        JSONArray page = new JSONArray();
        for (Object module : MallStore.page(modules, req.getIntValue("PageIndex"), req.getIntValue("PageSize"))) {
            page.add(module((JSONObject) module, shop));
        }
        JSONObject answer = new JSONObject();
        answer.put("homeDataList", page);
        answer.put("total", modules.size());
        answer.put("deliveryTypeId", template.getIntValue("deliveryTypeId"));
        answer.put("isShowShoppingCart", template.getIntValue("isShowShoppingCart"));
        answer.put("title", template.getString("title"));
        answer.put("shareSubTitle", template.getString("shareSubTitle"));
        answer.put("distance", distance(shop, req));
        return answer;
    }

    /** The guider's store page: its head, banners and store activities. */
    private Object storeHome(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject guider = guider(req);
        JSONObject shop = store.find("stores", "storeId", guider.getIntValue("storeId"));
        JSONObject business = store.business();
        JSONObject answer = new JSONObject();
        for (String field : new String[]{"guiderId", "guiderNick", "storeId"}) {
            answer.put(field, guider.getString(field));
        }
        answer.put("guiderLogo", store.url(guider.getString("guiderLogo")));
        answer.put("guiderBack", store.url(guider.getString("guiderBack")));
        answer.put("storeName", shop.getString("storeName"));
        answer.put("storeAddress", shop.getString("storeAddress"));
        answer.put("businessId", business.getString("businessId"));
        answer.put("businessName", business.getString("businessName"));
        answer.put("businessLogo", store.url(business.getString("businessLogo")));
        answer.put("couponNum", String.valueOf(unusedCoupons(customer, null)));
        List<JSONObject> articles = store.rows("articles", "storeId", shop.getString("storeId"));
        JSONArray activities = new JSONArray();
        for (JSONObject article : articles) {
            activities.add(withUrl(article, "picUrl"));
        }
        answer.put("hotStoreActiveList", activities);
        answer.put("shopActiveNum", String.valueOf(articles.size()));
        answer.put("dynmaicNum", "0");
        answer.put("signPointNum", "0");
        answer.put("eachLineIconNum", 4);
        answer.put("iconList", new JSONArray());
        answer.put("storeBannerListModel", banners());
        answer.put("total", articles.size());
        answer.put("distance", distance(shop, req));
        return answer;
    }

    /** The guider's store goods, a page at a time, with its banners and best sellers. */
    private Object storeContent(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject guider = guider(req);
        JSONObject shop = store.find("stores", "storeId", guider.getIntValue("storeId"));
        List<JSONObject> goods = goodsOf(shop, null);
        JSONArray page = new JSONArray();
        page.addAll(MallStore.page(goods, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        List<JSONObject> hot = new ArrayList<>(goods);
        Collections.sort(hot, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("likeNum") - a.getIntValue("likeNum");
            }
        });
        hot = hot.subList(0, Math.min(4, hot.size()));
        JSONObject answer = new JSONObject();
        answer.put("bannerUrlList", banners());
        answer.put("localItems", page);
        answer.put("localItemsTotal", goods.size());
        answer.put("total", goods.size());
        answer.put("hotSaleProductList", hot);
        answer.put("totalhotSaleProduct", String.valueOf(hot.size()));
        answer.put("isNewProduct", "0");
        answer.put("newLocalItems", new JSONArray());
        answer.put("distance", "");
        return answer;
    }

    // ---- badges and the "me" page

    /** Pieces in the customer's cart, of one store and delivery type when those are given. */
    private Object shopCartCount(JSONObject req) {
        int storeId = req.getIntValue("StoreId");
        int deliveryTypeId = req.getIntValue("DeliveryTypeId");
        int num = 0;
        for (JSONObject item : store.rows("cartItems", "customerId", req.getIntValue("CustomerId"))) {
            if ((storeId <= 0 || item.getIntValue("storeId") == storeId)
                    && (deliveryTypeId <= 0 || item.getIntValue("deliveryTypeId") == deliveryTypeId)) {
                num += item.getIntValue("quantity");
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("num", num);
        return answer;
    }

    /** The customer's unused coupons not shown yet; shown ones count as read from then on. */
    private Object noReadCoupons(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONArray list = new JSONArray();
        for (JSONObject coupon : store.rows("coupons", "customerId", customer.getIntValue("customerId"))) {
            if (coupon.getIntValue("isRead") == 0 && "0".equals(coupon.getString("status"))) {
                coupon.put("isRead", 1);
                JSONObject copy = (JSONObject) coupon.clone();
                copy.remove("isRead");
                copy.remove("customerId");
                list.add(copy);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("couponTips", list.isEmpty() ? "" : "您有" + list.size() + "张新优惠券");
        answer.put("couponList", list);
        return answer;
    }

    private Object mineInfo(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject business = store.business();
        JSONObject guider = store.find("guiders", "guiderId", customer.getIntValue("guiderId"));
        JSONObject answer = new JSONObject();
        for (String field : CONFIG_FIELDS) {
            answer.put(field, business.get(field));
        }
        for (String field : new String[]{"isOpenWallet", "isOpenIncome", "isOpenSendPoint", "isOpenBusinessActivity", "businessId", "businessName"}) {
            answer.put(field, business.getString(field));
        }
        answer.put("businessLogo", store.url(business.getString("businessLogo")));
        for (String field : new String[]{"pointNum", "accountAmount", "currentGrowthValue", "totalGrowthValue", "memberType",
                "currentVIPLevel", "currentVIPLevelRemark"}) {
            answer.put(field, customer.getString(field));
        }
        answer.put("nickName", customer.getString("customerName"));
        answer.put("logo", store.url(customer.getString("customerLogo")));
        answer.put("backgroundPicUrl", store.url(customer.getString("backgroundPicUrl")));
        answer.put("storeId", String.valueOf(storeIdOf(customer)));
        answer.put("guiderId", String.valueOf(customer.getIntValue("guiderId")));
        answer.put("guiderNick", guider == null ? "" : guider.getString("guiderNick"));
        answer.put("guiderLogo", guider == null ? "" : store.url(guider.getString("guiderLogo")));
        answer.put("guiderBack", guider == null ? "" : store.url(guider.getString("guiderBack")));
        JSONArray favorites = customer.getJSONArray("favorites");
        answer.put("favorCount", String.valueOf(favorites == null ? 0 : favorites.size()));
        answer.put("unUseCouponNum", String.valueOf(unusedCoupons(customer, null)));
        answer.put("cashCouponNum", String.valueOf(unusedCoupons(customer, "1")));
        answer.put("disCountCouponNum", String.valueOf(unusedCoupons(customer, "2")));
        answer.put("giftCouponNum", String.valueOf(unusedCoupons(customer, "3")));
        answer.put("welfareCouponNum", String.valueOf(unusedCoupons(customer, "4")));
        List<JSONObject> orders = store.rows("orders", "customerId", customer.getIntValue("customerId"));
        answer.put("orderCount", String.valueOf(orders.size()));
        String[][] statusCounts = {{"waitBuyerPayNum", "WAIT_BUYER_PAY"}, {"waitSellerSendGoodsNum", "WAIT_SELLER_SEND_GOODS"},
                {"waitBuyerConfirmGoodsNum", "WAIT_BUYER_CONFIRM_GOODS"}, {"unEvaluationItemNum", "TRADE_FINISHED"},
                {"returnGoodsNum", "REFUNDING"}};
        for (String[] statusCount : statusCounts) {
            int n = 0;
            for (JSONObject order : orders) {
                n += statusCount[1].equals(order.getString("status")) ? 1 : 0;
            }
            answer.put(statusCount[0], String.valueOf(n));
        }
        answer.put("unReadSystemMsg", "0");
        answer.put("income", "0");
        putMemberCode(answer, customer);
        return answer;
    }

    /** The member code: the customer's mobile, drawn by the server's code pictures. */
    private void putMemberCode(JSONObject answer, JSONObject customer) {
        answer.put("qrCodeUrl", store.url("img/qrcode.png") + "?code=" + customer.getString("mobile"));
        answer.put("barCodeUrl", store.url("img/barcode.png") + "?code=" + customer.getString("mobile"));
    }

    // ---- scan-to-pay: the state of a payment code; no code is paid here

    private Object paymentInfo(JSONObject req) throws ApiException {
        JSONObject code = null;
        for (JSONObject row : store.rows("paymentCodes", "paymentCode", req.getString("PaymentCode"))) {
            code = row.getIntValue("customerId") == req.getIntValue("CustomerId") ? row : code;
        }
        if (code == null) {
            throw new ApiException("001", "付款码已失效");
        }
        if (!"PAID".equals(code.getString("status"))) {
            throw new ApiException("002", "等待付款");
        }
        JSONObject answer = new JSONObject();
        answer.put("payment", code.getString("payment"));
        return answer;
    }

    // ---- helpers

    private JSONObject guider(JSONObject req) throws ApiException {
        JSONObject guider = store.find("guiders", "guiderId", req.getIntValue("GuiderId"));
        if (guider == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "导购不存在");
        }
        return guider;
    }

    private JSONObject template(JSONObject req) throws ApiException {
        JSONObject template = store.find("templates", "templateId", req.getString("TemplateId"));
        if (template == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "模板不存在");
        }
        return template;
    }

    private static String mobile(JSONObject req) throws ApiException {
        String mobile = req.getString("Mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "手机号码不正确");
        }
        return mobile;
    }

    private JSONObject newCustomer(String field, String value) {
        JSONObject customer = new JSONObject();
        customer.put("customerId", store.nextId("customers", "customerId"));
        customer.put(field, value);
        customer.put("customerName", "");
        customer.put("guiderId", 0);
        customer.put("pointNum", 0);
        customer.put("accountAmount", 0);
        customer.put("registerTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        customer.put("favorites", new JSONArray());
        customer.put("addresses", new JSONArray());
        store.list("customers").add(customer);
        return customer;
    }

    /** A customer without a guider gets the one of the code given at sign-in. */
    private void bindGuider(JSONObject customer, String guiderCode) throws ApiException {
        if (guiderCode == null || guiderCode.trim().isEmpty() || customer.getIntValue("guiderId") > 0) {
            return;
        }
        JSONObject guider = store.find("guiders", "guiderCode", guiderCode.trim());
        if (guider == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "导购编码不存在");
        }
        customer.put("guiderId", guider.getIntValue("guiderId"));
    }

    private int storeIdOf(JSONObject customer) {
        JSONObject guider = store.find("guiders", "guiderId", customer.getIntValue("guiderId"));
        return guider == null ? 0 : guider.getIntValue("storeId");
    }

    /** The customer, the guider and the store the app keeps after sign-in, with its settings. */
    private JSONObject profile(JSONObject customer) {
        JSONObject business = store.business();
        JSONObject guider = store.find("guiders", "guiderId", customer.getIntValue("guiderId"));
        JSONObject shop = store.find("stores", "storeId", storeIdOf(customer));
        JSONObject p = new JSONObject();
        p.put("customerId", customer.getIntValue("customerId"));
        for (String field : new String[]{"customerName", "customerRealName", "registerTime", "mobile"}) {
            p.put(field, customer.getString(field) == null ? "" : customer.getString(field));
        }
        p.put("customerLogo", store.url(customer.getString("customerLogo")));
        p.put("appLogo", store.url(business.getString("businessLogo")));
        p.put("isBusinessActive", 1);
        p.put("isGuiderActive", guider == null ? 0 : 1);
        p.put("isSettingPassword", customer.getString("password") == null || customer.getString("password").isEmpty() ? 0 : 1);
        p.put("isExistIMAccount", customer.getIntValue("isExistIMAccount"));
        p.put("guiderId", guider == null ? 0 : guider.getIntValue("guiderId"));
        p.put("guiderCode", guider == null ? "" : guider.getString("guiderCode"));
        p.put("guiderNick", guider == null ? "" : guider.getString("guiderNick"));
        p.put("guiderNotice", guider == null ? "" : guider.getString("guiderNotice"));
        p.put("guiderLogo", guider == null ? "" : store.url(guider.getString("guiderLogo")));
        p.put("guiderBack", guider == null ? "" : store.url(guider.getString("guiderBack")));
        p.put("storeId", shop == null ? 0 : shop.getIntValue("storeId"));
        p.put("guiderShopId", shop == null ? "" : shop.getString("storeId"));
        p.put("guiderShopName", shop == null ? "" : shop.getString("storeName"));
        p.put("guiderShopNotice", guider == null ? "" : guider.getString("guiderNotice"));
        p.put("guiderShopLogo", p.getString("appLogo"));
        p.put("guiderShopBack", p.getString("guiderBack"));
        p.put("businessId", business.getString("businessId"));
        p.put("businessName", business.getString("businessName"));
        p.put("businessCode", business.getString("businessCode"));
        p.put("businessLogo", p.getString("appLogo"));
        p.put("html5Url", store.url(business.getString("html5Url")));
        for (String field : CONFIG_FIELDS) {
            p.put(field, business.get(field));
        }
        putMemberCode(p, customer);
        return p;
    }

    private int unusedCoupons(JSONObject customer, String couponType) {
        int n = 0;
        for (JSONObject coupon : store.rows("coupons", "customerId", customer.getIntValue("customerId"))) {
            if ("0".equals(coupon.getString("status")) && (couponType == null || couponType.equals(coupon.getString("couponType")))) {
                n++;
            }
        }
        return n;
    }

    /** A module as the app reads it: the ids it names turned into the goods, articles or shows. */
    private JSONObject module(JSONObject module, JSONObject shop) {
        JSONObject m = (JSONObject) module.clone();
        JSONArray data = new JSONArray();
        if (m.containsKey("itemIds")) {
            data.addAll(goodsOf(shop, m.getJSONArray("itemIds")));
            m.put("itemTotal", String.valueOf(data.size()));
        } else if (m.containsKey("articleIds")) {
            for (Object id : m.getJSONArray("articleIds")) {
                JSONObject article = withUrl(store.find("articles", "itemWikipediaId", id), "picUrl");
                article.put("itemWikipediaType", article.getString("type"));
                article.put("picAspectRatio", "1");
                data.add(article);
            }
            m.put("itemTotal", String.valueOf(data.size()));
        } else if (m.containsKey("liveIds")) {
            for (Object id : m.getJSONArray("liveIds")) {
                data.add(withUrl(withUrl(store.find("liveChannels", "liveId", id), "livePicUrl"), "anchorLogoUrl"));
            }
        } else if (m.containsKey("modularDataList")) {
            for (Object row : m.getJSONArray("modularDataList")) {
                data.add(withUrl((JSONObject) row, "bannerUrl"));
            }
        }
        m.remove("itemIds");
        m.remove("articleIds");
        m.remove("liveIds");
        m.put("modularDataList", data);
        return m;
    }

    /** The products of a goods module on sale in the customer's store, in the module's order. */
    List<JSONObject> moduleProducts(JSONObject module, JSONObject customer) {
        return productsOf(store.find("stores", "storeId", storeIdOf(customer)), module.getJSONArray("itemIds"));
    }

    /** Products on sale in a store (all stores for null), in the given order of ids or the store's. */
    private List<JSONObject> productsOf(JSONObject shop, JSONArray ids) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray products = store.list("products");
        List<Object> order = ids != null ? ids : new ArrayList<Object>();
        if (ids == null) {
            for (int i = 0; i < products.size(); i++) {
                order.add(products.getJSONObject(i).get("localItemId"));
            }
        }
        for (Object id : order) {
            JSONObject product = store.find("products", "localItemId", id);
            if (product != null && (shop == null || product.getJSONArray("storeIds").contains(shop.getIntValue("storeId")))) {
                found.add(product);
            }
        }
        return found;
    }

    /** The goods rows the home page reads of productsOf(shop, ids). */
    private List<JSONObject> goodsOf(JSONObject shop, JSONArray ids) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject product : productsOf(shop, ids)) {
            JSONObject item = new JSONObject();
            for (String field : ITEM_FIELDS) {
                item.put(field, product.getString(field));
            }
            item.put("itemStatus", ProductOperations.listStatus(product));
            item.put("picUrl", store.url(product.getString("picUrl")));
            item.put("promotionPrice", product.getString("memberPrice"));
            item.put("storeId", shop == null ? "" : shop.getString("storeId"));
            int stock = 0;
            for (Object sku : product.getJSONArray("skus")) {
                stock += ((JSONObject) sku).getIntValue("stock");
            }
            item.put("stockNum", String.valueOf(stock));
            goods.add(item);
        }
        return goods;
    }

    /** The banners of the home template's first banner module. */
    private JSONArray banners() {
        JSONObject home = store.find("templates", "templateId", store.business().getString("homeTemplateId"));
        for (Object module : home.getJSONArray("modules")) {
            if ("0".equals(((JSONObject) module).getString("modularType"))) {
                return module((JSONObject) module, null).getJSONArray("modularDataList");
            }
        }
        return new JSONArray();
    }

    private JSONObject withUrl(JSONObject row, String field) {
        JSONObject copy = (JSONObject) row.clone();
        if (row.containsKey(field)) {
            copy.put(field, store.url(row.getString(field)));
        }
        return copy;
    }

    /** km from the request's Longitude/Latitude to the store, "" without a location or store. */
    private static String distance(JSONObject shop, JSONObject req) {
        String lng = req.getString("Longitude");
        String lat = req.getString("Latitude");
        if (shop == null || lng == null || lat == null || lng.isEmpty() || lat.isEmpty()) {
            return "";
        }
        double km = MallStore.distanceKm(Double.parseDouble(lat), Double.parseDouble(lng),
                shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"));
        return String.format("%.1fkm", km);
    }

    /** Compares dotted versions part by part ("1.1.10" is later than "1.1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? parse(x[i]) : 0) - (i < y.length ? parse(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
