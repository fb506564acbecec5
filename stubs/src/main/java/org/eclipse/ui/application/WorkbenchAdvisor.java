/* Stand-in for the workbench advisor (the workbench only runs inside the whole product). */
package org.eclipse.ui.application;

public abstract class WorkbenchAdvisor {
	public abstract String getInitialWindowPerspectiveId();

	public boolean openWindows() {
		return true;
	}

	public void postStartup() {
	}

	public boolean preShutdown() {
		return true;
	}
}
