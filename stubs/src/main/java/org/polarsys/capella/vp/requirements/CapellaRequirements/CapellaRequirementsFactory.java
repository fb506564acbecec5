/* Stand-in for the Capella requirements factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.vp.requirements.CapellaRequirements;

import capella.host.ModelEngine;

/**
 * Unlike EMF-generated factories, not an EFactory.
 */
public interface CapellaRequirementsFactory {
	CapellaRequirementsFactory eINSTANCE = ModelEngine.factory(CapellaRequirementsFactory.class);

	CapellaModule createCapellaModule();

	CapellaIncomingRelation createCapellaIncomingRelation();
}
