/*
 * Holds one spacer's height and color as unparsed strings, the same two values modularItemData
 * carries; the getters return them exactly as set.
 */
package app.zalletix.client.model.javabean.customizedView;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class SpaceItemBean implements Serializable {

    private String spacingHeight;
    private String spacingColor;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs.
     */
    public SpaceItemBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getSpacingHeight() {
        return spacingHeight;
    }

    public void setSpacingHeight(String spacingHeight) {
        this.spacingHeight = spacingHeight;
    }

    public String getSpacingColor() {
        return spacingColor;
    }

    public void setSpacingColor(String spacingColor) {
        this.spacingColor = spacingColor;
    }
}
