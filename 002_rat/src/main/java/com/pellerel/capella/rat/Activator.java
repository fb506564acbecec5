/*
 * Eclipse UI plug-in activator that keeps the running instance in a static field and creates one
 * RatForCapellaWrapper when the bundle starts. If the wrapper cannot be built, start logs an error
 * status and getRat returns null from then on. stop disposes the wrapper before it clears the
 * static instance. The logError, logInfo and logWarning pairs each build a Status under PLUGIN_ID
 * and pass it through one null-checked write to the plug-in log.
 */
package com.pellerel.capella.rat;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.pellerel.capella.rat"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;
	
	private RatForCapellaWrapper ratPlugin = null;

	/**
	 * The constructor
	 */
	public Activator() {
		ratPlugin = null;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		
		// An exception from the constructor only prints its stack trace and leaves the field null,
		// so the check below logs the failure.
		if(this.ratPlugin == null)
			try {
				this.ratPlugin = new RatForCapellaWrapper();
			} catch(Exception e) {
				e.printStackTrace();
			}
		
		if ( this.ratPlugin == null) {
			Status status = new Status(
					Status.ERROR,
					Activator.PLUGIN_ID,
					"Unable to start RAT plugin component, all RAT options won't work. "
					+ "Please review or reinstall RAT for Capella.");
			this.getLog().log(status);
		}
	}

	public void stop(BundleContext context) throws Exception {
		// The field is null when start failed to build the wrapper, so there is nothing to
		// dispose.
		if (this.ratPlugin != null) {
			this.ratPlugin.dispose();
		}
		
		plugin = null;
		super.stop(context);
	}
	
	public static Activator getDefault() {
		return plugin;
	}

	public RatForCapellaWrapper getRat() {
		return this.ratPlugin;
	}
	
	private void writeLog(IStatus status) {
		ILog activatorLog = this.getLog();
		if ( activatorLog != null ) {
			activatorLog.log(status);
		}
	}
	
	private void writeLog(int severity, String msg, Exception e) {
		IStatus status = null;
		if ( e == null ) {
			status = new Status(severity, Activator.PLUGIN_ID, msg);
		} else {
			status = new Status(severity, Activator.PLUGIN_ID, msg, e);
		}
		this.writeLog(status);
	}
	
	public void logError(String msg) {
		this.logError(msg, null);
	}
	public void logError(String msg, Exception e) {
		this.writeLog(IStatus.ERROR, msg, e);
	}
	public void logInfo(String msg) {
		this.logInfo(msg, null);
	}
	public void logInfo(String msg, Exception e) {
		this.writeLog(IStatus.INFO, msg, e);
	}
	public void logWarning(String msg) {
		this.logWarning(msg, null);
	}
	public void logWarning(String msg, Exception e) {
		this.writeLog(IStatus.WARNING, msg, e);
	}
}
