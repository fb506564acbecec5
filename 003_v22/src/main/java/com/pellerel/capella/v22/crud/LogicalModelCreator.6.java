package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.CapellacommonFactory;
import org.polarsys.capella.core.data.capellacommon.StateMachine;
import org.polarsys.capella.core.data.capellacore.BooleanPropertyValue;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
import org.polarsys.capella.core.data.epbs.EpbsFactory;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.datatype.BooleanType;
import org.polarsys.capella.core.data.information.datatype.DatatypeFactory;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.Role;
import org.polarsys.capella.core.data.oa.RolePkg;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.data.pa.PhysicalComponentPkg;

/**
 * Builds Capella model elements from Artifacts and attaches each new element to an owner. The
 * owner is found through getOwner, or else a per-architecture folder is used. A null return means
 * no element, or an element that was not attached.
 */
public class LogicalModelCreator {

	/**
	 * These folders are looked up or created from _rootModel the first time they are needed, then
	 * reused for the life of this creator. Later elements routed to the same architecture land in
	 * the same folder.
	 */
	private SystemComponentPkg ctxStructureFolder;
	private DataPkg ctxDataFolder;
	private DataPkg laDataFolder;
	private LogicalComponentPkg laStructureFolder;
	private DataPkg paDataFolder;
	private PhysicalComponentPkg paStructureFolder;
	private DataPkg EPBSDataFolder;
	private ConfigurationItemPkg EPBSStructureFolder;
	private EntityPkg oaOperationalEntitiesFolder;
	private RolePkg oaRolesFolder;
	private DataPkg oaDataFolder;
	
	private SystemEngineering _rootModel = null;
	
	/**
	 * Creates a state machine and attaches it to the owner of the artifact. Returns null for a
	 * null artifact, and also when the machine could not be attached; a detached machine is then
	 * discarded.
	 */
	private ModelElement createStateMachineInstance(Artifact artifact) {
		StateMachine result = null;
		if (artifact == null          ) {return result;}
		StateMachine newStateMachine = CapellacommonFactory.eINSTANCE.createStateMachine();
		newStateMachine.setName(artifact.getName());
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newStateMachine.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newStateMachine.setSummary(theProperty.getValue());	
		}
		EObject parent = getOwner(artifact);
		boolean hasParent = false;
		String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
		//Attach the new state machine to its owner, or to the folder named by the package property
		if (parent != null) {
			if (parent instanceof Component) {
				Component owningComponent = (Component) parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof EntityPkg) {
				EntityPkg owningPackage = (EntityPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof SystemComponentPkg) {
				SystemComponentPkg owningPackage = (SystemComponentPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof LogicalComponentPkg) {
				LogicalComponentPkg owningPackage = (LogicalComponentPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof PhysicalComponentPkg) {
				PhysicalComponentPkg owningPackage = (PhysicalComponentPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof ConfigurationItemPkg) {
				ConfigurationItemPkg owningPackage = (ConfigurationItemPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof SystemComponent) {
				SystemComponent owningComponent = (SystemComponent)parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof LogicalComponent) {
				LogicalComponent owningComponent = (LogicalComponent)parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof PhysicalComponent) {
				PhysicalComponent owningComponent = (PhysicalComponent)parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof ConfigurationItem) {
				ConfigurationItem owningComponent = (ConfigurationItem)parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (arcadiaPackage != null){
				// The labels must match exactly, including case and spacing.
				switch (arcadiaPackage) {
					case "Logical Architecture": {
						if(laStructureFolder == null) {
							laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laStructureFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					case "Physical Architecture": {
						if(paStructureFolder == null) {
							paStructureFolder = (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paStructureFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					case "EPBS Architecture": {
						if(EPBSStructureFolder == null) {
							EPBSStructureFolder = (ConfigurationItemPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
						}					
						EPBSStructureFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					case "Operational Analysis": {
						if(oaOperationalEntitiesFolder == null) {
							oaOperationalEntitiesFolder = ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaOperationalEntitiesFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					case "System Analysis": {
						if(ctxStructureFolder == null) {
							ctxStructureFolder = (SystemComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}	
						ctxStructureFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					// An unrecognised label attaches nothing, so hasParent stays false and the
					// method returns null.
					default:
						break;
				}
			} else {
				//If not found in properties Create in Logical Architecture
				if(laStructureFolder == null) {
					laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				}
				laStructureFolder.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			}
		}
		// The machine is returned only once something owns it.
		if(hasParent) {
			result = newStateMachine;
		}
		return result;
	}
	
	/**
	 * Creates a boolean property value and adds it to the owner's property values. Returns null if
	 * the artifact is null or the owner is not a CapellaElement.
	 */
	private ModelElement createBooleanPropertyValue(Artifact artifact) {
		BooleanPropertyValue result = null;
		if (artifact == null  ) {return result;}
		BooleanPropertyValue newBooleanPropertyValue = CapellacoreFactory.eINSTANCE.createBooleanPropertyValue();
		newBooleanPropertyValue.setName(artifact.getName());
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newBooleanPropertyValue.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newBooleanPropertyValue.setSummary(theProperty.getValue());	
		}
		Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "SRL_COMMON_VALUE");
		// Only the exact lowercase string "true" gives true. "True", "1", a missing property and a
		// null value all give false.
		if (theValue != null && theValue.getValue() != null && theValue.getValue().compareTo("true") == 0) {
			newBooleanPropertyValue.setValue(true);
		} 
		else {
			newBooleanPropertyValue.setValue(false);
		}
		EObject parent = getOwner(artifact);
		//Attach the new property value to its owner
		if (parent != null) {
			// Any other owner, including null, leaves the value detached, and null is returned.
			if (parent instanceof CapellaElement) {
				CapellaElement newOwner = (CapellaElement) parent;
				newOwner.getOwnedPropertyValues().add(newBooleanPropertyValue);
				result = newBooleanPropertyValue;
			} 
		}
		
		return (ModelElement) result;
	}

	/**
	 * Creates a boolean data type and places it in a data package. A DataPkg owner is used
	 * directly; otherwise the package property picks the data folder of an architecture.
	 */
	private ModelElement createBooleanType(Artifact artifact) {
		BooleanType result = null;
		if (artifact == null          ) {return result;}
		BooleanType newBooleanType = DatatypeFactory.eINSTANCE.createBooleanType();
		newBooleanType.setName(artifact.getName());
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newBooleanType.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newBooleanType.setSummary(theProperty.getValue());	
		}
		String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
		boolean hasParent = false;
		EObject parent = getOwner(artifact);
		// instanceof is false for a null owner, so an artifact with no owner falls through to
		// routing by package property.
		if (parent instanceof DataPkg) {
			DataPkg owningPackage = (DataPkg)parent;
			owningPackage.getOwnedDataTypes().add(newBooleanType);
			hasParent = true;
		} 
		// Unlike state machines, data types use the package property whenever the owner is not a
		// DataPkg.
		if (!hasParent) {
			if (arcadiaPackage != null){
				switch (arcadiaPackage) {
					case "Logical Architecture": {
						if(laDataFolder == null) {
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					case "Physical Architecture": {
						if(paDataFolder == null) {
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					case "EPBS Architecture": {
						if(EPBSDataFolder == null) {
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.EPBS, _rootModel);
						}					
						EPBSDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					case "Operational Analysis": {
						if(oaDataFolder == null) {
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					case "System Analysis": {
						if(ctxDataFolder == null) {
							ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}	
						ctxDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					// An unrecognised label leaves the type detached, and null is returned.
					default:
						break;
				}
			} else {
				//If not found in properties Create in Logical Architecture
				if(laDataFolder == null) {
					laDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				}
				laDataFolder.getOwnedDataTypes().add(newBooleanType);
				hasParent = true;
			}
		}
		if(hasParent) {
			result = newBooleanType;
		}
		return (ModelElement) result;
				
	}
	
	/**
	 * Creates a configuration item under a ConfigurationItemPkg or ConfigurationItem owner.
	 * Otherwise it goes into the EPBS structure folder, so a non-null artifact always yields an
	 * attached item.
	 */
	private ModelElement createConfigurationItem(Artifact artifact) {
		ModelElement result = null;
		if (artifact == null          ) {return result;}
		ConfigurationItem newConfigurationItem = EpbsFactory.eINSTANCE.createConfigurationItem();
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newConfigurationItem.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newConfigurationItem.setSummary(theProperty.getValue());	
		}
		
		// The type name is compared ignoring case, so any casing of the actor type marks the item
		// as human.
		if (artifact.getType().getName().equalsIgnoreCase("SAS_LM_Actor")) {
			newConfigurationItem.setHuman(true);
		}
		newConfigurationItem.setName(artifact.getName());	
		EObject parent = getOwner(artifact);
		boolean hasParent = false;
		if (parent != null) {
			if (parent instanceof ConfigurationItemPkg) {
				ConfigurationItemPkg owningPackage = (ConfigurationItemPkg)parent;
				owningPackage.getOwnedConfigurationItems().add(newConfigurationItem);
				hasParent = true;
				result = newConfigurationItem;
			} else if (parent instanceof ConfigurationItem) {
				ConfigurationItem owningComponent = (ConfigurationItem)parent;
				owningComponent.getOwnedConfigurationItems().add(newConfigurationItem);
				hasParent = true;
				result = newConfigurationItem;
			} 
		}
		// Any other owner type, or a null owner, also ends up here.
		if (!hasParent){
			//If no suitable owner was found, create in EPBS Architecture
			if(EPBSStructureFolder == null) {
				EPBSStructureFolder = (ConfigurationItemPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
			}	
			EPBSStructureFolder.getOwnedConfigurationItems().add(newConfigurationItem);
			result = newConfigurationItem;
		}
		return result;
	}

	/**
	 * Creates an operational entity under an Entity or EntityPkg owner, else in the operational
	 * entities folder. The entity is returned for every non-null artifact.
	 */
	private ModelElement createEntity(Artifact artifact) {
		ModelElement result = null;
		if (artifact == null          ) {return result;}
		Entity newEntity = OaFactory.eINSTANCE.createEntity();
		// An actor-typed artifact sets both flags. Other types leave both at the factory defaults.
		if (artifact.getType().getName().equalsIgnoreCase("SAS_LM_Actor")) {
			newEntity.setHuman(true);
			newEntity.setActor(true);
		}
		newEntity.setName(artifact.getName());	
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newEntity.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newEntity.setSummary(theProperty.getValue());	
		}		
		EObject parent = getOwner(artifact);
		boolean hasParent = false;
		//Attach the new entity to its owner
		if (parent != null) {
			if (parent instanceof Entity) {
				Entity owningComponent = (Entity)parent;
				owningComponent.getOwnedEntities().add(newEntity);
				hasParent = true;
			} else if (parent instanceof EntityPkg) {
				EntityPkg owningPackage = (EntityPkg)parent;
				owningPackage.getOwnedEntities().add(newEntity);
				hasParent = true;
			} 
		}
		// This fallback also covers a null owner, so the entity is never left detached.
		if (!hasParent){
			//If no suitable owner was found, create in Operational Analysis
			if (oaOperationalEntitiesFolder == null) {
				oaOperationalEntitiesFolder = ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS,_rootModel);
			}
			oaOperationalEntitiesFolder.getOwnedEntities().add(newEntity);
		}
		result = newEntity;
		return result;
		
	}
	
	/**
	 * Creates a role under a RolePkg owner, else in the role folder. The role is returned for
	 * every non-null artifact.
	 */
	private ModelElement createRole(Artifact artifact) {
		Role result = null;
		if (artifact == null          ) {return result;}
		Role newRole = OaFactory.eINSTANCE.createRole();
		newRole.setName(artifact.getName());	
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newRole.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newRole.setSummary(theProperty.getValue());	
		}		
		EObject parent = getOwner(artifact);
		boolean hasParent = false;
		//Attach the new role to its owner
		if (parent instanceof RolePkg) {
			RolePkg owningPackage = (RolePkg)parent;
			owningPackage.getOwnedRoles().add(newRole);
			hasParent = true;
		} 

		if (!hasParent){
			//If no suitable owner was found, create in Role Folder
			if (oaRolesFolder == null) {
				// Unlike the other folders, the role folder is looked up from the root model
				// alone, with no architecture argument.
				oaRolesFolder = ModelElementsHelper.GetOrCreateRoleFolder(_rootModel);
			}
			oaRolesFolder.getOwnedRoles().add(newRole);
		}
		result = newRole;
		return (ModelElement) result;
		
	}

}
