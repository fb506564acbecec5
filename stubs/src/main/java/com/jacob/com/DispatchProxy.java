/* Stand-in for JACOB's DispatchProxy: carries a Dispatch across threads. */
package com.jacob.com;

public class DispatchProxy {
	private final Dispatch dispatch;

	public DispatchProxy(Dispatch dispatch) {
		this.dispatch = dispatch;
	}

	/**
	 * Returns the same Dispatch without marshalling it, while JACOB's marshals the interface for
	 * use on another thread.
	 */
	public Dispatch toDispatch() {
		return dispatch;
	}
}
