/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.interaction;

import org.polarsys.capella.core.data.capellacore.Relationship;

public interface AbstractCapabilityGeneralization extends Relationship {
	AbstractCapability getSuper();

	void setSuper(AbstractCapability value);

	/** The sub: the capability that owns this generalization. */
	default AbstractCapability getSub() {
		return eContainer() instanceof AbstractCapability sub ? sub : null;
	}
}
