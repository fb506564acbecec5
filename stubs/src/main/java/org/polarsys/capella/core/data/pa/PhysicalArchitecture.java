/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.pa;

import org.polarsys.capella.core.data.cs.BlockArchitecture;

public interface PhysicalArchitecture extends BlockArchitecture {
	PhysicalComponentPkg getOwnedPhysicalComponentPkg();

	void setOwnedPhysicalComponentPkg(PhysicalComponentPkg value);
}
