package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyLiteral;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyType;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyValue;
import org.polarsys.capella.core.data.capellacore.FloatPropertyValue;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.fa.FaFactory;
import org.polarsys.capella.core.data.fa.FunctionalChain;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.ExchangeItem;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.information.datatype.DatatypeFactory;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.interaction.AbstractCapability;

/**
 * Builds Capella model elements from SRL artifacts. Each create method attaches the new element to
 * an owner and returns null when no owner fits, so a non-null result is always contained in the
 * model.
 */
public class LogicalModelCreator {
    /**
     * The folder fields are filled on first use and reused for later artifacts, so each folder is
     * looked up or created at most once per creator.
     */
    private InterfacePkg oaInterfacesFolder;
    private DataPkg oaDataFolder;
    private InterfacePkg ctxInterfacesFolder;
    private DataPkg ctxDataFolder;
    private InterfacePkg laInterfacesFolder;
    private DataPkg laDataFolder;
    private InterfacePkg paInterfacesFolder;
    private DataPkg paDataFolder;
    private DataPkg EPBSDataFolder;
    private SystemEngineering _rootModel = null;

    private ModelElement createEnumeration(Artifact artifact) {
		Enumeration result = null;
		
		if(artifact != null) {
			Enumeration me = DatatypeFactory.eINSTANCE.createEnumeration();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
			
			Property summary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (summary != null)
				me.setSummary(summary.getValue());
			
			// Read before the owner is resolved, but used only when the owner is not a DataPkg.
			String Arcadiapackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			
			// Where to create the Enumeration?
			boolean done = false;
			// Create by default inside parent info if defined
			EObject owner = getOwner(artifact);
			// Inside a DataPkg
			if(owner instanceof DataPkg) {
				((DataPkg)owner).getOwnedDataTypes().add(me);
				result = me;
				done = true;
			}
			
			// try to create in the data folder of the Arcadia package, the Logical architecture one by default
			
			if (!done) {
				// No package name means the Logical Architecture data folder. A name outside the
				// five cases below leaves the Enumeration unattached, and null is returned.
				if(Arcadiapackage!=null) {
					switch (Arcadiapackage)
					{
						case "Operational Analysis":
							if (oaDataFolder == null)
								oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
							oaDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;
							
						case "System Analysis":
							if (ctxDataFolder == null)
								ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
							ctxDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;
							
						case "Logical Architecture":
							if (laDataFolder == null)
								laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
							laDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;

						case "Physical Architecture":
							if (paDataFolder == null)
								paDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
							paDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;
							
						case "EPBS Architecture":
							if (EPBSDataFolder == null)
								EPBSDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
							EPBSDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;
					}
				}
				else {
					if (laDataFolder == null)
						laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataTypes().add(me);
					done = true;
				}
			}
			// done is true only when one of the branches above added the Enumeration to a
			// container.
			if(done) {
				result = me;
			}
		}
		return result;
	}
    
    private ModelElement createEnumerationLiteral(Artifact artifact) {
		EnumerationLiteral result = null;
		if(artifact != null) {
			EnumerationLiteral me = DatavalueFactory.eINSTANCE.createEnumerationLiteral();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
			
			Property SRLSummary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (SRLSummary != null)
				me.setSummary(SRLSummary.getValue());
			
			// Where to create the Enumeration Literal?
			// Inside the parent Enumeration by default
			EObject owner = getOwner(artifact);
			// Inside a Enumeration
			if(owner != null) {
				// Only an Enumeration can own a literal. Any other owner, or none, leaves the
				// literal detached, and null is returned.
				if(owner instanceof Enumeration) {
					((Enumeration)owner).getOwnedLiterals().add(me);
					result = me;
				}
			}
		}
		return result;
	}
    
    private ModelElement createEnumerationPropertyValue(Artifact artifact) {
		EnumerationPropertyValue result = null;
		
		if(artifact != null) {
			EnumerationPropertyValue me = CapellacoreFactory.eINSTANCE.createEnumerationPropertyValue();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
	
			Property summary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (summary != null)
				me.setSummary(summary.getValue());
			Property value = Srl2Helper.Instance.getDataByKey(artifact, "SRL_COMMON_VALUE");
			if (value != null) {
				// The literal and type are new objects named after the SRL strings. They are not
				// looked up among existing property types.
				EnumerationPropertyLiteral valueLit = CapellacoreFactory.eINSTANCE.createEnumerationPropertyLiteral();
				valueLit.setName(value.getValue());
				me.setValue(valueLit);
			}
			
			Property valueType = Srl2Helper.Instance.getDataByKey(artifact, "ValueType");
			if (valueType != null) {
				EnumerationPropertyType type = CapellacoreFactory.eINSTANCE.createEnumerationPropertyType();
				type.setName(valueType.getValue());
				me.setType(type);
			}
			
			// Where to create the Enumeration Property Value? Inside parent info if defined
			EObject owner = getOwner(artifact);
			// Inside a CapellaElement
			if(owner != null) {
				// Any CapellaElement can hold property values, so this is the broadest owner check
				// in this class.
				if(owner instanceof CapellaElement) {
					((CapellaElement)owner).getOwnedPropertyValues().add(me);
					result = me;
				}
			}
		}
		return result;
	}

	
    private ModelElement createExchangeItem(Artifact artifact) {
		ExchangeItem result = null;

		if(artifact != null) {
			ExchangeItem me = InformationFactory.eINSTANCE.createExchangeItem();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
			
			Property SRLSummary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (SRLSummary != null)
				me.setSummary(SRLSummary.getValue());
			
			String Arcadiapackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			
			// Where to create the Exchange Item? Inside parent info if defined
			boolean done = false;

			// The parent's TYPE_InSource decides between the data folder and the interfaces folder
			// when no direct owner is found.
			Artifact RealParent = artifact.getParentArtifact();
			String typeparent = null;
			Property parTYPeInSource = Srl2Helper.Instance.getDataByKey(RealParent, "TYPE_InSource");
			if (parTYPeInSource != null) {
				typeparent = parTYPeInSource.getValue();
			}
			
			// A direct InterfacePkg or DataPkg owner takes precedence over the package name read
			// above.
			EObject owner = getOwner(artifact);
			// Inside a InterfacePkg
			if(owner instanceof InterfacePkg) {
				((InterfacePkg)owner).getOwnedExchangeItems().add(me);
				result = me;
				done = true;
			}
			// Inside a DataPkg
			else if(owner instanceof DataPkg) {
				((DataPkg)owner).getOwnedExchangeItems().add(me);
				result = me;
				done = true;
			}
			
			// try to create in appropriate folder
			if (!done) {
				// With no package name and no suitable owner, done stays false and null is
				// returned.
				if (Arcadiapackage!=null) {
					switch (Arcadiapackage)
					{
						case "Operational Analysis":
							// Exact, case-sensitive match: "DataPkg" selects the data folder and
							// "InterfacePkg" the interfaces folder.
							if (typeparent.compareTo("DataPkg") == 0 )
							{
								if (oaDataFolder == null)
									oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
								oaDataFolder.getOwnedExchangeItems().add(me);
							}
							else if (typeparent.compareTo("InterfacePkg") == 0 )
							{
								if (oaInterfacesFolder == null)
									oaInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
								oaInterfacesFolder.getOwnedExchangeItems().add(me);
							}
							done = true;
							break;
							
						case "System Analysis":
							if (typeparent.compareTo("DataPkg") == 0 )
							{
								if (ctxDataFolder == null)
									ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
								ctxDataFolder.getOwnedExchangeItems().add(me);
							}
							else if (typeparent.compareTo("InterfacePkg") == 0 )
							{
								if (ctxInterfacesFolder == null)
									ctxInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
								ctxInterfacesFolder.getOwnedExchangeItems().add(me);
							}
							done = true;
							break;
							
						case "Logical Architecture":
							if (typeparent.compareTo("DataPkg") == 0 )
							{
								if (laDataFolder == null)
									laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
								laDataFolder.getOwnedExchangeItems().add(me);
							}
							else if (typeparent.compareTo("InterfacePkg") == 0 )
							{
								if (laInterfacesFolder == null)
									laInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
								laInterfacesFolder.getOwnedExchangeItems().add(me);
							}
							done = true;
							break;

						case "Physical Architecture":
							if (typeparent.compareTo("DataPkg") == 0 )
							{
								if (paDataFolder == null)
									paDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
								paDataFolder.getOwnedExchangeItems().add(me);
							}
							else if (typeparent.compareTo("InterfacePkg") == 0 )
							{
								if (paInterfacesFolder == null)
									paInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
								paInterfacesFolder.getOwnedExchangeItems().add(me);
							}
							done = true;
							break;
					}

					//If No match was found then create items in the operational analysis folder by default 
					if (!done) {
						if (typeparent.compareTo("DataPkg") == 0 )
						{
							if (oaDataFolder == null)
								oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
							oaDataFolder.getOwnedExchangeItems().add(me);
						}
						else if (typeparent.compareTo("InterfacePkg") == 0 )
						{
							if (oaInterfacesFolder == null)
								oaInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
							oaInterfacesFolder.getOwnedExchangeItems().add(me);
						}
						done = true;
					}
				}
			}
		
			if(done) {
				result = me;
			}
		}
		return result;
	}

    private ModelElement createExchangeItemInstance(Artifact artifact) {
		ExchangeItemInstance result = null;
		if(artifact != null) {
			ExchangeItemInstance me = InformationFactory.eINSTANCE.createExchangeItemInstance();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
			
			Property SRLSummary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (SRLSummary != null)
				me.setSummary(SRLSummary.getValue());
			
			// Where to create the Exchange Item Instance? Inside parent info if defined
			EObject owner = getOwner(artifact);
			// Inside a ExchangeItem
			if(owner instanceof ExchangeItem) {
				((ExchangeItem)owner).getOwnedExchangeItemInstances().add(me);
				result = me;
			}
		}
		return result;
	}

    private ModelElement createExchangeItemElement(Artifact artifact) {
		ExchangeItemElement result = null;
		
		if(artifact != null) {
			ExchangeItemElement ItemEle = InformationFactory.eINSTANCE.createExchangeItemElement();
			ItemEle.setName(artifact.getName());
			// Unlike the other creators, the description is copied even when it is null or empty.
			ItemEle.setDescription(artifact.getDescription());
			Property SRLSummary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (SRLSummary != null)
				ItemEle.setSummary(SRLSummary.getValue());
			
			String SRLisunique = Srl2Helper.Instance.getDataValueByKey(artifact, "IsUnique");
			// Absent flags default to false. Boolean.valueOf gives true only for "true" in any
			// case, so "Yes" or "1" also give false.
			Boolean isunique = false;
			if (SRLisunique != null && SRLisunique != "")
				isunique = Boolean.valueOf(SRLisunique);
			ItemEle.setUnique(isunique);
			
			String SRLiscomposite = Srl2Helper.Instance.getDataValueByKey(artifact, "IsComposite");
			Boolean iscomposite = false;
			if (SRLiscomposite != null && SRLiscomposite != "")
				iscomposite = Boolean.valueOf(SRLiscomposite);
			ItemEle.setComposite(iscomposite);
			
			String SRLisorder = Srl2Helper.Instance.getDataValueByKey(artifact, "IsOrder");
			Boolean isorder = false;
			if (SRLisorder != null && SRLisorder != "")
				isorder = Boolean.valueOf(SRLisorder);
			ItemEle.setOrdered(isorder);
			
			//set its abstract Type
			setAbstractTypeFromArtifactRepresentingType(artifact, ItemEle);
			
			// Both ends are resolved before the owner is chosen, because the source element, when
			// present, becomes the container.
			String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
			String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
			
			ModelElement sourceElement = getOrCreateModelElementFromArtifactId (SourceComponentID);
			ModelElement targetElement =  getOrCreateModelElementFromArtifactId (TargetComponentID);
			
			// If either end cannot be resolved, the artifact's own owner is used, and it must be
			// an ExchangeItem for this cast to succeed.
			if(sourceElement == null || targetElement == null) 
			{
				EObject parent = getOwner(artifact);		
				((ExchangeItem)parent).getOwnedElements().add(ItemEle);
				result = ItemEle;
			}
			else {
				// When both ends resolve, only a source that is an ExchangeItem takes the element.
				// Otherwise null is returned.
				if(sourceElement instanceof ExchangeItem) {
					((ExchangeItem)sourceElement).getOwnedElements().add(ItemEle);	
					result = ItemEle;
				}
			}
		}
		return result;
	}

    private ModelElement createFloatPropertyValue(Artifact artifact) {
		FloatPropertyValue result = null;
		
		if(artifact != null) {
			FloatPropertyValue me = CapellacoreFactory.eINSTANCE.createFloatPropertyValue();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
	
			Property summary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (summary != null)
				me.setSummary(summary.getValue());
			Property value = Srl2Helper.Instance.getDataByKey(artifact, "SRL_COMMON_VALUE");
			if (value != null) {
				// A value that does not parse, such as "1,5", is only printed. The property value
				// keeps its default and is still attached below. "2.5" and "1e3" parse.
				try {
					float valueResult = Float.parseFloat(value.getValue());
					me.setValue(valueResult);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Where to create the Float Property Value? Inside parent info if defined
			EObject owner = getOwner(artifact);
			// Inside a CapellaElement
			if(owner != null) {
				if(owner instanceof CapellaElement) {
					((CapellaElement)owner).getOwnedPropertyValues().add(me);
					result = me;
				}
			}
		}
		return result;
	}

    private ModelElement createFunctionalChain(Artifact artifact) {
		FunctionalChain result = null;
		
		if(artifact != null) {
			FunctionalChain me = FaFactory.eINSTANCE.createFunctionalChain();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
	
			Property summary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (summary != null)
				me.setSummary(summary.getValue());

			// Where to create the Functional Chain? Inside parent info if
			// defined
			EObject owner = getOwner(artifact);

			// Inside an Abstract capability or an Abstract function
			if (owner != null && (owner instanceof AbstractCapability || owner instanceof AbstractFunction)) {
				// Only capabilities and functions own functional chains. Other owners, or none,
				// give null.
				if (owner instanceof AbstractCapability) {
					((AbstractCapability) owner).getOwnedFunctionalChains().add(me);
				} else {
					((AbstractFunction) owner).getOwnedFunctionalChains().add(me);
				}
				result = me;
			}
		}
		return result;
	}

}
