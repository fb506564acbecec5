/* Stand-in for the Capella core factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.capellacore;

import capella.host.ModelEngine;

/**
 * Unlike Capella's factory, which extends EFactory, this stub extends nothing, so EFactory methods
 * such as create(EClass) are unavailable.
 */
public interface CapellacoreFactory {
	CapellacoreFactory eINSTANCE = ModelEngine.factory(CapellacoreFactory.class);

	PropertyValuePkg createPropertyValuePkg(String name);

	StringPropertyValue createStringPropertyValue(String name);

	StringPropertyValue createStringPropertyValue();

	BooleanPropertyValue createBooleanPropertyValue();

	IntegerPropertyValue createIntegerPropertyValue();

	FloatPropertyValue createFloatPropertyValue();

	EnumerationPropertyValue createEnumerationPropertyValue();

	EnumerationPropertyType createEnumerationPropertyType();

	EnumerationPropertyLiteral createEnumerationPropertyLiteral();

	PropertyValueGroup createPropertyValueGroup();

	Constraint createConstraint();

	Generalization createGeneralization();
}
