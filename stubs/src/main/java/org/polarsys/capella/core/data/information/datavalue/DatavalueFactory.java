/* Stand-in for the Capella datavalue factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.information.datavalue;

import capella.host.ModelEngine;

/**
 * Unlike Capella's generated factory, this stub does not extend EFactory, so it has no
 * create(EClass) or package getter.
 */
public interface DatavalueFactory {
	DatavalueFactory eINSTANCE = ModelEngine.factory(DatavalueFactory.class);

	BinaryExpression createBinaryExpression();

	BooleanReference createBooleanReference();

	ComplexValue createComplexValue();

	ComplexValueReference createComplexValueReference();

	EnumerationLiteral createEnumerationLiteral();

	EnumerationReference createEnumerationReference();

	LiteralBooleanValue createLiteralBooleanValue();

	LiteralNumericValue createLiteralNumericValue();

	LiteralStringValue createLiteralStringValue();

	NumericReference createNumericReference();

	OpaqueExpression createOpaqueExpression();

	StringReference createStringReference();

	UnaryExpression createUnaryExpression();

	ValuePart createValuePart();
}
