/*
 * Shows suppliers as a grid of logo-and-name cells built by SupplierAdapter. The response handler
 * built in initView parses a supplier list and replaces the adapter's rows with it. The cell at
 * position 15 is drawn as a "more" entry that opens AllSupplierActivity, and every other cell
 * opens the supplier's zone for the session's store. An optional logo size overrides each cell
 * image's layout size.
 */
package app.zalletix.client.view.productList.supplier;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productList.GoodsSupplierBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class GoodsClassSupplierView {
    private static final String TAG = "GoodsClassSupplierView";

    private GridView gridView;
    private View headerView;
    private Fragment fragment;

    private SupplierAdapter adapter;

    /**
     * -1 means keep the layout's own logo size; any other value sets both logo width and height in
     * getView.
     */
    private int logoSize = -1;

    public GoodsClassSupplierView(Fragment fragment, GridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;

        initView();
    }

    /**
     * Same as the two-argument constructor, but every cell's logo is sized to logoSize.
     */
    public GoodsClassSupplierView(Fragment fragment, GridView gridView, int logoSize) {
        this.fragment = fragment;
        this.gridView = gridView;
        this.logoSize = logoSize;

        initView();
    }

    public GoodsClassSupplierView(Fragment fragment, GridView gridView, View headerView) {
        this.headerView = headerView;
        this.gridView = gridView;
        this.fragment = fragment;

        initView();
    }

    private void initView() {
        initAdapter();
        // The handler is created after the adapter because its response path clears and fills that
        // adapter.
        requestCallback = createRequestCallback();
    }

    private void initAdapter() {
        adapter = new SupplierAdapter();
        gridView.setAdapter(adapter);

    }

    private ResponseHandler requestCallback;

    private ResponseHandler createRequestCallback() {
        return new ResponseHandler(fragment, false, false) {
        @Override
        public void onApiResponse(ApiResponse message) throws Exception {
            // The result is parsed into the supplier bean, whose supplier list becomes the grid's
            // rows.
            GoodsSupplierBean supplierBean = new JsonHelper<GoodsSupplierBean>().fromJson(message.getResult(), GoodsSupplierBean.class);

            List<GoodsSupplierBean.GoodsSubSupplier> goodsSubSupplierList = supplierBean.getSupplierList();

            // Existing rows are cleared before adding, so a later response replaces the grid
            // rather than appending to it.
            if (adapter.getCount() > 0) {
                adapter.clear();
            }
            adapter.addData(goodsSubSupplierList);
        }

        @Override
        public void onFailure(int code) {
        }
    };
    }

    public void refresh() {
    }

    private class SupplierAdapter extends U1CityAdapter {

        public SupplierAdapter() {
            // The adapter takes its context from the fragment's activity when it is constructed.
            super(fragment.getActivity());
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GoodsSupplierBean.GoodsSubSupplier supplier = (GoodsSupplierBean.GoodsSubSupplier) getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_supplier, null);
            }

            View contentLayout = ViewHelper.findView(convertView, R.id.item_goods_sub_evt_ll);
            ImageView logoIv = ViewHelper.findView(convertView, R.id.item_goods_sub_logo_iv);

            TextView nameTv = ViewHelper.findView(convertView, R.id.item_goods_sub_name_tv);
            StringUtils2.setText(nameTv, supplier.getSupplierName());

            // The inner border is applied on every bind, recycled or new.
            ViewStyler.getInstance().applyInnerBorder(logoIv);

            // Width and height are set to the same value, so a custom logoSize always gives a
            // square image.
            if (logoSize != -1) {
                ViewGroup.LayoutParams layoutParams = logoIv.getLayoutParams();
                layoutParams.height = logoSize;
                layoutParams.width = logoSize;
                logoIv.setLayoutParams(layoutParams);
            }

            // 第16个位置显示"更多"入口
            if (position == 15) {
                logoIv.setImageResource(R.drawable.goods_ic_more);
                StringUtils2.setText(nameTv, "");
            } else {
                // Requests a sized variant of the logo URL, passing 400, and shows the loading
                // drawable until it arrives.
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(fragment.getActivity(),
                        supplier.getSupplierLogo(), 400),
                        R.drawable.list_loading_goods2, logoIv);
            }

            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the captured position, so the 16th cell opens the full supplier list
                    // and any other cell opens the supplier captured for this bind.
                    if (position == 15) {
                        Intent intent = new Intent(fragment.getActivity(), AllSupplierActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        PageNavigator.openSupplierZone(fragment.getActivity(), supplier.getSupplierId(), AppSession.session.getGuideBean().getStoreId());
                    }

                }
            });
            return convertView;
        }


    }
}
