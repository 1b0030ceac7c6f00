/*
 * Carries one shopping-cart event as a loose key-value map, so that code such as the item adapter
 * can post it on EventBus and each subscriber reads only the keys it needs. The string constants
 * are the map keys. The value under EVENT_TYPE tells a subscriber which other keys to expect. The
 * nested flag classes each wrap one or two booleans. They are non-static inner classes, so
 * creating one needs an enclosing CartEvent instance, as in outer.new ExpandedFlag(true).
 */
package app.zalletix.client.view.shoppingcart;

import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;

import java.util.HashMap;

public class CartEvent {


    public class ExpandedFlag {
        public boolean expanded = false;

        public ExpandedFlag(boolean expanded) {
            this.expanded = expanded;
        }
    }

    public class EnabledFlag {
        public boolean enabled = false;

        public EnabledFlag(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public class StatusFlags {
        public boolean selected = false;
        public boolean enabled = false;

        public StatusFlags(boolean selected, boolean enabled) {
            this.selected = selected;
            this.enabled = enabled;
        }
    }

    public class VisibleFlag {
        public boolean visible = false;

        public VisibleFlag(boolean visible) {
            this.visible = visible;
        }
    }

    public class CheckedFlag {
        public boolean checked = false;

        public CheckedFlag(boolean checked) {
            this.checked = checked;
        }
    }

    public class SelectionFlags {
        public boolean selected = false;
        public boolean enabled = false;

        /**
         * This constructor sets only selected and leaves enabled at its default of false.
         */
        public SelectionFlags(boolean selected) {
            this.selected = selected;
        }

        public SelectionFlags(boolean selected, boolean enabled) {
            this.selected = selected;
            this.enabled = enabled;
        }
    }

    public class EditStatusFlag {
        public boolean editStatus = false;

        public EditStatusFlag(boolean editStatus) {
            this.editStatus = editStatus;
        }
    }

    public class SelectedFlag {
        public boolean selected = false;

        public SelectedFlag(boolean selected) {
            this.selected = selected;
        }
    }

    public class CartRefresh {
        public boolean refresh = false;

        public CartRefresh(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public class CartActivityItemRef {
        public NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItem;

        public CartActivityItemRef(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItem) {
            this.cartActivityItem = cartActivityItem;
        }
    }

    /**
     * Null after the no-arg constructor until setData is called. Keys and values are typed Object,
     * so readers must cast what they take out.
     */
    private HashMap<Object, Object> data;

    /**
     * The item adapter posts int values here: 1 when a selection changes, 2 when an item drops to
     * zero, 7 when a quantity is set, and 8 when the group's go button is tapped.
     */
    public static final String EVENT_TYPE = "eventType";//Event的类型


    //商品
    public static final String SHOPPING_CART_BEAN = "shoppingCartBean";//购物车Bean
    public static final String NEXT_DAY_ADDRESS_TYPE = "nexDayAddressType";//明日达地址的类型
    public static final String DIALOG_TYPE = "dialogType";//对话框类型
    public static final String STATUS = "status";//状态
    public static final String ITEM_CART_ID = "itemCartId";//商品的购物车ID
    /**
     * The item adapter stores the cart entry id from getItemCartId under this key, not a separate
     * goods id.
     */
    public static final String GOODS_ID = "goodsId";//商品ID
    /**
     * Posted as a String, for example "3", so subscribers must parse it.
     */
    public static final String GOODS_NUM = "goodsNum";//商品数量
    public static final String CART_NUM = "cartNum";//购物车的数量

    //配送地址信息
    public static final String DELIVERY_ADDRESS_DATA = "deliveryAddressData";//配送地址的参数数据


    //商品分类
    public static final String CART_ACTIVITY_ITEM_TYPE_ID = "cartActivityItemTypeId";//商品分类的ID
    public static final String SELF_PICKUP_DATA = "selfPickupData";//自提数据
    public static final String CLEAR_CART_ITEM_IDS = "clearCartItemIds";//清除的商品ID
    public static final String SELECT_CART_ITEM_LIST = "selectCartItemList";//购物单选择的商品


    public CartEvent() {
    }

    /**
     * Keeps the caller's map reference without copying it, so later changes the caller makes to
     * that map are visible through getData.
     */
    public CartEvent(HashMap<Object, Object> data) {
        this.data = data;
    }

    public HashMap<Object, Object> getData() {
        return data;
    }

    /**
     * Replaces the whole map reference rather than merging keys. It returns this so calls can be
     * chained.
     */
    public CartEvent setData(HashMap<Object, Object> data) {
        this.data = data;
        return this;
    }
}
