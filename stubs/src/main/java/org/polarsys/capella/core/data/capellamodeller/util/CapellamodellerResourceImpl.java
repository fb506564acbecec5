/* Stand-in for the Capella model resource (the host product is not served): an XMI resource whose objects use their id as URI fragment. */
package org.polarsys.capella.core.data.capellamodeller.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class CapellamodellerResourceImpl extends XMIResourceImpl {
	public CapellamodellerResourceImpl(URI uri) {
		super(uri);
	}
}
