/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacore;

public interface EnumerationPropertyValue extends AbstractPropertyValue {
	EnumerationPropertyType getType();

	void setType(EnumerationPropertyType value);

	EnumerationPropertyLiteral getValue();

	void setValue(EnumerationPropertyLiteral value);
}
