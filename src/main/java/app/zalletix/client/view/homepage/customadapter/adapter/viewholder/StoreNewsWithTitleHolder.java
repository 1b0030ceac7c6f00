/*
 * Shows a module of picture-and-text entries as a header plus a vertical inner list. The
 * constructor binds the views and sets up a StoreAdapter. Each bindData fills the header, trims
 * the entries to at most five and hands them to the adapter, together with the page type, a
 * show-more flag and the module id. The adapter inflates one row per entry and picks each row's
 * type badge and subtitle by entry type. A row click opens a web page, and the show-more link on
 * the last row opens the full list screen. The adapter reads the outer info field, so bindData
 * must run before any row is created or clicked.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.customizedView.InfoBean;
import app.zalletix.client.model.javabean.customizedView.InfoItemBean;
import app.zalletix.client.view.homepage.ActivityNewsActivity;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 图文自定义View holder
 */

public class StoreNewsWithTitleHolder {

    private Context context;

    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;
    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;


    /**
     * Module data from the latest bindData; the inner adapter reads it for row clicks and for the
     * show-more target.
     */
    private InfoBean info;
    StoreAdapter adapter;
    /**
     * True when the module declares more than five entries, meaning only the first five are
     * listed.
     */
    private boolean showMore;

    public StoreNewsWithTitleHolder(View view) {


        context = view.getContext();
        // Fields must be bound before the list below is configured, otherwise mRecyclView is still
        // null.
        ButterKnife.bind(this, view);
        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclView.setHasFixedSize(true);

    }


    /**
     * The type value is not used here except to be passed to the adapter, which sends it as the
     * type extra of the show-more screen.
     */
    public void bindData(BaseDataBean<InfoBean> model, int type) {
        info = model.getData();


        //图标
        if (!StringUtils2.isEmpty(info.getModularIcon())) {
            // An empty icon URL skips loading, so a reused view keeps whatever image it already
            // shows.
            ImageLoader.getInstance().displayImage(info.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        }

        // The header's own more link is hidden on every bind; the show-more link inside the list
        // is used instead.
        moduleMoreTv.setVisibility(View.GONE);
        //标题
        if (!StringUtils2.isEmpty(info.getModularTitle())) {
            moduleTitleTv.setText(info.getModularTitle());
        }
        //整个头部
        if (StringUtils2.isEmpty(info.getModularIcon()) && StringUtils2.isEmpty(info.getModularTitle())) {
            // The header is hidden only when both icon and title are empty; either one alone keeps
            // it shown.
            moduleHeadRl.setVisibility(View.GONE);
        } else {
            moduleHeadRl.setVisibility(View.VISIBLE);
        }

        List<InfoItemBean> dataList = new ArrayList<>();
        //如果总数小于等于5.显示所有的item
        if (info.getItemTotal() <= 5) {
            // The choice uses the declared itemTotal, not the list size. With itemTotal 3, all
            // entries are copied and no show-more link appears.
            dataList.addAll(info.getModularDataList());
            showMore = false;
        } else {
            //大于5.显示0-4item
            showMore = true;
            // With itemTotal 8, entries 0 to 4 are copied and showMore is true, so the fifth row
            // gets the show-more link.
            for (int i = 0; i < 5; i++) {
                dataList.add(info.getModularDataList().get(i));
            }
        }
        // The adapter gets the rows, type, showMore and id of every module bound.
        adapter.setData(dataList, type, showMore, info.getModularId());
    }


    /**
     * Lists the entries handed over by bindData; each setData replaces the whole list.
     */
    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<InfoItemBean> data;
        private int pageType;
        private boolean showMore;
        private String id;

        /**
         * notifyDataSetChanged rebinds every visible row, so the new type and show-more flag take
         * effect on rows already on screen.
         */
        public void setData(List<InfoItemBean> data, int type, boolean showMore, String id) {
            this.data = data;
            this.id = id;
            pageType = type;
            this.showMore = showMore;
            notifyDataSetChanged();
        }

        public List<InfoItemBean> getData() {
            return data;
        }

        /**
         * Returns null when the list is null, when the position is past its end, or when the entry
         * itself is null.
         */
        public InfoItemBean getItem(int position) {
            if (data != null && data.size() > position) {
                if (data.get(position) != null) {
                    return data.get(position);
                }
            }

            return null;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_title_item, parent, false);
            return new MViewHolder(mView, new StoreNewsWithSmallPicHolder.IViewHolderClicks() {
                @Override
                public void onItemClick(int position) {
                    // The position comes from the row's tag and is looked up in the module's full
                    // data list held in info.
                    InfoItemBean infoBean = (InfoItemBean) info.getModularDataList().get(position);
                    PageNavigator.openWebUrl(App.getContext(), infoBean.getItemWikipediaId());
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InfoItemBean bean = data.get(position);
            MViewHolder viewHolder = (MViewHolder) holder;
            // The tag carries the position, so a later click on this row can report which entry it
            // shows.
            viewHolder.setTag(position);
            ImageView picIv = ((MViewHolder) holder).picIv;
            //图片
            if (!StringUtils2.isEmpty(bean.getPicUrl())) {
                ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.list_loading_goods2, picIv);
            }
            //标题
            if (!StringUtils2.isEmpty(bean.getTitle())) {
                ((MViewHolder) holder).titleTv.setText(bean.getTitle());
            }
            //活动状态
            if (!StringUtils2.isEmpty(bean.getActiveStatus()) && !StringUtils2.isEmpty(bean.getType()) && bean.getType().equals("guiderActivity")) {
                // Only activity entries with a status change the badge visibility. Status 1 shows
                // the badge, 0 and 2 hide it, and any other value leaves it as it was.
                if (bean.getActiveStatus().equals("0")) {
                    //未开始
                    ((MViewHolder) holder).activityStatusIv.setVisibility(View.GONE);
                } else if (bean.getActiveStatus().equals("1")) {
                    //进行中
                    ((MViewHolder) holder).activityStatusIv.setVisibility(View.VISIBLE);
                } else if (bean.getActiveStatus().equals("2")) {
                    //结束
                    ((MViewHolder) holder).activityStatusIv.setVisibility(View.GONE);
                }

            }
            //文章类型
            if (!StringUtils2.isEmpty(bean.getType())) {
                // Each of the three known type strings maps to its own badge drawable; any other
                // type keeps the previous image.
                if (bean.getType().equals("guiderActivity")) {
                    //活动
                    ((MViewHolder) holder).activityStatusIv.setImageResource(R.drawable.ic_activity);

                    // The subtitle uses only the part of each time before the first space, so a
                    // value such as 'A B' contributes 'A'.
                    if (!StringUtils2.isEmpty(bean.getStartTime()) && !StringUtils2.isEmpty(bean.getEndTime())) {

                        ((MViewHolder) holder).subtitleTv.setText("活动时间：" + bean.getStartTime().split(" ")[0] + " 至 " + bean.getEndTime().split(" ")[0]);
                        ((MViewHolder) holder).subtitleTv.setVisibility(View.VISIBLE);
                    }

                } else if (bean.getType().equals("guiderNew")) {
                    //专题
                    ((MViewHolder) holder).activityStatusIv.setImageResource(R.drawable.ic_special);

                    // For this type the subtitle is hidden, but only when a created value is
                    // present.
                    if (!StringUtils2.isEmpty(bean.getCreated())) {
                        ((MViewHolder) holder).subtitleTv.setVisibility(View.GONE);
                    }
                } else if (bean.getType().equals("guiderKnowledge")) {
                    //资讯
                    ((MViewHolder) holder).activityStatusIv.setImageResource(R.drawable.ic_info);
                    if (!StringUtils2.isEmpty(bean.getCreated())) {
                        ((MViewHolder) holder).subtitleTv.setVisibility(View.GONE);
                    }
                }
            }
            // Only the last row can carry the show-more link; every other row hides it.
            if (position == getItemCount() - 1) {
                if (showMore) {
                    ((MViewHolder) holder).tvShowmore.setVisibility(View.VISIBLE);
                    // throttleFirst passes the first click and drops any further click within the
                    // next 500 ms, so a quick double tap starts one screen.
                    RxView.clicks(((MViewHolder) holder).tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent intent = new Intent(App.getContext(), ActivityNewsActivity.class);
                            intent.putExtra("id", info.getModularId());
                            intent.putExtra("type", String.valueOf(pageType));
                            // Android only allows an activity to be started from the application
                            // context when FLAG_ACTIVITY_NEW_TASK is set.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.getContext().startActivity(intent);
                        }

                    });

                }

            } else {
                ((MViewHolder) holder).tvShowmore.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            // A null list, as before the first setData, counts as zero rows.
            return data != null ? data.size() : 0;
        }


        /**
         * Holds one row's views; its click handler forwards the tagged position to the callback
         * given at creation.
         */
        class MViewHolder extends RecyclerView.ViewHolder {
            StoreNewsWithSmallPicHolder.IViewHolderClicks click;
            @Bind(R.id.pic_iv)
            ImageView picIv;
            @Bind(R.id.activity_status_iv)
            ImageView activityStatusIv;
            @Bind(R.id.title_tv)
            TextView titleTv;
            @Bind(R.id.subtitle_tv)
            TextView subtitleTv;
            @Bind(R.id.line)
            View line;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;
            @Bind(R.id.click_layout)
            View clickLayout;

            MViewHolder(View itemView, StoreNewsWithSmallPicHolder.IViewHolderClicks click) {

                super(itemView);
                ButterKnife.bind(this, itemView);
                this.click = click;

            }

            public void setTag(int position) {
                clickLayout.setTag(position);
            }


            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                // The tag is set in onBindViewHolder, and RecyclerView binds a row before showing
                // it, so the tag is present by the time the row can be clicked.
                click.onItemClick((int) clickLayout.getTag());
            }
        }


        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    interface IViewHolderClicks {
        void onItemClick(int position);
    }

}
