/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.interaction;

import org.polarsys.capella.core.data.capellacore.NamedElement;

public interface MessageEnd extends NamedElement {
	InstanceRole getCovered();
}
