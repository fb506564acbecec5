/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.polarsys.capella.core.data.capellacore.Feature;
import org.polarsys.capella.core.data.capellacore.TypedElement;

public interface Property extends Feature, TypedElement, MultiplicityElement {
	AggregationKind getAggregationKind();

	void setAggregationKind(AggregationKind value);

	/** The association this property is a member of: its owner, or one navigating it. */
	default Association getAssociation() {
		if (eContainer() instanceof Association association) {
			return association;
		}
		return EcoreUtil.UsageCrossReferencer.find(this, EcoreUtil.getRootContainer(this)).stream().map(setting -> setting.getEObject())
				.filter(Association.class::isInstance).map(Association.class::cast).findFirst().orElse(null);
	}
}
