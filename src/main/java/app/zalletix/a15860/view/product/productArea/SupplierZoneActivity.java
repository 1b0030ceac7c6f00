/*
 * Goods grid for one supplier in one store; both ids come from intent extras, and an absent extra
 * falls back to 0.
 */
package app.zalletix.a15860.view.product.productArea;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.view.product.GoodsRcyAdapter;

import com.sylarix.module.common.ResponseHandler;

/**
 * 供应商专区：供应商（SUPPLIER_ID）在门店（CURRENT_STORE_ID）的商品
 */
public class SupplierZoneActivity extends GoodsGridActivity {

    @Override
    protected GoodsRcyAdapter createAdapter() {
        // Unlike the base default of store 0, the adapter gets the intent's store id and is
        // switched to supplier-zone mode.
        GoodsRcyAdapter goodsAdapter = new GoodsRcyAdapter(this, getIntent().getIntExtra("CURRENT_STORE_ID", 0));
        goodsAdapter.setSupplierZone(true);
        return goodsAdapter;
    }

    @Override
    protected String getPageTitle() {
        return "供应商专区";
    }

    @Override
    protected void requestPage(int pageIndex, ResponseHandler handler) {
        // Customer, store and supplier ids are sent as strings, with the base's page number and
        // PAGE_SIZE; the items come back under itemList.
        EasySupportApi.getInstance().getSupplierItemList(AppSession.session.getCustomerId() + "",
                getIntent().getIntExtra("CURRENT_STORE_ID", 0) + "", getIntent().getIntExtra("SUPPLIER_ID", 0) + "",
                pageIndex, PAGE_SIZE, 0, 0, "", handler);
    }

    @Override
    protected String getListKey() {
        return "itemList";
    }
}
