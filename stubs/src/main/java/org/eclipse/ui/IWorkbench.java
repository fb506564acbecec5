/* Stand-in for the workbench (the workbench only runs inside the whole product). */
package org.eclipse.ui;

public interface IWorkbench {
	IWorkbenchWindow getActiveWorkbenchWindow();

	boolean close();
}
