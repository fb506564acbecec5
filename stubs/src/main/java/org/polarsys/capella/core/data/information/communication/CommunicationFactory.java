/* Stand-in for the Capella communication factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.information.communication;

import capella.host.ModelEngine;

public interface CommunicationFactory {
	CommunicationFactory eINSTANCE = ModelEngine.factory(CommunicationFactory.class);

	org.polarsys.capella.core.data.information.communication.Exception createException();

	Message createMessage();
}
