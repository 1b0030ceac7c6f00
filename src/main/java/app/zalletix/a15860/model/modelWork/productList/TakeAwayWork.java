/*
 * Forwards two take-away item list queries to the API unchanged, one built from a config bean and
 * one from a keyword search bean, with the reply going to the caller's handler.
 */
package app.zalletix.a15860.model.modelWork.productList;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwaySearchConfigBean;

import com.sylarix.module.common.ResponseHandler;

/**
 * 外卖服务
 */

public class TakeAwayWork {


    public void loadTakeAwayConfig(final TakeAwayConfigBean queryBean, ResponseHandler handler) {
        EasySupportApi.getInstance().getTakeAwayFormItemList(queryBean,handler);
    }

    public void loadTakeAwaySearchConfig(TakeAwaySearchConfigBean searchConfigBean, ResponseHandler handler) {
        EasySupportApi.getInstance().getTakeAwayFormItemListByKeyWord(searchConfigBean,handler);
    }

}
