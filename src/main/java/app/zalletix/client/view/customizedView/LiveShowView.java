package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.liveShow.LiveShowBean;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.LiveShowListViewHolder;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import java.util.Map;

/**
 * 直播秀场模块：与首页列表的直播秀场同一布局和同一 holder。
 */
public class LiveShowView implements ICustomPageView {
    private final Context context;
    private View rootView;
    private LiveShowListViewHolder holder;

    public LiveShowView(Context context) {
        this.context = context;
    }

    @Override
    public View createView() {
        // The view and holder are built once, and later calls return the same root. setData needs
        // createView to have run first, or holder is null.
        if (rootView == null) {
            // Inflated with a null parent, so the root element's layout_ attributes are not
            // applied.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_custom_page_live_show, null);
            holder = new LiveShowListViewHolder(rootView);
        }
        return rootView;
    }

    @Override
    public void setData(Object data) {
        // An argument that is not a LiveShowBean throws ClassCastException.
        bindLiveShow((LiveShowBean) data);
    }

    public void bindLiveShow(LiveShowBean liveShow) {
        BaseDataBean<LiveShowBean> dataBean = new BaseDataBean<>();
        dataBean.setModularType(liveShow.getModularType());
        dataBean.setModularStyle(liveShow.getModularStyle());
        dataBean.setData(liveShow);
        holder.bindData(dataBean);
    }

    /**
     * This module uses no parameters.
     */
    @Override
    public void setParams(Map params) {

    }

    @Override
    public void destoryView() {
    }
}
