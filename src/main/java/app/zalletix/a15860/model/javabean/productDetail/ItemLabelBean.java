/*
 * Pairs a label icon URL with a label name as a Serializable bean. Both strings are returned
 * exactly as set and stay null until set.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ItemLabelBean implements Serializable {
    private String itemLabelIconUrl;
    private String itemLabelName;

    /**
     * The if block never runs, because Boolean.FALSE unboxes to false; it only references Hack.
     */
    public ItemLabelBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getItemLabelIconUrl() {
        return itemLabelIconUrl;
    }

    public void setItemLabelIconUrl(String itemLabelIconUrl) {
        this.itemLabelIconUrl = itemLabelIconUrl;
    }

    public String getItemLabelName() {
        return itemLabelName;
    }

    public void setItemLabelName(String itemLabelName) {
        this.itemLabelName = itemLabelName;
    }
}
