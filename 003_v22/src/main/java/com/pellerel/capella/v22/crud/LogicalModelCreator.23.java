package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl;
import org.polarsys.capella.core.data.information.datatype.BooleanType;
import org.polarsys.capella.core.data.information.datatype.DataType;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datatype.NumericType;
import org.polarsys.capella.core.data.information.datatype.PhysicalQuantity;
import org.polarsys.capella.core.data.information.datatype.StringType;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.UnaryOperator;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;

/**
 * Creates logical model elements in a Capella model from SRL artifacts.
 */
public class LogicalModelCreator {
	// Reuse of data folders of capella model repeately
	private DataPkg oaDataFolder;
	private DataPkg ctxDataFolder;
	private DataPkg laDataFolder;
	private DataPkg paDataFolder;
	private DataPkg EPBSDataFolder;
	private SystemEngineering _rootModel = null;

	/**
	 * Builds a Capella UnaryExpression from an SRL artifact, copying its name, description,
	 * summary and operator. It then attaches the expression to its owner. If no owner takes it,
	 * the expression goes into the data folder of its Arcadia package.
	 */
	private ModelElement createUnaryExpression(Artifact artifact) {
		ModelElement modelElement = null;
		if (artifact == null)
			return modelElement;

		UnaryExpression newElement = DatavalueFactory.eINSTANCE.createUnaryExpression();
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
		if (theProperty != null)
			artifact.setName(theProperty.getValue());
		else
			artifact.setName(" ");
		newElement.setName(artifact.getName());
		// An empty description is skipped, so the new element keeps its default description.
		if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
			newElement.setDescription(artifact.getDescription());
		}
		theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newElement.setSummary(theProperty.getValue());
		}
		EObject theContainer = getOwner(artifact);
		boolean found = false;
		String compositionKind = null;
		// Null means "general data value" for the containers that support it. Several branches
		// below switch on this value directly, so they expect it to be present.
		theProperty = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");
		if (theProperty != null) {
			compositionKind = theProperty.getValue();
		}
		theProperty = Srl2Helper.Instance.getDataByKey(artifact, "operator");
		if (theProperty != null) {
			UnaryOperator op = UnaryOperator.UNSET;
			switch (theProperty.getValue()) {
			case "NOT":
				op = UnaryOperator.NOT;
				break;
			case "POS":
				op = UnaryOperator.POS;
				break;
			case "PRE":
				op = UnaryOperator.PRE;
				break;
			case "SUC":
				op = UnaryOperator.SUC;
				break;
			case "VAL":
				op = UnaryOperator.VAL;
				break;
			case "UNSET":
				op = UnaryOperator.UNSET;
				// Only the "UNSET" operator copies the "UnparsedExpression" property into the
				// element. Any operator text not listed here leaves the operator as UNSET and
				// copies nothing.
				newElement.setUnparsedExpression(Srl2Helper.Instance.getDataByKey(artifact, "UnparsedExpression").getValue());
				break;
			}
			newElement.setOperator(op);
		}
		// The container type decides which feature receives the expression. The composition kind
		// picks the slot within that container. Owned single-value slots are replaced, not
		// appended.
		if (theContainer != null) {
			if (theContainer instanceof DataType) {
				// With no composition kind, the value joins the type's general list of data values
				// rather than a named slot such as min or max.
				if (compositionKind == null) {
					((DataType) theContainer).getOwnedDataValues().add(newElement);
				} else {
					if (theContainer instanceof PhysicalQuantity) {
						switch (compositionKind) {
						case "max":
							((PhysicalQuantity) theContainer).setOwnedMaxValue(newElement);
							break;
						case "min":
							((PhysicalQuantity) theContainer).setOwnedMinValue(newElement);
							break;
						case "default":
							((PhysicalQuantity) theContainer).setOwnedDefaultValue(newElement);
							break;
						case "null":
							((PhysicalQuantity) theContainer).setOwnedNullValue(newElement);
							break;
						}
					} else if (theContainer instanceof StringType) {
						switch (compositionKind) {
						case "maxLength":
							((StringType) theContainer).setOwnedMaxLength(newElement);
							break;
						case "minLength":
							((StringType) theContainer).setOwnedMinLength(newElement);
							break;
						case "default":
							((StringType) theContainer).setOwnedDefaultValue(newElement);
							break;
						case "null":
							((StringType) theContainer).setOwnedNullValue(newElement);
							break;
						}
					} else if (theContainer instanceof NumericType) {
						switch (compositionKind) {
						case "max":
							((NumericType) theContainer).setOwnedMaxValue(newElement);
							break;
						case "min":
							((NumericType) theContainer).setOwnedMinValue(newElement);
							break;
						case "default":
							((NumericType) theContainer).setOwnedDefaultValue(newElement);
							break;
						case "null":
							((NumericType) theContainer).setOwnedNullValue(newElement);
							break;
						}
					}

					else if (theContainer instanceof BooleanType) {
						((BooleanType) theContainer).setOwnedDefaultValue(newElement);
					} else if (theContainer instanceof Enumeration) {
						switch (compositionKind) {
						case "max":
							((Enumeration) theContainer).setOwnedMaxValue(newElement);
							break;
						case "min":
							((Enumeration) theContainer).setOwnedMinValue(newElement);
							break;
						case "default":
							((Enumeration) theContainer).setOwnedDefaultValue(newElement);
							break;
						case "null":
							((Enumeration) theContainer).setOwnedNullValue(newElement);
							break;
						}
					}
				}
				modelElement = newElement;
				// Setting found here keeps the data-folder fallback below from running. A
				// composition kind that matches no case leaves the element unattached, but it
				// still counts as found.
				found = true;
			} else if (theContainer instanceof DataPkg) {
				((DataPkg) theContainer).getOwnedDataValues().add(newElement);
				found = true;
				modelElement = newElement;
			} else if (theContainer instanceof ValuePart) {
				((ValuePart) theContainer).setOwnedValue(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof Collection) {
				if (compositionKind == null) {
					((Collection) theContainer).getOwnedDataValues().add(newElement);
				} else {
					switch (compositionKind) {
					case "maxCard":
						((Collection) theContainer).setOwnedMaxCard(newElement);
						break;
					case "minCard":
						((Collection) theContainer).setOwnedMinCard(newElement);
						break;
					case "max":
						((Collection) theContainer).setOwnedMaxValue(newElement);
						break;
					case "min":
						((Collection) theContainer).setOwnedMinValue(newElement);
						break;
					case "default":
						((Collection) theContainer).setOwnedDefaultValue(newElement);
						break;
					case "null":
						((Collection) theContainer).setOwnedNullValue(newElement);
						break;
					case "maxLength":
						((Collection) theContainer).setOwnedMaxLength(newElement);
						break;
					case "minLength":
						((Collection) theContainer).setOwnedMinLength(newElement);
						break;
					}
				}
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof CollectionValue) {
				if (compositionKind == null) {
					((CollectionValue) theContainer).getOwnedElements().add(newElement);
				} else {
					((CollectionValue) theContainer).setOwnedDefaultElement(newElement);
				}
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof BinaryExpression) {
				// Any kind other than exactly "leftOperand" goes to the right operand. This
				// includes misspelt kinds.
				if (compositionKind.compareTo("leftOperand") == 0)
					((BinaryExpression) theContainer).setOwnedLeftOperand(newElement);
				else
					((BinaryExpression) theContainer).setOwnedRightOperand(newElement);

				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof UnaryExpression) {
				((UnaryExpression) theContainer).setOwnedOperand(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof org.polarsys.capella.core.data.information.Class) {
				((org.polarsys.capella.core.data.information.Class) theContainer).getOwnedDataValues().add(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof ExchangeItemElement) {
				switch (compositionKind) {
				case "maxCard":
					((ExchangeItemElement) theContainer).setOwnedMaxCard(newElement);
					break;
				case "minCard":
					((ExchangeItemElement) theContainer).setOwnedMinCard(newElement);
					break;
				case "max":
					((ExchangeItemElement) theContainer).setOwnedMaxValue(newElement);
					break;
				case "min":
					((ExchangeItemElement) theContainer).setOwnedMinValue(newElement);
					break;
				case "default":
					((ExchangeItemElement) theContainer).setOwnedDefaultValue(newElement);
					break;
				case "null":
					((ExchangeItemElement) theContainer).setOwnedNullValue(newElement);
					break;
				case "maxLength":
					((ExchangeItemElement) theContainer).setOwnedMaxLength(newElement);
					break;
				case "minLength":
					((ExchangeItemElement) theContainer).setOwnedMinLength(newElement);
					break;
				}

				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof ExchangeItemInstance) {
				switch (compositionKind) {
				case "maxCard":
					((ExchangeItemInstance) theContainer).setOwnedMaxCard(newElement);
					break;
				case "minCard":
					((ExchangeItemInstance) theContainer).setOwnedMinCard(newElement);
					break;
				case "max":
					((ExchangeItemInstance) theContainer).setOwnedMaxValue(newElement);
					break;
				case "min":
					((ExchangeItemInstance) theContainer).setOwnedMinValue(newElement);
					break;
				case "default":
					((ExchangeItemInstance) theContainer).setOwnedDefaultValue(newElement);
					break;
				case "null":
					((ExchangeItemInstance) theContainer).setOwnedNullValue(newElement);
					break;
				case "maxLength":
					((ExchangeItemInstance) theContainer).setOwnedMaxLength(newElement);
					break;
				case "minLength":
					((ExchangeItemInstance) theContainer).setOwnedMinLength(newElement);
					break;
				}
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof org.polarsys.capella.core.data.information.Property) {
				switch (compositionKind) {
				case "maxCard":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMaxCard(newElement);
					break;
				case "minCard":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMinCard(newElement);
					break;
				case "max":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMaxValue(newElement);
					break;
				case "min":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMinValue(newElement);
					break;
				case "default":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedDefaultValue(newElement);
					break;
				case "null":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedNullValue(newElement);
					break;
				case "maxLength":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMaxLength(newElement);
					break;
				case "minLength":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMinLength(newElement);
					break;
				}
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof Message) {
				((Message) theContainer).getOwnedDataValues().add(newElement);
				modelElement = newElement;
			} else if (theContainer instanceof ExceptionImpl) {
				((ExceptionImpl) theContainer).getOwnedDataValues().add(newElement);
				modelElement = newElement;
			} else if (theContainer instanceof EnumerationLiteral) {
				((EnumerationLiteral) theContainer).setDomainValue(newElement);
				modelElement = newElement;
			} else if (theContainer instanceof Parameter) {
				if (compositionKind == null) {
					// With no composition kind, the first value given to a Parameter fills its
					// rate and any later one fills its probability. Each later one overwrites the
					// probability.
					if (((Parameter) theContainer).getRate() == null)
						((Parameter) theContainer).setRate(newElement);
					else
						((Parameter) theContainer).setProbability(newElement);
				} else {
					switch (compositionKind) {
					case "maxCard":
						((Parameter) theContainer).setOwnedMaxCard(newElement);
						break;
					case "minCard":
						((Parameter) theContainer).setOwnedMinCard(newElement);
						break;
					case "max":
						((Parameter) theContainer).setOwnedMaxValue(newElement);
						break;
					case "min":
						((Parameter) theContainer).setOwnedMinValue(newElement);
						break;
					case "default":
						((Parameter) theContainer).setOwnedDefaultValue(newElement);
						break;
					case "null":
						((Parameter) theContainer).setOwnedNullValue(newElement);
						break;
					case "maxLength":
						((Parameter) theContainer).setOwnedMaxLength(newElement);
						break;
					case "minLength":
						((Parameter) theContainer).setOwnedMinLength(newElement);
						break;
					}
				}
				modelElement = newElement;
				found = true;
			}
		}
		// Reached when there is no owner, or the owner's type is not matched above. An Arcadia
		// package name not listed below leaves the element in no folder at all.
		if (found == false) {
			// No owner took the element: put it in the data folder of its Arcadia package.
			String TYPEArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			if (TYPEArcadiaPackage != null) {
				// The case labels must match the source's package names exactly, including case
				// and spaces.
				switch (TYPEArcadiaPackage) {
				case "Physical Architecture":
					if (paDataFolder == null) // We create it only once as required
						paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
					// Each folder is looked up or created at most once per instance and then
					// reused for later elements, so later roots are not consulted.
					paDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				case "Logical Architecture":
					if (laDataFolder == null) // We create it only once as required
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				case "System Analysis":
					if (ctxDataFolder == null) // We create it only once as required
						ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
					ctxDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				case "Operational Analysis":
					if (oaDataFolder == null) // We create it only once as required
						oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
					oaDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				case "EPBS Architecture":
					if (EPBSDataFolder == null) // We create it only once as required
						EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
					EPBSDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				}
			} else { // logical architecture
				if (laDataFolder == null) // We create it only once as required
					laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				laDataFolder.getOwnedDataValues().add(newElement);
				found = true;
			}
		}
		// Only elements attached to a container in the branches above are returned. An element
		// placed in a data folder by the fallback still returns null, as does a null artifact.
		return modelElement;
	}
}
