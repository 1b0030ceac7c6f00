/*
 * Contract for a promotion goods list. The presenter asks for one page of items by customer, label
 * and item ids, the model returns them as an Observable, and the view receives the
 * PromotionpListGoodsBean.
 */
package app.zalletix.a15860.presenter.homepage;

import app.zalletix.client.model.javabean.homepage.PromotionpListGoodsBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface PromotionContract {

	interface View {

		BaseActivity getAppContext();

		void toast(String msg);

		void setListData(PromotionpListGoodsBean data);

	}

	interface Presenter {

		void getPromotionItemList(String customerId, int pageIndex, int pageSize, String customerLabelId,
			String itemIds);

	}

	interface Model {

		/**
		 * Unlike the presenter method, this takes a storeId instead of a customerId and puts
		 * customerLabelId first.
		 */
		Observable<PromotionpListGoodsBean> getPromotionItemList(BaseActivity context, String customerLabelId, int pageIndex,
			int pageSize, String storeId, String itemIds);

	}
}
