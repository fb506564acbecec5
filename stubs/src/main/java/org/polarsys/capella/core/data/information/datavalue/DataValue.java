/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datavalue;

import org.polarsys.capella.common.data.modellingcore.ValueSpecification;
import org.polarsys.capella.core.data.capellacore.NamedElement;
import org.polarsys.capella.core.data.capellacore.Type;

public interface DataValue extends NamedElement, ValueSpecification {
	/** The type: the abstract type when it is a Type. */
	default Type getType() {
		return getAbstractType() instanceof Type type ? type : null;
	}
}
