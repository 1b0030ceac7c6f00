/*
 * Adds category and brand data callbacks, each with a page number.
 */
package app.zalletix.a15860.view.productList;

public interface IGoodsView<B,T> extends IBaseView {

    /**
     * 加载数据的具体实现由具体的View来实现。
     * @param data
     */
    void loadCategoryData(B data,int page);

    void loadBrandData(T brand,int page);
}
