/* Stand-in for the Capella metamodel enumeration of the same name (the host product is not served): a plain Java enum. */
package org.polarsys.capella.core.data.pa;

/**
 * Not an EMF Enumerator, unlike Capella's.
 */
public enum PhysicalComponentNature {
	UNSET, BEHAVIOR, NODE;
}
