/* Stand-in for the Capella la factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.la;

import capella.host.ModelEngine;

/**
 * Unlike Capella's factory, this stub skips EFactory and its create(EClass).
 */
public interface LaFactory {
	LaFactory eINSTANCE = ModelEngine.factory(LaFactory.class);

	CapabilityRealization createCapabilityRealization();

	CapabilityRealizationPkg createCapabilityRealizationPkg();

	LogicalArchitecture createLogicalArchitecture();

	LogicalComponent createLogicalComponent();

	LogicalComponentPkg createLogicalComponentPkg();

	LogicalFunction createLogicalFunction();

	LogicalFunctionPkg createLogicalFunctionPkg();
}
