/* Stand-in for a workbench view (the workbench only runs inside the whole product). */
package org.eclipse.ui;

public interface IViewPart {
	IWorkbenchPartSite getSite();
}
