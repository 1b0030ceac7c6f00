/*
 * Holds one first-level category entry: its id, name and total as strings, its child second-level
 * entries, and a checked flag. The child list lives in one field that three getter/setter pairs
 * share. Writing it through setSecondLevelList, setBrandList or setChildren therefore replaces it
 * for every reader. toggle and setChecked change only the flag, while getChildrenCount and
 * getChildItem read straight from the shared list.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.dodola.rocoo.Hack;

import java.util.List;

/**
 * 分类的列表中，一级类目名称
 */
public class FirstCategoryBean {

    private String total;
    private String firstLevelName;
    private String firstLevelId;
    private List<SecondCategoryBean> secondLevelList;

    /**
     * Starts false; toggle flips it, so two calls in a row bring it back to where it was.
     */
    private boolean isChecked;

    public FirstCategoryBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFirstLevelName() {
        return firstLevelName;
    }

    public void setFirstLevelName(String firstLevelName) {
        this.firstLevelName = firstLevelName;
    }

    public String getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(String firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public List<SecondCategoryBean> getSecondLevelList() {
        return secondLevelList;
    }

    public void setSecondLevelList(List<SecondCategoryBean> secondLevelList) {
        this.secondLevelList = secondLevelList;
    }

    /**
     * Reads the same field as getSecondLevelList and getChildren and returns that very list
     * object, so changes made through the result are seen by all three getters.
     */
    public List<SecondCategoryBean> getBrandList() {
        return secondLevelList;
    }

    public void setBrandList(List<SecondCategoryBean> brandList) {
        this.secondLevelList = brandList;
    }

    public List<SecondCategoryBean> getChildren() {
        return secondLevelList;
    }

    public void setChildren(List<SecondCategoryBean> children) {
        this.secondLevelList = children;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void toggle() {
        isChecked = !isChecked;
    }


    /**
     * Calls size() with no null check, so it throws NullPointerException until a child list has
     * been set through one of the three setters.
     */
    public int getChildrenCount() {
        return secondLevelList.size();
    }

    /**
     * Indexes the shared list directly. A position outside 0 to size minus 1 throws, and a null
     * list throws NullPointerException.
     */
    public SecondCategoryBean getChildItem(int position) {
        return secondLevelList.get(position);
    }


    @Override
    public String toString() {
        return "GoodsGroupBean{" +
                "total='" + total + '\'' +
                ", firstLevelName='" + firstLevelName + '\'' +
                ", firstLevelId='" + firstLevelId + '\'' +
                ", secondLevelList=" + secondLevelList +
                ", isChecked=" + isChecked +
                '}';
    }
}
