/*
 * Robolectric test of ShopInfoParser on three shop answers: a full one, one with gaps, and one
 * with empty values.
 */
package app.zalletix.a15860.model.jsonanalyis.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;

import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoParserTest {

    /**
     * Wraps the given Result JSON in an answer envelope with a code field and hands it to the
     * parser through ApiResponse.
     */
    private static ShopInfoParser parse(String result) throws Exception {
        return new ShopInfoParser(new ApiResponse(new JSONObject("{\"Code\":\"000\",\"Result\":" + result + "}")));
    }

    @Test
    public void shopAnswerFillsGoodsArticlesAndStoresUntilAFieldIsMissing() throws Exception {
        ShopInfoParser full = parse("{\"tmallShopName\":\"旗舰店\",\"tmallShopSignature\":\"s\",\"tmallShopLogo\":\"l\",\"tmallShopBgimage\":\"b\","
                + "\"localItemCount\":1,\"itemWikipediaCount\":4,\"storeTotal\":2,\"tmallShopLogoLink\":\"k\","
                + "\"localItemList\":[{\"id\":\"301\",\"title\":\"衬衫\",\"picUrl\":\"http://img/301.png\",\"price\":\"99.5\"}],"
                + "\"store\":[{\"storeId\":\"21\",\"storeName\":\"一店\",\"distance\":\"1200\",\"picUrl\":[\"http://img/s1.png\"]},{\"storeId\":\"22\"}]}");
        assertEquals("旗舰店", full.getTmallShopName());
        assertEquals("b", full.getTmallShopBgImage());
        assertEquals(2, full.getStoreTotal());
        // The price string 99.5 is read as a double.
        assertEquals(99.5, full.getGoodsList().get(0).getPrice(), 0);
        // The article list is also filled from localItemList, the only item list in this answer.
        assertEquals("衬衫", full.getArticleList().get(0).getTitle());
        SubbranchInfoBean store = full.getSubbranchList().get(0);
        assertEquals("21", store.getStoreId());
        assertEquals("1200", store.getDistance());
        // A store's picUrl array becomes a String array, and a store with only storeId still
        // counts.
        assertEquals("http://img/s1.png", store.getPicUrl()[0]);
        assertEquals(2, full.getSubbranchList().size());

        // Reading stops at the first missing field: later ones keep their defaults.
        ShopInfoParser missing = parse("{\"tmallShopName\":\"旗舰店\",\"tmallShopLogo\":\"l\",\"storeTotal\":2,\"store\":[{\"storeId\":\"21\"}]}");
        assertEquals("旗舰店", missing.getTmallShopName());
        // The logo is present in the answer but comes back empty, because tmallShopSignature, read
        // before it, is missing.
        assertEquals("", missing.getTmallShopLogo());
        // storeTotal and the store list stay 0 and empty even though the answer has them.
        assertEquals(0, missing.getStoreTotal());
        assertTrue(missing.getSubbranchList().isEmpty());

        ShopInfoParser empty = parse("{\"tmallShopName\":\"\",\"tmallShopSignature\":\"\",\"tmallShopLogo\":\"\",\"tmallShopBgimage\":\"\","
                + "\"localItemCount\":0,\"itemWikipediaCount\":0,\"storeTotal\":0,\"tmallShopLogoLink\":\"\",\"localItemList\":[],\"store\":[]}");
        // Empty arrays give empty lists, not null.
        assertTrue(empty.getGoodsList().isEmpty());
        assertTrue(empty.getSubbranchList().isEmpty());
    }
}
