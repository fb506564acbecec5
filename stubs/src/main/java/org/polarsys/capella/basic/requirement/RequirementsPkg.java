/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.basic.requirement;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.capellacore.Structure;
import org.polarsys.kitalpha.emde.model.ElementExtension;

public interface RequirementsPkg extends Structure, ElementExtension {
	EList<Requirement> getOwnedRequirements();
}
