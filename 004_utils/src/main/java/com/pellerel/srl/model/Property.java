/*
 * Holds one exposed key, text value and value type. The value can change after construction, while
 * the key and the type are fixed once the property is built.
 */
package com.pellerel.srl.model;

import com.google.gson.annotations.Expose;

/**
 * A key and value pair of an artifact. The value is always held as text; the value type names how
 * to read it ("String", "Integer", "Boolean", "Float", ...) and is "String" unless the JSON that
 * built the property says otherwise.
 */
public class Property {

	@Expose
	private String key = null;

	@Expose
	private String value = null;

	@Expose
	private String valueType = "String";

	/**
	 * Used by Gson when reading JSON, so a missing valueType keeps its default.
	 */
	private Property() {
	}

	public Property(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Changing the value leaves valueType alone, so the new text must still read as the old type.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getValueType() {
		return valueType;
	}

}
