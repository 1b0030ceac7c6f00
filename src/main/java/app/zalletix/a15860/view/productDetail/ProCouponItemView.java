/*
 * A single-line coupon tag with white, centered 11sp text that is ellipsized at the end, shown on
 * a red coupon background with 4px padding.
 */
package app.zalletix.a15860.view.productDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;

/**
 * 商品详情优惠券item
 */
public class ProCouponItemView extends TextView {
    public ProCouponItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProCouponItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ProCouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
        setPadding(4, 4, 4, 4);
        setTextSize(11.0f);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setBackgroundResource(R.drawable.ic_bg_coupon_red);
        // -2 is WRAP_CONTENT for both width and height. The 20px right margin spaces the tags
        // apart and only applies inside a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(0, 0, 20, 0);
        setLayoutParams(params);

    }
}
