/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.ctx;

import org.polarsys.capella.core.data.cs.BlockArchitecture;

public interface SystemAnalysis extends BlockArchitecture {
	SystemComponentPkg getOwnedSystemComponentPkg();

	void setOwnedSystemComponentPkg(SystemComponentPkg value);

	MissionPkg getOwnedMissionPkg();

	void setOwnedMissionPkg(MissionPkg value);
}
