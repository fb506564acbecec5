/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.interaction;

import org.polarsys.capella.core.data.capellacommon.AbstractState;
import org.polarsys.capella.core.data.fa.AbstractFunction;

public interface StateFragment extends TimeLapse {
	AbstractState getRelatedAbstractState();

	void setRelatedAbstractState(AbstractState value);

	AbstractFunction getRelatedAbstractFunction();

	void setRelatedAbstractFunction(AbstractFunction value);
}
