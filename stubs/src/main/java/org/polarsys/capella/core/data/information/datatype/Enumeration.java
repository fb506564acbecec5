/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datatype;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.information.datavalue.AbstractEnumerationValue;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;

public interface Enumeration extends DataType {
	EList<EnumerationLiteral> getOwnedLiterals();

	AbstractEnumerationValue getOwnedDefaultValue();

	void setOwnedDefaultValue(AbstractEnumerationValue value);

	AbstractEnumerationValue getOwnedNullValue();

	void setOwnedNullValue(AbstractEnumerationValue value);

	AbstractEnumerationValue getOwnedMinValue();

	void setOwnedMinValue(AbstractEnumerationValue value);

	AbstractEnumerationValue getOwnedMaxValue();

	void setOwnedMaxValue(AbstractEnumerationValue value);
}
