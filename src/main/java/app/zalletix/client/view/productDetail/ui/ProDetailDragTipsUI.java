/*
 * Inflates a fixed drag-hint layout into this FrameLayout and holds no state or data methods; the
 * one-argument constructor chains into the two-argument one, which does the inflation.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;

/**
 * @module 商品详情拖动提示
 */
public class ProDetailDragTipsUI extends FrameLayout{

    public ProDetailDragTipsUI(Context context) {
        this(context,null);
        // Rocoo 热修复的占位引用，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailDragTipsUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pro_detail_drap_tips, this);
    }
}
