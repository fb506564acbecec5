/*
 * Stand-in for the host's Sirius viewpoint descriptions (the product's .odesign files): one viewpoint
 * whose diagram descriptions are named as the plug-ins ask for them, each holding the mappings the
 * plug-ins look up by name. Which kind each mapping is isn't known here, so every mapping name is
 * there as a container, a node and an edge mapping. A session's viewpoint is stored in its .aird
 * once a representation uses one of its descriptions.
 */
package capella.host;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.diagram.description.ContainerMapping;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.diagram.description.EdgeMapping;
import org.eclipse.sirius.diagram.description.NodeMapping;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public final class Viewpoints {
	public static final String NAME = "Capella";

	/** One line a diagram description: its name, then " = " and its mapping names separated by " | ". */
	private static final String DESCRIPTIONS = """
			Capability Realization Blank = CRB CapabilityRealization | CRB Involvement | CRB Cap Realization Include | CRB Cap Realization Extends | CRB Cap Generalization
			Class Diagram Blank = DT_ExchangeItem | DT_Generalization | DT_Class | DT_Association | Bordered PDFB_Pin
			Component Exchanges Scenario
			Component Interfaces Scenario
			Configuration Items - Requirements
			Configuration Items Breakdown
			Contextual Capability
			Contextual Capability Realization Involvement
			Contextual Component Detailed Interfaces
			Contextual Component External Interfaces
			Contextual Component Internal Interfaces
			Contextual Logical Data Flow = LDF_Exchange by Categorie
			Contextual Mission
			Contextual Operational Capability
			Contextual System Actors
			Contextual System Data Flow
			EPBS Architecture Blank = CI container mapping
			Exchange Scenario = Basic Message Basic message mapping DF
			Functional Chain Description
			Functional Scenario = Basic Message Basic message mapping FS
			Interface Diagram
			Interface Scenario = Basic Message Basic message mapping
			Interfaces - Capabilities
			Interfaces - Capabilities and Scenarios
			Interfaces Diagram Blank = IDB_Component | IDB_Interface | IDB_Generalization
			Logical Architecture Blank = LAB_Component
			Logical Architecture Requirement Refinements
			Logical Component Breakdown = LCB_LogicalComponent
			Logical Components - Logical Functions
			Logical Components - Requirements
			Logical Data Flow Blank = LDFB_Function
			Logical Function Breakdown = LFB_LogicalFunction
			Logical Functions - Requirements
			Logical Functions - System Functions
			Logical Interface - Context Interface
			Missions Blank = MissionNode2 | CapNode2 | CapExploitation2
			Missions Capabilities Blank = MissionNode4 | CapabilityNode4 | CapExploitation4 | ActMissInv3 | AbsCapInclude4int | AbsCapExtends4int | Generalization4int
			Mode State Machine
			Modes & States = SM_ModeState_Container | SM_ModeState | SM_Transition
			Operational Activities - Requirements
			Operational Activity Breakdown = OAB_Entity1 | OAB_OperationalActivity
			Operational Activity Interaction Blank = OAIB Operational Activity
			Operational Architecture Blank = OAB_Entity1 | OAB_Activity
			Operational Capabilities Blank = COC_OperationalEntities | COC_OperationalCapabilities | COC_EntityOperationalCapabilityInvolvement | COC_OC_Include | COC_OC_Extends | COC_OC_Generalization
			Operational Entity Blank = OAB_Entity1
			Operational Entity Breakdown
			Operational Process Description
			Operational Role Blank = ORB_Role1
			Package Dependencies
			Physical Architecture Blank = PAB_PC | PAB_PhysicalFunction
			Physical Component Breakdown = PCB_PhysicalComponent
			Physical Components - Logical Components
			Physical Components - Physical Functions
			Physical Components - Requirements
			Physical Data Flow Blank = PDFB_Function | PDFB_Exchange
			Physical Function Breakdown = PFB_PhysicalFunction
			Physical Functions - Logical Functions
			Physical Functions - Requirements
			Physical Interface - Logical Interface
			Physical Path Description
			Requirements - Physical Functions
			System Architecture Blank = System System | CA System Function
			System Data Flow Blank = SDFB_Function
			System Function Breakdown = SFB_SystemFunction
			""";

	private Viewpoints() {
	}

	/** The viewpoint stored in an .aird, or else a new one, not yet stored. */
	public static Viewpoint selected(Resource aird) {
		// Only the .aird's roots are searched, but in an .aird written by Sirius the root is a
		// DAnalysis that refers to viewpoints held in the .odesign files, so such a file gets a
		// new viewpoint here.
		for (EObject root : aird.getContents()) {
			if (root instanceof Viewpoint viewpoint) {
				return viewpoint;
			}
		}
		return create();
	}

	private static Viewpoint create() {
		Viewpoint viewpoint = ModelEngine.create(Viewpoint.class);
		viewpoint.setName(NAME);
		for (String line : DESCRIPTIONS.strip().split("\n")) {
			String[] parts = line.split(" = ", 2);
			DiagramDescription description = ModelEngine.create(DiagramDescription.class);
			description.setName(parts[0].strip());
			if (parts.length > 1) {
				for (String mapping : parts[1].split(" \\| ")) {
					add(description.getOwnedContainerMappings(), ContainerMapping.class, mapping.strip());
					add(description.getOwnedNodeMappings(), NodeMapping.class, mapping.strip());
					add(description.getOwnedEdgeMappings(), EdgeMapping.class, mapping.strip());
				}
			}
			viewpoint.getOwnedRepresentations().add(description);
		}
		return viewpoint;
	}

	private static <T extends DiagramElementMapping> void add(EList<T> mappings, Class<T> kind, String name) {
		// Each mapping gets only its name, with no domain class, style or candidates expression,
		// unlike the mappings read from a Sirius .odesign.
		T mapping = ModelEngine.create(kind);
		mapping.setName(name);
		mappings.add(mapping);
	}
}
