/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.oa;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.cs.Component;

public interface Entity extends Component {
	EList<Entity> getOwnedEntities();

	EList<Role> getAllocatedRoles();

	/** The operational activities among the allocated functions. */
	default EList<OperationalActivity> getAllocatedOperationalActivities() {
		// Each call builds a new editable copy, so edits to it never reach the model; Capella's
		// derived list refuses edits.
		return new BasicEList<>(getAllocatedFunctions().stream().filter(OperationalActivity.class::isInstance).map(OperationalActivity.class::cast).toList());
	}
}
