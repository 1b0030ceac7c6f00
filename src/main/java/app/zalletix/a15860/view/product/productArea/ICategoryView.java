/*
 * Contract for a screen that receives the first-level category list and shows it as tabs.
 */
package app.zalletix.a15860.view.product.productArea;

import app.zalletix.a15860.model.javabean.productList.FirstCategoryBean;

import java.util.List;

/**
 * 显示一级分类页签的页面
 */
public interface ICategoryView {
    void setClassificationTab(List<FirstCategoryBean> firstLevelList);
}
