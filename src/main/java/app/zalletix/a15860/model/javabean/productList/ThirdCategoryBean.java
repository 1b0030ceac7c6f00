/*
 * Names one third-level product category by id and name, both read-only strings.
 */
package app.zalletix.a15860.model.javabean.productList;

import java.io.Serializable;

/**
 * 三级商品分类
 */
public class ThirdCategoryBean implements Serializable {
    private String thirdLevelId;
    private String thirdLevelName;

    public String getThirdLevelId() {
        return thirdLevelId;
    }

    public String getThirdLevelName() {
        return thirdLevelName;
    }
}
