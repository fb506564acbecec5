/* Stand-in for the Sirius export error of a too large image (a renderer, not served). */
package org.eclipse.sirius.ui.tools.api.actions.export;

public class SizeTooLargeException extends Exception {
	private static final long serialVersionUID = 1L;

	public SizeTooLargeException(String message) {
		super(message);
	}
}
