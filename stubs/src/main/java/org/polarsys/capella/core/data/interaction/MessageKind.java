/* Stand-in for the Capella metamodel enumeration of the same name (the host product is not served): a plain Java enum. */
package org.polarsys.capella.core.data.interaction;

public enum MessageKind {
	UNSET, CREATE, DELETE, ASYNCHRONOUS_CALL, SYNCHRONOUS_CALL, REPLY, TIMER;

	/** The literal, as written in models: the upper-case name. */
	public String getLiteral() {
		return name();
	}
}
