/* Stand-in for the Capella cs factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.cs;

import capella.host.ModelEngine;

public interface CsFactory {
	CsFactory eINSTANCE = ModelEngine.factory(CsFactory.class);

	ComponentRealization createComponentRealization();

	Interface createInterface();

	InterfacePkg createInterfacePkg();

	Part createPart();

	PhysicalPath createPhysicalPath();

	PhysicalPort createPhysicalPort();
}
