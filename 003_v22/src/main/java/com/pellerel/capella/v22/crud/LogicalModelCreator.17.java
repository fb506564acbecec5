package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.common.data.modellingcore.ValueSpecification;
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
import org.polarsys.capella.core.data.information.datavalue.BooleanReference;
import org.polarsys.capella.core.data.information.datavalue.ComplexValueReference;
import org.polarsys.capella.core.data.information.datavalue.DataValue;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.EnumerationReference;
import org.polarsys.capella.core.data.information.datavalue.NumericReference;
import org.polarsys.capella.core.data.information.datavalue.StringReference;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;

/**
 * Builds Capella data values from SRL artifacts. When an artifact has no owner, the value goes
 * into the per-architecture data folders under _rootModel, which are cached here.
 */
public class LogicalModelCreator {
	
	//Data folders
	private DataPkg oaDataFolder;
	private DataPkg ctxDataFolder;
	private DataPkg laDataFolder;
	private DataPkg paDataFolder;
	private DataPkg EPBSDataFolder;
	private SystemEngineering _rootModel = null;


	/**
	 * Creates a reference data value from an artifact, names it, and attaches it
	 * to its owner or to the matching data folder.
	 */
	private ModelElement createReferenceElement(Artifact artifact, String sourceType)
	{
		ModelElement result= null;;
		// A null artifact creates nothing and yields null.
		if(artifact != null)
		{
			DataValue dataValue = null;
						
			// sourceType is matched exactly and case-sensitively against the five reference kinds.
			// The kind chosen must suit the owner slot picked below, because each slot casts to
			// its own reference type. For example, "min" on a NumericType with a StringReference
			// throws ClassCastException.
			if(sourceType.compareTo("BooleanReference")==0)
			{
				BooleanReference newBooleanReference = DatavalueFactory.eINSTANCE.createBooleanReference();
				dataValue=newBooleanReference;
			}
			else if(sourceType.compareTo("StringReference")==0)
			{
				StringReference newStringReference = DatavalueFactory.eINSTANCE.createStringReference();
				dataValue=newStringReference;
			}
			else if(sourceType.compareTo("EnumerationReference")==0)
			{
				EnumerationReference newEnumerationReference = DatavalueFactory.eINSTANCE.createEnumerationReference();
				dataValue=newEnumerationReference;
			}
			else if(sourceType.compareTo("NumericReference")==0)
			{
				NumericReference newNumericReference = DatavalueFactory.eINSTANCE.createNumericReference();
				dataValue=newNumericReference;
			}
			else if(sourceType.compareTo("ComplexValueReference")==0)
			{
				ComplexValueReference newComplexValueReference = DatavalueFactory.eINSTANCE.createComplexValueReference();
				dataValue=newComplexValueReference;
			}
			
			// The artifact's own name is overwritten with its defaultName property, or with a
			// single space when that property is missing. The data value then copies this name.
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
			if(theDefaultName != null)
			artifact.setName(theDefaultName.getValue());
			else
				artifact.setName(" ");
			
			dataValue.setName(artifact.getName());
			
			
			// An empty description is not copied, so the data value keeps whatever description it
			// had on creation.
			if(artifact.getDescription() != null && !artifact.getDescription().isEmpty())
				dataValue.setDescription(artifact.getDescription());
			
			// Summary is copied whenever the property exists, including when its value is empty.
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");			
			if(theProperty != null )
				dataValue.setSummary(theProperty.getValue());
						
			//add the new DataValue to the "DataValue" reference on its parent
			String childElementType = null; 
			// CompositionKind selects which slot of the owner receives the value. When it is
			// absent, the value goes into the owner's general list of owned data values.
			Property theChildElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");
			if(theChildElementTypeProp!=null)
				childElementType = theChildElementTypeProp.getValue();
			boolean hasParent = false;
			EObject parent = getOwner(artifact);
			if(parent != null)
			{
				if(parent instanceof DataType)
				{
					// With no kind, a DataType owner keeps the value in its owned list rather than
					// in a bound or default slot.
					if(childElementType == null)
					{
						((DataType)parent).getOwnedDataValues().add(dataValue);
					}
					else
					{
						if(parent instanceof NumericType)
						{
							//check the type of the dataValue specification
							switch(childElementType)
							{
								// A kind not listed in a switch attaches nothing, yet the branch
								// still returns the value and marks it as placed, so no data
								// folder is tried.
								case "min" :
									((NumericType)parent).setOwnedMinValue((NumericReference)dataValue);
									break;
								case "max" :
									((NumericType)parent).setOwnedMaxValue((NumericReference)dataValue);
									break;
								case "null" :
									((NumericType)parent).setOwnedNullValue((NumericReference)dataValue);
									break;
								case "default" :
									((NumericType)parent).setOwnedDefaultValue((NumericReference)dataValue);
									break;
							}
						}
						else if(parent instanceof BooleanType)
						{
							((BooleanType) parent).setOwnedDefaultValue((BooleanReference)dataValue);
						}
						else if(parent instanceof Enumeration)
						{
							//check the type of the dataValue specification
							switch(childElementType)
							{
								case "min" :
									((Enumeration)parent).setOwnedMinValue((EnumerationReference)dataValue);
									break;
								case "max" :
									((Enumeration)parent).setOwnedMaxValue((EnumerationReference)dataValue);
									break;
								case "null" :
									((Enumeration)parent).setOwnedNullValue((EnumerationReference)dataValue);
									break;
								case "default" :
									((Enumeration)parent).setOwnedDefaultValue((EnumerationReference)dataValue);
									break;	
							}
						}	
						else if(parent instanceof StringType)
						{
							//check the type of the dataValue specification
							switch(childElementType)
							{
								// On a StringType the length bounds take a NumericReference, while
								// the null and default values take a StringReference.
								case "minLength" :
									((StringType)parent).setOwnedMinLength((NumericReference)dataValue);
									break;
								case "maxLength" :
									((StringType)parent).setOwnedMaxLength((NumericReference)dataValue);
									break;
								case "null" :
									((StringType)parent).setOwnedNullValue((StringReference)dataValue);
									break;
								case "default" :
									((StringType)parent).setOwnedDefaultValue((StringReference)dataValue);
									break;	
							}
						}
						else if(parent instanceof PhysicalQuantity)
						{
							//check the type of the dataValue specification
							switch(childElementType)
							{
								case "min" :
									((PhysicalQuantity)parent).setOwnedMinValue((NumericReference)dataValue);
									break;
								case "max" :
									((PhysicalQuantity)parent).setOwnedMaxValue((NumericReference)dataValue);
									break;
								case "null" :
									((PhysicalQuantity)parent).setOwnedNullValue((NumericReference)dataValue);
									break;
								case "default" :
									((PhysicalQuantity)parent).setOwnedDefaultValue((NumericReference)dataValue);
									break;	
							}
						}
					}
					result= (ModelElement)dataValue;
					hasParent=true;
					
				}	
				else if(parent instanceof DataPkg)
				{
					((DataPkg)parent).getOwnedDataValues().add(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;	
				}
				else if(parent instanceof ValuePart)
				{
					((ValuePart)parent).setOwnedValue((DataValue)dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof Collection)
				{
					if(childElementType == null)
					{
						((Collection)parent).getOwnedDataValues().add(dataValue);
					}
					else
					{
						//check the type of the dataValue specification
						switch(childElementType)
						{
							case "min" :
								((Collection)parent).setOwnedMinValue((DataValue)dataValue);
								break;
							case "max" :
								((Collection)parent).setOwnedMaxValue((DataValue)dataValue);
								break;
							case "null" :
								((Collection)parent).setOwnedNullValue((DataValue)dataValue);
								break;
							case "default" :
								((Collection)parent).setOwnedDefaultValue((DataValue)dataValue);
								break;

							// Cardinality and length bounds always need a NumericReference; min,
							// max, null and default accept any DataValue.
							case "minCard" :
								((Collection)parent).setOwnedMinCard((NumericReference)dataValue);
								break;
							case "maxCard" :
								((Collection)parent).setOwnedMaxCard((NumericReference)dataValue);
								break;
							case "minLength" :
								((Collection)parent).setOwnedMinLength((NumericReference)dataValue);
								break;
							case "maxLength" :
								((Collection)parent).setOwnedMaxLength((NumericReference)dataValue);
								break;
						}
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof CollectionValue)
				{
					// Any non-null kind on a CollectionValue makes the value the default element,
					// whatever the kind's text is.
					if(childElementType == null)
					{
						((CollectionValue)parent).getOwnedElements().add(dataValue);
					}
					else
					{
						((CollectionValue)parent).setOwnedDefaultElement((DataValue)dataValue);
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof BinaryExpression)
				{
					//check the type of the binaryExpression specification
					if(childElementType.compareTo("leftOperand")==0)
						((BinaryExpression)parent).setOwnedLeftOperand((DataValue)dataValue);
					else
						((BinaryExpression)parent).setOwnedRightOperand((DataValue)dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof UnaryExpression)
				{
					((UnaryExpression)parent).setOwnedOperand((DataValue)dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof org.polarsys.capella.core.data.information.Class)
				{
					((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof ExchangeItemElement)
				{
					//check the type of the dataValue specification
					switch(childElementType)
					{
						case "min" :
							((ExchangeItemElement)parent).setOwnedMinValue((DataValue)dataValue);
							break;
						case "max" :
							((ExchangeItemElement)parent).setOwnedMaxValue((DataValue)dataValue);
							break;
						case "null" :
							((ExchangeItemElement)parent).setOwnedNullValue((DataValue)dataValue);
							break;
						case "default" :
							((ExchangeItemElement)parent).setOwnedDefaultValue((DataValue)dataValue);
							break;

						case "minCard" :
							((ExchangeItemElement)parent).setOwnedMinCard((NumericReference)dataValue);
							break;
						case "maxCard" :
							((ExchangeItemElement)parent).setOwnedMaxCard((NumericReference)dataValue);
							break;
						case "minLength" :
							((ExchangeItemElement)parent).setOwnedMinLength((NumericReference)dataValue);
							break;
						case "maxLength" :
							((ExchangeItemElement)parent).setOwnedMaxLength((NumericReference)dataValue);
							break;
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof ExchangeItemInstance)
				{
					//check the type of the dataValue specification
					switch(childElementType)
					{
						case "min" :
							((ExchangeItemInstance)parent).setOwnedMinValue((DataValue)dataValue);
							break;
						case "max" :
							((ExchangeItemInstance)parent).setOwnedMaxValue((DataValue)dataValue);
							break;
						case "null" :
							((ExchangeItemInstance)parent).setOwnedNullValue((DataValue)dataValue);
							break;
						case "default" :
							((ExchangeItemInstance)parent).setOwnedDefaultValue((DataValue)dataValue);
							break;

						case "minCard" :
							((ExchangeItemInstance)parent).setOwnedMinCard((NumericReference)dataValue);
							break;
						case "maxCard" :
							((ExchangeItemInstance)parent).setOwnedMaxCard((NumericReference)dataValue);
							break;
						case "minLength" :
							((ExchangeItemInstance)parent).setOwnedMinLength((NumericReference)dataValue);
							break;
						case "maxLength" :
							((ExchangeItemInstance)parent).setOwnedMaxLength((NumericReference)dataValue);
							break;
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof org.polarsys.capella.core.data.information.Property)
				{
					//check the type of the dataValue specification
					switch(childElementType)
					{
						case "min" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue((DataValue)dataValue);
							break;
						case "max" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue((DataValue)dataValue);
							break;
						case "null" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue((DataValue)dataValue);
							break;
						case "default" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue((DataValue)dataValue);
							break;

						case "minCard" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinCard((NumericReference)dataValue);
							break;
						case "maxCard" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxCard((NumericReference)dataValue);
							break;
						case "minLength" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinLength((NumericReference)dataValue);
							break;
						case "maxLength" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxLength((NumericReference)dataValue);
							break;
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof Message)
				{
					((Message)parent).getOwnedDataValues().add(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof ExceptionImpl)
				{
					((ExceptionImpl)parent).getOwnedDataValues().add(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof EnumerationLiteral)
				{
					((EnumerationLiteral)parent).setDomainValue(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof Parameter)
				{
					//check the type of the dataValue specification
					if(childElementType == null)
					{
						// With no CompositionKind, a Parameter takes its first value as the rate
						// and every later one as the probability. The order in which artifacts are
						// created therefore decides which is which, and a third value replaces the
						// probability.
						if(((Parameter) parent).getRate() == null)
							((Parameter) parent).setRate((ValueSpecification)dataValue);
						else
							((Parameter) parent).setProbability((ValueSpecification)dataValue);
					}
					else
					{
						switch(childElementType)
						{
							case "min" :
								((Parameter)parent).setOwnedMinValue((DataValue)dataValue);
								break;
							case "max" :
								((Parameter)parent).setOwnedMaxValue((DataValue)dataValue);
								break;
							case "null" :
								((Parameter)parent).setOwnedNullValue((DataValue)dataValue);
								break;
							case "default" :
								((Parameter)parent).setOwnedDefaultValue((DataValue)dataValue);
								break;

							case "minCard" :
								((Parameter)parent).setOwnedMinCard((NumericReference)dataValue);
								break;
							case "maxCard" :
								((Parameter)parent).setOwnedMaxCard((NumericReference)dataValue);
								break;
							case "minLength" :
								((Parameter)parent).setOwnedMinLength((NumericReference)dataValue);
								break;
							case "maxLength" :
								((Parameter)parent).setOwnedMaxLength((NumericReference)dataValue);
								break;
						}
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
			}
						 
			// Only the owner branches set result. A value placed in a data folder below is still
			// attached to the model, but this method returns null for it, the same as for a null
			// artifact.
			if(!hasParent)
			{
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				
				if(arcadiaPackage != null)
				{
					// A namespace label that matches none of these five cases leaves the value
					// without any container, although the method still returns normally.
					switch (arcadiaPackage)
					{
						case "Operational Analysis" : 
							// Each data folder is looked up or created on first use only, then
							// kept in its field. Later values for the same namespace reuse it,
							// which saves repeated helper calls against _rootModel.
							if(oaDataFolder == null)
								oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);	
							oaDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
						case "System Analysis" :
							if(ctxDataFolder == null)
								ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
							ctxDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
						case "Logical Architecture" :
							if(laDataFolder == null)
								laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);	
							laDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
						case "Physical Architecture" :
							if(paDataFolder == null)
								paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
							paDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
						case "EPBS Architecture" :
							if(EPBSDataFolder == null)
								EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);	
							EPBSDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
					}
				}
				else
				{
					// An artifact with no namespace property is placed in the Logical Architecture
					// data folder.
					if(laDataFolder == null)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataValues().add(dataValue);
					hasParent=true;
				}
			}
		}
		return result;
	}
}
