/*
 * Shows a left-sliding promotion block as a custom-page view by reusing the home list's holder on
 * a layout inflated here. The root view and the holder are created lazily on the first createView
 * call and then reused. Because of that, createView must run before setData or bindPromotion,
 * which need the holder. setParams and destoryView do nothing for this view.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.customizedView.PromotionpBean;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.PromotionWithLeftSlideHolder;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 活动专区（左滑）：与首页列表的活动专区同一布局和同一 holder；倒计时记在本视图自己的适配器里。
 */
public class PromotionWithLeftSlideView implements ICustomPageView {
    private final Context context;
    /**
     * Stays null until createView runs; holder is set at the same moment.
     */
    private View rootView;
    private PromotionWithLeftSlideHolder holder;

    public PromotionWithLeftSlideView(Context context) {
        this.context = context;
    }

    @Override
    public View createView() {
        // Inflates only once, so repeated calls return the same root view and keep the same holder
        // and its countdown adapter.
        if (rootView == null) {
            // Inflated with a null parent, so the caller adds the returned view to its container.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
            holder = new PromotionWithLeftSlideHolder(context, rootView, new BaseRecyclerAdapter(new ArrayList<BaseDataBean>(), context));
        }
        return rootView;
    }

    @Override
    public void setData(Object data) {
        bindPromotion((PromotionpBean) data);
    }

    /**
     * Wraps the promotion with its module type and style, the same shape the home list passes to
     * this holder.
     */
    public void bindPromotion(PromotionpBean promotion) {
        BaseDataBean<PromotionpBean> dataBean = new BaseDataBean<>();
        dataBean.setModularType(promotion.getModularType());
        dataBean.setModularStyle(promotion.getModularStyle());
        dataBean.setData(promotion);
        // Position is always 0, since this view shows a single item and is not inside a list.
        holder.bindData(dataBean, 0);
    }

    @Override
    public void setParams(Map params) {

    }

    @Override
    public void destoryView() {
    }
}
