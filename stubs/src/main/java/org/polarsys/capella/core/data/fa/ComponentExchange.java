/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.fa;

import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.common.data.modellingcore.InformationsExchanger;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.capellacore.NamedRelationship;
import org.polarsys.capella.core.data.information.Port;

public interface ComponentExchange extends NamedRelationship, InvolvedElement, AbstractEvent {
	InformationsExchanger getSource();

	void setSource(InformationsExchanger value);

	InformationsExchanger getTarget();

	void setTarget(InformationsExchanger value);

	/** The source when it is a port. */
	default Port getSourcePort() {
		return getSource() instanceof Port port ? port : null;
	}

	/** The target when it is a port. */
	default Port getTargetPort() {
		return getTarget() instanceof Port port ? port : null;
	}
}
