/* Stand-in for the Capella metamodel enumeration of the same name (the host product is not served): a plain Java enum. */
package org.polarsys.capella.core.data.information;

/**
 * Unlike the EMF-generated enumeration, which implements Enumerator, this enum has only getName:
 * there is no getValue, no getLiteral and no static get lookups.
 */
public enum ExchangeMechanism {
	UNSET, FLOW, OPERATION, EVENT, SHARED_DATA;

	/** The name of the literal. */
	public String getName() {
		return name();
	}
}
