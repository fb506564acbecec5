/* Stand-in for the Capella datatype factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.information.datatype;

import capella.host.ModelEngine;

public interface DatatypeFactory {
	DatatypeFactory eINSTANCE = ModelEngine.factory(DatatypeFactory.class);

	BooleanType createBooleanType();

	Enumeration createEnumeration();

	NumericType createNumericType();

	PhysicalQuantity createPhysicalQuantity();

	StringType createStringType();
}
