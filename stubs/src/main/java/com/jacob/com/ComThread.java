/* Stand-in for JACOB's ComThread: the tool stand-ins need no COM apartment. */
package com.jacob.com;

public class ComThread {
	/**
	 * Empty here, while JACOB's InitMTA initializes the thread for COM.
	 */
	public static void InitMTA() {
	}

	public static void Release() {
	}
}
