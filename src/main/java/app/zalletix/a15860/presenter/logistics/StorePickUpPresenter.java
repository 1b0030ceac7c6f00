/*
 * Bridges the self-pickup view and SelfPickUpWork. A list request shows the loading state and
 * hands the query to the work object, with this presenter as the callback. Each callback hides
 * loading before passing the outcome on to the view.
 */
package app.zalletix.a15860.presenter.logistics;

import android.app.Activity;

import app.zalletix.a15860.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15860.model.modelWork.logistics.SelfPickUpWork;

import java.util.List;

public class StorePickUpPresenter implements SelfPickUpWork.OnStorePickListCallBack,SelfPickUpContract.Presenter {

    private SelfPickUpContract.View view ;
    private Activity activity ;
    private SelfPickUpWork work ;

    public StorePickUpPresenter(SelfPickUpContract.View view,Activity content,SelfPickUpWork work){
        this.view = view ;
        this.activity = content ;
        this.work = work ;
    }


    @Override
    public void start() {

    }

    /**
     * Passes the six values on to the work object in the order received, together with the
     * activity and this presenter as callback; startLoading runs first so that the stopLoading in
     * either callback closes it.
     */
    @Override
    public void getStorePickList(int pageCount, String key, double lon, double lat, int cityId, int orderId) {
        view.startLoading();
        work.getStorePickList(activity, pageCount, key, lon, lat, cityId, orderId, this);
    }

    @Override
    public void getStorePickListDataSuccess(List<StoreSelfPickUpBean> list, int totalNumber) {
        view.stopLoading();
        view.getStorePickListSuccess(list, totalNumber);
    }

    /**
     * On failure the server message is shown as a toast first, then the error type goes to the
     * view.
     */
    @Override
    public void getnStorePickListDataFail(String msg, int errorType) {
        view.stopLoading();
        view.showToast(msg);
        view.getStorePickListError(errorType);
    }

}
