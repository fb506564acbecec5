/* Stand-in for the Sirius candidate of an edge to create (a renderer, not served): a mapping, a semantic element and the two end views. */
package org.eclipse.sirius.diagram.business.internal.sync;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.common.tools.api.util.RefreshIdsHolder;
import org.eclipse.sirius.diagram.EdgeTarget;
import org.eclipse.sirius.diagram.description.EdgeMapping;

public class DEdgeCandidate {
	final EdgeMapping mapping;
	final EObject semantic;
	final EdgeTarget source;
	final EdgeTarget target;

	/**
	 * The ids holder is ignored here; Sirius's candidate takes its refresh id from it.
	 */
	public DEdgeCandidate(EdgeMapping mapping, EObject semantic, EdgeTarget source, EdgeTarget target, RefreshIdsHolder ids) {
		this.mapping = mapping;
		this.semantic = semantic;
		this.source = source;
		this.target = target;
	}
}
