/*
 * Key and value pair whose setters return this, so a caller can write new
 * ItemCartIdBean().setKey(k).setValue(v).
 */
package app.zalletix.a15860.model.javabean.shoppingCart;

public class ItemCartIdBean {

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
