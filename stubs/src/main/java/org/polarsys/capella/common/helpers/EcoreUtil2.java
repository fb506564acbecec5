/* Stand-in for Capella's EcoreUtil2 helper (the host product is not served). */
package org.polarsys.capella.common.helpers;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;

public class EcoreUtil2 {
	/** The workspace file of a resource. */
	public static IFile getFile(Resource resource) {
		return new IFile(resource.getResourceSet().getURIConverter().normalize(resource.getURI()));
	}
}
