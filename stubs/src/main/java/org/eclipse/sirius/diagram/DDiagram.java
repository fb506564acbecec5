/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.diagram;

import org.eclipse.emf.common.util.EList;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.viewpoint.DRepresentation;

public interface DDiagram extends DRepresentation, DragAndDropTarget {
	DiagramDescription getDescription();

	void setDescription(DiagramDescription value);

	EList<DDiagramElement> getOwnedDiagramElements();
}
