/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information;

import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.information.datavalue.DataValue;
import org.polarsys.capella.core.data.information.datavalue.NumericValue;

public interface MultiplicityElement extends CapellaElement {
	boolean isOrdered();

	void setOrdered(boolean value);

	boolean isUnique();

	void setUnique(boolean value);

	NumericValue getOwnedMinCard();

	void setOwnedMinCard(NumericValue value);

	NumericValue getOwnedMaxCard();

	void setOwnedMaxCard(NumericValue value);

	NumericValue getOwnedMinLength();

	void setOwnedMinLength(NumericValue value);

	NumericValue getOwnedMaxLength();

	void setOwnedMaxLength(NumericValue value);

	DataValue getOwnedDefaultValue();

	void setOwnedDefaultValue(DataValue value);

	DataValue getOwnedMinValue();

	void setOwnedMinValue(DataValue value);

	DataValue getOwnedMaxValue();

	void setOwnedMaxValue(DataValue value);

	DataValue getOwnedNullValue();

	void setOwnedNullValue(DataValue value);
}
