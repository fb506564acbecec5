/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datatype;

import org.polarsys.capella.core.data.information.datavalue.AbstractStringValue;
import org.polarsys.capella.core.data.information.datavalue.NumericValue;

public interface StringType extends DataType {
	AbstractStringValue getOwnedDefaultValue();

	void setOwnedDefaultValue(AbstractStringValue value);

	AbstractStringValue getOwnedNullValue();

	void setOwnedNullValue(AbstractStringValue value);

	NumericValue getOwnedMinLength();

	void setOwnedMinLength(NumericValue value);

	NumericValue getOwnedMaxLength();

	void setOwnedMaxLength(NumericValue value);
}
