/*
 * Loads paged goods lists and brand lists for a product-list fragment through RxJava pipelines.
 * Each load method takes an Observable of raw JSON from GoodsClassWork, parses it into a bean list
 * on the io scheduler, switches to the main thread and binds to the hosting activity's lifecycle
 * before handing the list to the view. The getters read values held by goodsModel. detachView
 * clears the view reference, and the goods-list subscriber checks that reference before
 * delivering.
 */
package app.zalletix.a15860.presenter.productList;

import android.content.Context;
import android.util.Log;

import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsClassWork;
import app.zalletix.a15860.view.productList.IGoodsSecondFragmentView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.module.common.JsonHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements Mosby's MvpPresenter, but the view it talks to is the IGoodsSecondFragmentView passed
 * to the constructor; attachView ignores its argument.
 */
public class GoodsSecondPresenter<V extends MvpView> implements MvpPresenter<V> {

    private static final String TAG = "GoodsSecondPresenter";
    private Context context;
    private GoodsClassWork goodsModel;
    private IGoodsSecondFragmentView view;

    /**
     * context must be an RxAppCompatActivity, because every load method casts it to bind its
     * subscription to the activity lifecycle.
     */
    public GoodsSecondPresenter(Context context,IGoodsSecondFragmentView view) {
        this.view = view;
        this.context = context;
        this.goodsModel = GoodsClassWork.create(context);
    }



    @Override
    public void attachView(V v) {

    }

    /**
     * After this, goods-list results that arrive are dropped because showGoodsList checks the view
     * for null.
     */
    @Override
    public void detachView(boolean retainInstance) {
        this.view = null;
    }


    /**
     * Every filter argument goes straight to observeGoodsList; the emitted value is expected to be
     * a JSON string, turned into a GoodsBean list in the map step.
     */
    public void loadGoodsPage(int pageIndex, int pageSize, int itemCategoryId, int brandId, int priceSort, String keyWord, String propertyName, String sortType, int couponId){

        // subscribeOn(io) keeps the model call and the parsing off the main thread,
        // observeOn(mainThread) brings the list back for the view, and bindToLifecycle ends the
        // subscription at the activity's matching lifecycle event.
        goodsModel.observeGoodsList(
                pageIndex,
                pageSize,
                itemCategoryId,
                brandId,
                priceSort,
                keyWord,
                propertyName,
                sortType,
                couponId)
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
// The raw Func1 receives an Object; if the model emits anything other than a String the cast
// throws ClassCastException, which reaches the error action below.
return parseGoodsList((String)o );
                    }


                    public List<GoodsBean> parseGoodsList(String json) {
                        JsonHelper<GoodsBean> jsonHelper = new JsonHelper<>();
                        List<GoodsBean> originList = jsonHelper.parseList(json, GoodsBean.class);

                        return originList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)context).<List<GoodsBean>>bindToLifecycle())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {

                        // The raw Action1 receives the mapped Object, so it is cast back to the
                        // list produced by parseGoodsList.
                        showGoodsList((List<GoodsBean>)o);

                    }

                    public void showGoodsList(List<GoodsBean> beanList){
                        // A null view means detachView has run; the list is then discarded.
                        if (view != null) {
                            view.loadThreeGoodsData(beanList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors, parse failures included, are only logged; the view is not
                        // notified.
                        Log.e(TAG, "goods list load failed", throwable);
                    }
                });
    }

    /**
     * Reads the total held by goodsModel, which is not the size of the list last delivered to the
     * view.
     */
    public int getGoodsCount(){
        return goodsModel.getTotal();
    }

    public String getSortField() {
        return goodsModel.getTitle();
    }

    /**
     * True only when the model's shopping-cart flag is exactly 1; any other value, such as 0 or 2,
     * gives false.
     */
    public boolean isEnabled() {

        return  1 == goodsModel.getShoppingCartFlag();
    } ;

    /**
     * Same pipeline as loadGoodsPage with no filter arguments; the parsed GoodsAllBrandBean list
     * goes to loadItemBrandList.
     */
    public void loadBrandList(){

        goodsModel.observeBrandList()
                  .map(new Func1() {
                      @Override
                      public Object call(Object o) {
                          return parseBrandList((String)o);
                      }


                      public List<GoodsAllBrandBean> parseBrandList(String json) {
                          JsonHelper<GoodsAllBrandBean> jsonUtils = new JsonHelper<>();
                          List<GoodsAllBrandBean> list = jsonUtils.parseList(json, GoodsAllBrandBean.class);

                          return list;
                      }
                  })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(((RxAppCompatActivity)context).<List<GoodsAllBrandBean>>bindToLifecycle())
                  .subscribe(new Action1() {
                      @Override
                      public void call(Object o) {
                          showBrandList((List<GoodsAllBrandBean>) o);
                      }

                      // Calls the view directly, so the view must still be set when the result
                      // arrives.
                      public void showBrandList(List<GoodsAllBrandBean> beanList){
                          view.loadItemBrandList(beanList);
                      }
                  }, new Action1<Throwable>() {
                      @Override
                      public void call(Throwable throwable) {
                          Log.e(TAG, "brand list load failed", throwable);
                      }
                  });
    }

    /**
     * Narrows the brands by the type and id passed to observeBrands, then parses and delivers them
     * exactly as loadBrandList does.
     */
    public void loadBrandListBy(String type, String id){
        goodsModel.observeBrands(type, id)
                  .map(new Func1() {
                      @Override
                      public Object call(Object o) {
return parseBrandList((String)o);
                      }


                      public List<GoodsAllBrandBean> parseBrandList(String json) {
                          JsonHelper<GoodsAllBrandBean> jsonUtils = new JsonHelper<>();
                          List<GoodsAllBrandBean> list = jsonUtils.parseList(json,GoodsAllBrandBean.class);

                          return list;
                      }
                  })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(((RxAppCompatActivity)context).<List<GoodsAllBrandBean>>bindToLifecycle())
                  .subscribe(new Action1() {
                      @Override
                      public void call(Object o) {
                          showBrandList((List<GoodsAllBrandBean>) o);
                      }

                      public void showBrandList(List<GoodsAllBrandBean> beanList){
                          view.loadItemBrandList(beanList);
                      }
                  }, new Action1<Throwable>() {
                      @Override
                      public void call(Throwable throwable) {
                          Log.e(TAG, "filtered brand list load failed", throwable);
                      }
                  });
    }


}
