/* Stand-in for JACOB's ComFailException: a failed COM call. */
package com.jacob.com;

/**
 * Extends RuntimeException directly and carries no HRESULT, unlike JACOB's, which comes through
 * ComException.
 */
public class ComFailException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ComFailException(String message) {
		super(message);
	}
}
