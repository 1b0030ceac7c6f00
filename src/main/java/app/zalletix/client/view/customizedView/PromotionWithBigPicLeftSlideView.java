/*
 * Shows a big-picture, left-sliding promotion block as a custom-page view by handing all building
 * and binding to one holder. The holder and its own recycler adapter are built once in the
 * constructor, so they live as long as this view. createView returns the holder's view. setData
 * wraps the promotion bean in a BaseDataBean and binds it. setParams forwards extra parameters to
 * the holder, and destoryView releases the holder's ButterKnife bindings.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.view.View;

import app.zalletix.client.model.javabean.customizedView.PromotionpBean;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.PromotionWithBigPicLeftSlideHolder;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Map;

/**
 * 活动专区（大图左滑）：视图由 PromotionWithBigPicLeftSlideHolder 建立和绑定；倒计时记在本视图自己的适配器里。
 */
public class PromotionWithBigPicLeftSlideView implements ICustomPageView {
    /**
     * Created together with this view and never replaced, so every call below works on the same
     * holder and adapter.
     */
    private final PromotionWithBigPicLeftSlideHolder holder;

    public PromotionWithBigPicLeftSlideView(Context context) {
        // The adapter starts over an empty list; it belongs to this view only and is not shared
        // with the home list.
        holder = new PromotionWithBigPicLeftSlideHolder(context, new BaseRecyclerAdapter(new ArrayList<BaseDataBean>(), context));
    }

    @Override
    public View createView() {
        return holder.createView();
    }

    @Override
    public void setData(Object data) {
        // Any object other than a PromotionpBean fails here with a ClassCastException.
        bindPromotion((PromotionpBean) data);
    }

    /**
     * Copies the module type and style from the promotion into the wrapper, because the holder
     * reads them from the wrapper, not from the bean.
     */
    public void bindPromotion(PromotionpBean promotion) {
        BaseDataBean<PromotionpBean> dataBean = new BaseDataBean<>();
        dataBean.setModularType(promotion.getModularType());
        dataBean.setModularStyle(promotion.getModularStyle());
        dataBean.setData(promotion);
        holder.bindData(dataBean);
    }

    @Override
    public void setParams(Map params) {
        holder.bindExtras(params);
    }

    @Override
    public void destoryView() {
        // Clears the view bindings ButterKnife made on the holder; the holder must not be used
        // after this.
        ButterKnife.unbind(holder);
    }
}
