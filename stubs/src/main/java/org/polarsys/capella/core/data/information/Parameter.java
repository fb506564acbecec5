/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information;

import org.polarsys.capella.common.data.modellingcore.ValueSpecification;
import org.polarsys.capella.core.data.capellacore.TypedElement;

public interface Parameter extends TypedElement, MultiplicityElement {
	ValueSpecification getOwnedRate();

	void setOwnedRate(ValueSpecification value);

	ValueSpecification getOwnedProbability();

	void setOwnedProbability(ValueSpecification value);

	/** The rate (held by the containment ownedRate). */
	default ValueSpecification getRate() {
		return getOwnedRate();
	}

	/** Sets the rate (held by the containment ownedRate). */
	default void setRate(ValueSpecification value) {
		setOwnedRate(value);
	}

	/** The probability (held by the containment ownedProbability). */
	default ValueSpecification getProbability() {
		return getOwnedProbability();
	}

	/** Sets the probability (held by the containment ownedProbability). */
	default void setProbability(ValueSpecification value) {
		setOwnedProbability(value);
	}
}
