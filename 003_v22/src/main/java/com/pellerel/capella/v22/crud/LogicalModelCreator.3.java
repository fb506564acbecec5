package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.Property;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.AbstractState;
import org.polarsys.capella.core.data.capellacommon.CapellacommonFactory;
import org.polarsys.capella.core.data.capellacommon.FinalState;
import org.polarsys.capella.core.data.capellacommon.Region;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.CsFactory;
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.SystemAnalysis;
import org.polarsys.capella.core.data.epbs.EPBSArchitecture;
import org.polarsys.capella.core.data.epbs.EpbsFactory;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.interaction.InteractionFactory;
import org.polarsys.capella.core.data.interaction.Scenario;
import org.polarsys.capella.core.data.interaction.StateFragment;
import org.polarsys.capella.core.data.la.LaFactory;
import org.polarsys.capella.core.data.la.LogicalArchitecture;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalAnalysis;
import org.polarsys.capella.core.data.pa.PaFactory;
import org.polarsys.capella.core.data.pa.PhysicalArchitecture;

public class LogicalModelCreator {

	/**
	 * Root of the Capella model being filled; getOwner falls back to it when no owning artifact
	 * applies.
	 */
	private SystemEngineering _rootModel = null;

	/**
	 * Maps Capella ids to elements already created; lookups check it before creating anything.
	 */
	HashMap<String, ModelElement> existingElements = null;

	/**
	 * The dictionary that will hold the artifact identifier, and the artifact
	 * that involves it. This is used when the artifact id reference needs to be
	 * resolved, and the artifact instantiated. The key is the artifact id, the
	 * value is the artifact
	 */
	public HashMap<String, Artifact> artifactToCreateById = new HashMap<String, Artifact>();

	/*
	 * The creation plan for all the nodes involved in the source model.
	 */
	Queue<Artifact> creationQueue = null;

	/*
	 * Severity of a log entry.
	 */
	enum TypeOfEntry {
		Information,
		Warning,
		Error
	}

	/*
	 * Returns the owner that corresponds to the one that has been already
	 * created
	 */
	public ModelElement getOwner(Artifact artifact) {
		// Resolves the parent lazily, so a parent not yet created is built before the child is
		// attached. A null artifact gives null; a missing parent or a SAS_LM_LogicalModel parent
		// gives the root model.
		ModelElement owner = null;
		if (artifact != null) {
			owner = _rootModel;// If no parent element is found, the top model
								// element used in Arcadia is returned
			Artifact parent = artifact.getParentArtifact();
			if ((parent != null) && (!parent.getType().getName().equals("SAS_LM_LogicalModel"))) {
				// Recurses upward, so several nested relations folders are all skipped and the
				// first non-folder ancestor becomes the owner.
				if (parent.getType().getName().equalsIgnoreCase("SAS_LM_Relations_Folder")) {
					// relations folders are skipped: the owner is looked up
					// from their own parent
					owner = getOwner(parent);
				} else {
					String OwnerId = ModelElementsHelper.getCapellaIdFromUri(parent.getIdentifier());
					owner = getOrCreateModelElementFromArtifactId(OwnerId);
				}

			} else {
				WritteInLog("The parent is null for the element id:" + artifact.getIdentifier() + " Name: "
						+ artifact.getName(), TypeOfEntry.Information);
			}
		}

		return owner;

	}

	/*
	 * Obtains the owner of the relationship
	 */
	public ModelElement getRelationshipOwner(Artifact artifact) {
		// The owner of a relationship is the owner of its parent artifact, one level higher than
		// getOwner(artifact) would give. The artifact must not be null; a null parent gives a null
		// owner.
		ModelElement owner = null;
		Artifact parent = artifact.getParentArtifact();
		owner = getOwner(parent);
		return owner;
	}

	/*
	 * Fills the dictionary: artifactToCreateById which contains the artifact
	 * identifier, and the artifact which has an occurrence on the source model.
	 */
	private void FillArtifactByIdDictionary(Artifact root) {
		// Only non-reference occurrences are followed. Recursion happens only for ids not yet in
		// the map, so each id is walked once and the first artifact seen for an id is kept.
		Artifact participant = new Artifact();
		if (!root.getOwnedElements().isEmpty()) {
			for (ArtifactOccurrence occ : root.getOwnedElements()) {
				if (occ != null && occ.getIsReference() == false) {
					participant = occ.getParticipant();
					if (participant != null) {
						String identifier = ModelElementsHelper.getCapellaIdFromUri(participant.getIdentifier());
						if (!artifactToCreateById.containsKey(identifier)) {
							artifactToCreateById.put(identifier, participant);
							FillArtifactByIdDictionary(participant);
						}
					}
				}
			}
		}
	}

	/*
	 * This allows to add an element to the dictionary of artifacts, that later
	 * on will allow us to resolve the references among them.
	 */
	public void addArtifactIdentifierToCreationList(Artifact artifact) {
		if (artifact != null) {
			String identifier = ModelElementsHelper.getCapellaIdFromUri(artifact.getIdentifier());
			// obtainArcadiaMainPackages runs only when a new id is added; repeating an id does
			// nothing.
			if (artifactToCreateById != null && !artifactToCreateById.containsKey(identifier)) {
				artifactToCreateById.put(identifier, artifact);
				obtainArcadiaMainPackages();
			}
		}
	}

	/*
	 * This will fill the creation queue for all the elements, walking the
	 * source model breadth-first from the root.
	 */
	private void FillCreationQueue(Artifact root) {
		// Breadth-first walk over non-reference occurrences. The queue is rebuilt from scratch on
		// each call. Example: root R with children A and B, and C under A, gives R, A, B, C.
		Queue<Artifact> auxQueue = new LinkedList<Artifact>();
		creationQueue = new LinkedList<Artifact>();

		auxQueue.add(root);

		while (!auxQueue.isEmpty()) {
			Artifact dequeued = auxQueue.poll();

			if (!dequeued.getOwnedElements().isEmpty()) {
				for (ArtifactOccurrence occurrence : dequeued.getOwnedElements()) {
					if ((occurrence.getIsReference() == false) && occurrence.getParticipant() != null) {
						auxQueue.add(occurrence.getParticipant());// Enqueue
																	// each of
																	// the
																	// children.
					}
				}
			}

			// Nodes enter creationQueue in dequeue order, so a parent always comes before its
			// children. There is no visited set, so an artifact reached through two non-reference
			// occurrences is queued twice.
			creationQueue.add(dequeued);// Once enqueued all the child elements,
										// enqueue the current father.
		}
	}

	/*
	 * This method creates a final state element, in order to allow for the
	 * definition of state machines.
	 */
	private ModelElement createFinalState(Artifact artifact) {
		FinalState state = null;
		if (artifact != null) {
			FinalState createdState = CapellacommonFactory.eINSTANCE.createFinalState();
			ModelElement owner = getOwner(artifact);
			// The state is attached only when the owner is a Region; for any other owner the new
			// state is dropped and null is returned.
			if ((owner instanceof Region) && createdState != null) {
				((Region) owner).getOwnedStates().add(createdState);
				state = createdState;
			}

		}
		return state;
	}

	/*
	 * This method creates a fragment element.
	 */
	private ModelElement createFragment(Artifact artifact) {
		StateFragment fragment = null;
		if (artifact != null) {

			String fragmentStateInvolved = Srl2Helper.Instance.getDataValueByKey(artifact,
					"FragmentInvolvedStateId");
			String fragmentFunctionInvolved = Srl2Helper.Instance.getDataValueByKey(artifact,
					"FragmentInvolvedFunctionId");
			ModelElement owner = getOwner(artifact);

			StateFragment newFragment = InteractionFactory.eINSTANCE.createStateFragment();
			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newFragment.setDescription(artifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newFragment.setSummary(theProperty.getValue());
			}

			// The involved state and function are looked up by id and created first if they are
			// still only in the dictionary; an empty or unknown id leaves that link unset.
			ModelElement theState = getOrCreateModelElementFromArtifactId(fragmentStateInvolved);
			ModelElement theFunction = getOrCreateModelElementFromArtifactId(fragmentFunctionInvolved);

			if (newFragment != null) {
				if (theState != null) {
					AbstractState theStateTyped = (AbstractState) theState;
					newFragment.setRelatedAbstractState(theStateTyped);
				}

				if (theFunction != null) {
					AbstractFunction theFunctionTyped = (AbstractFunction) theFunction;
					newFragment.setRelatedAbstractFunction(theFunctionTyped);
				}

				if (owner != null) {
					((Scenario) owner).getOwnedTimeLapses().add(newFragment);
				}

				fragment = newFragment;
			}
		}
		return fragment;
	}

	/*
	 * This will give the Capella model element that has been created, based on
	 * the corresponding OIS artifact.
	 */
	private ModelElement getOrCreateModelElementFromArtifactId(String artifactId) {
		// Returns the element already created for this id, or creates it on demand from the
		// artifact recorded in artifactToCreateById. A null or empty id, or an id found in neither
		// map, gives null. existingElements must be set before the first call.
		ModelElement modelElement = null;
		if (artifactId != null && artifactId != "") {

			if (existingElements.containsKey(artifactId)) {
				modelElement = existingElements.get(artifactId);
			} else if (artifactToCreateById.containsKey(artifactId)) {
				Artifact sourceArtifact = artifactToCreateById.get(artifactId);
				createCapellaModelElementFromSrl(sourceArtifact);
				// The creation call is expected to register its result in existingElements under
				// the same id; otherwise null is returned even though creation ran.
				if (existingElements.containsKey(artifactId)) {
					modelElement = existingElements.get(artifactId);
				}
			}
		}

		return modelElement;
	}

	/*
	 * This is specific for the relationship creator, it obtains (or creates)
	 * the model elements at the source and target of the relationship.
	 */
	private Map.Entry<ModelElement, ModelElement> getOrCreateSourceAndTargetFromRelationshipArtifact(Artifact rel) {
		/* Obtain the involved source and target in the artifact */
		String SourceComponentID = ModelElementsHelper
				.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(rel, "{SourceId}"));
		// Either side of the returned pair may be null when its id cannot be resolved or created.
		String TargetComponentID = ModelElementsHelper
				.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(rel, "{TargetId}"));
		ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
		ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);

		AbstractMap.SimpleEntry<ModelElement, ModelElement> sourceTargetEntry = new AbstractMap.SimpleEntry<ModelElement, ModelElement>(
				sourceComponent, targetComponent);

		return sourceTargetEntry;

	}

	private ModelElement createOperationalAnalysis(Artifact artifact) {
		OperationalAnalysis analysis = null;
		if (artifact != null) {
			OperationalAnalysis operationalAnalysis = null;

			List<EObject> allOperationalAnalysisAql = QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

			// Only direct contents of the root model are searched. The first match is reused, so
			// at most one Operational Analysis is kept; its description and summary are
			// overwritten by this artifact's values.
			if (allOperationalAnalysisAql.size() > 0) {
				operationalAnalysis = (OperationalAnalysis) allOperationalAnalysisAql.get(0);
			} else {
				operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
				try {
					_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
				} catch (Exception e) {
				}
			}// We allow only one Operational Analysis element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				operationalAnalysis.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				operationalAnalysis.setSummary(theProperty.getValue());
			}

			analysis = operationalAnalysis;

			allOperationalAnalysisAql.clear();
			allOperationalAnalysisAql = null;

		}
		return analysis;
	}

	private ModelElement createSystemAnalysis(Artifact artifact) {
		SystemAnalysis analysis = null;
		if (artifact != null) {
			SystemAnalysis systemAnalysis = null;

			List<EObject> allSystemAnalysisAql = QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

			// Same single-instance rule as the operational analysis: the first System Analysis
			// under the root is reused and updated.
			if (allSystemAnalysisAql.size() > 0) {
				systemAnalysis = (SystemAnalysis) allSystemAnalysisAql.get(0);
			} else {
				systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
				try {
					_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
				} catch (Exception e) {
				}
			}// We allow only one System Analysis element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				systemAnalysis.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				systemAnalysis.setSummary(theProperty.getValue());
			}

			analysis = systemAnalysis;

			allSystemAnalysisAql.clear();
			allSystemAnalysisAql = null;

		}
		return analysis;
	}

	private ModelElement createLogicalArchitecture(Artifact artifact) {
		LogicalArchitecture architecture = null;
		if (artifact != null) {
			LogicalArchitecture logicalArchitecture = null;

			List<EObject> allLogicalArchitectureAql = QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

			// Same single-instance rule: the first Logical Architecture under the root is reused
			// and updated.
			if (allLogicalArchitectureAql.size() > 0) {
				logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAql.get(0);
			} else {
				logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
				try {
					_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
				} catch (Exception e) {
				}
			}// We allow only one Logical Architecture element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				logicalArchitecture.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				logicalArchitecture.setSummary(theProperty.getValue());
			}

			architecture = logicalArchitecture;

			allLogicalArchitectureAql.clear();
			allLogicalArchitectureAql = null;

		}
		return architecture;
	}

	private ModelElement createPhysicalArchitecture(Artifact artifact) {
		PhysicalArchitecture architecture = null;
		if (artifact != null) {
			PhysicalArchitecture physicalArchitecture = null;

			List<EObject> allPhysicalArchitectureAql = QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

			// Same single-instance rule: the first Physical Architecture under the root is reused
			// and updated.
			if (allPhysicalArchitectureAql.size() > 0) {
				physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAql.get(0);
			} else {
				physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
				try {
					_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
				} catch (Exception e) {
				}
			}// We allow only one Physical Architecture element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				physicalArchitecture.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				physicalArchitecture.setSummary(theProperty.getValue());
			}

			architecture = physicalArchitecture;

			allPhysicalArchitectureAql.clear();
			allPhysicalArchitectureAql = null;

		}
		return architecture;
	}

	private ModelElement createEPBSArchitecture(Artifact artifact) {
		EPBSArchitecture architecture = null;
		if (artifact != null) {
			EPBSArchitecture EPBS = null;

			List<EObject> allEPBSAql = QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture)",
					_rootModel);

			// Same single-instance rule: the first EPBS Architecture under the root is reused and
			// updated.
			if (allEPBSAql.size() > 0) {
				EPBS = (EPBSArchitecture) allEPBSAql.get(0);
			} else {
				EPBS = EpbsFactory.eINSTANCE.createEPBSArchitecture();
				try {
					_rootModel.getContainedEPBSArchitectures().add(EPBS);
				} catch (Exception e) {
				}
			}// We allow only one EPBS Architecture element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				EPBS.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				EPBS.setSummary(theProperty.getValue());
			}

			architecture = EPBS;

			allEPBSAql.clear();
			allEPBSAql = null;

		}
		return architecture;
	}

	private ModelElement createDataPkg(Artifact artifact) {
		DataPkg pkg = null;
		if (artifact != null) {
			DataPkg newDataPkg = InformationFactory.eINSTANCE.createDataPkg();
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			// Nesting under a parent happens only when the resolved owner is itself a DataPkg.
			if (parent instanceof DataPkg) {
				((DataPkg) parent).getOwnedDataPkgs().add(newDataPkg);
				hasParent = true;
			} // end will continue to the case the parent is not found

			if (hasParent == false) {
				/*
				 * This represents the creation plan in case the parent of this
				 * data package is not found in the same OIS.
				 */
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact,
						"TYPE_LogicalNameSpace_InSource");
				// The namespace key picks which architecture holds the data folder; missing or
				// empty means Logical Architecture.
				if (arcadiaPackage == null || arcadiaPackage.isEmpty()) {
					arcadiaPackage = "Logical Architecture";// The
															// default
															// is
															// the
															// logical
															// architecture.
				}
				ModelElementsHelper.ArcadiaPackage theSelectedPackage = null;
				/*
				 * Following the switch, the proper package is found and the
				 * data package is obtained from it, or created if it cannot be
				 * found on the Capella Model that we are using.
				 */
				switch (arcadiaPackage) {
				case "System Analysis":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS;
					break;
				case "Logical Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE;
					break;
				case "Physical Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE;
					break;
				case "EPBS Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.EPBS;
					break;
				case "Operational Analysis":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS;
					break;
				default:
					break;
				}

				// The package created above is replaced by the folder returned from the helper, so
				// the name, description and summary below are written onto that folder.
				newDataPkg = ModelElementsHelper.GetOrCreatDataFolder(theSelectedPackage, _rootModel);

			}

			// Both branches reach here, so the name, description and summary are applied to either
			// the nested package or the architecture's folder.
			newDataPkg.setName(artifact.getName());
			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newDataPkg.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newDataPkg.setSummary(theProperty.getValue());
			}

			pkg = newDataPkg;

		}
		return pkg;
	}

	private ModelElement createInterfacePkg(Artifact artifact) {
		InterfacePkg pkg = null;
		if (artifact != null) {
			InterfacePkg newInterfacePkg = CsFactory.eINSTANCE.createInterfacePkg();
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			// Nesting under a parent happens only when the resolved owner is itself an
			// InterfacePkg.
			if (parent instanceof InterfacePkg) {
				((InterfacePkg) parent).getOwnedInterfacePkgs().add(newInterfacePkg);
				hasParent = true;
			} // end will continue to the case the parent is not found

			if (hasParent == false) {
				/*
				 * This represents the creation plan in case the parent of this
				 * interface package is not found in the same OIS.
				 */
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact,
						"TYPE_LogicalNameSpace_InSource");
				// The namespace key picks which architecture holds the interface folder; missing
				// or empty means Logical Architecture.
				if (arcadiaPackage == null || arcadiaPackage.isEmpty()) {
					arcadiaPackage = "Logical Architecture";// The
															// default
															// is
															// the
															// logical
															// architecture.
				}
				ModelElementsHelper.ArcadiaPackage theSelectedPackage = null;
				/*
				 * Following the switch, the proper package is found and the
				 * interface package is obtained from it, or created if it
				 * cannot be found on the Capella Model that we are using.
				 */
				switch (arcadiaPackage) {
				case "System Analysis":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS;
					break;
				case "Logical Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE;
					break;
				case "Physical Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE;
					break;
				case "EPBS Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.EPBS;
					break;
				case "Operational Analysis":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS;
					break;
				default:
					break;
				}

				// The package created above is replaced by the folder returned from the helper, so
				// the name, description and summary below are written onto that folder.
				newInterfacePkg = ModelElementsHelper.GetOrCreateInterfaceFolder(theSelectedPackage, _rootModel);
			}

			newInterfacePkg.setName(artifact.getName());
			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newInterfacePkg.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newInterfacePkg.setSummary(theProperty.getValue());
			}

			pkg = newInterfacePkg;

		}
		return pkg;
	}

}
