/*
 * Drives a take-away goods list: loadTakeAwayList sends a TakeAwayConfigBean through TakeAwayWork
 * and gives the view the parsed goods plus the response total, while loadGoodsClasses fetches the
 * store categories through GoodsClassWork and gives the view one GoodsClassBean. Both report
 * through the TakeAwayListView passed to the constructor, and in both the failure callback is
 * empty, so the view hears nothing on failure.
 */
package app.zalletix.a15860.presenter.productList;

import android.support.annotation.NonNull;

import app.zalletix.a15860.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15860.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsClassWork;
import app.zalletix.a15860.model.modelWork.productList.TakeAwayWork;
import app.zalletix.client.view.product.productMenu.takeAwayProduce.TakeAwayListView;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseFragment;

import java.util.List;

/**
 * 外卖商品列表Presenter
 */
public class TakeAwayPresenter {

    private TakeAwayListView view;
    private TakeAwayWork takeAwayModel;
    private GoodsClassWork goodsModel;
    private BaseFragment fragment;

    /**
     * fragment.getActivity() is read here to create the goods model, so the fragment must already
     * be attached to an activity when the presenter is built; the fragment is also kept to own
     * each ResponseHandler.
     */
    public TakeAwayPresenter(BaseFragment fragment, @NonNull TakeAwayListView view) {
        this.takeAwayModel = new TakeAwayWork();
        this.goodsModel = GoodsClassWork.create(fragment.getActivity());
        this.view = view;
        this.fragment = fragment;
    }

    public void loadTakeAwayList(TakeAwayConfigBean config) {
        takeAwayModel.loadTakeAwayConfig(config, new ResponseHandler(fragment, false, false) {
            @Override
            public void onApiResponse(ApiResponse apiResponse) throws Exception {
                JsonHelper<TakeAwayGoodsBean> jsonHelper = new JsonHelper<>();
                // Goods come from the "itemList" field, while the total is read separately from
                // the response; for example a page of 20 items may arrive with a total of 135 for
                // paging.
                List<TakeAwayGoodsBean> goodsBeanList =
                        jsonHelper.parseList(apiResponse.getString("itemList"), TakeAwayGoodsBean.class);

                view.onTakeAwayListLoad(goodsBeanList, apiResponse.getTotal());
            }

            @Override
            public void onFailure(int errorType) {

            }
        });
    }

    public void loadGoodsClasses() {
        goodsModel.loadStoreCategories(new ResponseHandler(fragment) {

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                JsonHelper<GoodsClassBean> jsonUtils = new JsonHelper<>();
                // The whole result is parsed as a single GoodsClassBean rather than a list.
                GoodsClassBean goodsClassBean = jsonUtils.fromJson(response.getResult(),GoodsClassBean.class);

                view.onClassLoad(goodsClassBean);
            }


            @Override
            public void onFailure(int errorType) {

            }
        });
    }
}
