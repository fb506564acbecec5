/* Stand-in for the workbench entry point (the workbench only runs inside the whole product); capella.host.Workbench is the frame. */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.application.WorkbenchAdvisor;

import capella.host.Workbench;

public final class PlatformUI {
	public static final int RETURN_OK = 0;

	private PlatformUI() {
	}

	public static Display createDisplay() {
		return Display.getDefault();
	}

	/** Runs the advisor's start-up hooks; with a window, runs the event loop until the window closes. */
	public static int createAndRunWorkbench(Display display, WorkbenchAdvisor advisor) {
		Workbench.get().run(advisor);
		while (advisor.openWindows() && Workbench.get().isRunning()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// Always RETURN_OK, never the restart or unstartable codes of Eclipse's PlatformUI.
		return RETURN_OK;
	}

	public static IWorkbench getWorkbench() {
		return Workbench.get();
	}

	public static boolean isWorkbenchRunning() {
		return Workbench.get().isRunning();
	}
}
