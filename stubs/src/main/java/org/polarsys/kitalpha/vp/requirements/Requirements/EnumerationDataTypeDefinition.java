/* Stand-in for the Kitalpha requirements metamodel type of the same name (not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.kitalpha.vp.requirements.Requirements;

import org.eclipse.emf.common.util.EList;

public interface EnumerationDataTypeDefinition extends DataTypeDefinition {
	EList<EnumValue> getOwnedSpecifiedValues();

	/** The literals of the enumeration (held by the containment ownedSpecifiedValues). */
	default EList<EnumValue> getSpecifiedValues() {
		return getOwnedSpecifiedValues();
	}
}
