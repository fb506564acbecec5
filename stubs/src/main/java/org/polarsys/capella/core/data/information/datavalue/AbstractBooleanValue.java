/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datavalue;

import org.polarsys.capella.core.data.information.datatype.BooleanType;

public interface AbstractBooleanValue extends DataValue {
	/** The type when it is a boolean type. */
	default BooleanType getBooleanType() {
		return getType() instanceof BooleanType type ? type : null;
	}
}
