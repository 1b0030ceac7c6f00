/*
 * Robolectric tests of two JSON helpers in the shop package: BrandListParser, fed brand list
 * answers through onSuccess, and CouponCategoryJsonBuilder, which turns coupon categories into
 * request JSON.
 */
package app.zalletix.a15860.model.jsonanalyis.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.client.model.javabean.coupon.CouponDetailBean;

import com.sylarix.module.common.JsonHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandListParserTest {

    @Test
    public void brandListAnswerFillsBrandsTotalAndHeader() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView header = new TextView(activity);
        BrandListParser parser = new BrandListParser(activity, header);
        parser.onSuccess(new JSONObject("{\"Code\":\"000\",\"Result\":{\"total\":2,\"brandClassName\":\"美妆\",\"brandList\":["
                + "{\"brandId\":\"31\",\"brandName\":\"雅诗\",\"brandLogo\":\"http://img/31.png\",\"totalItemNum\":\"12\"},"
                + "{\"brandId\":\"32\",\"brandName\":\"兰蔻\"}]}}"));
        // total is read as given, and showErrorToast returns the parsed brand list.
        assertEquals(2, parser.getTotal());
        List<GoodsAllBrandBean> brands = parser.showErrorToast();
        assertEquals("31", brands.get(0).getBrandId());
        assertEquals("http://img/31.png", brands.get(0).getBrandLogo());
        assertEquals("12", brands.get(0).getTotalItemNum());
        // A brand without totalItemNum keeps it null rather than an empty string.
        assertNull(brands.get(1).getTotalItemNum());
        // brandClassName is written into the header TextView passed to the constructor.
        assertEquals("美妆", header.getText().toString());
        // A successful parse also sends a broadcast with this action.
        assertEquals("ACTION_REFRESH_GOODS_ALL_BRAND", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());

        // A later answer with an empty brandList replaces the earlier list with an empty one.
        parser.onSuccess(new JSONObject("{\"Code\":\"000\",\"Result\":{\"total\":0,\"brandClassName\":\"\",\"brandList\":[]}}"));
        assertTrue(parser.showErrorToast().isEmpty());

        // Without a brand list the answer fails to parse and the earlier list stays.
        BrandListParser noList = new BrandListParser(activity, null);
        // The constructor accepts a null header.
        noList.onSuccess(new JSONObject("{\"Code\":\"000\",\"Result\":{\"total\":3}}"));
        assertNull(noList.showErrorToast());
    }

    @Test
    public void couponCategoriesNeedFirstAndSecondLevel() {
        // Parses three categories: a complete one, one with only firstLevelId, and one with an
        // empty third id.
        List<CouponDetailBean.ApplicableCategory> categories = new JsonHelper<CouponDetailBean.ApplicableCategory>().parseList(
                "[{\"firstLevelId\":\"1\",\"secondLevelId\":\"11\",\"thirdCategoryId\":\"111\"},{\"firstLevelId\":\"2\"},"
                        + "{\"firstLevelId\":\"3\",\"secondLevelId\":\"31\",\"thirdCategoryId\":\"\"}]",
                CouponDetailBean.ApplicableCategory.class);
        CouponCategoryJsonBuilder builder = new CouponCategoryJsonBuilder();
        // Only entries that have both first- and second-level ids are kept, and their keys are
        // renamed; the empty thirdCategoryId survives as an empty string.
        assertEquals("{\"CategoryInfo\":[{\"FirstCategoryId\":\"1\",\"SecondCategoryId\":\"11\",\"ThirdCategoryId\":\"111\"},"
                + "{\"FirstCategoryId\":\"3\",\"SecondCategoryId\":\"31\",\"ThirdCategoryId\":\"\"}]}", builder.buildCategoryInfoJson(categories));
        // When no entry qualifies, the builder returns an empty string, not an empty JSON object.
        assertEquals("", builder.buildCategoryInfoJson(categories.subList(1, 2)));
    }
}
