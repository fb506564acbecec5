/* Stand-in for the Sirius decoration helper (a renderer, not served): the stand-in descriptions have no decorations, so the maps stay as given. */
package org.eclipse.sirius.diagram.business.internal.helper.decoration;

import java.util.Collection;
import java.util.Map;

import org.eclipse.sirius.common.tools.api.interpreter.IInterpreter;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.EdgeTarget;
import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.diagram.description.EdgeMapping;
import org.eclipse.sirius.diagram.description.MappingBasedDecoration;
import org.eclipse.sirius.ecore.extender.business.api.accessor.ModelAccessor;
import org.eclipse.sirius.viewpoint.description.SemanticBasedDecoration;

public class DecorationHelperInternal {
	public DecorationHelperInternal(DDiagram diagram, IInterpreter interpreter, ModelAccessor accessor) {
	}

	/**
	 * Sirius fills these maps from the description's decorations; this body does nothing.
	 */
	public void computeDecorations(Map<DiagramElementMapping, Collection<EdgeTarget>> mappingsToEdgeTargets,
			Map<String, Collection<SemanticBasedDecoration>> semanticBasedDecorations,
			Map<EdgeMapping, Collection<MappingBasedDecoration>> mappingBasedDecorations) {
	}
}
