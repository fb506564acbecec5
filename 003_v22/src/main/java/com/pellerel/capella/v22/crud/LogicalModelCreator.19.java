package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyLiteral;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyType;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl;
import org.polarsys.capella.core.data.information.datatype.DataType;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datatype.NumericType;
import org.polarsys.capella.core.data.information.datatype.PhysicalQuantity;
import org.polarsys.capella.core.data.information.datatype.StringType;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.LiteralNumericValue;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;

/**
 * Builds Capella data-value elements from SRL artifacts and attaches each to the owner the
 * artifact points to. Data folders are looked up once per Arcadia package and then reused for the
 * lifetime of this creator.
 */
public class LogicalModelCreator {
	
	/**
	 * Each folder stays null until a value first needs the fallback for that package. It is then
	 * filled from _rootModel and kept for later calls.
	 */
	private DataPkg oaDataFolder;
	private DataPkg ctxDataFolder;
	private DataPkg laDataFolder;
	private DataPkg paDataFolder;
	private DataPkg EPBSDataFolder;
	private SystemEngineering _rootModel = null;

	
	/**
	 * Creates a LiteralNumericValue for the artifact and places it under its owner, using the
	 * "CompositionKind" role to pick the slot. Returns the new value only when one of the owner
	 * branches took it; otherwise returns null. A null artifact creates nothing.
	 */
	private org.polarsys.capella.common.data.modellingcore.ModelElement createLiteralNumericValue(Artifact artifact) {
		
		LiteralNumericValue value = null;
		
		if (artifact != null) {
			
			// Create an new Instance
			LiteralNumericValue newLiteralValue = org.polarsys.capella.core.data.information.datavalue.DatavalueFactory.eINSTANCE.createLiteralNumericValue();
			
			// TODO to check why is done
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
			// This renames the artifact itself, not just the new value. The name becomes the
			// "defaultName" property, or a single space when that property is absent, so the
			// artifact's own name is never used.
			if (theDefaultName == null){
				artifact.setName(" ");
			} else {
				artifact.setName(theDefaultName.getValue());
				
			}
			newLiteralValue.setName(artifact.getName());
			
			// Null and empty descriptions are both left unset on the new value.
			if ((artifact.getDescription()!= null) && (!artifact.getDescription().isEmpty())) {
				newLiteralValue.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null){
				newLiteralValue.setSummary(theProperty.getValue());
			}
			
			Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "Literal_String_Value");
			if (theValue != null){
				// The literal is stored as text exactly as the property holds it, with no numeric
				// parsing.
				newLiteralValue.setValue(theValue.getValue());
			}
			
			boolean hasParent = false;

			// Role of the value inside its owner (max, min, default, ...), if any
			String childElementType = null;
			
			// With no "CompositionKind" property the role stays null. A null role means a plain
			// owned data value wherever the owner has such a list.
			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");

			if (childElementTypeProp != null){
				childElementType = childElementTypeProp.getValue();
			}
			
			//Retrieve the owner
			org.eclipse.emf.ecore.EObject parent = getOwner(artifact);
			
			
			if (parent != null) {
				
				// The order of these type tests decides which branch wins for a parent matching
				// more than one type. The first match takes the value and the later branches are
				// skipped.
				if (parent instanceof DataType  ){
					if (childElementType == null){
						((DataType) parent).getOwnedDataValues().add(newLiteralValue);
					}
					else
					{
						// PhysicalQuantity is tested before NumericType so that the more specific
						// branch is taken. A role not listed in the matching switch leaves the
						// value without an owner. The value is still returned, and hasParent is
						// set, so the folder fallback below is skipped.
						if (parent instanceof PhysicalQuantity  ){
							
							switch(childElementType) {
							case "max" :
								((PhysicalQuantity) parent).setOwnedMaxValue(newLiteralValue);
								break;
							case "min" :
								((PhysicalQuantity) parent).setOwnedMinValue(newLiteralValue);
								break;
							case "default":
								((PhysicalQuantity) parent).setOwnedDefaultValue(newLiteralValue);
								break;
							case "null":
								((PhysicalQuantity) parent).setOwnedNullValue(newLiteralValue);
								break;
							}
						}
						else if (parent instanceof StringType  ){
							
							switch(childElementType) {
							case "maxLength" :
								((StringType) parent).setOwnedMaxLength(newLiteralValue);
								break;
							case "minLength" :
								((StringType) parent).setOwnedMinLength(newLiteralValue);
								break;

							}
						}
						else if (parent instanceof NumericType  )
						{
							switch(childElementType) {
							case "max" :
								((NumericType) parent).setOwnedMaxValue(newLiteralValue);
								break;
							case "min" :
								((NumericType) parent).setOwnedMinValue(newLiteralValue);
								break;
							case "default":
								((NumericType) parent).setOwnedDefaultValue(newLiteralValue);
								break;
							case "null":
								((NumericType) parent).setOwnedNullValue(newLiteralValue);
								break;
							}
						}
						
						
					}
					// Set whether or not the role matched one of the cases above.
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof DataPkg  ){
					
						((DataPkg) parent).getOwnedDataValues().add(newLiteralValue);
						

					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof ValuePart  ){
					
					((ValuePart) parent).setOwnedValue(newLiteralValue);
					

				value = newLiteralValue;
				hasParent = true;
				}

				else if (parent instanceof Collection  ){
					if (childElementType == null){
						((Collection) parent).getOwnedDataValues().add(newLiteralValue);
					}
					else
					{
					
							switch(childElementType) {
							case "maxCard" :
								((Collection) parent).setOwnedMaxCard(newLiteralValue);;
								break;
							case "minCard" :
								((Collection) parent).setOwnedMinCard(newLiteralValue);;
								break;
							case "maxLength" :
								((Collection) parent).setOwnedMaxLength(newLiteralValue);;
								break;
							case "minLength" :
								((Collection) parent).setOwnedMinLength(newLiteralValue);;
								break;
							}
					
							
					}
					
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof CollectionValue  ){
					// Any non-null role, whatever its text, makes the value the default element.
					if (childElementType == null){
						((CollectionValue) parent).getOwnedElements().add(newLiteralValue);
					}
					else
					{
							((CollectionValue) parent).setOwnedDefaultElement(newLiteralValue);
					
					}
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof BinaryExpression  ){
					
							// Only the exact text "leftOperand" selects the left operand; every
							// other role goes to the right operand.
							if (childElementType.compareTo("leftOperand")==0){
								((BinaryExpression) parent).setOwnedLeftOperand(newLiteralValue);
							}else {
								((BinaryExpression) parent).setOwnedRightOperand(newLiteralValue);
							}
					
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof UnaryExpression  ){
					
					((UnaryExpression) parent).setOwnedOperand(newLiteralValue);

					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof org.polarsys.capella.core.data.information.Class  ){
					((org.polarsys.capella.core.data.information.Class) parent).getOwnedDataValues().add(newLiteralValue);
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof ExchangeItemElement  ){
					// Exchange item elements, exchange item instances and properties accept all
					// eight roles. They have no owned-value list, so there is no branch for a null
					// role.
					switch(childElementType) {
					case "max" :
						((ExchangeItemElement) parent).setOwnedMaxValue(newLiteralValue);
						break;
					case "min" :
						((ExchangeItemElement) parent).setOwnedMinValue(newLiteralValue);
						break;
					case "default":
						((ExchangeItemElement) parent).setOwnedDefaultValue(newLiteralValue);
						break;
					case "null":
						((ExchangeItemElement) parent).setOwnedNullValue(newLiteralValue);
						break;
					case "maxCard" :
						((ExchangeItemElement) parent).setOwnedMaxCard(newLiteralValue);
						break;
					case "minCard" :
						((ExchangeItemElement) parent).setOwnedMinCard(newLiteralValue);
						break;
					case "maxLength" :
						((ExchangeItemElement) parent).setOwnedMaxLength(newLiteralValue);
						break;
					case "minLength" :
						((ExchangeItemElement) parent).setOwnedMinLength(newLiteralValue);
						break;
					}
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof ExchangeItemInstance  ){
					switch(childElementType) {
					case "max" :
						((ExchangeItemInstance) parent).setOwnedMaxValue(newLiteralValue);
						break;
					case "min" :
						((ExchangeItemInstance) parent).setOwnedMinValue(newLiteralValue);
						break;
					case "default":
						((ExchangeItemInstance) parent).setOwnedDefaultValue(newLiteralValue);
						break;
					case "null":
						((ExchangeItemInstance) parent).setOwnedNullValue(newLiteralValue);
						break;
					case "maxCard" :
						((ExchangeItemInstance) parent).setOwnedMaxCard(newLiteralValue);
						break;
					case "minCard" :
						((ExchangeItemInstance) parent).setOwnedMinCard(newLiteralValue);
						break;				
					case "maxLength" :
						((ExchangeItemInstance) parent).setOwnedMaxLength(newLiteralValue);
						break;
					case "minLength" :
						((ExchangeItemInstance) parent).setOwnedMinLength(newLiteralValue);
						break;
					}
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof org.polarsys.capella.core.data.information.Property  ){
					
					org.polarsys.capella.core.data.information.Property parentAsProperty = (org.polarsys.capella.core.data.information.Property) parent;
					
					switch(childElementType) {
					case "max" :
						parentAsProperty.setOwnedMaxValue(newLiteralValue);
						break;
					case "min" :
						parentAsProperty.setOwnedMinValue(newLiteralValue);
						break;
					case "default":
						parentAsProperty.setOwnedDefaultValue(newLiteralValue);
						break;
					case "null":
						parentAsProperty.setOwnedNullValue(newLiteralValue);
						break;
					case "maxCard" :
						parentAsProperty.setOwnedMaxCard(newLiteralValue);
						break;
					case "minCard" :
						parentAsProperty.setOwnedMinCard(newLiteralValue);
						break;
					case "maxLength" :
						parentAsProperty.setOwnedMaxLength(newLiteralValue);
						break;
					case "minLength" :
						parentAsProperty.setOwnedMinLength(newLiteralValue);
						break;
					}


					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof  Enumeration  ){
					
				
						((Enumeration) parent).getOwnedDataValues().add(newLiteralValue);
						
					value = newLiteralValue;
					hasParent = true;
				}
				
				else if (parent instanceof  Message  ){
					
					
					((Message) parent).getOwnedDataValues().add(newLiteralValue);
					
				value = newLiteralValue;
				hasParent = true;
			}
				
				
				else if (parent instanceof  ExceptionImpl  ){
					
					
					((ExceptionImpl) parent).getOwnedDataValues().add(newLiteralValue);
					
				value = newLiteralValue;
				hasParent = true;
			}
				else if (parent instanceof  EnumerationLiteral  ){
					
					
					((EnumerationLiteral) parent).setDomainValue(newLiteralValue);
					
				value = newLiteralValue;
				hasParent = true;
			}
				else if (parent instanceof  Parameter  ){
					// Without a role, the first value placed here becomes the rate. Every later
					// one becomes the probability, replacing any earlier probability.
					if (childElementType == null){
						if (((Parameter) parent).getRate() == null)
							((Parameter) parent).setRate(newLiteralValue);
						else 
							((Parameter) parent).setProbability(newLiteralValue);
				}
					else
					{

						switch(childElementType) {
						case "max" :
							((Parameter) parent).setOwnedMaxValue(newLiteralValue);
							break;
						case "min" :
							((Parameter) parent).setOwnedMinValue(newLiteralValue);
							break;
						case "default":
							((Parameter) parent).setOwnedDefaultValue(newLiteralValue);
							break;
						case "null":
							((Parameter) parent).setOwnedNullValue(newLiteralValue);
							break;
						case "maxCard" :
							((Parameter) parent).setOwnedMaxCard(newLiteralValue);;
							break;
						case "minCard" :
							((Parameter) parent).setOwnedMinCard(newLiteralValue);;
							break;
						case "maxLength" :
							((Parameter) parent).setOwnedMaxLength(newLiteralValue);;
							break;
						case "minLength" :
							((Parameter) parent).setOwnedMinLength(newLiteralValue);;
							break;
						}
					}
					
					
					
			
					value = newLiteralValue;
					hasParent = true;
			}
				
			}
			
			// No owner found: attach to the data folder of the source Arcadia package (Logical Architecture by default)
			if (hasParent == false){
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if (arcadiaPackage != null){
					
					switch (arcadiaPackage){
					
					case "Operational Analysis":
						// The folder is fetched or created on first use only, so _rootModel must
						// refer to the model before any value reaches this fallback.
						if (oaDataFolder == null){
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel); 
						}
						oaDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					case "System Analysis":
						if (ctxDataFolder == null){
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel); 
						}
						ctxDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					case "Logical Architecture":
						if (laDataFolder == null){
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); 
						}
						
						laDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					case "Physical Architecture":
						if (paDataFolder == null){
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel); 
						}
						paDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					case "EPBS Architecture":
						if (EPBSDataFolder == null){
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel); 
						}
						EPBSDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					

					}
					
				
				}
				else{
			
					// With no namespace property, the value goes to the Logical Architecture
					// folder. This shares the cached field with the "Logical Architecture" case.
					if (laDataFolder == null){
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); 
					}
					laDataFolder.getOwnedDataValues().add(newLiteralValue);
					hasParent=true;
				}
			}
		}
		
		return (ModelElement) value;
		
	}	
	
	
	/**
	 * Creates an EnumerationPropertyLiteral under its owner. It is returned only when the owner is
	 * an EnumerationPropertyType; otherwise the new literal is left unattached and null is
	 * returned. A null artifact creates nothing.
	 */
	private org.polarsys.capella.common.data.modellingcore.ModelElement createEnumerationPropertyLiteral(Artifact artifact) {
		
		EnumerationPropertyLiteral literal = null;
		
		if (artifact != null) {
			
			// Create an new Instance
			EnumerationPropertyLiteral newEnumerationPropertyLiteral = CapellacoreFactory.eINSTANCE.createEnumerationPropertyLiteral();
			
			// Unlike the numeric value, the artifact's own name is used unchanged and the artifact
			// is not renamed.
			newEnumerationPropertyLiteral.setName(artifact.getName());
			
			if ((artifact.getDescription()!= null) && (!artifact.getDescription().isEmpty())) {
				newEnumerationPropertyLiteral.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null){
				newEnumerationPropertyLiteral.setSummary(theProperty.getValue());
			}

		
			//Retrieve the owner
			EObject parent = getOwner(artifact);

			// There is no folder fallback here. Any other owner type, or no owner, drops the
			// literal.
			if ((parent != null) && ((parent instanceof EnumerationPropertyType))) {
									
				((EnumerationPropertyType) parent).getOwnedLiterals().add(newEnumerationPropertyLiteral);
				literal=newEnumerationPropertyLiteral;
			}
		}
		
		return (ModelElement) literal;
		
	}
	


}
