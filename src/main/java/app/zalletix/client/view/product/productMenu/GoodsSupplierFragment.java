/*
 * Shows suppliers in a grid, with an empty-state view when there are none. initView binds the
 * views, keeps the view's context, and builds the response callback and an empty adapter. initData
 * then requests the supplier list for the session's customer with that callback. The callback
 * parses the result into GoodsSupplierBean, replaces the adapter's data and switches between the
 * grid and the empty view. Tapping a cell opens that supplier's zone, except for the cell at
 * position 15, which opens AllSupplierActivity.
 */
package app.zalletix.client.view.product.productMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ViewStyler;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productList.GoodsSupplierBean;
import app.zalletix.client.view.productList.supplier.AllSupplierActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 商品--供应商
 */
public class GoodsSupplierFragment extends BaseFragment {

    @Bind(R.id.gv_goods_supplier)
    GridView mGridView;
    @Bind(R.id.custom_empty_view)
    View emptyView;

    private Context mContext;
    private SupplierAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_goods_supplier, false, false);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        // ResponseHandler receives mContext cast to Activity, so the view's context must be an
        // Activity or this line throws ClassCastException.
        callback = createCallback();
        adapter = new SupplierAdapter();
        mGridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // This call relies on initView having already set callback; the customer id is turned into
        // a string by concatenation.
        EasySupportApi.getInstance().getSupplierList(AppSession.session.getCustomerId()+"", "0", callback);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, mGridView is null, and the callback checks for that to drop responses
        // that arrive late.
        ButterKnife.unbind(this);
    }

    private class SupplierAdapter extends U1CityAdapter{

        public SupplierAdapter() {
            super(mContext);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GoodsSupplierBean.GoodsSubSupplier item = (GoodsSupplierBean.GoodsSubSupplier) getItem(position);
            // Recycled rows are reused as they are; all three child views are looked up again on
            // each call, and every shown value is set below, so nothing carries over from an
            // earlier position.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_supplier, null);
            }
            View eventLl = ViewHelper.findView(convertView, R.id.item_goods_sub_evt_ll);
            ImageView logoIv = ViewHelper.findView(convertView, R.id.item_goods_sub_logo_iv);
            TextView nameTv = ViewHelper.findView(convertView, R.id.item_goods_sub_name_tv);

            // The name is set first for every position. At position 15 it is then cleared and a
            // fixed more icon is used instead. Every other position loads its own logo, which also
            // replaces that icon on a recycled cell.
            StringUtils2.setText(nameTv, item.getSupplierName());

            //设置logo样式
            ViewStyler.getInstance().applyInnerBorder(logoIv);

            //设置图片
            if (position == 15) {
                logoIv.setImageResource(R.drawable.goods_ic_more);
                StringUtils2.setText(nameTv, "");
            } else {
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(mContext, item.getSupplierLogo(), 400), R.drawable.list_loading_goods2, logoIv);
            }
            // A new listener is set on each call, so the captured position and item always match
            // the current row.
            eventLl.setOnClickListener(new android.view.View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (position == 15) {
                        Intent supplierIntent = new Intent(mContext, AllSupplierActivity.class);
                        mContext.startActivity(supplierIntent);

                    } else {
                        PageNavigator.openSupplierZone(mContext, item.getSupplierId(), AppSession.session.getGuideBean().getStoreId());
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Built in initView, after mContext has been set.
     */
    ResponseHandler callback;

    private ResponseHandler createCallback() {
        return new ResponseHandler((Activity) mContext) {
        @Override
        public void onApiResponse(ApiResponse response) throws Exception {
            stopLoading();
            // The views are unbound once the fragment's view is destroyed, so a response arriving
            // after that is ignored; stopLoading still runs first.
            if (mGridView == null) {
                return;
            }
            GoodsSupplierBean list = new JsonHelper<GoodsSupplierBean>().fromJson(response.getResult(), GoodsSupplierBean.class);
            List<GoodsSupplierBean.GoodsSubSupplier> suppliers = list.getSupplierList();

            if (suppliers.size() > 0) {
                // Clearing before adding makes each response replace the grid's data; for example,
                // two responses of 10 suppliers each leave 10 cells, not 20.
                if (adapter.getCount() > 0) {
                    adapter.clear();
                }
                adapter.addData(suppliers);
                emptyView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            } else {
                // An empty list shows the empty view but keeps the adapter's old data.
                emptyView.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(int errCode) {
            // On failure only the loading indicator stops; the grid and the empty view keep their
            // current visibility.
            stopLoading();
        }
    };
    }

}
