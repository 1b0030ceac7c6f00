/*
 * Represents one second-level category: a picture URL, a name, an id, a list of ThirdCategoryBean
 * children and a checked flag. FirstCategoryBean keeps these in its shared child list. toggle and
 * setChecked change only this entry's flag and leave its parent and its children alone.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.dodola.rocoo.Hack;

import java.util.List;

/**
 * 分类的列表中，二级类目名称
 */

public class SecondCategoryBean {

    private String picUrl;
    private String secondLevelName;
    private String secondLevelId;
    private List<ThirdCategoryBean> thirdLevelList;

    /**
     * Starts false and changes only through setChecked and toggle; two toggle calls in a row
     * restore the previous value.
     */
    private boolean isChecked;

    public SecondCategoryBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the stored reference, which is null until setThirdLevelList is called.
     */
    public List<ThirdCategoryBean> getThirdLevelList() {
        return thirdLevelList;
    }

    public void setThirdLevelList(List<ThirdCategoryBean> thirdLevelList) {
        this.thirdLevelList = thirdLevelList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }

    public void setSecondLevelName(String secondLevelName) {
        this.secondLevelName = secondLevelName;
    }

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public void setSecondLevelId(String secondLevelId) {
        this.secondLevelId = secondLevelId;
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

    @Override
    public String toString() {
        // Leaves out thirdLevelList, so nested third-level entries never appear in this text.
        return "GoodsChildBean{" +
                "picUrl='" + picUrl + '\'' +
                ", secondLevelName='" + secondLevelName + '\'' +
                ", secondLevelId='" + secondLevelId + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
