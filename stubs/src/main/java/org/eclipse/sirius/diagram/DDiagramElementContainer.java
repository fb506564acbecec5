/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.diagram;

import org.eclipse.emf.common.util.EList;

public interface DDiagramElementContainer extends AbstractDNode, EdgeTarget, DragAndDropTarget {
	EList<DDiagramElement> getOwnedDiagramElements();
}
