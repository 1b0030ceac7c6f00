/*
 * Builds a brand filter drawer. It inflates a grid of brands into the given container, shows them
 * twenty at a time and appends more pages as the grid is scrolled to its end. setData loads the
 * list. The scroll listener slices later pages off the full list and hands them through a handler
 * to the adapter. The click listener toggles each brand's checked flag or resets them, and these
 * parts share brandList, visibleBrands and pageCount, so paging only works after setData.
 */
package app.zalletix.a15860.view.productList;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.handler.DelayHandler;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSecondDrawerLayoutView {

    private SpinnerAdapter adapter;

    private Context context;

    private final LayoutInflater inflater;

    /**
     * Receives rightEnter when the user confirms or picks the all-brands row; it is called without
     * a null check, so the constructor argument must be non-null.
     */
    private AllBrandGoods callback;

    /**
     * Full list kept for paging; it is filled only when setData receives more than twenty brands,
     * otherwise it stays empty and no further pages load.
     */
    private List<GoodsAllBrandBean> brandList;

    private GridView gridView;

    private static final String TAG = "GoodsSecondDrawerLayoutView";

    /**
     * True while no single brand filter is active; a reset sets it, and a toggle clears it until
     * nothing is checked again.
     */
    private boolean allSelected = true;

    /**
     * Page size for scroll paging; setData uses a literal 20 for the first page, so the two values
     * must match.
     */
    private int pageSize = 20;

    /**
     * Number of full pages in brandList, e.g. 45 brands give 2, and the 5 left over load as a
     * final short page.
     */
    private int pageCount;

    private List<GoodsAllBrandBean> visibleBrands;/* 实际显示的品牌列表 */

    public interface AllBrandGoods {

        void rightEnter();
    }

    /**
     * The views are built and attached here, so the grid is on screen but empty until setData is
     * called.
     */
    public GoodsSecondDrawerLayoutView(Context context, RelativeLayout rightView, AllBrandGoods allBrand) {

        this.context = context;
        callback = allBrand;

        brandList = new ArrayList<>();
        visibleBrands = new ArrayList<>();

        inflater = LayoutInflater.from(context);
        initView(rightView);
    }

    /**
     * Inflates the drawer layout and wires the all-brands row, reset and OK buttons to the shared
     * click listener. It then attaches the paging scroll listener and the adapter before adding
     * the layout to the container.
     */
    private void initView(RelativeLayout rigView) {
        View view = inflater.inflate(R.layout.goods_gridview_drawerlayout, null);

        view.findViewById(R.id.activity_goods_second_right_all_rl).setOnClickListener(clickListener);
        Button clearBt = (Button) view.findViewById(R.id.goods_second_reset_bt);
        clearBt.setOnClickListener(clickListener);
        Button okBt = (Button) view.findViewById(R.id.goods_second_ok_bt);
        okBt.setOnClickListener(clickListener);

        gridView = (GridView) view.findViewById(R.id.activity_goods_second_right_gv);
        gridView.setOnScrollListener(new LvListener());
        adapter = new SpinnerAdapter();
        gridView.setAdapter(adapter);
        rigView.addView(view);
    }

    /**
     * Replaces the shown brands, while a null list is ignored and keeps the current contents.
     * Example: 45 brands show the first 20 and keep all 45 for paging, but 12 brands show all 12
     * and leave brandList empty.
     */
    public void setData(List<GoodsAllBrandBean> brand) {

        LogUtil.debug("setData", "onReceiveBroadCast-----------lv---------->;size=" + (brand == null ? 0 : brand.size()));
        if (brand != null) {
            if (brandList.size() > 0) {
                brandList.clear();
            }

            if (visibleBrands.size() > 0) {
                visibleBrands.clear();
            }

            if (brand.size() > 20) {
                brandList.addAll(brand);
                visibleBrands.addAll(brand.subList(0, 20));
            } else {
                visibleBrands.addAll(brand);
            }

            pageCount = brandList.size() / pageSize;
            adapter.notifyDataSetChanged();
        }
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Serves only the visible slice, so counts and positions cover just the brands loaded so far.
     */
    public class SpinnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return visibleBrands.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleBrands.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsAllBrandBean item = (GoodsAllBrandBean) getItem(position);

            if (convertView == null)
                convertView = inflater.inflate(R.layout.item_goods_drawer_layout, null);

            TextView textView = ViewHelper.findView(convertView, R.id.item_goods_drawer_layout_tv);

            final ImageView iv = ViewHelper.findView(convertView, R.id.item_goods_drawer_layout_iv);
            final ImageView ivSelect = ViewHelper.findView(convertView, R.id.item_goods_drawer_layout_select_iv);
            // The loading drawable is shown until the logo arrives.
            ImageLoader.getInstance().displayImage(item.getBrandLogo(), R.drawable.list_loading_goods2, iv);

            final View layout = ViewHelper.findView(convertView, R.id.item_child_layout_rl);
            textView.setText(item.getBrandName());

            // Checked brands get a tick, a dashed border and the main text color; the else branch
            // resets all three because a recycled row may still carry the checked look.
            if (item.isChecked()) {
                ivSelect.setVisibility(View.VISIBLE);
                ViewStyler.getInstance().applyPrimaryDashedBorder(iv);
                textView.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                ivSelect.setVisibility(View.GONE);
                ViewStyler.getInstance().applyInnerBorder(iv);
                textView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
            }

            // The bean itself is stored on the row, so toggleItem can flip it without mapping a
            // position back to a list.
            layout.setTag(R.id.tag_position, item);
            layout.setOnClickListener(clickListener);
            return convertView;
        }
    }

    /**
     * Loads the next page once the last grid cell becomes visible, working out the next page from
     * the count of items already shown.
     */
    public class LvListener implements AbsListView.OnScrollListener {

        int currentPage;

        int nextPage;

        /**
         * Blocks further loads while an appended page waits in the handler, since onScroll keeps
         * firing while the end stays visible.
         */
        boolean finishLoad = true;

        /**
         * Appends the delivered slice, refreshes the grid and then allows the next page to load.
         */
        DelayHandler handle = new DelayHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                List<GoodsAllBrandBean> brands = (List<GoodsAllBrandBean>) msg.obj;
                visibleBrands.addAll(brands);
                adapter.notifyDataSetChanged();
                LogUtil.error("MainActivity", "onReceiveBroadCast startPosition--handle--->");
                finishLoad = true;

                return false;
            }
        });

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example with 45 brands: at 20 shown, currentPage is 1, nextPage 2, lastIndex 5 and
            // lastPage 3, so items 20 to 39 load. At 40 shown, nextPage 3 equals lastPage, so only
            // the last 5 load. At 45 shown, nextPage 4 exceeds lastPage and loading stops.
            if (gridView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {
                currentPage = (totalItemCount % pageSize == 0) ? totalItemCount / pageSize : totalItemCount / pageSize + 1;
                nextPage = currentPage + 1;
                int lastIndex = brandList.size() - pageCount * pageSize;
                int lastPage = getLastPage(lastIndex);
                LogUtil.debug("MainActivity", "onReceiveBroadCast maxPage1----->" + pageCount + ";lastPage=" + lastPage + ";lastIndex=" + lastIndex + ";nextPage=" + nextPage + ";finishLoad=" + finishLoad + ";size=" + brandList.size() + ";maxpage=" + pageCount);
                if (nextPage <= lastPage && finishLoad) {
                    finishLoad = false;
                    int sliceSize = pageSize;
                    // Only the final page of a list whose size is not a multiple of the page size
                    // is short; with exactly 40 brands lastIndex is 0 and every page is full.
                    if(nextPage == lastPage && lastIndex > 0){
                        sliceSize = lastIndex;
                    }
                    LogUtil.error("MainActivity", "onReceiveBroadCast maxPage2----->" + pageCount + ";lastPage=" + lastPage + ";lastIndex=" + lastIndex);
                    List<GoodsAllBrandBean> vbs = getData(totalItemCount, sliceSize);
                    handle.sendMessage(handle.obtainMessageWithObj(123, vbs));
                }
            }
        }

        /**
         * Returns a subList view of brandList that starts at the current item count; an empty
         * brandList is returned unchanged.
         */
        public List<GoodsAllBrandBean> getData(int startPosition, int pageSize) {
            LogUtil.error("MainActivity", "onReceiveBroadCast startPosition----->" + startPosition + ";pageSize=" + pageSize);
            return brandList == null || brandList.size() == 0 ?
                    brandList : brandList.subList(startPosition, startPosition + pageSize);
        }

        /**
         * Adds one page when a partial page is left over.
         */
        private int getLastPage(int lastIndex) {

            return lastIndex > 0 ? (pageCount + 1) : pageCount;
        }

    }

    /**
     * 　商品所有品牌点击事件
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Dispatches on view id: the all-brands row clears every check and reports back, reset
            // only clears, OK only reports back, and a grid row toggles its brand.
            switch (view.getId()) {
                case R.id.activity_goods_second_right_all_rl: /* 全部品牌选项 */
                    resetSelection(true);
                    callback.rightEnter();
                    break;
                case R.id.goods_second_reset_bt:
                    resetSelection(true);
                    break;
                case R.id.goods_second_ok_bt:

                    LogUtil.debug(TAG, "onTabSelect&position-2-->");

                    callback.rightEnter();
                    break;

                case R.id.item_child_layout_rl:

                    toggleItem(view);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Flips the tapped brand, then scans only the visible brands for any remaining check; when
     * none is left, the all-brands state returns without touching the items.
     */
    private void toggleItem(View view) {
        GoodsAllBrandBean item = (GoodsAllBrandBean) view.getTag(R.id.tag_position);
        item.toggle();
        int count = adapter.getCount();
        boolean allUnchecked = true;
        for (int i = 0; i < count; i++) {
            GoodsAllBrandBean b = (GoodsAllBrandBean) adapter.getItem(i);
            if (b.isChecked()) {
                allUnchecked = false;
            }
        }

        // Any tap on a brand ends the all-brands state, even if the check below restores it.
        if (getAllSelected()) {
            setAllSelected(false);
        }

        if (allUnchecked) {
            resetSelection(false);
        }

        adapter.notifyDataSetChanged();
    }

    public boolean getAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        this.allSelected = false;
    }

    /**
     * Restores the all-brands state; with clearItems true it also unchecks the brands, though only
     * the visible ones are touched.
     */
    public void resetSelection(boolean clearItems) {
        allSelected = true;
        if (clearItems) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                GoodsAllBrandBean item = (GoodsAllBrandBean) adapter.getItem(i);
                item.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
