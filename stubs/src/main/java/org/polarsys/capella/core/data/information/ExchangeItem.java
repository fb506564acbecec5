/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.core.data.capellacore.GeneralizableElement;

public interface ExchangeItem extends AbstractEvent, GeneralizableElement {
	ExchangeMechanism getExchangeMechanism();

	EList<ExchangeItemElement> getOwnedElements();

	EList<ExchangeItemInstance> getOwnedExchangeItemInstances();
}
