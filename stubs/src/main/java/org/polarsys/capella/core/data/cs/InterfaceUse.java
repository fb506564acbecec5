/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.cs;

import org.polarsys.capella.core.data.capellacore.Relationship;

public interface InterfaceUse extends Relationship {
	Interface getUsedInterface();

	/** The user: the component that owns this use. */
	default Component getInterfaceUser() {
		return eContainer() instanceof Component component ? component : null;
	}
}
