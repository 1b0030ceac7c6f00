/*
 * Requests the brand category filter list, sending the session customer id and the storeId
 * argument as strings.
 */
package app.zalletix.a15860.model.modelWork.productList.produceArea.category;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.LoadingListener;

/**
 * @comment 产品品类列表接口实现
 */

public class CustomerCategoryModel implements CategoryBaseModel {

    public CustomerCategoryModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void requestCategoryList(int storeId, int customerId, String parentCategoryId, LoadingListener loadingListener) {
        // customerId and parentCategoryId go unused; the customer id sent is the session's, not
        // the argument's.
        EasySupportApi.getInstance().getBrandCategoryFilterList("" + AppSession.session.getCustomerId(), "" + storeId, loadingListener);
    }
}
