/*
 * Data layer for the goods category page. Two methods forward category requests to the API with
 * the caller's handler. Three return RxJava 1 Observables that start a request on each
 * subscription and emit one JSON string from the reply. The goods-list reply also fills total,
 * title and the cart flag, which the getters read back, so these hold values only after that
 * Observable has emitted, and each later reply overwrites them. The stored context must be a
 * BaseActivity, because every handler is built by casting it.
 */
package app.zalletix.a15860.model.modelWork.productList;

import android.content.Context;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

/**
 * 新商品分类
 */
public class GoodsClassWork {

    private static final String TAG = "GoodsClassModelWork";
    private Context context;
    /**
     * Raw isShowShoppingCart text from the last goods-list reply, null until a reply arrives.
     */
    private String showShoppingCart;
    private int total;
    private String title;


    private GoodsClassWork(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance, so pages that create their own do not share total, title or
     * cart flag.
     */
    public static GoodsClassWork create(Context context) {
        return new GoodsClassWork(context);
    }

    /**
     * 获取分类数据
     */
    public void loadStoreCategories(ResponseHandler handler) {
        String customerId = AppSession.session.getCustomerId() + "";
        // The guide's store id is sent as the guider argument, along with a fixed "0".
        String guiderId = AppSession.session.getGuideBean().getStoreId();
        EasySupportApi.getInstance().getItemCategoryList(customerId,guiderId,"0",handler);
    }

    /**
     * @param categoryId （一级分类ID）
     * @param itemId     （二级分类ID）
     */
    public void loadCategoryGoods(int categoryId, int itemId, ResponseHandler handler) {
        String customerId = AppSession.session.getCustomerId() + "";
        EasySupportApi.getInstance().getBrandClassList(customerId,categoryId + "", itemId + "",handler);
    }

    /**
     * 更新商品数据
     */
    public Observable<String> observeGoodsList(final int type, final int currentPage, int shopCartNum, int searchType, int sortType, final String keyword, final String brandIds, String styleKey, final int tag) {

        // The handler is built inside call, so each subscriber triggers its own request with its
        // own handler.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ResponseHandler responseHandler = new ResponseHandler((BaseActivity) context, false, false) {
                    @Override
                    public void onApiResponse(ApiResponse ar) throws Exception {
                        // These fields are set before onNext, so a subscriber reading getTotal or
                        // getTitle inside onNext sees this reply's values.
                        total = ar.getInt("total");
                        title = ar.getString("title");
                        showShoppingCart = ar.getString("isShowShoppingCart");
                        // Type 0 emits the localItems text; any other type emits itemList.
                        if (type == 0) {
                            subscriber.onNext(ar.getString("localItems"));
                        } else {
                            subscriber.onNext(ar.getString("itemList"));
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                };

                // For type 0 the search sends the guide's numeric guider id, an empty string
                // argument and a fixed page size of 20, together with the caller's paging, sort
                // and filter values.
                if (type == 0) {
                    String customerId = AppSession.session.getCustomerId() + "";

                    int guiderId = AppSession.session.getGuideBean().getGuiderId();
                    EasySupportApi.getInstance().getNewSearchProductListWithBrand(customerId, guiderId, "", currentPage, 20, searchType, sortType, keyword, brandIds, tag, responseHandler);
                }
            }
        });
    }

    /**
     * 货品分类筛选品牌列表
     */
    public Observable<String> observeBrandList() {
        // Makes one request per subscription for all brands, with a fixed "0" argument, then emits
        // the brandList text and completes.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ResponseHandler handler = new ResponseHandler((BaseActivity) context) {

                    @Override
                    public void onApiResponse(ApiResponse ar) throws Exception {
                        subscriber.onNext(ar.getString("brandList"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                };
                String customerId = AppSession.session.getCustomerId() + "";
                EasySupportApi.getInstance().getAllBrandList(customerId,"0",handler);
            }
        });
    }

    public Observable<String> observeBrands(final String cateId, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ResponseHandler handler = new ResponseHandler((BaseActivity) context) {
                    @Override
                    public void onApiResponse(ApiResponse ar) throws Exception {
                        subscriber.onNext(ar.getString("brandList"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                };
                // The session customer id is passed first, as a number, followed by the cateId and
                // customerId parameters unchanged.
                EasySupportApi.getInstance().getItemBrandFilterList(AppSession.session.getCustomerId(), cateId, customerId, handler);
            }
        });

    }


    /**
     * 从服务器获取的商品总数
     */
    public int getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 获取新商品分类页面加购物车标记
     */
    public int getShoppingCartFlag() {
        // Converts the stored text to an int, with 0 given as the default, so "1" gives 1.
        return NumberUtils.toIntOrDefault(0, showShoppingCart);
    }


}
