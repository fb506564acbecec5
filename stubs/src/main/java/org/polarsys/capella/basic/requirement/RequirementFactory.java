/* Stand-in for the Capella requirement factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.basic.requirement;

import capella.host.ModelEngine;

public interface RequirementFactory {
	/**
	 * eINSTANCE comes from capella.host.ModelEngine, not from a generated EMF factory
	 * implementation.
	 */
	RequirementFactory eINSTANCE = ModelEngine.factory(RequirementFactory.class);

	RequirementsPkg createRequirementsPkg();

	SystemFunctionalInterfaceRequirement createSystemFunctionalInterfaceRequirement();

	SystemFunctionalRequirement createSystemFunctionalRequirement();

	SystemNonFunctionalInterfaceRequirement createSystemNonFunctionalInterfaceRequirement();

	SystemNonFunctionalRequirement createSystemNonFunctionalRequirement();

	SystemUserRequirement createSystemUserRequirement();
}
