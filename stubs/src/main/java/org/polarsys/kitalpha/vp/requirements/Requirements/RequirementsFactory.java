/* Stand-in for the Kitalpha requirements factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.kitalpha.vp.requirements.Requirements;

import capella.host.ModelEngine;

/**
 * Unlike the EMF-generated factory, this interface does not extend EFactory.
 */
public interface RequirementsFactory {
	RequirementsFactory eINSTANCE = ModelEngine.factory(RequirementsFactory.class);

	Folder createFolder();

	Requirement createRequirement();

	AttributeDefinition createAttributeDefinition();

	BooleanValueAttribute createBooleanValueAttribute();

	EnumerationValueAttribute createEnumerationValueAttribute();

	IntegerValueAttribute createIntegerValueAttribute();

	RealValueAttribute createRealValueAttribute();

	RequirementType createRequirementType();

	StringValueAttribute createStringValueAttribute();

	TypesFolder createTypesFolder();
}
