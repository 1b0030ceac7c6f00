package app.zalletix.a15860.presenter.productDetail;

import com.sylarix.module.common.ApiResponse;

/**
 * @description:sku弹窗示图契约接口
 */

public interface ProSkuDialogContract {

    /**
     * 外卖加车结果
     *
     * @param localItemId
     * @param itemNum
     * @param sku
     */
    void takeAwayCartResult(String localItemId, int itemNum, int sku);

    /**
     * 购物车加购成功
     *
     * @param shoppingCartNum
     */
    void addCartSuccess(int shoppingCartNum);

    /**
     * 购买结果
     * @param msg
     */
    void buyResult(String msg);

    /**
     * 合约错误
     *
     * @param i
     * @param response
     */
    void contractError(int i, ApiResponse response, String msg);
}
