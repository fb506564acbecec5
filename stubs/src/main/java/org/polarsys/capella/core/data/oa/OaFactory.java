/* Stand-in for the Capella oa factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.oa;

import capella.host.ModelEngine;

/**
 * Unlike the EMF-generated factory, this interface does not extend EFactory.
 */
public interface OaFactory {
	OaFactory eINSTANCE = ModelEngine.factory(OaFactory.class);

	CommunicationMean createCommunicationMean();

	Entity createEntity();

	EntityOperationalCapabilityInvolvement createEntityOperationalCapabilityInvolvement();

	EntityPkg createEntityPkg();

	OperationalActivity createOperationalActivity();

	OperationalActivityPkg createOperationalActivityPkg();

	OperationalAnalysis createOperationalAnalysis();

	OperationalCapability createOperationalCapability();

	OperationalCapabilityPkg createOperationalCapabilityPkg();

	OperationalProcess createOperationalProcess();

	Role createRole();

	RolePkg createRolePkg();
}
