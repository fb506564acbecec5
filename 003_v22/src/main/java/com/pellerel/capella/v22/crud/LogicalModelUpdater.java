/*
 * Copies values from an SRL Artifact onto Capella model elements and requirement attributes,
 * changing the targets in place and keeping no state between calls. UpdateComponent checks the
 * runtime type of the element. Named elements get a name, description and summary. Property values
 * get a string read from the grandparent artifact's properties, matched by name and converted to
 * the value's type. Time events, change events, requirements and constraints get an expression, id
 * or opaque body from keyed artifact data. UpdateRequirementAttributes matches each attribute name
 * against the artifact's own properties and converts the string in the same way.
 */
package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.PropertiesHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.basic.requirement.Requirement;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.ChangeEvent;
import org.polarsys.capella.core.data.capellacommon.TimeEvent;
import org.polarsys.capella.core.data.capellacommon.TimeEventKind;
import org.polarsys.capella.core.data.capellacore.AbstractPropertyValue;
import org.polarsys.capella.core.data.capellacore.BooleanPropertyValue;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.Constraint;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyLiteral;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyType;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyValue;
import org.polarsys.capella.core.data.capellacore.FloatPropertyValue;
import org.polarsys.capella.core.data.capellacore.IntegerPropertyValue;
import org.polarsys.capella.core.data.capellacore.NamedElement;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.OpaqueExpression;
import org.polarsys.kitalpha.vp.requirements.Requirements.Attribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.BooleanValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumValue;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumerationDataTypeDefinition;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumerationValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.IntegerValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.RealValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.StringValueAttribute;

public class LogicalModelUpdater {

	/**
	 * The NamedElement and AbstractPropertyValue blocks are separate ifs, so an element of both
	 * kinds gets both updates. The last four blocks form one else-if chain, so only the first of
	 * TimeEvent, ChangeEvent, Requirement and Constraint that matches runs.
	 */
	public static void UpdateComponent(Artifact theSRLElement, ModelElement element) {

		if (element instanceof NamedElement) {
			// A null TYPE_InSource skips the rename. A listed type, matched without regard to
			// case, renames the SRL artifact itself to its defaultName value, or to the empty
			// string when that is missing, before the name is copied to the element.
			String sourceType = Srl2Helper.Instance.getDataValueByKey(theSRLElement, "TYPE_InSource");
			if (sourceType != null && (sourceType.equalsIgnoreCase("Property") || sourceType.equalsIgnoreCase("BooleanReference")
					|| sourceType.equalsIgnoreCase("StringReference")
					|| sourceType.equalsIgnoreCase("EnumerationReference")
					|| sourceType.equalsIgnoreCase("NumericReference")
					|| sourceType.equalsIgnoreCase("ComplexValueReference")
					|| sourceType.equalsIgnoreCase("LiteralBooleanValue")
					|| sourceType.equalsIgnoreCase("LiteralNumericValue")
					|| sourceType.equalsIgnoreCase("LiteralStringValue")
					|| sourceType.equalsIgnoreCase("CollectionValueReference")
					|| sourceType.equalsIgnoreCase("CollectionValue") || sourceType.equalsIgnoreCase("ComplexValue")
					|| sourceType.equalsIgnoreCase("BinaryExpression"))) {
				Property theDefaultName = Srl2Helper.Instance.getDataByKey(theSRLElement, "defaultName");
				if (theDefaultName != null && theDefaultName.getValue() != null) {
					theSRLElement.setName(theDefaultName.getValue());
				} else
					theSRLElement.setName("");
			}
			((NamedElement) element).setName(theSRLElement.getName());
			((NamedElement) element).setDescription(theSRLElement.getDescription());
			// Name and description are always overwritten, even with null, while the summary
			// changes only when a Summary entry exists.
			Property theProperty = Srl2Helper.Instance.getDataByKey(theSRLElement, "Summary");
			if (theProperty != null) {
				((NamedElement) element).setSummary(theProperty.getValue());
			}
		}

		if (element instanceof AbstractPropertyValue) {
			// Values are read from the artifact's grandparent, not from the artifact itself, so
			// the artifact needs a parent that also has a parent.
			Artifact parent = theSRLElement.getParentArtifact().getParentArtifact();
			// Each plain break below exits this loop, so only the first property whose key matches
			// the element name, ignoring case, is used. The label lets the enumeration branch
			// leave from inside its inner literal loop.
			propertySearch: for (Property prop : parent.getProperties()) {
				String name = prop.getKey();
				if (name.compareToIgnoreCase(((AbstractPropertyValue) element).getName()) == 0) {
					if (element instanceof StringPropertyValue) {
						((StringPropertyValue) element).setValue(prop.getValue());
						break;
					} else if (element instanceof BooleanPropertyValue) {
						Boolean value = false;
						// Only "True" in any case gives true; any other text, such as "yes" or
						// "1", stores false.
						if (prop.getValue().compareToIgnoreCase("True") == 0)
							value = true;
						((BooleanPropertyValue) element).setValue(value);
						break;
					} else if (element instanceof IntegerPropertyValue) {
						// Text that is not an integer, such as "3.5", throws NumberFormatException
						// out of the method, and the updates made above stay applied.
						int value = Integer.parseInt(prop.getValue());
						((IntegerPropertyValue) element).setValue(value);
						break;
					} else if (element instanceof FloatPropertyValue) {
						float value = Float.parseFloat(prop.getValue());
						((FloatPropertyValue) element).setValue(value);
						break;
					} else if (element instanceof EnumerationPropertyValue) {
						String value = prop.getValue();
						// When the type is null or no literal name matches, the current value
						// stays and the break below still ends the search.
						EnumerationPropertyType EnumerationType = ((EnumerationPropertyValue) element).getType();
						List<EnumerationPropertyLiteral> allLiterals = null;
						if (EnumerationType != null) {
							allLiterals = EnumerationType.getOwnedLiterals();
							for (EnumerationPropertyLiteral enumValue : allLiterals) {
								if (value.compareToIgnoreCase(enumValue.getName()) == 0) {
									((EnumerationPropertyValue) element).setValue(enumValue);
									break propertySearch;
								}
							}
						}
						break;
					}
				}
			}
		}

		if (element instanceof TimeEvent) {
			// "After" in any case sets AFTER, any other non-empty text sets AT, and a missing or
			// empty value leaves the kind as it is.
			String timeprepositionValue = Srl2Helper.Instance.getDataValueByKey(theSRLElement, "TimeEventExpression");
			if (timeprepositionValue != null && timeprepositionValue.length() > 0) {
				if (timeprepositionValue.equalsIgnoreCase("After"))
					((TimeEvent) element).setKind(TimeEventKind.AFTER);
				else
					((TimeEvent) element).setKind(TimeEventKind.AT);
			}

			// get New Time Unit String Value
			String newTimeUnit = Srl2Helper.Instance.getDataValueByKey(theSRLElement, "TimeStringExpression");
			// get New Time Value
			String newTimeValue = Srl2Helper.Instance.getDataValueByKey(theSRLElement, "TimeEventValue");
			// Create a new expresion with the above values
			String newTimeExpression = (newTimeValue != null && newTimeUnit != null) ? newTimeValue + newTimeUnit : null;

			// early Sanitize check
			if (((TimeEvent) element).getExpression() != null) {
				// Only the first child of the existing expression is checked. The new body is
				// appended and earlier bodies are kept, so repeated updates build up bodies.
				if (!((TimeEvent) element).getExpression().eContents().isEmpty() && ((TimeEvent) element).getExpression().eContents().get(0) instanceof OpaqueExpression) {
					OpaqueExpression time_Opaque_Expression = (OpaqueExpression)((TimeEvent) element).getExpression().eContents().get(0);
					if (time_Opaque_Expression.getBodies() != null)
					{
						// update new value
						if (newTimeExpression != null && newTimeExpression.length() > 0){
							// The appended text is the value followed by the unit with no
							// separator, for example "10" and "s" give "10s". It is null, and
							// nothing is added, when either key is missing.
							time_Opaque_Expression.getBodies().add(newTimeExpression);
						}
					}
				}
			}
			// if the element does not have an expresion attached to the
			// TimeEvent element then we need to create a new one
			else {
				// A freshly created constraint has no owned specification, so these checks pass.
				// The constraint is attached only when there is non-empty time text, so without it
				// the event stays without an expression.
				Constraint newTimeOpaqueConst = CapellacoreFactory.eINSTANCE.createConstraint();
				if (newTimeOpaqueConst.eContents() != null)
					if (newTimeOpaqueConst.getOwnedSpecification() == null) {
						// create new Exp and Assign the existing value
						OpaqueExpression newTimeOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
						// We assing the values to OpaqueExpression property
						if (newTimeOpaqueExp.getBodies() != null)
						{
							if (newTimeExpression != null && newTimeExpression.length() > 0) {
								newTimeOpaqueExp.getBodies().add(newTimeExpression);
								// The constraint gets its specification, is then added to the
								// event's owned constraints and finally set as its expression, so
								// the event both owns and references it.
								newTimeOpaqueConst.setOwnedSpecification(newTimeOpaqueExp);
								// assign the new constraint to the TimeEvent, which owns it
								((TimeEvent) element).getOwnedConstraints().add(newTimeOpaqueConst);
								((TimeEvent) element).setExpression(newTimeOpaqueConst);
							}
						}
					}
			}
		}

		else if (element instanceof ChangeEvent) {
			// Each call with a non-empty value creates and adds another constraint. Older ones
			// stay in the owned constraints and only the expression reference moves to the new
			// one.
			String changeExpressionValue = Srl2Helper.Instance.getDataValueByKey(theSRLElement,
					"changeEventExpression");
			if (changeExpressionValue != null && changeExpressionValue.length() > 0) {
				// create a new constraint to hold the change expression
				Constraint newChangeOpaqueConst = CapellacoreFactory.eINSTANCE.createConstraint();
				// early Sanitize check
				if (newChangeOpaqueConst.eContents() != null)
					if (newChangeOpaqueConst.getOwnedSpecification() == null) {
						// create new Exp and Assign the existing value
						OpaqueExpression newChangeOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
						// We assing the values to OpaqueExpression property
						if (newChangeOpaqueExp.getBodies() != null){
							if (changeExpressionValue != null && changeExpressionValue.length() > 0) {
								newChangeOpaqueExp.getBodies().add(changeExpressionValue);
								// once OpaqueExpression property has new value we assign it to the constraint
								newChangeOpaqueConst.setOwnedSpecification(newChangeOpaqueExp);
								// and asign the new constraint as a new expresion on ChangeEvent element, which owns it
								((ChangeEvent) element).getOwnedConstraints().add(newChangeOpaqueConst);
								((ChangeEvent) element).setExpression(newChangeOpaqueConst);
							}
						}
					}
			}
		}

		else if (element instanceof Requirement) {
			// The key contains a space. The id changes only when the key is present, and the
			// artifact description goes to the additional information field.
			String requirementID = Srl2Helper.Instance.getDataValueByKey(theSRLElement, "Requirement Id");
			if (requirementID != null)
				((Requirement) element).setRequirementId(requirementID);
			
			if (theSRLElement.getDescription() != null)
				((Requirement) element).setAdditionalInformation(theSRLElement.getDescription());
		}

		else if (element instanceof Constraint) {
			// Nothing changes unless Body and Language are both present and the constraint already
			// has a specification. An opaque specification gets the pair appended, and any other
			// kind is replaced by a new opaque expression.
			String body = Srl2Helper.Instance.getDataValueByKey(theSRLElement, "Body");
			String language = Srl2Helper.Instance.getDataValueByKey(theSRLElement, "Language");
			if (body != null && language != null && ((Constraint) element).getOwnedSpecification() != null) {
				if (((Constraint) element).getOwnedSpecification() instanceof OpaqueExpression) {
					// Body and language are appended together, so the entry at index i in one list
					// pairs with index i in the other.
					if (((OpaqueExpression) ((Constraint) element).getOwnedSpecification()).getBodies() != null
							&& ((OpaqueExpression) ((Constraint) element).getOwnedSpecification()).getLanguages() != null) {
						((OpaqueExpression) ((Constraint) element).getOwnedSpecification()).getBodies().add(body);
						((OpaqueExpression) ((Constraint) element).getOwnedSpecification()).getLanguages().add(language);
					}
				} else {
					OpaqueExpression newOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
					if (newOpaqueExp.getBodies() != null && newOpaqueExp.getLanguages() != null) {
						newOpaqueExp.getBodies().add(body);
						newOpaqueExp.getLanguages().add(language);
						((Constraint) element).setOwnedSpecification(newOpaqueExp);
					}
				}
			}
		}
	}

	/**
	 * Each attribute takes the first artifact property whose key matches its name, ignoring case,
	 * and attributes with no match keep their value.
	 */
	public static void UpdateRequirementAttributes(Artifact artifact, EList<Attribute> attributeList) {

		ArrayList<Property> propsList = artifact.getProperties();

		for (Attribute att : attributeList) {
			String attName = null;
			// The name is the definition's ReqIF long name, or, when there is no definition, the
			// one recovered by PropertiesHelper.
			if (att.getDefinition() != null)
				attName = att.getDefinition().getReqIFLongName();
			else
				attName = PropertiesHelper.recoverNameFromRequirementAttribute(att);

			for (Property prop : propsList) {
				String propName = prop.getKey();
				if (propName.compareToIgnoreCase(attName) == 0) {
					if (att instanceof StringValueAttribute) {
						((StringValueAttribute) att).setValue(prop.getValue());
						break;
					} else if (att instanceof BooleanValueAttribute) {
						Boolean value = false;
						if (prop.getValue().compareToIgnoreCase("True") == 0)
							value = true;
						((BooleanValueAttribute) att).setValue(value);
						break;
					} else if (att instanceof IntegerValueAttribute) {
						int value = Integer.parseInt(prop.getValue());
						((IntegerValueAttribute) att).setValue(value);
						break;
					} else if (att instanceof RealValueAttribute) {
						float value = Float.parseFloat(prop.getValue());
						((RealValueAttribute) att).setValue(value);
						break;
					} else if (att instanceof EnumerationValueAttribute) {
						((EnumerationValueAttribute) att).getValues().clear();
						String value = prop.getValue();
						// search @@ME_DATA@@ special separator and replace with ';'
						value = value.replace("@@ME_DATA@@", ";");
						// Both separators are accepted, for example "Red@@ME_DATA@@Blue;Green"
						// splits into Red, Blue and Green.
						String[] valuesToSet = value.split(";");
						
						// Without a definition no literals can be looked up, and the attribute
						// stays cleared.
						EnumerationDataTypeDefinition EnumerationType = att.getDefinition() != null ? (EnumerationDataTypeDefinition) att.getDefinition().getDefinitionType() : null;
						EList<EnumValue> allLiterals = null;
						if (EnumerationType != null) {
							allLiterals = EnumerationType.getSpecifiedValues();
							// The outer loop runs over the defined literals, so values are added
							// in definition order, not input order. The inner break adds each
							// literal at most once, even when the input repeats it.
							for (EnumValue enumValue : allLiterals) {
								for (String valToSet : valuesToSet) {
									if (valToSet.compareToIgnoreCase(enumValue.getReqIFLongName()) == 0) {
										((EnumerationValueAttribute) att).getValues().add(enumValue);
										break;
									}
								}
							}
						}
						// Ends the scan of properties for this attribute, as the other branches
						// do.
						break;
					}
				}
			}
		}
	}
}
