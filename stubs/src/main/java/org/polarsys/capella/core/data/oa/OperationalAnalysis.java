/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.oa;

import org.polarsys.capella.core.data.cs.BlockArchitecture;

public interface OperationalAnalysis extends BlockArchitecture {
	EntityPkg getOwnedEntityPkg();

	void setOwnedEntityPkg(EntityPkg value);

	RolePkg getOwnedRolePkg();

	void setOwnedRolePkg(RolePkg value);
}
