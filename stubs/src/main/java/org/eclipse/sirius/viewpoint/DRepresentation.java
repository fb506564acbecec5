/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DRepresentation extends EObject {
	String getName();

	void setName(String value);

	String getUid();

	void setUid(String value);

	/** The representation elements it holds directly (computed, not stored). */
	default EList<DRepresentationElement> getOwnedRepresentationElements() {
		EList<DRepresentationElement> elements = new BasicEList<>();
		for (EObject content : eContents()) {
			if (content instanceof DRepresentationElement element) {
				elements.add(element);
			}
		}
		return ECollections.unmodifiableEList(elements);
	}
}
