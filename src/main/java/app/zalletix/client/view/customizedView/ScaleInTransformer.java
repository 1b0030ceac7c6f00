package app.zalletix.client.view.customizedView;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * This class is a ViewPager transformer which shows the page in the center of the screen at
 * full size and scales the pages beside it down to mMinScale.
 */

public class ScaleInTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5f;
    // [0,1]
    private static final float DEFAULT_MIN_SCALE = 0.9f;
    private float mMinScale = DEFAULT_MIN_SCALE;

    @Override
    public void transformPage(View page, float position) {

        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2);

        page.setPivotX(width / 2);

        // Pages beyond one page width to the left keep the minimum scale and are pivoted on their
        // right edge.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            //Page can't be seen
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(width);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                //when position -1~-0, page is from mMinSale~1
                float scaleFactor = mMinScale + (1 + position) * (1 - mMinScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the center at 0 to the right edge at -1, so a shrinking
                // left page stays against the center page.
                page.setPivotX(width * (DEFAULT_CENTER * (1 + (-position))));
            } else {
                //when position 0~1， page is from 1~mMinsale
                float scaleFactor = mMinScale + (1 - position) * (1 - mMinScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the center at 0 to the left edge at 1, mirroring the
                // left-hand case.
                page.setPivotX(width * (DEFAULT_CENTER * (1 - position)));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }
}
