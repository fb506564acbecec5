/* Stand-in for the Sirius model accessor registry (the host product is not served): one accessor for every object. */
package org.eclipse.sirius.ecore.extender.business.api.accessor;

import org.eclipse.emf.ecore.EObject;

public class ModelAccessorsRegistry {
	private final ModelAccessor accessor = new ModelAccessor();

	public ModelAccessor getModelAccessor(EObject object) {
		return accessor;
	}
}
