/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.fa;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.activity.ActivityNode;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.capellacore.Namespace;
import org.polarsys.capella.core.data.information.AbstractInstance;

public interface AbstractFunction extends Namespace, InvolvedElement, AbstractInstance, AbstractFunctionalChainContainer, ActivityNode, AbstractEvent {
	EList<AbstractFunction> getOwnedFunctions();

	EList<FunctionalExchange> getOwnedFunctionalExchanges();

	EList<FunctionRealization> getOwnedFunctionRealizations();

	EList<FunctionInputPort> getOwnedInputs();

	EList<FunctionOutputPort> getOwnedOutputs();

	/** The input pins of the function (held by the containment ownedInputs). */
	default EList<FunctionInputPort> getInputs() {
		return getOwnedInputs();
	}

	/** The output pins of the function (held by the containment ownedOutputs). */
	default EList<FunctionOutputPort> getOutputs() {
		return getOwnedOutputs();
	}
}
