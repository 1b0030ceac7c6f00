/*
 * A centered grey 12sp TextView used as the list's pull-up footer; it sets only its look and shows
 * whatever text it is later given.
 */
package app.zalletix.a15860.view.productList;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 商品列表上拉加载时底部显示的文字（PullToRefreshBase.setFooterLayout 用，拉动时由它设提示文字）
 */
public class GoodsFooterLayout extends TextView {

    public GoodsFooterLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }
}
