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
import org.polarsys.capella.core.data.information.datatype.StringType;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.LiteralBooleanValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralStringValue;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;

/**
 * Turns SRL artifacts into Capella data values and attaches each one to the owner that getOwner
 * returns for the artifact. The data folder fields below are filled on first use and reused after
 * that.
 */
public class LogicalModelCreator 
{
	// Data Folders
	private DataPkg oaDataFolder;
    private DataPkg ctxDataFolder;
    private DataPkg laDataFolder;
    private DataPkg paDataFolder;
    private DataPkg EPBSDataFolder;
    /**
     * Root under which the fallback data folders are looked up or created.
     */
    private SystemEngineering  _rootModel = null;
	/**
	 * Builds a boolean literal. It is returned only when the owner is a BooleanType. For any other
	 * owner, or no owner, it is built but not attached, and null is returned.
	 */
	private ModelElement createLiteralBooleanValue(Artifact artifact)
	{
		LiteralBooleanValue theLiteral = null;
		if (artifact != null) 
		{
			LiteralBooleanValue bLiteral = DatavalueFactory.eINSTANCE.createLiteralBooleanValue();
			// set Basic attributes
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
			// This overwrites the artifact's own name with its defaultName property, or with a
			// single space when that property is absent. The literal then copies the artifact's
			// name.
			if (theDefaultName == null){
				artifact.setName(" ");
			}else{
				artifact.setName(theDefaultName.getValue());
			}
    		bLiteral.setName(artifact.getName());

    		if (artifact.getDescription() != null && artifact.getDescription() != "") {
    			bLiteral.setDescription(artifact.getDescription());
    		}
    		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
    		if (theProperty != null) {
    			bLiteral.setSummary(theProperty.getValue());   
    		}
    		{// need to set boolean value from its string form
    			Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "Literal_String_Value");
    			if (theValue != null) {
    				// The match is exact and case-sensitive. Only the text TRUE gives true, so
    				// "true" or "True" give false. When the property is absent, the value is left
    				// as created.
    				if (theValue.getValue().compareTo("TRUE")==0) {
    	    			bLiteral.setValue(true);
    				}
    				else {
    					bLiteral.setValue(false);
    				}
    			}
    		}
    		// Finally need to get the parent object and add it to it
    		EObject parent = getOwner(artifact);
    		// need to add to correct parent
    		if (parent != null) {
    			if (parent instanceof BooleanType) {
    				((BooleanType)parent).getOwnedDataValues().add(bLiteral);
    				theLiteral = bLiteral;
    			}
    		}
    	}
		return theLiteral;
	}

	/**
	 * Builds a string literal and places it under its owner. The CompositionKind property chooses
	 * the slot, such as max, min, default or null. If no owner branch takes it, the literal goes
	 * into a fallback data folder.
	 */
	private ModelElement createLiteralStringValue(Artifact artifact)
	{
		LiteralStringValue theLiteral = null;
		boolean bResult = false;
		if (artifact != null) 
		{
			LiteralStringValue sLiteral = DatavalueFactory.eINSTANCE.createLiteralStringValue();
	         // set Basic attributes
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
			if (theDefaultName == null){
				artifact.setName(" ");
			}else{
				artifact.setName(theDefaultName.getValue());
			}    			
	    	sLiteral.setName(artifact.getName());

	    	if (artifact.getDescription() != null && artifact.getDescription() != "") 
	    	{
	    		sLiteral.setDescription(artifact.getDescription());
	    	}
    		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
    		if (theProperty != null) {
    			sLiteral.setSummary(theProperty.getValue());   
    		}
    		{// need to set string value
    			Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "Literal_String_Value");
    			if (theValue != null) {
    	    		sLiteral.setValue(theValue.getValue());
    			}
    		}
    		
    		// Stays null when the artifact has no CompositionKind. A null kind means the literal
    		// is added to a plain owned-values list rather than set into a single slot.
    		String childElementType = null;
    		{// see if owned value
    			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");
    			if (childElementTypeProp != null) {
    				childElementType = childElementTypeProp.getValue();
    			}
    		}
	   		// Finally need to get the parent object and add it to it
    		EObject parent = getOwner(artifact);
    		// need to add to correct parent
    		if (parent != null) {
    			// StringType is a DataType, so string owners are handled in this branch. Keep it
    			// ahead of any check for another DataType subtype, or that check would never see
    			// them.
    			if (parent instanceof DataType) {
    				if (childElementType == null){
    					((DataType)parent).getOwnedDataValues().add(sLiteral);
    				}else if (parent instanceof StringType){
    					switch (childElementType){
    					case "default":
    						((StringType)parent).setOwnedDefaultValue(sLiteral);
    						break;
    					case "null":
    						((StringType)parent).setOwnedNullValue(sLiteral);
    						break;
    					}
    							
    				}
    				bResult = true;
    				theLiteral = sLiteral;
    			} else if (parent instanceof DataPkg){
    				((DataPkg)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			} else if (parent instanceof ValuePart){
    				((ValuePart)parent).setOwnedValue(sLiteral);
    				bResult = true;
    				theLiteral = sLiteral;
    			} else if (parent instanceof Collection) {
    				if (childElementType == null){
    					((Collection)parent).getOwnedDataValues().add(sLiteral);
    				}
					bResult = true;
					theLiteral = sLiteral;
    			} else if (parent instanceof CollectionValue) {
    				if (childElementType == null){
    					((CollectionValue)parent).getOwnedElements().add(sLiteral);
    				}else{
						((CollectionValue)parent).setOwnedDefaultElement(sLiteral);
    				}
					bResult = true;
					theLiteral = sLiteral;
    			} else if (parent instanceof BinaryExpression) {
    				// Only the exact kind leftOperand selects the left side. Every other kind goes
    				// to the right operand.
    				if (childElementType.compareTo("leftOperand") == 0){
    					((BinaryExpression)parent).setOwnedLeftOperand(sLiteral);
    				}else{
						((BinaryExpression)parent).setOwnedRightOperand(sLiteral);
    				}
					bResult = true;
					theLiteral = sLiteral;
    			} else if (parent instanceof UnaryExpression) {
    				((UnaryExpression)parent).setOwnedOperand(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof org.polarsys.capella.core.data.information.Class) {
    				((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof ExchangeItemElement) {
    				switch (childElementType){
    				case "max":
    					((ExchangeItemElement)parent).setOwnedMaxValue(sLiteral);
    					break;
    				case "min":
    					((ExchangeItemElement)parent).setOwnedMinValue(sLiteral);
    					break;
    				case "default":
    					((ExchangeItemElement)parent).setOwnedDefaultValue(sLiteral);
    					break;
    				case "null":
    					((ExchangeItemElement)parent).setOwnedNullValue(sLiteral);
    					break;
    				}
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof ExchangeItemInstance) {
    				switch (childElementType){
    				case "max":
    					((ExchangeItemInstance)parent).setOwnedMaxValue(sLiteral);
    					break;
    				case "min":
    					((ExchangeItemInstance)parent).setOwnedMinValue(sLiteral);
    					break;
    				case "default":
    					((ExchangeItemInstance)parent).setOwnedDefaultValue(sLiteral);
    					break;
    				case "null":
    					((ExchangeItemInstance)parent).setOwnedNullValue(sLiteral);
    					break;
    				}
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof org.polarsys.capella.core.data.information.Property) {
    				switch (childElementType){
    				case "max":
    					((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue(sLiteral);
    					break;
    				case "min":
    					((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue(sLiteral);
    					break;
    				case "default":
    					((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue(sLiteral);
    					break;
    				case "null":
    					((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue(sLiteral);
    					break;
    				}
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof Enumeration) {
    				((Enumeration)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof Message) {
    				((Message)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof ExceptionImpl) {
    				((ExceptionImpl)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof EnumerationLiteral) {
    				((EnumerationLiteral)parent).setDomainValue(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof Parameter) {
    				if (childElementType == null){
    					// With no kind, the order of arrival matters. The first literal becomes
    					// the rate and the next becomes the probability. Any later one replaces
    					// the probability.
    					if (((Parameter)parent).getRate() == null){
    						((Parameter)parent).setRate(sLiteral);
    					}
    					else {
    						((Parameter)parent).setProbability(sLiteral);
    					}
    				}
    				else {
        				switch (childElementType){
        				case "max":
        					((Parameter)parent).setOwnedMaxValue(sLiteral);
        					break;
        				case "min":
        					((Parameter)parent).setOwnedMinValue(sLiteral);
        					break;
        				case "default":
        					((Parameter)parent).setOwnedDefaultValue(sLiteral);
        					break;
        				case "null":
        					((Parameter)parent).setOwnedNullValue(sLiteral);
        					break;
        				}
    				}
					bResult = true;
					theLiteral = sLiteral;
    			}
    		}
    		// if parent failed then we need to add it to a Capella Default folder
    		if (!bResult){
    			String arcadiaPackage;
    			{
    				arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
    			}
    			if (arcadiaPackage != null) {
    				switch (arcadiaPackage) {
    		        case "System Analysis":
    		            if (ctxDataFolder == null) {
    		                // The folder is created at most once per instance and cached in its
    		                // field. Later literals for the same layer reuse it.
    		                ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
    		            }
						ctxDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		            break;
    		        case "Logical Architecture":
    		            if (laDataFolder == null) {
    		                laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
    		            }
						laDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		        	break;
    		        case "Physical Architecture":
    		            if (paDataFolder == null) {
    		                paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
    		            }
						paDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		        	break;
    		        case "EPBS Architecture":
    		            if (EPBSDataFolder == null) {
    		                EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
    		            }
						EPBSDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		        	break;
    		            
    		        case "Operational Analysis":
    		            if (oaDataFolder == null) {
    		                oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
    		            }
						oaDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		        	break;
    		        	
    		        // A layer name not listed here leaves the literal unattached and bResult
    		        // false.
    		        default:
    		        	break;
    		        }
    				
    			}
    			else{
    				// With no layer recorded on the artifact, the Logical Architecture folder is
    				// the default.
    				if (laDataFolder == null) {
		                laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
		            }
					laDataFolder.getOwnedDataValues().add(sLiteral);
					bResult = true;
    			}
    		}
    	}
		return (ModelElement)theLiteral;
	}	
}
