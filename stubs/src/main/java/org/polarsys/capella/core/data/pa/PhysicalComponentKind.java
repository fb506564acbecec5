/* Stand-in for the Capella metamodel enumeration of the same name (the host product is not served): a plain Java enum. */
package org.polarsys.capella.core.data.pa;

/**
 * Not an EMF Enumerator: there is no getLiteral or getValue.
 */
public enum PhysicalComponentKind {
	UNSET, HARDWARE, HARDWARE_COMPUTER, SOFTWARE, SOFTWARE_DEPLOYMENT_UNIT, SOFTWARE_EXECUTION_UNIT, SOFTWARE_APPLICATION, DATA, MATERIAL, SERVICES, PROCESSES, PERSON, FACILITIES;

	/** The name of the literal. */
	public String getName() {
		return name();
	}
}
