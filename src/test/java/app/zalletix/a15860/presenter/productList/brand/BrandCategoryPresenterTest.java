/*
 * Checks that a BrandCategoryPresenter, given a category tree by a stubbed model, builds nested
 * menus from it and reports the chosen category in two ways through its listener: as a tab path
 * and as a JSON list of first, second and third category ids. The stub model answers
 * synchronously, so the menus can be built right after the request. The view is a no-op stub.
 * Picks are toggled with switchState and are reported only when applySelected runs. The listener
 * writes each report into the two StringBuilder fields, which the assertions read.
 */
package app.zalletix.a15860.presenter.productList.brand;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15860.model.modelWork.productList.produceArea.category.CategoryBaseModel;
import app.zalletix.a15860.view.productList.brand.CategoryView;

import com.sylarix.androidframe.customView.MenuItem;
import com.sylarix.module.common.LoadingListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandCategoryPresenterTest {

    /**
     * Holds only the latest JSON passed to onSelect, because the listener clears it before each
     * append.
     */
    private final StringBuilder selected = new StringBuilder();
    /**
     * Latest onTabChange call, joined as "type1/type2/type3" so a single string comparison checks
     * all three arguments.
     */
    private final StringBuilder tab = new StringBuilder();

    @Test
    public void categoryTreeSelectionIsReportedAsIdTriples() {
        // The model calls onSuccess before returning. First level "1" has second level "11" with
        // thirds "111" and "112"; first level "2" has no children.
        BrandCategoryPresenter presenter = new BrandCategoryPresenter(new CategoryBaseModel() {
            @Override
            public void requestCategoryList(int storeId, int customerId, String parentCategoryId, LoadingListener handler) {
                try {
                    handler.onSuccess(new JSONObject("{\"Code\":\"000\",\"Result\":{\"firstLevelList\":[{\"firstLevelId\":\"1\",\"firstLevelName\":\"女装\","
                            + "\"secondLevelList\":[{\"secondLevelId\":\"11\",\"secondLevelName\":\"上衣\",\"thirdLevelList\":["
                            + "{\"thirdLevelId\":\"111\",\"thirdLevelName\":\"衬衫\"},{\"thirdLevelId\":\"112\",\"thirdLevelName\":\"T恤\"}]}]},"
                            + "{\"firstLevelId\":\"2\",\"firstLevelName\":\"男装\"}]}}"));
                } catch (Exception e) {
                    // Rethrows as unchecked, because the overridden method cannot throw the
                    // checked JSON exception; a malformed literal then fails the test.
                    throw new RuntimeException(e);
                }
            }
        });
        // The presenter is given a view that ignores every call and returns null views, so only
        // the listener output is observed.
        presenter.setCategoryView(new NoCategoryView());
        presenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onSelect(String json) {
                selected.setLength(0);
                selected.append(json);
            }

            @Override
            public void onTabChange(String type1, String type2, String type3) {
                tab.setLength(0);
                tab.append(type1).append('/').append(type2).append('/').append(type3);
            }
        });
        // A Robolectric activity that has been created and set up is passed in, alongside the
        // remaining literal arguments.
        presenter.requestCategoryList(Robolectric.buildActivity(Activity.class).setup().get(), 0, "5", 0);
        List<MenuItem> menus = presenter.createMenus();
        // One menu per first-level entry, so the childless second entry still counts.
        assertEquals(2, menus.size());
        // Index path 0/0/0 leads to ids 1, 11 and 111; the sibling at index 1 below is 112.
        MenuItem shirts = menus.get(0).getChildren().get(0).getChildren().get(0);
        MenuItem tees = menus.get(0).getChildren().get(0).getChildren().get(1);

        presenter.applySelected();
        // With nothing picked, the tab carries "0" and empty names, and the selection falls back
        // to the all-zero triple.
        assertEquals("0//", tab.toString());
        assertEquals(triples("0", "0", "0"), selected.toString());

        // The menu items built by the presenter are also CheckableView instances, which is what
        // switchState takes.
        presenter.switchState((CheckableView) shirts);
        presenter.applySelected();
        // The tab gives the first level's id but the names of the second and third levels, while
        // the JSON gives three ids.
        assertEquals("1/上衣/衬衫", tab.toString());
        assertEquals(triples("1", "11", "111"), selected.toString());

        // Picking another item replaces the earlier pick; unpicking it leaves no filter.
        presenter.switchState((CheckableView) tees);
        presenter.applySelected();
        assertEquals(triples("1", "11", "112"), selected.toString());
        presenter.switchState((CheckableView) tees);
        presenter.applySelected();
        assertEquals(triples("0", "0", "0"), selected.toString());
    }

    /**
     * Produces the exact text expected from the presenter, including the space before each entry's
     * closing brace and after the opening brace, because the assertions compare strings rather
     * than parsed JSON.
     */
    private static String triples(String first, String second, String third) {
        String entry = String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", first, second, third);
        return "{ \"CategoryInfo\": [" + entry + "]}";
    }

    /**
     * Empty CategoryView that lets the presenter run without inflating any layout.
     */
    private static class NoCategoryView implements CategoryView<Object> {
        public void onAttachActivity(Activity activity) {
        }

        public void invalidateData() {
        }

        public void setCategoryPresenter(Object presenter) {
        }

        public View onCreateView(Activity activity, ViewGroup group) {
            return null;
        }

        public View getView() {
            return null;
        }

        public void onDetachActivity() {
        }

        public void selectAll(boolean isSelected) {
        }

        public void refreshList(String id) {
        }
    }
}
