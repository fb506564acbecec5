/* Stand-in for a workbench page (the workbench only runs inside the whole product): its views. */
package org.eclipse.ui;

public interface IWorkbenchPage {
	int VIEW_ACTIVATE = 1;

	IViewReference[] getViewReferences();

	IViewPart showView(String viewId, String secondaryId, int mode);
}
