/* Stand-in for the Capella fa factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.fa;

import capella.host.ModelEngine;

/**
 * Unlike Capella's generated factory, it neither extends EFactory nor declares getFaPackage.
 */
public interface FaFactory {
	FaFactory eINSTANCE = ModelEngine.factory(FaFactory.class);

	ComponentExchangeCategory createComponentExchangeCategory();

	ComponentFunctionalAllocation createComponentFunctionalAllocation();

	ComponentPort createComponentPort();

	ExchangeCategory createExchangeCategory();

	FunctionInputPort createFunctionInputPort();

	FunctionOutputPort createFunctionOutputPort();

	FunctionRealization createFunctionRealization();

	FunctionalChain createFunctionalChain();

	FunctionalChainInvolvementFunction createFunctionalChainInvolvementFunction();

	FunctionalChainInvolvementLink createFunctionalChainInvolvementLink();

	FunctionalExchange createFunctionalExchange();

	FunctionalExchangeRealization createFunctionalExchangeRealization();
}
