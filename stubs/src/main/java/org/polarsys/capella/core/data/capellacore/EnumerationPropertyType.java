/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacore;

import org.eclipse.emf.common.util.EList;

public interface EnumerationPropertyType extends NamedElement {
	EList<EnumerationPropertyLiteral> getOwnedLiterals();
}
