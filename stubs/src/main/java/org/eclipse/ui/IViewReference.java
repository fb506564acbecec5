/* Stand-in for a reference to a view of a workbench page (the workbench only runs inside the whole product). */
package org.eclipse.ui;

public interface IViewReference {
	String getPartName();

	IWorkbenchPage getPage();
}
