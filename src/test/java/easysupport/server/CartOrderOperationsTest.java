/*
 * Exercises cart and order operations by calling EasySupportServer.answer directly with fastjson
 * requests for customer 31, then checks the answers and the server's store against its seeded
 * data. JUnit makes a new instance for each test method, so each test gets its own server. Stock,
 * balance and order states changed in one test do not carry into another. Some answers are
 * compared against the named CODE_ constants, and others against literal codes such as "001" to
 * "004".
 */
package easysupport.server;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/**
 * The cart and order operations of the backend stand-in: the cart's groups and the amount of the
 * selected rows, stock and payment checks, the order states a payment, a cancel, a receipt, a
 * refund and a return move through, and the refusals of requests that do not fit.
 */
public class CartOrderOperationsTest {
    /**
     * The pay password hash is md5 of "31" followed by md5 of the plain password. The refused
     * request below builds its wrong password the same way, from "000000".
     */
    private static final String PAY_PASSWORD = CartOrderOperations.md5("31" + CartOrderOperations.md5("123456"));
    private final EasySupportServer server = new EasySupportServer();

    /**
     * Every request starts with CustomerId 31, followed by the name/value pairs taken two at a
     * time. A later pair with the same name overwrites an earlier one. An odd number of fields
     * throws ArrayIndexOutOfBoundsException.
     */
    private JSONObject ask(String operation, Object... fields) {
        JSONObject request = new JSONObject();
        request.put("CustomerId", 31);
        for (int i = 0; i < fields.length; i += 2) {
            request.put((String) fields[i], fields[i + 1]);
        }
        return server.answer(operation, request);
    }

    /**
     * Reads the first entry of Result.orderList, the single order that the detail lookup returns.
     */
    private JSONObject order(String orderId) {
        return ask("GetOrderDetailByOrderId", "OrderId", orderId).getJSONObject("Result").getJSONArray("orderList").getJSONObject(0);
    }

    @Test
    public void theCartGroupsSoldOutRowsApartAndSumsTheSelectedRows() {
        JSONObject cart = ask("GetUpdateCartItemList", "DeliveryTypeId", "1",
                "JsonItemCartIds", "{\"ItemCartIds\":[{\"itemCartId\":\"1\"},{\"itemCartId\":\"3\"}]}").getJSONObject("Result");
        JSONArray groups = cart.getJSONArray("shoppingCartList");
        assertEquals("1", groups.getJSONObject(0).getString("cartItemTradeType"));
        assertEquals("104.00", groups.getJSONObject(0).getString("totalAmount"));
        assertEquals("4", groups.getJSONObject(1).getString("cartItemTradeType"));
        JSONObject soldOut = groups.getJSONObject(1).getJSONArray("cartActivityItemList").getJSONObject(0).getJSONArray("cartItemList").getJSONObject(0);
        assertEquals("0", soldOut.getString("isSelected"));
        assertEquals("3", cart.getString("cartNum"));
    }

    @Test
    public void quantityIsKeptWithinStockAndCheckoutNeedsSelectedGoodsThatCanBeBought() {
        assertEquals(EasySupportServer.CODE_REFUSED, ask("GetCartItemCountInfo", "ItemCartId", "1", "ItemNum", 41).getString("Code"));
        assertEquals(EasySupportServer.CODE_OK, ask("GetCartItemCountInfo", "ItemCartId", "1", "ItemNum", 3).getString("Code"));
        assertEquals(EasySupportServer.CODE_REFUSED, ask("SubmitNewShoppingCartCalc", "JsonItemCartIds", "").getString("Code"));
        assertEquals(EasySupportServer.CODE_REFUSED, ask("SubmitNewShoppingCartCalc",
                "JsonItemCartIds", "{\"ItemCartIds\":[{\"itemCartId\":\"3\"}]}").getString("Code"));
        // After the quantity was set to 3 above, the checkout total is 156.00, that is 3 × 52.00.
        assertEquals("156.00", ask("SubmitNewShoppingCartCalc", "JsonItemCartIds", "{\"ItemCartIds\":[{\"itemCartId\":\"1\"}]}")
                .getJSONObject("Result").getString("totalAmount"));
        ask("DeleteCartItem", "ItemCartIds", "1,2");
        assertEquals("0", ask("GetUpdateCartItemList", "DeliveryTypeId", "1").getJSONObject("Result").getString("cartNum"));
    }

    @Test
    public void aLineGoesToTheTabOfItsPageAndNextDayGoodsOnlyToTheirRegions() {
        // 六安瓜片茶 is both: from a quick-delivery page to 同城配送, from a next-day page to 次日达
        ask("GetTakeAwayFormCartItemCountInfo", "StoreId", 11, "ItemId", 1604, "SkuId", "0", "ItemNum", 1, "CountType", 1, "StockType", 1);
        // StockType 1 puts the first add under delivery type 2, and StockType 2 puts the second
        // add under type 4 with region 330106. That line is counted only when the same region is
        // asked for; from 330108 it counts 0, and checkout is refused there.
        ask("GetTakeAwayFormCartItemCountInfo", "StoreId", 11, "ItemId", 1604, "SkuId", "0", "ItemNum", 2, "CountType", 1, "StockType", 2, "RegionCode", "330106");
        assertEquals("1", ask("GetUpdateCartItemList", "DeliveryTypeId", "2").getJSONObject("Result").getString("cartNum"));
        assertEquals("2", ask("GetUpdateCartItemList", "DeliveryTypeId", "4", "RegionCode", "330106").getJSONObject("Result").getString("cartNum"));
        assertEquals("0", ask("GetUpdateCartItemList", "DeliveryTypeId", "4", "RegionCode", "330108").getJSONObject("Result").getString("cartNum"));
        // The add calls' answers are not used, so the generated line id is read straight from the
        // store's cart rows.
        String line = server.store().rows("cartItems", "deliveryTypeId", 4).get(0).getString("itemCartId");
        assertEquals(EasySupportServer.CODE_REFUSED, ask("SubmitNewShoppingCartCalc", "RegionCode", "330108",
                "JsonItemCartIds", "{\"ItemCartIds\":[{\"itemCartId\":\"" + line + "\"}]}").getString("Code"));
    }

    @Test
    public void balancePaymentWantsThePayPasswordAndOnlinePaymentLeavesTheOrderUnpaid() {
        // A hash of the wrong password "000000" is refused with "001".
        assertEquals("001", ask("SubmitNewPayOrderByOrderId", "OrderNo", "ZX2026005001", "PayType", 4, "AccountBalancePwd", CartOrderOperations.md5("31" + CartOrderOperations.md5("000000"))).getString("Code"));
        // no password is taken only after an SMS code was sent for that order
        ask("GetAccountVerifyCode", "OrderId", "5006");
        // The SMS code went out for order 5006, so an empty password on order 5001's number is
        // still refused.
        assertEquals("001", ask("SubmitNewPayOrderByOrderId", "OrderNo", "ZX2026005001", "PayType", 4, "AccountBalancePwd", "").getString("Code"));
        // Online payment (PayType 2) answers OK, but the order stays WAIT_PAY and
        // GetPaySuccessInfo answers "001".
        assertEquals(EasySupportServer.CODE_OK, ask("SubmitNewPayOrderByOrderId", "OrderNo", "ZX2026005001", "PayType", 2).getString("Code"));
        assertEquals(CartOrderOperations.WAIT_PAY, order("5001").getIntValue("orderStatus"));
        assertEquals("001", ask("GetPaySuccessInfo", "OrderNo", "ZX2026005001").getString("Code"));
        // The correct password pays from the balance: the order becomes PAID and the balance drops
        // to 46.5. Paying the same order again answers "004".
        assertEquals(EasySupportServer.CODE_OK, ask("SubmitNewPayOrderByOrderId", "OrderNo", "ZX2026005001", "PayType", 4, "AccountBalancePwd", PAY_PASSWORD).getString("Code"));
        assertEquals(CartOrderOperations.PAID, order("5001").getIntValue("orderStatus"));
        assertEquals(46.5, server.store().find("customers", "customerId", 31).getDoubleValue("accountAmount"), 0.001);
        assertEquals("004", ask("SubmitNewPayOrderByOrderId", "OrderNo", "ZX2026005001", "PayType", 4, "AccountBalancePwd", PAY_PASSWORD).getString("Code"));
    }

    @Test
    public void aPaymentNoticeForGoodsSoldOutMeanwhileCancelsTheOrderWithARefund() {
        // Balance payment on order 5006 answers "003". A payment notice for it then makes
        // GetPaySuccessInfo answer "002" with a refundMoney of 89.0.
        assertEquals("003", ask("SubmitNewPayOrderByOrderId", "OrderNo", "ZX2026005006", "PayType", 4, "AccountBalancePwd", PAY_PASSWORD).getString("Code"));
        ask("PayNotify", "out_trade_no", "ZX2026005006", "trade_status", "TRADE_SUCCESS");
        JSONObject failed = ask("GetPaySuccessInfo", "OrderNo", "ZX2026005006");
        assertEquals("002", failed.getString("Code"));
        assertEquals(89.0, failed.getJSONObject("Result").getDoubleValue("refundMoney"), 0.001);
        // The same kind of notice for order 5001 leads to a successful pay-success answer.
        ask("PayNotify", "out_trade_no", "ZX2026005001", "trade_status", "TRADE_SUCCESS");
        assertEquals(EasySupportServer.CODE_OK, ask("GetPaySuccessInfo", "OrderNo", "ZX2026005001").getString("Code"));
    }

    @Test
    public void ordersMoveThroughCancelReceiptRefundAndReturn() {
        // Cancelling is refused for 5002 but accepted for 5001. After that, the DataType 1 list
        // totals 1.
        assertEquals(EasySupportServer.CODE_REFUSED, ask("SubmitCancleOrder", "OrderId", "5002").getString("Code"));
        ask("SubmitCancleOrder", "OrderId", "5001");
        assertEquals(CartOrderOperations.CANCELLED, order("5001").getIntValue("orderStatus"));
        assertEquals(1, ask("GetNewCustomerAllOrderList", "DataType", 1, "PageIndex", 1, "PageSize", 10).getJSONObject("Result").getIntValue("total"));

        // RefundType "0" opens a refund and returns the moneyId that the follow-up needs. ReasonId
        // "1" is stored as the order's refundReason text.
        String moneyId = ask("SubmitApplyRefund", "OrderId", "5002", "RefundType", "0", "ReasonId", "1").getJSONObject("Result").getString("moneyId");
        assertEquals("不想要了", order("5002").getString("refundReason"));
        assertEquals(1, ask("GetNewCustomerAllOrderList", "DataType", 9, "PageIndex", 1, "PageSize", 10).getJSONObject("Result").getIntValue("total"));
        // RefundType "1" with that moneyId moves refundStatus to 4. Sending it a second time is
        // refused.
        ask("SubmitApplyRefund", "OrderId", "5002", "RefundType", "1", "MoneyId", moneyId);
        assertEquals(4, order("5002").getIntValue("refundStatus"));
        assertEquals(EasySupportServer.CODE_REFUSED, ask("SubmitApplyRefund", "OrderId", "5002", "RefundType", "1", "MoneyId", moneyId).getString("Code"));

        // A return on 5003 is refused until receipt is confirmed, after which the order is
        // RECEIVED.
        assertEquals(EasySupportServer.CODE_REFUSED, ask("SubmitNewApplyReturnGoods", "OrderId", "5003", "JsonItemInfo", "[]").getString("Code"));
        ask("SubmitOrderConfirmReceipt", "OrderId", "5003");
        assertEquals(CartOrderOperations.RECEIVED, order("5003").getIntValue("orderStatus"));
        String items = "{\"ItemInfo\":[{\"itemOrderId\":\"500401\",\"itemNum\":2}]}";
        // A return of 2 pieces of item order 500401 on 5004 is accepted. The same request without
        // ReasonId is refused, and the return list then holds one package with one item.
        assertEquals(EasySupportServer.CODE_OK, ask("SubmitNewApplyReturnGoods", "OrderId", "5004", "JsonItemInfo", items, "ReasonId", "11").getString("Code"));
        assertEquals(EasySupportServer.CODE_REFUSED, ask("SubmitNewApplyReturnGoods", "OrderId", "5004", "JsonItemInfo", items).getString("Code"));
        assertEquals(1, ask("GetReturnGoodsListByOrderId", "OrderId", "5004").getJSONObject("Result")
                .getJSONArray("returnGoodsPackageList").getJSONObject(0).getJSONArray("itemList").size());
    }
}
