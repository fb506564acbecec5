/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacore;

import org.polarsys.capella.common.data.modellingcore.AbstractTypedElement;

public interface TypedElement extends AbstractTypedElement, NamedElement {
	/** The type: the abstract type when it is a Type. */
	default Type getType() {
		return getAbstractType() instanceof Type type ? type : null;
	}
}
