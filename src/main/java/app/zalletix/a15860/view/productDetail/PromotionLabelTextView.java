/*
 * A one-line promotion label: a red tick icon 10px to the left of small grey text that ends in an
 * ellipsis when it overflows. The three-argument constructor sets the left padding and can turn
 * off the default top padding; the standard constructors leave the left padding at 0 and use a
 * 15dp top padding.
 */
package app.zalletix.a15860.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;

/**
 * 促销标签
 */
public class PromotionLabelTextView extends TextView {


    public PromotionLabelTextView(Context context, int paddingLeft,boolean noPaddingTop) {

        super(context);

        // These assignments stick because field initializers run right after super() returns,
        // before this body runs; they must also come before init, which reads both fields.
        this.paddingLeft=paddingLeft;
        this.noPaddingTop=noPaddingTop;
        init(context);

    }

    public PromotionLabelTextView(Context context) {

        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public PromotionLabelTextView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    public PromotionLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init(context);

    }


    private int paddingTop=0;
    private int paddingLeft=0;
    private boolean noPaddingTop=false;
    private void init(Context context){

        setGravity(Gravity.CENTER_VERTICAL);

        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_red_gou,0,0,0);

        setCompoundDrawablePadding(10);

        setTextColor(Color.parseColor("#666666"));

        setTextSize(11);

        setMaxLines(1);

        setEllipsize(TextUtils.TruncateAt.END);

        if(noPaddingTop){

            paddingTop=0;

        }else{

            // 15dp in pixels, for example 45px at 3x density.
            paddingTop= DensityUtils.dip2px(context, 15);

        }
        // Only the left and top sides get padding; right and bottom stay at 0.
        setPadding(paddingLeft, paddingTop, 0, 0);

    }


}
