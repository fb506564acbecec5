/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.common.data.modellingcore;

import org.eclipse.emf.common.util.EList;
import org.polarsys.kitalpha.emde.model.ExtensibleElement;

public interface ModelElement extends ExtensibleElement {
	String getId();

	void setId(String value);

	String getSid();

	void setSid(String value);

	EList<AbstractConstraint> getOwnedConstraints();

	/** The label Capella shows: the name of a named element, else the type's name. */
	default String getLabel() {
		return this instanceof AbstractNamedElement named && named.getName() != null ? named.getName() : eClass().getName();
	}

	/** The labels of the model elements from the outermost container down to this one, joined by "::". */
	default String getFullLabel() {
		return eContainer() instanceof ModelElement owner ? owner.getFullLabel() + "::" + getLabel() : getLabel();
	}
}
