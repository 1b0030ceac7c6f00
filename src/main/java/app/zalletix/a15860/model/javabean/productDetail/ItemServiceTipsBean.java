/*
 * Holds a service tip's title and subtitle. Both are given together through the one constructor,
 * which has no no-argument form, so every instance starts with both values. The setters can
 * replace either value later, and the class is not Serializable.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import com.dodola.rocoo.Hack;

public class ItemServiceTipsBean {
    private String itemServiceTtile;
    private String itemServiceSubTtile;

    public ItemServiceTipsBean(String itemServiceTtile, String itemServiceSubTtile) {
        this.itemServiceTtile = itemServiceTtile;
        this.itemServiceSubTtile = itemServiceSubTtile;
        // This block never runs and comes after the two assignments, so it cannot affect them.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getItemServiceTtile() {
        return itemServiceTtile;
    }

    public void setItemServiceTtile(String itemServiceTtile) {
        this.itemServiceTtile = itemServiceTtile;
    }

    public String getItemServiceSubTtile() {
        return itemServiceSubTtile;
    }

    public void setItemServiceSubTtile(String itemServiceSubTtile) {
        this.itemServiceSubTtile = itemServiceSubTtile;
    }
}
