/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.capellacommon.StateEvent;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.datatype.DataType;

public interface DataPkg extends AbstractExchangeItemPkg, DataValueContainer {
	EList<DataPkg> getOwnedDataPkgs();

	EList<org.polarsys.capella.core.data.information.Class> getOwnedClasses();

	EList<Collection> getOwnedCollections();

	EList<DataType> getOwnedDataTypes();

	EList<Association> getOwnedAssociations();

	EList<org.polarsys.capella.core.data.information.communication.Exception> getOwnedExceptions();

	EList<Message> getOwnedMessages();

	EList<StateEvent> getOwnedStateEvents();

	EList<Unit> getOwnedUnits();
}
