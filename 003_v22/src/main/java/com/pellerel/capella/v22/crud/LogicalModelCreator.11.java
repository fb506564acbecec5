package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.Interface;
import org.polarsys.capella.core.data.ctx.Capability;
import org.polarsys.capella.core.data.ctx.CapabilityExploitation;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.Mission;
import org.polarsys.capella.core.data.ctx.MissionInvolvement;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.DomainElement;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.information.Union;
import org.polarsys.capella.core.data.information.Unit;
import org.polarsys.capella.core.data.la.CapabilityRealization;
import org.polarsys.capella.core.data.la.CapabilityRealizationPkg;
import org.polarsys.capella.core.data.la.LaFactory;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.capella.core.data.oa.OperationalCapabilityPkg;

/**
 * Builds Capella model elements from SRL artifacts. Each element goes under the owner returned by
 * getOwner when that owner has a suitable type; otherwise it goes into a per-layer folder chosen
 * by the artifact's "TYPE_LogicalNameSpace_InSource" value.
 */
public class LogicalModelCreator {

	// The folders
	private OperationalCapabilityPkg oaOperationalCapabilitiesFolder;
	/**
	 * Each folder stays null until first needed, then is fetched once through ModelElementsHelper
	 * and reused for every later element of that layer.
	 */
	private DataPkg oaDataFolder;
	private CapabilityPkg ctxCapabilitiesFolder;
	private DataPkg ctxDataFolder;
	private CapabilityRealizationPkg laCapabilitiesFolder;
	private DataPkg laDataFolder;
	private CapabilityRealizationPkg paCapabilitiesFolder;
	private DataPkg paDataFolder;
	private CapabilityRealizationPkg EPBSCapabilitiesFolder;
	private DataPkg EPBSDataFolder;

	/**
	 * The model in which layer folders are looked up or created.
	 */
	private SystemEngineering _rootModel = null;

	// Create a Capella Unit
	private ModelElement createUnit(Artifact artifact) {
	
		Unit unit = null;
		if (artifact != null) {
			Unit newUnit = InformationFactory.eINSTANCE.createUnit();
	
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newUnit.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null)
				newUnit.setSummary(theProperty.getValue());

			// Retrieve the package value from the artifact
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
	
			// Get the parent of this element to add it to Capella's model
			boolean hasParent = false;
			// An owner that is not a DataPkg is ignored, and placement falls through to the
			// namespace value.
			EObject parent = this.getOwner(artifact);
	
			if (parent != null) {
				if (parent instanceof DataPkg) {
					((DataPkg) parent).getOwnedUnits().add(newUnit);
					hasParent = true;
				}
			}
	
			if (!hasParent) {
				// The switch has no default, so a package value other than the five names leaves
				// the unit attached nowhere, and null is returned.
				if (arcadiaPackage != null) {
					// Add the component to it's relative Capella package
					switch (arcadiaPackage) {
						case "Operational Analysis":
							if (oaDataFolder == null) {
								oaDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
							}
							oaDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
						case "System Analysis":
							if (ctxDataFolder == null) {
								ctxDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
							}
							ctxDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
						case "EPBS Architecture":
							if (EPBSDataFolder == null) {
								EPBSDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
							}
							EPBSDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
						case "Logical Architecture":
							if (laDataFolder == null) {
								laDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
							}
							laDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
						case "Physical Architecture":
							if (paDataFolder == null) {
								paDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
							}
							paDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
					}
				} else {
					// Add to the Operational Analysis package by default
					if (oaDataFolder == null) {
						oaDataFolder = ModelElementsHelper
								.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
					}
					oaDataFolder.getOwnedUnits().add(newUnit);
					hasParent = true;
				}
			}
			
			// Set the value to return
			if (hasParent)
				unit = newUnit;
		}
		return unit;
	}

	/**
	 * Returns null for a null artifact. An Interface owner takes the class as a nested general
	 * class, and a DataPkg owner takes it as an owned class.
	 */
	private ModelElement createClass(Artifact artifact, String sourceType) {

		Object result = null;
		if (artifact != null) {
			// Union and DomainElement are both assigned to this Class variable, so they are Class
			// subtypes and the casts to Class below hold for all three kinds.
			org.polarsys.capella.core.data.information.Class element = null;
			// sourceType must not be null, since compareTo is called on it; only "Class", "Union"
			// and "DomainElement" are matched, case-sensitively.
			if (sourceType.compareTo("Class") == 0) {
				org.polarsys.capella.core.data.information.Class newClassType = InformationFactory.eINSTANCE
						.createClass();
				element = newClassType;
			} else if (sourceType.compareTo("Union") == 0) {
				Union newUnion = InformationFactory.eINSTANCE.createUnion();
				element = newUnion;
			} else if (sourceType.compareTo("DomainElement") == 0) {
				DomainElement newDomainElement = InformationFactory.eINSTANCE.createDomainElement();
				element = newDomainElement;
			}

			// Set the properties
			((org.polarsys.capella.core.data.information.Class) element).setName(artifact.getName());
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				((org.polarsys.capella.core.data.information.Class) element).setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null)
				((org.polarsys.capella.core.data.information.Class) element).setSummary(theProperty.getValue());

			// Get the parent of this element to add it to Capella's model
			EObject parent = this.getOwner(artifact);
			boolean hasParent = false;
			if (parent != null) {
				if (parent instanceof Interface) {
					((Interface) parent).getNestedGeneralClasses().add(element);
					hasParent = true;
				} else if (parent instanceof DataPkg) {
					((DataPkg) parent).getOwnedClasses().add(element);
					hasParent = true;
				}
			}

			// The namespace value is only read when the owner did not take the element.
			if (!hasParent) {
				// Retrieve the package value from the artifact
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");

				if (arcadiaPackage != null) {
					// Add the component to it's relative Capella package
					switch (arcadiaPackage) {
					case "Operational Analysis":
						if (oaDataFolder == null) {
							oaDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					case "System Analysis":
						if (ctxDataFolder == null) {
							ctxDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}
						ctxDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if (EPBSDataFolder == null) {
							EPBSDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						}
						EPBSDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					case "Logical Architecture":
						if (laDataFolder == null) {
							laDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					case "Physical Architecture":
						if (paDataFolder == null) {
							paDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					}
				} else {
					// Default to the Logical Architecture folder
					if (laDataFolder == null) {
						laDataFolder = ModelElementsHelper
								.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laDataFolder.getOwnedClasses().add(element);
					hasParent = true;
				}
				if (hasParent) {
					result = element;
				} else {
					// Default to the Logical Architecture folder
					if (laDataFolder == null) {
						laDataFolder = ModelElementsHelper
								.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laDataFolder.getOwnedClasses().add(element);
				}
			}
			
			// Set the value to return
			if (hasParent)
				result = element;
		}
		return (ModelElement) result;
	}

	/**
	 * Only a CapabilityRealizationPkg owner is used directly; otherwise the namespace value picks
	 * the layer, and Logical Architecture is used when it is absent or unknown.
	 */
	private ModelElement createCapabilityRealization(Artifact artifact) {

		ModelElement result = null;
		if (artifact != null) {
			CapabilityRealization newCapabilityRealization = LaFactory.eINSTANCE.createCapabilityRealization();
			
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newCapabilityRealization.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newCapabilityRealization.setSummary(theProperty.getValue());
			}

			// Retrieve the package value from the artifact
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			
			// Get the parent of this element to add it to Capella's model
			EObject parent = this.getOwner(artifact);
			boolean hasParent = false;
			if (parent != null) {
				if (parent instanceof CapabilityRealizationPkg) {
					((CapabilityRealizationPkg) parent).getOwnedCapabilityRealizations().add(newCapabilityRealization);
					hasParent = true;
				}
			}
	
			if (!hasParent) {
				// By default the element is added into the logical architecture -> Capabilities ->
				// Capability Realizations
				if (arcadiaPackage != null) {
					// Add the component to it's relative Capella package
					switch (arcadiaPackage) {
						case "EPBS Architecture":
							if (EPBSCapabilitiesFolder == null) { // Lazy load
								// The cast assumes the helper returns a CapabilityRealizationPkg
								// for the EPBS, logical and physical layers; the same helper
								// returns other package types for OA and SA below.
								EPBSCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
										.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
							}
							EPBSCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
							hasParent = true;
							break;
						case "Logical Architecture":
							if (laCapabilitiesFolder == null) { // Lazy load
								laCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
										.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
							}
							laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
							hasParent = true;
							break;
						case "Physical Architecture":
							if (paCapabilitiesFolder == null) { // Lazy load
								paCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
										.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
							}
							paCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
							hasParent = true;
							break;
						// Any other package value, including "Operational Analysis" and "System
						// Analysis", falls back to the Logical Architecture folder, because
						// capability realizations are not placed in those two layers here.
						default:
							if (laCapabilitiesFolder == null) { // Lazy load
								laCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
										.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
							}
							laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
							hasParent = true;
							break;
					}
				} else {
					// Default to logical architecture
					if (laCapabilitiesFolder == null) { // Lazy load
						laCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
								.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
					hasParent = true;
				}
			}
				
			if (hasParent)
				result = newCapabilityRealization;
		}
		return result;
	}

	/**
	 * Returns the new capability whenever the artifact is not null, since every path attaches it.
	 */
	private ModelElement createOperationalCapability(Artifact artifact) {

		ModelElement result = null;
		if (artifact != null) {
			OperationalCapability newOperationalCapability = OaFactory.eINSTANCE.createOperationalCapability();
			
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newOperationalCapability.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newOperationalCapability.setSummary(theProperty.getValue());
			}
	
			// Get the parent of this element to add it to Capella's model
			EObject parent = this.getOwner(artifact);
			boolean hasParent = false;
			// instanceof is false for null, so a missing owner needs no separate check.
			if (parent instanceof OperationalCapabilityPkg) {
				((OperationalCapabilityPkg) parent).getOwnedOperationalCapabilities().add(newOperationalCapability);
				hasParent = true;
			}
			if (!hasParent) {
				// By default the Operational Capability is added to the Operation Analysis -> Capabilities Folder
				if (oaOperationalCapabilitiesFolder == null) {
					oaOperationalCapabilitiesFolder = (OperationalCapabilityPkg) ModelElementsHelper
							.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
				}
				oaOperationalCapabilitiesFolder.getOwnedOperationalCapabilities().add(newOperationalCapability);
			}
	
			result = newOperationalCapability;
		}
		return result;
	}

	/**
	 * Only a CapabilityPkg owner is used; every other case goes to the System Analysis
	 * capabilities folder, whatever the namespace value.
	 */
	private ModelElement createCapability(Artifact artifact) {

		ModelElement result = null;
		if (artifact != null) {
			Capability newCapability = CtxFactory.eINSTANCE.createCapability();
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newCapability.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null)
				newCapability.setSummary(theProperty.getValue());

			// Get the parent of this element to add it to Capella's model
			EObject parent = this.getOwner(artifact);
			boolean hasParent = false;
			if (parent != null) {
				if (parent instanceof CapabilityPkg) {
					((CapabilityPkg) parent).getOwnedCapabilities().add(newCapability);
					hasParent = true;
					result = newCapability;
				}
			}
			if (!hasParent) {
				// By default the Capability is added to the Contextual Analysis -> Capabilities
				// Folder
				if (ctxCapabilitiesFolder == null) {
					ctxCapabilitiesFolder = (CapabilityPkg) ModelElementsHelper
							.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
				}
				ctxCapabilitiesFolder.getOwnedCapabilities().add(newCapability);
				result = newCapability;
			}
		}
		return result;
	}

	/**
	 * The capability link and the owning mission come from the artifact's "{SourceId}" and
	 * "{TargetId}" nodes rather than from getOwner.
	 */
	private ModelElement createCapabilityExploitation(Artifact artifact) {

		ModelElement result = null;
		if (artifact != null) {
			CapabilityExploitation newCapabilityExploitation = CtxFactory.eINSTANCE.createCapabilityExploitation();
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newCapabilityExploitation.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null)
				newCapabilityExploitation.setSummary(theProperty.getValue());

			// Get the source and target ID and remove the Capella's prefix
			String SourceComponentID = ModelElementsHelper
					.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
			String TargetComponentID = ModelElementsHelper
					.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
			// The source ID must resolve to a Mission and the target ID to a Capability, or these
			// casts throw ClassCastException.
			Mission sourceComponent = (Mission) this.getOrCreateModelElementFromArtifactId(SourceComponentID);
			Capability targetComponent = (Capability) this.getOrCreateModelElementFromArtifactId(TargetComponentID);
			// Set the exploited capability
			newCapabilityExploitation.setCapability(targetComponent);
			// Set the owner of the Capability Exploitation
			sourceComponent.getOwnedCapabilityExploitations().add(newCapabilityExploitation);
		}
		return result;
	}

	/**
	 * Builds the involvement from the artifact's "{SourceId}" and "{TargetId}" nodes.
	 */
	private ModelElement createMissionInvolvement(Artifact artifact) {

		MissionInvolvement missionInvolvement = CtxFactory.eINSTANCE.createMissionInvolvement();

		// Get the source and target ID and remove the Capella's prefix
		String SourceComponentID = ModelElementsHelper
				.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
		String TargetComponentID = ModelElementsHelper
				.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
		// The casts require the source to be a Mission and the target an InvolvedElement; a null
		// artifact is not checked here.
		Mission sourceComponent = (Mission) getOrCreateModelElementFromArtifactId(SourceComponentID);
		InvolvedElement targetComponent = (InvolvedElement) getOrCreateModelElementFromArtifactId(TargetComponentID);
		// Set the owner of the Mission Involvement
		sourceComponent.getOwnedMissionInvolvements().add(missionInvolvement);
		// Set the involved element
		missionInvolvement.setInvolved(targetComponent);
		return missionInvolvement;
	}
}
