/*
 * Shows a horizontally scrolling strip of banner ads. The outer holder binds its RecyclerView with
 * ButterKnife, gives it a horizontal layout manager and a private adapter, and bindData hands that
 * adapter the ad list together with the banner size. The adapter sizes each item, sets margins
 * from the item's position and the parent ad's spacing flag, and loads the image once the item is
 * laid out. It routes taps to openAd, which turns one ad bean into a BaseModel and passes it to
 * PageNavigator.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.view.customizedView.BannerFactory;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

/**
 * 横滑广告条展示中
 */
public class MoreAdRecycyleViewHolder {

    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private Context context;
    RecycleAdViewAdapter adapter;
    /**
     * Parent ad from the last bindData. The adapter reads its spacing flag on every item bind, so
     * bindData must run before any item is bound.
     */
    private BannarAd bannarAd;

    public MoreAdRecycyleViewHolder(View itemView) {
        // Binding must come first, because mRecyclerView stays null until ButterKnife sets it.
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);

        adapter = new RecycleAdViewAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 绑定数据
     */
    public void bindData(BaseDataBean<BannarAd> bannarAdBaseDataBean, int bannerWidth, int bannerHeight) {
        // The bean and its data must be non-null. The adapter keeps the same list reference that
        // is passed here.
        this.bannarAd = bannarAdBaseDataBean.getData();
        adapter.setData(bannarAdBaseDataBean.getData().getModularDateList(), bannerWidth, bannerHeight);
    }

    /**
     * Maps one ad to a BaseModel and opens its target. The context must be a BaseActivity, or the
     * cast before navigation throws ClassCastException.
     */
    public static void openAd(Context context, BannerAdBean bannerAdBean) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerAdBean.getContent());

        // A link id that contains "http" is stored as the URL. Any other value, an empty one
        // included, is stored as linkId, so "item123" becomes linkId.
        if (!StringUtils2.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
            baseModel.setUrl(bannerAdBean.getLinkId());
        } else {
            baseModel.setLinkId(bannerAdBean.getLinkId());
        }
        baseModel.setId(bannerAdBean.getAdvertisementId());

        baseModel.setPrice(bannerAdBean.getPrice());
        baseModel.setTitle(bannerAdBean.getTitle());

        baseModel.setType(bannerAdBean.getAdvertisementType());
        baseModel.setPicUrl(bannerAdBean.getBannerUrl());
        baseModel.setLinkValue(bannerAdBean.getLinkValue());
        PageNavigator.handleHomeModelLink((BaseActivity) context, baseModel);

    }


    /**
     * Holds no list until setData runs, and getItemCount reads list.size(), so setData must come
     * before RecyclerView asks for the item count.
     */
    private class RecycleAdViewAdapter extends RecyclerView.Adapter {

        private int bannerHeight;
        private int bannerWidth;
        private List<BannerAdBean> list;

        public void setData(List<BannerAdBean> adList, int bannerWidth, int bannerHeight) {
            this.list = adList;
            this.bannerWidth = bannerWidth;
            this.bannerHeight = bannerHeight;

            // Redraws every item, because each item's width and margins depend on the new sizes
            // and list.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //创建View
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            //创建ViewHolder
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final BannerRecycleViewHolder h = (BannerRecycleViewHolder) holder;
            // The extra right view shows only after the last item, and it is hidden again below
            // when the ad has no spacing.
            if (position == list.size() - 1){
                h.rightView.setVisibility(View.VISIBLE);
            } else {
                h.rightView.setVisibility(View.GONE);
            }
            // Height comes from BannerFactory.getScaledHeight with 750 as the width and
            // bannerHeight as the height. The item width below uses the same call, with the ad's
            // own width in place of bannerHeight.
            int realWidth = 750;
            int realHeight = bannerHeight;

            //1:高度计算
            int height = BannerFactory.getScaledHeight(context, realWidth, realHeight);
            ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, height);
            h.linearLayout.setLayoutParams(layoutParams1);
            //2:宽度计算
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) h.imageView.getLayoutParams();

            int oldWidth = layoutParams.width;

            // With spacing on, the first item gets 10dp on the left, middle items get 7dp, and the
            // last item gets 7dp on the left and 10dp on the right. A one-item list takes only the
            // first-item branch. With spacing off, the left margin is zero.
            if (bannarAd.getIsShowSpace()==1) {  //广告样式是否有间隙
                //3:排版边距计算
                if (position == 0){
                    layoutParams.leftMargin = DensityUtils.dip2px(context, 10);
                }else if(position == list.size() - 1) {
                    layoutParams.leftMargin = DensityUtils.dip2px(context, 7);
                    layoutParams.rightMargin = DensityUtils.dip2px(context, 10);
                }else{
                    layoutParams.leftMargin = DensityUtils.dip2px(context, 7);
                }
            } else {
                layoutParams.leftMargin = 0;
                h.rightView.setVisibility(View.GONE);//边框补偿
            }
            layoutParams.height = height;
            int scaledHeight = BannerFactory.getScaledHeight(context, realWidth, list.get(position).getAdvertisementWidth());
            layoutParams.width = scaledHeight;

            final BannerAdBean bannerAdBean = list.get(position);
            if (bannerAdBean != null) {
                // Loads the image after the new width is laid out, so the loader sees the final
                // size. The listener of the holder's previous bind is removed first.
                h.imageView.removeOnLayoutChangeListener(h.layoutListener);
                // Captures this bind's bean, so a layout change loads the image of the item the
                // holder now shows.
                h.layoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().displayImage(bannerAdBean.getBannerUrl(), R.drawable.list_loading_banner, h.imageView);
                    }
                };
                h.imageView.addOnLayoutChangeListener(h.layoutListener);

                // 宽度未变时不会触发重新布局，直接加载
                if(oldWidth == layoutParams.width) {
                    ImageLoader.getInstance().displayImage(bannerAdBean.getBannerUrl(), R.drawable.list_loading_banner, h.imageView);
                }
            }
            // Set on every bind, so a reused holder opens the ad of its current item.
            h.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAd(context, bannerAdBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Keeps the child views it found, plus the layout listener added by the last bind, so the
         * next bind can remove that listener.
         */
        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private View rightView;
            private LinearLayout linearLayout;
            private View.OnLayoutChangeListener layoutListener;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
                linearLayout = (LinearLayout) itemView.findViewById(R.id.item_banner_recycle_ll);

            }
        }


    }

}
