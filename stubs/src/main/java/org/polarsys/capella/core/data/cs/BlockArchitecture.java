/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.cs;

import org.polarsys.capella.core.data.capellacommon.AbstractCapabilityPkg;
import org.polarsys.capella.core.data.capellacore.Structure;
import org.polarsys.capella.core.data.fa.FunctionPkg;
import org.polarsys.capella.core.data.information.DataPkg;

public interface BlockArchitecture extends Structure {
	AbstractCapabilityPkg getOwnedAbstractCapabilityPkg();

	void setOwnedAbstractCapabilityPkg(AbstractCapabilityPkg value);

	InterfacePkg getOwnedInterfacePkg();

	void setOwnedInterfacePkg(InterfacePkg value);

	DataPkg getOwnedDataPkg();

	void setOwnedDataPkg(DataPkg value);

	FunctionPkg getOwnedFunctionPkg();

	void setOwnedFunctionPkg(FunctionPkg value);
}
