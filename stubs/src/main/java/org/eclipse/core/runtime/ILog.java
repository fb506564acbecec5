/* Stand-in for the Eclipse runtime log (the runtime only works inside the whole product): writes to standard error. */
package org.eclipse.core.runtime;

public interface ILog {
	/**
	 * Writes to standard error here, unlike Eclipse's ILog, which sends the status to the platform
	 * log.
	 */
	default void log(IStatus status) {
		System.err.println("[" + status.getPlugin() + "] " + status.getMessage());
		if (status.getException() != null) {
			status.getException().printStackTrace();
		}
	}

	default void info(String message) {
		log(Status.info(message));
	}
}
