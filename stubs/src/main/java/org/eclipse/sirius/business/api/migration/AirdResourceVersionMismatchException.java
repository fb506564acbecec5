/* Stand-in for the Sirius error of an .aird written by another version (the host product is not served). */
package org.eclipse.sirius.business.api.migration;

public class AirdResourceVersionMismatchException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public AirdResourceVersionMismatchException(String message) {
		super(message);
	}
}
