/*
 * Answers the mall app's cart, payment, order, logistics, refund and return requests by reading
 * and changing JSON rows kept in a shared MallStore, which the constructor seeds before it gives
 * an id to each cart row that lacks one and registers each handler with the server under a request
 * name and its required parameters. Handlers answer in the field names of the app's beans and
 * refuse a request by throwing an ApiException with a code and message. An order moves from
 * waiting for payment to paid either through a balance payment or through a later pay notice, and
 * only a paid order takes its goods out of stock. sendCodesBy must be called before the
 * balance-payment handlers run, since they send and check their SMS codes through the object it
 * sets.
 */
package easysupport.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the app's backend (not part of the app): the operations of the cart, checkout and
 * payment, orders online and in stores, logistics and refunds, answered from the MallStore (seed:
 * mall-cart-orders.json) in the field names of the app's beans (NewShoppingCartBean,
 * DeliveryTypeBean, OrderBean, OrderOffLineBean, RefundAccountBean, ExpressInfoBean, ...).
 * Orders are kept in the shape of OrderBean, with the customer's id beside.
 */
class CartOrderOperations {

    /** Order statuses of OrderBean: waiting for payment, cancelled, paid, sent, received. */
    static final int WAIT_PAY = 1;
    static final int CANCELLED = 2;
    static final int PAID = 3;
    static final int SENT = 4;
    static final int RECEIVED = 5;

    private final MallStore store;
    /** Sends the codes of balance payments by SMS (set once AccountOperations is made). */
    private AccountOperations codes;

    CartOrderOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        store.seed("mall-cart-orders.json");
        for (int i = 0; i < store.list("cartItems").size(); i++) {
            JSONObject row = store.list("cartItems").getJSONObject(i);
            if (!row.containsKey("itemCartId")) {
                row.put("itemCartId", store.nextId("cartItems", "itemCartId"));
            }
        }
        // cart
        server.add("GetNewDeliveryBusinessList", this::deliveryTypes, "CustomerId");
        server.add("GetUpdateCartItemList", this::cart, "CustomerId");
        server.add("GetCartItemCountInfo", this::changeQuantity, "CustomerId", "ItemCartId", "ItemNum");
        server.add("DeleteCartItem", this::deleteCartItems, "CustomerId", "ItemCartIds");
        server.add("SubmitNewShoppingCartCalc", this::calc, "CustomerId");
        server.add("GetStorePickList", this::pickStores, "CustomerId");
        server.add("BatchAddShoppingCart", this::addToCart, "CustomerId", "JsonItemIds");
        // payment
        server.add("GetWaitPayOrderInfoByOrderId", this::waitPayInfo, "CustomerId", "OrderId");
        server.add("GetBusinessPayMethod", this::payMethods, "CustomerId");
        server.add("GetAccountVerifyCode", this::balancePayCode, "CustomerId", "OrderId");
        server.add("SubmitNewPayOrderByOrderId", this::pay, "CustomerId", "OrderNo", "PayType");
        server.add("GetPaySuccessInfo", this::paySuccessInfo, "CustomerId", "OrderNo");
        server.add("PayNotify", this::payNotify, "out_trade_no", "trade_status");
        server.add("GetOrderStatusByOrderId", this::orderStatus, "CustomerId", "OrderId");
        // orders
        server.add("GetNewCustomerAllOrderList", this::orderList, "CustomerId", "DataType");
        server.add("GetOrderDetailByOrderId", this::orderDetail, "CustomerId", "OrderId");
        server.add("SubmitCancleOrder", this::cancelOrder, "CustomerId", "OrderId");
        server.add("SubmitOrderConfirmReceipt", this::confirmReceipt, "CustomerId", "OrderId");
        server.add("GetCustomerStoreOrderList", this::storeOrderList, "CustomerId");
        server.add("GetCustomerStoreOrderDetail", this::storeOrderDetail, "CustomerId", "RecordId");
        server.add("GetExpressInfoList", this::expressList, "CustomerId", "OrderId");
        // refunds and returns
        server.add("GetReasonList", this::reasons, "CustomerId", "ReasonType");
        server.add("GetNewCustomerRefundAccount", this::refundAccount, "CustomerId", "OrderType", "TypeId");
        server.add("SubmitApplyRefund", this::applyRefund, "CustomerId", "OrderId", "RefundType");
        server.add("GetRefundInfoByMoneyId", this::refundInfo, "CustomerId", "MoneyId");
        server.add("GetReturnGoodsListByOrderId", this::returnableGoods, "CustomerId", "OrderId");
        server.add("SubmitNewApplyReturnGoods", this::applyReturnGoods, "CustomerId", "OrderId", "JsonItemInfo");
        server.add("SubmitApplyReturnGoods", this::applyReturnGoods, "CustomerId", "OrderId", "ReturnType");
        server.add("GetReturnGoodsInfoByGoodsId", this::returnGoodsInfo, "CustomerId", "GoodsId");
        server.add("SubmitCustomerRefundAccount", this::saveRefundAccount, "CustomerId", "RefundAccountType");
        server.add("SubmitRefundAccountByMoneyId", this::refundAccountOfOrder, "CustomerId", "OrderId", "MoneyId", "RefundAccountType");
        server.add("SubmitRefundAccountByGoodsId", this::refundAccountOfOrder, "CustomerId", "OrderId", "ReturnGoodsId", "RefundAccountType");
        server.add("GetExpressNameList", this::expressCompanies, "CustomerId");
        server.add("SubmitReturnGoodExpressInfo", this::returnExpress, "CustomerId", "OrderId", "ExpressName", "ExpressNo");
        server.add("GetExpressInfoByOrderId", this::returnExpressInfo, "CustomerId", "OrderId");
    }

    // ---- cart

    /**
     * The delivery types of the business; the first is chosen, with the nearest store to pick up from,
     * the default address (its place for city delivery), the city-delivery areas and the next-day
     * region the customer chose (nextDayRegion) with whether next-day goods go there.
     */
    private Object deliveryTypes(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONArray types = new JSONArray();
        for (int i = 0; i < store.list("deliveryTypes").size(); i++) {
            JSONObject type = (JSONObject) store.list("deliveryTypes").getJSONObject(i).clone();
            type.put("check", i == 0);
            types.add(type);
        }
        JSONObject first = types.getJSONObject(0);
        JSONObject answer = new JSONObject();
        for (String field : new String[]{"deliveryTips", "deliveryId", "customerDeliveryId", "withoutDefaultAdressTips",
                "locationAdress", "latitude", "longitude", "lat", "lng", "customerLocationAddress", "customerLatitude",
                "customerLongitude", "storePickTips", "nextDayServiceTips", "nextDayDeliveryId", "nextDayIsRange",
                "nextDayIsSetDefaultAddress", "nextDayProvinceName", "nextDayCityName", "nextDayRegionName",
                "nextDayRegionCode", "nextDayCustomerDeliveryId", "nextDayIsCustomerRange", "nextDayIsSetCustomerAddress",
                "nextDayCustomerProvinceName", "nextDayCustomerCityName", "nextDayCustomerRegionName",
                "nextDayCustomerRegionCode", "nextDayMinDeliveryAmount", "nextDayMaxFreeDeliveryAmount", "isNextDayDelivery"}) {
            answer.put(field, "");
        }
        answer.put("deliveryTypeList", types);
        answer.put("deliveryTypeId", first.getString("deliveryTypeId"));
        answer.put("deliveryTypeName", first.getString("deliveryTypeName"));
        answer.put("deliveryBusinessType", first.getString("deliveryBusinessType"));
        JSONArray addresses = customer.getJSONArray("addresses");
        JSONObject address = null;
        for (int i = 0; addresses != null && i < addresses.size(); i++) {
            address = addresses.getJSONObject(i).getIntValue("isDefault") == 1 ? addresses.getJSONObject(i) : address;
        }
        answer.put("isSetDefaultAddress", address == null ? "0" : "1");
        answer.put("isSetLocationAddress", "0");
        if (address != null) {
            answer.put("deliveryId", address.getString("addressId"));
            answer.put("locationAdress", address.getString("province") + address.getString("city") + address.getString("area") + address.getString("address"));
            answer.put("latitude", address.getString("latitude"));
            answer.put("longitude", address.getString("longitude"));
        }
        answer.put("lat", req.getString("Latitude"));
        answer.put("lng", req.getString("Longitude"));
        JSONObject region = customer.getJSONObject("nextDayRegion");
        answer.put("nextDayIsSetCustomerAddress", region == null ? "0" : "1");
        answer.put("nextDayIsSetDefaultAddress", "0");
        if (region != null) {
            answer.put("nextDayCustomerDeliveryId", region.getString("DeliveryId"));
            answer.put("nextDayCustomerProvinceName", region.getString("ProvinceName"));
            answer.put("nextDayCustomerCityName", region.getString("CityName"));
            answer.put("nextDayCustomerRegionName", region.getString("RegionName"));
            answer.put("nextDayCustomerRegionCode", region.getString("RegionCode"));
            answer.put("nextDayIsCustomerRange", store.find("nextDayRegions", "regionCode", region.getString("RegionCode")) == null ? "0" : "1");
        }
        List<JSONObject> stores = storesByDistance(req.getDoubleValue("Latitude"), req.getDoubleValue("Longitude"));
        answer.put("storeId", stores.isEmpty() ? "" : stores.get(0).getString("storeId"));
        answer.put("storeName", stores.isEmpty() ? "" : stores.get(0).getString("storeName"));
        answer.put("isCrossStorePick", "1");
        answer.put("cityDeliveryList", store.list("cityDeliveries"));
        return answer;
    }

    /**
     * The customer's cart for the delivery type, in groups: normal goods (trade type 1) and goods
     * that cannot be bought (4: off the shelf or out of stock). JsonItemCartIds names the selected
     * rows; the amounts are those of the selected normal goods.
     */
    private Object cart(JSONObject req) throws ApiException {
        store.customer(req);
        Set<String> selected = selectedIds(req.getString("JsonItemCartIds"));
        JSONArray normal = new JSONArray();
        JSONArray invalid = new JSONArray();
        double amount = 0;
        int cartNum = 0;
        for (JSONObject row : cartRows(req)) {
            row.put("isSelected", selected.contains(row.getString("itemCartId")) ? "1" : "0");
            JSONObject item = cartItem(row);
            if (item.getString("invalidCartTypeTips").isEmpty()) {
                normal.add(item);
                cartNum += row.getIntValue("quantity");
                if (item.getBooleanValue("selected")) {
                    amount += item.getDoubleValue("memberPrice") * row.getIntValue("quantity");
                }
            } else {
                invalid.add(item);
            }
            item.remove("selected");
        }
        JSONArray groups = new JSONArray();
        if (!normal.isEmpty()) {
            groups.add(group("1", "普通商品", normal, amount));
        }
        if (!invalid.isEmpty()) {
            groups.add(group("4", "失效商品", invalid, 0));
        }
        JSONObject answer = new JSONObject();
        answer.put("cartNum", String.valueOf(cartNum));
        answer.put("isCrossBorderBusiness", "0");
        answer.put("shoppingCartList", groups);
        return answer;
    }

    private Object changeQuantity(JSONObject req) throws ApiException {
        JSONObject row = cartRow(req, req.getString("ItemCartId"));
        int num = req.getIntValue("ItemNum");
        if (num < 1) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "购买数量至少为 1");
        }
        int stock = sku(row).getIntValue("stock");
        if (num > stock) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "库存不足，最多可买 " + stock + " 件");
        }
        row.put("quantity", num);
        return quantityAnswer(row);
    }

    private Object deleteCartItems(JSONObject req) throws ApiException {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : req.getString("ItemCartIds").split(",")) {
            if (!id.trim().isEmpty()) {
                rows.add(cartRow(req, id.trim()));
            }
        }
        store.list("cartItems").removeAll(rows);
        JSONObject answer = new JSONObject();
        answer.put("num", rows.size());
        return answer;
    }

    /**
     * Checks the selected rows before the order page: nothing selected, or a row that cannot be
     * bought (sold out or off the shelf since the cart was shown), is refused.
     */
    private Object calc(JSONObject req) throws ApiException {
        store.customer(req);
        Set<String> selected = selectedIds(req.getString("JsonItemCartIds"));
        if (selected.isEmpty()) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "请选择要结算的商品");
        }
        double amount = 0;
        for (String id : selected) {
            JSONObject row = cartRow(req, id);
            JSONObject item = cartItem(row);
            if (!item.getString("invalidCartTypeTips").isEmpty()) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, item.getString("title") + " " + item.getString("invalidCartTypeTips"));
            }
            if (row.getIntValue("deliveryTypeId") == 4 && !soldInto(product(row), req.getString("RegionCode"))) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, item.getString("title") + " 不能次日达所选区域");
            }
            amount += item.getDoubleValue("memberPrice") * row.getIntValue("quantity");
        }
        JSONObject answer = new JSONObject();
        answer.put("totalAmount", money(amount));
        return answer;
    }

    /** Goods back into the cart ({"ItemIds":[{"itemId","itemCount","skuId"}]}), added to a row of the same SKU. */
    private Object addToCart(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONArray items = parseList(req.getString("JsonItemIds"), "ItemIds");
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (store.find("products", "localItemId", item.getString("itemId")) == null || item.getIntValue("itemCount") < 1) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "商品不存在或数量不正确");
            }
            JSONObject row = null;
            for (JSONObject cartRow : store.rows("cartItems", "skuId", item.getString("skuId"))) {
                if (cartRow.getIntValue("customerId") == customer.getIntValue("customerId")) {
                    row = cartRow;
                }
            }
            if (row == null) {
                row = new JSONObject();
                row.put("itemCartId", store.nextId("cartItems", "itemCartId"));
                row.put("customerId", customer.getIntValue("customerId"));
                row.put("storeId", req.getIntValue("StoreId"));
                row.put("localItemId", item.getIntValue("itemId"));
                row.put("skuId", item.getIntValue("skuId"));
                row.put("quantity", 0);
                row.put("deliveryTypeId", 1);
                store.list("cartItems").add(row);
            }
            row.put("quantity", row.getIntValue("quantity") + item.getIntValue("itemCount"));
        }
        return new JSONObject();
    }

    /** Stores of the business to pick up from, nearest first, a page of them. */
    private Object pickStores(JSONObject req) throws ApiException {
        store.customer(req);
        List<JSONObject> stores = storesByDistance(req.getDoubleValue("Latitude"), req.getDoubleValue("Longitude"));
        JSONArray list = new JSONArray();
        for (JSONObject shop : MallStore.page(stores, req.getIntValue("PageIndex"), req.containsKey("PageSize") ? req.getIntValue("PageSize") : 20)) {
            JSONObject row = new JSONObject();
            row.put("storeId", shop.getString("storeId"));
            row.put("storeName", shop.getString("storeName"));
            row.put("storeAddress", shop.getString("storeAddress"));
            list.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("total", stores.size());
        answer.put("storeList", list);
        return answer;
    }

    // ---- payment

    /** The request's order while it waits for payment; refused ("005") once it doesn't. */
    private JSONObject unpaidOrder(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        if (order.getIntValue("orderStatus") != WAIT_PAY) {
            throw new ApiException("005", "订单已不是待付款状态");
        }
        return order;
    }

    private Object waitPayInfo(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject order = unpaidOrder(req);
        double payment = order.getDoubleValue("payment");
        double balance = customer.getDoubleValue("accountAmount");
        JSONObject answer = new JSONObject();
        answer.put("payment", payment);
        answer.put("accountAmount", balance);
        answer.put("itemNum", itemCount(order));
        answer.put("extraAmount", balance >= payment ? 0 : payment - balance);
        answer.put("endPayTime", order.getString("endPayTime"));
        answer.put("serverTime", now());
        answer.put("cashOnDeliveryTips", "");
        answer.put("isReOpenGroup", 0);
        return answer;
    }

    private Object payMethods(JSONObject req) throws ApiException {
        store.customer(req);
        JSONObject answer = new JSONObject();
        for (String field : new String[]{"enableAlipay", "enableWechatpay", "enableAccountBalance", "isOpenAccountBalancePwdPay"}) {
            answer.put(field, 1);
        }
        for (String field : new String[]{"isCanUseDeposit", "enableLakalaPay", "enableOnlineBankPay", "enableUnionPay", "enableCashOnDelivery"}) {
            answer.put(field, 0);
        }
        answer.put("canUseDepositTips", "");
        answer.put("accountBalanceTips", "");
        answer.put("businessAppType", 0);
        answer.put("businessAccountType", 0);
        return answer;
    }

    void sendCodesBy(AccountOperations codes) {
        this.codes = codes;
    }

    /**
     * The SMS code for paying an unpaid order from the balance ("002" once its pay time is over);
     * the app compares the code typed with this checkCode itself.
     */
    private Object balancePayCode(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject order = unpaidOrder(req);
        String endPayTime = order.getString("endPayTime");
        if (endPayTime != null && !endPayTime.isEmpty() && endPayTime.compareTo(now()) < 0) {
            throw new ApiException("002", "订单已过支付期限");
        }
        return codes.sendCode(customer, balancePay(order));
    }

    private static String balancePay(JSONObject order) {
        return "balancePay:" + order.getString("tid");
    }

    /**
     * PayType 4 pays the whole order from the balance with the pay password (sent as MD5 of the
     * customer id and the password's MD5), or with none once an SMS code was sent for the order (a
     * wrong password, or none without a code, is a warning, "001"); 1 (WeChat) and 2 (Alipay), alone or after part of the balance (5, 6), hand
     * back what the pay service needs; the order stays unpaid until that service reports.
     */
    private Object pay(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject order = order(req, req.getString("OrderNo"));
        if (order.getIntValue("orderStatus") != WAIT_PAY) {
            throw new ApiException("004", "订单已不是待付款状态");
        }
        int payType = req.getIntValue("PayType");
        double payment = order.getDoubleValue("payment");
        if (payType == 4) {
            JSONObject pwd = store.find("payPasswords", "customerId", customer.getString("customerId"));
            String sent = req.getString("AccountBalancePwd");
            // the app sends MD5(customer id + MD5(password)), or none after checking the SMS code itself
            boolean allowed = sent == null || sent.isEmpty() ? codes.sent(customer, balancePay(order))
                    : pwd != null && md5(customer.getString("customerId") + md5(pwd.getString("payPassword"))).equals(sent);
            if (!allowed) {
                throw new ApiException("001", "支付密码不正确");
            }
            if (customer.getDoubleValue("accountAmount") < payment) {
                throw new ApiException("001", "账户余额不足");
            }
            if (!inStock(order)) {
                throw new ApiException("003", "亲，订单中商品库存不足，请重新下单。");
            }
            customer.put("accountAmount", Math.round((customer.getDoubleValue("accountAmount") - payment) * 100) / 100.0);
            paid(order, "余额支付");
            JSONObject answer = new JSONObject();
            answer.put("orderId", order.getString("tid"));
            answer.put("orderNo", order.getString("taobaoTradeId"));
            return answer;
        }
        if (payType != 1 && payType != 2 && payType != 5 && payType != 6) {
            throw new ApiException("007", "不支持的支付方式");
        }
        JSONObject pay = store.list("onlinePay").getJSONObject(0);
        JSONObject answer = new JSONObject();
        answer.put("orderId", order.getString("tid"));
        answer.put("orderNo", order.getString("taobaoTradeId"));
        answer.put("tmallShopId", store.business().getString("businessId"));
        answer.put("orderPriceStr", money(payment));
        answer.put("notifyUrl", store.url(EasySupportServer.API_PATH.substring(1)));
        answer.put("num", itemCount(order));
        answer.put("title", order.getString("tmallShopName"));
        answer.putAll(pay);
        boolean weChat = payType == 1 || payType == 5;
        if (weChat) {
            // WeChat: the backend places the prepay order, which names where WeChat's notice goes
            PayServices.prepay(answer.getString("orderNo"), answer.getString("notifyUrl"));
        }
        order.put("onlinePayMethod", weChat ? "微信支付" : "支付宝");
        return answer;
    }

    /**
     * The pay service's notice of a finished payment (posted to notifyUrl as PayNotify). Goods
     * sold out meanwhile cancel the order and the money goes back as a refund.
     */
    private Object payNotify(JSONObject req) throws ApiException {
        JSONObject order = store.find("orders", "taobaoTradeId", req.getString("out_trade_no"));
        if (order == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "订单不存在");
        }
        if (!"TRADE_SUCCESS".equals(req.getString("trade_status")) || order.getIntValue("orderStatus") != WAIT_PAY) {
            return new JSONObject();
        }
        if (inStock(order)) {
            paid(order, order.getString("onlinePayMethod") == null ? "支付宝" : order.getString("onlinePayMethod"));
        } else {
            order.put("orderStatus", CANCELLED);
            order.put("status", "已取消");
            order.put("isOrderCancleByPayAccountFail", true);
            order.put("moneyId", String.valueOf(nextMoneyId()));
            order.put("refundMoney", order.getString("payment"));
            order.put("refundStatus", 1);
        }
        return new JSONObject();
    }

    private boolean inStock(JSONObject order) {
        JSONArray items = order.getJSONArray("itemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject sku = orderSku(items.getJSONObject(i));
            if (sku.getIntValue("stock") < items.getJSONObject(i).getIntValue("num")) {
                return false;
            }
        }
        return true;
    }

    /** Marks the order paid and takes its goods out of stock. */
    private void paid(JSONObject order, String payMethod) {
        JSONArray items = order.getJSONArray("itemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject sku = orderSku(items.getJSONObject(i));
            sku.put("stock", sku.getIntValue("stock") - items.getJSONObject(i).getIntValue("num"));
        }
        order.put("orderStatus", PAID);
        order.put("status", "待发货");
        order.put("payMethod", payMethod);
        order.put("payTime", now());
    }

    private JSONObject orderSku(JSONObject goods) {
        JSONObject row = new JSONObject();
        row.put("localItemId", goods.getString("localItemId"));
        row.put("skuId", goods.getString("skuId"));
        return sku(row);
    }

    private Object paySuccessInfo(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderNo"));
        if (order.getIntValue("orderStatus") == WAIT_PAY) {
            throw new ApiException("001", "订单支付处理中");
        }
        if (order.getIntValue("orderStatus") == CANCELLED) {
            // paid after the order was cancelled: the money goes back as a refund
            JSONObject failed = new JSONObject();
            failed.put("orderId", order.getIntValue("tid"));
            failed.put("moneyId", order.getIntValue("moneyId"));
            failed.put("refundMoney", order.getDoubleValue("payment"));
            failed.put("refundMethod", "1");
            throw new ApiException("002", "订单已取消，支付的金额将退回", failed);
        }
        JSONObject answer = new JSONObject();
        answer.put("orderId", order.getString("tid"));
        answer.put("orderNo", order.getString("taobaoTradeId"));
        answer.put("payment", order.getString("payment"));
        answer.put("payMethod", order.getString("payMethod"));
        answer.put("payTime", order.getString("payTime"));
        answer.put("itemNum", String.valueOf(itemCount(order)));
        answer.put("storePickedUpCode", order.getString("storePickedUpCode"));
        answer.put("deliveryType", order.getBooleanValue("isStorePicked") ? "3" : "1");
        // the stand-in's orders earn no shopping points
        answer.put("pointNum", 0);
        answer.put("pointNumTips", "");
        answer.put("isExcessPayment", "0");
        answer.put("moneyId", "0");
        answer.put("refundMethod", "1");
        answer.put("refundMoney", 0);
        answer.put("groupStatus", "0");
        answer.put("groupEndTime", "");
        answer.put("serverTime", now());
        answer.put("favorItemList", new JSONArray());
        answer.put("groupItemList", new JSONArray());
        return answer;
    }

    private Object orderStatus(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        JSONObject answer = new JSONObject();
        answer.put("orderStatus", order.getIntValue("orderStatus"));
        return answer;
    }

    // ---- orders

    /**
     * DataType 0 all, 1 waiting for payment, 3 paid, 5 sent; 8 orders with goods returned, 9 with
     * a refund. OrderId narrows to one order.
     */
    private Object orderList(JSONObject req) throws ApiException {
        store.customer(req);
        int dataType = req.getIntValue("DataType");
        String orderId = req.getString("OrderId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : store.rows("orders", "customerId", req.getString("CustomerId"))) {
            int status = order.getIntValue("orderStatus");
            boolean match = dataType == 0
                    || (dataType == 1 && status == WAIT_PAY)
                    || (dataType == 3 && status == PAID)
                    || (dataType == 5 && status == SENT)
                    || (dataType == 8 && order.getIntValue("goodsId") > 0)
                    || (dataType == 9 && order.getIntValue("moneyId") > 0);
            if (match && (orderId == null || orderId.isEmpty() || "0".equals(orderId) || orderId.equals(order.getString("tid")))) {
                found.add(order);
            }
        }
        Collections.reverse(found);
        JSONObject answer = new JSONObject();
        answer.put("total", found.size());
        JSONArray page = new JSONArray();
        for (JSONObject order : MallStore.page(found, req.getIntValue("PageIndex"), req.containsKey("PageSize") ? req.getIntValue("PageSize") : 10)) {
            page.add(withUrls(order));
        }
        answer.put("orderList", page);
        return answer;
    }

    private Object orderDetail(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        JSONObject answer = new JSONObject();
        JSONArray list = new JSONArray();
        list.add(withUrls(order));
        answer.put("orderList", list);
        answer.put("serverTime", now());
        return answer;
    }

    private Object cancelOrder(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        if (order.getIntValue("orderStatus") != WAIT_PAY) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "只有待付款的订单可以取消");
        }
        order.put("orderStatus", CANCELLED);
        order.put("status", "已取消");
        return new JSONObject();
    }

    private Object confirmReceipt(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        if (order.getIntValue("orderStatus") != SENT) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "订单还未发货");
        }
        order.put("orderStatus", RECEIVED);
        order.put("isConfirmGoodsReceipt", false);
        order.put("isEnableReturnGoods", false);
        return new JSONObject();
    }

    private Object storeOrderList(JSONObject req) throws ApiException {
        store.customer(req);
        List<JSONObject> found = store.rows("storeOrders", "customerId", req.getString("CustomerId"));
        JSONObject answer = new JSONObject();
        answer.put("total", found.size());
        answer.put("storeOrderList", MallStore.page(found, req.getIntValue("PageIndex"), req.containsKey("PageSize") ? req.getIntValue("PageSize") : 10));
        return answer;
    }

    private Object storeOrderDetail(JSONObject req) throws ApiException {
        store.customer(req);
        for (JSONObject record : store.rows("storeOrders", "recordId", req.getString("RecordId"))) {
            if (record.getString("customerId").equals(req.getString("CustomerId"))) {
                return withUrls(record);
            }
        }
        throw new ApiException(EasySupportServer.CODE_REFUSED, "消费记录不存在");
    }

    /** The traces of an order's package (PackageId), or of its only package. */
    private Object expressList(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        String packageId = req.getString("PackageId");
        JSONObject express = null;
        for (JSONObject row : store.rows("expresses", "orderId", order.getString("tid"))) {
            if (packageId == null || packageId.isEmpty() || packageId.equals(row.getString("packageId"))) {
                express = row;
                break;
            }
        }
        if (express == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "暂无物流信息");
        }
        JSONObject answer = new JSONObject();
        answer.put("expressCompany", express.getString("expressCompany"));
        answer.put("expressNo", express.getString("expressNo"));
        answer.put("expressList", express.getJSONArray("expressList"));
        answer.put("itemList", express.getJSONArray("itemList"));
        return answer;
    }

    // ---- refunds and returns

    private Object reasons(JSONObject req) throws ApiException {
        store.customer(req);
        JSONArray list = new JSONArray();
        for (JSONObject reason : store.rows("refundReasons", "reasonType", req.getString("ReasonType"))) {
            JSONObject row = new JSONObject();
            row.put("reasonId", reason.getString("reasonId"));
            row.put("reasonRemark", reason.getString("reasonRemark"));
            list.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("refundResonList", list);
        return answer;
    }

    /** What a refund of the order (OrderType 2: by MoneyId or order id) or return (1: by GoodsId) pays back, and where to. */
    private Object refundAccount(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        String typeId = req.getString("TypeId");
        JSONObject order = req.getIntValue("OrderType") == 1
                ? first(store.rows("orders", "goodsId", typeId), customer)
                : first(store.rows("orders", "moneyId", typeId), customer);
        if (order == null) {
            order = first(store.rows("orders", "tid", typeId), customer);
        }
        if (order == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "订单不存在");
        }
        JSONObject account = store.find("refundAccounts", "customerId", customer.getString("customerId"));
        JSONObject answer = new JSONObject();
        answer.put("refundMethod", "1");
        answer.put("refundMethodTips", "原路退回");
        answer.put("refundMoney", order.getString("payment"));
        answer.put("accountAmount", "0.00");
        answer.put("extraAmount", order.getString("payment"));
        answer.put("returnMoney", order.getString("payment"));
        for (String field : new String[]{"retundByAccountAmountTips", "receiveAccountMoneyTips", "integralTips", "integralNum", "integralAmount"}) {
            answer.put(field, "");
        }
        for (String field : new String[]{"accountType", "alipayAccount", "alipayRealName", "bankName", "bankCardNo", "bankRealName"}) {
            answer.put(field, account == null ? "" : account.getString(field));
        }
        answer.put("returnCouponList", new JSONArray());
        answer.put("itemList", order.getJSONArray("itemList"));
        return answer;
    }

    /** RefundType 0 applies for a refund of a paid order, 1 cancels the application, 2 changes it. */
    private Object applyRefund(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        String refundType = req.getString("RefundType");
        JSONObject answer = new JSONObject();
        if ("1".equals(refundType)) {
            if (order.getIntValue("moneyId") <= 0 || order.getIntValue("refundStatus") != 1) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "没有可取消的退款申请");
            }
            order.put("refundStatus", 4);
            order.put("refundRemark", req.getString("ReasonRemark"));
            answer.put("Msg", "退款申请已取消");
            return answer;
        }
        if ("0".equals(refundType)) {
            if (order.getIntValue("orderStatus") != PAID || order.getIntValue("moneyId") > 0) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "该订单不能申请退款");
            }
            order.put("moneyId", String.valueOf(nextMoneyId()));
        } else if (order.getIntValue("moneyId") <= 0) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "没有退款申请");
        }
        JSONObject reason = store.find("refundReasons", "reasonId", req.getString("ReasonId"));
        order.put("refundStatus", 1);
        order.put("reasonId", req.getIntValue("ReasonId"));
        order.put("refundReason", reason == null ? "" : reason.getString("reasonRemark"));
        order.put("refundRemark", req.getString("ReasonRemark"));
        order.put("refundMoney", order.getString("payment"));
        order.put("applyTime", now());
        keepAccount(order, req);
        answer.put("moneyId", order.getString("moneyId"));
        answer.put("Msg", "退款申请已提交，请等待商家处理");
        return answer;
    }

    private Object refundInfo(JSONObject req) throws ApiException {
        JSONObject order = first(store.rows("orders", "moneyId", req.getString("MoneyId")), store.customer(req));
        if (order == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "退款单不存在");
        }
        JSONObject answer = new JSONObject();
        JSONArray list = new JSONArray();
        list.add(withUrls(order));
        answer.put("orderList", list);
        return answer;
    }

    /** Return of chosen goods (JsonItemInfo: itemOrderId, itemNum) of a received order. */
    private Object applyReturnGoods(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        if (order.getIntValue("orderStatus") != RECEIVED) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "确认收货后才能申请退货");
        }
        JSONArray chosen = parseItems(req.getString("JsonItemInfo"));
        int returned = 0;
        for (int i = 0; i < chosen.size(); i++) {
            JSONObject pick = chosen.getJSONObject(i);
            JSONObject goods = goodsOf(order, pick.getString("itemOrderId"));
            int num = pick.getIntValue("itemNum");
            if (goods == null || num < 1 || goods.getIntValue("returnNum") + num > goods.getIntValue("num")) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "退货数量不正确");
            }
            goods.put("returnNum", String.valueOf(goods.getIntValue("returnNum") + num));
            returned += num;
        }
        if (returned == 0 && order.getIntValue("goodsId") <= 0) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "请选择退货商品");
        }
        if (order.getIntValue("goodsId") <= 0) {
            order.put("goodsId", String.valueOf(nextGoodsId()));
        }
        JSONObject reason = store.find("refundReasons", "reasonId", req.getString("ReasonId"));
        order.put("returnGoodsStatus", "1");
        order.put("backMoney", backMoney(order));
        order.put("backReason", reason == null ? "" : reason.getString("reasonRemark"));
        order.put("backRemark", req.getString("ReasonRemark"));
        order.put("picInfoList", req.getString("PicInfo") == null || req.getString("PicInfo").isEmpty()
                ? new JSONArray() : JSON.parseArray(JSON.toJSONString(req.getString("PicInfo").split(","))));
        order.put("applyTime", now());
        keepAccount(order, req);
        JSONObject answer = new JSONObject();
        answer.put("goodsId", order.getString("goodsId"));
        return answer;
    }

    /**
     * What a return pays back: the price of the goods gone back (in an order's own item list,
     * returnNum) as their share of what the order paid for its goods (the payment less postage, so
     * discounts are shared out).
     */
    private static String backMoney(JSONObject order) {
        double goods = 0;
        JSONArray items = order.getJSONArray("itemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            goods += items.getJSONObject(i).getDoubleValue("productPrice") * items.getJSONObject(i).getIntValue("returnNum");
        }
        double productAmount = order.getDoubleValue("productAmount");
        double paidForGoods = order.getDoubleValue("payment") - order.getDoubleValue("transportAmount");
        return money(productAmount <= 0 ? 0 : Math.min(paidForGoods, paidForGoods * goods / productAmount));
    }

    /** The goods of a received order that can still go back, one package of them. */
    private Object returnableGoods(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        JSONArray goods = new JSONArray();
        JSONArray items = order.getJSONArray("itemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getIntValue("num") > item.getIntValue("returnNum")) {
                // here returnNum is what can still go back (the selection screen picks up to it)
                goods.add(((JSONObject) item.clone()).fluentPut("returnNum", String.valueOf(item.getIntValue("num") - item.getIntValue("returnNum"))));
            }
        }
        JSONObject onePackage = new JSONObject();
        onePackage.put("packageId", "0");
        onePackage.put("packageName", order.getString("tmallShopName"));
        onePackage.put("itemList", goods);
        JSONArray packages = new JSONArray();
        packages.add(onePackage);
        JSONObject answer = new JSONObject();
        answer.put("isMultiPackage", "0");
        answer.put("multiPackage", "0");
        answer.put("multiPackageTips", "");
        answer.put("returnGoodsPackageList", packages);
        return answer;
    }

    private Object returnGoodsInfo(JSONObject req) throws ApiException {
        JSONObject order = first(store.rows("orders", "goodsId", req.getString("GoodsId")), store.customer(req));
        if (order == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "退货单不存在");
        }
        JSONObject answer = new JSONObject();
        JSONArray list = new JSONArray();
        list.add(withUrls(order));
        answer.put("orderList", list);
        return answer;
    }

    private Object saveRefundAccount(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject account = store.find("refundAccounts", "customerId", customer.getString("customerId"));
        if (account == null) {
            account = new JSONObject();
            account.put("customerId", customer.getIntValue("customerId"));
            store.list("refundAccounts").add(account);
        }
        keepAccount(account, req);
        return new JSONObject();
    }

    private Object refundAccountOfOrder(JSONObject req) throws ApiException {
        keepAccount(order(req, req.getString("OrderId")), req);
        return new JSONObject();
    }

    private Object expressCompanies(JSONObject req) {
        JSONObject answer = new JSONObject();
        answer.put("expressList", store.list("expressCompanies"));
        return answer;
    }

    /** The customer's parcel back to the store for a return. */
    private Object returnExpress(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        if (order.getIntValue("goodsId") <= 0) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "没有退货申请");
        }
        order.put("expressName", req.getString("ExpressName"));
        order.put("expressNo", req.getString("ExpressNo"));
        order.put("returnExpressRemark", req.getString("Remark"));
        order.put("returnGoodsStatus", "2");
        return new JSONObject();
    }

    private Object returnExpressInfo(JSONObject req) throws ApiException {
        JSONObject order = order(req, req.getString("OrderId"));
        JSONObject answer = new JSONObject();
        answer.put("expressName", order.getString("expressName"));
        answer.put("expressNo", order.getString("expressNo"));
        answer.put("expressInfo", order.getString("returnExpressRemark"));
        answer.put("expressTime", order.getString("applyTime"));
        answer.put("receiverName", store.business().getString("businessName"));
        answer.put("receiverMobile", store.business().getString("businessMobile"));
        answer.put("receiverAddress", order.getString("storeAddress"));
        answer.put("receiverRemark", "");
        return answer;
    }

    // ---- helpers

    /** The customer's order by its id (tid) or number (taobaoTradeId). */
    private JSONObject order(JSONObject req, String idOrNo) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject order = first(store.rows("orders", "tid", idOrNo), customer);
        if (order == null) {
            order = first(store.rows("orders", "taobaoTradeId", idOrNo), customer);
        }
        if (order == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "订单不存在");
        }
        return order;
    }

    /** A copy of an order or store record whose goods pictures link to the server. */
    private JSONObject withUrls(JSONObject order) {
        JSONObject copy = JSON.parseObject(order.toJSONString());
        JSONArray items = copy.getJSONArray("itemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            items.getJSONObject(i).put("picPath", store.url(items.getJSONObject(i).getString("picPath")));
        }
        return copy;
    }

    private static JSONObject first(List<JSONObject> orders, JSONObject customer) {
        for (JSONObject order : orders) {
            if (order.getString("customerId").equals(customer.getString("customerId"))) {
                return order;
            }
        }
        return null;
    }

    /** The customer's rows of the delivery type (of next day: those sold into the RegionCode asked). */
    private List<JSONObject> cartRows(JSONObject req) {
        int deliveryTypeId = req.getIntValue("DeliveryTypeId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.rows("cartItems", "customerId", req.getIntValue("CustomerId"))) {
            if ((deliveryTypeId <= 0 || row.getIntValue("deliveryTypeId") == deliveryTypeId)
                    && (deliveryTypeId != 4 || soldInto(product(row), req.getString("RegionCode")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The cart tab (delivery type) a line of the product goes to: 同城配送 (2) for a quick-delivery good
     * added from the quick-delivery pages (StockType 1), 次日达 (4) for a next-day good added from the
     * next-day pages (StockType 2), else 快递配送 (1).
     */
    static int deliveryTypeOf(JSONObject product, String stockType) {
        if ("1".equals(stockType) && product.getIntValue("quickDelivery") == 1) {
            return 2;
        }
        return "2".equals(stockType) && product.getIntValue("nextDay") == 1 ? 4 : 1;
    }

    /** The customer's cart line of the sku at the store on the delivery type (one line each), or null. */
    static JSONObject cartLine(MallStore store, JSONObject customer, int storeId, JSONObject sku, int deliveryTypeId) {
        JSONObject line = null;
        for (JSONObject row : store.rows("cartItems", "skuId", sku.get("skuId"))) {
            if (row.getIntValue("customerId") == customer.getIntValue("customerId") && row.getIntValue("storeId") == storeId
                    && row.getIntValue("deliveryTypeId") == deliveryTypeId) {
                line = row;
            }
        }
        return line;
    }

    /** Whether the product is a next-day good sold into the region. */
    static boolean soldInto(JSONObject product, String regionCode) {
        JSONArray regions = product.getJSONArray("nextDayRegions");
        return regions != null && regionCode != null && regions.contains(regionCode);
    }

    private JSONObject cartRow(JSONObject req, String itemCartId) throws ApiException {
        for (JSONObject row : store.rows("cartItems", "itemCartId", itemCartId)) {
            if (row.getIntValue("customerId") == req.getIntValue("CustomerId")) {
                return row;
            }
        }
        throw new ApiException(EasySupportServer.CODE_REFUSED, "购物车里没有这件商品");
    }

    private JSONObject product(JSONObject row) {
        return store.find("products", "localItemId", row.getString("localItemId"));
    }

    private JSONObject sku(JSONObject row) {
        JSONArray skus = product(row).getJSONArray("skus");
        for (int i = 0; skus != null && i < skus.size(); i++) {
            if (skus.getJSONObject(i).getString("skuId").equals(row.getString("skuId"))) {
                return skus.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    /** A cart row as CartItemBean; "selected" is only for the caller's sums. */
    private JSONObject cartItem(JSONObject row) {
        JSONObject product = product(row);
        JSONObject sku = sku(row);
        int stock = sku.getIntValue("stock");
        String invalid = product.getIntValue("itemStatus") != 1 ? "商品已下架"
                : stock < row.getIntValue("quantity") ? (stock == 0 ? "商品已售罄" : "库存不足") : "";
        JSONObject item = new JSONObject();
        item.put("itemCartId", row.getString("itemCartId"));
        item.put("localItemId", row.getString("localItemId"));
        item.put("title", product.getString("title"));
        item.put("picUrl", store.url(product.getString("picUrl")));
        item.put("skuProperty", sku.getString("skuName"));
        item.put("memberPrice", money(product.getDoubleValue("memberPrice")));
        item.put("itemNum", row.getString("quantity"));
        item.put("buyItemNum", row.getString("quantity"));
        item.put("limitItemNum", "0");
        item.put("minItemBuyNum", "1");
        item.put("storeCount", String.valueOf(stock));
        item.put("isOverLimitItemNum", "0");
        item.put("isPromotion", "0");
        item.put("promotionLimitQuantityTips", "");
        item.put("invalidCartTypeTips", invalid);
        item.put("isSelected", invalid.isEmpty() ? row.getString("isSelected") : "0");
        item.put("selected", "1".equals(item.getString("isSelected")));
        return item;
    }

    private static JSONObject group(String tradeType, String title, JSONArray items, double amount) {
        boolean allSelected = true;
        for (int i = 0; i < items.size(); i++) {
            allSelected &= "1".equals(items.getJSONObject(i).getString("isSelected"));
        }
        JSONObject activity = new JSONObject();
        activity.put("cartActivityItemType", "0");
        activity.put("cartActivityItemTypeId", "0");
        activity.put("cartActivityItemSubTitle", "");
        activity.put("itemSelected", allSelected);
        activity.put("cartItemList", items);
        JSONArray activities = new JSONArray();
        activities.add(activity);
        JSONObject group = new JSONObject();
        group.put("cartItemTradeType", tradeType);
        group.put("cartItemTradeTypeTitle", title);
        group.put("itemTotalAmount", money(amount));
        group.put("taxAmount", "0.00");
        group.put("totalAmount", money(amount));
        group.put("taxTips", "");
        group.put("buyMultiItemTips", "");
        group.put("itemSelected", allSelected);
        group.put("cartActivityItemList", activities);
        return group;
    }

    private JSONObject quantityAnswer(JSONObject row) {
        JSONObject answer = new JSONObject();
        answer.put("itemCartId", row.getString("itemCartId"));
        answer.put("itemNum", row.getIntValue("quantity"));
        return answer;
    }

    /** The ids of {"ItemCartIds":[{"itemCartId":"7"}]}; none for an empty text. */
    private static Set<String> selectedIds(String json) throws ApiException {
        Set<String> ids = new HashSet<>();
        if (json == null || json.trim().isEmpty()) {
            return ids;
        }
        try {
            JSONArray list = JSON.parseObject(json).getJSONArray("ItemCartIds");
            for (int i = 0; list != null && i < list.size(); i++) {
                ids.add(list.getJSONObject(i).getString("itemCartId"));
            }
        } catch (RuntimeException e) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, "JsonItemCartIds 不是 JSON");
        }
        return ids;
    }

    private static JSONArray parseItems(String json) throws ApiException {
        if (json != null && json.contains("\"packageList\"")) {
            // the return of chosen goods sends them by parcel: {"packageList":[{"packageId","itemList":[...]}]}
            JSONArray items = new JSONArray();
            JSONArray packages = parseList(json, "packageList");
            for (int i = 0; i < packages.size(); i++) {
                items.addAll(packages.getJSONObject(i).getJSONArray("itemList"));
            }
            return items;
        }
        return parseList(json, "ItemInfo");
    }

    /** A JSON list, given alone or under the name in an object; none for an empty text. */
    private static JSONArray parseList(String json, String name) throws ApiException {
        if (json == null || json.trim().isEmpty()) {
            return new JSONArray();
        }
        try {
            Object parsed = JSON.parse(json);
            if (parsed instanceof JSONObject) {
                JSONArray list = ((JSONObject) parsed).getJSONArray(name);
                return list == null ? new JSONArray() : list;
            }
            return (JSONArray) parsed;
        } catch (RuntimeException e) {
            throw new ApiException(EasySupportServer.CODE_BAD_REQUEST, name + " 不是 JSON");
        }
    }

    private static JSONObject goodsOf(JSONObject order, String itemOrderId) {
        JSONArray items = order.getJSONArray("itemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.getJSONObject(i).getString("itemOrderId").equals(itemOrderId)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static void keepAccount(JSONObject row, JSONObject req) {
        row.put("accountType", req.getString("RefundAccountType"));
        row.put("alipayAccount", req.getString("AlipayAccount"));
        row.put("alipayRealName", req.getString("AlipayRealName"));
        row.put("bankName", req.getString("BankName"));
        row.put("bankCardNo", req.getString("BankCardNo"));
        row.put("bankRealName", req.getString("BankRealName"));
    }

    private List<JSONObject> storesByDistance(final double lat, final double lng) {
        List<JSONObject> stores = new ArrayList<>();
        for (int i = 0; i < store.list("stores").size(); i++) {
            stores.add(store.list("stores").getJSONObject(i));
        }
        Collections.sort(stores, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(MallStore.distanceKm(lat, lng, a.getDoubleValue("latitude"), a.getDoubleValue("longitude")),
                        MallStore.distanceKm(lat, lng, b.getDoubleValue("latitude"), b.getDoubleValue("longitude")));
            }
        });
        return stores;
    }

    private static int itemCount(JSONObject order) {
        int count = 0;
        JSONArray items = order.getJSONArray("itemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            count += items.getJSONObject(i).getIntValue("num");
        }
        return count;
    }

    private int nextMoneyId() {
        int max = 7000;
        for (int i = 0; i < store.list("orders").size(); i++) {
            max = Math.max(max, store.list("orders").getJSONObject(i).getIntValue("moneyId"));
        }
        return max + 1;
    }

    private int nextGoodsId() {
        int max = 8000;
        for (int i = 0; i < store.list("orders").size(); i++) {
            max = Math.max(max, store.list("orders").getJSONObject(i).getIntValue("goodsId"));
        }
        return max + 1;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
