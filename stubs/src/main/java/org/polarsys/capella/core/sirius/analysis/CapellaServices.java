/* Stand-in for Capella's Sirius services (the host product is not served). */
package org.polarsys.capella.core.sirius.analysis;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.diagram.DDiagram;

public class CapellaServices {
	private static final CapellaServices SERVICE = new CapellaServices();

	public static CapellaServices getService() {
		return SERVICE;
	}

	/** The diagram that holds a view (the view itself when it is a diagram), or null. */
	public EObject getDiagramContainer(EObject view) {
		EObject current = view;
		while (current != null && !(current instanceof DDiagram)) {
			current = current.eContainer();
		}
		return current;
	}
}
