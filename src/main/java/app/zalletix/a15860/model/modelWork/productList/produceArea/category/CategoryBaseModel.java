/*
 * Declares the one category-list request that each category model implements, with results
 * reported through a LoadingListener.
 */
package app.zalletix.a15860.model.modelWork.productList.produceArea.category;

import com.sylarix.module.common.LoadingListener;

/**
 * @comment 产品品类列表接口抽象层
 */

public interface CategoryBaseModel {
    void requestCategoryList(int storeId, int customerId, String parentCategoryId, LoadingListener handler);
}
