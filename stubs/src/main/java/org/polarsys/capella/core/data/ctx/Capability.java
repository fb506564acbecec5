/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.ctx;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.interaction.AbstractCapability;

public interface Capability extends AbstractCapability {
	EList<CapabilityInvolvement> getOwnedCapabilityInvolvements();
}
