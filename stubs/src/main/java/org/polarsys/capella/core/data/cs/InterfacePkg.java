/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.cs;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.information.AbstractExchangeItemPkg;

public interface InterfacePkg extends AbstractExchangeItemPkg {
	EList<Interface> getOwnedInterfaces();

	EList<InterfacePkg> getOwnedInterfacePkgs();
}
