/*
 * A RecyclerView row holder that shows a grid of quick-entry icons on the home page. The
 * constructor binds an inner RecyclerView, attaches the nested Adapter with a four-column vertical
 * grid and registers a click listener. setData then chooses the span count and icon list either
 * from QuickIconBean defaults or from the HomeHeadBean, and stores that bean. The adapter reads
 * the stored bean for every row and click, so setData has to run before items are drawn or
 * clicked. A click turns the icon into a BaseModel for PageNavigator.handleHomeModelLink.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.HomeHeadBean;
import app.zalletix.client.model.javabean.homepage.QuickIconBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

public class QuickItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.recy)
    RecyclerView recy;
    private GridLayoutManager layoutManager;
    private Adapter mAdapter;
    private Context mContext;
    /**
     * Set by setData and read by convert and the click handler, so it is null until the first
     * setData call.
     */
    private HomeHeadBean homeHeadBean;
    private int isSign;
    private BaseDataBean<HomeHeadBean> beanBaseDataBean;
    private String distance;

    public QuickItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on each change.
        recy.setHasFixedSize(true);


        mAdapter = new Adapter(R.layout.item_quick_view);
        // Four columns match the default template; setData may change the count later.
        layoutManager = new GridLayoutManager(mContext, 4, OrientationHelper.VERTICAL, false);
        // Lets the grid measure itself to its rows when it sits inside another scrolling list.
        layoutManager.setAutoMeasureEnabled(true);
        recy.setLayoutManager(layoutManager);
        recy.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list most recently given to setNewData.
                QuickIconBean bean = (QuickIconBean) mAdapter.getData().get(position);

                int advertisementType = bean.getAdvertisementType();
                String linkId = bean.getLinkId();
                String title = bean.getTitle();
                // Type 14 sets the sign point to -1 on both the held bean and the wrapper's bean
                // and reruns setData, so convert redraws that icon in its signed form; navigation
                // below still runs for every type.
                if (advertisementType == 14) {
                    homeHeadBean.setSignPointNum("-1");
                    ((HomeHeadBean) beanBaseDataBean.getData()).setSignPointNum("-1");
                    isSign = -1;
                    //刷新
                    setData(beanBaseDataBean);
                }
                BaseModel model = new BaseModel();
                model.setType(advertisementType);
                model.setLinkId(linkId);
                model.setUrl(linkId);
                model.setTitle(title);
                model.setLinkValue(bean.getLinkValue());
                // Casts the item view's context, so the holder must live inside a BaseActivity or
                // this throws ClassCastException.
                PageNavigator.handleHomeModelLink((BaseActivity) mContext, model);
            }
        });
    }


    public void setData(BaseDataBean<HomeHeadBean> data) {
        this.homeHeadBean = data.getData();
        this.beanBaseDataBean = data;

        // equals is called on the modular style itself, so a null style throws
        // NullPointerException here.
        if (data.getModularStyle().equals("0")) {
            //默认模板
            layoutManager.setSpanCount(4);
            mAdapter.setNewData(QuickIconBean.getDefaultQuickDatas());
        } else {
            // The bean decides icons per row, for example 5 gives five columns; GridLayoutManager
            // rejects a count below 1 with IllegalArgumentException.
            layoutManager.setSpanCount(data.getData().getEachLineIcon());
            mAdapter.setNewData(data.getData().getIconList());
        }
    }

    /**
     * Non-static inner class so convert can read the holder's homeHeadBean.
     */
    class Adapter extends BaseQuickAdapter<QuickIconBean, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, QuickIconBean item) {

            String subUrl = item.getSubUrl();
            // A type 14 icon whose sign point is -1 uses its signed look: image from subUrl, else
            // url, else the sub default resource, and subTitle if not empty, else the title.
            if (item.getAdvertisementType() == 14 && homeHeadBean.getSignPointNum() == -1) {
                if (!StringUtils2.isEmpty(item.getSubUrl())) {
                    ImageLoader.getInstance().displayImage(subUrl, (ImageView) holder.getView(R.id.item_quick_logo_iv));
                } else if (!StringUtils2.isEmpty(item.getUrl())) {
                    ImageLoader.getInstance().displayImage(item.getUrl(), (ImageView) holder.getView(R.id.item_quick_logo_iv));
                } else {
                    holder.setImageResource(R.id.item_quick_logo_iv, item.getSubDefaultResID());
                }
                if (!StringUtils2.isEmpty(item.getSubTitle())) {
                    holder.setText(R.id.item_quick_tv, item.getSubTitle());
                } else {
                    holder.setText(R.id.item_quick_tv, item.getTitle());
                }

            } else {
                // Every other icon shows its url image, else its default resource, and always its
                // plain title.
                if (!StringUtils2.isEmpty(item.getUrl())) {
                    ImageLoader.getInstance().displayImage(item.getUrl(), (ImageView) holder.getView(R.id.item_quick_logo_iv));
                } else {
                    holder.setImageResource(R.id.item_quick_logo_iv, item.getDefaultResID());
                }
                holder.setText(R.id.item_quick_tv, item.getTitle());
            }


            // Only types 15 and 17 write a count into the message text, coupon count and dynamic
            // count respectively; other types leave it unset.
            if (item.getAdvertisementType() == 15) {
                holder.setText(R.id.item_quick_message_tv, String.valueOf(homeHeadBean.getCouponNum()));
            } else if (item.getAdvertisementType() == 17) {
                holder.setText(R.id.item_quick_message_tv, String.valueOf(homeHeadBean.getDynmaicNum()));
            }
        }
    }

}
