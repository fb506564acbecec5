/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datavalue;

public interface EnumerationLiteral extends AbstractEnumerationValue {
	DataValue getOwnedDomainValue();

	void setOwnedDomainValue(DataValue value);

	/** The domain value (held by the containment ownedDomainValue). */
	default DataValue getDomainValue() {
		return getOwnedDomainValue();
	}

	/** Sets the domain value (held by the containment ownedDomainValue). */
	default void setDomainValue(DataValue value) {
		setOwnedDomainValue(value);
	}
}
