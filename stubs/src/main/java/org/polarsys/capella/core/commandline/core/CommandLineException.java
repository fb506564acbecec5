/* Stand-in for Capella's command-line error (the host product is not served). */
package org.polarsys.capella.core.commandline.core;

public class CommandLineException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommandLineException(String message) {
		super(message);
	}
}
