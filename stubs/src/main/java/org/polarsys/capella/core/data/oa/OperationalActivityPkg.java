/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.oa;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.fa.FunctionPkg;

public interface OperationalActivityPkg extends FunctionPkg {
	EList<OperationalActivity> getOwnedOperationalActivities();

	EList<OperationalActivityPkg> getOwnedOperationalActivityPkgs();
}
