/*
 * Manages a three-level category filter: it fetches the category tree, builds CheckableView menu
 * items from it, tracks checked items in one list per level, and turns the selection into a
 * CategoryInfo JSON string for the listener. The call order is requestCategoryList, then
 * createMenus once the view is invalidated, then switchState as items are tapped, and
 * applySelected to publish the choice. setCategoryView must come first, since responses and
 * toggles call categoryView directly. menusDirty makes createMenus rebuild the tree only after new
 * data or a reset.
 */
package app.zalletix.a15860.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.a15860.model.javabean.productList.FirstCategoryBean;
import app.zalletix.a15860.model.javabean.productList.SecondCategoryBean;
import app.zalletix.a15860.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.a15860.model.modelWork.productList.produceArea.category.CategoryBaseModel;
import app.zalletix.a15860.view.product.productArea.ICategoryView;
import app.zalletix.a15860.view.productList.brand.CategoryView;

import com.sylarix.androidframe.customView.MenuItem;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class BrandCategoryPresenter implements CategoryPresenter<FirstCategoryBean> {

    private static final String TAG = "CategoryPresenter";
    private CategoryView categoryView;
    private CategoryBaseModel baseModel;
    private ICategoryView categoryViewIcon;
    /**
     * Parsed first-level categories from the last successful response; null until then, which
     * makes createMenus return null.
     */
    private List<FirstCategoryBean> firstLevelList;
    private OnCategorySelectListener selectListener;
    /**
     * Cached menu tree that createMenus returns while menusDirty is false.
     */
    private List<MenuItem> menus;
    private boolean menusDirty;
    /**
     * Checked items per level: level 0 in selectedFirst, level 1 in selectedSecond, level 2 in
     * selectedThird; applySelected reads them in that order.
     */
    private List<MenuItem> selectedFirst = new ArrayList<>();
    private List<MenuItem> selectedSecond = new ArrayList<>();
    private List<MenuItem> selectedThird = new ArrayList<>();
    /**
     * Set before a request and cleared in both callbacks, so a call made while one is in flight is
     * ignored.
     */
    private boolean requesting;

    /**
     * Leaves baseModel and categoryViewIcon unset.
     */
    @Deprecated
    public BrandCategoryPresenter() {
    }

    public BrandCategoryPresenter(CategoryBaseModel baseModel) {
        this.baseModel = baseModel;
    }

    /**
     * categoryViewIcon is optional; when present it also receives the first-level list as tabs
     * after each response.
     */
    public BrandCategoryPresenter(ICategoryView categoryViewIcon,CategoryBaseModel baseModel) {
        this.categoryViewIcon = categoryViewIcon;
        this.baseModel = baseModel;
    }

    @Override
    public void requestCategoryList(Activity activity, int requestType, final String itemBrandId, int couponId) {
        if (requesting) return;
        requesting = true;
        ResponseHandler responseHandler = new ResponseHandler(activity) {
            @Override
            public void onApiResponse(ApiResponse apiResponse) throws Exception {
                requesting = false;
                // Marks the menus stale so the next createMenus call rebuilds the tree from the
                // new list.
                menusDirty = true;
                JsonHelper<FirstCategoryBean> jsonUtils = new JsonHelper<>();
                final String firstLevelListStr = apiResponse.getString("firstLevelList");
                firstLevelList = jsonUtils.parseList(firstLevelListStr, FirstCategoryBean.class);
                categoryView.invalidateData();

                if(categoryViewIcon!=null){
                    categoryViewIcon.setClassificationTab(firstLevelList);
                }
            }

            @Override
            public void onFailure(int errorType) {
                requesting = false;
            }
        };
        // The model takes couponId before itemBrandId, the reverse of this method's parameter
        // order.
        baseModel.requestCategoryList(requestType, couponId, itemBrandId, responseHandler);
    }

    @Override
    public List<FirstCategoryBean> getCategoryList() {
        return firstLevelList;
    }

    @Override
    public boolean isSelected(CheckableView item) {
        // Checked state lives on the item itself; the three selected lists mirror it.
        return item.getChecked();
    }

    /**
     * Unchecking removes the item from its level list, updates its ancestors, unchecks its
     * descendants and restores the view's select-all when all three lists end empty. Checking
     * clears select-all, then unchecks the first entry of selectedFirst, else selectedSecond, else
     * selectedThird, with its descendants, before adding the item to its level list. Example: with
     * level-0 item A checked, tapping level-2 item C unchecks A and leaves C as the only
     * selection.
     */
    @Override
    public void switchState(CheckableView item) {
        final int currentLevel = item.getLevel();
        if (isSelected(item)) {
            item.setChecked(false);
            // Levels 1 and 2 map to selectedSecond and selectedThird; any other level, 0 included,
            // is treated as first level.
            if (currentLevel == 1) selectedSecond.remove(item);
            else if (currentLevel == 2) selectedThird.remove(item);
            else selectedFirst.remove(item);
            updateParentState(item, false);
            setChildrenChecked(item, false);
            // An empty selection stands for all categories, so select-all is switched back on.
            if (selectedFirst.size() + selectedSecond.size() + selectedThird.size() == 0) {
                categoryView.selectAll(true);
            }
        } else {
            if (item.getChecked()) {
                return;
            }
            categoryView.selectAll(false);
            if (selectedFirst.size() > 0) {
                CheckableView tmp = ((CheckableView) selectedFirst.get(0));
                setChildrenChecked(tmp,false);
                tmp.setChecked(false);
                selectedFirst.remove(tmp);
            } else if (selectedSecond.size() > 0) {
                CheckableView tmp = ((CheckableView) selectedSecond.get(0));
                setChildrenChecked(tmp,false);
                tmp.setChecked(false);
                selectedSecond.remove(tmp);
            } else if (selectedThird.size() > 0) {
                CheckableView tmp = ((CheckableView) selectedThird.get(0));
                setChildrenChecked(tmp,false);
                tmp.setChecked(false);
                selectedThird.remove(tmp);
            }
            item.setChecked(true);
            if (currentLevel == 0) selectedFirst.add(item);
            else if (currentLevel == 1) selectedSecond.add(item);
            else selectedThird.add(item);
        }
        categoryView.invalidateData();
    }

    /**
     * Recursively sets every descendant's checked state and adds it to or removes it from its
     * level's list; children built by createMenus have levels 1 and 2 only, so selectedFirst never
     * changes here.
     */
    private void setChildrenChecked(CheckableView item, boolean checked) {
        if (!item.hasChildren()) return;
        for (MenuItem child : item.getChildren()) {
            CheckableView item1 = (CheckableView) child;
            item1.setChecked(checked);
            if (checked) {
                int level = item1.getLevel();
                if (level == 1) selectedSecond.add(item1);
                else if (level == 2) selectedThird.add(item1);
            } else {
                int level = item1.getLevel();
                if (level == 1) selectedSecond.remove(item1);
                else if (level == 2) selectedThird.remove(item1);
            }
            setChildrenChecked(item1, checked);
        }
    }

    /**
     * With checked true, the parent is checked only when every child is checked, then added to its
     * level list, and the walk continues upward. With checked false, an unchecked parent stops the
     * walk; a checked parent is unchecked and each other child is checked and added one level
     * down, stopping at the first sibling already checked. Example: unchecking B under checked
     * parent P with unchecked children A, B, C unchecks P and checks A and C.
     */
    private void updateParentState(CheckableView item, boolean checked) {
        CheckableView parent = (CheckableView) item.getParent();
        if (parent == null) return;
        int level = parent.getLevel();
        if (checked) {
            if (parent.getChecked()) return;
            for (MenuItem child : parent.getChildren()) {
                CheckableView item1 = (CheckableView) child;
                if (!item1.getChecked()) return;
            }
            parent.setChecked(true);
            if (level == 0) selectedFirst.add(parent);
            else selectedSecond.add(parent);
            updateParentState(parent, true);
        } else {
            if (!isSelected(parent)) return;
            parent.setChecked(false);
            if (level == 0) selectedFirst.remove(parent);
            else if (level == 1) selectedSecond.remove(parent);
            for (MenuItem child : parent.getChildren()) {
                CheckableView item1 = (CheckableView) child;
                if (item1 != item) {
                    if (!item1.getChecked()) {
                        item1.setChecked(true);
                        if (level == 0) selectedSecond.add(item1);
                        else selectedThird.add(item1);
                    } else {
                        return;
                    }
                }
            }
            updateParentState(parent, checked);
        }
    }

    @Override
    public List<MenuItem> createMenus() {
        // Returns null until a category response has been parsed.
        if (firstLevelList == null) return null;
        if (menusDirty) {
            menusDirty = false;
            // First-level items get no setLevel call, second-level items get level 1 and
            // third-level items level 2, each pointing to its parent and marked nested. Null
            // first-level beans are skipped, and a null or empty child list leaves that item
            // without children set.
            final List<MenuItem> items = new ArrayList<>(firstLevelList.size());
            for (FirstCategoryBean categoryBean : firstLevelList) {
                if (categoryBean == null) continue;
                CheckableView CheckableViewFirst = new CheckableView();
                CheckableViewFirst.setData(categoryBean);
                List<SecondCategoryBean> secondLevelList = categoryBean.getSecondLevelList();
                items.add(CheckableViewFirst);
                if (secondLevelList == null || secondLevelList.size() == 0) continue;
                List<MenuItem> childsSecond = new ArrayList<>(secondLevelList.size());
                for (int j = 0; j < secondLevelList.size(); j++) {
                    SecondCategoryBean categoryBeanSecond = secondLevelList.get(j);
                    CheckableView CheckableViewSecond = new CheckableView();
                    CheckableViewSecond.setLevel(1);
                    CheckableViewSecond.setData(categoryBeanSecond);
                    CheckableViewSecond.setParent(CheckableViewFirst);
                    CheckableViewSecond.setNested(true);
                    childsSecond.add(CheckableViewSecond);
                    List<ThirdCategoryBean> thirdLevelList = categoryBeanSecond.getThirdLevelList();
                    if (thirdLevelList == null || thirdLevelList.size() == 0) continue;
                    List<MenuItem> childsThird = new ArrayList<>(thirdLevelList.size());
                    for (int k = 0; k < thirdLevelList.size(); k++) {
                        ThirdCategoryBean categoryBeanThird = thirdLevelList.get(k);
                        CheckableView CheckableViewThird = new CheckableView();
                        CheckableViewThird.setLevel(2);
                        CheckableViewThird.setData(categoryBeanThird);
                        CheckableViewThird.setParent(CheckableViewSecond);
                        childsThird.add(CheckableViewThird);
                        CheckableViewThird.setNested(true);
                    }
                    CheckableViewSecond.setChildren(childsThird);
                }
                CheckableViewFirst.setChildren(childsSecond);
            }
            this.menus = items;
            return items;
        }
        // Returns the cached tree while menusDirty is false, so checked states on its items
        // persist between calls.
        return menus;
    }

    /**
     * Replaces the selected lists and marks the menus stale so the next createMenus builds
     * unchecked items; then restores select-all, refreshes the view and publishes the empty
     * selection through applySelected.
     */
    @Override
    public void reset() {
        menusDirty = true;
        selectedFirst = new ArrayList<>();
        selectedSecond = new ArrayList<>();
        selectedThird = new ArrayList<>();
        categoryView.selectAll(true);
        categoryView.invalidateData();
        applySelected();

    }

    @Override
    public void applySelected() {
        LogUtil.debug(TAG, "------apply selected------");
        if (selectListener == null) {
            return;
        }
        // With nothing selected the listener gets tab "0" and one CategoryInfo entry whose three
        // ids are all "0".
        if (selectedFirst.size() + selectedSecond.size() + selectedThird.size() == 0) {
            selectListener.onTabChange("0", "", "");
            selectListener.onSelect("{ \"CategoryInfo\": [{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\" }]}");
        } else {
            // Each emitted item adds one object plus a comma; second-level items are skipped when
            // their parent is checked and third-level items when either ancestor is checked.
            // Example: third-level ids 3, 12, 40 give
            // {"FirstCategoryId":"3","SecondCategoryId":"12","ThirdCategoryId":"40" }.
            StringBuilder builder = new StringBuilder("{ \"CategoryInfo\": [");
            for (MenuItem item : selectedFirst) {
                FirstCategoryBean data = (FirstCategoryBean) item.getData();
                // onTabChange fires once per emitted entry, first level before second before
                // third.
                selectListener.onTabChange(data.getFirstLevelId(), "", "");
                builder.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", data.getFirstLevelId(), "0", "0"));
                builder.append(",");
            }
            for (MenuItem item : selectedSecond) {
                CheckableView parentItem = (CheckableView) item.getParent();
                if (parentItem != null && !parentItem.getChecked()) {
                    FirstCategoryBean parentData = (FirstCategoryBean) parentItem.getData();
                    SecondCategoryBean data1 = (SecondCategoryBean) item.getData();
                    selectListener.onTabChange(parentData.getFirstLevelId(), data1.getSecondLevelName(), "");
                    builder.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", parentData.getFirstLevelId(), data1.getSecondLevelId(), "0"));
                    builder.append(",");
                }
            }
            for (MenuItem item : selectedThird) {
                CheckableView secondItem = (CheckableView) item.getParent();
                CheckableView firstItem = (CheckableView) secondItem.getParent();
                if (firstItem == null || firstItem.getChecked()) {
                    continue;
                }
                if (secondItem != null && !secondItem.getChecked()) {
                    FirstCategoryBean firstData = (FirstCategoryBean) firstItem.getData();
                    SecondCategoryBean secondData = (SecondCategoryBean) secondItem.getData();
                    ThirdCategoryBean data1 = (ThirdCategoryBean) item.getData();
                    selectListener.onTabChange(firstData.getFirstLevelId(), secondData.getSecondLevelName(), data1.getThirdLevelName());
                    builder.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }", firstData.getFirstLevelId(), secondData.getSecondLevelId(), data1.getThirdLevelId()));
                    builder.append(",");
                }
            }
            // Drops the comma after the last entry before the array is closed.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]}");
            LogUtil.debug(TAG, builder.toString());
            selectListener.onSelect(builder.toString());
        }
    }

    @Override
    public void setCategoryView(CategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Turns on select-all and unchecks the first entry of the highest non-empty level with its
     * descendants, the same step switchState takes before checking an item; applySelected is not
     * called, so the listener hears of it only when that runs.
     */
    @Override
    public void selectAll() {
        categoryView.selectAll(true);
        if (selectedFirst.size() > 0) {
            CheckableView tmp = ((CheckableView) selectedFirst.get(0));
            setChildrenChecked(tmp, false);
            tmp.setChecked(false);
            selectedFirst.remove(tmp);
        } else if (selectedSecond.size() > 0) {
            CheckableView tmp = ((CheckableView) selectedSecond.get(0));
            setChildrenChecked(tmp, false);
            tmp.setChecked(false);
            selectedSecond.remove(tmp);
        } else if (selectedThird.size() > 0) {
            CheckableView tmp = ((CheckableView) selectedThird.get(0));
            setChildrenChecked(tmp, false);
            tmp.setChecked(false);
            selectedThird.remove(tmp);
        }
        categoryView.invalidateData();
    }

}
