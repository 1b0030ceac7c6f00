/*
 * Renders collected stores as rows with a logo, a name, a distance or city line, and a grid of up
 * to three product thumbnails. Outside detail mode the list shows no more than three rows. A tap
 * reads the row's position tag, looks up its bean, and opens the store's H5 page when the store
 * has a shop id. The thumbnail size is computed once from the screen width in the constructor and
 * shared with the inner grid adapter.
 */
package app.zalletix.a15860.view.found;

import com.sylarix.androidframe.common.util.ArrayUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.model.javabean.found.CollectStoreBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CollectStoreAdapter extends U1CityAdapter<CollectStoreBean> {
    private Context context;
    /**
     * True shows the formatted distance; false shows the city instead.
     */
    private boolean hasLocation = true;
    /**
     * When true, every row except the last shows its bottom border.
     */
    private boolean hasDivider = false;
    private boolean isDetailList = false;


    public CollectStoreAdapter(Context context) {
        super(context);
        this.context = context;
        initImageParams();
    }

    public void setIsDetailList(boolean isDetailList) {
        this.isDetailList = isDetailList;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    @Override
    public int getCount() {
        // Outside detail mode the count is capped at three. For example, 5 loaded items give 3
        // rows and 2 items give 2 rows; in detail mode all loaded items are shown.
        int count = 3;
        if (isDetailList) {
            count = super.getCount();
        } else {
            int tempCount = super.getCount();
            if (tempCount <= 3) {
                count = tempCount;
            }
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_found_head_add_shop, null);
        }

        CollectStoreBean model = (CollectStoreBean) getItem(position);
        // The position tag lets the single shared click listener find the tapped bean.
        rootView.setTag(R.id.tag_position, position);
        rootView.setOnClickListener(onClickListener);

        LogUtil.debug(CollectStoreAdapter.class.getName(), model.getTmallShopName() + "");
        ImageView riv_add_shop_pic = ViewHelper.findView(rootView, R.id.riv_add_shop_pic);
        ImageLoader.getInstance().displayImage(model.getTmallShopLogo(), R.drawable.list_loading_goods2, R.color.white, riv_add_shop_pic);

        TextView tv_add_shop_name = ViewHelper.findView(rootView, R.id.tv_add_shop_name);
        StringUtils2.setText(tv_add_shop_name, model.getTmallShopName());

        TextView tv_add_shop_distance = ViewHelper.findView(rootView, R.id.tv_add_shop_distance);
        if (hasLocation) {
            tv_add_shop_distance.setText(DistanceFormatter.format(model.getDistance()));
        } else {
            StringUtils2.setText(tv_add_shop_distance, model.getCity());
        }

        ExactlyGridView gv_add_shop_goods = ViewHelper.findView(rootView, R.id.gv_add_shop_goods);
        // The URL array is turned into a list for the grid; the grid adapter shows at most its
        // first three entries.
        List<String> datas = ArrayUtils.toList(model.getPicUrlList());
        gv_add_shop_goods.setClickable(false);
        gv_add_shop_goods.setPressed(false);
        gv_add_shop_goods.setEnabled(false);
        // A recycled row keeps its grid adapter, so only the data is swapped; a new adapter is
        // created only the first time a row view is used.
        if (gv_add_shop_goods.getAdapter() != null) {
            AddShopItemGridViewAdapter adapter = (AddShopItemGridViewAdapter) gv_add_shop_goods.getAdapter();
            adapter.setModels(datas);
        } else {
            AddShopItemGridViewAdapter adapter = new AddShopItemGridViewAdapter(getContext(), datas);
            gv_add_shop_goods.setAdapter(adapter);
        }
        View add_shop_border_view = ViewHelper.findView(rootView, R.id.add_shop_border_view);
        // Comparing against getCount() hides the border on the last visible row. With three rows,
        // positions 0 and 1 show it and position 2 does not.
        if (hasDivider && position < getCount() - 1) {
            add_shop_border_view.setVisibility(View.VISIBLE);
        } else {
            add_shop_border_view.setVisibility(View.GONE);
        }

        return rootView;
    }

    private int imageWidth;

    private void initImageParams() {
        // Takes 42dp of padding off the screen width and splits the rest three ways. For example,
        // a 1080px screen at density 3 gives (1080 - 126) / 3 = 318px per thumbnail.
        int width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 42);
        imageWidth = width / 3;
    }

    private class AddShopItemGridViewAdapter extends U1CityAdapter<String> {

        public AddShopItemGridViewAdapter(Context context, List<String> models) {
            super(context, models);
        }

        @Override
        public int getCount() {
            int count = super.getCount();
            // Limits each store's thumbnail grid to three cells, even when more URLs are present.
            return count <= 3 ? count : 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = convertView;
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.item_found_add_shop_gridview, null);
            }
            ImageView ivPic = ViewHelper.findView(rootView, R.id.iv_goods_pic);
            rootView.setFocusable(false);
            // Sets each thumbnail to a square of the precomputed width so three of them fill one
            // row.
            ivPic.getLayoutParams().width = imageWidth;
            ivPic.getLayoutParams().height = imageWidth;

            ImageLoader.getInstance().displayImage((String) getItem(position), R.drawable.list_loading_goods2, ivPic);

            return rootView;
        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            CollectStoreBean model = (CollectStoreBean) getItem(position);
            // The shop id must be non-empty before the event is logged and the page opened; other
            // taps do nothing.
            if (model != null) {

                String uid = model.getTmallShopId();
                if (!StringUtils2.isEmpty(uid)) {
                    MobclickAgent.onEvent(context, "discoverMainStoreEvent");
                    // The cast requires the adapter's context to be a BaseActivity; the store id
                    // is passed as a string.
                    PageNavigator.openH5WithLocation((BaseActivity) getContext(), uid, model.getStoreId() + "", true);
                }

            }


        }
    };


}
