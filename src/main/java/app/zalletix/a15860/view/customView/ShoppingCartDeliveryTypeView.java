/*
 * A TextView that draws its own checked state: setCheck keeps the selected flag, the trailing
 * check icon and the text colour in step, and the constructor starts it unchecked.
 */
package app.zalletix.a15860.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.zalletix.client.R;

/**
 * 购物车配送方式的一项：名称加勾选标记
 */
public class ShoppingCartDeliveryTypeView extends TextView {

    public ShoppingCartDeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCheck(false);
    }

    public void setCheck(boolean check) {
        setSelected(check);
        // Only the right-hand drawable is set; left, top and bottom are cleared.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, check ? R.drawable.ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected, 0);
        setTextColor(getResources().getColor(check ? R.color.main_color : R.color.dark_text_color));
    }
}
