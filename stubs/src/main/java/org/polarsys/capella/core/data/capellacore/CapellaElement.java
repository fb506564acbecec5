/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacore;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.modellingcore.TraceableElement;

public interface CapellaElement extends TraceableElement {
	String getDescription();

	void setDescription(String value);

	String getSummary();

	void setSummary(String value);

	EList<AbstractPropertyValue> getOwnedPropertyValues();

	EList<PropertyValueGroup> getOwnedPropertyValueGroups();
}
