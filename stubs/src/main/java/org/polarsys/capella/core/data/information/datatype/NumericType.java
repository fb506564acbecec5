/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datatype;

import org.polarsys.capella.core.data.information.datavalue.NumericValue;

public interface NumericType extends DataType {
	NumericTypeKind getKind();

	NumericValue getOwnedDefaultValue();

	void setOwnedDefaultValue(NumericValue value);

	NumericValue getOwnedNullValue();

	void setOwnedNullValue(NumericValue value);

	NumericValue getOwnedMinValue();

	void setOwnedMinValue(NumericValue value);

	NumericValue getOwnedMaxValue();

	void setOwnedMaxValue(NumericValue value);
}
