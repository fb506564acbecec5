/* Stand-in for the Kitalpha requirements metamodel type of the same name (not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.vp.requirements.CapellaRequirements;

import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.kitalpha.vp.requirements.Requirements.AbstractRelation;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

public interface CapellaIncomingRelation extends AbstractRelation {
	Requirement getSource();

	void setSource(Requirement value);

	CapellaElement getTarget();

	void setTarget(CapellaElement value);
}
