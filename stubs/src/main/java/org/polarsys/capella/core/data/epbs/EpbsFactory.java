/* Stand-in for the Capella epbs factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.epbs;

import capella.host.ModelEngine;

public interface EpbsFactory {
	EpbsFactory eINSTANCE = ModelEngine.factory(EpbsFactory.class);

	ConfigurationItem createConfigurationItem();

	ConfigurationItemPkg createConfigurationItemPkg();

	EPBSArchitecture createEPBSArchitecture();
}
