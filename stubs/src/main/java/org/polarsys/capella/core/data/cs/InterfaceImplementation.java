/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.cs;

import org.polarsys.capella.core.data.capellacore.Relationship;

public interface InterfaceImplementation extends Relationship {
	Interface getImplementedInterface();

	/** The implementor: the component that owns this implementation. */
	default Component getInterfaceImplementor() {
		return eContainer() instanceof Component component ? component : null;
	}
}
