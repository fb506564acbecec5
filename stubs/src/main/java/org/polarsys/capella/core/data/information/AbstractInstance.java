/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.polarsys.capella.core.data.interaction.InstanceRole;

public interface AbstractInstance extends Property {
	/** The instance roles representing this instance in scenarios. */
	default EList<InstanceRole> getRepresentingInstanceRoles() {
		return new BasicEList<>(EcoreUtil.UsageCrossReferencer.find(this, EcoreUtil.getRootContainer(this)).stream()
				.map(setting -> setting.getEObject()).filter(InstanceRole.class::isInstance).map(InstanceRole.class::cast).distinct().toList());
	}
}
