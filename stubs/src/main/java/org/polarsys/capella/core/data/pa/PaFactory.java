/* Stand-in for the Capella pa factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.pa;

import capella.host.ModelEngine;

/**
 * Unlike EMF's generated factory, this is not an EFactory.
 */
public interface PaFactory {
	PaFactory eINSTANCE = ModelEngine.factory(PaFactory.class);

	PhysicalArchitecture createPhysicalArchitecture();

	PhysicalComponent createPhysicalComponent();

	PhysicalComponentPkg createPhysicalComponentPkg();

	PhysicalFunction createPhysicalFunction();

	PhysicalFunctionPkg createPhysicalFunctionPkg();
}
