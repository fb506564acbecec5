/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.fa;

import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.capellacore.Involvement;

public interface FunctionalChainInvolvement extends Involvement {
	/** The involved element. */
	default InvolvedElement getInvolvedElement() {
		return getInvolved();
	}
}
