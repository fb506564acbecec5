package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacore.Constraint;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.communication.CommunicationFactory;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl;
import org.polarsys.capella.core.data.information.datatype.DataType;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ComplexValue;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.OpaqueExpression;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;

/**
 * Creates model elements (complex values, value parts, opaque expressions and
 * messages) from artifacts and attaches them to their owners or to the matching
 * data folders.
 */
public class LogicalModelCreator {

	//#region Variables

	private DataPkg oaDataFolder; //OA
	private DataPkg ctxDataFolder; //CTX
	private DataPkg laDataFolder; //LA
	private DataPkg paDataFolder; //PA
	private DataPkg EPBSDataFolder; //EPBS
		
	/**
	 * Root model handed to the folder lookups, which find or create each package's data folder
	 * under it.
	 */
	private SystemEngineering _rootModel = null;
	
	//#endregion

	//#region Private Methods
	
	private ModelElement createComplexValue(Artifact artifact)
	{
		// Builds a ComplexValue and attaches it to the owner found for the artifact. The owner
		// type and the "CompositionKind" property choose the slot. With no matching owner, it
		// falls back to a data folder picked by the artifact's Arcadia package. The value is
		// returned only when an owner took it; after a folder fallback the result is null.
		ComplexValue value = null;
		if(artifact != null)
		{
			ComplexValue newComplexValue = DatavalueFactory.eINSTANCE.createComplexValue();
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact,"defaultName");
			// This writes "defaultName" back into the artifact itself, so callers see the renamed
			// artifact after this call.
			if(theDefaultName != null)artifact.setName(theDefaultName.getValue());
			newComplexValue.setName(artifact.getName());
			
			if(artifact.getDescription() != null && artifact.getDescription() != "")newComplexValue.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
			if (theProperty != null) {
				newComplexValue.setSummary(theProperty.getValue());
			}
			
			EObject parent = getOwner(artifact);
			//if the parent can't be found 
			boolean hasParent = false;
			String childElementType = null;
			// The composition kind is read once and shared by all owner branches below. It is only
			// consulted for owners that have more than one place to hold a value.
			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact,"CompositionKind");
			if(childElementTypeProp != null)childElementType = childElementTypeProp.getValue();
			if(parent != null)
			{
				// The first matching type wins. Changing the order of these branches changes where
				// a value lands for owners that match more than one type.
				if(parent instanceof DataType)
				{
					((DataType)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof DataPkg)
				{
					((DataPkg)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof ValuePart)
				{
					((ValuePart)parent).setOwnedValue(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof Collection)
				{
					if(childElementType == null)
					{
						((Collection)parent).getOwnedDataValues().add(newComplexValue);
					}//if
					else {
						// Only "default", "min", "max" and "null" name a slot. Any other kind
						// attaches the value nowhere, but it is still reported as placed, so the
						// folder fallback below is not tried.
						switch (childElementType) {
						case "default":
							((Collection)parent).setOwnedDefaultValue(newComplexValue);
							break;
						case "min":
							((Collection)parent).setOwnedMinValue(newComplexValue);
							break;
						case "max":
							((Collection)parent).setOwnedMaxValue(newComplexValue);
							break;
						case "null":
							((Collection)parent).setOwnedNullValue(newComplexValue);
							break;
						default:
							break;
						}//switch
					}//else
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof CollectionValue)
				{
					if(childElementType == null)
					{
						((CollectionValue)parent).getOwnedElements().add(newComplexValue);
					}//if
					else {
						((CollectionValue)parent).setOwnedDefaultElement(newComplexValue);
					}//else
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof BinaryExpression)
				{
					if(childElementType.compareTo("leftOperand") == 0)
					{
						((BinaryExpression)parent).setOwnedLeftOperand(newComplexValue);
					}//if
					else {
						((BinaryExpression)parent).setOwnedRightOperand(newComplexValue);
					}//else
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof UnaryExpression)
				{
					((UnaryExpression)parent).setOwnedOperand(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof org.polarsys.capella.core.data.information.Class)
				{
					((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof ExchangeItemElement)
				{
					// The kind selects one of four single-valued slots. Setting a slot that is
					// already filled replaces the earlier value.
					switch (childElementType) {
					case "default":
						((org.polarsys.capella.core.data.information.ExchangeItemElement)parent).setOwnedDefaultValue(newComplexValue);
						break;
					case "min":
						((org.polarsys.capella.core.data.information.ExchangeItemElement)parent).setOwnedMinValue(newComplexValue);
						break;
					case "max":
						((org.polarsys.capella.core.data.information.ExchangeItemElement)parent).setOwnedMaxValue(newComplexValue);
						break;
					case "null":
						((org.polarsys.capella.core.data.information.ExchangeItemElement)parent).setOwnedNullValue(newComplexValue);
						break;
					default:
						break;
					}//switch
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof ExchangeItemInstance)
				{
					switch (childElementType) {
					case "default":
						((org.polarsys.capella.core.data.information.ExchangeItemInstance)parent).setOwnedDefaultValue(newComplexValue);
						break;
					case "min":
						((org.polarsys.capella.core.data.information.ExchangeItemInstance)parent).setOwnedMinValue(newComplexValue);
						break;
					case "max":
						((org.polarsys.capella.core.data.information.ExchangeItemInstance)parent).setOwnedMaxValue(newComplexValue);
						break;
					case "null":
						((org.polarsys.capella.core.data.information.ExchangeItemInstance)parent).setOwnedNullValue(newComplexValue);
						break;
					default:
						break;
					}//switch
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof org.polarsys.capella.core.data.information.Property)
				{
					switch (childElementType) {
					case "default":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue(newComplexValue);
						break;
					case "min":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue(newComplexValue);
						break;
					case "max":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue(newComplexValue);
						break;
					case "null":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue(newComplexValue);
						break;
					default:
						break;
					}//switch
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof Enumeration)
				{
					((org.polarsys.capella.core.data.information.datatype.Enumeration)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof Message)
				{
					((org.polarsys.capella.core.data.information.communication.Message)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof ExceptionImpl)
				{
					((org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof EnumerationLiteral)
				{
					((EnumerationLiteral)parent).setDomainValue(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof Parameter)
				{
					if(childElementType == null)
					{
						// With no composition kind, a Parameter fills its rate first; the next
						// value goes to probability. For example, three calls set rate, then
						// probability, then replace probability.
						if(((Parameter)parent).getRate() == null)((Parameter)parent).setRate(newComplexValue);
						else ((Parameter)parent).setProbability(newComplexValue);
					}//if
					else {
						switch (childElementType) {
						case "default":
							((Parameter)parent).setOwnedDefaultValue(newComplexValue);
							break;
						case "min":
							((Parameter)parent).setOwnedMinValue(newComplexValue);
							break;
						case "max":
							((Parameter)parent).setOwnedMaxValue(newComplexValue);
							break;
						case "null":
							((Parameter)parent).setOwnedNullValue(newComplexValue);
							break;
						default:
							break;
						}//switch
					}//else
					value = newComplexValue;
					hasParent = true;
				}//if
			}//if
			//put it in the default parent 
			if(!hasParent)
			{
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if (arcadiaPackage != null) {
					// The package text must match one of these names exactly. An unknown name
					// matches no case, and the value is left without any container.
					switch(arcadiaPackage) {
					case "Operational Analysis":	
						 if(oaDataFolder == null)oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,_rootModel); 
						 oaDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
						 break;
					case "EPBS Architecture":	
						 if(EPBSDataFolder == null)EPBSDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS,_rootModel); 
						 EPBSDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
						 break;
					case "Logical Architecture":
						 if(laDataFolder == null)laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel);
						 laDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
						 break;
					case "System Analysis":	
						 if(ctxDataFolder == null)ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel); 
						 ctxDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
						 break;
					 case "Physical Architecture":	
						 if(paDataFolder == null)paDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel); 
						 paDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
	
						 break;
					}//switch		
				}//if
				else {//default
					if(laDataFolder == null)laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel); 
					 laDataFolder.getOwnedDataValues().add(newComplexValue);
					 hasParent = true;
				}//else
			}//if
		}//if
		return value;
	}
	
	/**
	 * Builds a ValuePart, which can only belong to a ComplexValue. With any other owner, or none,
	 * the part stays unattached and null is returned.
	 */
	private ModelElement createValuePart(Artifact artifact)
	{
		ValuePart part = null;
		if (artifact != null) {
			ValuePart newValuePart = DatavalueFactory.eINSTANCE.createValuePart();
			if(artifact.getDescription() != null && artifact.getDescription() != "")newValuePart.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newValuePart.setSummary(theProperty.getValue());
			}
			EObject parent = getOwner(artifact);
			if(parent != null && parent instanceof ComplexValue)
			{
				((ComplexValue)parent).getOwnedParts().add(newValuePart);
				part = newValuePart;
			}//if instanceof
		}//if
		return part;
	}
	
	/**
	 * Builds an OpaqueExpression. A Constraint takes it as its specification, and a Parameter
	 * takes it as rate or probability. Without an owner, null is returned.
	 */
	private ModelElement createOpaqueExpression(Artifact artifact)
	{
		OpaqueExpression expression = null;
		if (artifact != null) {
			OpaqueExpression newOpaqueExpression = DatavalueFactory.eINSTANCE.createOpaqueExpression();
			if(artifact.getDescription() != null && artifact.getDescription() != "")newOpaqueExpression.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newOpaqueExpression.setSummary(theProperty.getValue());
			}//if
			EObject parent = getOwner(artifact);
			if(parent != null)
			{
				if(parent instanceof Constraint)
				{
					((Constraint)parent).setOwnedSpecification(newOpaqueExpression);
					expression = newOpaqueExpression;
				}//if
				else if(parent instanceof Parameter)
				{
					// Same rate-then-probability order as for complex values: the first expression
					// becomes the rate, and later ones become the probability.
					if(((Parameter)parent).getRate() == null)((Parameter)parent).setRate(newOpaqueExpression);
					else ((Parameter)parent).setProbability(newOpaqueExpression);
				}//else if
				expression = newOpaqueExpression;
			}//if
		}//if
		return expression;
	}	
	
	/**
	 * Builds a Message for a DataPkg owner, or else for the data folder of the artifact's Arcadia
	 * package. It falls back to Logical Architecture when no package is given. The message is
	 * returned only if something took ownership of it.
	 */
	private ModelElement createMessage(Artifact artifact)
	{
		Message message = null;
		boolean hasParent;
		if (artifact != null) {
			Message newMessage = CommunicationFactory.eINSTANCE.createMessage();
			if(artifact.getDescription() != null && artifact.getDescription() != "")newMessage.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newMessage.setSummary(theProperty.getValue());
			}//if
			// The package is read before the owner lookup, but it only matters when the owner is
			// not a DataPkg.
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			hasParent = false;
			EObject parent = getOwner(artifact);
			if(parent instanceof DataPkg)
			{
				((DataPkg)parent).getOwnedMessages().add(newMessage);
				hasParent = true;
			}//if
			if (!hasParent) {
				if (arcadiaPackage != null) {
					// An unrecognised package name leaves hasParent false, so the message is
					// dropped and null is returned.
					switch(arcadiaPackage) {
					case "Operational Analysis":	
						 if(oaDataFolder == null)oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,_rootModel); 
						 oaDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
						 break;
					case "EPBS Architecture":	
						 if(EPBSDataFolder == null)EPBSDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS,_rootModel); 
						 EPBSDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
						 break;
					case "Logical Architecture":
						 if(laDataFolder == null)laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel);
						 laDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
						 break;
					case "System Analysis":	
						 if(ctxDataFolder == null)ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel); 
						 ctxDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
						 break;
					case "Physical Architecture":	
						 if(paDataFolder == null)paDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel); 
						 paDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
	
						 break;
					}//switch		
				}//if
				else {//default
					if(laDataFolder == null)laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel); 
					 laDataFolder.getOwnedMessages().add(newMessage);
					 hasParent = true;
				}//else
			}//if		
			// Only a message that has a container is handed back to the caller.
			if(hasParent)message = newMessage;
		}//if
		return message;
	}	
	//#endregion

}
