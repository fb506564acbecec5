/* Stand-in for the Capella interaction factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.interaction;

import capella.host.ModelEngine;

/**
 * Capella's generated factory extends EFactory; this stub does not, so create(EClass) is not
 * available here.
 */
public interface InteractionFactory {
	InteractionFactory eINSTANCE = ModelEngine.factory(InteractionFactory.class);

	AbstractCapabilityExtend createAbstractCapabilityExtend();

	AbstractCapabilityGeneralization createAbstractCapabilityGeneralization();

	AbstractCapabilityInclude createAbstractCapabilityInclude();

	AbstractCapabilityRealization createAbstractCapabilityRealization();

	AbstractFunctionAbstractCapabilityInvolvement createAbstractFunctionAbstractCapabilityInvolvement();

	FunctionalChainAbstractCapabilityInvolvement createFunctionalChainAbstractCapabilityInvolvement();

	InstanceRole createInstanceRole();

	Scenario createScenario();

	SequenceMessage createSequenceMessage();

	StateFragment createStateFragment();
}
