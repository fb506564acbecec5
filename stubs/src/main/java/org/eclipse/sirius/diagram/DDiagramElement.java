/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.diagram;

import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.viewpoint.DRepresentationElement;

public interface DDiagramElement extends DRepresentationElement {
	DiagramElementMapping getDiagramElementMapping();

	void setDiagramElementMapping(DiagramElementMapping value);
}
