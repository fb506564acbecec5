/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.fa;

public interface FunctionalChainInvolvementLink extends FunctionalChainInvolvement {
	FunctionalChainInvolvementFunction getSource();

	void setSource(FunctionalChainInvolvementFunction value);

	FunctionalChainInvolvementFunction getTarget();

	void setTarget(FunctionalChainInvolvementFunction value);
}
