/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.la;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.cs.Component;

public interface LogicalComponent extends Component {
	EList<LogicalComponent> getOwnedLogicalComponents();

	/** The logical functions among the allocated functions. */
	default EList<LogicalFunction> getAllocatedLogicalFunctions() {
		// This stub returns a detached copy that can be modified, while Capella's derived list is
		// unmodifiable.
		return new BasicEList<>(getAllocatedFunctions().stream().filter(LogicalFunction.class::isInstance).map(LogicalFunction.class::cast).toList());
	}
}
