/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.cs;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.capellacore.NamedElement;

public interface PhysicalLink extends NamedElement {
	EList<PhysicalPort> getLinkEnds();

	/** The first link end. */
	default PhysicalPort getSourcePhysicalPort() {
		return getLinkEnds().size() > 0 ? getLinkEnds().get(0) : null;
	}

	/** The second link end. */
	default PhysicalPort getTargetPhysicalPort() {
		return getLinkEnds().size() > 1 ? getLinkEnds().get(1) : null;
	}
}
