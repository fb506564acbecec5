/* Stand-in for the Sirius diagram element synchronizer (a renderer, not served): creates a candidate's view at once, a DNodeContainer for a container mapping and a DNode otherwise, in the candidate's view (as a border node of a node); an edge joins its end views, in the diagram. */
package org.eclipse.sirius.diagram.business.internal.sync;

import java.util.Collection;
import java.util.Map;

import org.eclipse.sirius.diagram.AbstractDNode;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElementContainer;
import org.eclipse.sirius.diagram.DEdge;
import org.eclipse.sirius.diagram.DNode;
import org.eclipse.sirius.diagram.DNodeContainer;
import org.eclipse.sirius.diagram.EdgeTarget;
import org.eclipse.sirius.diagram.business.api.componentization.DiagramMappingsManager;
import org.eclipse.sirius.diagram.description.ContainerMapping;
import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.diagram.description.EdgeMapping;
import org.eclipse.sirius.diagram.description.MappingBasedDecoration;
import org.eclipse.sirius.viewpoint.description.SemanticBasedDecoration;

import capella.host.ModelEngine;

public class DDiagramElementSynchronizer {
	private final DDiagram diagram;

	DDiagramElementSynchronizer(DDiagram diagram) {
		this.diagram = diagram;
	}

	public AbstractDNode createNewNode(DiagramMappingsManager mappingManager, DNodeCandidate candidate, boolean border) {
		if (candidate.mapping == null) {
			throw new IllegalArgumentException("No mapping for a node of " + candidate.semantic);
		}
		AbstractDNode node = candidate.mapping instanceof ContainerMapping ? ModelEngine.create(DNodeContainer.class)
				: ModelEngine.create(DNode.class);
		// Only target and mapping are set here; Sirius also gives the new node its style and
		// label.
		node.setTarget(candidate.semantic);
		node.setDiagramElementMapping(candidate.mapping);
		if (!border && candidate.viewContainer instanceof DDiagram parent) {
			parent.getOwnedDiagramElements().add(node);
		} else if (!border && candidate.viewContainer instanceof DDiagramElementContainer parent) {
			parent.getOwnedDiagramElements().add(node);
		} else if (node instanceof DNode borderNode && candidate.viewContainer instanceof AbstractDNode parent) {
			parent.getOwnedBorderedNodes().add(borderNode);
		} else {
			throw new IllegalArgumentException("No view to put a node in: " + candidate.viewContainer);
		}
		return node;
	}

	public DEdge createNewEdge(DiagramMappingsManager mappingManager, DEdgeCandidate candidate,
			Map<DiagramElementMapping, Collection<EdgeTarget>> mappingsToEdgeTargets,
			Map<EdgeMapping, Collection<MappingBasedDecoration>> mappingBasedDecorations,
			Map<String, Collection<SemanticBasedDecoration>> semanticBasedDecorations) {
		// No style is computed and the decoration maps are ignored here, whereas Sirius styles the
		// edge and adds its decorations.
		DEdge edge = ModelEngine.create(DEdge.class);
		edge.setTarget(candidate.semantic);
		edge.setDiagramElementMapping(candidate.mapping);
		edge.setSourceNode(candidate.source);
		edge.setTargetNode(candidate.target);
		diagram.getOwnedDiagramElements().add(edge);
		return edge;
	}
}
