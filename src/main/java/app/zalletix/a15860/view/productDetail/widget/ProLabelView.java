/*
 * A one-line service label built on PromotionLabelTextView, whose constructor is given 0 and true;
 * setLabelView can swap the left drawable and sets the text.
 */
package app.zalletix.a15860.view.productDetail.widget;

import android.content.Context;

import app.zalletix.a15860.view.productDetail.PromotionLabelTextView;

import com.dodola.rocoo.Hack;

/**
 * 服务说明标签：红勾加一行文字，由 MultiLineTextView 按行排开
 */
public class ProLabelView extends PromotionLabelTextView {

    public ProLabelView(Context context) {
        super(context, 0, true);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * @param icon  图标资源 id，为空时保留默认的红勾
     * @param label 标签文字
     */
    public void setLabelView(Object icon, Object label) {
        // Only an Integer icon replaces the left drawable, so any other value, null included,
        // keeps the current one. The null check on label shows empty text instead of the string
        // "null".
        if (icon instanceof Integer) {
            setCompoundDrawablesWithIntrinsicBounds((Integer) icon, 0, 0, 0);
        }
        setText(label == null ? "" : String.valueOf(label));
    }
}
