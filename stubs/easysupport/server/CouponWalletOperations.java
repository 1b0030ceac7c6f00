/*
 * Serves the app's coupon, points, wallet, address, scan-to-pay and goods-scanning requests from
 * the shared MallStore of JSON rows. The constructor seeds the store from "mall-coupons.json" and
 * registers each handler with the server under a request name and its parameter names. PayNotify
 * is wrapped: it fetches the server's PayNotify operation before re-adding that name, so a notice
 * whose out_trade_no matches a recharge order credits the balance here, and any other notice goes
 * to the operation fetched earlier. Most handlers first resolve the customer through
 * store.customer, and then read or change store rows in place, such as coupon templates' remainNum
 * and receivers, the customer's pointNum, accountAmount, addresses and scan-pay fields, and
 * appended record rows. Answers are fresh objects or clones with internal fields removed, and
 * refusals are thrown as ApiException with a code and a message. Times are kept as local
 * "yyyy-MM-dd HH:mm:ss" strings and compared as text.
 */
package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (not part of the app): the operations of coupons and vouchers,
 * points (sign-in, tasks, exchange, records), the wallet (balance, account records, recharge
 * cards, online recharge), delivery addresses and scan-to-pay, answered from the MallStore (seed: mall-coupons.json)
 * with the field names the app's beans and parsers read. Writes change the store.
 */
class CouponWalletOperations {

    static final String CODE_SOLD_OUT = "002";
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private final MallStore store;
    private final Random random = new Random();

    CouponWalletOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        store.seed("mall-coupons.json");
        // coupons and vouchers
        server.add("GetCustomerCouponList", this::customerCouponList, "CustomerId", "PageIndex", "PageSize");
        server.add("GetUpdateCouponList", this::updateCouponList, "CustomerId", "Type", "PageIndex", "PageSize");
        server.add("GetCouponDetail", this::couponDetail, "CustomerId", "RecordId");
        server.add("GetCouponInfo", this::couponInfo, "CustomerId", "CouponId");
        server.add("GetConponaWelfareList", this::welfareList, "CustomerId", "PageIndex", "PageSize");
        server.add("SubmitCoupon", this::submitCoupon, "CustomerId", "CouponId");
        server.add("GetStoreListByCoupon", this::storeListByCoupon, "CouponId");
        server.add("GetNewCouponList", this::newCouponList, "CustomerId", "PageIndex", "PageSize");
        server.add("GetReceiveWalfCouponCustomerList", this::welfareReceivers, "CustomerId", "CouponId");
        server.add("GetQRCodeUrl", this::qrCodeUrl, "CustomerId", "QRCode");
        // points
        server.add("SubmitCustomerSignPoint", this::signIn, "CustomerId");
        server.add("SubmitSignPushTips", this::signPushTips, "CustomerId", "PushType");
        server.add("GetNewPointExchaneList", this::pointExchangeGoods, "CustomerId", "PageIndex", "PageSize");
        server.add("SubmitPointExchane", this::pointExchange, "CustomerId", "ExchageId");
        server.add("GetPointExchangeList", this::pointExchangeRecords, "CustomerId", "PageIndex");
        server.add("GetPointDetailList", this::pointDetails, "CustomerId", "PointType", "PageIndex", "PageSize");
        server.add("GetPointNumTaskList", this::pointTasks, "CustomerId");
        // wallet
        server.add("GetCustomerWallet", this::wallet, "CustomerId");
        server.add("GetAccountConsumptionList", req -> accountRecords(req, "consumption", "acountConsumptionList"), "CustomerId", "PageIndex", "PageSize");
        server.add("GetRechargeAccountList", req -> accountRecords(req, "recharge", "rechargeAccountList"), "CustomerId", "PageIndex", "PageSize");
        server.add("GetRechargeableCardInfo", req -> rechargeCard(req, false), "CustomerId", "CardNo", "VerifyCode");
        server.add("SubmitRechargeableCardToAccountBalance", req -> rechargeCard(req, true), "CustomerId", "CardNo", "VerifyCode");
        // online recharge through the pay service; its notice (PayNotify) of a recharge order credits
        // the balance, and the notices of other orders go on to the orders' operation
        server.add("GetOnlineRechargeInfo", this::onlineRechargeInfo, "CustomerId", "RechargeAmount");
        server.add("SubmitPayOnlineRecharge", this::submitOnlineRecharge, "CustomerId", "RechargeAmount", "PayMethod");
        server.add("GetRechargeSuccessInfo", this::rechargeSuccessInfo, "CustomerId", "RechargeOrderId");
        EasySupportServer.Operation orderNotify = server.operation("PayNotify");
        server.add("PayNotify", req -> store.find("rechargeOrders", "rechargeOrderNo", req.getString("out_trade_no")) == null
                ? orderNotify.answer(req) : rechargeNotify(req), "out_trade_no", "trade_status");
        // addresses
        server.add("GetDeliveryDetailList", this::addressList, "CustomerId");
        server.add("SubmitDeliveryDetail", this::submitAddress, "CustomerId");
        server.add("DeleteDeliveryDetail", this::deleteAddresses, "CustomerId", "DeliveryIds");
        server.add("SubmitDefaultDelivery", this::defaultAddress, "CustomerId", "DeliveryId", "IsDefault");
        server.add("GetAreaList", this::areaList);
        server.add("GetNextDayServiceAreaList", this::nextDayAreas, "CustomerId");
        // scan-to-pay
        server.add("GetCustomerPaymentCode", this::paymentCode, "CustomerId", "DeviceUniqueIndentify");
        server.add("GetScanCodePayVerifyCode", this::scanPayVerifyCode, "CustomerId");
        server.add("SubmitOpenScanCodePay", this::openScanPay, "CustomerId", "VerifyCode", "DeviceUniqueIndentify");
        server.add("SubmitBindNewDevice", this::bindDevice, "CustomerId", "VerifyCode", "DeviceUniqueIndentify");
        server.add("SubmitCloseScanCodePay", this::closeScanPay, "CustomerId");
        // scanning goods
        server.add("GetItemInfoByBarCode", this::itemByBarCode, "CustomerId", "BarCode");
        server.add("GetItemInfo", this::itemInfo, "CustomerId", "LocalItemId");
        server.add("GetItemInfoByQrCode", this::itemByQrCode, "CustomerId", "ItemId", "StoreNo");
        server.add("GetItemInfoByProductCode", this::itemByProductCode, "CustomerId", "ProductCode", "StoreNo");
    }

    // ---- coupons and vouchers

    /** The customer's coupons of one type (CouponType 0 or absent: all), usable and expired apart. */
    private Object customerCouponList(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> available = new ArrayList<>();
        List<JSONObject> expired = new ArrayList<>();
        for (JSONObject coupon : customerCoupons(customer, req.getIntValue("CouponType"))) {
            (isCurrent(coupon) ? available : expired).add(coupon);
        }
        int type = req.getIntValue("Type");
        int pageIndex = req.getIntValue("PageIndex");
        int pageSize = req.getIntValue("PageSize");
        JSONObject answer = new JSONObject();
        answer.put("availableCouponList", type == 2 ? new JSONArray() : couponRows(MallStore.page(available, pageIndex, pageSize)));
        answer.put("expireCouponList", type == 1 ? new JSONArray() : couponRows(MallStore.page(expired, pageIndex, pageSize)));
        answer.put("total", String.valueOf(available.size()));
        answer.put("expireTotal", String.valueOf(expired.size()));
        answer.put("expireCouponNum", String.valueOf(expired.size()));
        int increment = 0;
        for (JSONObject coupon : available) {
            increment += coupon.containsKey("shareAddValue") ? 1 : 0;
        }
        answer.put("incrementCouponTotal", String.valueOf(increment));
        answer.put("isHasRegisterCoupon", "0");
        answer.put("advisementPic", "");
        return answer;
    }

    /** Type 1: the customer's usable coupons of a type, 2: the used and expired ones. */
    private Object updateCouponList(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        boolean current = req.getIntValue("Type") != 2;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject coupon : customerCoupons(customer, req.getIntValue("CouponType"))) {
            if (isCurrent(coupon) == current) {
                rows.add(coupon);
            }
        }
        return pageAnswer("couponList", couponRows(MallStore.page(rows, req.getIntValue("PageIndex"), req.getIntValue("PageSize"))), rows.size());
    }

    private Object couponDetail(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        for (JSONObject coupon : store.rows("coupons", "recordId", req.getString("RecordId"))) {
            if (coupon.getIntValue("customerId") == customer.getIntValue("customerId")) {
                return couponRow(coupon);
            }
        }
        throw new ApiException(EasySupportServer.CODE_REFUSED, "券不存在");
    }

    /** A coupon that can be taken (a template): its value, terms and how many are left. */
    private Object couponInfo(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject template = template(req.getString("CouponId"));
        JSONObject answer = (JSONObject) template.clone();
        answer.put("recordId", template.getString("couponId"));
        answer.remove("storeIds");
        answer.remove("receivers");
        return answer;
    }

    /** The welfare coupons on offer, each with whether this customer has taken it (isRecive). */
    private Object welfareList(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject template : store.rows("couponTemplates", "isWelfare", 1)) {
            JSONObject row = (JSONObject) template.clone();
            row.put("recordId", template.getString("couponId"));
            row.put("isRecive", taken(customer, template) ? "1" : template.getIntValue("remainNum") == 0 ? "2" : "0");
            row.remove("storeIds");
            row.remove("receivers");
            rows.add(row);
        }
        return pageAnswer("couponList", new JSONArray(MallStore.page(new ArrayList<Object>(rows), req.getIntValue("PageIndex"), req.getIntValue("PageSize"))), rows.size());
    }

    /** Takes a coupon: one per customer, while any are left (remainNum -1 is no limit). */
    private Object submitCoupon(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject template = template(req.getString("CouponId"));
        if (!isCurrent(template)) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "优惠礼券信息已失效");
        }
        if (taken(customer, template)) {
            throw new ApiException("001", "您已领取过该券");
        }
        int remain = template.getIntValue("remainNum");
        if (remain == 0) {
            throw new ApiException(CODE_SOLD_OUT, "券已被领完");
        }
        if (remain > 0) {
            template.put("remainNum", remain - 1);
        }
        JSONObject coupon = new JSONObject();
        for (String field : new String[]{"couponType", "couponName", "title", "subTitle", "couponValue", "startTime", "endTime",
                "useRangeTips", "storeLimitTips", "useCouponTerminal", "useCouponTerminalTips", "shareAddValue", "totalIncrementCoupon"}) {
            if (template.containsKey(field)) {
                coupon.put(field, template.get(field));
            }
        }
        int recordId = store.nextId("coupons", "recordId");
        coupon.put("recordId", recordId);
        coupon.put("customerId", customer.getIntValue("customerId"));
        coupon.put("couponId", template.getIntValue("couponId"));
        coupon.put("couponCode", "C" + recordId);
        coupon.put("status", "0");
        coupon.put("isRead", 0);
        coupon.put("exchangeTime", now());
        store.list("coupons").add(coupon);
        JSONArray receivers = template.getJSONArray("receivers");
        if (receivers == null) {
            receivers = new JSONArray();
            template.put("receivers", receivers);
        }
        receivers.add(customer.getIntValue("customerId"));
        return couponRow(coupon);
    }

    /** The stores where a coupon (a customer's coupon or a template) can be used, nearest first. */
    private Object storeListByCoupon(JSONObject req) throws ApiException {
        JSONObject coupon = store.find("coupons", "recordId", req.getString("CouponId"));
        JSONObject template = store.find("couponTemplates", "couponId", coupon != null ? coupon.getString("couponId") : req.getString("CouponId"));
        if (coupon == null && template == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "券不存在");
        }
        JSONArray storeIds = template == null ? null : template.getJSONArray("storeIds");
        double lat = req.getDoubleValue("Latitude");
        double lng = req.getDoubleValue("Longitude");
        List<JSONObject> stores = new ArrayList<>();
        for (int i = 0; i < store.list("stores").size(); i++) {
            JSONObject shop = store.list("stores").getJSONObject(i);
            if (storeIds == null || storeIds.contains(shop.getIntValue("storeId"))) {
                JSONObject row = new JSONObject();
                row.put("storeId", shop.getString("storeId"));
                row.put("storeName", shop.getString("storeName"));
                row.put("address", shop.getString("storeAddress"));
                row.put("lat", shop.getString("latitude"));
                row.put("lng", shop.getString("longitude"));
                double km = lat == 0 && lng == 0 ? 0 : MallStore.distanceKm(lat, lng, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"));
                row.put("km", km);
                row.put("distance", lat == 0 && lng == 0 ? "" : String.format(Locale.US, "%.1fkm", km));
                stores.add(row);
            }
        }
        stores.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
        for (JSONObject row : stores) {
            row.remove("km");
        }
        return pageAnswer("storeList", new JSONArray(new ArrayList<Object>(stores)), stores.size());
    }

    /** Value vouchers (CouponType 2 of the request): the customer's coupons that grow when shared. */
    private Object newCouponList(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject coupon : store.rows("coupons", "customerId", customer.getIntValue("customerId"))) {
            if (coupon.containsKey("shareAddValue") && isCurrent(coupon)) {
                rows.add(coupon);
            }
        }
        JSONObject answer = pageAnswer("couponList", couponRows(MallStore.page(rows, req.getIntValue("PageIndex"), req.getIntValue("PageSize"))), rows.size());
        answer.put("isHasRegisterCoupon", "0");
        answer.put("incrementCouponTotal", rows.size());
        answer.put("expireCouponNum", 0);
        answer.put("advisementPic", "");
        return answer;
    }

    /** Who took a shared welfare coupon, with how far its value has grown. */
    private Object welfareReceivers(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject coupon = store.find("coupons", "recordId", req.getString("CouponId"));
        if (coupon == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "券不存在");
        }
        JSONArray receivers = coupon.getJSONArray("receivers") == null ? new JSONArray() : coupon.getJSONArray("receivers");
        JSONObject answer = new JSONObject();
        answer.put("shareAddValue", coupon.getString("shareAddValue"));
        answer.put("totalIncrementCoupon", coupon.getString("totalIncrementCoupon"));
        answer.put("alreadyIncrementCoupon", String.valueOf(receivers.size()));
        answer.put("totalIncrementValue", new BigDecimal(coupon.getString("shareAddValue") == null ? "0" : coupon.getString("shareAddValue"))
                .multiply(BigDecimal.valueOf(receivers.size())).toPlainString());
        answer.put("receiveList", new JSONArray(MallStore.page(new ArrayList<Object>(receivers), req.getIntValue("PageIndex"), req.getIntValue("PageSize"))));
        answer.put("total", receivers.size());
        return answer;
    }

    /**
     * Links to the code pictures of a code the customer holds: a coupon code, a points exchange
     * code or an order's pick-up code (the order operations answer the same for pick-up codes).
     */
    private Object qrCodeUrl(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String code = req.getString("QRCode");
        int id = customer.getIntValue("customerId");
        boolean held = false;
        for (JSONObject coupon : store.rows("coupons", "customerId", id)) {
            held |= code.equals(coupon.getString("couponCode"));
        }
        for (JSONObject record : store.rows("pointExchangeRecords", "customerId", id)) {
            held |= code.equals(record.getString("exchageCode"));
        }
        for (JSONObject order : store.rows("orders", "customerId", id)) {
            held |= code.equals(order.getString("storePickedUpCode"));
        }
        if (!held) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "券码不存在");
        }
        JSONObject answer = new JSONObject();
        answer.put("qrCodeUrl", store.url("img/qrcode.png") + "?code=" + code);
        answer.put("barCodeUrl", store.url("img/barcode.png") + "?code=" + code);
        return answer;
    }

    // ---- points

    /**
     * Opening the sign-in page signs in: the first time on a day adds that day's points (more on
     * a run of days) and says so with isFirstSigned 1; the same day again changes nothing.
     */
    private Object signIn(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject rules = rules();
        int id = customer.getIntValue("customerId");
        String today = day(0);
        JSONObject signedToday = null;
        for (JSONObject record : store.rows("signRecords", "customerId", id)) {
            signedToday = today.equals(record.getString("date")) ? record : signedToday;
        }
        boolean first = signedToday == null;
        int run = runOfDays(id, first ? day(-1) : today);
        int points = first ? rules.getIntValue("basePoint") + Math.min(run, rules.getIntValue("topDay") - 1) * rules.getIntValue("increasePoint")
                : signedToday.getIntValue("pointNum");
        if (first) {
            JSONObject record = new JSONObject();
            record.put("customerId", id);
            record.put("date", today);
            record.put("pointNum", points);
            store.list("signRecords").add(record);
            addPoints(customer, points, "每日签到");
            run++;
        }
        int tomorrowPoints = rules.getIntValue("basePoint") + Math.min(run, rules.getIntValue("topDay") - 1) * rules.getIntValue("increasePoint");
        JSONObject answer = new JSONObject();
        answer.put("isFirstSigned", first ? 1 : 0);
        answer.put("isSigned", 1);
        answer.put("signType", 2);
        answer.put("signPointNum", points);
        answer.put("alreadyContinueSignDay", run);
        answer.put("serverDate", today);
        answer.put("signTitle", "连续签到送积分");
        answer.put("signSubTitle", "连续签到" + rules.getIntValue("topDay") + "天积分最高");
        answer.put("tomorrowSignPointNum", tomorrowPoints);
        answer.put("tomorrowServerDate", day(1));
        answer.put("isTop", run >= rules.getIntValue("topDay") ? 1 : 0);
        answer.put("increasePointNum", rules.getIntValue("increasePoint"));
        answer.put("topDay", rules.getIntValue("topDay"));
        answer.put("topDate", day(Math.max(rules.getIntValue("topDay") - run, 1)));
        answer.put("topPointNum", rules.getIntValue("basePoint") + (rules.getIntValue("topDay") - 1) * rules.getIntValue("increasePoint"));
        answer.put("isOpenSignPushTips", customer.getIntValue("isOpenSignPushTips"));
        answer.put("lastMonthSignRecordList", signMarks(id, true));
        answer.put("thisMonthSignRecordList", signMarks(id, false));
        answer.put("availableExchageList", exchangeGoods(0, Integer.MAX_VALUE));
        return answer;
    }

    private Object signPushTips(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        int pushType = req.getIntValue("PushType");
        if (pushType != 0 && pushType != 1) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "PushType 只能是 0 或 1");
        }
        customer.put("isOpenSignPushTips", pushType);
        JSONObject answer = new JSONObject();
        answer.put("isOpenSignPushTips", pushType);
        return answer;
    }

    /** The points paradise: the customer's points, rewards of the day and the goods on offer. */
    private Object pointExchangeGoods(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject rules = rules();
        int id = customer.getIntValue("customerId");
        JSONObject answer = new JSONObject();
        answer.put("availableExchageList", exchangeGoods(req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        answer.put("total", store.list("pointExchanges").size());
        answer.put("availablePoint", customer.getIntValue("pointNum"));
        int income = 0;
        int expand = 0;
        for (JSONObject record : store.rows("pointRecords", "customerId", id)) {
            int n = record.getIntValue("pointNum");
            income += Math.max(n, 0);
            expand += Math.max(-n, 0);
        }
        answer.put("totalPoint", String.valueOf(income));
        answer.put("expandPoint", String.valueOf(expand));
        String today = day(0);
        boolean signed = store.rows("signRecords", "customerId", id).stream().anyMatch(r -> today.equals(r.getString("date")));
        answer.put("isSigned", signed ? "1" : "0");
        answer.put("isOpenSign", "1");
        answer.put("signPointNum", rules.getString("basePoint"));
        answer.put("isOpenEvaluateItem", "1");
        answer.put("evaluatePointNum", rules.getString("evaluatePoint"));
        answer.put("isDownLoadPointNum", "1");
        answer.put("downLoadPointNum", rules.getString("downLoadPoint"));
        answer.put("isMaxDownLoad", 0);
        answer.put("bannerUrl", store.url(rules.getString("bannerUrl")));
        return answer;
    }

    /** Exchanges points for a good: refused when points are short or none are left. */
    private Object pointExchange(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject good = store.find("pointExchanges", "recordId", req.getString("ExchageId"));
        if (good == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "兑换的礼品不存在");
        }
        int surplus = good.getIntValue("surplusNum");
        if (surplus == 0) {
            throw new ApiException(CODE_SOLD_OUT, "当前商品已兑换完，暂不可兑换！");
        }
        int cost = good.getIntValue("exchagePointNum");
        if (customer.getIntValue("pointNum") < cost) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "积分不足");
        }
        if (surplus > 0) {
            good.put("surplusNum", String.valueOf(surplus - 1));
        }
        addPoints(customer, -cost, "兑换" + good.getString("title"));
        String code = "E" + (100000 + random.nextInt(900000));
        JSONObject record = new JSONObject();
        record.put("recordId", store.nextId("pointExchangeRecords", "recordId"));
        record.put("customerId", customer.getIntValue("customerId"));
        record.put("title", good.getString("title"));
        record.put("picUrl", good.getString("picUrl"));
        record.put("pointNum", String.valueOf(cost));
        record.put("created", now());
        record.put("exchangeType", good.getString("exchageType"));
        record.put("exchageCode", code);
        record.put("exchageStatus", "0");
        record.put("exchageMethod", good.getIntValue("exchageMethod"));
        record.put("useCouponTerminal", good.getIntValue("useCouponTerminal"));
        store.list("pointExchangeRecords").add(record);
        JSONObject answer = new JSONObject();
        answer.put("exchageCode", code);
        answer.put("availablePoint", customer.getString("pointNum"));
        answer.put("expandPoint", String.valueOf(cost));
        answer.put("totalPoint", customer.getString("pointNum"));
        return answer;
    }

    private Object pointExchangeRecords(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> rows = new ArrayList<>(store.rows("pointExchangeRecords", "customerId", customer.getIntValue("customerId")));
        java.util.Collections.reverse(rows);
        JSONArray page = new JSONArray();
        for (JSONObject row : MallStore.page(rows, req.getIntValue("PageIndex"), req.getIntValue("PageSize") > 0 ? req.getIntValue("PageSize") : 20)) {
            JSONObject copy = (JSONObject) row.clone();
            copy.remove("customerId");
            copy.put("picUrl", store.url(copy.getString("picUrl")));
            page.add(copy);
        }
        return pageAnswer("pointExchageList", page, rows.size());
    }

    /** PointType 1: points earned, 0: points spent (a number without its sign); newest first. */
    private Object pointDetails(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        int pointType = req.getIntValue("PointType");
        // 1 income, 0 expenditure (as IntegralIncomeFragment and IntegralExpenditureFragment ask)
        if (pointType != 1 && pointType != 0) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "PointType 只能是 1 或 0");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : store.rows("pointRecords", "customerId", customer.getIntValue("customerId"))) {
            int n = record.getIntValue("pointNum");
            if (pointType == 1 ? n > 0 : n < 0) {
                JSONObject row = new JSONObject();
                row.put("title", record.getString("title"));
                // the app puts the sign before it (+ income, - expenditure)
                row.put("pointNum", String.valueOf(Math.abs(n)));
                row.put("created", record.getString("created"));
                rows.add(0, row);
            }
        }
        return pageAnswer("pointDetailList", new JSONArray(MallStore.page(new ArrayList<Object>(rows), req.getIntValue("PageIndex"), req.getIntValue("PageSize"))), rows.size());
    }

    /** The ways to earn points (type 0 sign-in, 1 profile, 2 share, 4 evaluate); sign-in is done once signed today. */
    private Object pointTasks(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String today = day(0);
        boolean signed = store.rows("signRecords", "customerId", customer.getIntValue("customerId")).stream().anyMatch(r -> today.equals(r.getString("date")));
        JSONArray tasks = new JSONArray();
        for (int i = 0; i < store.list("pointTasks").size(); i++) {
            JSONObject task = (JSONObject) store.list("pointTasks").getJSONObject(i).clone();
            task.put("picUrl", store.url(task.getString("picUrl")));
            task.put("isCompleted", task.getIntValue("taskType") == 0 && signed ? 1 : 0);
            tasks.add(task);
        }
        JSONObject answer = new JSONObject();
        answer.put("isSetTop", "0");
        answer.put("downLoadPointNum", rules().getString("downLoadPoint"));
        answer.put("pointNumTaskList", tasks);
        answer.put("isSigned", signed ? 1 : 0);
        return answer;
    }

    // ---- wallet

    private Object wallet(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject business = store.business();
        JSONObject shop = store.find("stores", "storeId", store.find("guiders", "guiderId", customer.getIntValue("guiderId")) == null ? 0
                : store.find("guiders", "guiderId", customer.getIntValue("guiderId")).getIntValue("storeId"));
        JSONObject answer = new JSONObject();
        answer.put("businessName", business.getString("businessName"));
        answer.put("storeName", shop == null ? "" : shop.getString("storeName"));
        answer.put("accountAmount", money(customer.getBigDecimal("accountAmount")));
        answer.put("isOpenOnlineRecharge", onlineRecharge().getString("isOpen"));
        answer.put("isOpenScanCodePay", business.getString("isOpenScanCodePay"));
        answer.put("isOpenRechargeableCard", "1");
        answer.put("isOpenAccountBalancePwdPay", "0");
        answer.put("accountBalanceTips", "余额可在门店和线上消费时抵扣");
        return answer;
    }

    /** The customer's consumption or recharge records, newest first. */
    private Object accountRecords(JSONObject req, String kind, String listName) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : store.rows("accountRecords", "customerId", customer.getIntValue("customerId"))) {
            if (kind.equals(record.getString("kind"))) {
                JSONObject row = (JSONObject) record.clone();
                row.remove("kind");
                row.remove("customerId");
                rows.add(0, row);
            }
        }
        JSONObject answer = pageAnswer(listName, new JSONArray(MallStore.page(new ArrayList<Object>(rows), req.getIntValue("PageIndex"), req.getIntValue("PageSize"))), rows.size());
        answer.put("total", String.valueOf(rows.size()));
        return answer;
    }

    private JSONObject onlineRecharge() {
        return store.list("onlineRecharge").getJSONObject(0);
    }

    /** The limits and pay methods of online recharge, with the donation each rule gives (all for amount 0, else the best one reached). */
    private Object onlineRechargeInfo(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject config = onlineRecharge();
        JSONObject answer = new JSONObject();
        answer.put("minRechargeAmount", config.getString("minRechargeAmount"));
        answer.put("maxRechargeAmount", config.getString("maxRechargeAmount"));
        answer.put("rechargeTips", "单次充值不少于" + config.getString("minRechargeAmount") + "元");
        BigDecimal amount = new BigDecimal(isBlank(req.getString("RechargeAmount")) ? "0" : req.getString("RechargeAmount"));
        JSONArray tips = new JSONArray();
        JSONObject rule = donationRule(amount);
        for (Object each : config.getJSONArray("donations")) {
            JSONObject donation = (JSONObject) each;
            if (amount.signum() == 0 || donation == rule) {
                tips.add("充值满" + donation.getString("amount") + "元送" + donation.getString("donation") + "元");
            }
        }
        answer.put("onlineRechargeList", tips);
        answer.put("supportPayMethodList", config.getJSONArray("payMethods"));
        return answer;
    }

    /** The highest donation rule the amount reaches, or null. */
    private JSONObject donationRule(BigDecimal amount) {
        JSONObject best = null;
        for (Object each : onlineRecharge().getJSONArray("donations")) {
            JSONObject donation = (JSONObject) each;
            if (amount.compareTo(donation.getBigDecimal("amount")) >= 0
                    && (best == null || donation.getBigDecimal("amount").compareTo(best.getBigDecimal("amount")) > 0)) {
                best = donation;
            }
        }
        return best;
    }

    /** A recharge order waiting for the pay service, answered with what that service needs (as an order's online payment). */
    private Object submitOnlineRecharge(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject config = onlineRecharge();
        BigDecimal amount = new BigDecimal(req.getString("RechargeAmount"));
        if (amount.compareTo(config.getBigDecimal("minRechargeAmount")) < 0 || amount.compareTo(config.getBigDecimal("maxRechargeAmount")) > 0) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "充值金额须在" + config.getString("minRechargeAmount") + "到" + config.getString("maxRechargeAmount") + "元之间");
        }
        String payMethod = req.getString("PayMethod");
        JSONObject method = null;
        for (Object each : config.getJSONArray("payMethods")) {
            if (payMethod.equals(((JSONObject) each).getString("payMethod"))) {
                method = (JSONObject) each;
            }
        }
        if (method == null) {
            throw new ApiException("007", "不支持的支付方式");
        }
        JSONObject rule = donationRule(amount);
        int id = store.nextId("rechargeOrders", "rechargeOrderId");
        JSONObject order = new JSONObject();
        order.put("rechargeOrderId", String.valueOf(id));
        order.put("rechargeOrderNo", "R" + id);
        order.put("customerId", customer.getIntValue("customerId"));
        order.put("rechargeAmount", money(amount));
        order.put("donationAmount", money(rule == null ? BigDecimal.ZERO : rule.getBigDecimal("donation")));
        order.put("payTypeTips", method.getString("title"));
        order.put("status", "1");
        store.list("rechargeOrders").add(order);
        JSONObject answer = new JSONObject();
        answer.putAll(store.list("onlinePay").getJSONObject(0));
        answer.put("orderId", order.getString("rechargeOrderId"));
        answer.put("orderNo", order.getString("rechargeOrderNo"));
        answer.put("orderPriceStr", order.getString("rechargeAmount"));
        answer.put("notifyUrl", store.url(EasySupportServer.API_PATH.substring(1)));
        if ("1".equals(payMethod)) {
            // WeChat: the backend places the prepay order, which names where WeChat's notice goes
            PayServices.prepay(answer.getString("orderNo"), answer.getString("notifyUrl"));
        }
        return answer;
    }

    /** The pay service's notice of a paid recharge order: the amount and its donation go to the balance, once. */
    private Object rechargeNotify(JSONObject req) {
        JSONObject order = store.find("rechargeOrders", "rechargeOrderNo", req.getString("out_trade_no"));
        if ("TRADE_SUCCESS".equals(req.getString("trade_status")) && "1".equals(order.getString("status"))) {
            JSONObject customer = store.find("customers", "customerId", order.getIntValue("customerId"));
            BigDecimal added = order.getBigDecimal("rechargeAmount").add(order.getBigDecimal("donationAmount"));
            customer.put("accountAmount", customer.getBigDecimal("accountAmount").add(added));
            order.put("status", "2");
            order.put("payTime", now());
            rechargeRecord(order.getIntValue("customerId"), "在线充值", added, order.getString("rechargeOrderNo"), order.getString("rechargeOrderId"));
        }
        return new JSONObject();
    }

    /** A recharge order of the customer: status 1 while the pay service has not reported, 2 once paid. */
    private Object rechargeSuccessInfo(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject order = store.find("rechargeOrders", "rechargeOrderId", req.getString("RechargeOrderId"));
        if (order == null || order.getIntValue("customerId") != customer.getIntValue("customerId")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "充值订单不存在");
        }
        JSONObject answer = (JSONObject) order.clone();
        answer.remove("customerId");
        answer.put("accountAmount", money(customer.getBigDecimal("accountAmount")));
        return answer;
    }

    /**
     * Looks a recharge card up by number and password, and (submit) adds its value to the balance;
     * a card is used once.
     */
    private Object rechargeCard(JSONObject req, boolean submit) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject card = store.find("rechargeCards", "cardNo", req.getString("CardNo").trim());
        if (card == null || !card.getString("password").equals(req.getString("VerifyCode"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "卡号或密码不正确");
        }
        if (card.getIntValue("isUsed") == 1) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该充值卡已使用");
        }
        BigDecimal value = card.getBigDecimal("cardBalance");
        BigDecimal balance = customer.getBigDecimal("accountAmount");
        if (submit) {
            card.put("isUsed", 1);
            balance = balance.add(value);
            customer.put("accountAmount", balance);
            rechargeRecord(customer.getIntValue("customerId"), "充值卡充值", value, card.getString("cardNo"), "");
        }
        JSONObject answer = new JSONObject();
        answer.put("cardBalance", money(value));
        answer.put("accountBalance", money(balance));
        return answer;
    }

    /** A recharge in the customer's account records, now. */
    private void rechargeRecord(int customerId, String title, BigDecimal value, String tradeNo, String orderId) {
        JSONObject record = new JSONObject();
        record.put("customerId", customerId);
        record.put("kind", "recharge");
        record.put("title", title);
        record.put("type", "1");
        record.put("money", money(value));
        record.put("time", now());
        record.put("tradeNo", tradeNo);
        record.put("orderId", orderId);
        store.list("accountRecords").add(record);
    }

    // ---- addresses (kept in the customer's "addresses" of the store)

    private Object addressList(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONArray rows = new JSONArray();
        List<Object> all = new ArrayList<>(addresses(customer));
        all.sort((a, b) -> ((JSONObject) b).getIntValue("isDefault") - ((JSONObject) a).getIntValue("isDefault"));
        int pageSize = req.getIntValue("PageSize") > 0 ? req.getIntValue("PageSize") : 99;
        for (Object address : MallStore.page(all, req.getIntValue("PageIndex"), pageSize)) {
            rows.add(addressRow((JSONObject) address));
        }
        JSONObject answer = pageAnswer("deliveryDetailList", rows, all.size());
        answer.put("isCrossBorderBusiness", 0);
        return answer;
    }

    /** Adds (no DeliveryId) or edits an address; a name and a mobile of 11 digits are required. */
    private Object submitAddress(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        if ("2".equals(req.getString("AddressType"))) {
            return nextDayRegion(customer, req);
        }
        String name = req.getString("ReceiverName");
        String mobile = req.getString("ReceiverMobile");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "请填写收货人姓名");
        }
        if (mobile == null || !MOBILE.matcher(mobile.trim()).matches()) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "请填写正确的手机号码");
        }
        if (isBlank(req.getString("DetailAdress")) || isBlank(req.getString("RegionName"))) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "请填写完整的收货地址");
        }
        JSONArray addresses = addresses(customer);
        JSONObject address;
        if (isBlank(req.getString("DeliveryId"))) {
            address = new JSONObject();
            address.put("addressId", nextAddressId());
            addresses.add(address);
        } else {
            address = address(customer, req.getString("DeliveryId"));
        }
        address.put("consignee", name.trim());
        address.put("mobile", mobile.trim());
        String[][] fields = {{"province", "ProvinceName"}, {"provinceCode", "ProvinceCode"}, {"city", "CityName"}, {"cityCode", "CityCode"},
                {"area", "RegionName"}, {"regionCode", "RegionCode"}, {"address", "DetailAdress"}, {"realName", "RealName"},
                {"cardNo", "CardNo"}, {"cardPositivePic", "CardPositivePic"}, {"cardNativePic", "CardNativePic"},
                {"locationAddress", "LocationAdress"}, {"addressType", "AddressType"}};
        for (String[] field : fields) {
            address.put(field[0], req.getString(field[1]) == null ? "" : req.getString(field[1]));
        }
        address.put("longitude", req.getDoubleValue("Longitude"));
        address.put("latitude", req.getDoubleValue("Latitude"));
        boolean makeDefault = "1".equals(req.getString("IsDefault")) || addresses.size() == 1;
        setDefault(addresses, makeDefault ? address : null);
        if (!makeDefault) {
            address.put("isDefault", 0);
        }
        return addressRow(address);
    }

    /** One past the highest id of every customer's addresses and chosen next-day regions. */
    private int nextAddressId() {
        int max = 0;
        for (int i = 0; i < store.list("customers").size(); i++) {
            JSONObject customer = store.list("customers").getJSONObject(i);
            for (Object a : addresses(customer)) {
                max = Math.max(max, ((JSONObject) a).getIntValue("addressId"));
            }
            if (customer.containsKey("nextDayRegion")) {
                max = Math.max(max, customer.getJSONObject("nextDayRegion").getIntValue("DeliveryId"));
            }
        }
        return max + 1;
    }

    private Object deleteAddresses(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONArray addresses = addresses(customer);
        List<JSONObject> gone = new ArrayList<>();
        for (String id : req.getString("DeliveryIds").split(",")) {
            gone.add(address(customer, id.trim()));
        }
        boolean defaultGone = false;
        for (JSONObject address : gone) {
            defaultGone |= address.getIntValue("isDefault") == 1;
            addresses.remove(address);
        }
        if (defaultGone && !addresses.isEmpty()) {
            setDefault(addresses, addresses.getJSONObject(0));
        }
        JSONObject answer = new JSONObject();
        answer.put("total", addresses.size());
        return answer;
    }

    private Object defaultAddress(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject address = address(customer, req.getString("DeliveryId"));
        if ("1".equals(req.getString("IsDefault"))) {
            setDefault(addresses(customer), address);
        } else {
            address.put("isDefault", 0);
        }
        return addressRow(address);
    }

    /** The next-day service's area: the seed's cities, each with its province. */
    private Object nextDayAreas(JSONObject req) throws ApiException {
        store.customer(req);
        JSONArray cities = new JSONArray();
        for (int i = 0; i < store.list("areas").size(); i++) {
            JSONObject province = store.list("areas").getJSONObject(i);
            for (Object city : province.getJSONArray("cityList")) {
                JSONObject row = (JSONObject) ((JSONObject) city).clone();
                row.put("provinceName", province.getString("provinceName"));
                row.put("provinceCode", province.getString("provinceCode"));
                cities.add(row);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("cityList", cities);
        return answer;
    }

    /** Address type 2: the region the next-day service delivers the customer's goods to (no receiver yet). */
    private Object nextDayRegion(JSONObject customer, JSONObject req) throws ApiException {
        if (isBlank(req.getString("RegionCode"))) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "请选择配送区域");
        }
        JSONObject region = new JSONObject();
        for (String field : new String[]{"ProvinceName", "CityName", "RegionName", "ProvinceCode", "CityCode", "RegionCode"}) {
            region.put(field, req.getString(field));
        }
        region.put("DeliveryId", nextAddressId());
        customer.put("nextDayRegion", region);
        return region;
    }

    private Object areaList(JSONObject req) {
        JSONObject answer = new JSONObject();
        answer.put("areaList", store.list("areas"));
        return answer;
    }

    // ---- scan-to-pay (a code is paid only when its row in "paymentCodes" says PAID)

    private Object paymentCode(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        if (store.business().getIntValue("isOpenScanCodePay") != 1) {
            throw new ApiException("001", "商家未开通扫码付");
        }
        if (customer.getIntValue("isOpenScanPay") != 1) {
            throw new ApiException("002", "您还未开通扫码付");
        }
        if (!req.getString("DeviceUniqueIndentify").equals(customer.getString("scanPayDevice"))) {
            throw new ApiException("003", "请在本机验证后使用扫码付");
        }
        for (JSONObject old : store.rows("paymentCodes", "customerId", customer.getIntValue("customerId"))) {
            if (!"PAID".equals(old.getString("status"))) {
                old.put("status", "EXPIRED");
            }
        }
        String code = String.format("28%016d", Math.abs(random.nextLong()) % 10000000000000000L);
        JSONObject row = new JSONObject();
        row.put("paymentCode", code);
        row.put("customerId", customer.getIntValue("customerId"));
        row.put("status", "WAIT");
        row.put("created", now());
        store.list("paymentCodes").add(row);
        JSONObject answer = new JSONObject();
        answer.put("paymentCode", code);
        answer.put("qrCodeUrl", store.url("img/qrcode.png") + "?code=" + code);
        answer.put("barCodeUrl", store.url("img/barcode.png") + "?code=" + code);
        answer.put("paymentCodeTips", "付款码每分钟更新，仅用于向商家付款");
        answer.put("accountAmount", money(customer.getBigDecimal("accountAmount")));
        return answer;
    }

    private Object scanPayVerifyCode(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String code = String.format("%06d", random.nextInt(1000000));
        customer.put("scanPayVerifyCode", code);
        JSONObject answer = new JSONObject();
        answer.put("checkCode", code);
        return answer;
    }

    private Object openScanPay(JSONObject req) throws ApiException {
        JSONObject customer = verified(req);
        customer.put("isOpenScanPay", 1);
        customer.put("scanPayDevice", req.getString("DeviceUniqueIndentify"));
        return new JSONObject();
    }

    private Object bindDevice(JSONObject req) throws ApiException {
        JSONObject customer = verified(req);
        if (customer.getIntValue("isOpenScanPay") != 1) {
            throw new ApiException("002", "您还未开通扫码付");
        }
        customer.put("scanPayDevice", req.getString("DeviceUniqueIndentify"));
        return new JSONObject();
    }

    private Object closeScanPay(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        customer.put("isOpenScanPay", 0);
        customer.remove("scanPayDevice");
        for (JSONObject row : store.rows("paymentCodes", "customerId", customer.getIntValue("customerId"))) {
            if (!"PAID".equals(row.getString("status"))) {
                row.put("status", "EXPIRED");
            }
        }
        return new JSONObject();
    }

    // ---- scanning goods

    /** The good a bar code on its package names (the "barCodes" of the store). */
    private Object itemByBarCode(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject code = store.find("barCodes", "barCode", req.getString("BarCode").trim());
        if (code == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "没有找到该条码的商品");
        }
        return scanned(good("localItemId", code.getString("localItemId")), null);
    }

    /** The good of a QR label's businessItemId; the label names no store. */
    private Object itemInfo(JSONObject req) throws ApiException {
        store.customer(req);
        return scanned(good("localItemId", req.getString("LocalItemId")), null);
    }

    /** The good of a store's QR label: its businessItemId at the store of its storeNo. */
    private Object itemByQrCode(JSONObject req) throws ApiException {
        store.customer(req);
        return scanned(good("localItemId", req.getString("ItemId")), storeByNo(req.getString("StoreNo")));
    }

    /** The good of a store's QR label that names the good by its productCode. */
    private Object itemByProductCode(JSONObject req) throws ApiException {
        store.customer(req);
        return scanned(good("productCode", req.getString("ProductCode")), storeByNo(req.getString("StoreNo")));
    }

    private JSONObject good(String field, String value) throws ApiException {
        JSONObject product = store.find("products", field, value.trim());
        if (product == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "没有找到该商品");
        }
        return product;
    }

    private JSONObject storeByNo(String storeNo) throws ApiException {
        JSONObject shop = store.find("stores", "storeNo", storeNo.trim());
        if (shop == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "门店不存在");
        }
        return shop;
    }

    /** What a scan answers: the good, and the store the label names (0: none, the app's current store). */
    private static JSONObject scanned(JSONObject product, JSONObject shop) {
        JSONObject answer = new JSONObject();
        answer.put("localItemId", product.getString("localItemId"));
        answer.put("title", product.getString("title"));
        answer.put("storeId", shop == null ? "0" : shop.getString("storeId"));
        return answer;
    }

    // ---- helpers

    /** Sign-in and task rewards: the one row of "signRules". */
    private JSONObject rules() {
        return store.list("signRules").getJSONObject(0);
    }

    /** The customer, once the verify code sent to them matches; the code is used up. */
    private JSONObject verified(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String sent = customer.getString("scanPayVerifyCode");
        if (sent == null || !sent.equals(req.getString("VerifyCode"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "验证码不正确");
        }
        customer.remove("scanPayVerifyCode");
        return customer;
    }

    private JSONObject template(String couponId) throws ApiException {
        JSONObject template = store.find("couponTemplates", "couponId", couponId);
        if (template == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "券不存在");
        }
        return template;
    }

    private boolean taken(JSONObject customer, JSONObject template) {
        JSONArray receivers = template.getJSONArray("receivers");
        return receivers != null && receivers.contains(customer.getIntValue("customerId"));
    }

    private List<JSONObject> customerCoupons(JSONObject customer, int couponType) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject coupon : store.rows("coupons", "customerId", customer.getIntValue("customerId"))) {
            if (couponType == 0 || couponType == coupon.getIntValue("couponType")) {
                rows.add(coupon);
            }
        }
        return rows;
    }

    /** Unused and not past its end time. */
    private static boolean isCurrent(JSONObject coupon) {
        String end = coupon.getString("endTime");
        return coupon.getIntValue("status") == 0 && (end == null || end.isEmpty() || end.compareTo(now()) > 0);
    }

    private JSONArray couponRows(List<JSONObject> coupons) {
        JSONArray rows = new JSONArray();
        for (JSONObject coupon : coupons) {
            rows.add(couponRow(coupon));
        }
        return rows;
    }

    /** A coupon as the app reads it; a past end time shows as expired (status 2). */
    private JSONObject couponRow(JSONObject coupon) {
        JSONObject row = (JSONObject) coupon.clone();
        row.remove("customerId");
        row.remove("isRead");
        row.remove("receivers");
        if (coupon.getIntValue("status") == 0 && !isCurrent(coupon)) {
            row.put("status", "2");
        }
        JSONArray receivers = coupon.getJSONArray("receivers");
        if (coupon.containsKey("shareAddValue")) {
            row.put("alreadyIncrementCoupon", String.valueOf(receivers == null ? 0 : receivers.size()));
            row.put("totalIncrementValue", coupon.getBigDecimal("shareAddValue").multiply(BigDecimal.valueOf(receivers == null ? 0 : receivers.size())));
        }
        row.put("backPic", store.url(coupon.getString("backPic")));
        return row;
    }

    private JSONArray exchangeGoods(int pageIndex, int pageSize) {
        JSONArray rows = new JSONArray();
        List<Object> all = new ArrayList<>(store.list("pointExchanges"));
        for (Object good : pageSize == Integer.MAX_VALUE ? all : MallStore.page(all, pageIndex, pageSize)) {
            JSONObject row = (JSONObject) ((JSONObject) good).clone();
            row.put("picUrl", store.url(row.getString("picUrl")));
            rows.add(row);
        }
        return rows;
    }

    private void addPoints(JSONObject customer, int points, String title) {
        customer.put("pointNum", customer.getIntValue("pointNum") + points);
        JSONObject record = new JSONObject();
        record.put("customerId", customer.getIntValue("customerId"));
        record.put("title", title);
        record.put("pointNum", points);
        record.put("created", now());
        store.list("pointRecords").add(record);
    }

    /** Days signed in a row up to and including the given day. */
    private int runOfDays(int customerId, String lastDay) {
        int run = 0;
        for (int back = 0; ; back++) {
            String date = shift(lastDay, -back);
            if (store.rows("signRecords", "customerId", customerId).stream().noneMatch(r -> date.equals(r.getString("date")))) {
                return run;
            }
            run++;
        }
    }

    /** The customer's sign-in days of last or this month, as calendar marks (dataType 0). */
    private JSONArray signMarks(int customerId, boolean lastMonth) {
        Calendar month = Calendar.getInstance();
        if (lastMonth) {
            month.add(Calendar.MONTH, -1);
        }
        String prefix = new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
        JSONArray marks = new JSONArray();
        for (JSONObject record : store.rows("signRecords", "customerId", customerId)) {
            if (record.getString("date").startsWith(prefix)) {
                JSONObject mark = new JSONObject();
                mark.put("dataType", "0");
                mark.put("signType", "1");
                mark.put("signPointDate", record.getString("date"));
                mark.put("signPointNum", record.getString("pointNum"));
                mark.put("signTitle", "");
                marks.add(mark);
            }
        }
        return marks;
    }

    private JSONArray addresses(JSONObject customer) {
        JSONArray addresses = customer.getJSONArray("addresses");
        if (addresses == null) {
            addresses = new JSONArray();
            customer.put("addresses", addresses);
        }
        return addresses;
    }

    private JSONObject address(JSONObject customer, String id) throws ApiException {
        for (Object a : addresses(customer)) {
            if (((JSONObject) a).getString("addressId").equals(id)) {
                return (JSONObject) a;
            }
        }
        throw new ApiException(EasySupportServer.CODE_REFUSED, "收货地址不存在");
    }

    private static void setDefault(JSONArray addresses, JSONObject chosen) {
        for (Object a : addresses) {
            ((JSONObject) a).put("isDefault", a == chosen ? 1 : 0);
        }
    }

    /** An address in the field names of the app's AddressBean. */
    private static JSONObject addressRow(JSONObject a) {
        JSONObject row = new JSONObject();
        String[][] fields = {{"deliveryId", "addressId"}, {"receiverName", "consignee"}, {"receiverMobile", "mobile"},
                {"provinceName", "province"}, {"provinceCode", "provinceCode"}, {"cityName", "city"}, {"cityCode", "cityCode"},
                {"regionName", "area"}, {"regionCode", "regionCode"}, {"detailAdress", "address"}, {"isDefault", "isDefault"},
                {"latitude", "latitude"}, {"longitude", "longitude"}, {"locationAdress", "locationAddress"}, {"realName", "realName"},
                {"cardNo", "cardNo"}, {"cardPositivePic", "cardPositivePic"}, {"cardNativePic", "cardNativePic"}, {"addressType", "addressType"}};
        for (String[] field : fields) {
            row.put(field[0], a.getString(field[1]) == null ? "" : a.getString(field[1]));
        }
        row.put("isCrossBorderBusiness", "0");
        return row;
    }

    private static JSONObject pageAnswer(String listName, JSONArray rows, int total) {
        JSONObject answer = new JSONObject();
        answer.put(listName, rows);
        answer.put("total", total);
        return answer;
    }

    private static String money(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Today plus the given days, yyyy-MM-dd. */
    private static String day(int offset) {
        return shift(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), offset);
    }

    private static String shift(String date, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(date));
            c.add(Calendar.DAY_OF_MONTH, days);
            return format.format(c.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
