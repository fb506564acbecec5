/* Stand-in for the Sirius session services (the host product is not served): the custom data a session keeps for its representations. */
package org.eclipse.sirius.business.api.session;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

public interface SessionService {
	Collection<EObject> getCustomData(String key, EObject associatedInstance);
}
