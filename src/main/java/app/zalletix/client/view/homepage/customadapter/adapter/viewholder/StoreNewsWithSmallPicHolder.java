/*
 * Shows one homepage module of articles with small pictures: a header row with icon and title
 * above a nested vertical list. The constructor binds the views and attaches one StoreAdapter that
 * serves every later bind. bindModule takes a module, picks up to five of its items and pushes
 * them into the adapter with the module id, page type and a show-more flag. The adapter renders
 * each row and opens the item's web page when the row is tapped. Under the last row it can offer a
 * link that starts ActivityNewsActivity for the module.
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
 * Description:
 * 首页定制页 - 文章列表(小图)
 */
public class StoreNewsWithSmallPicHolder {
    /**
     * Module from the most recent bindModule call, replaced on every bind.
     */
    InfoBean moduleInfo;

    private Context context;

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;

    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;

    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;

    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;

    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;

    private StoreAdapter adapter;

    /**
     * True when the module reports more than five items; it is passed to the adapter as its
     * showMore flag.
     */
    private boolean hasMore;//是否有更多

    /**
     * ButterKnife.bind must run first, because the header views and mRecyclView stay null until it
     * fills them. The adapter created here is reused by every bindModule call.
     */
    public StoreNewsWithSmallPicHolder(View itemView) {
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclView.setHasFixedSize(true);
    }

    public void bindModule(BaseDataBean<InfoBean> bean, int pageType) {
        List<InfoItemBean> tempItemData = null;//实际数据源

        moduleInfo = bean.getData();

        // The header's "more" text is always hidden, so the full list can only be reached through
        // the link under the last row.
        mModuleMoreTv.setVisibility(View.GONE);

        if (!StringUtils2.isEmpty(moduleInfo.getModularIcon())) {
            ImageLoader.getInstance().displayImage(moduleInfo.getModularIcon(), R.drawable.list_loading_goods2, mModuleIconIv);
        }

        if (!StringUtils2.isEmpty(moduleInfo.getModularTitle())) {
            mModuleHeadRl.setVisibility(View.VISIBLE);
            mModuleTitleTv.setText(moduleInfo.getModularTitle());
        } else {
            // With no title the whole header row is hidden. A later bind that has a title shows
            // it again.
            mModuleHeadRl.setVisibility(View.GONE);
        }

        tempItemData = new ArrayList<>();
        // The row count depends on getItemTotal, not on the list size. With itemTotal 3 the whole
        // list is copied, whatever its length, and there is no show-more link. With itemTotal 8,
        // indices 0 to 4 are copied and hasMore is set, so the list must then hold at least five
        // entries.
        if (moduleInfo.getItemTotal() <= 5) {
            //不够五条数据 直接取全部
            for (int i = 0; i < moduleInfo.getModularDataList().size(); i++) {
                tempItemData.add(moduleInfo.getModularDataList().get(i));
            }
            hasMore = false;
        } else {
            hasMore = true;
            //只取前5条
            for (int i = 0; i < 5; i++) {
                tempItemData.add(moduleInfo.getModularDataList().get(i));
            }
        }

        // The adapter is refreshed on every bind with the new rows, id and pageType.
        adapter.setData(tempItemData, pageType, hasMore, moduleInfo.getModularId());
    }

    /**
     * Adapter for the nested article list; setData replaces all of its state in one call.
     */
    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<InfoItemBean> data;

        private String id;
        private int pageType;
        private boolean showMore;

        /**
         * The list is kept by reference, not copied, and notifyDataSetChanged makes every visible
         * row bind again.
         */
        public void setData(List<InfoItemBean> data, int pageType, boolean showMore, String id) {
            this.data = data;
            this.id = id;
            this.pageType = pageType;
            this.showMore = showMore;

            StoreAdapter.this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The click callback reads data at tap time, so a tap after a new setData opens the
            // item that now sits at that position. The page is opened through the application
            // context.
            return new StoreNewsWithSmallPicHolder.StoreAdapter.MViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_small_pic_item, parent, false), new IViewHolderClicks() {
                @Override
                public void onItemClick(int pos) {
                    PageNavigator.openWebUrl(App.getContext(), data.get(pos).getItemWikipediaId());
                }
            });
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            final InfoItemBean item = data.get(position);
            final StoreNewsWithSmallPicHolder.StoreAdapter.MViewHolder viewHolder = (StoreNewsWithSmallPicHolder.StoreAdapter.MViewHolder) holder;
            // Stores the position on the click area so onViewClicked can report which item was
            // tapped. This has to be repeated on every bind because row holders are recycled.
            viewHolder.setTag(position);
            if (!StringUtils2.isEmpty(item.getPicUrl())) {
                ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, viewHolder.picIv);
            }
            if (!StringUtils2.isEmpty(item.getTitle())) {
                viewHolder.titleTv.setText(item.getTitle());
            }
            if (!StringUtils2.isEmpty(item.getSummary())) {
                viewHolder.contentTv.setText(item.getSummary());
            }

            // Only the last row can show the link, and only when showMore is set. For example,
            // with five rows and showMore true, row 4 shows it and rows 0 to 3 hide it.
            if (position == getItemCount() - 1) {
                if (showMore) {
                    viewHolder.tvShowmore.setVisibility(View.VISIBLE);
                    //设置点击事件
                    RxView.clicks(viewHolder.tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    Intent intent = new Intent(App.getContext(), ActivityNewsActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type", String.valueOf(pageType));
                                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                    // started from the application context rather than from an
                                    // Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    App.getContext().startActivity(intent);
                                }
                            });
                }
            } else {
                viewHolder.tvShowmore.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until setData has been called once.
            return data != null ? data.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // The id of a row is simply its position.
            return position;
        }

        /**
         * Holder for one article row; click is the callback that onCreateViewHolder supplies, and
         * onViewClicked invokes it.
         */
        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.pic_iv)
            ImageView picIv;

            @Bind(R.id.title_tv)
            TextView titleTv;

            @Bind(R.id.content_tv)
            TextView contentTv;

            @Bind(R.id.line)
            View line;

            @Bind(R.id.tv_showmore)
            TextView tvShowmore;

            @Bind(R.id.click_layout)
            View clickLayout;
            IViewHolderClicks click;

            MViewHolder(View itemView, IViewHolderClicks click) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.click = click;
            }

            public void setTag(int tag) {
                clickLayout.setTag(tag);
            }

            @OnClick({R.id.click_layout})
            public void onViewClicked() {
                // onBindViewHolder sets the tag before the row is shown, so the cast yields the
                // row's current position.
                click.onItemClick((Integer) clickLayout.getTag());
            }
        }
    }

    /**
     * Callback from a row to its adapter, carrying the tapped position.
     */
    interface IViewHolderClicks {
        void onItemClick(int position);
    }

}
