/*
 * Declares the view and presenter roles for a found page that loads custom page data and a
 * location-based store list. Store-list results come back through getStoreListByLocationSuccess
 * with the list and total, or through the error callbacks.
 */
package app.zalletix.a15860.presenter.found;

import android.app.Activity;

import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.presenter.logistics.base.BasePresenter;
import app.zalletix.a15860.presenter.logistics.base.BaseView;
import app.zalletix.client.view.homepage.customadapter.presenter.CustomDataPresenter;

import java.util.List;

public class TempFoundContract {
    public  interface View extends BaseView<Presenter>{
        Activity getAct();

        void getStoreListByLocationSuccess(List<SubbranchInfoBean> subbranches, int total);

        void getStoreListByLocationError();

        void getCustomFoundDataError();
    }

    public interface Presenter extends BasePresenter {
        /**
         * The CustomDataPresenter is passed in with the request alongside the location, paging and
         * customer values.
         */
        void getCustomFoundData(int customerType, double mLatitude, double mLongitude, int declare, int pageNumber,String customerId,String storeId ,CustomDataPresenter data);
        void getStoreListByLocation(double mLatitude, double mLongitude, String keyWord, int storeNum, int pageNum);
        /**
         * Exposes a total count to the view alongside the total passed to
         * getStoreListByLocationSuccess.
         */
        int getTotal();

        void onDestroy();
    }

}
