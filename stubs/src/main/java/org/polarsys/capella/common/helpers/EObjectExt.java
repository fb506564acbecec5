/* Stand-in for Capella's EObjectExt helper (the host product is not served). */
package org.polarsys.capella.common.helpers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EObjectExt {
	/** The objects whose given reference points at the object, across its resource set. */
	public static List<EObject> getReferencers(EObject object, EReference reference) {
		List<EObject> referencers = new ArrayList<>();
		Object scope = object.eResource() == null ? EcoreUtil.getRootContainer(object)
				: object.eResource().getResourceSet() != null ? object.eResource().getResourceSet() : object.eResource();
		for (Setting setting : EcoreUtil.UsageCrossReferencer.find(object, java.util.List.of(scope))) {
			if (setting.getEStructuralFeature() == reference && !referencers.contains(setting.getEObject())) {
				referencers.add(setting.getEObject());
			}
		}
		return referencers;
	}
}
