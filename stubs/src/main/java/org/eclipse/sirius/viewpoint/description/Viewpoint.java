/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.viewpoint.description;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Viewpoint extends EObject {
	String getName();

	void setName(String value);

	EList<RepresentationDescription> getOwnedRepresentations();
}
