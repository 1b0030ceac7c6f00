/*
 * Binds goods that cannot be bought, showing title, SKU, reason tip, quantity and picture. Every
 * field is set on each bind, so a recycled row is fully overwritten.
 */
package app.zalletix.client.view.shoppingcart;

import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.AvailableGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * 购物车界面异常购物商品列表
 */
public class GoodsCannotBuyListAdapter extends BaseQuickAdapter<AvailableGoodsBean, BaseViewHolder> {

    public GoodsCannotBuyListAdapter(int layoutResId, List<AvailableGoodsBean> data) {
        super(layoutResId, data);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AvailableGoodsBean item) {
        // The quantity gets an "X" prefix, so 2 is shown as "X2".
        helper.setText(R.id.goods_title_tv, item.getTitle())
                .setText(R.id.goods_sku_tv, item.getSkuProperty())
                .setText(R.id.status_tips_tv, item.getInvalidCartTypeTips())
                .setText(R.id.goods_num_tv, "X" + item.getItemNum());
        // The placeholder drawable is passed along with the URL, and the view is cast because the
        // loader takes an ImageView.
        ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic_iv));
    }
}
