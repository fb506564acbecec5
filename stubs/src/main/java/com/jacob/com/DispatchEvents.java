/*
 * Stand-in for JACOB's DispatchEvents: hands the event sink to the tool behind the dispatch.
 * A tool fires an event with fire(sink, name, args), which calls the sink's public method of that
 * name taking a Variant[].
 */
package com.jacob.com;

import java.lang.reflect.Method;

public class DispatchEvents {
	/** Implemented by a tool stand-in that fires events. */
	public interface EventSource {
		void setEventSink(Object sink);
	}

	private Dispatch source;

	public DispatchEvents(Dispatch source, Object sink) {
		this.source = source;
		// A tool that is not an EventSource just gets no sink here, while JACOB's constructor
		// fails on a COM object that fires no events.
		if (source.getTool() instanceof EventSource tool) {
			tool.setEventSink(sink);
		}
	}

	public void safeRelease() {
		if (source != null && source.getTool() instanceof EventSource tool) {
			tool.setEventSink(null);
		}
		source = null;
	}

	/** Calls the sink's handler of the event; false when there is no sink or no such handler. */
	public static boolean fire(Object sink, String event, Variant... args) {
		if (sink == null) {
			return false;
		}
		try {
			Method handler = sink.getClass().getMethod(event, Variant[].class);
			handler.invoke(sink, (Object) args);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		} catch (ReflectiveOperationException e) {
			throw new ComFailException(event + ": " + e.getCause());
		}
	}
}
