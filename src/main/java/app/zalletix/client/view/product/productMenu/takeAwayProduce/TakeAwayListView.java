/*
 * Callbacks a take-away goods screen implements to receive loaded category data and a goods list
 * with its record count.
 */
package app.zalletix.client.view.product.productMenu.takeAwayProduce;

import app.zalletix.a15860.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;

import java.util.List;

/**
 * 外卖商品view
 */
public interface TakeAwayListView {

    void onClassLoad(GoodsClassBean shopGoodsClassBean);

    /**
     * recordCount comes with the list as a separate value.
     */
    void onTakeAwayListLoad(List<TakeAwayGoodsBean> goodsBeanList, int recordCount);
}
