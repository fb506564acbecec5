/* Stand-in for the Capella metamodel enumeration of the same name (the host product is not served): a plain Java enum. */
package org.polarsys.capella.core.data.information.datavalue;

public enum UnaryOperator {
	UNSET, NOT, POS, VAL, SUC, PRE;
}
