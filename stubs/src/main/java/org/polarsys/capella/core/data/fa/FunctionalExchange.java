/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.fa;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.activity.ActivityNode;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.capellacore.NamedRelationship;

public interface FunctionalExchange extends NamedRelationship, InvolvedElement, AbstractEvent {
	ActivityNode getSource();

	void setSource(ActivityNode value);

	ActivityNode getTarget();

	void setTarget(ActivityNode value);

	EList<FunctionalExchangeRealization> getOwnedFunctionalExchangeRealizations();
}
