/*
 * Calls EasySupportServer.answer directly with CustomerId 31 on every request. It checks the
 * full-reduce and promotion lists (activity status, filtering by store, paging, promotion prices),
 * special sales by guider, module article lists, and the error codes for bad requests.
 */
package easysupport.server;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/**
 * The home area's operations of the backend stand-in: activity states from their times, goods
 * kept to the store asked for, pages, and the errors of wrong requests.
 */
public class HomeOperationsTest {
    private final EasySupportServer server = new EasySupportServer();

    /**
     * Same pair-wise request builder as the cart tests: CustomerId 31 first, then the given
     * name/value pairs.
     */
    private JSONObject ask(String operation, Object... fields) {
        JSONObject request = new JSONObject();
        request.put("CustomerId", 31);
        for (int i = 0; i < fields.length; i += 2) {
            request.put((String) fields[i], fields[i + 1]);
        }
        return server.answer(operation, request);
    }

    @Test
    public void fullCutGoodsAreThoseOfTheStoreAskedForAPageAtATime() {
        // Full-reduce 51 has 2 goods at store 13. With a page size of 1, page 2 holds the second
        // one, item 1002.
        JSONObject result = ask("GetFullReduceItemList", "FullReduceId", "51", "StoreId", "13", "PageIndex", 2, "PageSize", 1)
                .getJSONObject("Result");
        assertEquals(HomeOperations.RUNNING, result.getIntValue("fullReduceStatus"));
        assertEquals(2, result.getIntValue("total"));
        JSONArray items = result.getJSONArray("itemList");
        assertEquals(1, items.size());
        assertEquals("1002", items.getJSONObject(0).getString("localItemId"));
        // At store 12, page 2 with a page size of 2 is empty.
        JSONArray second = ask("GetFullReduceItemList", "FullReduceId", "51", "StoreId", "12", "PageIndex", 2, "PageSize", 2)
                .getJSONObject("Result").getJSONArray("itemList");
        assertEquals(0, second.size());
    }

    @Test
    public void anActivityPastItsEndIsEndedAndPromotionGoodsCarryTheirPromotionPrice() {
        // Activity 52 reports ENDED. Promotion 91 at store 11 is RUNNING, and its goods carry
        // promotion prices 45.0 and 89.0.
        assertEquals(HomeOperations.ENDED, ask("GetFullReduceItemList", "FullReduceId", "52", "PageIndex", 1, "PageSize", 10)
                .getJSONObject("Result").getIntValue("fullReduceStatus"));
        JSONObject result = ask("GetPromotionItemList", "PromotionId", "91", "StoreId", "11", "PageIndex", 1, "PageSize", 10)
                .getJSONObject("Result");
        assertEquals(HomeOperations.RUNNING, result.getIntValue("promotionStatus"));
        assertEquals("45.0", result.getJSONArray("itemList").getJSONObject(0).getString("promotionPrice"));
        assertEquals("89.0", result.getJSONArray("itemList").getJSONObject(2).getString("promotionPrice"));
    }

    @Test
    public void wrongRequestsGetErrors() {
        // An unknown promotion id is REFUSED, while a missing FullReduceId is BAD_REQUEST. Module
        // 3 has no article list and is REFUSED, unlike module 18 below.
        assertEquals(EasySupportServer.CODE_REFUSED, ask("GetPromotionItemList", "PromotionId", "999", "PageIndex", 1, "PageSize", 10).getString("Code"));
        assertEquals(EasySupportServer.CODE_BAD_REQUEST, ask("GetFullReduceItemList", "PageIndex", 1, "PageSize", 10).getString("Code"));
        assertEquals(EasySupportServer.CODE_REFUSED, ask("GetModularArticleList", "ModularId", "3", "PageIndex", 1, "PageSize", 10).getString("Code"));
    }

    @Test
    public void specialSalesAndArticleListsFollowTheGuiderAndTheModule() {
        // Guider 21's special sales total 2 even though no PageSize is sent.
        JSONObject sales = ask("GetSpecialSaleItemList", "GuiderId", 21, "PageIndex", 1).getJSONObject("Result");
        assertEquals(2, sales.getIntValue("total"));
        assertEquals("19.9", sales.getJSONArray("localItemsList").getJSONObject(0).getString("memberPrice"));
        JSONArray articles = ask("GetModularArticleList", "ModularId", "18", "PageIndex", 1, "PageSize", 10)
                .getJSONObject("Result").getJSONArray("itemWikipediaModel");
        // The first article of module 18 carries id 62 and its title.
        assertEquals("62", articles.getJSONObject(0).getString("itemWikipediaId"));
        assertEquals("夏装搭配", articles.getJSONObject(0).getString("itemWikipediaTitle"));
    }
}
