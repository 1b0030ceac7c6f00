/*
 * Receives the ProSkuInfoBean that ProSkuPresenter.loadSkuInfo parses from the SKU response.
 */
package app.zalletix.a15860.presenter.productDetail;

import app.zalletix.a15860.model.javabean.productDetail.ProSkuInfoBean;

/**
 * @description:商品sku
 */

public interface ProSkuContract {
    void itemSkuInfo(ProSkuInfoBean bean);
}
