/*
 * Shows a titled header over a horizontally scrolling row of branch stores and turns taps into
 * navigation. The constructor binds views, attaches a BranceAdapter and configures the row;
 * bindData then feeds the store list into that adapter, fills the header and wires the header
 * click. Tapping the header opens MoreSubbranchActivity, while tapping a store image copies that
 * store's fields into a SubbranchInfoBean and opens SubbranchInfoActivity with it. Each item keeps
 * its position in a view tag that the click handler reads back.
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
import app.zalletix.client.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.a15860.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15860.view.found.MoreSubbranchActivity;
import app.zalletix.a15860.view.found.SubbranchInfoActivity;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.module.base.BaseActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AllBranceViewHolder {
    private LayoutInflater inflater;

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.recy_view)
    RecyclerView recyclerView;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;

    private BranceAdapter adapter;
    private BrandStoreBean brandStoreBean;
    private Context context;
    public AllBranceViewHolder(View itemView) {
        this.context = itemView.getContext();
        inflater = LayoutInflater.from(context);
        // Views must be bound before the lines below touch recyclerView, which stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        adapter = new BranceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Horizontal layout that refuses vertical scrolling, so the row only moves sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // BranceAdapter never overrides getItemViewType, so all its items use view type 0; this
        // private pool keeps up to 200 spare holders of that type for this row alone.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 200);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setFocusable(false);

    }

    /**
     * data.getData() must not be null; an empty title or icon skips that update and leaves the
     * header view's current content in place.
     */
    public void bindData(BaseDataBean<BrandStoreBean> data) {
        brandStoreBean = data.getData();
        adapter.setData(brandStoreBean.getModularDataList());
        if (!StringUtils2.isEmpty(brandStoreBean.getModularTitle())) {
            mModuleTitleTv.setText(brandStoreBean.getModularTitle());
        }
        if(!StringUtils2.isEmpty(brandStoreBean.getModularIcon())){
            ImageLoader.getInstance().displayImage(brandStoreBean.getModularIcon(), mModuleIconIv);
        }
        bindHeadClick();
    }

    /**
     * throttleFirst passes the first click and drops any others within the next second, so a quick
     * double tap opens MoreSubbranchActivity once; the context must be a BaseActivity for the cast
     * to succeed.
     */
    private void bindHeadClick() {
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                            Intent intent = new Intent(context,
                                    MoreSubbranchActivity.class);
                            ((BaseActivity) context).startActivity(intent, false);
                    }
                });
    }


    /**
     * Adapter for the store row; data is null until setData runs, and mContext comes from the
     * parent in onCreateViewHolder, which runs before any bind.
     */
    static class BranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<BrandStoreBean.BrandStoreModular> data;
        private Context mContext;

        public void setData(List<BrandStoreBean.BrandStoreModular> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            mContext = viewGroup.getContext();
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_found_all_store, viewGroup, false);

            // The callback reads the adapter's data field at tap time, so it sees the list from
            // the latest setData call.
            MViewHolder mViewHolder = new MViewHolder(itemView, new Click() {

                @Override
                public void OnItemClick(int position) {
                    SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
                    // Copies each store field into the bean handed to SubbranchInfoActivity; the
                    // telephone goes into mobilePhone.
                    subbranchInfo.setStoreId(data.get(position).getStoreId());
                    subbranchInfo.setCity(data.get(position).getCity());
                    subbranchInfo.setAddress(data.get(position).getAddress());
                    subbranchInfo.setTmallShopId(data.get(position).getTmallShopId());
                    subbranchInfo.setBannerUrl(data.get(position).getBannerUrl());
                    subbranchInfo.setDistance(data.get(position).getDistance());
                    subbranchInfo.setMobilePhone(data.get(position).getTelephone());
                    // String concatenation converts lat and lng to text, e.g. 31.2 becomes "31.2".
                    subbranchInfo.setLat(""+data.get(position).getLat());
                    subbranchInfo.setLng(""+data.get(position).getLng());
                    subbranchInfo.setStoreName(data.get(position).getStoreName());

                    Intent intent = new Intent();
                    intent.setClass(mContext, SubbranchInfoActivity.class);
                    // The bean travels in the intent under the key "subbranchInfo".
                    intent.putExtra("subbranchInfo", subbranchInfo);
                    mContext.startActivity(intent);
                }
            });//转化viewHolder
            return mViewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            MViewHolder mHolder = (MViewHolder) viewHolder;

            if (!StringUtils2.isEmpty(data.get(i).getStoreName())) {
                mHolder.storeNameTv.setText(data.get(i).getStoreName());
            }
            if(!StringUtils2.isEmpty(""+data.get(i).getDistance())){
                mHolder.storeDistanceTv.setText(DistanceFormatter.format(NumberUtils.toDouble(data.get(i).getDistance())));
            }

            // With no banner URL the image is cleared so a reused holder does not show the
            // previous store's picture; otherwise the URL passes through ImageUrlUtils.getSizedUrl
            // with 500 before loading.
            if(!StringUtils2.isEmpty(data.get(i).getBannerUrl())){
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(mContext,data.get(i).getBannerUrl(),500),mHolder.storeImageTv);
            } else {
                mHolder.storeImageTv.setImageDrawable(null);
            }

            // Records the bound position on the image view so onViewClicked can report which store
            // was tapped.
            mHolder.setPosition(i);

        }

        @Override
        public int getItemCount() {
            // Zero items until setData supplies a list.
            return data != null ? data.size() : 0;
        }

        interface Click {
            void OnItemClick(int position);
        }

        /**
         * Holder for one store item; mListener receives the position stored in the image's tag.
         */
        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.store_image_tv)
            ImageView storeImageTv;
            @Bind(R.id.store_name_tv)
            TextView storeNameTv;
            @Bind(R.id.store_distance_tv)
            TextView storeDistanceTv;

            Click mListener;

            public MViewHolder(View itemView, Click mListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.mListener = mListener;
            }

            public void setPosition(int position) {
                storeImageTv.setTag(R.id.indexTag, position);
            }

            @OnClick(R.id.store_image_tv)
            public void onViewClicked() {
                // onBindViewHolder sets the tag before the item can be tapped, so it holds an
                // Integer here and the cast unboxes it to the position.
                if (mListener != null)
                    mListener.OnItemClick((Integer) storeImageTv.getTag(R.id.indexTag));
            }
        }


    }
}
