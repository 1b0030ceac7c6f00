/*
 * Wraps a string-to-string map as one object; getValues returns the same reference passed to the
 * constructor.
 */
package app.zalletix.a15860.view.discountpackage;

import java.util.Map;

/**
 * 功能描述：保存Map<String,String>
 */
public class StringMapHolder {
	private Map<String, String> values;
	public StringMapHolder(Map<String, String> values){
		this.values = values;
	}
	
	public Map<String, String> getValues(){
		return this.values;
	}
}
