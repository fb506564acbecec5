/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.basic.requirement;

import org.polarsys.capella.core.data.capellacore.Namespace;

public interface Requirement extends Namespace {
	String getRequirementId();

	void setRequirementId(String value);

	String getAdditionalInformation();

	void setAdditionalInformation(String value);
}
