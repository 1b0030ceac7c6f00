/*
 * Shows brand categories as a vertical RecyclerView, where each row is a titled four-column grid
 * of brand tiles, with a fixed header and footer added through WrapAdapter. The constructor
 * inflates the header and footer, and setupRecyclerView then builds the adapters. updateBrands may
 * only run after that, because brandAdapter is created there. Taps on a brand tile or on the
 * header's all-brands area post one shared GoodsMessageEvent on EventBus: state 1 with the tapped
 * brand, or state 0. Rows read showTitle when they are bound, so setShowTitle affects only rows
 * bound afterwards.
 */
package app.zalletix.a15860.view.productList;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.GoodsClassBrandBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌相关的视图
 */
public class GoodsBrandView {

    private View headerView;
    private View footerView;
    private View commentView;
    private RecyclerView recyclerView;
    private GoodsBrandAdapter brandAdapter;
    private WrapAdapter wrapAdapter;
    private Context context;
    private boolean showTitle;
    /**
     * One event object is reused for every click and only its fields change, so a state 0 post
     * still holds the brand from the last tile click.
     */
    private final GoodsMessageEvent messageEvent;

    public void setShowTitle(String showTitle) {
        // Only a value that NumberUtils.toInt reads as 1 turns titles on: "1" gives true, "0"
        // gives false.
        this.showTitle = NumberUtils.toInt(showTitle) == 1;
    }

    public GoodsBrandView(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        messageEvent = new GoodsMessageEvent();
        // initHeader uses clickListener, which is already set here because field initializers run
        // before the constructor body.
        initHeader();
        initFooter();
    }

    private void initFooter() {
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_goods_layout, null);
        footerView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        commentView = footerView.findViewById(R.id.goods_footer_comment);
    }

    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.head_goods_category, null);
        headerView.findViewById(R.id.fragment_goods_new_all_brand_rl).setOnClickListener(clickListener);
    }

    public void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        // Adapters are created once and reused, so a second call only swaps the layout manager and
        // reattaches the same WrapAdapter; header and footer are never added twice.
        if (brandAdapter == null) {
            brandAdapter = new GoodsBrandAdapter();
        }
        if (wrapAdapter == null) {
            wrapAdapter = new WrapAdapter<>(brandAdapter);
            wrapAdapter.addHeaderView(headerView);
            wrapAdapter.addFooterView(footerView);
        }
        recyclerView.setAdapter(wrapAdapter);
    }

    /**
     * isAppend adds rows to the current list instead of replacing it. The footer's comment view
     * shows only when the row count has reached brandCount and is above zero. For example, with
     * brandCount 5, three rows hide it and five rows show it. Rows here are brand classes, not
     * single brands.
     */
    public void updateBrands(List<GoodsClassBrandBean.GoodsBrandBean> brandBeanList, boolean isAppend, int brandCount) {
        brandAdapter.setData(brandBeanList, isAppend);
        int itemCount = brandAdapter.getItemCount();
        if (itemCount >= brandCount && itemCount > 0) {
            commentView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
        }
    }

    class GoodsBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<GoodsClassBrandBean.GoodsBrandBean> brandList = new ArrayList<>();

        public void setData(List<GoodsClassBrandBean.GoodsBrandBean> data, boolean apend) {
            if (apend) {
                this.brandList.addAll(data);
            } else {
                if (this.brandList.size() > 0) {
                    this.brandList.clear();
                }
                this.brandList.addAll(data);
            }
            // Both adapters are notified because the RecyclerView observes the wrapping adapter,
            // whose positions include the header and footer.
            this.notifyDataSetChanged();
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_brand, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsClassBrandBean.GoodsBrandBean goodsBrandBean = brandList.get(position);
            BrandViewHolder viewHolder = (BrandViewHolder) holder;
            String brandClassName = goodsBrandBean.getBrandClassName();
            StringUtils2.setText(viewHolder.titleTv, brandClassName);
            // A new grid adapter is built on every bind. It carries the class name, show-more flag
            // and class id, which each tile later copies into its brand bean. When titles are
            // shown, tiles get 12dp horizontal spacing.
            viewHolder.gridView.setAdapter(new BrandAdapter(brandClassName, goodsBrandBean.getIsShowMore(), goodsBrandBean.getBrandClassId()));
            if (showTitle) {
                int horizontalSpace = DensityUtils.dip2px(context, 12f);
                viewHolder.gridView.setHorizontalSpacing(horizontalSpace);
            }
            BrandAdapter adapter = (BrandAdapter) viewHolder.gridView.getAdapter();
            List<GoodsClassBrandBean.GoodsBrandBean.BrandList> brandList = goodsBrandBean.getBrandList();
            // The divider line is hidden when the class's brand list is null or empty.
            if (brandList == null || brandList.size() == 0) {
                viewHolder.lineV.setVisibility(View.GONE);
            } else {
                viewHolder.lineV.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.setModels(brandList);
            }
        }

        @Override
        public int getItemCount() {
            return brandList.size();
        }
    }

    class BrandAdapter extends U1CityAdapter {

        private String isShowMore;
        private String firstClassId;
        private String other;

        public BrandAdapter(String brandClassName, String isShowMore, String brandClassId) {
            super(context);
            this.other = brandClassName;
            this.isShowMore = isShowMore;
            this.firstClassId = brandClassId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            }
            // Each bean is stamped with its grid position, class name, class id and show-more
            // flag, so the bean set as the tile's tag carries everything the click event needs.
            GoodsClassBrandBean.GoodsBrandBean.BrandList brandBean = (GoodsClassBrandBean.GoodsBrandBean.BrandList) getItem(position);
            brandBean.setPosition(position);
            brandBean.setOtherTag(other);
            brandBean.setFirstClassId(firstClassId);
            brandBean.setShowMore(isShowMore);
            final String brandLogo = brandBean.getBrandLogo();
            final String brandName = brandBean.getBrandName();
            View topLine = ViewHelper.findView(convertView, R.id.item_goods_fragment_top_line);
            View rightLine = ViewHelper.findView(convertView, R.id.item_goods_fragment_right_line);
            LinearLayout llContent = ViewHelper.findView(convertView, R.id.item_goods_fragment_right_ll);
            llContent.setTag(R.id.tag_position, brandBean);
            llContent.setOnClickListener(clickListener);
            ImageView ivLogo = ViewHelper.findView(convertView, R.id.item_goods_fragment_right_logo_iv);
            ivLogo.setTag(R.id.item_goods_fragment_right_logo_iv, position);
            TextView tvTitle = ViewHelper.findView(convertView, R.id.item_goods_fragment_right_title_tv);
            StringUtils2.setText(tvTitle, brandName);

            // Each tile's top line spans a quarter of the screen width and is one pixel high,
            // matching the four columns.
            int width = DensityUtils.getScreenWidth(context) / 4;
            ViewGroup.LayoutParams layoutParams = topLine.getLayoutParams();
            layoutParams.height = 1;

            // The right divider is hidden on the last column, at positions 3, 7, 11 and so on.
            if (position % 4 == 3) {
                rightLine.setVisibility(View.GONE);
            } else {
                rightLine.setVisibility(View.VISIBLE);
            }

            if (showTitle) {
                topLine.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            int count = getCount();
            // When the last row is only partly filled, the last tile's top line is 12 pixels
            // shorter. With 6 tiles, position 5 gets width minus 12. With 8 tiles, no tile is
            // shortened.
            if ((count - 1) == position && count % 4 != 0) { //是否为最后实体
                layoutParams.width = width - 12;
            } else {
                layoutParams.width = width;
            }
            topLine.setLayoutParams(layoutParams);

            //显示为更多
            if (15 == position && "1".equals(isShowMore)) {
                brandBean.setPosition(position);
                ivLogo.setImageResource(R.drawable.goods_ic_more);
            } else {
                // The logo is loaded through ImageUrlUtils at size 400, with a loading placeholder
                // until it arrives.
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(context, brandLogo, 400), R.drawable.list_loading_goods2, ivLogo);
            }
            return convertView;
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        private final ExactlyGridView gridView;
        private final TextView titleTv;
        private final View lineV;

        public BrandViewHolder(View itemView) {
            super(itemView);
            lineV = ViewHelper.findView(itemView, R.id.item_goods_fragment_new_line_v);
            titleTv = ViewHelper.findView(itemView, R.id.item_goods_fragment_new_title_tv);
            gridView = ViewHelper.findView(itemView, R.id.item_goods_fragment_new_gv);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id. A tile reads its brand bean from tag_position and posts state
            // 1. The header area posts state 0 and leaves the brand as it was. Other ids do
            // nothing.
            switch (v.getId()) {
                case R.id.item_goods_fragment_right_ll:
                    GoodsClassBrandBean.GoodsBrandBean.BrandList brandBean = (GoodsClassBrandBean.GoodsBrandBean.BrandList) v.getTag(R.id.tag_position);
                    messageEvent.setState(1);
                    messageEvent.setBrandList(brandBean);
                    EventBus.getDefault().post(messageEvent);
                    break;
                case R.id.fragment_goods_new_all_brand_rl:
                    messageEvent.setState(0);
                    EventBus.getDefault().post(messageEvent);
                    break;
            }
        }
    };
}
