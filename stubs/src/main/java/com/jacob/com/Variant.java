/*
 * Stand-in for JACOB's Variant (JACOB needs a Windows DLL): a value slot, by value or by
 * reference, that the in-process COM tool stand-ins read and fill.
 */
package com.jacob.com;

public class Variant {
	public static final short VariantEmpty = 0;
	public static final short VariantDispatch = 9;

	private Object value;

	public Variant() {
	}

	public Variant(Object value) {
		this.value = value;
	}

	/**
	 * byReference is ignored, so every slot takes the Ref getters and setters, unlike JACOB, where
	 * they need a by-reference Variant.
	 */
	public Variant(Object value, boolean byReference) {
		this.value = value;
	}

	/** The variant's type: a dispatch or empty; other values are not told apart here. */
	public short getvt() {
		return value instanceof Dispatch ? VariantDispatch : VariantEmpty;
	}

	public boolean isNull() {
		return value == null;
	}

	public Object toJavaObject() {
		return value;
	}

	public String getString() {
		return value == null ? null : value.toString();
	}

	public String getStringRef() {
		return getString();
	}

	public int getInt() {
		return value instanceof Number number ? number.intValue() : 0;
	}

	public int getIntRef() {
		return getInt();
	}

	public boolean getBoolean() {
		return value instanceof Boolean bool ? bool : getInt() != 0;
	}

	public boolean getBooleanRef() {
		return getBoolean();
	}

	public Dispatch getDispatch() {
		return (Dispatch) value;
	}

	public Dispatch toDispatch() {
		return getDispatch();
	}

	public void putStringRef(String newValue) {
		value = newValue;
	}

	public void putIntRef(int newValue) {
		value = newValue;
	}

	public void putBooleanRef(boolean newValue) {
		value = newValue;
	}
}
