/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datavalue;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.modellingcore.ValueSpecification;
import org.polarsys.capella.core.data.capellacore.CapellaElement;

public interface OpaqueExpression extends CapellaElement, ValueSpecification {
	EList<String> getBodies();

	EList<String> getLanguages();
}
