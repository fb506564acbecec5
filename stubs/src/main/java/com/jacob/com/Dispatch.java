/*
 * Stand-in for JACOB's Dispatch: an IDispatch reference to an in-process COM tool stand-in.
 * Calls by member name reach the tool's public method of that name, with the arguments as Variants.
 */
package com.jacob.com;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Dispatch {
	protected Object tool;

	public Dispatch() {
	}

	public Dispatch(Object tool) {
		this.tool = tool;
	}

	public Object getTool() {
		return tool;
	}

	/** Every interface of a stand-in tool is the tool itself. */
	public Dispatch QueryInterface(String iid) {
		return this;
	}

	public static Variant call(Dispatch dispatch, String name, Object... args) {
		Variant[] variants = new Variant[args.length];
		for (int i = 0; i < args.length; i++) {
			variants[i] = args[i] instanceof Variant variant ? variant : new Variant(args[i]);
		}
		return dispatch.invoke(name, variants);
	}

	public static Variant get(Dispatch dispatch, String name) {
		return dispatch.invoke(name);
	}

	public Variant invoke(String name, Variant... args) {
		if (tool == null) {
			throw new ComFailException("Dispatch released: " + name);
		}
		try {
			// Only a public method named like the member and taking a Variant[] matches, so COM
			// dispatch flags play no part, and property gets and method calls run the same way.
			Method method = tool.getClass().getMethod(name, Variant[].class);
			Object result = method.invoke(tool, (Object) args);
			return result instanceof Variant variant ? variant : new Variant(result);
		} catch (NoSuchMethodException | IllegalAccessException e) {
			throw new ComFailException("Unknown member: " + name);
		} catch (InvocationTargetException e) {
			throw new ComFailException(name + ": " + e.getCause());
		}
	}

	public void safeRelease() {
		tool = null;
	}
}
