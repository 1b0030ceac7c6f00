/*
 * Binds the items of an exception cart group: picture, title, the invalid-reason tip, and the
 * quantity prefixed with "X". It also shows a separator above every row except the first. Each
 * field is set only when its value is non-empty.
 */
package app.zalletix.client.view.shoppingcart;

import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * 购物车列表中的异常情况下的购物车商品子项数据适配器
 */
public class ExceptionViewItemChildAdapter extends BaseQuickAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean, BaseViewHolder> {

    public ExceptionViewItemChildAdapter(int layoutResId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> data) {
        super(layoutResId, data);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean item) {
        String newPicUrl;
        // The image is loaded only when the URL is non-empty.
        if (!StringUtils2.isEmpty(item.getPicUrl())) {
            newPicUrl = item.getPicUrl();
            ImageView goodsPicIv = helper.getView(R.id.goods_pic_iv);
            ImageLoader.getInstance().displayImage(newPicUrl, goodsPicIv);
        }

        if (!StringUtils2.isEmpty(item.getTitle()))
            helper.setText(R.id.goods_title_tv, item.getTitle());
        // The invalid-reason tip is shown in the SKU text view.
        if (!StringUtils2.isEmpty(item.getInvalidCartTypeTips()))
            helper.setText(R.id.goods_sku_tv, item.getInvalidCartTypeTips());
        // The quantity is a string; "3" is shown as "X3".
        if (!StringUtils2.isEmpty(item.getItemNum()))
            helper.setText(R.id.goods_num_tv, "X" + item.getItemNum());

        //设置商品之间的分割线
        helper.setVisible(R.id.item_line, helper.getLayoutPosition() != 0);
    }
}
