/*
 * Requests the supplier category filter list, sending the session's customer id and the customerId
 * argument, both as strings.
 */
package app.zalletix.a15860.model.modelWork.productList.produceArea.category;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.LoadingListener;

/**
 * @comment 产品品类列表接口实现
 */

public class CategoryDetailModel implements CategoryBaseModel {

    public CategoryDetailModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void requestCategoryList(int storeId, int customerId, String parentCategoryId, LoadingListener loadingListener) {
        // storeId and parentCategoryId are ignored, and the first id comes from AppSession rather
        // than the arguments. Concatenating with an empty string turns each id into text.
        EasySupportApi.getInstance().getSupplierCategoryFilterList("" + AppSession.session.getCustomerId(), "" + customerId, loadingListener);
    }
}
