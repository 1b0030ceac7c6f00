/*
 * Connects a found-page view to the FoundModelWork model. Each request method forwards its
 * arguments and the view's activity to the model, and routes the asynchronous callbacks back.
 * Custom-module results go as raw JSON to the caller's CustomDataPresenter for parsing, and the
 * reported total is kept for getTotal. Store-list results go straight to the view.
 */
package app.zalletix.a15860.presenter.found;

import android.support.annotation.NonNull;

import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.model.modelWork.found.FoundModelWork;
import app.zalletix.client.view.homepage.customadapter.presenter.CustomDataPresenter;

import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class FoundPresenter2 implements TempFoundContract.Presenter {

    private TempFoundContract.View view;

    /**
     * Total reported by the latest successful custom-list load; it stays 0 until one succeeds, so
     * getTotal returns 0 before that.
     */
    private int total;

    private FoundModelWork model;

    public FoundPresenter2(@NonNull TempFoundContract.View view) {
        view.setPresenter(this);
        this.view = view;
        if(model == null) {
            model = FoundModelWork.getInstance(view.getAct());
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void getCustomFoundData(int cityId, double latitude, double longitude, int pageIndex, int pageSize, String moduleId, String number, final CustomDataPresenter dataPresenter) {
        // The view's activity is cast to BaseActivity, so the view must return one or a
        // ClassCastException is thrown here.
        model.loadCustomFoundList(cityId, latitude, longitude, pageIndex, pageSize, moduleId, number, (BaseActivity) view.getAct(), new FoundModelWork.GetCustomFoundListCallBack() {
            @Override
            public void getCustomFoundListSuccess(String json, int total) {
                // The total is stored before parsing, so getTotal already returns the new value
                // while parseModules runs.
                setTotal(total);
                //dataPresenter相当于一个解析类
                dataPresenter.parseModules(json, "1");
            }

            @Override
            public void getCustomFoundListError(String message) {
                view.getCustomFoundDataError();
            }
        });
    }

    @Override
    public void getStoreListByLocation(double latitude, double longitude, String number, int pageNo, int pageSize) {
        // The model takes pageNo before number, unlike this method's own parameter order.
        model.loadStoreListByLocation(latitude, longitude, pageNo, number, pageSize, (BaseActivity) view.getAct(), new FoundModelWork.GetStoreListByLocationCallBack() {
            @Override
            public void getStoreListByLocationSuccess(List<SubbranchInfoBean> subbranchInfoList, int total) {
                view.getStoreListByLocationSuccess(subbranchInfoList, total);
            }

            @Override
            public void getStoreListByLocationError(String message) {
                view.getStoreListByLocationError();
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
