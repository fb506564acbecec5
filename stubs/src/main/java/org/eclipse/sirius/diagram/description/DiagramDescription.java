/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.diagram.description;

import org.eclipse.emf.common.util.EList;
import org.eclipse.sirius.viewpoint.description.RepresentationDescription;

public interface DiagramDescription extends RepresentationDescription {
	EList<ContainerMapping> getOwnedContainerMappings();

	EList<NodeMapping> getOwnedNodeMappings();

	EList<EdgeMapping> getOwnedEdgeMappings();

	/** The edge mappings of the description (computed, not stored). */
	default EList<EdgeMapping> getEdgeMappings() {
		// Sirius also gathers the edge mappings of the description's layers, which this default
		// leaves out.
		return getOwnedEdgeMappings();
	}
}
