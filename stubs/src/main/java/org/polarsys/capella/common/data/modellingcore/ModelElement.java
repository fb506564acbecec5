/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.common.data.modellingcore;

import org.polarsys.kitalpha.emde.model.ExtensibleElement;

public interface ModelElement extends ExtensibleElement {
	String getId();

	void setId(String value);
}
