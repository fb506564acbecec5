/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.common.data.modellingcore;

import org.eclipse.emf.common.util.EList;

public interface AbstractConstraint extends ModelElement {
	EList<ModelElement> getConstrainedElements();

	ValueSpecification getOwnedSpecification();

	void setOwnedSpecification(ValueSpecification value);
}
