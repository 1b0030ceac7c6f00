/*
 * Gives this FrameLayout a fixed height of one screen when its parent measures height without a
 * bound, as a vertical scrolling parent does. Content inside then scrolls within that one screen.
 */
package app.zalletix.a15860.view.productDetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dodola.rocoo.Hack;

/**
 * 放在外层滚动视图里的图文详情容器：外层不限高度时取一屏高，
 * 里面的网页（TouchWebView）因此在这一屏里自己滚动，滚到顶再交还给外层。
 */
public class ScrollViewContainer extends FrameLayout {

    public ScrollViewContainer(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With UNSPECIFIED the FrameLayout would size itself to its children. Example: with
        // heightPixels 1920 the spec becomes EXACTLY 1920. AT_MOST and EXACTLY specs pass through
        // unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
