/*
 * Looks up a diagram style name for a model element from two levels of static string tables. The
 * element's EClass name selects an inner table, and the name of the target
 * RepresentationDescription selects the style inside it. Each inner table is built once at class
 * initialization and after that is only read, by getStyleMapping, the single entry point. A miss
 * at either level yields null rather than an exception, so callers must treat null as no known
 * style. Supporting a new element type means adding an inner map and registering it in the outer
 * map under the exact EClass name.
 */
package com.pellerel.capella.v22.helpers;

import java.util.HashMap;

import org.eclipse.sirius.viewpoint.description.RepresentationDescription;
import org.polarsys.capella.common.data.modellingcore.ModelElement;

/**
 * Holds only static state and one static method, so it is used without creating an instance. Each
 * table is an anonymous HashMap subclass whose instance initializer performs the puts.
 */
@SuppressWarnings("serial")
public class NodeRepresentationStylesHelper {

	// Entity
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> entityStylesByDiagramTypeName = new HashMap() {
		{
			// Keys are compared with RepresentationDescription.getName() by exact, case-sensitive
			// string equality, so a diagram name with different spacing or an added suffix finds
			// nothing. Three of these four diagram names share one style value, which is allowed
			// because only keys must be unique.
			put("Operational Entity Blank", "OAB_Entity1");
			put("Operational Activity Breakdown", "OAB_Entity1");
			put("Operational Architecture Blank", "OAB_Entity1");
			put("Operational Capabilities Blank", "COC_OperationalEntities");
		}
	};

	// State
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> stateStylesByDiagramTypeName = new HashMap() {
		{
			// With a single entry, a State shown on any diagram other than this one gets null from
			// getStyleMapping.
			put("Modes & States", "SM_ModeState_Container");

		}
	};

	// State - Pseudostate
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> pseudostateStylesByDiagramTypeName = new HashMap() {
		{
			// Pseudostate and StateTransition use the same single diagram key as State, yet each
			// resolves to its own style. The outer lookup on the EClass name picks the table
			// before the diagram name is consulted.
			put("Modes & States", "SM_ModeState");
		}
	};

	// State - StateTransition
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> transitionStylesByDiagramTypeName = new HashMap() {
		{
			put("Modes & States", "SM_Transition");
		}
	};

	// EPBSArchitecture - Configuration Item
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> configurationItemStylesByDiagramTypeName = new HashMap() {
		{
			put("EPBS Architecture Blank", "CI container mapping");
		}
	};

	// OperationalCapability - Role
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> roleStylesByDiagramTypeName = new HashMap() {
		{
			put("Operational Role Blank", "ORB_Role1");
		}
	};

	// DataModeling - ExchangeItem
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> exchangeItemStylesByDiagramTypeName = new HashMap() {
		{
			// This diagram name is a key in several tables: ExchangeItem, Generalization, Class,
			// Association and both pin kinds. Which value comes back depends only on which table
			// the element's class selected.
			put("Class Diagram Blank", "DT_ExchangeItem");
		}
	};

	// DataModeling - Generalization
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> generalizationStylesByDiagramTypeName = new HashMap() {
		{
			put("Class Diagram Blank", "DT_Generalization");
		}
	};

	// LogicalComponent
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> logicalComponentStylesByDiagramTypeName = new HashMap() {
		{
			// Worked case: an element whose EClass is named LogicalComponent returns
			// LCB_LogicalComponent on Logical Component Breakdown and LAB_Component on Logical
			// Architecture Blank. On a diagram not listed here, such as Physical Architecture
			// Blank, it returns null.
			put("Logical Architecture Blank", "LAB_Component");
			put("Logical Component Breakdown", "LCB_LogicalComponent");
		}
	};

	// LogicalComponent - LogicalFunction
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> logicalFunctionStylesByDiagramTypeName = new HashMap() {
		{
			put("Logical Function Breakdown", "LFB_LogicalFunction");
			put("Logical Data Flow Blank", "LDFB_Function");
		}
	};

	// Mission
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> missionStylesByDiagramTypeName = new HashMap() {
		{
			// The Mission, Capability and CapabilityExploitation tables are all keyed by the same
			// two diagram names. An element of any of these classes therefore gets a different
			// style on each of the two diagrams.
			put("Missions Blank", "MissionNode2");
			put("Missions Capabilities Blank", "MissionNode4");
		}
	};

	// OperationalActivity
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> operationalActivityStylesByDiagramTypeName = new HashMap() {
		{
			// OperationalActivity shares the Operational Activity Breakdown and Operational
			// Architecture Blank keys with the Entity table but maps them to different values.
			put("Operational Activity Interaction Blank", "OAIB Operational Activity");
			put("Operational Activity Breakdown", "OAB_OperationalActivity");
			put("Operational Architecture Blank", "OAB_Activity");
		}
	};

	// PhysicalComponent
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> physicalComponentStylesByDiagramTypeName = new HashMap() {
		{
			put("Interfaces Diagram Blank", "IDB_Component");
			put("Physical Component Breakdown", "PCB_PhysicalComponent");
			put("Physical Architecture Blank", "PAB_PC");
		}
	};

	// SequenceMessage
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> messageStylesByDiagramTypeName = new HashMap() {
		{
			// A SequenceMessage resolves by the kind of scenario diagram it is drawn on; a
			// scenario name not listed here gives null.
			put("Functional Scenario", "Basic Message Basic message mapping FS");
			put("Interface Scenario", "Basic Message Basic message mapping");
			put("Exchange Scenario", "Basic Message Basic message mapping DF");
		}
	};

	// SystemComponent
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> systemComponentStylesByDiagramTypeName = new HashMap() {
		{
			// The Interfaces Diagram Blank entry repeats the PhysicalComponent table's value, so
			// both component classes share that style on that diagram.
			put("Interfaces Diagram Blank", "IDB_Component");
			put("System Architecture Blank", "System System");
		}
	};

	// SystemComponent - SystemFunction
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> systemFunctionStylesByDiagramTypeName = new HashMap() {
		{
			put("System Architecture Blank", "CA System Function");
			put("System Data Flow Blank", "SDFB_Function");
			put("System Function Breakdown", "SFB_SystemFunction");
		}
	};

	// DataModeling - Class
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> classStylesByDiagramTypeName = new HashMap() {
		{
			put("Class Diagram Blank", "DT_Class");
		}
	};

	// CapabilityRealization
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> capabilityRealizationStylesByDiagramTypeName = new HashMap() {
		{
			put("Capability Realization Blank", "CRB CapabilityRealization");
		}
	};

	// OperationalCapability
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> operationalCapabilityStylesByDiagramTypeName = new HashMap() {
		{
			put("Operational Capabilities Blank", "COC_OperationalCapabilities");
		}
	};

	// Capability
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> capabilityStylesByDiagramTypeName = new HashMap() {
		{
			put("Missions Capabilities Blank", "CapabilityNode4");
			put("Missions Blank", "CapNode2");
		}
	};

	// CapabilityExploitation
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> capabilityExploitationStylesByDiagramTypeName = new HashMap() {
		{
			put("Missions Blank", "CapExploitation2");
			put("Missions Capabilities Blank", "CapExploitation4");
		}
	};

	// ExchangeCategory
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> exchangeCategoryStylesByDiagramTypeName = new HashMap() {
		{
			put("Contextual Logical Data Flow", "LDF_Exchange by Categorie");
		}
	};

	// PhysicalFunction
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> physicalFunctionStylesByDiagramTypeName = new HashMap() {
		{
			// Physical Architecture Blank is also a key in the PhysicalComponent table; the
			// element's class decides which of the two values is returned.
			put("Physical Function Breakdown", "PFB_PhysicalFunction");
			put("Physical Data Flow Blank", "PDFB_Function");
			put("Physical Architecture Blank", "PAB_PhysicalFunction");
		}
	};

	// Interface
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> interfaceStylesByDiagramTypeName = new HashMap() {
		{
			put("Interfaces Diagram Blank", "IDB_Interface");
		}
	};

	// FunctionalExchange
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> functionalExchangeStylesByDiagramTypeName = new HashMap() {
		{
			put("Physical Data Flow Blank", "PDFB_Exchange");
		}
	};

	// Association
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> associationStylesByDiagramTypeName = new HashMap() {
		{
			put("Class Diagram Blank", "DT_Association");
		}
	};

	// DataModeling - InputPin
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> inputPinStylesByDiagramTypeName = new HashMap() {
		{
			put("Class Diagram Blank", "Bordered PDFB_Pin");
		}
	};

	// DataModeling - OutputPin
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> outputPinStylesByDiagramTypeName = new HashMap() {
		{
			// Identical to the InputPin entry. The two pin classes are kept as separate keys
			// because the outer lookup matches exact EClass names and has no notion of a shared
			// supertype.
			put("Class Diagram Blank", "Bordered PDFB_Pin");
		}
	};

	// EntityOperationalCapabilityInvolvement
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> entityOperationalCapabilityInvolvementStylesByDiagramTypeName = new HashMap() {
		{
			put("Operational Capabilities Blank", "COC_EntityOperationalCapabilityInvolvement");
		}
	};

	// CapabilityInvolvement
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> capabilityInvolvementStylesByDiagramTypeName = new HashMap() {
		{
			put("Missions Capabilities Blank", "ActMissInv3");
		}
	};

	// CapabilityRealizationInvolvement
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> capabilityRealizationInvolvementStylesByDiagramTypeName = new HashMap() {
		{
			put("Capability Realization Blank", "CRB Involvement");
		}
	};

	// AbstractCapabilityInclude
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> abstractCapabilityIncludeStylesByDiagramTypeName = new HashMap() {
		{
			// The include, extend and generalization tables share the same three diagram keys, so
			// each relationship kind is styled on each of those diagrams. The generalization table
			// adds a fourth key for interface diagrams.
			put("Capability Realization Blank", "CRB Cap Realization Include");
			put("Missions Capabilities Blank", "AbsCapInclude4int");
			put("Operational Capabilities Blank", "COC_OC_Include");
		}
	};

	// AbstractCapabilityExtend
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> abstractCapabilityExtendStylesByDiagramTypeName = new HashMap() {
		{
			put("Capability Realization Blank", "CRB Cap Realization Extends");
			put("Missions Capabilities Blank", "AbsCapExtends4int");
			put("Operational Capabilities Blank", "COC_OC_Extends");
		}
	};

	// AbstractCapabilityGeneralization
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, String> abstractCapabilityGeneralizationStylesByDiagramTypeName = new HashMap() {
		{
			put("Capability Realization Blank", "CRB Cap Generalization");
			put("Missions Capabilities Blank", "Generalization4int");
			put("Operational Capabilities Blank", "COC_OC_Generalization");
			put("Interfaces Diagram Blank", "IDB_Generalization");
		}
	};

	// ClassName, HashMap<DiagramTypeName. Style>
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final HashMap<String, HashMap<String, String>> stylesByClassTypeName = new HashMap() {
		{
			// Keys must equal eClass().getName(), the simple name of the element's concrete
			// EClass. An element whose class is a subtype with another name finds no table, even
			// if its supertype is listed. This map is declared after every inner map it
			// references, and static fields initialize in textual order, so moving it above them
			// would store null values.
			put("Entity", entityStylesByDiagramTypeName);
			put("State", stateStylesByDiagramTypeName);
			put("Pseudostate", pseudostateStylesByDiagramTypeName);
			put("StateTransition", transitionStylesByDiagramTypeName);
			put("ConfigurationItem", configurationItemStylesByDiagramTypeName);
			put("Role", roleStylesByDiagramTypeName);
			put("ExchangeItem", exchangeItemStylesByDiagramTypeName);
			put("Generalization", generalizationStylesByDiagramTypeName);
			put("LogicalComponent", logicalComponentStylesByDiagramTypeName);
			put("LogicalFunction", logicalFunctionStylesByDiagramTypeName);
			put("Mission", missionStylesByDiagramTypeName);
			put("OperationalActivity", operationalActivityStylesByDiagramTypeName);
			put("PhysicalComponent", physicalComponentStylesByDiagramTypeName);
			put("SequenceMessage", messageStylesByDiagramTypeName);
			put("SystemComponent", systemComponentStylesByDiagramTypeName);
			put("SystemFunction", systemFunctionStylesByDiagramTypeName);
			put("Class", classStylesByDiagramTypeName);
			put("CapabilityRealization", capabilityRealizationStylesByDiagramTypeName);
			put("OperationalCapability", operationalCapabilityStylesByDiagramTypeName);
			put("Capability", capabilityStylesByDiagramTypeName);
			put("CapabilityExploitation", capabilityExploitationStylesByDiagramTypeName);
			put("ExchangeCategory", exchangeCategoryStylesByDiagramTypeName);
			put("PhysicalFunction", physicalFunctionStylesByDiagramTypeName);
			put("Interface", interfaceStylesByDiagramTypeName);
			put("FunctionalExchange", functionalExchangeStylesByDiagramTypeName);
			put("Association", associationStylesByDiagramTypeName);
			put("InputPin", inputPinStylesByDiagramTypeName);
			put("OutputPin", outputPinStylesByDiagramTypeName);
			put("EntityOperationalCapabilityInvolvement", entityOperationalCapabilityInvolvementStylesByDiagramTypeName);
			put("CapabilityInvolvement", capabilityInvolvementStylesByDiagramTypeName);
			put("CapabilityRealizationInvolvement", capabilityRealizationInvolvementStylesByDiagramTypeName);
			put("AbstractCapabilityInclude", abstractCapabilityIncludeStylesByDiagramTypeName);
			put("AbstractCapabilityExtend", abstractCapabilityExtendStylesByDiagramTypeName);
			put("AbstractCapabilityGeneralization", abstractCapabilityGeneralizationStylesByDiagramTypeName);
		}
	};

	/**
	 * Method to retrieve the proper style for a model element based on its type and diagram type.
	 * 
	 * @param element
	 * @param diagramType
	 * @return
	 */
	public static String getStyleMapping(ModelElement element, RepresentationDescription diagramType) {

		// Stays null unless both the class lookup and the diagram lookup succeed.
		String result = null;

		// Check if nodeRepresentationStyles contains the class name that is requested
		if (stylesByClassTypeName.containsKey(element.eClass().getName())) {

			// element must be non-null, since eClass() is called on it before any check; this get
			// repeats the class-name lookup that containsKey just did. diagramType must be
			// non-null whenever the class name is listed, because its getName() is then called.
			// The styles null guard also covers a table entry registered with a null value.
			HashMap<String, String> styles = stylesByClassTypeName.get(element.eClass().getName());

			// Check if styles is not null and if it contains the diagramTypeName that is requested
			if (styles != null && styles.containsKey(diagramType.getName())) {

				// Assign the requested style.
				result = styles.get(diagramType.getName());
			}
		}

		// Example: an element of a class named Capability on Missions Blank returns CapNode2,
		// while any unlisted class name returns null without diagramType ever being read.
		return result;
	}

}
