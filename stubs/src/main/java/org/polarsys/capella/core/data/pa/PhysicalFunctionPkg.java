/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.pa;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.fa.FunctionPkg;

public interface PhysicalFunctionPkg extends FunctionPkg {
	EList<PhysicalFunction> getOwnedPhysicalFunctions();

	EList<PhysicalFunctionPkg> getOwnedPhysicalFunctionPkgs();
}
