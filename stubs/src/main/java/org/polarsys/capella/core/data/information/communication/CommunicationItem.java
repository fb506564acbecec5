/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.communication;

import org.polarsys.capella.core.data.capellacore.Classifier;
import org.polarsys.capella.core.data.information.DataValueContainer;

public interface CommunicationItem extends Classifier, DataValueContainer {
}
