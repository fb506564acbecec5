/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.pa;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;

public interface PhysicalComponent extends Component {
	PhysicalComponentKind getKind();

	PhysicalComponentNature getNature();

	EList<PhysicalComponent> getOwnedPhysicalComponents();

	/** The physical functions among the allocated functions. */
	default EList<PhysicalFunction> getAllocatedPhysicalFunctions() {
		// Each call builds a new editable copy, so edits to it never reach the model; Capella's
		// derived list refuses edits.
		return new BasicEList<>(getAllocatedFunctions().stream().filter(PhysicalFunction.class::isInstance).map(PhysicalFunction.class::cast).toList());
	}

	/** The configuration items that have this component among their allocated physical artifacts. */
	default EList<ConfigurationItem> getAllocatorConfigurationItems() {
		return new BasicEList<>(EcoreUtil.UsageCrossReferencer.find(this, EcoreUtil.getRootContainer(this)).stream()
				.map(setting -> setting.getEObject()).filter(ConfigurationItem.class::isInstance).map(ConfigurationItem.class::cast).distinct().toList());
	}
}
