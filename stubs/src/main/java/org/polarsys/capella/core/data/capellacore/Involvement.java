/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellacore;

public interface Involvement extends Relationship {
	InvolvedElement getInvolved();

	void setInvolved(InvolvedElement value);

	/** The involver: the element that owns this involvement. */
	default InvolverElement getInvolver() {
		return eContainer() instanceof InvolverElement involver ? involver : null;
	}
}
