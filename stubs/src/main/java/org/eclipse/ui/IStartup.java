/* Stand-in for the workbench's early start-up hook (the workbench only runs inside the whole product). */
package org.eclipse.ui;

public interface IStartup {
	void earlyStartup();
}
