/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.description.RepresentationDescription;

public interface DRepresentationDescriptor extends EObject {
	String getName();

	void setName(String value);

	DRepresentation getRepresentation();

	void setRepresentation(DRepresentation value);

	RepresentationDescription getDescription();

	void setDescription(RepresentationDescription value);

	EObject getTarget();

	void setTarget(EObject value);
}
