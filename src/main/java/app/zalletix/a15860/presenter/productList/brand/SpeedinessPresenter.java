/*
 * Loads one page of products for an area and hands either the parsed result or an error kind to a
 * view. loadSpeedinessList sends the request through the shared ProduceAreaModel instance. It
 * fills in the customer id and store id from AppSession and passes the caller's sort, filter and
 * paging strings unchanged. The response handler turns the result JSON into a SpeedinessBean for
 * the view's loadDataCommon, or maps the response code to a number for loadDataError.
 */
package app.zalletix.a15860.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15860.model.modelWork.productList.produceArea.ProduceAreaModel;
import app.zalletix.a15860.view.productList.IBaseView;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

public class SpeedinessPresenter {
    private Activity activity;
    private final ProduceAreaModel produceAreaModel;
    private IBaseView view;

    public SpeedinessPresenter(Activity activity, IBaseView view) {
        this.activity = activity;
        this.view = view;
        this.produceAreaModel = ProduceAreaModel.getInstance();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadSpeedinessList(String areaId, String orderColumn, String sortOrder, String filterItems, String pageIndex, String pageSize) {
        // Concatenating with "" turns the session values into strings. AppSession.session and its
        // guide bean must already be set, because both are dereferenced here before the request is
        // sent.
        this.produceAreaModel.requestProductList("" + AppSession.session.getCustomerId(), "" + AppSession.session.getGuideBean().getStoreId(), areaId, orderColumn, sortOrder, filterItems, pageIndex, pageSize, new ResponseHandler(this.activity, false, false) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onApiResponse(ApiResponse apiResponse) throws Exception {
                // The result text is parsed with JsonHelper, and the bean goes straight to the
                // view with no null check.
                SpeedinessBean bean = (SpeedinessBean) new JsonHelper().fromJson(apiResponse.getResult(), SpeedinessBean.class);
                SpeedinessPresenter.this.view.loadDataCommon(bean);
            }

            @Override
            public void onFailure(int errorCode) {
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // The base handling runs first. Then "001" gives error kind 1, "002" gives 2, and
                // any other code, null included, gives 0; the first argument is always null.
                if ("001".equals(response.getCode())) {
                    SpeedinessPresenter.this.view.loadDataError(null, 1);
                } else if ("002".equals(response.getCode())) {
                    SpeedinessPresenter.this.view.loadDataError(null, 2);
                } else {
                    SpeedinessPresenter.this.view.loadDataError(null, 0);
                }
            }
        });
    }
}
