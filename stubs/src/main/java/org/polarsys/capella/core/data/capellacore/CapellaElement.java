/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacore;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.modellingcore.AbstractNamedElement;
import org.polarsys.capella.common.data.modellingcore.TraceableElement;

public interface CapellaElement extends TraceableElement {
	String getDescription();

	void setDescription(String value);

	String getSummary();

	void setSummary(String value);

	EList<AbstractPropertyValue> getOwnedPropertyValues();

	EList<PropertyValueGroup> getOwnedPropertyValueGroups();

	/** The label Capella shows: the name of a named element, else the type's name. */
	default String getLabel() {
		return this instanceof AbstractNamedElement named && named.getName() != null ? named.getName() : eClass().getName();
	}
}
