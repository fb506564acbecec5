/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datavalue;

import org.polarsys.capella.core.data.information.Property;

public interface NumericReference extends NumericValue {
	NumericValue getReferencedValue();

	Property getReferencedProperty();
}
