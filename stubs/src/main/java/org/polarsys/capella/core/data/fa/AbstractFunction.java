/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.fa;

import org.polarsys.capella.common.data.activity.ActivityNode;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.capellacore.Namespace;

public interface AbstractFunction extends Namespace, InvolvedElement, ActivityNode, AbstractEvent {
}
