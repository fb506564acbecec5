/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.interaction;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.capellacore.InvolverElement;
import org.polarsys.capella.core.data.capellacore.Structure;
import org.polarsys.capella.core.data.fa.AbstractFunctionalChainContainer;

public interface AbstractCapability extends Structure, InvolverElement, AbstractFunctionalChainContainer {
	EList<Scenario> getOwnedScenarios();

	EList<AbstractCapabilityRealization> getOwnedAbstractCapabilityRealizations();

	EList<AbstractFunctionAbstractCapabilityInvolvement> getOwnedAbstractFunctionAbstractCapabilityInvolvements();

	EList<FunctionalChainAbstractCapabilityInvolvement> getOwnedFunctionalChainAbstractCapabilityInvolvements();

	EList<AbstractCapabilityInclude> getOwnedIncludes();

	EList<AbstractCapabilityExtend> getOwnedExtends();

	EList<AbstractCapabilityGeneralization> getOwnedSuperGeneralizations();

	/** The includes of this capability (held by the containment ownedIncludes). */
	default EList<AbstractCapabilityInclude> getIncludes() {
		return getOwnedIncludes();
	}

	/** The extends of this capability (held by the containment ownedExtends). */
	default EList<AbstractCapabilityExtend> getExtends() {
		return getOwnedExtends();
	}

	/** The generalizations to its supers (held by the containment ownedSuperGeneralizations). */
	default EList<AbstractCapabilityGeneralization> getSuperGeneralizations() {
		return getOwnedSuperGeneralizations();
	}
}
