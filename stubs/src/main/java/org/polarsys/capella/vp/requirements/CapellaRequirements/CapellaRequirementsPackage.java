/* Stand-in for the Capella requirements package literals, answered by capella.host.ModelEngine. */
package org.polarsys.capella.vp.requirements.CapellaRequirements;

import org.eclipse.emf.ecore.EReference;

import capella.host.ModelEngine;

/**
 * Not an EPackage, unlike the EMF-generated package interface.
 */
public interface CapellaRequirementsPackage {
	CapellaRequirementsPackage eINSTANCE = () -> Literals.CAPELLA_INCOMING_RELATION__TARGET;

	EReference getCapellaIncomingRelation_Target();

	interface Literals {
		EReference CAPELLA_INCOMING_RELATION__TARGET = (EReference) ModelEngine.feature(CapellaIncomingRelation.class, "target");
	}
}
