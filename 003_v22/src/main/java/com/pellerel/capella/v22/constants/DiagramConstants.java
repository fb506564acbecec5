package com.pellerel.capella.v22.constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.polarsys.capella.core.data.capellacommon.Region;
import org.polarsys.capella.core.data.cs.ComponentPkg;
import org.polarsys.capella.core.data.ctx.Capability;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.ctx.SystemFunction;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.la.CapabilityRealization;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.la.LogicalFunction;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.capella.core.data.oa.OperationalCapabilityPkg;
import org.polarsys.capella.core.data.oa.OperationalProcess;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.data.pa.PhysicalFunction;

/**
 * Holds, per diagram type name, the model element classes allowed to own such a diagram. All lists
 * and the map are static and are built once, when this class is first loaded.
 */
public class DiagramConstants {
	/**
	 * Shares its name with SysMLClassTypeNames.DiagramClassName, which holds "Diagram", so an
	 * unqualified or static import must pick the intended class.
	 */
	final static public String DiagramClassName="SAS_LM_Diagram";
	//
	// Array lists
	//
	final static public ArrayList<String> StateMachineOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for state machine diagrams
		{
			// Entries are fully qualified names from Class.getName(), for example
			// "org.polarsys.capella.core.data.capellacommon.Region". Any check must compare
			// against that qualified form, not the simple class name.
			this.add(Region.class.getName());
		}
	};

	/**
	 * Each list is an anonymous ArrayList subclass filled by an instance initializer. final fixes
	 * only the reference, so an add or remove by any caller changes the list for every later
	 * lookup.
	 */
	final static public ArrayList<String> OAIBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for OA interaction
		{
			// An element class may appear in lists for several diagram types. OperationalActivity
			// is also the sole owner type of the breakdown list below.
			this.add(OperationalActivity.class.getName());
			this.add(OperationalCapability.class.getName());
		}
	};
	final static public ArrayList<String> OABDOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for OA breakdown
		{
			this.add(OperationalActivity.class.getName());
		}
	};
	final static public ArrayList<String> OCBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for operational capabilities
		{
			this.add(OperationalCapabilityPkg.class.getName());
		}
	};
	final static public ArrayList<String> CDBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for class diagrams
		{
			this.add(DataPkg.class.getName());
		}
	};
	final static public ArrayList<String> OEBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for OE breakdown
		{
			// Lists with equal contents, such as this one and the two below, are still separate
			// instances, so editing one leaves the others unchanged.
			this.add(EntityPkg.class.getName());
			this.add(Entity.class.getName());
		}
	};
	final static public ArrayList<String> OABOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for OA blank
		{
			this.add(EntityPkg.class.getName());
			this.add(Entity.class.getName());
		}
	};
	final static public ArrayList<String> ORBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for OR blank
		{
			this.add(EntityPkg.class.getName());
			this.add(Entity.class.getName());
		}
	};
	final static public ArrayList<String> SFBDOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for SF breakdown
		{
			this.add(SystemFunction.class.getName());
		}
	};
	final static public ArrayList<String> SDFBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for system data flow
		{
			this.add(SystemFunction.class.getName());
			this.add(Capability.class.getName());
		}
	};
	final static public ArrayList<String> MCBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for mission capabilities
		{
			this.add(CapabilityPkg.class.getName());
		}
	};
	final static public ArrayList<String> IDBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for interfaces diagram
		{
			this.add(ComponentPkg.class.getName());
			this.add(SystemComponent.class.getName()); 
			this.add(LogicalComponent.class.getName());
			this.add(PhysicalComponent.class.getName()); 
		}
	};
	final static public ArrayList<String> CCDIOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for contextual component interface detailed diagrams
		{
			this.add(SystemComponent.class.getName()); 
			this.add(LogicalComponent.class.getName());
			this.add(PhysicalComponent.class.getName()); 
		}
	};
	final static public ArrayList<String> CCEIOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for contextual component external interface diagrams
		{
			this.add(SystemComponent.class.getName()); 
			this.add(LogicalComponent.class.getName());
			this.add(PhysicalComponent.class.getName()); 
		}
	};
	final static public ArrayList<String> CCIIOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for contextual component internal interface diagrams
		{
			this.add(SystemComponent.class.getName()); 
			this.add(LogicalComponent.class.getName());
			this.add(PhysicalComponent.class.getName()); 
		}
	};
	final static public ArrayList<String> CSAOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for contextual system actors
		{
			this.add(SystemComponent.class.getName()); 
		}
	};
	final static public ArrayList<String> SABOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for system architecture blank diagrams
		{
			this.add(ComponentPkg.class.getName());
			this.add(SystemComponent.class.getName());
		}
	};
	final static public ArrayList<String> CMOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for contextual missions
		{
			this.add(SystemComponent.class.getName());
		}
	};
	final static public ArrayList<String> LFBDOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for logical function breakdown
		{
			this.add(LogicalFunction.class.getName());
		}
	};
	final static public ArrayList<String> LDFBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for logical data flow blanks
		{
			this.add(LogicalFunction.class.getName());
			this.add(CapabilityRealization.class.getName());
		}
	};
	final static public ArrayList<String> CRBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for capability realization blanks
		{
			this.add(CapabilityPkg.class.getName());
		}
	};
	final static public ArrayList<String> CCRIOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for capability realization involvement
		{
			this.add(CapabilityRealization.class.getName());
		}
	};
	final static public ArrayList<String> LCBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for logical component breakdown
		{
			this.add(ComponentPkg.class.getName());
		}
	};
	final static public ArrayList<String> LABOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for logical architecture blank diagrams
		{
			this.add(ComponentPkg.class.getName());
		}
	};
	final static public ArrayList<String> PFBDOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for physical function breakdown
		{
			this.add(PhysicalFunction.class.getName());
		}
	};
	final static public ArrayList<String> PDFBOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for physical data flow blanks
		{
			this.add(PhysicalFunction.class.getName());
			this.add(CapabilityRealization.class.getName());
		}
	};
	final static public ArrayList<String> PCBDOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for physical component breakdown diagrams
		{
			this.add(ComponentPkg.class.getName());
			this.add(PhysicalComponent.class.getName()); 
		}
	};
	final static public ArrayList<String> PABOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for physical architecture blank diagrams
		{
			this.add(ComponentPkg.class.getName());
			this.add(PhysicalComponent.class.getName()); 
		}
	};
	final static public ArrayList<String> EABOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for EPBS architecture blank diagrams
		{
			this.add(ComponentPkg.class.getName());
			this.add(ConfigurationItem.class.getName()); 
		}
	};
	final static public ArrayList<String> CIBDOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for configuration items breakdown diagrams
		{
			this.add(ComponentPkg.class.getName());
			this.add(ConfigurationItem.class.getName()); 
		}
	};
	final static public ArrayList<String> OPDDOwnerTypeNames=
			new ArrayList<String>() {
		//	Add all owner type names for operational process diagrams
		{
			this.add(OperationalProcess.class.getName());
		}
	};
	//
	// Hashmap for all diagram types
	//

	final static public HashMap<String, ArrayList<String>> DiagramOwnersByType=
			new HashMap<String, ArrayList<String>>() {
		//	Key is the diagram type name
		//	Value is a list of package or element type names that provide permitted owners
		{
			// These puts must stay below all the list fields. Static initializers run in textual
			// order, so a list declared further down would still be null here and its key would
			// map to null. Keys are matched exactly by HashMap.get, including case, spaces and
			// "&". An unlisted type name yields null, not an empty list.
			put("Operational Activity Interaction Blank",OAIBOwnerTypeNames);
			put("Operational Activity Breakdown",OABDOwnerTypeNames);
			put("Operational Capabilities Blank",OCBOwnerTypeNames);
			put("Class Diagram Blank",CDBOwnerTypeNames);
			put("Operational Entity Breakdown",OEBOwnerTypeNames);
			put("Operational Entity Blank",OABOwnerTypeNames);
			put("Operational Role Blank",ORBOwnerTypeNames);
			put("System Function Breakdown",SFBDOwnerTypeNames);
			put("System Data Flow Blank",SDFBOwnerTypeNames);
			put("Missions Capabilities Blank",MCBOwnerTypeNames);
			put("Interfaces Diagram Blank",IDBOwnerTypeNames);
			put("Contextual Component Detailed Interfaces",CCDIOwnerTypeNames);
			put("Contextual Component External Interfaces",CCEIOwnerTypeNames);
			put("Contextual Component Internal Interfaces",CCIIOwnerTypeNames);
			put("Contextual System Actors",CSAOwnerTypeNames);
			put("System Architecture Blank",SABOwnerTypeNames);
			put("Contextual Mission",CMOwnerTypeNames);
			put("Logical Function Breakdown",LFBDOwnerTypeNames);
			put("Logical Data Flow Blank",LDFBOwnerTypeNames);
			put("Capability Realization Blank",CRBOwnerTypeNames);
			put("Contextual Capability Realization Involvement",CCRIOwnerTypeNames);
			put("Logical Component Breakdown",LCBOwnerTypeNames);
			put("Logical Architecture Blank",LABOwnerTypeNames);
			put("Physical Function Breakdown",PFBDOwnerTypeNames);
			put("Physical Data Flow Blank",PDFBOwnerTypeNames);
			put("Physical Component Breakdown",PCBDOwnerTypeNames);
			put("Physical Architecture Blank",PABOwnerTypeNames);
			put("EPBS Architecture Blank",EABOwnerTypeNames);
			put("Configuration Items Breakdown",CIBDOwnerTypeNames);
			// Both state machine keys share one list instance, so an edit made through either key
			// affects both.
			put("Modes & States",StateMachineOwnerTypeNames);
			put("Mode State Machine",StateMachineOwnerTypeNames);
			// HashMap keeps no insertion order, so iterating the map does not follow the order of
			// these puts.
			put("Operational Process Description",OPDDOwnerTypeNames);
		}
	};
}
