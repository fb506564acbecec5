/* Stand-in for the Kitalpha requirements metamodel type of the same name (not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.kitalpha.vp.requirements.Requirements;

import org.polarsys.kitalpha.emde.model.ExtensibleElement;

public interface IdentifiableElement extends ExtensibleElement {
	String getId();

	void setId(String value);

	String getReqIFIdentifier();

	void setReqIFIdentifier(String value);
}
