/*
 * Serializable holder for a list of cart ids, each wrapped in the inner ItemCartId, with toString
 * output for both levels.
 */
package app.zalletix.client.view.shoppingcart;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class ItemCartIds implements Serializable {

    /**
     * Null until setItemCartIds is called; the setter stores the list reference it is given.
     */
    private List<ItemCartId> ItemCartIds;

    public ItemCartIds() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<ItemCartId> getItemCartIds() {
        return ItemCartIds;
    }

    public void setItemCartIds(List<ItemCartId> itemCartIds) {
        ItemCartIds = itemCartIds;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, which calls each ItemCartId's toString in
        // turn.
        return "ItemCartIds{" +
                "ItemCartIds=" + ItemCartIds +
                '}';
    }

    /**
     * Non-static inner class, so each ItemCartId keeps a reference to an enclosing ItemCartIds,
     * and serializing one also writes that outer object. Its constructor is package-private.
     */
    class ItemCartId implements Serializable {
        private String itemCartId;

        ItemCartId() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getItemCartId() {
            return itemCartId;
        }

        public void setItemCartId(String itemCartId) {
            this.itemCartId = itemCartId;
        }

        @Override
        public String toString() {
            return "ItemCartId{" +
                    "itemCartId='" + itemCartId + '\'' +
                    '}';
        }
    }
}
