/*
 * Eclipse UI plug-in activator: on start it records itself as the shared instance and tries to
 * build the engineering studio wrapper, and if that fails it logs an error status instead of
 * stopping the plug-in. On stop it disposes the wrapper when one exists, then clears the shared
 * instance before the platform shuts the bundle down. The log helpers wrap a message, and an
 * optional exception, in a Status at error, info or warning severity.
 */
package com.pellerel.capella;

import com.pellerel.capella.ses.CapellaEngStudioPluginWrapper;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plugin life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.pellerel.capella.ses"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	private CapellaEngStudioPluginWrapper sesPlugin;

	/**
	 * The constructor
	 */
	public Activator() {
		sesPlugin = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext
	 * )
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start so getDefault returns this instance while the bundle is active;
		// stop sets it back to null.
		plugin = this;

		// Instantiate Engineering Studio plugin wrapper

		if (sesPlugin == null) {
			// Any construction failure is caught and printed so start still completes, leaving
			// sesPlugin null.
			try {
				sesPlugin = new CapellaEngStudioPluginWrapper();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		// Reaching here with null means the constructor threw, so the failure is also recorded in
		// the platform log.
		if (sesPlugin == null) {
			ILog log = getLog();
			Status status = new Status(IStatus.ERROR, PLUGIN_ID,
					"Unable to start SES plugin component, all SES plugin options won't work. Please review or reinstall SES Engineering Studio plugin for Capella.");
			log.log(status);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {

		// Dispose only a wrapper that was actually created.
		if (sesPlugin != null)
			sesPlugin.dispose();

		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns null when wrapper creation failed in start, so callers must check before use.
	 */
	public CapellaEngStudioPluginWrapper getSesPlugin() {
		return sesPlugin;
	}

	private void writeLog(IStatus results) {
		ILog log = this.getLog();
		if (log != null) {
			log.log(results);
		}
	}

	/**
	 * Picks the Status constructor by whether an exception is given, e.g. logError("x") builds
	 * Status(ERROR, PLUGIN_ID, "x") with no throwable.
	 */
	private void writeLog(int severity, String message, Exception exception) {
		Status status = null;
		if (exception == null) {
			status = new Status(severity, PLUGIN_ID, message);
		} else {
			status = new Status(severity, PLUGIN_ID, message, exception);
		}

		writeLog(status);
	}

	public void logError(String message) {
		logError(message, null);
	}

	public void logError(String message, Exception exception) {
		writeLog(IStatus.ERROR, message, exception);
	}

	public void logInfo(String message) {
		logInfo(message, null);
	}

	public void logInfo(String message, Exception exception) {
		writeLog(IStatus.INFO, message, exception);
	}

	public void logWarning(String message) {
		logWarning(message, null);
	}

	public void logWarning(String message, Exception exception) {
		writeLog(IStatus.WARNING, message, exception);
	}

}
