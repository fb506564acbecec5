package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.constants.SysMLArtifactKeys;
import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import java.util.HashMap;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.GeneralizableElement;
import org.polarsys.capella.core.data.capellacore.Generalization;
import org.polarsys.capella.core.data.capellacore.IntegerPropertyValue;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.CsFactory;
import org.polarsys.capella.core.data.cs.PhysicalPath;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.Mission;
import org.polarsys.capella.core.data.ctx.MissionPkg;
import org.polarsys.capella.core.data.fa.FaFactory;
import org.polarsys.capella.core.data.fa.FunctionalChain;
import org.polarsys.capella.core.data.fa.FunctionalChainInvolvementFunction;
import org.polarsys.capella.core.data.fa.FunctionalChainInvolvementLink;
import org.polarsys.capella.core.data.la.LaFactory;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.la.LogicalFunction;
import org.polarsys.capella.core.data.la.LogicalFunctionPkg;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.oa.OperationalActivityPkg;

/**
 * Builds Capella model elements from SRL artifacts. The folder fields start null and are each
 * resolved against _rootModel on first use, then reused by every later call on this instance.
 */
public class LogicalModelCreator {

	// Folders
	private OperationalActivityPkg oaOperationalActivitiesFolder;
	private MissionPkg ctxMissionFolder;
	private LogicalFunctionPkg laLogicalFunctionsFolder;
	private LogicalComponentPkg laStructureFolder;

	// Instance members.
	private SystemEngineering _rootModel = null;
	/**
	 * Keyed by the same Capella ID form that getCapellaIdFromUri returns. createGeneralization
	 * reads the source and target artifacts from this map, so both ends must be registered here
	 * first.
	 */
	public HashMap<String, Artifact> artifactToCreateById = new HashMap<String, Artifact>();

	/**
	 * Returns null unless the relationship owner is a FunctionalChain. In that case the link is
	 * built but never attached to the model.
	 */
	private ModelElement createFunctionalChainInvolvementLink(Artifact theArtifact) {
		FunctionalChainInvolvementLink result = null;
		if (null != theArtifact) {
			FunctionalChainInvolvementLink newFunctionalChainInvolvementLink = FaFactory.eINSTANCE
					.createFunctionalChainInvolvementLink();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newFunctionalChainInvolvementLink.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newFunctionalChainInvolvementLink.setSummary(theProperty.getValue());
			}

			String RepresentingTypeId = Srl2Helper.Instance.GetIdFromSingletonProperty(theArtifact,
					SysMLArtifactKeys.RepresentingTypeSingletonKey);
			ModelElement RepresentingType = getOrCreateModelElementFromArtifactId(RepresentingTypeId);
			if (RepresentingType != null)
				newFunctionalChainInvolvementLink.setInvolved((InvolvedElement) RepresentingType);

			String sourceElementID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance
					.getSourceOrTargetNodeByKey(theArtifact, "{SourceId}"));
			String targetElementID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance
					.getSourceOrTargetNodeByKey(theArtifact, "{TargetId}"));
			// Each end must resolve to a FunctionalChainInvolvementFunction or to null. Any other
			// element type makes these casts throw ClassCastException.
			FunctionalChainInvolvementFunction sourceElement = (FunctionalChainInvolvementFunction) getOrCreateModelElementFromArtifactId(sourceElementID);
			FunctionalChainInvolvementFunction targetElement = (FunctionalChainInvolvementFunction) getOrCreateModelElementFromArtifactId(targetElementID);

			newFunctionalChainInvolvementLink.setSource(sourceElement);
			newFunctionalChainInvolvementLink.setTarget(targetElement);

			EObject parent = getRelationshipOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof FunctionalChain) {
					((FunctionalChain) parent).getOwnedFunctionalChainInvolvements()
							.add(newFunctionalChainInvolvementLink);
					result = newFunctionalChainInvolvementLink;
				}
			}
		}
		return (ModelElement) result;
	}

	/**
	 * Unlike the link variant, this always returns the new element, even when no FunctionalChain
	 * owner attaches it to the model.
	 */
	private ModelElement createFunctionalChainInvolvementFunction(Artifact theArtifact) {
		FunctionalChainInvolvementFunction result = null;
		if (null != theArtifact) {
			FunctionalChainInvolvementFunction newFunctionalChainInvolvementFunction = FaFactory.eINSTANCE
					.createFunctionalChainInvolvementFunction();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newFunctionalChainInvolvementFunction.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newFunctionalChainInvolvementFunction.setSummary(theProperty.getValue());
			}

			String RepresentingTypeId = Srl2Helper.Instance.GetIdFromSingletonProperty(theArtifact,
					SysMLArtifactKeys.RepresentingTypeSingletonKey);
			ModelElement RepresentingType = getOrCreateModelElementFromArtifactId(RepresentingTypeId);
			if (RepresentingType != null)
				newFunctionalChainInvolvementFunction.setInvolved((InvolvedElement) RepresentingType);

			ModelElement parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof FunctionalChain) {
					((FunctionalChain) parent).getOwnedFunctionalChainInvolvements()
							.add(newFunctionalChainInvolvementFunction);
				}
			}
			result = newFunctionalChainInvolvementFunction;
		}
		return (ModelElement) result;
	}

	/**
	 * A generalization is produced only when every check below passes: both ends resolve, both
	 * ends are GeneralizableElements of the same concrete class, both IDs are in
	 * artifactToCreateById, and both carry an equal namespace value. Otherwise this returns null.
	 */
	private ModelElement createGeneralization(Artifact theArtifact) {
		Generalization result = null;
		if (null != theArtifact) {
			Generalization newGeneralization = CapellacoreFactory.eINSTANCE
					.createGeneralization();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newGeneralization.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newGeneralization.setSummary(theProperty.getValue());
			}

			String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance
					.getSourceOrTargetNodeByKey(theArtifact, "{SourceId}"));
			String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance
					.getSourceOrTargetNodeByKey(theArtifact, "{TargetId}"));
			
			ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
			ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);

			if (sourceComponent != null && targetComponent != null) {
				
			// The classes are compared exactly, so a subclass and its base class do not qualify.
			if (sourceComponent instanceof GeneralizableElement &&
					targetComponent instanceof GeneralizableElement &&
					sourceComponent.getClass().equals(targetComponent.getClass())) {
			// Generalizations are only created between elements of the same package.
		if (artifactToCreateById.containsKey(TargetComponentID) 
				&& artifactToCreateById.containsKey(SourceComponentID)) {
		// These lookups cannot return null here, because the containsKey checks above guard them.
		Artifact sourceArtifact = artifactToCreateById.get(SourceComponentID);
		Artifact targetArtifact = artifactToCreateById.get(TargetComponentID);

		String sourceArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(sourceArtifact,
				"TYPE_LogicalNameSpace_InSource");
		String targetArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(targetArtifact,
				"TYPE_LogicalNameSpace_InSource");

		// The namespace match ignores case. A missing namespace on either side blocks the
		// generalization.
		if (sourceArcadiaPackage != null && targetArcadiaPackage != null 
				&& sourceArcadiaPackage.equalsIgnoreCase(targetArcadiaPackage)) {
			// The source end becomes the super and the target end the sub. The generalization is
			// owned by the sub.
			newGeneralization.setSuper((GeneralizableElement) sourceComponent);
			newGeneralization.setSub((GeneralizableElement)targetComponent);
			((GeneralizableElement)targetComponent).getOwnedGeneralizations().add(newGeneralization);
					result = newGeneralization;
				}
			}
		}
	}
}
return (ModelElement) result;
	}

	/**
	 * The element is returned only when the owner is a CapellaElement. A null owner or any other
	 * owner type gives null.
	 */
	private ModelElement createIntegerPropertyValue(Artifact theArtifact) {
		IntegerPropertyValue result = null;
		if (null != theArtifact) {
			IntegerPropertyValue newIntegerPropertyValue = CapellacoreFactory.eINSTANCE
					.createIntegerPropertyValue();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newIntegerPropertyValue.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newIntegerPropertyValue.setSummary(theProperty.getValue());
			}
			Property theValue = Srl2Helper.Instance.getDataByKey(theArtifact, "SRL_COMMON_VALUE");
			if (null != theValue) {
				try {
					// A value such as "42" parses to 42. A value such as "4.2", a blank value or a
					// null value throws, and the exception is printed. The element is then still
					// attached, keeping whatever value the factory gave it.
					int value = Integer.valueOf(theValue.getValue());
					newIntegerPropertyValue.setValue(value);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof CapellaElement) {
					((CapellaElement) parent).getOwnedPropertyValues().add(newIntegerPropertyValue);
					result = newIntegerPropertyValue;
				}
			}
		}
		return (ModelElement) result;
	}

	/**
	 * Returns null unless the owner is a Component.
	 */
	private ModelElement createPhysicalPath(Artifact theArtifact) {
		PhysicalPath result = null;
		if (null != theArtifact) {
			PhysicalPath newPhysicalPath = CsFactory.eINSTANCE.createPhysicalPath();

			newPhysicalPath.setName(theArtifact.getName());
			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newPhysicalPath.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newPhysicalPath.setSummary(theProperty.getValue());
			}
			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof Component) {
					((Component) parent).getOwnedPhysicalPath().add(newPhysicalPath);
					result = newPhysicalPath;
				}
			}
		}
		return (ModelElement) result;
	}

	/**
	 * Always returns the new component. When the owner is neither a LogicalComponent nor a
	 * LogicalComponentPkg, or there is no owner, the component goes into the logical architecture
	 * structure package.
	 */
	private ModelElement createLogicalComponent(Artifact theArtifact) {
		ModelElement result = null;
		if (null != theArtifact) {
			LogicalComponent newLogicalComponent = LaFactory.eINSTANCE.createLogicalComponent();
			// The artifact type must be non-null, otherwise this throws. The type name match
			// ignores case.
			if (theArtifact.getType().getName().equalsIgnoreCase("SAS_LM_Actor"))
				newLogicalComponent.setHuman(true);

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newLogicalComponent.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newLogicalComponent.setSummary(theProperty.getValue());
			}

			Property theElementType = Srl2Helper.Instance.getDataByKey(theArtifact, "componentType");
			// This match is case-sensitive, unlike the type name check above. For example, "actor"
			// does not set the actor flag.
			if (theElementType != null && theElementType.getValue().compareTo("Actor") == 0)
				newLogicalComponent.setActor(true);

			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof LogicalComponent) {
					((LogicalComponent) parent).getOwnedLogicalComponents().add(newLogicalComponent);
				} else if (parent instanceof LogicalComponentPkg) {
					((LogicalComponentPkg) parent).getOwnedLogicalComponents().add(newLogicalComponent);
				} else {
					// The structure package is created or fetched only once per instance.
					if (null == laStructureFolder) {
						laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(
								ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laStructureFolder.getOwnedLogicalComponents().add(newLogicalComponent);
				}
			} else {
				if (null == laStructureFolder) {
					laStructureFolder = (LogicalComponentPkg) ModelElementsHelper
							.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				}

				laStructureFolder.getOwnedLogicalComponents().add(newLogicalComponent);
			}
			result = newLogicalComponent;
		}
		return result;
	}

	/**
	 * Always returns the new function. A LogicalFunction owner or a LogicalFunctionPkg owner takes
	 * it directly. Any other owner, or no owner, places it under the function named "Root Logical
	 * Function" (case ignored) when one exists, and otherwise directly in the function package.
	 */
	private ModelElement createLogicalFunction(Artifact theArtifact) {
		LogicalFunction result = null;
		LogicalFunction theRoot = null;

		if (null != theArtifact) {
			LogicalFunction newLogicalFunction = LaFactory.eINSTANCE.createLogicalFunction();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newLogicalFunction.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newLogicalFunction.setSummary(theProperty.getValue());
			}

			result = newLogicalFunction;

			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof LogicalFunction) {
					((LogicalFunction) parent).getOwnedFunctions().add(newLogicalFunction);
				} else if (parent instanceof LogicalFunctionPkg) {
					((LogicalFunctionPkg) parent).getOwnedLogicalFunctions().add(newLogicalFunction);
				} else {
					// A LogicalComponent owner does not contain the function. The component only
					// gets it in both allocation lists, and the function is still placed in the
					// function tree below.
					if (parent instanceof LogicalComponent) {
						((LogicalComponent) parent).getAllocatedFunctions().add(newLogicalFunction);
						((LogicalComponent) parent).getAllocatedLogicalFunctions().add(newLogicalFunction);
					}
					// Place the function under the root logical function when it exists.
					try {
						if (null == laLogicalFunctionsFolder) {
							laLogicalFunctionsFolder = (LogicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(
									ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						// Any exception here, for example from a function with a null name, is
						// dropped. theRoot then stays null and the function falls back to the
						// package.
						theRoot = laLogicalFunctionsFolder.getOwnedLogicalFunctions().stream()
								.filter(element -> element.getName()
										.equalsIgnoreCase("Root Logical Function"))
								.findFirst().orElse(null);
					} catch (Exception exception) {
					}
					if (theRoot == null) {
						// The folder is checked again because the lookup above may have failed
						// before the folder was assigned. A second failure here is not caught.
						if (null == laLogicalFunctionsFolder) {
							laLogicalFunctionsFolder = (LogicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(
									ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laLogicalFunctionsFolder.getOwnedLogicalFunctions().add(newLogicalFunction);
					} else {
						theRoot.getOwnedFunctions().add(newLogicalFunction);
					}
				}
			} else {
				// A null owner takes the same root-or-package path as an unmatched owner, but
				// without the component allocation.
				try {
					if (null == laLogicalFunctionsFolder) {
						laLogicalFunctionsFolder = (LogicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(
								ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					theRoot = laLogicalFunctionsFolder.getOwnedLogicalFunctions().stream()
							.filter(element -> element.getName()
									.equalsIgnoreCase("Root Logical Function"))
							.findFirst().orElse(null);
				} catch (Exception exception) {
				}
				if (theRoot == null) {
					if (null == laLogicalFunctionsFolder) {
						laLogicalFunctionsFolder = (LogicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(
								ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laLogicalFunctionsFolder.getOwnedLogicalFunctions().add(newLogicalFunction);
				} else {
					theRoot.getOwnedFunctions().add(newLogicalFunction);
				}
			}
		}
		return (ModelElement) result;
	}

	/**
	 * Always returns the new mission. Only a MissionPkg owner keeps it. Any other owner is ignored
	 * and the mission goes into the context mission package.
	 */
	private ModelElement createMission(Artifact theArtifact) {
		ModelElement result = null;
		if (null != theArtifact) {
			Mission newMission = CtxFactory.eINSTANCE.createMission();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newMission.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newMission.setSummary(theProperty.getValue());
			}
			EObject parent = getOwner(theArtifact);
			boolean hasParent = false;
			if (null != parent) {
				if (parent instanceof MissionPkg) {
					((MissionPkg) parent).getOwnedMissions().add(newMission);
					hasParent = true;
					result = newMission;
				}
			}
			if (!hasParent) {
				if (null == ctxMissionFolder) {
					ctxMissionFolder = ModelElementsHelper.GetOrCreateMissionFolder(_rootModel);
				}
				ctxMissionFolder.getOwnedMissions().add(newMission);
				result = newMission;
			}
		}
		return result;
	}

	/**
	 * Mirrors createLogicalFunction for the operational analysis layer. The root is the activity
	 * named "Root Operational Activity" (case ignored), and the fallback is the operational
	 * activity package.
	 */
	private ModelElement createOperationalActivity(Artifact theArtifact) {
		OperationalActivity result = null;
		OperationalActivity theRoot = null;

		if (null != theArtifact) {
			OperationalActivity newOperationalActivity = OaFactory.eINSTANCE.createOperationalActivity();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newOperationalActivity.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newOperationalActivity.setSummary(theProperty.getValue());
			}

			result = newOperationalActivity;

			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof OperationalActivity) {
					((OperationalActivity) parent).getOwnedFunctions().add(newOperationalActivity);
				} else if (parent instanceof OperationalActivityPkg) {
					((OperationalActivityPkg) parent).getOwnedOperationalActivities().add(newOperationalActivity);
				} else {
					try {
						if (null == oaOperationalActivitiesFolder) {
							oaOperationalActivitiesFolder = (OperationalActivityPkg) ModelElementsHelper
									.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,
											_rootModel);
						}
						// Exceptions during this lookup are dropped, so a failure here places the
						// activity directly in the package.
						theRoot = oaOperationalActivitiesFolder.getOwnedOperationalActivities().stream()
								.filter(element -> element.getName()
										.equalsIgnoreCase("Root Operational Activity"))
								.findFirst().orElse(null);
					} catch (Exception exception) {
					}
					if (theRoot == null) {
						// The folder is checked again in case the lookup above failed before the
						// folder was assigned.
						if (null == oaOperationalActivitiesFolder) {
							oaOperationalActivitiesFolder = (OperationalActivityPkg) ModelElementsHelper
									.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,
											_rootModel);
						}
						oaOperationalActivitiesFolder.getOwnedOperationalActivities().add(newOperationalActivity);
					} else {
						theRoot.getOwnedFunctions().add(newOperationalActivity);

					}
				}
			} else {
				try {
					if (null == oaOperationalActivitiesFolder) {
						oaOperationalActivitiesFolder = (OperationalActivityPkg) ModelElementsHelper
								.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,
										_rootModel);
					}
					theRoot = oaOperationalActivitiesFolder.getOwnedOperationalActivities().stream()
							.filter(element -> element.getName()
									.equalsIgnoreCase("Root Operational Activity"))
							.findFirst().orElse(null);
				} catch (Exception exception) {
				}
				if (theRoot == null) {
					if (null == oaOperationalActivitiesFolder) {
						oaOperationalActivitiesFolder = (OperationalActivityPkg) ModelElementsHelper
								.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,
										_rootModel);
					}
					oaOperationalActivitiesFolder.getOwnedOperationalActivities().add(newOperationalActivity);
				} else {
					theRoot.getOwnedFunctions().add(newOperationalActivity);
				}
			}
		}
		return (ModelElement) result;
	}

}
