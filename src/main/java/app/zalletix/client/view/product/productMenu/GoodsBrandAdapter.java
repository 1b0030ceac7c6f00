/*
 * Renders a flat list of brand items in two layouts: header rows that show a brand class name, and
 * data cells that show a brand logo and an optional name. The base multi-item adapter picks the
 * layout from each item's own item type. convert casts every item to GoodsBrandEntity, so the list
 * may hold only that type even though the generic bound is wider. The flag set through
 * setShowBrandName is read on every later bind.
 */
package app.zalletix.client.view.product.productMenu;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.GoodsBrandEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * @类名称 品牌详细
 */
public class GoodsBrandAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * View-type keys tied to layouts in the constructor. The hosting fragment also reads them for
     * grid span sizes and to filter clicks.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DATA = 1;
    /**
     * Defaults to true. When false, data cells leave the title view untouched, so its text and
     * visibility stay as the layout or an earlier bind left them.
     */
    private boolean isShowBrandName = true;

    public GoodsBrandAdapter(List<T> data) {
        super(data);
        // A type must be registered here before items of that type are bound. convert's switch
        // handles only these two types.
        addItemType(TYPE_HEADER, R.layout.fragment_brand_head);
        addItemType(TYPE_DATA, R.layout.fragment_brand_data);
    }

    public void setShowBrandName(boolean showBrandName) {
        isShowBrandName = showBrandName;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // This is an unchecked cast, so any item that is not a GoodsBrandEntity throws
        // ClassCastException here.
        GoodsBrandEntity entity = (GoodsBrandEntity) item;

        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                helper.setText(R.id.item_goods_fragment_new_title_tv, entity.getBrandClassName());
                break;

            case TYPE_DATA:

                if (isShowBrandName) {
                    // The "more" cell and a cell without a name show a blank title because recycled
                    // holders may still carry an older brand name.
                    if (!entity.isMore() && !StringUtils2.isEmpty(entity.getBrandName())) {
                        helper.setText(R.id.item_goods_fragment_right_title_tv, entity.getBrandName());
                    } else {
                        helper.setText(R.id.item_goods_fragment_right_title_tv, "");
                    }
                    // The title is made visible only inside this branch. With the flag off,
                    // whatever visibility the view already had is kept.
                    helper.getView(R.id.item_goods_fragment_right_title_tv).setVisibility(View.VISIBLE);
                }
                // The "more" cell shows a fixed drawable instead of a remote logo. Other cells
                // load getBrandLogo, with list_loading_goods2 as the placeholder.
                if (entity.isMore()) {
                    ((ImageView) helper.getView(R.id.item_goods_fragment_right_logo_iv)).setImageResource(R.drawable.goods_ic_more);
                } else {
                    ImageLoader.getInstance().displayImage(entity.getBrandLogo(), R.drawable.list_loading_goods2, ((ImageView) helper.getView(R.id.item_goods_fragment_right_logo_iv)));
                }
                break;
        }

    }
}
