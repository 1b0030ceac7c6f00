package app.zalletix.a15860.view.product.productList.goodsCategoryLevel;

import android.os.Bundle;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.view.product.productArea.GoodsGridActivity;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ResponseHandler;

/**
 * 分类商品列表：按一级、二级、三级分类（firstLevelId、secondLevelId、threeLevelId，没有的级别为 0）列出商品，
 * 标题取 secondLevelName，没有时取 firstLevelName
 */
public class GoodsCategoryLevelActivity extends GoodsGridActivity {
    private String jsonItemCategoryId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        jsonItemCategoryId = "{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + level(extras, "firstLevelId")
                + "\",\"SecondCategoryId\":\"" + level(extras, "secondLevelId")
                + "\",\"ThirdCategoryId\":\"" + level(extras, "threeLevelId") + "\"}]}";
        title = getIntent().getStringExtra("secondLevelName");
        if (StringUtils2.isEmpty(title)) {
            title = getIntent().getStringExtra("firstLevelName");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 分类 id 可能以字符串或整数传入；没有或为空时是 0
     */
    private static int level(Bundle extras, String key) {
        Object value = extras == null ? null : extras.get(key);
        return value == null ? 0 : NumberUtils.toInt(String.valueOf(value));
    }

    @Override
    protected String getPageTitle() {
        return title == null ? "" : title;
    }

    @Override
    protected void requestPage(int pageIndex, ResponseHandler handler) {
        EasySupportApi.getInstance().getNewSearchProductListWithBrand(AppSession.session.getCustomerId() + "",
                NumberUtils.toInt(AppSession.session.getGuideBean().getStoreId()), "", pageIndex, PAGE_SIZE, 0, 0,
                "", jsonItemCategoryId, 0, handler);
    }

    @Override
    protected String getListKey() {
        return "localItems";
    }
}
