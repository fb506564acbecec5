/* Stand-in for the site of a workbench part (the workbench only runs inside the whole product): its selection provider. */
package org.eclipse.ui;

import org.eclipse.jface.viewers.ISelectionProvider;

public interface IWorkbenchPartSite {
	ISelectionProvider getSelectionProvider();
}
