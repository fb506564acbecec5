/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.ctx;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.cs.Component;

public interface SystemComponent extends Component {
	EList<SystemComponent> getOwnedSystemComponents();

	/** The system functions among the allocated functions. */
	default EList<SystemFunction> getAllocatedSystemFunctions() {
		return new BasicEList<>(getAllocatedFunctions().stream().filter(SystemFunction.class::isInstance).map(SystemFunction.class::cast).toList());
	}
}
