/*
 * Calls EasySupportServer.answer with full "EasySupport."-prefixed operation names and string-only
 * fields on a fresh server per test. It checks adding to the cart against SKU stock, per-value
 * stock totals, group-buy joins and membership, and how many packages the stock of the chosen SKUs
 * allows.
 */
package easysupport.server;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/**
 * Rules of the product-detail, group-buying and package operations of the stand-in server.
 */
public class DetailOperationsTest {
    private final EasySupportServer server = new EasySupportServer();

    /**
     * Unlike the other helpers, this one sets no default CustomerId, so each call passes it
     * explicitly. Fields are taken as name/value pairs.
     */
    private JSONObject call(String operation, String... fields) {
        JSONObject request = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            request.put(fields[i], fields[i + 1]);
        }
        return server.answer("EasySupport." + operation, request);
    }

    @Test
    public void addingToTheCartStaysWithinTheSkusStock() {
        // 白色 L (10042) has 12 in stock, and customer 31's seed cart holds three of it at store 11
        JSONObject refused = call("AddShoppingCart", "CustomerId", "31", "ItemId", "1004", "SkuId", "10042", "ItemCount", "10", "StoreId", "11");
        // With 3 already in the cart, 10 more would make 13, over the stock of 12, so the add is
        // refused. Adding 9 reaches exactly 12 and is accepted. The check sums every matching row,
        // so it holds whether the add merged into the old row or made a new one.
        assertEquals(DetailOperations.STOCK_SHORT, refused.getString("Code"));
        JSONObject added = call("AddShoppingCart", "CustomerId", "31", "ItemId", "1004", "SkuId", "10042", "ItemCount", "9", "StoreId", "11");
        assertEquals("000", added.getString("Code"));
        assertEquals(12, server.store().rows("cartItems", "skuId", 10042).stream()
                .filter(row -> row.getIntValue("customerId") == 31 && row.getIntValue("storeId") == 11)
                .mapToInt(row -> row.getIntValue("quantity")).sum());
        // SKU 10043 of the same item answers SOLD_OUT.
        assertEquals(DetailOperations.SOLD_OUT, call("AddShoppingCart", "CustomerId", "31", "ItemId", "1004", "SkuId", "10043", "ItemCount", "1", "StoreId", "11").getString("Code"));
    }

    @Test
    public void skuValuesCarryTheStockOfTheirSkus() {
        JSONObject info = call("GetItemSkuInfo", "CustomerId", "31", "ItemId", "1004").getJSONObject("Result");
        // 白色: M 30 + L 12; 黑色: M 0
        assertEquals(42, info.getJSONArray("skuProps").getJSONObject(0).getJSONArray("values").getJSONObject(0).getIntValue("storeCount"));
        assertEquals(0, info.getJSONArray("skuProps").getJSONObject(0).getJSONArray("values").getJSONObject(1).getIntValue("storeCount"));
        assertEquals("4:401;5:502", info.getJSONArray("ppathIdMap").getJSONObject(1).getString("skuPropsGroup"));
    }

    @Test
    public void joiningAGroupChecksRoomAndMembership() {
        // group 901 of activity 91 (2 people) has its leader, customer 32
        assertEquals("1", call("GetCustomerAttendGroupDetail", "CustomerId", "31", "GroupId", "901").getJSONObject("Result").getString("groupStauts"));
        // The group of 2 already has its leader, so 1 more piece is accepted and 4 are refused
        // with OVER_LIMIT.
        JSONObject ok = call("SubmitBuyItem", "CustomerId", "31", "ItemId", "1001", "SkuId", "10011", "ItemCount", "1", "GroupId", "901");
        assertEquals("000", ok.getString("Code"));
        assertEquals(DetailOperations.OVER_LIMIT, call("SubmitBuyItem", "CustomerId", "31", "ItemId", "1001", "SkuId", "10011", "ItemCount", "4", "GroupId", "901").getString("Code"));
        // The test adds customer 31 to the group's members straight in the store. A further buy
        // then answers IN_GROUP_YET and names the group 901.
        server.store().find("groups", "groupDetailId", 901).getJSONArray("members").add(JSONObject.parseObject("{\"customerId\":31}"));
        JSONObject inGroup = call("SubmitBuyItem", "CustomerId", "31", "ItemId", "1001", "SkuId", "10011", "ItemCount", "1", "GroupId", "901");
        assertEquals(DetailOperations.IN_GROUP_YET, inGroup.getString("Code"));
        assertEquals("901", inGroup.getJSONObject("Result").getString("groupDetailId"));
        // a member is shown the group as their own
        assertEquals(DetailOperations.IN_GROUP, call("GetCustomerAttendGroupDetail", "CustomerId", "31", "GroupId", "901").getString("Code"));
    }

    @Test
    public void aPackageGoesAsFarAsTheStockOfItsChosenSkus() {
        // package 95: one 龙井茶 (明前 10, 雨前 15) and two 笋干 (25)
        JSONObject any = call("GetPackageItemList", "PackageId", "95", "PackageNum", "1").getJSONObject("Result");
        // With no SKU chosen, the limit is min(10 + 15 tea, 25 / 2 = 12 shoots) = 12. Choosing SKU
        // 10031 caps the tea at its 10, giving min(10, 12) = 10.
        assertEquals("12", any.getString("maxPackageNum"));
        JSONObject chosen = call("GetPackageItemList", "PackageId", "95", "PackageNum", "1",
                "JsonPackageItemInfo", "{\"ItemInfo\":[{\"itemId\":\"1003\",\"skuId\":\"10031\"}]}").getJSONObject("Result");
        assertEquals("10", chosen.getString("maxPackageNum"));
        // Buying the package without naming its items answers "400".
        assertEquals("400", call("SubmitBuyPackageItem", "CustomerId", "31", "PackageId", "95", "PackageNum", "1").getString("Code"));
    }
}
