/*
 * Wraps a raw HashMap with chainable setters that return the same map and typed getters that cast
 * the stored value.
 */
package app.zalletix.client.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于hashmap简单的功能封装.多方便一点
 *
 */
public class Kv extends HashMap {

	public Kv() {
	}

	public static Kv create(Object key, Object value) {
		return new Kv().set(key, value);
	}

	public static Kv create() {
		return new Kv();
	}


	/**
	 * Returns this so calls chain, as in Kv.create("a", 1).set("b", 2).
	 */
	public Kv set(Object key, Object value) {
		super.put(key, value);
		return this;
	}

	public Kv set(Map map) {
		super.putAll(map);
		return this;
	}

	public Kv set(Kv kv) {
		super.putAll(kv);
		return this;
	}

	public Kv delete(Object key) {
		super.remove(key);
		return this;
	}


	/**
	 * Unchecked cast: a wrong type shows up as ClassCastException where the result is assigned,
	 * not here.
	 */
	public <T> T getAs(Object key) {
		return (T) get(key);
	}

	/**
	 * A missing key gives null; a value of another type throws ClassCastException, as in the
	 * getters below.
	 */
	public String getStr(Object key) {
		return (String) get(key);
	}

	public Integer getInt(Object key) {
		return (Integer) get(key);
	}

	public Long getLong(Object key) {
		return (Long) get(key);
	}

	public Boolean getBoolean(Object key) {
		return (Boolean) get(key);
	}

	public boolean notNull(Object key) {
		return get(key) != null;
	}

	public boolean isNull(Object key) {
		return get(key) == null;
	}

	/**
	 * Only a stored Boolean counts, so a missing key or a non-Boolean value makes both isTrue and
	 * isFalse return false.
	 */
	public boolean isTrue(Object key) {
		Object value = get(key);
		return (value instanceof Boolean && ((Boolean) value == true));
	}

	public boolean isFalse(Object key) {
		Object value = get(key);
		return (value instanceof Boolean && ((Boolean) value == false));
	}


	@Override
	public boolean equals(Object kv) {
		return (kv instanceof Kv && super.equals(kv));
	}


}
