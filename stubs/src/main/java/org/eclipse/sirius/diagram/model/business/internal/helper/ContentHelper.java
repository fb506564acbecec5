/* Stand-in for the Sirius helper over the content of a diagram description (a renderer, not served): its own mappings; the stand-in has no layers. */
package org.eclipse.sirius.diagram.model.business.internal.helper;

import java.util.List;

import org.eclipse.sirius.diagram.description.ContainerMapping;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.diagram.description.NodeMapping;

public final class ContentHelper {
	private ContentHelper() {
	}

	/** The container mappings of the description; the flag (which layers to look in) is ignored. */
	public static List<ContainerMapping> getAllContainerMappings(DiagramDescription description, boolean layerFlag) {
		// Gives back a copy of the description's own container mappings only; Sirius also gathers
		// those held by its layers.
		return List.copyOf(description.getOwnedContainerMappings());
	}

	/** The node mappings of the description; the flag (which layers to look in) is ignored. */
	public static List<NodeMapping> getAllNodeMappings(DiagramDescription description, boolean layerFlag) {
		return List.copyOf(description.getOwnedNodeMappings());
	}
}
