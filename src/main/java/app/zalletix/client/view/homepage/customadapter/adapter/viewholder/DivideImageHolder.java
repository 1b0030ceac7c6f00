/*
 * Shows a module's banner images as a grid inside a RecyclerView. The constructor binds the view,
 * attaches the inner adapter, and installs a click listener that opens the clicked banner through
 * BannerAdHelper. setData2 then sets the column count, the list height and the data. setData2 also
 * stores bannerAd and bannerList, which convert and the click listener read later, so it must run
 * before any item is shown or clicked.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.BannarAd;
import app.zalletix.client.model.javabean.homepage.BannerAdBean;
import app.zalletix.client.view.customizedView.BannerAdHelper;
import app.zalletix.client.view.customizedView.BannerFactory;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;

import java.util.List;

public class DivideImageHolder {

    /**
     * Filled by ButterKnife.bind in the constructor, before any setup below uses it.
     */
    @Bind(R.id.recy)
    RecyclerView recyclerView;

    private Context context;
    private List<BannerAdBean> bannerList;
    private DivdeimageAdapter adapter;
    private BannarAd bannerAd;

    public DivideImageHolder(Context context, View view) {
        this.context = context;
        ButterKnife.bind(this, view);
        adapter = new DivdeimageAdapter(R.layout.item_divide_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes bannerList from the latest setData2, which is the same list
                // the adapter was given, so the clicked index matches the shown image.
                BannerAdHelper.openBannerAd(DivideImageHolder.this.context, bannerList.get(position));
            }
        });
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData2(BaseDataBean<BannarAd> baseDataBean, int viewWidth) {
        bannerAd = baseDataBean.getData();
        // A new GridLayoutManager replaces the old one on every call; for example, 4 gives four
        // columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, viewWidth));//viewWidth是分成的列数
        bannerList = baseDataBean.getData().getModularDateList();
        // The cast holds only when recyclerView's layout params are RecyclerView.LayoutParams; any
        // other kind throws.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = BannerFactory.getScaledHeight(context, 750, baseDataBean.getModularHeight());//指定模块高度
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.invalidate();
        // The same scaled height is applied to the list and passed to the adapter, and the adapter
        // gives it to each image.
        adapter.setData(bannerList, BannerFactory.getScaledHeight(context, 750, baseDataBean.getModularHeight()));

    }

    class DivdeimageAdapter extends BaseQuickAdapter<BannerAdBean, BaseViewHolder> {

        List<BannerAdBean> list;
        int height;

        public DivdeimageAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * The height is stored before setNewData because that call refreshes the items, and
         * convert reads height while binding them.
         */
        private void setData(List<BannerAdBean> list, int height) {
            this.height = height;
            setNewData(list);
        }


        @Override
        protected void convert(BaseViewHolder helper, final BannerAdBean item) {
            final ImageView imageView = helper.getView(R.id.img);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // h keeps the image's height from before this bind, so it can be compared with the new
            // height below.
            int h = layoutParams.height;
            // When spacing is on, the first item gets a 10 dp left margin and later items get 7
            // dp, and the last item also gets a 10 dp right margin. With three items this gives
            // left margins of 10, 7 and 7 dp, plus a 10 dp right margin on the third.
            if (bannerAd.getIsShowSpace() == 1) {
                if (helper.getAdapterPosition() == 0) {
                    layoutParams.leftMargin = DensityUtils.dip2px(mContext, 10);
                } else
                    layoutParams.leftMargin = DensityUtils.dip2px(mContext, 7);

                if (helper.getAdapterPosition() == getItemCount() - 1)
                    layoutParams.rightMargin = DensityUtils.dip2px(mContext, 10);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }

            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            imageView.invalidate();
            // The listener from an earlier bind is removed before a new one is added, so a recycled
            // image view keeps one listener, which reloads the current image on layout.
            View.OnLayoutChangeListener oldListener = (View.OnLayoutChangeListener) imageView.getTag(R.id.img);
            if (oldListener != null)
                imageView.removeOnLayoutChangeListener(oldListener);
            View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoader.getInstance().displayImage(item.getBannerUrl(), imageView);
                }
            };
            imageView.setTag(R.id.img, listener);
            imageView.addOnLayoutChangeListener(listener);
            // An unchanged height may not cause a new layout that would fire the listener, so the
            // image is loaded directly here. When the height changes, the layout that follows
            // setLayoutParams fires the listener and loads the image.
            if (h == layoutParams.height)
                ImageLoader.getInstance().displayImage(item.getBannerUrl(), imageView);
        }
    }
}
