/* Stand-in for the Capella metamodel enumeration of the same name (the host product is not served): a plain Java enum. */
package org.polarsys.capella.core.data.information.datavalue;

public enum BinaryOperator {
	UNSET, ADD, MUL, SUB, DIV, POW, MIN, MAX, EQU, IOR, XOR, CONCAT, AND;
}
