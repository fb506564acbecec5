/* Stand-in for the Sirius registry of diagram mappings managers (a renderer, not served). */
package org.eclipse.sirius.diagram.business.api.componentization;

import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.diagram.DDiagram;

public class DiagramMappingsManagerRegistry {
	public static final DiagramMappingsManagerRegistry INSTANCE = new DiagramMappingsManagerRegistry();
	private static final DiagramMappingsManager MANAGER = new DiagramMappingsManager() {
	};

	public DiagramMappingsManager getDiagramMappingsManager(Session session, DDiagram diagram) {
		// One shared manager for every session and diagram here, whereas Sirius keeps one per
		// diagram.
		return MANAGER;
	}
}
