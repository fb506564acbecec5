package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.constants.ArcadiaPackageTypeName;
import com.pellerel.capella.v22.constants.DiagramConstants;
import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.helpers.SrlDiagramHelper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.MissionPkg;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
import org.polarsys.capella.core.data.fa.ComponentExchangeCategory;
import org.polarsys.capella.core.data.fa.FaFactory;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.Service;
import org.polarsys.capella.core.data.information.communication.CommunicationFactory;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.la.CapabilityRealizationPkg;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OperationalActivityPkg;
import org.polarsys.capella.core.data.pa.PhysicalComponentPkg;

/**
 * Builds Capella model elements and diagrams from Srl artifacts. Package folders for each Arcadia
 * layer are cached in fields so that each folder is looked up or created at most once per
 * instance.
 */
public class LogicalModelCreator {

	/**
	 * When true, createDiagram only checks and logs the artifact and returns null. getDiagramOwner
	 * then neither creates an owner nor falls back to the artifact's own owner.
	 */
	public boolean TrySave = false;
	
	/**
	 * Folder caches stay null until a create method first needs them. getDiagramOwner only reads
	 * them, so a folder that is still null makes its lookup fall through to the later steps.
	 */
	private OperationalActivityPkg oaOperationalActivitiesFolder;
	private InterfacePkg oaInterfacesFolder;
	private DataPkg oaDataFolder;
	private EntityPkg oaOperationalEntitiesFolder;
	
	private CapabilityPkg ctxCapabilitiesFolder;
	private DataPkg ctxDataFolder;
	private SystemComponentPkg ctxStructureFolder;
	private MissionPkg ctxMissionFolder;
	
	private CapabilityRealizationPkg laCapabilitiesFolder;
	private InterfacePkg laInterfacesFolder;
	private DataPkg laDataFolder;
	private LogicalComponentPkg laStructureFolder;
	
	private CapabilityRealizationPkg paCapabilitiesFolder;
	private InterfacePkg paInterfacesFolder;
	private DataPkg paDataFolder;
	private PhysicalComponentPkg paStructureFolder;
	
	private CapabilityRealizationPkg EPBSCapabilitiesFolder;
	private ConfigurationItemPkg EPBSStructureFolder;
	private DataPkg EPBSDataFolder;
	private InterfacePkg EPBSInterfacesFolder;
	
	private SystemEngineering _rootModel = null;
	
	/**
	 * Passed to SrlDiagramHelper so that diagram contents can be resolved against the artifacts
	 * being created.
	 */
	public HashMap<String, Artifact> artifactToCreateById = new HashMap<>();
	Session modelSession = null;
	
	/**
	 * Returns null when the exception could not be attached to any owner, so callers get null
	 * rather than an unowned element.
	 */
	private ModelElement createException(Artifact artifact) {
		org.polarsys.capella.core.data.information.communication.Exception result = null;
		if (artifact != null) {
			org.polarsys.capella.core.data.information.communication.Exception newException = CommunicationFactory.eINSTANCE.createException();
			
			// An empty description is treated like a missing one and leaves the default untouched.
			if(artifact.getDescription() != null && !artifact.getDescription().equals("")) {
				newException.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if(theProperty != null) {
				newException.setSummary(theProperty.getValue());
			}
			
			boolean hasParent = false;
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			
			// An owner that is a DataPkg wins over the namespace property. Any other owner type is
			// ignored here.
			EObject parent = getOwner(artifact);
			if(parent instanceof DataPkg) {
				((DataPkg)parent).getOwnedExceptions().add(newException);
				hasParent = true;
			}
			
			if(!hasParent) {
				// A missing namespace puts the exception in the Logical Architecture data folder.
				// A non-null value that matches no case leaves hasParent false, so the method
				// returns null.
				if(arcadiaPackage != null) {
					switch(arcadiaPackage) {
					case "Operational Analysis":
						if(oaDataFolder == null) {
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(laDataFolder == null) {
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					case "System Analysis":
						if(ctxDataFolder == null) {
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}
						ctxDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(paDataFolder == null) {
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(EPBSDataFolder == null) {
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.EPBS, _rootModel);
						}
						EPBSDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					}
				} else {
					// Same lazy get-or-create as the switch cases, so both paths share one cached
					// Logical Architecture data folder.
					if(laDataFolder == null) {
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laDataFolder.getOwnedExceptions().add(newException);
					hasParent = true;
				}
			}
			
			if(hasParent) {
				result = newException;
			}
		}
		return result;
	}

	/**
	 * A service is kept only under a Class, Message or Collection owner. There is no namespace
	 * fallback, so any other owner, or none, returns null.
	 */
	private ModelElement createService(Artifact artifact) {
		Service service = null;
		if (artifact != null) {
			Service newService = InformationFactory.eINSTANCE.createService();
			
			if(artifact.getDescription() != null && !artifact.getDescription().equals("")) {
				newService.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if(theProperty != null) {
				newService.setSummary(theProperty.getValue());
			}			
			
			EObject parent = getOwner(artifact);
			if(parent != null) {
				if(parent instanceof org.polarsys.capella.core.data.information.Class) {
					((org.polarsys.capella.core.data.information.Class)parent).getOwnedFeatures().add(newService);
					service = newService;
				} else if(parent instanceof Message) {
					((Message)parent).getOwnedFeatures().add(newService);
					service = newService;
				} else if(parent instanceof Collection) {
					((Collection)parent).getOwnedFeatures().add(newService);
					service = newService;
				}
			}
		}
		return service;
	}

	/**
	 * A parameter is kept only under a Service owner. Otherwise it returns null.
	 */
	private ModelElement createParameter(Artifact artifact) {
		Parameter parameter = null;
		if (artifact != null) {
			Parameter newParameter = InformationFactory.eINSTANCE.createParameter();
			
			if(artifact.getDescription() != null && !artifact.getDescription().equals("")) {
				newParameter.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if(theProperty != null) {
				newParameter.setSummary(theProperty.getValue());
			}			
			
			EObject parent = getOwner(artifact);
			if(parent != null) {
				if(parent instanceof Service) {
					((Service)parent).getOwnedParameters().add(newParameter);
					parameter = newParameter;
				}
			}
		}
		return parameter;
	}
	
	private ModelElement createComponentExchangeCategory(Artifact artifact) {
		ComponentExchangeCategory category = null;
		if (artifact != null) {
			ComponentExchangeCategory newComponentExchangeCategory = FaFactory.eINSTANCE.createComponentExchangeCategory();

			if(artifact.getDescription() != null && !artifact.getDescription().equals("")) {
				newComponentExchangeCategory.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if(theProperty != null) {
				newComponentExchangeCategory.setSummary(theProperty.getValue());
			}
			
			// An owner of one of the six accepted types is used directly. Any other owner type is
			// handled like a missing owner and goes to the namespace fallback below.
			EObject parent = getOwner(artifact);
			
			boolean hasParent = false;
			if(parent != null) {
				if(parent instanceof EntityPkg) {
					((EntityPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof SystemComponentPkg) {
					((SystemComponentPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof LogicalComponentPkg) {
					((LogicalComponentPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof PhysicalComponentPkg) {
					((PhysicalComponentPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof ConfigurationItemPkg) {
					((ConfigurationItemPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof ConfigurationItem) {
					((ConfigurationItem)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				}
			}
			
			if(!hasParent) {
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				// Unlike createException, an empty namespace is treated like a missing one here,
				// and both default to Logical Architecture.
				if(arcadiaPackage == null || arcadiaPackage.isEmpty()) {
					//TODO: Check if is worth the guess
					arcadiaPackage = "Logical Architecture";
				}
				
				switch(arcadiaPackage) {
				case "Operational Analysis":
					if(oaOperationalEntitiesFolder == null) {
						oaOperationalEntitiesFolder = ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
					}
					oaOperationalEntitiesFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				case "Logical Architecture":
					if(laStructureFolder == null) {
						// The cast relies on GetOrCreateStructurePkg returning the structure
						// package type of the requested layer. For example, LOGICAL_ARCHITECTURE
						// must give a LogicalComponentPkg, or this throws ClassCastException.
						laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laStructureFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				case "System Analysis":
					if(ctxStructureFolder == null) {
						ctxStructureFolder = (SystemComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
					}
					ctxStructureFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				case "Physical Architecture":
					if(paStructureFolder == null) {
						paStructureFolder = (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
					}
					paStructureFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				case "EPBS Architecture":
					if(EPBSStructureFolder == null) {
						EPBSStructureFolder = (ConfigurationItemPkg)ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
					}
					EPBSStructureFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				}
				category = newComponentExchangeCategory;
			}
		}
		return category;
	}
	
	/**
	 * Returns null when TrySave is set, when the type property is missing or empty, or when no
	 * owner is found.
	 */
	private DRepresentation createDiagram(Artifact diagram, HashMap<String, ModelElement> allModelElements, HashMap<String, String> newIdOfElements) {
		DRepresentation newDiagramRepresentation = null;
		
		if(diagram != null) {
			String diagramType = Srl2Helper.Instance.getDataValueByKey(diagram, "TYPE_InSource");
			// In TrySave mode nothing is created in the session. The artifact is only validated.
			if(!TrySave) {
				if(diagramType != null && diagramType.length() > 0) {							
					ModelElement diagramOwner = getDiagramOwner(diagram, diagramType);
					if(diagramOwner != null) {
						// Get elements that belongs to current diagram
					 	HashMap<String, ModelElement> diagramElements = 
					 		SrlDiagramHelper.getElementsInDiagramFromSrlArtifact(diagram, allModelElements,
					 							newIdOfElements, artifactToCreateById);
					 	HashSet<String> newlyCreatedElements = new HashSet<>();
					 	
					 	// A null element map still creates the diagram but leaves it empty.
					 	// Painting happens only when elements were resolved.
					 	if(diagramElements != null) {
						 	//Create diagram
						 	 newDiagramRepresentation = 
								SrlDiagramHelper.createDiagramByType(diagram.getName(), diagramOwner, diagramType, modelSession);
						 	 
						 	// Paint diagram
						 	if(newDiagramRepresentation != null && 
						 		!SrlDiagramHelper.diagramsPaintNoNeeded.contains(diagramType)) {
						 		// Types listed in diagramsPaintNoNeeded are created without
						 		// painting their content.
						 		SrlDiagramHelper.paintDiagramContent(newDiagramRepresentation, diagramElements);
						 	}
					 	}
					 	else {
					 		newDiagramRepresentation = SrlDiagramHelper.createDiagramByType(diagram.getName(), diagramOwner, diagramType, modelSession);
					 	}
					}							 	
				}	
			}
			else {
				CheckAndLogBasicInformation(diagram, diagramType);
			}
		}
		return newDiagramRepresentation;
	}
	
	/**
	 * Owner resolution runs in this order. First comes the artifact's own owner, if its EClass
	 * instance class name is allowed for the diagram type. Next is a cached layer folder chosen by
	 * namespace. Then the helper may get or create an owner. Last comes the artifact's own owner
	 * regardless of type.
	 */
	private ModelElement getDiagramOwner(Artifact diagram, String diagramType) {
		Object chosenOwner = null;
		if(diagram != null && diagramType != null) {
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(diagram, "TYPE_LogicalNameSpace_InSource");
			// Get correct owner
			if(DiagramConstants.DiagramOwnersByType.containsKey(diagramType)) {
				ArrayList<String> possibleOwnerTypeNames = DiagramConstants.DiagramOwnersByType.get(diagramType);
				
				ModelElement owner = getOwner(diagram);
				if(owner != null) {
					// Get Owner EClass type
					String ownerClassTypeName = owner.eClass().getInstanceClassName();					
					if(possibleOwnerTypeNames.contains(ownerClassTypeName)) {
						chosenOwner = owner;
					}
				}			
				

				// Within each layer the first allowed folder kind in the order written wins. For
				// example, a type allowing both Capabilities and Data gets the capabilities
				// folder.
				if(arcadiaPackage != null && chosenOwner == null) {
					switch(arcadiaPackage) {
					case "Operational Analysis":
						if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.OperationalCapabilities)) {
							chosenOwner = oaOperationalActivitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Interfaces)) {								
							chosenOwner = oaInterfacesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Data)) {
							chosenOwner = oaDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.OperationalEntities)) {
							chosenOwner = oaOperationalEntitiesFolder;
						}
						break;
					case "Logical Architecture":
						if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Capabilities)) {
							chosenOwner = laCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Interfaces)) {							
							chosenOwner = laInterfacesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Data)) {
							chosenOwner = laDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Structure)) {
							chosenOwner = laStructureFolder;
						}
						break;
					case "System Analysis":
						if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Capabilities)) {
							chosenOwner = ctxCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Interfaces)) {
							chosenOwner = oaInterfacesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Data)) {
							chosenOwner = ctxDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Structure)) {
							chosenOwner = ctxStructureFolder;
						}	
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Mission)) {
							chosenOwner = ctxMissionFolder;
						}	
						break;
					case "Physical Architecture":
						if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Capabilities)) {
							chosenOwner = paCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Interfaces)) {							
							chosenOwner = paInterfacesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Data)) {
							chosenOwner = paDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Structure)) {
							chosenOwner = paStructureFolder;
						}
						break;
					case "EPBS Architecture":
						if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Capabilities)) {
							chosenOwner = EPBSCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Interfaces)) {							
							chosenOwner = EPBSInterfacesFolder;
						}	
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Data)) {
							chosenOwner = EPBSDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ArcadiaPackageTypeName.Structure)) {
							chosenOwner = EPBSStructureFolder;
						}
						break;
					}
				}
			}
			
			// Skipped in TrySave mode because this helper may create model elements.
			if(chosenOwner == null && arcadiaPackage != null && !TrySave) {
				chosenOwner = 
					SrlDiagramHelper.GetOrCreateOwnerForDiagram(
							diagramType, arcadiaPackage, diagram.getName(), _rootModel);
			}
			// Uses the artifact's owner even when its type is not allowed for the diagram type, so
			// an unchecked owner is preferred over creating no diagram.
			if(chosenOwner == null && !TrySave) {
				// Diagram's owner may not be defined or this Rules may be not checked. 
				// If so, diagram will wasn't created because its parent is still null						
				chosenOwner = getOwner(diagram);					
			}
		}
		// The cast holds because every candidate is either a ModelElement or a folder field that
		// implements it.
		return (ModelElement) chosenOwner;
	}
}
