/* Stand-in for the Capella ctx factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.ctx;

import capella.host.ModelEngine;

/**
 * Unlike Capella's generated factory, it neither extends EFactory nor declares getCtxPackage.
 */
public interface CtxFactory {
	CtxFactory eINSTANCE = ModelEngine.factory(CtxFactory.class);

	Capability createCapability();

	CapabilityExploitation createCapabilityExploitation();

	CapabilityInvolvement createCapabilityInvolvement();

	CapabilityPkg createCapabilityPkg();

	Mission createMission();

	MissionInvolvement createMissionInvolvement();

	MissionPkg createMissionPkg();

	SystemAnalysis createSystemAnalysis();

	SystemComponent createSystemComponent();

	SystemComponentPkg createSystemComponentPkg();

	SystemFunction createSystemFunction();

	SystemFunctionPkg createSystemFunctionPkg();
}
