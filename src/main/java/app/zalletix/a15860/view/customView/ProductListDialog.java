/*
 * Builds a dialog that lists goods in a RecyclerView and exposes its confirm button and close icon
 * so the caller can attach handlers. This class attaches no listener to either control, so what
 * each one does, including closing the dialog, is up to the caller through the two setters.
 */
package app.zalletix.a15860.view.customView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.client.view.shoppingcart.GoodsCannotBuyListAdapter;

import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * 活动失效时列出仍可购买的商品：按钮把它们加回购物车，关闭图标放弃
 */
public class ProductListDialog extends BaseDialog {

    private Button btnConfirm;
    private ImageView ivClose;

    public ProductListDialog(Activity activity, List<AvailableGoodsBean> goodsList, int type) {
        super(activity, R.layout.dialog_product_list);
        // Back presses and outside touches cannot dismiss it, so closing is left to the listeners
        // set through the setters below.
        setCancelable(false);
        RecyclerView listRv = (RecyclerView) findViewById(R.id.product_list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the caller's list as given, and each row uses the disabled-goods item
        // layout.
        listRv.setAdapter(new GoodsCannotBuyListAdapter(R.layout.dialog_shopping_cart_disable_goods_item, goodsList));
        btnConfirm = (Button) findViewById(R.id.product_list_confirm_btn);
        ivClose = (ImageView) findViewById(R.id.product_list_close_iv);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
    }

    public void setIvCloseClickListener(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }
}
