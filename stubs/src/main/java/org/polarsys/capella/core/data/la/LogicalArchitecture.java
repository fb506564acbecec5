/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.la;

import org.polarsys.capella.core.data.cs.BlockArchitecture;

public interface LogicalArchitecture extends BlockArchitecture {
	LogicalComponentPkg getOwnedLogicalComponentPkg();

	void setOwnedLogicalComponentPkg(LogicalComponentPkg value);
}
