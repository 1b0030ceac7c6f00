/*
 * Checks how CustomDataPresenter turns a module answer into home list rows without any screen. The
 * presenter gets a null first argument and a callback: requestSuccess appends the built rows, and
 * requestError sets a flag. Each test passes a JSON array string and "0" to parseModules and then
 * reads what the callback collected. JUnit makes a new instance for each test method, so rows and
 * the flag start empty and false in each test.
 */
package app.zalletix.client.view.homepage.customadapter.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.zalletix.client.model.javabean.customizedView.InfoBean;
import app.zalletix.client.model.javabean.customizedView.InfoItemBean;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.HomeHeadBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's modules as the server sends them, into the rows the home list draws: each
 * module type and style picks its row type, a type the app does not know keeps a row of the
 * unknown type, and an empty spacer or an empty answer adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDataPresenterTest {
    /**
     * Collects every list handed to requestSuccess, in arrival order.
     */
    private final List<BaseDataBean> rows = new ArrayList<>();
    /**
     * Set only by requestError and never reset within a test.
     */
    private boolean failed;
    private final CustomDataPresenter presenter = new CustomDataPresenter(null, new CustomDataCallback() {
        @Override
        public void requestSuccess(List<BaseDataBean> list) {
            rows.addAll(list);
        }

        @Override
        public void requestError() {
            failed = true;
        }
    });

    @Test
    public void eachModuleBecomesTheRowOfItsTypeAndStyle() {
        // Four modules: a type 0, style 1 banner; a type 5 spacer with an empty data list; a type
        // 4, style 1 news block; and type 99, which the app does not know.
        presenter.parseModules("["
                + "{\"modularType\":\"0\",\"modularStyle\":\"1\",\"modularHeight\":\"300\",\"modularDataList\":"
                + "[{\"bannerUrl\":\"http://h/a.png\",\"advertisementType\":\"18\",\"linkId\":\"51\"}]},"
                + "{\"modularType\":\"5\",\"modularStyle\":\"0\",\"modularDataList\":[]},"
                + "{\"modularType\":\"4\",\"modularStyle\":\"1\",\"modularTitle\":\"店铺动态\",\"modularDataList\":"
                + "[{\"title\":\"新茶上市\",\"type\":\"2\",\"itemList\":[{\"picUrl\":\"http://h/t.png\"}]}]},"
                + "{\"modularType\":\"99\",\"modularStyle\":\"0\"}]", "0");
        // Four modules give three rows, since the empty type 5 spacer adds none.
        assertEquals(3, rows.size());
        // Type 0 with style 1 becomes row type 101.
        assertEquals(101, rows.get(0).getItemType());
        assertEquals("51", ((BannarAd) rows.get(0).getData()).getModularDateList().get(0).getLinkId());
        // Type 4 with style 1 becomes row type 41; its first entry keeps its title and its item's
        // picture address.
        assertEquals(41, rows.get(1).getItemType());
        InfoItemBean news = ((InfoBean) rows.get(1).getData()).getModularDataList().get(0);
        assertEquals("新茶上市", news.getTitle());
        assertEquals("http://h/t.png", news.getItemList().get(0).getPicUrl());
        // The unknown type 99 stays in the list as row type 0 rather than being dropped.
        assertEquals(0, rows.get(2).getItemType());
    }

    @Test
    public void theHomeHeadModuleReadsItsGuidersStoreFromItsFirstEntry() {
        // Type 8, style 0 becomes row type 15, and its data is read from the first entry of the
        // list.
        presenter.parseModules("[{\"modularType\":\"8\",\"modularStyle\":\"0\",\"modularDataList\":"
                + "[{\"storeName\":\"西湖店\",\"storeAddress\":\"文三路 100 号\"}]}]", "0");
        assertEquals(15, rows.get(0).getItemType());
        assertEquals("西湖店", ((HomeHeadBean) rows.get(0).getData()).getStoreName());
    }

    @Test
    public void anEmptyAnswerIsAnError() {
        // An empty answer goes to requestError; requestSuccess is never called, so no rows are
        // added.
        presenter.parseModules("", "0");
        assertTrue(failed);
        assertTrue(rows.isEmpty());
    }
}
