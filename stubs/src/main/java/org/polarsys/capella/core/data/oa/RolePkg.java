/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.oa;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.capellacore.Structure;

public interface RolePkg extends Structure {
	EList<Role> getOwnedRoles();

	EList<RolePkg> getOwnedRolePkgs();
}
