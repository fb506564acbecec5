/* Stand-in for the Sirius diagram description package literals (a renderer, not served), answered by capella.host.ModelEngine. */
package org.eclipse.sirius.diagram.description;

import org.eclipse.emf.ecore.EReference;

import capella.host.ModelEngine;

public interface DescriptionPackage {
	interface Literals {
		EReference ABSTRACT_NODE_MAPPING__BORDERED_NODE_MAPPINGS = (EReference) ModelEngine.feature(AbstractNodeMapping.class,
				"borderedNodeMappings");
	}
}
