/*
 * View callbacks for the product detail screen, fed by ProductPresenter with parsed detail,
 * coupon, live and evaluation results or the raw response on error.
 */
package app.zalletix.a15860.presenter.productDetail;

import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.client.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * @description:商品详情
 */

public interface ProductDetailContract {
    void error(ApiResponse response);

    void getProductDetailBean(ProDetailBean bean);

    /**
     * ProductPresenter passes null for both lists when the coupon request fails.
     */
    void itemCouponList(List<CashCouponBean> available, List<CashCouponBean> inAvailable);

    void itemLiveInfo(List<LiveInfoBean> liveInfoBean);

    void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfoBeans);
}
