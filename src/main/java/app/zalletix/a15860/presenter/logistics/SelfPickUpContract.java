/*
 * Declares the store self-pickup screen's contract: the presenter loads one page of pickup stores
 * from a search key, a coordinate pair and paging values, and the view receives either the list
 * with a total count or an error type.
 */
package app.zalletix.a15860.presenter.logistics;

import app.zalletix.a15860.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15860.presenter.logistics.base.BasePresenter;
import app.zalletix.a15860.presenter.logistics.base.BaseView;

import java.util.List;

/**
 * 门店自提
 */
public interface SelfPickUpContract {
    interface Presenter extends BasePresenter {
        void getStorePickList(int type, String key, double latitude, double longitude, int pageIndex, int pageSize);
    }

    interface View extends BaseView<Presenter> {
        void getStorePickListSuccess(List<StoreSelfPickUpBean> list, int totalNumber);
        void getStorePickListError(int errorType);
    }
}
