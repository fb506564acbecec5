/* Stand-in for the Sirius diagram synchronizer (a renderer, not served): only hands out the element synchronizer of its diagram. */
package org.eclipse.sirius.diagram.business.internal.sync;

import org.eclipse.sirius.common.tools.api.interpreter.IInterpreter;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.ecore.extender.business.api.accessor.ModelAccessor;

public class DDiagramSynchronizer {
	private DSemanticDiagram diagram;

	/**
	 * All three arguments are ignored here; Sirius refreshes the diagram with them.
	 */
	public DDiagramSynchronizer(IInterpreter interpreter, DiagramDescription description, ModelAccessor accessor) {
	}

	public void setDiagram(DSemanticDiagram diagram) {
		this.diagram = diagram;
	}

	public DDiagramElementSynchronizer getElementSynchronizer() {
		return new DDiagramElementSynchronizer(diagram);
	}
}
