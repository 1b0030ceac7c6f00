/*
 * Holds a list of key and value pairs for cart items, passed through by reference.
 */
package app.zalletix.a15860.model.javabean.shoppingCart;

import java.io.Serializable;
import java.util.List;

public class ItemCartIdsBean implements Serializable {

	private List<ItemCartIdBean> ItemCartIds;

	public List<ItemCartIdBean> getItemCartIds() {
		return ItemCartIds;
	}

	public void setItemCartIds(List<ItemCartIdBean> itemCartIds) {
		ItemCartIds = itemCartIds;
	}

	/**
	 * This member class shadows the top-level ItemCartIdBean inside this file, so the list holds
	 * this type. Being non-static, each instance needs an enclosing ItemCartIdsBean.
	 */
	public class ItemCartIdBean implements Serializable {

		private String key;

		private String value;

		public String getKey() {
			return key;
		}

		public ItemCartIdBean setKey(String key) {
			this.key = key;
			return this;
		}

		public String getValue() {
			return value;
		}

		public ItemCartIdBean setValue(String value) {
			this.value = value;
			return this;
		}

	}
}
