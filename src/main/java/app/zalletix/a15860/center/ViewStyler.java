/*
 * Applies fixed shape backgrounds to views: each method fills a new ShapeBean with a corner
 * radius, a fill or stroke colour and a stroke width, then applies it to the view passed in. One
 * shared instance is created lazily through a holder class, and the methods keep no state between
 * calls. Some radii go through DensityUtils.dip2px with the view's context, others are passed as
 * given.
 */
package app.zalletix.a15860.center;

import android.view.View;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.ShapeBean;

/**
 * View 样式规范统一
 * 所有的关于view 的样式风格规范都统一这里处理
 */

public class ViewStyler {

    /**
     * STYLE_NORMAL is used as a stroke width of 1, the same value the other methods write as a
     * literal.
     */
    private static final int STYLE_NORMAL = 1;
    private static final int STYLE_ALTERNATE = 2;

    /**
     * The JVM initialises Holder once, on the first call here, so the instance is built lazily
     * without explicit locking.
     */
    public static ViewStyler getInstance() {
        return Holder.INSTANCE;
    }

    private ViewStyler() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A filled shape: radius 2 converted from dp to pixels for the view's screen, main colour
     * fill, no stroke.
     */
    public void applyPrimaryBorder(View view) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2.0F));
        shape.setSolidColorRes(R.color.main_color);
        shape.apply(view);
    }

    /**
     * Despite its name, width sets the corner radius in dp; for example width 4 gives a radius of
     * 4 dp converted to pixels, not a wider border.
     */
    public void applyPrimaryBorderWidth(View view, int width) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(DensityUtils.dip2px(view.getContext(), width));
        shape.setSolidColorRes(R.color.main_color);
        shape.apply(view);
    }

    /**
     * A stroke-only shape: 1-unit main colour outline, radius 2 dp, with no fill colour set.
     */
    public void applyPrimaryDashedBorder(View view) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2.0F));
        shape.setStrokeColorRes(R.color.main_color);
        shape.setStrokeWidth(1);
        shape.apply(view);
    }

    public void applyPrimaryDashedBorderWidth(View view, int width) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(DensityUtils.dip2px(view.getContext(), width));
        shape.setStrokeColorRes(R.color.main_color);
        shape.setStrokeWidth(STYLE_NORMAL);
        shape.apply(view);
    }

    public void applyLightTextBorder(View view) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2.0F));
        shape.setSolidColorRes(R.color.light_text_color);
        shape.apply(view);
    }

    public void applyLightTextDashedBorder(View view) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2.0F));
        shape.setStrokeColorRes(R.color.light_text_color);
        shape.setStrokeWidth(1);
        shape.apply(view);
    }

    public void applyInnerBorder(View view) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(DensityUtils.dip2px(view.getContext(), 2.0F));
        shape.setStrokeColorRes(R.color.inner_border_color);
        shape.setStrokeWidth(1);
        shape.apply(view);
    }

    /**
     * Square corners with the inner border colour; applyOrdinaryBorder and applyMainBorderNoRadius
     * differ from it only in stroke colour.
     */
    public void applyNoRadiusInnerBorder(View view) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(0);
        shape.setStrokeColorRes(R.color.inner_border_color);
        shape.setStrokeWidth(1);
        shape.apply(view);
    }

    /**
     * width is the radius, passed without dp conversion, and radiusColor is a colour value, not a
     * resource id; applyStyledBorderAlt has the same body with the two ints swapped, so
     * applyStyledBorder(v, c, 8) equals applyStyledBorderAlt(v, 8, c), and swapped arguments still
     * compile.
     */
    public void applyStyledBorder(View view, int radiusColor, int width) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(width);
        shape.setSolidColor(radiusColor);
        shape.apply(view);
    }

    public void applyOrdinaryBorder(View view) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(0);
        shape.setStrokeColorRes(R.color.ordinary_border_color);
        shape.setStrokeWidth(1);
        shape.apply(view);
    }

    public void applyMainBorderNoRadius(View view) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(0);
        shape.setStrokeColorRes(R.color.main_color);
        shape.setStrokeWidth(1);
        shape.apply(view);
    }

    public void applyStyledBorderAlt(View view, int width, int radiusColor) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(width);
        shape.setSolidColor(radiusColor);
        shape.apply(view);
    }

    /**
     * fillColor here is a colour resource id passed to setSolidColorRes, unlike the raw colour
     * values taken by the two methods above.
     */
    public void applyStyledFillBorder(View view, int width, int fillColor) {
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(width);
        shape.setSolidColorRes(fillColor);
        shape.apply(view);
    }

    /**
     * Radius 4 is passed raw, without dp conversion; the shape has both a 1-unit main colour
     * stroke and a fill.
     */
    public void applyLevelCheckBorder(View view) {
        int r = 4;
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(r);
        shape.setStrokeColorRes(R.color.main_color);
        shape.setStrokeWidth(1);
        shape.setSolidColorRes(R.color.level_check_full);
        shape.apply(view);
    }

    public void applyBackgroundBorder(View view) {
        int r = 4;
        ShapeBean shape = new ShapeBean();
        shape.setCornerRadius(r);
        shape.setStrokeColorRes(R.color.inner_border_color);
        shape.setStrokeWidth(1);
        shape.setSolidColorRes(R.color.background_color);
        shape.apply(view);
    }

    /**
     * Holding the instance in a nested class delays its creation until getInstance first touches
     * Holder.
     */
    private static class Holder {
        private static ViewStyler INSTANCE = new ViewStyler();

        private Holder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
