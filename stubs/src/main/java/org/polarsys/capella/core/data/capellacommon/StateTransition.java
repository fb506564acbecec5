/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacommon;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.core.data.capellacore.NamedElement;
import org.polarsys.capella.core.data.capellacore.Relationship;

public interface StateTransition extends NamedElement, Relationship {
	AbstractState getSource();

	void setSource(AbstractState value);

	AbstractState getTarget();

	void setTarget(AbstractState value);

	EList<AbstractEvent> getTriggers();

	String getTriggerDescription();
}
