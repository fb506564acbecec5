package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.datatype.DataType;
import org.polarsys.capella.core.data.information.datatype.DatatypeFactory;
import org.polarsys.capella.core.data.information.datatype.NumericType;
import org.polarsys.capella.core.data.information.datatype.PhysicalQuantity;
import org.polarsys.capella.core.data.information.datatype.StringType;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.LiteralBooleanValue;

/**
 * Creates Capella model elements (property values, data types, data values and
 * system components) from SRL artifacts and places each one under its owner or
 * a matching data or structure folder.
 */
public class LogicalModelCreator {

	/**
	 * Create the StringPropertyValue capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if it could not be placed in the model
	 */
	private ModelElement createStringPropertyValue(Artifact artifact) 
	{
		StringPropertyValue value = null;
		boolean hasParent = false;
		if(null != artifact)
		{
			StringPropertyValue newStringPropertyValue = CapellacoreFactory.eINSTANCE.createStringPropertyValue();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newStringPropertyValue.setDescription(artifact.getDescription());
			// Summary and value are copied only when the artifact carries those keys; otherwise
			// the factory defaults remain.
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(null != theProperty)
            	newStringPropertyValue.setSummary(theProperty.getValue());
			Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "SRL_COMMON_VALUE");
			if(null != theValue)
				newStringPropertyValue.setValue(theValue.getValue());         
			// Only a CapellaElement owner takes the property value directly. Any other owner, or
			// none, falls through to the namespace folders below.
			EObject parent = getOwner(artifact);
			if((null != parent) && (parent instanceof CapellaElement))
			{
				CapellaElement capellaElement = (CapellaElement) parent;
				capellaElement.getOwnedPropertyValues().add(newStringPropertyValue);
				value = newStringPropertyValue;
				hasParent = true;
			}
			if(!hasParent)
			{
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if(arcadiaPackage != null)
				{
					// Java throws a NullPointerException on a switch over a null string, so the
					// null check must come first. Matching is exact and case-sensitive: any other
					// spelling of a namespace falls to the default branch.
					switch(arcadiaPackage)
					{
					case "Operational Analysis":
						// The folder is looked up once and kept in the field, so later artifacts
						// reuse it. The same folder fields serve property values and every data
						// type creator.
						if(null == oaDataFolder)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					case "System Analysis":
						if(null == ctxDataFolder)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(null == laDataFolder)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(null == paDataFolder)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(null == EPBSDataFolder)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					// An unrecognised namespace leaves hasParent false, so the new property value
					// is attached nowhere and the method returns null.
					default:
						break;
					}
				}
				else 
				{
					// No namespace given: use the logical architecture data folder
					if(null == laDataFolder)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
					hasParent = true;
				}
				// value is set only when some folder took the element, so a null return means the
				// element was not placed.
				if(hasParent)
					value = newStringPropertyValue;
			}
		}
		return (ModelElement)value;
	}
	/**
	 * Create the StringType capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if it could not be placed in the model
	 */
	private ModelElement createStringType(Artifact artifact) 
	{
		StringType type = null;
		if(null != artifact)
		{
			StringType newStringType = DatatypeFactory.eINSTANCE.createStringType();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newStringType.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(null != theProperty)
            	newStringType.setSummary(theProperty.getValue());
            // This is read up front but consulted only when the owner is not a DataPkg.
            String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
            boolean hasParent = false;
            
			EObject parent = getOwner(artifact);
			// Only a DataPkg owner holds the type directly. An owner of any other kind is ignored,
			// and the namespace decides the folder instead.
			if(parent instanceof DataPkg) 
			{
				 DataPkg ownerPkg = (DataPkg) parent;
				 ownerPkg.getOwnedDataTypes().add(newStringType);
				 hasParent = true;
			}
			if(!hasParent)
			{
				if(arcadiaPackage != null)
				{
					switch(arcadiaPackage)
					{
					case "Operational Analysis":
						if(null == oaDataFolder)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					case "System Analysis":
						if(null == ctxDataFolder)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(null == laDataFolder)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(null == paDataFolder)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(null == EPBSDataFolder)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					// An unrecognised namespace leaves the type unattached, and null is returned.
					default:
						break;
					}
				}
				else 
				{
					// No namespace given: use the logical architecture data folder
					if(null == laDataFolder)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataTypes().add(newStringType);
					hasParent = true;
				}
			}
			// A null artifact, or a namespace that matched no folder, leaves type null.
			if(hasParent)
				type = newStringType;
		}
		return (ModelElement)type;

	}
	/**
	 * Create the LiteralBooleanValue capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if the owner is not a data type
	 */
	private ModelElement createLiteralBooleanType(Artifact artifact) 
	{
		LiteralBooleanValue value = null;
		if(null != artifact)
		{
			ModelElement theParent = getOwner(artifact);
			// A boolean literal is created only under an owning DataType. With any other owner, or
			// none, nothing is created and null is returned; there is no folder fallback here.
			if (theParent != null && theParent instanceof DataType) 
			{		
				DataType theParenAsDataType = (DataType) theParent;
				LiteralBooleanValue newLiteralBooleanValue  = DatavalueFactory.eINSTANCE.createLiteralBooleanValue();
				// Of the creators in this class, only this one copies the artifact name onto the
				// new element.
				newLiteralBooleanValue.setName(artifact.getName());
				// Copy all the data
				if(null != artifact.getDescription() && artifact.getDescription() != "")
					newLiteralBooleanValue.setDescription(artifact.getDescription());
				Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
	            if(null != theProperty)
	            	newLiteralBooleanValue.setSummary(theProperty.getValue());
	            theParenAsDataType.getOwnedDataValues().add(newLiteralBooleanValue);
	            value = newLiteralBooleanValue;
	         }
		}
		return (ModelElement)value;
	}

	/**
	 * Create the NumericType capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if it could not be placed in the model
	 */
	private ModelElement createNumericType(Artifact artifact) 
	{
		NumericType type = null;
		if(null != artifact)
		{
			NumericType newNumericType = DatatypeFactory.eINSTANCE.createNumericType();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newNumericType.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
	        if(null != theProperty)
	        	newNumericType.setSummary(theProperty.getValue());
            // This is read up front but consulted only when the owner is not a DataPkg.
            String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
            boolean hasParent = false;
			EObject parent = getOwner(artifact);
			if(parent instanceof DataPkg) 
			{
				 DataPkg ownerPkg = (DataPkg) parent;
				 ownerPkg.getOwnedDataTypes().add(newNumericType);
				 hasParent = true;
			}
			if(!hasParent)
			{
				if(arcadiaPackage != null)
				{
					switch(arcadiaPackage)
					{
					case "Operational Analysis":
						if(null == oaDataFolder)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					case "System Analysis":
						if(null == ctxDataFolder)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(null == laDataFolder)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(null == paDataFolder)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(null == EPBSDataFolder)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					// An unrecognised namespace leaves the type unattached, and null is returned.
					default:
						break;
					}
				}
				else 
				{
					// No namespace given: use the logical architecture data folder
					if(null == laDataFolder)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataTypes().add(newNumericType);
					hasParent = true;
				}
			}
			if(hasParent)
				type = newNumericType;
		}
		return (ModelElement)type;
	}

	/**
	 * Create the PhysicalQuantity capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if it could not be placed in the model
	 */
	private ModelElement createPhysicalQuantityType(Artifact artifact) 
	{
		PhysicalQuantity quantity = null;
		if(null != artifact)
		{
			PhysicalQuantity newPhysicalQuantity  = DatatypeFactory.eINSTANCE.createPhysicalQuantity();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newPhysicalQuantity.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
	        if(null != theProperty)
	        	newPhysicalQuantity.setSummary(theProperty.getValue());
            // This is read up front but consulted only when the owner is not a DataPkg.
            String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			boolean hasParent = false;
			EObject parent = getOwner(artifact);
			if(parent instanceof DataPkg) 
			{
				 DataPkg ownerPkg = (DataPkg) parent;
				 ownerPkg.getOwnedDataTypes().add(newPhysicalQuantity);
				 hasParent = true;
			}
			if(!hasParent)
			{
				if(arcadiaPackage != null)
				{
					switch(arcadiaPackage)
					{
					case "Operational Analysis":
						if(null == oaDataFolder)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					case "System Analysis":
						if(null == ctxDataFolder)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(null == laDataFolder)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(null == paDataFolder)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(null == EPBSDataFolder)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					// An unrecognised namespace leaves the quantity unattached, and null is
					// returned.
					default:
						break;
					}
				}
				else 
				{
					// No namespace given: use the logical architecture data folder
					if(null == laDataFolder)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
					hasParent = true;
				}
			}
			if(hasParent)
				quantity = newPhysicalQuantity;
		}
		return (ModelElement)quantity;
	}
	
	/**
	 * Create the SystemComponent capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if the artifact is null
	 */
	private ModelElement createSystemComponent(Artifact artifact) 
	{
		ModelElement result = null;
		if(null != artifact)
		{
			SystemComponent newSystemComponent = CtxFactory.eINSTANCE.createSystemComponent();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newSystemComponent.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
	        if(null != theProperty)
	        	newSystemComponent.setSummary(theProperty.getValue());
			// The type name is compared ignoring case, while the componentType check below needs
			// exactly "Actor". Both flags can end up set on the same component.
			if(artifact.getType().getName().equalsIgnoreCase("SAS_LM_Actor")) 
				newSystemComponent.setHuman(true);
			Property theElementType = Srl2Helper.Instance.getDataByKey(artifact, "componentType");
			if(null != theElementType && theElementType.getValue().compareTo("Actor") == 0)
				newSystemComponent.setActor(true);
			// Find parent if exist
			EObject parent = getOwner(artifact);
			// Unlike the data creators, this one always attaches and returns a component for a
			// non-null artifact. An owner that is neither a component nor a component package
			// falls back to the System Analysis structure package, and so does a missing owner,
			// whatever namespace the artifact gives.
			if(null != parent)
			{
				if(parent instanceof SystemComponent)
				{
					SystemComponent ownerSystemComponent= (SystemComponent) parent;
					// Adding to the owner's containment list makes that owner the container of the
					// new component.
					ownerSystemComponent.getOwnedSystemComponents().add(newSystemComponent);
				}
				else if(parent instanceof SystemComponentPkg)
				{
					SystemComponentPkg ownerSystemComponentPkg= (SystemComponentPkg) parent;
					ownerSystemComponentPkg.getOwnedSystemComponents().add(newSystemComponent);
				}
				else
				{
					if(null == ctxStructureFolder)
						ctxStructureFolder = (SystemComponentPkg)  ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
					ctxStructureFolder.getOwnedSystemComponents().add(newSystemComponent);
				}
			}
			else
			{
				if(null == ctxStructureFolder)
					ctxStructureFolder = (SystemComponentPkg)  ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
				ctxStructureFolder.getOwnedSystemComponents().add(newSystemComponent);
			}
			// Reached on every path for a non-null artifact, because each branch above attaches
			// the component.
			result = newSystemComponent;
		}
		return result;
	}
	
	/**
	 * This root is passed to the helper whenever a folder or structure package has to be found or
	 * created.
	 */
	private SystemEngineering _rootModel = null;
	/**
	 * Data folders for each Arcadia level. Each stays null until first needed, then is reused for
	 * every later artifact handled by this instance.
	 */
	private DataPkg oaDataFolder;
	private DataPkg ctxDataFolder;
	/**
	 * The System Analysis structure package, filled on first use by createSystemComponent and
	 * reused afterwards.
	 */
	private SystemComponentPkg ctxStructureFolder;
	private DataPkg laDataFolder;
	private DataPkg paDataFolder;
	private DataPkg EPBSDataFolder;
}
