/*
 * Adapts an InfoBean to the home list's StoreNewsWithTitleHolder. createView inflates the layout
 * once and creates the holder with it, so it must run before setData or bindInfo, which use that
 * holder. setData casts its argument to InfoBean. setParams and destoryView do nothing.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.customizedView.InfoBean;
import app.zalletix.client.view.homepage.customadapter.adapter.viewholder.StoreNewsWithTitleHolder;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import java.util.Map;

/**
 * 资讯列表（标准版）：有大图不带商品，与首页列表的资讯模块同一布局和同一 holder。
 */
public class InfoWithTitleView implements ICustomPageView {
    private final Context context;
    private View rootView;
    private StoreNewsWithTitleHolder holder;

    public InfoWithTitleView(Context context) {
        this.context = context;
    }

    @Override
    public View createView() {
        // Later calls return the same root view and keep the same holder.
        if (rootView == null) {
            // Inflated with no parent, so the root gets no layout params from a parent.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_custom_page_info_new, null);
            holder = new StoreNewsWithTitleHolder(rootView);
        }
        return rootView;
    }

    @Override
    public void setData(Object data) {
        // Anything other than an InfoBean fails the cast with a ClassCastException.
        bindInfo((InfoBean) data);
    }

    public void bindInfo(InfoBean info) {
        BaseDataBean<InfoBean> dataBean = new BaseDataBean<>();
        dataBean.setModularType(info.getModularType());
        dataBean.setModularStyle(info.getModularStyle());
        dataBean.setData(info);
        // Binds the wrapped bean with a fixed 0 as the holder's second argument.
        holder.bindData(dataBean, 0);
    }

    @Override
    public void setParams(Map params) {

    }

    @Override
    public void destoryView() {
    }
}
