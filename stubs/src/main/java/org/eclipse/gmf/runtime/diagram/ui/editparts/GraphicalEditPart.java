/* Stand-in for a GMF diagram edit part (a renderer, not served): the shown element. */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;

public interface GraphicalEditPart {
	EObject resolveSemanticElement();
}
