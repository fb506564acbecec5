package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import java.util.HashMap;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.CsFactory;
import org.polarsys.capella.core.data.cs.Interface;
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.cs.Part;
import org.polarsys.capella.core.data.cs.PhysicalPort;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.fa.ComponentPort;
import org.polarsys.capella.core.data.fa.FaFactory;
import org.polarsys.capella.core.data.fa.FunctionInputPort;
import org.polarsys.capella.core.data.fa.FunctionOutputPort;
import org.polarsys.capella.core.data.fa.FunctionalExchange;
import org.polarsys.capella.core.data.information.Association;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.oa.OperationalProcess;
import org.polarsys.capella.core.data.pa.PhysicalComponentPkg;

/**
 * Builds Capella model elements from SRL artifacts and attaches each to an owner in the model.
 * Per-layer folders are cached in fields, looked up or created against _rootModel on first use,
 * then reused.
 */
@SuppressWarnings("restriction")
public class LogicalModelCreator {

	/**
	 * Each folder field stays null until an element of that layer first needs it. After that, the
	 * cached folder is used without another lookup.
	 */
	private InterfacePkg oaInterfacesFolder;
	private EntityPkg oaOperationalEntitiesFolder;

	private InterfacePkg ctxInterfacesFolder;
	private SystemComponentPkg ctxStructureFolder;
	
	private InterfacePkg laInterfacesFolder;
	private LogicalComponentPkg laStructureFolder;

	private InterfacePkg paInterfacesFolder;
	private PhysicalComponentPkg paStructureFolder;

	private ConfigurationItemPkg EPBSStructureFolder; 
	private InterfacePkg EPBSInterfacesFolder;

	
	/**
	 * Passed to every folder lookup. It starts null, so it has to be set before any create method
	 * falls back to a layer folder.
	 */
	private SystemEngineering _rootModel = null;
	/**
	 * Keyed by Capella id. createAssociation accepts a link only when both of its end ids are
	 * present here.
	 */
	public HashMap<String, Artifact> artifactToCreateById = new HashMap<>();

	enum TypeOfEntry { Information, Warning, Error }

	/**
	 * Returns the new interface only once it has been attached to an owner. Returns null for a
	 * null artifact or when no owner could be chosen.
	 */
	private ModelElement createInterface(Artifact artifact) {
		ModelElement result = null;
		if (artifact != null) {
			Interface newInterface = CsFactory.eINSTANCE.createInterface();

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newInterface.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newInterface.setSummary(theProperty.getValue());
			}
			
			// An owner from getOwner takes priority over the namespace fallback. An Interface
			// owner receives the new one as an allocated interface, not an owned one.
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			if(parent != null) {
				if (parent instanceof Interface) {
					((Interface)parent).getAllocatedInterfaces().add(newInterface);
					hasParent = true;
				}
				else if (parent instanceof InterfacePkg ) {
					((InterfacePkg)parent).getOwnedInterfaces().add(newInterface);
					hasParent = true;
				}
			}

			// The fallback is chosen by the exact, case-sensitive namespace text. A value matching
			// none of the five cases leaves the interface unattached, and null is returned.
			if (hasParent == false ) {
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if (arcadiaPackage != null) {

					switch (arcadiaPackage) {
					case "Operational Analysis":
						if (oaInterfacesFolder == null) {
							oaInterfacesFolder = ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaInterfacesFolder.getOwnedInterfaces().add(newInterface);
						hasParent = true;
						break;
					case "System Analysis":
						if (ctxInterfacesFolder == null) {
							ctxInterfacesFolder = ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}
						ctxInterfacesFolder.getOwnedInterfaces().add(newInterface);
						hasParent = true;
						break;
					case "Logical Architecture":
						if (laInterfacesFolder == null) {
							laInterfacesFolder = ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laInterfacesFolder.getOwnedInterfaces().add(newInterface);
						hasParent = true;
						break;
					case "Physical Architecture":
						if (paInterfacesFolder == null) {
							paInterfacesFolder = ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paInterfacesFolder.getOwnedInterfaces().add(newInterface);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if (EPBSInterfacesFolder == null) {
							EPBSInterfacesFolder = ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						}
						EPBSInterfacesFolder.getOwnedInterfaces().add(newInterface);
						hasParent = true;
						break;
					}						
				}
				else {
					// With no namespace value at all, the interface goes to the Logical
					// Architecture folder.
					if (laInterfacesFolder == null) {
						laInterfacesFolder = ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laInterfacesFolder.getOwnedInterfaces().add(newInterface);
					hasParent = true;
				}
			}


			if (hasParent == true) {
				result = newInterface;
			}


		}
		return result;
	}

	/**
	 * Unlike interfaces, parts ignore getOwner and are placed by namespace alone. An unknown
	 * namespace value yields null, and a missing one defaults to Logical Architecture.
	 */
	private ModelElement createPart(Artifact artifact) {
		Part part = null;
		if (artifact != null) {
			Part newPart = CsFactory.eINSTANCE.createPart();

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newPart.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newPart.setSummary(theProperty.getValue());
			}

			boolean hasParent = false;
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			if (arcadiaPackage != null) {

				switch (arcadiaPackage) {
				case "Operational Analysis":
					if (oaOperationalEntitiesFolder == null) {
						oaOperationalEntitiesFolder = ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
					}
					oaOperationalEntitiesFolder.getOwnedParts().add(newPart);
					hasParent = true;
					break;
				case "System Analysis":
					if (ctxStructureFolder == null) {
						// The cast assumes the structure package returned for System Analysis is a
						// SystemComponentPkg. Any other type throws ClassCastException here, and
						// the same holds for the other layers below.
						ctxStructureFolder = (SystemComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
					}
					ctxStructureFolder.getOwnedParts().add(newPart);
					hasParent = true;
					break;
				case "Logical Architecture":
					if (laStructureFolder == null) {
						laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laStructureFolder.getOwnedParts().add(newPart);
					hasParent = true;
					break;
				case "Physical Architecture":
					if (paStructureFolder == null) {
						paStructureFolder = (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
					}
					paStructureFolder.getOwnedParts().add(newPart);
					hasParent = true;
					break;
				case "EPBS Architecture":
					if (EPBSStructureFolder == null) {
						EPBSStructureFolder = (ConfigurationItemPkg) ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
					}
					EPBSStructureFolder.getOwnedParts().add(newPart);
					hasParent = true;
					break;
				}						
			}
			else {
				if (laStructureFolder == null) {
					laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				}
				laStructureFolder.getOwnedParts().add(newPart);
				hasParent = true;
			}

			if (hasParent == true) {
				part = newPart;
			}

		}
		return (ModelElement)part;
	}

	/**
	 * Both ends are resolved by id, which may create them first. Each end must be a function
	 * output port, a function input port, or a function; otherwise the exchange is not kept.
	 */
	private ModelElement createFunctionalExchange(Artifact artifact) {
		FunctionalExchange exchange = null;
		if (artifact != null) {

			FunctionalExchange newFunctionalExchange = FaFactory.eINSTANCE.createFunctionalExchange();

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newFunctionalExchange.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newFunctionalExchange.setSummary(theProperty.getValue());
			}

			ModelElement sourceNode = null;
			ModelElement targetNode = null;
			boolean sourceSetted = false;
			boolean targetSetted = false;

			// The "{SourceId}" entry is a URI, so getCapellaIdFromUri reduces it to the id used
			// for lookup. The target is resolved the same way below.
			String SourceNodeID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
			sourceNode = getOrCreateModelElementFromArtifactId(SourceNodeID);
			if (sourceNode instanceof FunctionOutputPort) {
				newFunctionalExchange.setSource((FunctionOutputPort)sourceNode);
				sourceSetted = true;
			}
			else if (sourceNode instanceof FunctionInputPort) {
				newFunctionalExchange.setSource((FunctionInputPort)sourceNode);
				sourceSetted = true;
			}			
			else if (sourceNode instanceof AbstractFunction) {
				newFunctionalExchange.setSource((AbstractFunction)sourceNode);
				sourceSetted = true;
			}

			String TargetNodeID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
			targetNode = getOrCreateModelElementFromArtifactId(TargetNodeID);
			if (targetNode instanceof FunctionOutputPort) {
				newFunctionalExchange.setTarget((FunctionOutputPort)targetNode);
				targetSetted = true;
			}
			else if (targetNode instanceof FunctionInputPort) {
				newFunctionalExchange.setTarget((FunctionInputPort)targetNode);
				targetSetted = true;
			}			
			else if (targetNode instanceof AbstractFunction) {
				newFunctionalExchange.setTarget((AbstractFunction)targetNode);
				targetSetted = true;
			}
			
			// Ownership is decided only after both ends are set. The relationship owner is used
			// when it is a function. Otherwise the source node takes the exchange if it is a
			// function.
			if (sourceSetted == true && targetSetted == true) {
				EObject parent = getRelationshipOwner(artifact);
				// If the relationship owner is null, or neither candidate is a function, nothing
				// is attached and null is returned, even when both ends were set.
				if(parent != null) {
					if (parent instanceof AbstractFunction) {
						((AbstractFunction)parent).getOwnedFunctionalExchanges().add(newFunctionalExchange);
						exchange = newFunctionalExchange;
					}
					else if (sourceNode instanceof AbstractFunction) {
						((AbstractFunction)sourceNode).getOwnedFunctionalExchanges().add(newFunctionalExchange);
						exchange = newFunctionalExchange;
					}
				}
			}
			else {
				WritteInLog("kk",TypeOfEntry.Information );
			}
		}
		return (ModelElement)exchange;
	}

	/**
	 * An association is created only between two Classes whose artifacts are both in
	 * artifactToCreateById. Their namespaces must also be equal, ignoring case.
	 */
	private ModelElement createAssociation(Artifact artifact) {
		Association association = null;
		if (artifact != null) {

			Association newAssociation = InformationFactory.eINSTANCE.createAssociation();


			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newAssociation.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newAssociation.setSummary(theProperty.getValue());
			}

			String sourceElementID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
			String targetElementID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
			ModelElement sourceElement = getOrCreateModelElementFromArtifactId(sourceElementID);
			ModelElement targetElement = getOrCreateModelElementFromArtifactId(targetElementID);
			if (sourceElement != null && targetElement != null && sourceElement instanceof org.polarsys.capella.core.data.information.Class && targetElement instanceof org.polarsys.capella.core.data.information.Class
					&& artifactToCreateById.containsKey(targetElementID) && artifactToCreateById.containsKey(sourceElementID)) {
				Artifact sourceArtifact = artifactToCreateById.get(sourceElementID);
				Artifact targetArtifact = artifactToCreateById.get(targetElementID);
				String sourceArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(sourceArtifact, "TYPE_LogicalNameSpace_InSource");
				String targetArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(targetArtifact, "TYPE_LogicalNameSpace_InSource");

				// If either end has no namespace value, the association is skipped.
				if (sourceArcadiaPackage != null && targetArcadiaPackage != null && sourceArcadiaPackage.equalsIgnoreCase(targetArcadiaPackage)) {
					// When the artifact has no owner of its own, the owner of its parent artifact
					// is tried instead.
					ModelElement Container = getOwner(artifact);
					boolean hasParent = false;
					if (Container == null) {
						Container = getOwner(artifact.getParentArtifact());
					}


					// Only a DataPkg can hold the association. Any other container leaves it
					// unattached and null is returned.
					if (Container instanceof DataPkg) {
						DataPkg folder = (DataPkg) Container;
						folder.getOwnedAssociations().add(newAssociation);
						association = newAssociation;
						hasParent = true;
					}


					if (hasParent == true) {
						association = newAssociation;
					}
				}
			}
		}
		return (ModelElement)association;
	}

	/**
	 * The port is returned only when the artifact's owner is a function, which then lists it among
	 * its inputs.
	 */
	private ModelElement createInputPin(Artifact artifact) {
		FunctionInputPort port = null;
		if (artifact != null) {

			FunctionInputPort newFunctionInputPort = FaFactory.eINSTANCE.createFunctionInputPort();

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newFunctionInputPort.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newFunctionInputPort.setSummary(theProperty.getValue());
			}

			EObject parent = getOwner(artifact);
			if(parent != null && parent instanceof AbstractFunction) {
				((AbstractFunction)parent).getInputs().add(newFunctionInputPort);
				port = newFunctionInputPort;
			}
		}
		return (ModelElement)port;
	}

	/**
	 * Mirrors createInputPin, adding the port to the owning function's outputs.
	 */
	private ModelElement createOutputPin(Artifact artifact) {
		FunctionOutputPort port = null;
		if (artifact != null) {

			FunctionOutputPort newFunctionOutputPort = FaFactory.eINSTANCE.createFunctionOutputPort();

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newFunctionOutputPort.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newFunctionOutputPort.setSummary(theProperty.getValue());
			}

			EObject parent = getOwner(artifact);
			if(parent != null && parent instanceof AbstractFunction) {
				((AbstractFunction)parent).getOutputs().add(newFunctionOutputPort);
				port = newFunctionOutputPort;
			}
		}
		return (ModelElement)port;
	}

	/**
	 * The process is kept only when its owner is an OperationalActivity, where it is stored as an
	 * owned functional chain.
	 */
	private ModelElement createOperationalProcess(Artifact artifact) {
		OperationalProcess process = null;
		if (artifact != null) {
			OperationalProcess newProcess = OaFactory.eINSTANCE.createOperationalProcess();


			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newProcess.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newProcess.setSummary(theProperty.getValue());
			}

			EObject parent = getOwner(artifact);
			if(parent instanceof OperationalActivity) {
				((OperationalActivity)parent).getOwnedFunctionalChains().add(newProcess);
				process = newProcess;
			}
		}
		return (ModelElement)process;
	}

	/**
	 * The port is added to the owner's contained component ports only when that owner is a
	 * Component.
	 */
	private ModelElement createComponentPort(Artifact artifact) {
		ModelElement result = null;
		if (artifact != null) {
			ComponentPort newComponentPort = FaFactory.eINSTANCE.createComponentPort();

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newComponentPort.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newComponentPort.setSummary(theProperty.getValue());
			}
			

			EObject parent = getOwner(artifact);
			if(parent != null && parent instanceof Component) {
				((Component)parent).getContainedComponentPorts().add(newComponentPort);
			}
		}
		return result;
	}
	
	/**
	 * The port is added to the owner's contained physical ports only when that owner is a
	 * Component.
	 */
	private ModelElement createPhysicalPort(Artifact artifact) {
		ModelElement result = null;
		if (artifact != null) {
			PhysicalPort newPhysicalPort = CsFactory.eINSTANCE.createPhysicalPort();

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newPhysicalPort.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newPhysicalPort.setSummary(theProperty.getValue());
			}
			

			EObject parent = getOwner(artifact);
			if(parent != null && parent instanceof Component) {
				((Component)parent).getContainedPhysicalPorts().add(newPhysicalPort);
			}
		}
		return result;
	}
	
}
