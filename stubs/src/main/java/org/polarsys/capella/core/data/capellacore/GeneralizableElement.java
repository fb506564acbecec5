/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacore;

import java.util.Objects;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public interface GeneralizableElement extends Type {
	EList<Generalization> getOwnedGeneralizations();

	/** The elements this one specializes: the supers of its own generalizations. */
	default EList<GeneralizableElement> getSuper() {
		// Each call returns a new modifiable copy whose edits never reach the model, where
		// Capella's derived super list is unmodifiable.
		return new BasicEList<>(getOwnedGeneralizations().stream().map(Generalization::getSuper).filter(Objects::nonNull).toList());
	}
}
