package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.polarsys.capella.basic.requirement.RequirementFactory;
import org.polarsys.capella.basic.requirement.RequirementsPkg;
import org.polarsys.capella.basic.requirement.SystemFunctionalInterfaceRequirement;
import org.polarsys.capella.basic.requirement.SystemFunctionalRequirement;
import org.polarsys.capella.basic.requirement.SystemNonFunctionalInterfaceRequirement;
import org.polarsys.capella.basic.requirement.SystemNonFunctionalRequirement;
import org.polarsys.capella.basic.requirement.SystemUserRequirement;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;

/**
 * Builds Capella requirement elements from SRL artifacts. Each requirement is filed under the
 * requirements folder of the Arcadia layer named by the artifact's
 * "TYPE_LogicalNameSpace_InSource" value.
 */
@SuppressWarnings("restriction")
public class LogicalModelCreator {
	/**
	 * saved requirement folder
	 */
	private RequirementsPkg oaReqirementsFolder; //put under operational analysis
	/**
	 * One lazily filled cache per layer. Each stays null until the first requirement for that
	 * layer arrives, and is never cleared.
	 */
	private RequirementsPkg ctxReqirementsFolder; //put under system context
	private RequirementsPkg laReqirementsFolder; //put under logical architecture
	private RequirementsPkg paReqirementsFolder; //put under physical architecture
	private RequirementsPkg EPBSReqirementsFolder; //put under EPBS architecture
	/**
	 * Root passed to every GetOrCreateRequirementsFolder call. It must be set before the first
	 * requirement for a layer is created, because the folder found then is cached for the rest of
	 * this creator's life.
	 */
	private SystemEngineering _rootModel = null;
	
	/**
	 * Creates a functional interface requirement from the artifact's "Requirement Id", "Summary"
	 * and description, and files it by namespace. Returns null for a null artifact or an
	 * unrecognised namespace.
	 */
	private ModelElement createSystemFunctionalInterfaceRequirement(Artifact artifact) {
		SystemFunctionalInterfaceRequirement requirement = null;
		
		if (artifact != null) {
			final SystemFunctionalInterfaceRequirement newRequirement = RequirementFactory.eINSTANCE.createSystemFunctionalInterfaceRequirement();
		    String requirementID = Srl2Helper.Instance.getDataValueByKey(artifact, "Requirement Id");
		    Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		    
		    // The summary is left at the factory default when the artifact has no "Summary" entry.
		    // The id, by contrast, is set from whatever the lookup returned.
		    if (theProperty != null)
		    	newRequirement.setSummary(theProperty.getValue());
		    
		    newRequirement.setRequirementId(requirementID);	  
		    newRequirement.setAdditionalInformation(artifact.getDescription());
		    
		    // The value is matched against the five layer names below: Operational Analysis,
		    // System Analysis, Logical Architecture, Physical Architecture and EPBS Architecture.
		    String ap = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
		    boolean hasParent = false;

		    if (ap != null) {
			    switch (ap) {
			    case "Operational Analysis":
			    	// Each folder is fetched at most once per creator and then reused by all five
			    	// create methods, as long as the helper returns non-null. A folder cached here
			    	// keeps being used even if _rootModel is later replaced.
			    	if (oaReqirementsFolder == null) oaReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	oaReqirementsFolder.getOwnedRequirements().add(newRequirement);
			    	hasParent = true;
			    	break;
			    	
			    case "Logical Architecture":
			    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
			    	hasParent = true;
			    	break;
			    	
			    case "Physical Architecture":
			    	if (paReqirementsFolder == null) paReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	paReqirementsFolder.getOwnedRequirements().add(newRequirement);
			    	hasParent = true;
			    	break;
			    	
			    case "EPBS Architecture":
			    	if (EPBSReqirementsFolder == null) EPBSReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.EPBS, _rootModel); //just to make sure we have a requirements folder
			    	EPBSReqirementsFolder.getOwnedRequirements().add(newRequirement);
			    	hasParent = true;
			    	break;
			    	
			    // "System Analysis" is stored in the ctx folder field, not in a field named after
			    // the layer.
			    case "System Analysis":
			    	if (ctxReqirementsFolder == null) ctxReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	ctxReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;

			    // An unrecognised namespace falls through here without filing the requirement, so
			    // hasParent stays false and the method returns null. The element built above is
			    // then dropped rather than placed in any folder. Matching is exact and
			    // case-sensitive, so "logical architecture" lands here too.
			    default:
			    	break;
			    }
		    } else {
		    	// A missing namespace property is treated as "Logical Architecture", so untagged
		    	// artifacts still get a parent. An empty or unknown string does not take this
		    	// branch; it goes to the switch default instead.
		    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
		    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
		    	hasParent = true;
		    }
		    
		    // A requirement is only returned once it has been added to a folder. A null result
		    // therefore means either a null artifact or a namespace value that matched no case.
		    if(hasParent) requirement = newRequirement;
		}
		
		return requirement;
	}
	
	/**
	 * Same mapping and placement rules as createSystemFunctionalInterfaceRequirement, but
	 * producing a SystemFunctionalRequirement. Returns null for a null artifact or an unrecognised
	 * namespace.
	 */
	private ModelElement createSystemFunctionalRequirement(Artifact artifact) {
		SystemFunctionalRequirement requirement = null;
		if (artifact != null) {
			final SystemFunctionalRequirement newRequirement = RequirementFactory.eINSTANCE.createSystemFunctionalRequirement();
		    String requirementID = Srl2Helper.Instance.getDataValueByKey(artifact, "Requirement Id");
		    newRequirement.setRequirementId(requirementID);

		    newRequirement.setAdditionalInformation(artifact.getDescription());
		    Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		    
		    if (theProperty != null)
		    	newRequirement.setSummary(theProperty.getValue());
		    
		    String ap = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");

		    boolean hasParent = false;

		    if (ap != null) {
			    switch (ap) {
			    case "Operational Analysis":
			    	if (oaReqirementsFolder == null) oaReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	oaReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "Logical Architecture":
			    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "Physical Architecture":
			    	if (paReqirementsFolder == null) paReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	paReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "EPBS Architecture":
			    	if (EPBSReqirementsFolder == null) EPBSReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.EPBS, _rootModel); //just to make sure we have a requirements folder
			    	EPBSReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "System Analysis":
			    	if (ctxReqirementsFolder == null) ctxReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	ctxReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;

			    // An unrecognised namespace leaves the requirement unfiled, and null is returned.
			    default:
			    	break;
			    }
		    } else {
		    	// A missing namespace defaults to the logical architecture folder, as in the other
		    	// create methods.
		    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
		    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
		    	hasParent = true;
		    }
		    
			if(hasParent) requirement = newRequirement;
		}
		
		return requirement;
	}

	/**
	 * Same mapping and placement rules as createSystemFunctionalInterfaceRequirement, producing a
	 * SystemNonFunctionalInterfaceRequirement. Returns null for a null artifact or an unrecognised
	 * namespace.
	 */
	private ModelElement createSystemNonFunctionalInterfaceRequirement(Artifact artifact) {
		SystemNonFunctionalInterfaceRequirement requirement = null;

		if (artifact != null) {
			final SystemNonFunctionalInterfaceRequirement newRequirement = RequirementFactory.eINSTANCE.createSystemNonFunctionalInterfaceRequirement();
		    String requirementID = Srl2Helper.Instance.getDataValueByKey(artifact, "Requirement Id");
		    Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		    
		    if (theProperty != null)
		    	newRequirement.setSummary(theProperty.getValue());
		    
		    newRequirement.setRequirementId(requirementID);
		    newRequirement.setAdditionalInformation(artifact.getDescription());
		    
		    String ap = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
		    
		    boolean hasParent = false;
		    
		    if (ap != null) {
			    switch (ap) {
			    case "Operational Analysis":
			    	if (oaReqirementsFolder == null) oaReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	oaReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "Logical Architecture":
			    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "Physical Architecture":
			    	if (paReqirementsFolder == null) paReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	paReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "EPBS Architecture":
			    	if (EPBSReqirementsFolder == null) EPBSReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.EPBS, _rootModel); //just to make sure we have a requirements folder
			    	EPBSReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "System Analysis":
			    	if (ctxReqirementsFolder == null) ctxReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	ctxReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;

			    // An unrecognised namespace leaves the requirement unfiled, and null is returned.
			    default:
			    	break;
			    }
		    } else {
		    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
		    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
		    	hasParent = true;
		    }
		    
			if(hasParent) requirement = newRequirement;
		}
		
		return requirement;
	}
	
	/**
	 * Same mapping and placement rules as createSystemFunctionalInterfaceRequirement, producing a
	 * SystemNonFunctionalRequirement. Returns null for a null artifact or an unrecognised
	 * namespace.
	 */
	private ModelElement createSystemNonFunctionalRequirement(Artifact artifact) {
		SystemNonFunctionalRequirement requirement = null;

		if (artifact != null) {
			final SystemNonFunctionalRequirement newRequirement = RequirementFactory.eINSTANCE.createSystemNonFunctionalRequirement();
		    String requirementID = Srl2Helper.Instance.getDataValueByKey(artifact, "Requirement Id");
		    Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		    
		    if (theProperty != null)
		    	newRequirement.setSummary(theProperty.getValue());
		    
		    newRequirement.setRequirementId(requirementID);
		    newRequirement.setAdditionalInformation(artifact.getDescription());
		    
		    String ap = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");

		    boolean hasParent = false;

		    if (ap != null) {
			    switch (ap) {
			    case "Operational Analysis":
			    	if (oaReqirementsFolder == null) oaReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	oaReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "Logical Architecture":
			    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "Physical Architecture":
			    	if (paReqirementsFolder == null) paReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	paReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "EPBS Architecture":
			    	if (EPBSReqirementsFolder == null) EPBSReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.EPBS, _rootModel); //just to make sure we have a requirements folder
			    	EPBSReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "System Analysis":
			    	if (ctxReqirementsFolder == null) ctxReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	ctxReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;

			    // An unrecognised namespace leaves the requirement unfiled, and null is returned.
			    default:
			    	break;
			    }
		    } else {
		    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
		    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
		    	hasParent = true;
		    }
		    
			if(hasParent) requirement = newRequirement;
		}
		
		return requirement;
	}
	
	/**
	 * Same mapping and placement rules as createSystemFunctionalInterfaceRequirement, producing a
	 * SystemUserRequirement. Returns null for a null artifact or an unrecognised namespace.
	 */
	private ModelElement createSystemUserRequirement(Artifact artifact) {
		SystemUserRequirement requirement = null;
		
		if (artifact != null) {
			final SystemUserRequirement newRequirement = RequirementFactory.eINSTANCE.createSystemUserRequirement();
		    String requirementID = Srl2Helper.Instance.getDataValueByKey(artifact, "Requirement Id");
		    Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		    
		    if (theProperty != null)
		    	newRequirement.setSummary(theProperty.getValue());
		    
		    newRequirement.setRequirementId(requirementID);
		    newRequirement.setAdditionalInformation(artifact.getDescription());
		    
		    String ap = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");

		    boolean hasParent = false;

		    if (ap != null) {
			    switch (ap) {
			    case "Operational Analysis":
			    	if (oaReqirementsFolder == null) oaReqirementsFolder =  ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	oaReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
		    	
			    case "Logical Architecture":
			    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "Physical Architecture":
			    	if (paReqirementsFolder == null) paReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
			    	paReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "EPBS Architecture":
			    	if (EPBSReqirementsFolder == null) EPBSReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.EPBS, _rootModel); //just to make sure we have a requirements folder
			    	EPBSReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;
			    	
			    case "System Analysis":
			    	if (ctxReqirementsFolder == null) ctxReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel); //just to make sure we have a requirements folder
			    	ctxReqirementsFolder.getOwnedRequirements().add(newRequirement);
					hasParent = true;
			    	break;

			    // An unrecognised namespace leaves the requirement unfiled, and null is returned.
			    default:
			    	break;
			    }
		    } else {
		    	if (laReqirementsFolder == null) laReqirementsFolder = ModelElementsHelper.GetOrCreateRequirementsFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); //just to make sure we have a requirements folder
		    	laReqirementsFolder.getOwnedRequirements().add(newRequirement);
		    	hasParent = true;
		    }
		    
		    if(hasParent) requirement = newRequirement;
		}
		
		return requirement;
	}

}
