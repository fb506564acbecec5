/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.interaction;

import org.polarsys.capella.core.data.capellacore.NamedElement;
import org.polarsys.capella.core.data.cs.Part;
import org.polarsys.capella.core.data.fa.AbstractFunction;

public interface SequenceMessage extends NamedElement {
	MessageKind getKind();

	MessageEnd getSendingEnd();

	MessageEnd getReceivingEnd();

	/** The part on the lifeline of the sending end. */
	default Part getSendingPart() {
		return getSendingEnd() != null && getSendingEnd().getCovered() != null && getSendingEnd().getCovered().getRepresentedInstance() instanceof Part part ? part : null;
	}

	/** The part on the lifeline of the receiving end. */
	default Part getReceivingPart() {
		return getReceivingEnd() != null && getReceivingEnd().getCovered() != null && getReceivingEnd().getCovered().getRepresentedInstance() instanceof Part part ? part : null;
	}

	/** The function on the lifeline of the sending end. */
	default AbstractFunction getSendingFunction() {
		return getSendingEnd() != null && getSendingEnd().getCovered() != null && getSendingEnd().getCovered().getRepresentedInstance() instanceof AbstractFunction function ? function : null;
	}

	/** The function on the lifeline of the receiving end. */
	default AbstractFunction getReceivingFunction() {
		return getReceivingEnd() != null && getReceivingEnd().getCovered() != null && getReceivingEnd().getCovered().getRepresentedInstance() instanceof AbstractFunction function ? function : null;
	}
}
