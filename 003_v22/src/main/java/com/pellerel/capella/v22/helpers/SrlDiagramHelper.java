package com.pellerel.capella.v22.helpers;

import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactOccurrence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.dialect.DialectManager;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.common.tools.api.interpreter.IInterpreter;
import org.eclipse.sirius.common.tools.api.util.RefreshIdsHolder;
import org.eclipse.sirius.diagram.AbstractDNode;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.DEdge;
import org.eclipse.sirius.diagram.DNode;
import org.eclipse.sirius.diagram.DNodeContainer;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.eclipse.sirius.diagram.DragAndDropTarget;
import org.eclipse.sirius.diagram.EdgeTarget;
import org.eclipse.sirius.diagram.business.api.componentization.DiagramMappingsManager;
import org.eclipse.sirius.diagram.business.api.componentization.DiagramMappingsManagerRegistry;
import org.eclipse.sirius.diagram.business.internal.helper.decoration.DecorationHelperInternal;
import org.eclipse.sirius.diagram.business.internal.sync.DDiagramElementSynchronizer;
import org.eclipse.sirius.diagram.business.internal.sync.DDiagramSynchronizer;
import org.eclipse.sirius.diagram.business.internal.sync.DEdgeCandidate;
import org.eclipse.sirius.diagram.business.internal.sync.DNodeCandidate;
import org.eclipse.sirius.diagram.description.AbstractNodeMapping;
import org.eclipse.sirius.diagram.description.ContainerMapping;
import org.eclipse.sirius.diagram.description.DescriptionPackage;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.diagram.description.EdgeMapping;
import org.eclipse.sirius.diagram.description.MappingBasedDecoration;
import org.eclipse.sirius.diagram.description.NodeMapping;
import org.eclipse.sirius.diagram.model.business.internal.helper.ContentHelper;
import org.eclipse.sirius.ecore.extender.business.api.accessor.ModelAccessor;
import org.eclipse.sirius.tools.api.SiriusPlugin;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DRepresentationElement;
import org.eclipse.sirius.viewpoint.description.RepresentationDescription;
import org.eclipse.sirius.viewpoint.description.SemanticBasedDecoration;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.sirius.analysis.CapellaServices;

/**
 * The Class SrlDiagramHelper.
 */
public class SrlDiagramHelper {
	
	/** The diagrams accepting allocation. */
	private static final ArrayList<String> diagramsAcceptingAllocation = new ArrayList<String>() {{
		// Entries are compared with the diagram description name in paintElementAllocations. Only
		// these diagram types paint allocated elements inside their owners.
		add("Operational Entity Blank");
		add("System Architecture Blank");
		add("Logical Architecture Blank");
		add("Physical Architecture Blank");
		add("EPBS Architecture Blank");
	}};
			
	/** The diagrams paint no needed. */
	public static final ArrayList<String> diagramsPaintNoNeeded =
			new ArrayList<String>(){{
				add("Configuration Items Breakdown");
				add("Logical Component Breakdown");
				add("Logical Function Breakdown");
				add("Operational Activity Breakdown");
				add("Operational Entity Breakdown");
				add("Physical Component Breakdown");
				add("Physical Function Breakdown");
				add("System Function Breakdown");
			}};
	
	/**
	 * Gets or create a folder or package necessary to create a new diagram of the specified type.
	 *
	 * @param theDiagramType Type of diagram to be created
	 * @param arcadiaPackage Arcadia package of the diagram to be created
	 * @param theDiagramName Name of the diagram to be created (is the name of the owner element in some cases)
	 * @param _rootModel Root model
	 * @return Folder or package owner of the diagram to create; null otherwise
	 */
	public static ModelElement GetOrCreateOwnerForDiagram(String theDiagramType, String arcadiaPackage, String theDiagramName, SystemEngineering _rootModel)
	{
		ModelElement owner = null;

		// A null diagram type throws NullPointerException from the string switch. An unlisted type
		// leaves owner null. The inner switches on arcadiaPackage behave the same way, so both
		// strings must match these labels exactly, including case.
		switch (theDiagramType) {
		// System Analysis
		case "Contextual Mission":
			owner = ModelElementsHelper.GetOrCreateMission(theDiagramName, _rootModel);
			break;
		case "Missions Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateMissionFolder(_rootModel);
			break;		
		case "Missions Capabilities Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
			break;				
		case "Contextual Capability":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateFunctionalChain(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
			break;
		case "System Data Flow Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateFunctionalChain(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
			break;
		case "Functional Scenario":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateScenario(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
			break;					
		case "Contextual System Data Flow":
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
			break;					
		case "Contextual System Actors":
			owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
			break;					
		case "Contextual Capability Realization Involvement":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Logical Architecture":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "Physical Architecture":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.EPBS, theDiagramName, _rootModel);
				break;					
			case "Operational Analysis":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
				break;					
			}					
			break;					
		case "Capability Realization Blank":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
				break;
			case "Logical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				break;					
			case "Physical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.EPBS, _rootModel);
				break;					
			case "Operational Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
				break;					
			}					
			break;					
		case "Contextual Component External Interfaces":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Logical Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "Physical Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.EPBS, theDiagramName, _rootModel);
				break;					
			case "Operational Analysis":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
				break;					
			}					
			break;					
		case "Contextual Component Internal Interfaces":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Logical Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "Physical Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.EPBS, theDiagramName, _rootModel);
				break;					
			case "Operational Analysis":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
				break;					
			}					
			break;					
		case "Contextual Component Detailed Interfaces":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Logical Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "Physical Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.EPBS, theDiagramName, _rootModel);
				break;					
			case "Operational Analysis":
				owner = ModelElementsHelper.GetOrCreateComponent(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
				break;					
			}					
			break;					
			
		case "Component Interfaces Scenario":
		case "Interfaces - Capabilities":
		case "Interfaces - Capabilities and Scenarios":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Logical Architecture":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "Physical Architecture":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.EPBS, theDiagramName, _rootModel);
				break;					
			case "Operational Analysis":
				owner = ModelElementsHelper.GetOrCreateCapability(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
				break;					
			}					
			break;
		// This type gets no owner. The method returns null, and createDiagramByType then creates
		// nothing for it.
		case "Component Exchanges Scenario":
			break;
		case "Modes & States":
		case "Mode State Machine":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateRegion(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Logical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateRegion(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "Physical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateRegion(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateRegion(ArcadiaPackage.EPBS, theDiagramName, _rootModel);
				break;					
			case "Operational Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateRegion(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
				break;					
			}					
			break;
		case "Interface Diagram":
		case "Interfaces Diagram Blank":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
				break;
			case "Logical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				break;					
			case "Physical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
				break;					
			case "Operational Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
				break;					
			}					
			break;
		case "System Architecture Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
			break;			
		case "System Function Breakdown":
			// Breakdown diagrams are anchored on a fixed root function name, and theDiagramName is
			// not used. The operational, logical and physical breakdowns below follow the same
			// rule.
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.SYSTEM_ANALYSIS, "Root System Function", _rootModel);
			break;			
			
		// Operational Analysis
		case "Operational Process Description":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateFunctionalChain(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
			break;
		case "Contextual Operational Capability":
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
			break;
		case "Operational Activity Interaction Blank":
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
			break;
		case "Operational Entity Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
			break;
		case "Operational Capabilities Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
			break;			
		case "Operational Role Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
			break;
		case "Operational Entity Breakdown":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
			break;		
		case "Operational Activity Breakdown":
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.OPERATIONAL_ANALYSIS, "Root Operational Activity", _rootModel);
			break;		
		case "Operational Activities - Requirements":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
			break;

			
		// Logical Architecture
		case "Logical Architecture Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
			break;			
		case "Logical Function Breakdown":
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.LOGICAL_ARCHITECTURE, "Root Logical Function", _rootModel);
			break;			
		case "Logical Component Breakdown":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
			break;			
		case "Logical Interface - Context Interface":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Logical Data Flow Blank":
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
			break;					
		case "Logical Components - Logical Functions":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Logical Functions - System Functions":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Logical Components - Requirements":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Logical Functions - Requirements":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Logical Architecture Requirement Refinements":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Functional Chain Description":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateFunctionalChain(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Logical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateFunctionalChain(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;
			case "Operational Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateFunctionalChain(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Physical Architecture":
			case "EPBS Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreateFunctionalChain(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;
			}
			break;

		// Physical Architecture
		case "Physical Architecture Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;			
		case "Physical Function Breakdown":
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.PHYSICAL_ARCHITECTURE, "Root Physical Function", _rootModel);
			break;			
		case "Physical Component Breakdown":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;			
		case "Physical Interface - Logical Interface":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Physical Data Flow Blank":
			owner = ModelElementsHelper.GetOrCreateFunctionalFunction(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
			break;					
		case "Physical Functions - Logical Functions":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Physical Components - Logical Components":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Physical Components - Physical Functions":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Physical Components - Requirements":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Physical Functions - Requirements":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Requirements - Physical Functions":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
			break;					
		case "Physical Path Description":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatePhysicalPath(ArcadiaPackage.SYSTEM_ANALYSIS, theDiagramName, _rootModel);
				break;
			case "Logical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatePhysicalPath(ArcadiaPackage.LOGICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "Physical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatePhysicalPath(ArcadiaPackage.PHYSICAL_ARCHITECTURE, theDiagramName, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatePhysicalPath(ArcadiaPackage.EPBS, theDiagramName, _rootModel);
				break;					
			case "Operational Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatePhysicalPath(ArcadiaPackage.OPERATIONAL_ANALYSIS, theDiagramName, _rootModel);
				break;					
			}					
			break;					

		// EPBS
		case "EPBS Architecture Blank":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
			break;			
		case "Configuration Items Breakdown":
			owner = (ModelElement) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
			break;
		case "Configuration Items - Requirements":
			owner = (ModelElement) ModelElementsHelper.GetOrCreatBlockArchitecture(ArcadiaPackage.EPBS, _rootModel);
			break;					

		// General Usage Artifacts
		case "Package Dependencies":
		case "Class Diagram Blank":
			switch (arcadiaPackage) {
			case "System Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
				break;
			case "Logical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				break;					
			case "Physical Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
				break;					
			case "EPBS Architecture":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.EPBS, _rootModel);
				break;					
			case "Operational Analysis":
				owner = (ModelElement) ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
				break;					
			}					
			break;
		}
		return owner;
	}	
		
	/**
	 * Create an Arcadia Diagram.
	 *
	 * @param diagramName The name of the diagram
	 * @param owner Owner of the diagram
	 * @param diagramType Diagram type string (as defined in Arcadia)
	 * @param modelSession Session where the diagram is created.
	 * @return Created diagram, otherwise null
	 */
	public static DRepresentation createDiagramByType(String diagramName, EObject owner, String diagramType, Session modelSession) {
		DRepresentation result = null;
		// Without an owner no diagram is made. Null is returned without looking up a description.
		if (owner != null) {
			// The description must be available for this owner among the session's selected
			// viewpoints. An unknown or unavailable type yields null.
			RepresentationDescription representationDescription = getRepresentationDescriptionByName(diagramType, owner, modelSession);
			if (representationDescription != null) {
				// Create the representation with the given name
				result = createDRepresentation(diagramName, owner, representationDescription, modelSession, new NullProgressMonitor());
			}
		}
		return result;
	}
	
	/**
	 * Paints the content of a diagram.
	 *
	 * @param theDiagram Diagram which content is to be painted.
	 * @param diagramElements Elements which are to be painted in the diagram.
	 */
	public static void paintDiagramContent(DRepresentation theDiagram, HashMap<String, ModelElement> diagramElements) {
		
		// A null diagram or null element map paints nothing. An empty map also paints nothing.
		if ((diagramElements == null) || (theDiagram == null))
			return;
		
		
		HashMap<String, EObject> temporaryCacheOfPaintedElements = new HashMap<String, EObject>();
		
		// Views already on the diagram seed the cache, so repainting an existing diagram reuses
		// them instead of adding duplicates. The list is copied before iterating.
		ArrayList<DRepresentationElement> diagramOwnedRepresentations = new ArrayList<DRepresentationElement>(theDiagram.getOwnedRepresentationElements());
		
		for (DRepresentationElement representation: diagramOwnedRepresentations) {
			EObject representedElement = representation.getTarget();
			
			if (representedElement instanceof ModelElement) {
				// The cache is keyed by semantic id. If several views target the same element, the
				// last one iterated is kept. Views whose target is not a ModelElement are ignored
				// and cannot serve as edge ends or containers.
				temporaryCacheOfPaintedElements.put(((ModelElement)representedElement).getId(), representation);
				
			}				
		}
		
		//HashMap with the relationships in diagramElements
		HashMap<String, ModelElement> diagramRelationships = new HashMap<String, ModelElement>();
		
		//Paint all the elements in the ModelElement dictionary which are not painted yet
		for (ModelElement modelElement : diagramElements.values()) {
			// The cache grows during this loop, so an element already painted as a container or as
			// an allocation is not painted again.
			if (!temporaryCacheOfPaintedElements.containsKey(modelElement.getId())) {
	
				// Relationships are held back until every other element has been painted, because
				// an edge needs a view for both its source and its target. Drawing them in the
				// same pass would make the result depend on HashMap iteration order.
				if (!RelationshipHelper.isRelationship(modelElement)) {
					// The returned map is always the same instance that was passed in, so the
					// reassignment never swaps caches.
					temporaryCacheOfPaintedElements = paintElementRecursively(theDiagram, modelElement, temporaryCacheOfPaintedElements,  diagramElements);
					//Paint the element allocations, if it's the case
					temporaryCacheOfPaintedElements = paintElementAllocations(theDiagram, modelElement, temporaryCacheOfPaintedElements);
				}
				else
					diagramRelationships.put(modelElement.getId(), modelElement);
			}
		}		

		//Paint the relationships between all the elements in the ModelElement dictionary
		for (ModelElement relationship : diagramRelationships.values()) {
			// The style is resolved against this diagram's description. A null or empty result
			// means the relationship has no edge style here, and it is skipped.
			String relationshipStyle = NodeRepresentationStylesHelper.getStyleMapping(relationship, DialectManager.INSTANCE.getDescription(theDiagram));
			
			if (relationshipStyle != null && relationshipStyle.length() > 0) {				
				
				//Paint the relationship if the source and target of the relationship have already been painted in the diagram
				ModelElement source = RelationshipHelper.getRelationshipSource(relationship);
				ModelElement target = RelationshipHelper.getRelationshipTarget(relationship);
				
				// An end has no cached view if it is not in diagramElements, not already on the
				// diagram and not painted as an allocation. In that case the relationship is left
				// out.
				if ((source != null) && (target != null) && temporaryCacheOfPaintedElements.containsKey(source.getId()) && temporaryCacheOfPaintedElements.containsKey(target.getId())) {
					EObject sourceRepresentation = temporaryCacheOfPaintedElements.get(source.getId());
					EObject targetRepresentation = temporaryCacheOfPaintedElements.get(target.getId());
					
					// The cache can hold null for an allocated element whose node could not be
					// created. This check also skips edges whose end failed to paint.
					if ((sourceRepresentation instanceof EdgeTarget) && (targetRepresentation instanceof EdgeTarget)) {
						EdgeTarget sourceView = (EdgeTarget)sourceRepresentation;
						EdgeTarget targetView = (EdgeTarget)targetRepresentation;
						// The edge container defaults to the diagram. It switches to the view of
						// the relationship's semantic container when that container has been
						// painted.
						EObject containerView = theDiagram;
						EObject containerObj = relationship.eContainer();
						
						if (containerObj != null && containerObj instanceof ModelElement) {
							ModelElement containerElement = (ModelElement)containerObj; 
							if (temporaryCacheOfPaintedElements.containsKey(containerElement.getId())) {
								containerView = temporaryCacheOfPaintedElements.get(containerElement.getId());  
							}
						}
						
						DEdge edge = createEdge((DDiagram) theDiagram, sourceView, targetView, containerView, relationshipStyle, relationship);
						// Caching the edge under the relationship id lets a relationship processed
						// later use this edge as one of its ends. A null result is cached as well.
						temporaryCacheOfPaintedElements.put(relationship.getId(), edge);
					}
				}				
			}
		}	
		temporaryCacheOfPaintedElements.clear();
		diagramRelationships.clear();
	}
	
	/**
	 * Paint an element recursively on a diagram.
	 *
	 * @param theDiagram Diagram where the element is painted
	 * @param element Element to be painted
	 * @param temporaryCacheOfPaintedElements Temporal HashMap with the elements already painted
	 * @param diagramElements List of elements to be painted in the diagram
	 * @return The updated cache of painted elements
	 */
	private static HashMap<String, EObject> paintElementRecursively(DRepresentation theDiagram, ModelElement element, HashMap<String, EObject> temporaryCacheOfPaintedElements, HashMap<String, ModelElement> diagramElements) {
		EObject newNode = null;
		
		if ((element != null)  && (theDiagram != null) && (temporaryCacheOfPaintedElements != null) && (diagramElements != null)) {
			// An element can be reached both directly and as the container of another element.
			// This return keeps it to one view.
			if (temporaryCacheOfPaintedElements.containsKey(element.getId()))
				return temporaryCacheOfPaintedElements;
			
			String elementStyle = NodeRepresentationStylesHelper.getStyleMapping(element, DialectManager.INSTANCE.getDescription(theDiagram));
			
			// An element with no style on this diagram is not painted. Its children then fall back
			// to the diagram as their parent view.
			if (elementStyle != null && elementStyle.length() > 0) {				
				//Obtains the container of the element
				EObject container = element.eContainer();
				
				// An element whose container is missing or is not a ModelElement is never painted,
				// even when it has a style. Only elements with a ModelElement container reach node
				// creation below.
				if (container != null && container instanceof ModelElement) {
					//Ask if the container is between the diagram elements (if not, paint it as a loose element)
					if (diagramElements.containsKey(((ModelElement) container).getId())) {
						//Ask if the container has yet painted as a diagram element
						if (temporaryCacheOfPaintedElements.containsKey(((ModelElement) container).getId())) {
							EObject containerView = temporaryCacheOfPaintedElements.get(((ModelElement) container).getId());
							// Every painted element, leaf or not, is created through a container
							// mapping. The style name is looked up among container mappings only.
							DNodeContainer containerNode = createContainerNode((DDiagram) theDiagram, containerView, elementStyle, element);
							if (containerNode != null) {
								temporaryCacheOfPaintedElements.put(element.getId(), containerNode);
							}
						}
						else {							
							//If not, paint it recursively before painting this element
							temporaryCacheOfPaintedElements = paintElementRecursively(theDiagram, (ModelElement)container, temporaryCacheOfPaintedElements, diagramElements);
							
							// The recursive call can still leave the container unpainted, for
							// example when it has no style on this diagram or its node creation
							// failed. The element then falls back to the diagram itself as its
							// parent view.
							if (temporaryCacheOfPaintedElements.containsKey(((ModelElement) container).getId())) {
								EObject containerView = temporaryCacheOfPaintedElements.get(((ModelElement) container).getId());
								DNodeContainer containerNode = createContainerNode((DDiagram) theDiagram, containerView, elementStyle, element);
								if (containerNode != null) {
									temporaryCacheOfPaintedElements.put(element.getId(), containerNode);
								}
							}
							else {
								DNodeContainer containerNode = createContainerNode((DDiagram) theDiagram, theDiagram, elementStyle, element);
								if (containerNode != null) {
									temporaryCacheOfPaintedElements.put(element.getId(), containerNode);
								}
							}
						}
					}
					//if the container is not between the elements of the diagram, paint it as a loose element
					else {		
						DNodeContainer containerNode = createContainerNode((DDiagram) theDiagram, theDiagram, elementStyle, element);
						if (containerNode != null) {
							temporaryCacheOfPaintedElements.put(element.getId(), containerNode);
						}
					}					
				}
			}
		}
		return temporaryCacheOfPaintedElements;
	}
	
	/**
	 * Creates a new container node in a Diagram and add it to its specified container
	 *
	 * @param diagramContainer The diagram container where the node is added
	 * @param containerView The view container of the node
	 * @param mappingName Name of the node mapping type
	 * @param element Element related to the node
	 * @return The new node if it has been created correctly, otherwise null
	 */
	private static DNodeContainer createContainerNode(DDiagram diagramContainer, EObject containerView, String mappingName, ModelElement element) {
		
		ContainerMapping mapping;
		try {
			mapping = getContainerMapping(diagramContainer, mappingName);
			
			if (containerView instanceof DragAndDropTarget)
				return createContainer(mapping, element, (DragAndDropTarget) containerView,  diagramContainer);
			
		} catch (Exception e) {
			return null;
		}
		return null;
	}
	
	/**
	 * Creates a new node in a Diagram and add it to its specified container
	 *
	 * @param diagramContainer The diagram container where the node is added
	 * @param containerView The view container of the node
	 * @param mappingName Name of the node mapping type
	 * @param element Element related to the node
	 * @return The new node if it has been created correctly, otherwise null
	 */
	private static DNode createNode(DDiagram diagramContainer, EObject containerView, String mappingName, ModelElement element) {
		
		NodeMapping mapping;
		try {
			mapping = getNodeMapping(diagramContainer, mappingName);
			
			if (containerView instanceof DragAndDropTarget)			
				return createNode(mapping, element, (DragAndDropTarget) containerView,  diagramContainer);
			
		} catch (Exception e) {
			return null;
		}
		return null;
	}
	
	
	/**
	 * Creates an edge between two elements in a diagram
	 *
	 * @param diagramContainer The diagram container where the edge is added
	 * @param sourceView The source view of the edge
	 * @param targetView The target view of the edge
	 * @param containerView The view container of the edge
	 * @param mappingName Name of the edge mapping type
	 * @param element Element related to the edge
	 * @return The new edge if it has been created correctly, otherwise null
	 */
	private static DEdge createEdge(DDiagram diagramContainer, EdgeTarget sourceView, EdgeTarget targetView, EObject containerView, String mappingName, ModelElement element) {
		EdgeMapping mapping;
		
		try {
			// Only the description's own edge mappings are searched, by exact name.
			mapping = getEdgeMapping(diagramContainer, mappingName);
			
			// containerView only decides whether the edge is created at all. The diagram the edge
			// goes on is derived later from the source view.
			if (containerView instanceof DragAndDropTarget)
				return createEdge(mapping, sourceView, targetView, element);
			
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * Gets the representation description with the given name that is available for the owner.
	 *
	 * @param representationDescriptionName Name of the representation description type
	 * @param owner Associated element with the representation description
	 * @param modelSession Session in which the elements will be painted
	 * @return The representation description with the given name, otherwise null
	 */
	private static RepresentationDescription getRepresentationDescriptionByName(String representationDescriptionName, EObject owner, Session modelSession) {
		RepresentationDescription result = null;

		// Without a session there are no viewpoints to search, so null is returned.
		if (modelSession != null) {
			// Gets the list of selected Viewpoints...
			Collection<Viewpoint> viewpoints = modelSession.getSelectedViewpoints(false);
			// Gets the available RepresentationDescriptions for the owner among the selected
			// Viewpoints.
			Collection<RepresentationDescription> allRepresentationDescriptions = DialectManager.INSTANCE.getAvailableRepresentationDescriptions(viewpoints, owner);
			// Looks for the first RepresentationDescription with the requested name.
			for (RepresentationDescription representationDescription : allRepresentationDescriptions) {
				// The comparison is exact and case-sensitive, and the first description with the
				// name wins. A null name throws NullPointerException here.
				if (representationDescriptionName.equals(representationDescription.getName())) {
					result = representationDescription;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Creates a D representation.
	 *
	 * @param name Name of the diagram
	 * @param owner Owner of the diagram
	 * @param description Diagram description
	 * @param session Session
	 * @param monitor Function progress iterator
	 * @return DRepresentation created.
	 */
	private static DRepresentation createDRepresentation(String name, EObject owner,
			RepresentationDescription description, Session session, IProgressMonitor monitor) {
		// The caller passes a NullProgressMonitor, so no progress is reported.
		return DialectManager.INSTANCE.createRepresentation(name, owner, description, session, monitor);
	}
	
	/**
	 * Paint the elements allocated to a specified element in a given diagram.
	 *
	 * @param theDiagram Diagram where the allocated elements are painted
	 * @param element Element whose allocated elements are painted
	 * @param temporaryCacheOfPaintedElements Temporal HashMap with the elements already painted
	 * @return The updated cache of painted elements
	 */
	private static HashMap<String, EObject> paintElementAllocations(DRepresentation theDiagram, ModelElement element, HashMap<String, EObject> temporaryCacheOfPaintedElements) {
		
		// Allocated elements are drawn inside the element's own view, so nothing happens unless
		// the element has already been painted and cached.
		if ((element != null) && (temporaryCacheOfPaintedElements != null) && (theDiagram != null) && (temporaryCacheOfPaintedElements.containsKey(element.getId()))) {
			// Obtains the type of the diagram
			RepresentationDescription diagramType = DialectManager.INSTANCE.getDescription(theDiagram);
			
			// The diagram description name must match one of the listed entries exactly. Any other
			// diagram type gets no allocated elements.
			if (diagramsAcceptingAllocation.contains(diagramType.getName())) {
				ArrayList<ModelElement> allocatedElements = new ArrayList<ModelElement>();
				
				// Only the first matching type contributes. An element of none of these types
				// collects nothing and paints no allocations.
				if (element instanceof Entity) {
					allocatedElements.addAll(((Entity)element).getAllocatedFunctions());
					allocatedElements.addAll(((Entity)element).getAllocatedInterfaces());
					allocatedElements.addAll(((Entity)element).getAllocatedOperationalActivities());
					allocatedElements.addAll(((Entity)element).getAllocatedRoles());
				}				
				else if (element instanceof SystemComponent) {
					allocatedElements.addAll(((SystemComponent)element).getAllocatedFunctions());
					allocatedElements.addAll(((SystemComponent)element).getAllocatedInterfaces());
					allocatedElements.addAll(((SystemComponent)element).getAllocatedSystemFunctions());
				}				
				else if (element instanceof PhysicalComponent) {
					allocatedElements.addAll(((PhysicalComponent)element).getAllocatedFunctions());
					allocatedElements.addAll(((PhysicalComponent)element).getAllocatedInterfaces());					
					allocatedElements.addAll(((PhysicalComponent)element).getAllocatedPhysicalFunctions());
					allocatedElements.addAll(((PhysicalComponent)element).getAllocatorConfigurationItems());
				}				
				else if (element instanceof ConfigurationItem) {
					allocatedElements.addAll(((ConfigurationItem)element).getAllocatedFunctions());
					allocatedElements.addAll(((ConfigurationItem)element).getAllocatedInterfaces());
					allocatedElements.addAll(((ConfigurationItem)element).getAllocatedPhysicalArtifacts());
				}
				
				for (ModelElement allocatedElement : allocatedElements) {
					// Elements already on the diagram stay where they are and are not moved into
					// this element. An element collected from several allocation lists is painted
					// only once.
					if (!temporaryCacheOfPaintedElements.containsKey(allocatedElement.getId())) {
						String elementStyle = NodeRepresentationStylesHelper.getStyleMapping(allocatedElement, DialectManager.INSTANCE.getDescription(theDiagram));
						
						if (elementStyle != null && elementStyle.length() > 0) {
							EObject containerView = temporaryCacheOfPaintedElements.get(element.getId());
							DNode node = createNode((DDiagram) theDiagram, containerView, elementStyle, allocatedElement);
							// A failed creation stores null under the id. Later calls do not retry
							// it, and edges to it fail the EdgeTarget check.
							temporaryCacheOfPaintedElements.put(allocatedElement.getId(), node);
						}
					}
				}
				return temporaryCacheOfPaintedElements;
			}
		}
		return temporaryCacheOfPaintedElements;
	}
		
	/**
	 * Return all the arcadia elements included in an SrlArtifact Diagram.
	 *
	 * @param diagram Artifact of the diagram
	 * @param allModelElements All the model elements by Capella id
	 * @param newIdOfElements New ids of the elements
	 * @param artifactToCreateById Artifacts to create by id
	 * @return The elements of the diagram by Capella id, otherwise null
	 */
	public static HashMap<String, ModelElement> getElementsInDiagramFromSrlArtifact(Artifact diagram, HashMap<String, ModelElement> allModelElements, HashMap<String, String> newIdOfElements, HashMap<String, Artifact> artifactToCreateById){
		
		HashMap<String, ModelElement> diagramElements = null; 
		
		// Any null argument, or a diagram with no references, returns null rather than an empty
		// map. An empty map results when references exist but none of them resolve.
		if ((diagram != null) && (allModelElements != null) && (newIdOfElements != null) && (artifactToCreateById != null)) {
			//Obtains all the elements referenced by the diagram
			ArrayList<ArtifactOccurrence> ownedElements = diagram.GetAllArtifactsAsReferences();
			
			if ((ownedElements != null) && (!ownedElements.isEmpty())) {
				diagramElements = new HashMap<String, ModelElement>();
				
				for (ArtifactOccurrence occ : ownedElements) {
					Artifact ownedElement = occ.getParticipant();
					
					if (ownedElement != null) {
						// Obtains the capella Id of the owned element:
						String ownedElementCapellaId = ModelElementsHelper.getCapellaIdFromUri(ownedElement.getIdentifier());
						
						if (ownedElementCapellaId != null && ownedElementCapellaId.length() > 0) {
							// References whose Capella id is not in allModelElements are dropped
							// silently. Several references to the same id collapse into one entry.
							if (allModelElements.containsKey(ownedElementCapellaId)) {
								diagramElements.put(allModelElements.get(ownedElementCapellaId).getId(), allModelElements.get(ownedElementCapellaId));
							}
						}
					}					
				}
			}
		}
		return diagramElements;
	}

	
	/**
	 * Returns a HashMap with all the Representations referenced by a session. Usually, this is all the Arcadia opened diagrams in the session
	 *
	 * @param modelSession Session whose diagrams are returned
	 * @return HashMap with the diagrams in the session. The key of the HashMap is the Uid of the diagram
	 */
	public static HashMap<String, DRepresentation> getAllDiagramsInSession(Session modelSession) {
				
		HashMap<String, DRepresentation> result = null;
		
		// A null session returns null. Otherwise a map is returned, which may be empty.
		if (modelSession != null) {
			Collection<DRepresentationDescriptor> diagramsCollection = DialectManager.INSTANCE.getAllRepresentationDescriptors(modelSession);
			
			if (diagramsCollection != null) {
				result = new HashMap<String, DRepresentation>();
				for (DRepresentationDescriptor diagramDescriptor : diagramsCollection) {	
					DRepresentation representation = diagramDescriptor.getRepresentation();
					
					// Descriptors whose representation is null are skipped. Only the first
					// representation per uid is kept.
					if (representation != null && !result.containsKey(representation.getUid())) {
						result.put(representation.getUid(), representation);
					}
				}
				return result;
			}
		}		
		return result;
	}
	
	/**
	 * Update a diagram.
	 *
	 * @param theDiagram Reference to the diagram in the Sirius session with the properties to be modified.
	 * @param diagramElements Elements of the Diagram.
	 */
	public static void UpdateDiagram(DRepresentation theDiagram, HashMap<String, ModelElement> diagramElements) {
		//Call to the paint diagram to paint all the normal elements in the diagram
		paintDiagramContent(theDiagram, diagramElements);
	}
	

	/**
	 * Gets the container mapping.
	 *
	 * @param diagram the diagram
	 * @param mappingName the mapping name
	 * @return the container mapping
	 */
	public static ContainerMapping getContainerMapping(DDiagram diagram, String mappingName) {

		DiagramDescription description = diagram.getDescription();

		// Each container mapping and its sub-container mappings are searched depth first. The
		// first exact name match is returned, or null if there is none.
		for (ContainerMapping aContainerMapping : ContentHelper.getAllContainerMappings(description, false)) {
			for (ContainerMapping aSubContainerMapping : getAllContainerMappings(aContainerMapping)) {
				if (aSubContainerMapping.getName().equals(mappingName)) {
					return aSubContainerMapping;
				}
			}
		}
		return null;
	}
	
	/**
	 * Gets all container mappings and their sub container mapping types contained in container mapping.
	 *
	 * @param mapping the mapping
	 * @return the all container mappings
	 */
	public static List<ContainerMapping> getAllContainerMappings(ContainerMapping mapping) {
		List<ContainerMapping> returnedList = new ArrayList<ContainerMapping>();
		// The mapping itself comes first, then its sub-container mappings depth first. Recursion
		// depth equals the nesting depth of the mappings.
		returnedList.add(mapping);
		
		for (ContainerMapping aMapping : mapping.getSubContainerMappings()) {
			returnedList.addAll(getAllContainerMappings(aMapping));
		}
		return returnedList;
	}

	/**
	 * Creates the container.
	 *
	 * @param mapping mapping root container
	 * @param modelElement model element
	 * @param container view root container
	 * @param diagram view root diagram
	 * @return the d node container
	 */
	public static DNodeContainer createContainer(ContainerMapping mapping, EObject modelElement, DragAndDropTarget container,
			DDiagram diagram) {

		DDiagram diag = diagram;
		ModelAccessor accessor = SiriusPlugin.getDefault().getModelAccessorRegistry().getModelAccessor(modelElement);
		IInterpreter interpreter = SiriusPlugin.getDefault().getInterpreterRegistry().getInterpreter(modelElement);

		// A fresh synchronizer is built for every created element and bound to this diagram. The
		// cast requires a DSemanticDiagram and throws ClassCastException otherwise.
		DDiagramSynchronizer diagramSync = new DDiagramSynchronizer(interpreter, diag.getDescription(), accessor);
		diagramSync.setDiagram((DSemanticDiagram) diagram);
		DDiagramElementSynchronizer elementSync = diagramSync.getElementSynchronizer();

		RefreshIdsHolder rId = RefreshIdsHolder.getOrCreateHolder(diagram);
		DNodeCandidate nodeCandidate = new DNodeCandidate(mapping, modelElement, container, rId);

		// Passing false means a container is never created as a border node. The result is cast to
		// DNodeContainer, so the mapping must produce one.
		return (DNodeContainer) elementSync.createNewNode(getMappingManager((DSemanticDiagram) diag), nodeCandidate, false);
	}

	/**
	 * Gets a mapping manager for the mapping to change.
	 *
	 * @param diagram the diagram
	 * @return the mapping manager
	 */
	private static DiagramMappingsManager getMappingManager(DSemanticDiagram diagram) {
		// The session is found from the diagram's semantic target element.
		Session session = SessionManager.INSTANCE.getSession(diagram.getTarget());
		return DiagramMappingsManagerRegistry.INSTANCE.getDiagramMappingsManager(session, diagram);
	}
	/**
	 * Retrieve node mapping from its name through all diagram description.
	 *
	 * @param diagram the diagram
	 * @param mappingName the mapping name
	 * @return the node mapping
	 */
	public static NodeMapping getNodeMapping(DDiagram diagram, String mappingName) {

		DiagramDescription description = diagram.getDescription();

		// Node mappings placed directly on the description are checked before those nested in
		// container mappings. The first exact name match wins.
		for (NodeMapping nodeMapping : ContentHelper.getAllNodeMappings(description, false)) {
			if (nodeMapping.getName().equals(mappingName)) {
				return nodeMapping;
			}
		}

		for (ContainerMapping aMapping : ContentHelper.getAllContainerMappings(description, false)) {
			for (NodeMapping aNodeMapping : getAllNodeMappings(aMapping)) {
				if (aNodeMapping.getName().equals(mappingName)) {
					return aNodeMapping;
				}
			}
		}
		return null;
	}

	/**
	 * Gets all node mapping and their node mapping types contained in container mapping.
	 *
	 * @param mapping the mapping
	 * @return the all node mappings
	 */
	public static List<NodeMapping> getAllNodeMappings(ContainerMapping mapping) {

		List<NodeMapping> returnedList = new ArrayList<NodeMapping>();
		// Only sub-node mappings are collected here, with recursion through sub-container
		// mappings.
		returnedList.addAll(mapping.getSubNodeMappings());
		for (ContainerMapping aMapping : mapping.getSubContainerMappings()) {
			returnedList.addAll(getAllNodeMappings(aMapping));
		}
		return returnedList;
	}

	/**
	 * Creates the node.
	 *
	 * @param mapping node mapping
	 * @param modelElement model element
	 * @param container view root container
	 * @param diagram view root diagram
	 * @return the d node
	 */
	public static DNode createNode(NodeMapping mapping, EObject modelElement, DragAndDropTarget container, DDiagram diagram) {
		return (DNode) createAbstractDNode(mapping, modelElement, container, diagram);
	}

	/**
	 * Creates a new AbstractDNode from a modelElement with the selected mapping in the selected container in the selected
	 * DDiagram. This will return almost Abstract Node which can be DNode or DNodeContainer.
	 * 
	 * @param mapping
	 *            selected NodeMapping
	 * @param modelElement
	 *            chosen element of the model
	 * @param container
	 *            selected container (must be a DDiagram or a DDiagramElementContainer)
	 * @param diagram
	 *            selected diagram
	 * @return new or existing AbstractDNode corresponding to the elements or null on error.
	 */
	public static AbstractDNode createAbstractDNode(AbstractNodeMapping mapping, EObject modelElement,
			DragAndDropTarget container, DDiagram diagram) {
		
		// Compute the diagram on which we must perform the drop.
		DDiagram diag = diagram;
		// A null mapping returns null before any registry or synchronizer is touched.
		if (mapping == null) {
			return null;
		}
		ModelAccessor accessor = SiriusPlugin.getDefault().getModelAccessorRegistry().getModelAccessor(modelElement);
		IInterpreter interpreter = SiriusPlugin.getDefault().getInterpreterRegistry().getInterpreter(modelElement);
		
		DDiagramSynchronizer diagramSync = new DDiagramSynchronizer(interpreter, diag.getDescription(), accessor);
		diagramSync.setDiagram((DSemanticDiagram) diagram);
		DDiagramElementSynchronizer elementSync = diagramSync.getElementSynchronizer();
		
		RefreshIdsHolder rId = RefreshIdsHolder.getOrCreateHolder(diagram);
		DNodeCandidate nodeCandidate = new DNodeCandidate(mapping, modelElement, container, rId);
		return elementSync.createNewNode(getMappingManager((DSemanticDiagram) diag), nodeCandidate,
				isBorderedNodeMapping(mapping));
	}

	/**
	 * Is bordered node mapping used to add a border node.
	 *
	 * @param mapping the mapping
	 * @return true, if is bordered node mapping
	 */
	public static boolean isBorderedNodeMapping(DiagramElementMapping mapping) {
		// This is true only when the mapping is held in the bordered node mappings of an
		// AbstractNodeMapping. A null mapping gives false.
		if (mapping == null || !DescriptionPackage.Literals.ABSTRACT_NODE_MAPPING__BORDERED_NODE_MAPPINGS.equals(mapping.eContainingFeature())) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Gets the edge mapping.
	 *
	 * @param description the description
	 * @param mappingName the mapping name
	 * @return the edge mapping
	 */
	public static EdgeMapping getEdgeMapping(DiagramDescription description, String mappingName) {

		// Only the edge mappings listed directly on this description are searched. The first exact
		// name match wins, and null is returned otherwise.
		for (EdgeMapping edgeMapping : description.getEdgeMappings()) {
			if (edgeMapping.getName().equals(mappingName)) {
				return edgeMapping;
			}
		}
		return null;
	}

	/**
	 * Gets the edge mapping.
	 *
	 * @param diagram the diagram
	 * @param mappingName the mapping name
	 * @return the edge mapping
	 */
	public static EdgeMapping getEdgeMapping(DDiagram diagram, String mappingName) {

		DiagramDescription description = diagram.getDescription();
		return getEdgeMapping(description, mappingName);
	}

	/**
	 * Creates the edge.
	 *
	 * @param mapping edge mapping
	 * @param sourceView source view node
	 * @param targetView target view node
	 * @param semanticObject semantic element of the edge
	 * @return the d edge
	 */
	public static DEdge createEdge(EdgeMapping mapping, EdgeTarget sourceView, EdgeTarget targetView, EObject semanticObject) {

		// Accessor and interpreter are taken from the semantic object, before the null checks
		// below.
		ModelAccessor accessor = SiriusPlugin.getDefault().getModelAccessorRegistry().getModelAccessor(semanticObject);
		IInterpreter interpreter = SiriusPlugin.getDefault().getInterpreterRegistry().getInterpreter(semanticObject);

		if (mapping == null) {
			return null;
		}
		// Both ends need a view. If either is missing, null is returned and nothing is added to
		// the diagram.
		if (sourceView == null || targetView == null) {
			return null;
		}

		// Compute the diagram on which the edge is created.
		DDiagram diagram = (DDiagram) CapellaServices.getService().getDiagramContainer(sourceView);

		RefreshIdsHolder rId = RefreshIdsHolder.getOrCreateHolder(diagram);
		DEdgeCandidate edgeCandidate = new DEdgeCandidate(mapping, semanticObject, sourceView, targetView, rId);

		DDiagramSynchronizer diagramSync = new DDiagramSynchronizer(interpreter, diagram.getDescription(), accessor);
		diagramSync.setDiagram((DSemanticDiagram) diagram);
		DDiagramElementSynchronizer elementSync = diagramSync.getElementSynchronizer();

		Map<EdgeMapping, Collection<MappingBasedDecoration>> edgeToMappingBasedDecoration = new HashMap<EdgeMapping, Collection<MappingBasedDecoration>>();
		Map<String, Collection<SemanticBasedDecoration>> edgeToSemanticBasedDecoration = new HashMap<String, Collection<SemanticBasedDecoration>>();

		Map<DiagramElementMapping, Collection<EdgeTarget>> mappingsToEdgeTargets = new HashMap<DiagramElementMapping, Collection<EdgeTarget>>();
		DDiagramElement sourceElement = null;
		DDiagramElement targetElement = null;
		DiagramElementMapping sourceMapping = null;
		DiagramElementMapping targetMapping = null;
		
		if (sourceView instanceof DDiagramElement) {
			sourceElement = (DDiagramElement) sourceView;
			sourceMapping = sourceElement.getDiagramElementMapping();
		}
		
		if (targetView instanceof DDiagramElement) {
			targetElement = (DDiagramElement) targetView;
			targetMapping = targetElement.getDiagramElementMapping();
		}
		
		// Each distinct end mapping gets its own list. When both ends share a mapping, only one
		// list is created.
		if (sourceMapping != null) {
			mappingsToEdgeTargets.put(sourceMapping, new ArrayList<EdgeTarget>());
		}
		if (targetMapping != null && !targetMapping.equals(sourceMapping)) {
			mappingsToEdgeTargets.put(targetMapping, new ArrayList<EdgeTarget>());
		}
		
		// add the source element.
		if (sourceMapping != null) {
			mappingsToEdgeTargets.get(sourceMapping).add(sourceView);
		}
		// add the target to the collection if it is different from the source.
		if (targetMapping != null && !sourceView.equals(targetView)) {
			mappingsToEdgeTargets.get(targetMapping).add(targetView);
		}

		// Decorations are computed only for the end views gathered above. They fill the two maps
		// handed to edge creation.
		DecorationHelperInternal helper = new DecorationHelperInternal(diagram, interpreter, accessor);
		helper.computeDecorations(mappingsToEdgeTargets, edgeToSemanticBasedDecoration, edgeToMappingBasedDecoration);

		return elementSync.createNewEdge(getMappingManager((DSemanticDiagram) diagram), edgeCandidate, mappingsToEdgeTargets,
				edgeToMappingBasedDecoration, edgeToSemanticBasedDecoration);
	}
}
