/* Stand-in for the Sirius candidate of a node to create (a renderer, not served): a mapping, a semantic element and the view to put the node in. */
package org.eclipse.sirius.diagram.business.internal.sync;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.common.tools.api.util.RefreshIdsHolder;
import org.eclipse.sirius.diagram.DragAndDropTarget;
import org.eclipse.sirius.diagram.description.AbstractNodeMapping;

public class DNodeCandidate {
	final AbstractNodeMapping mapping;
	final EObject semantic;
	final DragAndDropTarget viewContainer;

	/**
	 * The ids holder is ignored here; Sirius's candidate takes its refresh id from it.
	 */
	public DNodeCandidate(AbstractNodeMapping mapping, EObject semantic, DragAndDropTarget viewContainer, RefreshIdsHolder ids) {
		this.mapping = mapping;
		this.semantic = semantic;
		this.viewContainer = viewContainer;
	}
}
