/* Stand-in for Capella's SessionHelper (the host product is not served). */
package org.polarsys.capella.core.sirius.ui.helper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.polarsys.capella.core.data.capellamodeller.Project;

public class SessionHelper {
	/** The Project at the root of the session's semantic resource, or null. */
	public static Project getCapellaProject(Session session) {
		for (Resource resource : session.getSemanticResources()) {
			for (EObject root : resource.getContents()) {
				if (root instanceof Project project) {
					return project;
				}
			}
		}
		return null;
	}
}
