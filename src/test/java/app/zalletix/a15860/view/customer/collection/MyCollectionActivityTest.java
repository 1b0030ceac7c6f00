/*
 * Walks a signed-in customer from the me tab's favor entry into MyCollectionActivity and checks
 * its goods, dynamics and brands tabs against the test server's store. Each tab's fragment is read
 * from a private field of the activity, and its model list is polled until the server's rows have
 * loaded. On the dynamics tab, cancelling the like removes customer 31's dynamicPraises rows and
 * empties the list. On the brands tab, the swipe menu's delete drops the first brand from the list
 * and leaves one brandFavorites row for a different brand. Screenshots go under target/screens.
 */
package app.zalletix.a15860.view.customer.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.client.view.MainActivity;

import com.sylarix.module.base.BaseAbsFragment;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My collections from the me tab: the collected goods, dynamics and brands, listed from the server and removable. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCollectionActivityTest extends StartRun {

    @Test
    public void collectionsListGoodsDynamicsAndBrands_aDynamicIsTakenOut() throws Exception {
        // Called before AppStart.launch, so the app starts in the state it sets up; the server
        // rows checked below are those of customerId 31.
        signedIn();
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        main.findViewById(R.id.main_tab_me).performClick();
        // ll_favor is not in the view tree right after the tab click, and clicking it before then
        // would throw on null.
        AppStart.waitFor(() -> main.findViewById(R.id.ll_favor) != null);
        main.findViewById(R.id.ll_favor).performClick();
        MyCollectionActivity collection = AppStart.follow(MyCollectionActivity.class);

        BaseAbsFragment goods = shown(collection, "goodsFragment");
        // The server holds two collected goods for this customer, so the list is complete at size
        // 2.
        AppStart.waitFor(() -> goods.getModels().size() == 2);
        AppStart.screenshot(collection, new File("target/screens/collections-goods.png"));

        collection.findViewById(R.id.my_like_dynamic).performClick();
        // Lets the tab switch's pending main-thread work run before the dynamics fragment's field
        // is read.
        AppStart.idle();
        BaseAbsFragment dynamics = shown(collection, "dynamicFragment");
        AppStart.waitFor(() -> dynamics.getModels().size() == 1);
        // A row built fresh from the fragment's adapter for model 0, with no parent; its like
        // button acts on that model.
        View row = dynamics.getAdapter().getView(0, null, null);
        row.findViewById(R.id.dynamic_like_tv).performClick();
        // Server first, then list: the like click deletes every dynamicPraises row of customer 31,
        // and the emptied list follows.
        AppStart.waitFor(() -> server.store().rows("dynamicPraises", "customerId", 31).isEmpty());
        AppStart.waitFor(() -> dynamics.getModels().isEmpty());

        collection.findViewById(R.id.my_like_brand).performClick();
        AppStart.idle();
        BaseAbsFragment brands = shown(collection, "brandFragment");
        AppStart.waitFor(() -> brands.getModels().size() == 2);
        // Kept so the remaining server row can be shown to be a different brand from the one
        // removed.
        String removed = ((GoodsAllBrandBean) brands.getModels().get(0)).getBrandId();
        // the first row's swipe menu, as the list gives it: its "删除" item reports row 0, item 0
        ListView list = (ListView) brands.getPullToRefreshAdapterViewBase().getRefreshableView();
        ViewGroup rowLayout = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((ViewGroup) rowLayout.getChildAt(0)).getChildAt(0).performClick();
        // Checked before any wait: the click removes the row from the models at once, without
        // waiting for the server.
        assertEquals(1, brands.getModels().size());
        AppStart.waitFor(() -> server.store().rows("brandFavorites", "customerId", 31).size() == 1);
        // Two favorites minus the removed one leaves one, and it must not carry the removed
        // brandId.
        assertNotEquals(removed, server.store().rows("brandFavorites", "customerId", 31).get(0).getString("brandId"));
        AppStart.idle();
        AppStart.screenshot(collection, new File("target/screens/collections-brand-removed.png"));
    }

    /** The page of a tab, once shown. */
    private static BaseAbsFragment shown(MyCollectionActivity collection, String page) throws ReflectiveOperationException {
        // Throws NoSuchFieldException if the activity has no such field; the value may still be
        // null if that tab has not been shown.
        Field field = MyCollectionActivity.class.getDeclaredField(page);
        field.setAccessible(true);
        return (BaseAbsFragment) field.get(collection);
    }
}
