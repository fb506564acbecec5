/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.ctx;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.cs.ComponentPkg;

public interface SystemComponentPkg extends ComponentPkg {
	EList<SystemComponent> getOwnedSystemComponents();

	EList<SystemComponentPkg> getOwnedSystemComponentPkgs();
}
