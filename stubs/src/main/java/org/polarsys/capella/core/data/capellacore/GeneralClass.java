/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacore;

import org.eclipse.emf.common.util.EList;

public interface GeneralClass extends Classifier {
	EList<GeneralClass> getOwnedNestedGeneralClasses();

	/** The general classes nested in this one (held by the containment ownedNestedGeneralClasses). */
	default EList<GeneralClass> getNestedGeneralClasses() {
		// Unlike Capella, whose nestedGeneralClasses is a derived, unmodifiable list, this returns
		// the live containment list, so adding or removing here changes the model.
		return getOwnedNestedGeneralClasses();
	}
}
