/* Stand-in for a workbench window (the workbench only runs inside the whole product): a real SWT shell and its page. */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow {
	Shell getShell();

	IWorkbench getWorkbench();

	IWorkbenchPage getActivePage();

	boolean close();
}
