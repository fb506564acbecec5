/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.information.datavalue;

public interface UnaryExpression extends AbstractExpressionValue {
	UnaryOperator getOperator();

	void setOperator(UnaryOperator value);

	DataValue getOwnedOperand();

	void setOwnedOperand(DataValue value);
}
