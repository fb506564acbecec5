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
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl;
import org.polarsys.capella.core.data.information.datatype.DataType;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;

/**
 * Builds Capella model elements from SRL artifacts and attaches each one to an owner in the
 * current system engineering model.
 */
public class LogicalModelCreator {
	
	//keep reference to several folders
	private DataPkg oaDataFolder;
	private DataPkg ctxDataFolder;
	private DataPkg laDataFolder;
	private DataPkg paDataFolder;
	/**
	 * Data folders are looked up or created once, on first use, and then reused for every later
	 * element placed in the same Arcadia layer.
	 */
	private DataPkg EPBSDataFolder;
	
	private SystemEngineering _rootModel = null;

	
	
	
	/**
	 * Creates a collection value for the artifact and attaches it to an owner. Returns null for a
	 * null artifact, and also when the value was placed in a fallback data folder instead of a
	 * typed parent.
	 */
	private ModelElement createCollectionValue(Artifact artifact) {

		CollectionValue value = null;
		if (artifact != null) {

			CollectionValue newCollectionValue = InformationFactory.eINSTANCE.createCollectionValue();
			
			//name
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact,"defaultName");
			// The artifact's own name is overwritten here: it takes the defaultName property, or a
			// single space when that property is absent.
			if(theDefaultName ==null) {
				artifact.setName(" ");
			}else {
				artifact.setName(theDefaultName.getValue());
			}
			newCollectionValue.setName(artifact.getName());
			
			//create description
			if(artifact.getDescription() !=null && !artifact.getDescription().isEmpty()) {
				newCollectionValue.setDescription(artifact.getDescription());
			}
			
			//create summary
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
			if(theProperty !=null) {
				newCollectionValue.setSummary(theProperty.getValue());
			}
			
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			String childElementType = null;
			// CompositionKind selects which slot of the parent receives the value, such as
			// default, min, max or null, or a binary operand.
			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact,"CompositionKind");
			if(childElementTypeProp !=null) {
				childElementType = childElementTypeProp.getValue();
			}
			// The first matching type wins, so the order of these checks matters wherever the
			// model types overlap.
			if(parent !=null) {

				if (parent instanceof DataType) {
					((DataType)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;
				}
				else if (parent instanceof DataPkg) {
					((DataPkg)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof ValuePart) {
					((ValuePart)parent).setOwnedValue(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;
				}
	
				else if (parent instanceof Collection) {
					
					// Without a kind, the value joins the collection's general data values. With
					// an unrecognised kind, no slot takes it, but it still counts as placed, so
					// the folder fallback is skipped.
					if(childElementType == null) {
						((Collection)parent).getOwnedDataValues().add(newCollectionValue);
					}else {
						
						switch (childElementType) {
						case "default":
							((Collection)parent).setOwnedDefaultValue(newCollectionValue);
							break;
						case "min":
							((Collection)parent).setOwnedMinValue(newCollectionValue);
							break;
						case "max":
							((Collection)parent).setOwnedMaxValue(newCollectionValue);
							break;
						case "null":
							((Collection)parent).setOwnedNullValue(newCollectionValue);
							break;
						default:
							break;
						}
					}
				
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof CollectionValue) {
					
					// Any non-null kind, whatever its text, makes the value the default element.
					if(childElementType == null) {
						((CollectionValue)parent).getOwnedElements().add(newCollectionValue);	
					}else {
						((CollectionValue)parent).setOwnedDefaultElement(newCollectionValue);	
					}
				
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof BinaryExpression) {
					
					// Exactly "leftOperand" selects the left operand and every other kind selects
					// the right one. This branch, like the switch-based branches below, expects
					// CompositionKind to be present.
					if(childElementType.compareTo("leftOperand") == 0) {
						((BinaryExpression)parent).setOwnedLeftOperand(newCollectionValue);	
					}else {
						((BinaryExpression)parent).setOwnedRightOperand(newCollectionValue);	
					}
				
					value = newCollectionValue;
					hasParent = true;
					
				}else if (parent instanceof UnaryExpression) {

					((UnaryExpression)parent).setOwnedOperand(newCollectionValue);	
					
					value = newCollectionValue;
					hasParent = true;
				}
			
				else if (parent instanceof org.polarsys.capella.core.data.information.Class) {
					((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;
	
				}else if (parent instanceof ExchangeItemElement) {
									
					// An unrecognised kind leaves the value unattached while still counting it as
					// placed.
					switch (childElementType) {
					case "default":
						((ExchangeItemElement)parent).setOwnedDefaultValue(newCollectionValue);
						break;
					case "min":
						((ExchangeItemElement)parent).setOwnedMinValue(newCollectionValue);
						break;
					case "max":
						((ExchangeItemElement)parent).setOwnedMaxValue(newCollectionValue);
						break;
					case "null":
						((ExchangeItemElement)parent).setOwnedNullValue(newCollectionValue);
						break;
					default:
						break;
					}
				
				
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof ExchangeItemInstance) {
									
					switch (childElementType) {
					case "default":
						((ExchangeItemInstance)parent).setOwnedDefaultValue(newCollectionValue);
						break;
					case "min":
						((ExchangeItemInstance)parent).setOwnedMinValue(newCollectionValue);
						break;
					case "max":
						((ExchangeItemInstance)parent).setOwnedMaxValue(newCollectionValue);
						break;
					case "null":
						((ExchangeItemInstance)parent).setOwnedNullValue(newCollectionValue);
						break;
					default:
						break;
					}
				
				
					value = newCollectionValue;
					hasParent = true;
					
					
				}else if (parent instanceof org.polarsys.capella.core.data.information.Property) {
					
					switch (childElementType) {
					case "default":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue(newCollectionValue);
						break;
					case "min":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue(newCollectionValue);
						break;
					case "max":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue(newCollectionValue);
						break;
					case "null":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue(newCollectionValue);
						break;
					default:
						break;
					}
					
					value = newCollectionValue;
					hasParent = true;
					
				}
				
			else if (parent instanceof Enumeration) {
					((Enumeration)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof Message) {
					((Message)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof ExceptionImpl) {
					((ExceptionImpl)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;

				}
				else if (parent instanceof EnumerationLiteral) {
					((EnumerationLiteral)parent).setDomainValue(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;
				}else if (parent instanceof Parameter) {
					if(childElementType == null) {
						// Without a kind, the first value fills the rate and each later one is set
						// as the probability, replacing any value already there.
						if(((Parameter)parent).getRate() == null) {
							((Parameter)parent).setRate(newCollectionValue);
						}else {
							((Parameter)parent).setProbability(newCollectionValue);
						}
					}else {
						switch (childElementType) {
						case "default":
							((Parameter)parent).setOwnedDefaultValue(newCollectionValue);
							break;
						case "min":
							((Parameter)parent).setOwnedMinValue(newCollectionValue);
							break;
						case "max":
							((Parameter)parent).setOwnedMaxValue(newCollectionValue);
							break;
						case "null":
							((Parameter)parent).setOwnedNullValue(newCollectionValue);
							break;
						default:
							
						}
					}
					value = newCollectionValue;
					hasParent = true;
				}
			}

			// Values that no typed parent took go to the data folder of the Arcadia layer named by
			// the source namespace.
			if(hasParent == false) {
				
				String ArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact,"TYPE_LogicalNameSpace_InSource");
				if(ArcadiaPackage != null) {
					// A namespace string matching none of these cases adds the value to no folder.
					switch (ArcadiaPackage) {
					case "Operational Analysis":
						if(oaDataFolder ==null) {
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;
						
					case "System Analysis":
						
						if(ctxDataFolder ==null) {
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}
						ctxDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;
						
					case "Logical Architecture":
						if(laDataFolder ==null) {
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;

					case "EPBS Architecture":
						if(EPBSDataFolder ==null) {
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						}
						EPBSDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;
						
					case "Physical Architecture":
						if(paDataFolder ==null) {
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;
					}
				}else {
					// With no namespace given, Logical Architecture is the default layer.
					if(laDataFolder ==null) {
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laDataFolder.getOwnedDataValues().add(newCollectionValue);
					hasParent = true;
				}
			}
		}

		return value;
	}
}
