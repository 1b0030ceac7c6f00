/*
 * Adds callbacks for a brand list and for a list of B items, where B must be an MvpView.
 */
package app.zalletix.a15860.view.productList;

import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IGoodsSecondFragmentView<B extends MvpView> extends IBaseView{

    void loadItemBrandList(List<GoodsAllBrandBean> goodsAllBrandBeanList);

    void loadThreeGoodsData(List<B> itemBeanList);

}
