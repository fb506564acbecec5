package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.AbstractCapabilityPkg;
import org.polarsys.capella.core.data.capellacommon.CapellacommonFactory;
import org.polarsys.capella.core.data.capellacommon.Region;
import org.polarsys.capella.core.data.capellacommon.State;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.ComponentPkg;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.MissionPkg;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.ctx.SystemFunction;
import org.polarsys.capella.core.data.ctx.SystemFunctionPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
import org.polarsys.capella.core.data.epbs.EpbsFactory;
import org.polarsys.capella.core.data.fa.FunctionPkg;
import org.polarsys.capella.core.data.la.CapabilityRealizationPkg;
import org.polarsys.capella.core.data.la.LaFactory;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.la.LogicalFunction;
import org.polarsys.capella.core.data.la.LogicalFunctionPkg;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.oa.OperationalActivityPkg;
import org.polarsys.capella.core.data.oa.OperationalCapabilityPkg;
import org.polarsys.capella.core.data.oa.RolePkg;
import org.polarsys.capella.core.data.pa.PaFactory;
import org.polarsys.capella.core.data.pa.PhysicalComponentPkg;
import org.polarsys.capella.core.data.pa.PhysicalFunction;
import org.polarsys.capella.core.data.pa.PhysicalFunctionPkg;

/**
 * Builds Capella packages, property value groups and states from SRL artifacts, attaching each to
 * its owner in the model. Every create method returns null for a null artifact.
 */
public class LogicalModelCreator {
		
	/**
	 * Root passed to every ModelElementsHelper get-or-create call when an artifact has no
	 * recognised parent. It starts as null.
	 */
	private SystemEngineering _rootModel = null;
	
	/**
	 * Creates a component package for the given layer under the artifact's owner, or falls back to
	 * the layer's shared structure package.
	 */
	private ModelElement createStructurePkg(Artifact artifact, ArcadiaPackage theSelectedPackage) {
		ModelElement result = null;
		
		if (artifact != null) {
			
			ComponentPkg structurePkg = null;
			switch (theSelectedPackage) {
			case SYSTEM_ANALYSIS:
				structurePkg = CtxFactory.eINSTANCE.createSystemComponentPkg();
				break;
			case LOGICAL_ARCHITECTURE:
				structurePkg = LaFactory.eINSTANCE.createLogicalComponentPkg();
				break;
			case PHYSICAL_ARCHITECTURE:
				structurePkg = PaFactory.eINSTANCE.createPhysicalComponentPkg();
				break;
			case EPBS:
				structurePkg = EpbsFactory.eINSTANCE.createConfigurationItemPkg();
				break;
			}
			
			// If artifact has a parent 
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			// The cast assumes theSelectedPackage names the same layer as the parent. For example,
			// a LOGICAL_ARCHITECTURE package under a SystemComponentPkg parent throws
			// ClassCastException.
			if (parent instanceof SystemComponentPkg) {
				((SystemComponentPkg)parent).getOwnedSystemComponentPkgs().add((SystemComponentPkg)structurePkg);
				hasParent = true;
			}
			else if (parent instanceof LogicalComponentPkg) {
				((LogicalComponentPkg)parent).getOwnedLogicalComponentPkgs().add((LogicalComponentPkg)structurePkg);
				hasParent = true;
			}
			else if (parent instanceof PhysicalComponentPkg) {
				((PhysicalComponentPkg)parent).getOwnedPhysicalComponentPkgs().add((PhysicalComponentPkg)structurePkg);
				hasParent = true;
			}
			else if (parent instanceof ConfigurationItemPkg) {
				((ConfigurationItemPkg)parent).getOwnedConfigurationItemPkgs().add((ConfigurationItemPkg)structurePkg);
				ComponentPkg copy = structurePkg;
				hasParent = true;
			}
			
			// With no recognised parent, the package created above is dropped and the shared
			// layer-level package is used instead, so the name, description and summary below
			// overwrite that shared package's values.
			if (!hasParent) {
				 structurePkg = (ComponentPkg)ModelElementsHelper.GetOrCreateStructurePkg(theSelectedPackage, _rootModel);
			}
			
			structurePkg.setName(artifact.getName());
			// An empty or null description leaves any existing description untouched, which
			// matters when the target is a reused shared package.
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
				structurePkg.setDescription(artifact.getDescription()); 
			}
			
			// The summary is written whenever a "Summary" entry exists, whatever its value.
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				structurePkg.setSummary(theProperty.getValue());
			}
			
			result = structurePkg;
		}
		
		return result;
	}
	
	private ModelElement createEntityPkg(Artifact artifact) {
		
		EntityPkg pkg = null;
		if (artifact != null) {
			EntityPkg newEntityPkg = OaFactory.eINSTANCE.createEntityPkg();
			
			// If artifact has a parent
			EObject parent = getOwner(artifact);
			if (parent instanceof EntityPkg) {
				((EntityPkg)parent).getOwnedEntityPkgs().add(newEntityPkg);
			}
			else {
				// Any owner other than an EntityPkg replaces the new package with the shared
				// operational entities package, which is then renamed below.
				newEntityPkg = ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
			}
			
			newEntityPkg.setName(artifact.getName());
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
				newEntityPkg.setDescription(artifact.getDescription()); 
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newEntityPkg.setSummary(theProperty.getValue());
			}
			pkg = newEntityPkg;
		}
		return pkg;
	}
	
	private ModelElement createOperationalActivityPkg(Artifact artifact) {
		
		OperationalActivityPkg pkg = null;
		if (artifact != null) {
			OperationalActivityPkg newOperationalActivityPkg = OaFactory.eINSTANCE.createOperationalActivityPkg();
			
			// If artifact has a parent
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			if (parent instanceof OperationalActivityPkg) {
				((OperationalActivityPkg)parent).getOwnedOperationalActivityPkgs().add(newOperationalActivityPkg);
				hasParent = true;
			}
			else if (parent instanceof OperationalActivity) {
				((OperationalActivity)parent).getOwnedOperationalActivityPkgs().add((OperationalActivityPkg)newOperationalActivityPkg);
				hasParent = true;
			}
			
			if (!hasParent) {
				// With no recognised owner, the shared operational activity package is the one
				// that gets renamed and described below.
				newOperationalActivityPkg = (OperationalActivityPkg)ModelElementsHelper.GetOrCreateOperationalActivityPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
			}
			
			newOperationalActivityPkg.setName(artifact.getName());
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
				newOperationalActivityPkg.setDescription(artifact.getDescription()); 
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newOperationalActivityPkg.setSummary(theProperty.getValue());
			}
			
			pkg = newOperationalActivityPkg;
		}
		
		return pkg;
	}
	
	private ModelElement createRolePkg(Artifact artifact) {
		RolePkg pkg = null;
		
		if (artifact != null) {
			RolePkg newRolePkg = OaFactory.eINSTANCE.createRolePkg();
			
			// If artifact has a parent
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			if (parent instanceof RolePkg) {
				((RolePkg)parent).getOwnedRolePkgs().add(newRolePkg);
				hasParent = true;
			}
			
			if (!hasParent) {
				// With no RolePkg owner, the shared role folder is the one that gets renamed and
				// described below.
				newRolePkg = ModelElementsHelper.GetOrCreateRoleFolder(_rootModel);
			}
			
			newRolePkg.setName(artifact.getName());
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
				newRolePkg.setDescription(artifact.getDescription()); 
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newRolePkg.setSummary(theProperty.getValue());
			}
			
			pkg = newRolePkg; 
		}
		
		return pkg;
	}
	
	private ModelElement createMissionPkg(Artifact artifact) {
		MissionPkg pkg = null;
		
		if (artifact != null) {
			MissionPkg newMissionPkg = CtxFactory.eINSTANCE.createMissionPkg();
			
			// If artifact has a parent
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			if (parent instanceof MissionPkg) {
				((MissionPkg)parent).getOwnedMissionPkgs().add(newMissionPkg);
				hasParent = true;
			}
			
			if (!hasParent) {
				// With no MissionPkg owner, the shared mission folder is the one that gets renamed
				// and described below.
				newMissionPkg = ModelElementsHelper.GetOrCreateMissionFolder(_rootModel);
			}
			
			newMissionPkg.setName(artifact.getName());
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
				newMissionPkg.setDescription(artifact.getDescription()); 
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newMissionPkg.setSummary(theProperty.getValue());
			}
			
			pkg = newMissionPkg;
		}
		
		return pkg;
	}
	
	/**
	 * Creates a function package for the given layer under the owner package or function, or falls
	 * back to the layer's shared function folder.
	 */
	private ModelElement createFunctionPkg(Artifact artifact, ArcadiaPackage theSelectedPackage) {
		FunctionPkg pkg = null;
		
		if (artifact != null) {
			FunctionPkg newFunctionPkg = null;
			switch (theSelectedPackage) {
			case SYSTEM_ANALYSIS:
				newFunctionPkg = CtxFactory.eINSTANCE.createSystemFunctionPkg();
				break;
			case LOGICAL_ARCHITECTURE:
				newFunctionPkg = LaFactory.eINSTANCE.createLogicalFunctionPkg();
				break;
			case PHYSICAL_ARCHITECTURE:
				newFunctionPkg = PaFactory.eINSTANCE.createPhysicalFunctionPkg();
				break;
			}
			
			// If artifact has a parent
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			// Function packages may nest under a function package or a function of the same layer.
			// The cast needs theSelectedPackage to match that layer.
			if (parent instanceof SystemFunctionPkg) {
				((SystemFunctionPkg)parent).getOwnedSystemFunctionPkgs().add((SystemFunctionPkg)newFunctionPkg);
				hasParent = true;
			}
			else if (parent instanceof LogicalFunctionPkg) {
				((LogicalFunctionPkg)parent).getOwnedLogicalFunctionPkgs().add((LogicalFunctionPkg)newFunctionPkg);
				hasParent = true;
			}
			else if (parent instanceof PhysicalFunctionPkg) {
				((PhysicalFunctionPkg)parent).getOwnedPhysicalFunctionPkgs().add((PhysicalFunctionPkg)newFunctionPkg);
				hasParent = true;
			}
			else if (parent instanceof SystemFunction) {
				((SystemFunction)parent).getOwnedSystemFunctionPkgs().add((SystemFunctionPkg)newFunctionPkg);
				hasParent = true;
			}
			else if (parent instanceof LogicalFunction) {
				((LogicalFunction)parent).getOwnedLogicalFunctionPkgs().add((LogicalFunctionPkg)newFunctionPkg);
				hasParent = true;
			}
			else if (parent instanceof PhysicalFunction) {
				((PhysicalFunction)parent).getOwnedPhysicalFunctionPkgs().add((PhysicalFunctionPkg)newFunctionPkg);
				hasParent = true;
			}
			
			
			// With no recognised owner, the layer's shared function folder is the one that gets
			// renamed and described below.
			if (!hasParent) {
				newFunctionPkg = ModelElementsHelper.GetOrCreateFunctionFolder(theSelectedPackage, _rootModel);
			}
			
			newFunctionPkg.setName(artifact.getName());
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
				newFunctionPkg.setDescription(artifact.getDescription()); 
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newFunctionPkg.setSummary(theProperty.getValue());
			}
			
			pkg = newFunctionPkg;
		}
		
		return pkg;
	}
	
		
	/**
	 * Creates a capability package for the operational, system or logical layer under a matching
	 * parent. Otherwise it falls back to a shared capabilities package whose layer is read from
	 * the artifact.
	 */
	private ModelElement createCapabilityPkg(Artifact artifact, ArcadiaPackage theSelectedPackage) {
		AbstractCapabilityPkg pkg = null;
		
		if (artifact != null) {
			AbstractCapabilityPkg newCapabilityPkg = null;
			
			if (theSelectedPackage == ArcadiaPackage.OPERATIONAL_ANALYSIS) {
				newCapabilityPkg = OaFactory.eINSTANCE.createOperationalCapabilityPkg();
			}
			else if (theSelectedPackage == ArcadiaPackage.SYSTEM_ANALYSIS) {
				newCapabilityPkg = CtxFactory.eINSTANCE.createCapabilityPkg();
			}
			else if (theSelectedPackage == ArcadiaPackage.LOGICAL_ARCHITECTURE) {
				newCapabilityPkg = LaFactory.eINSTANCE.createCapabilityRealizationPkg();
			}
			
			
			// If artifact has a parent
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			// The cast needs the new package's kind to match the parent's kind. An
			// OPERATIONAL_ANALYSIS package under a CapabilityPkg throws ClassCastException.
			if (parent instanceof OperationalCapabilityPkg) {
				((OperationalCapabilityPkg)parent).getOwnedOperationalCapabilityPkgs().add((OperationalCapabilityPkg)newCapabilityPkg);
				hasParent = true;
			}
			else if (parent instanceof CapabilityPkg) {
				((CapabilityPkg)parent).getOwnedCapabilityPkgs().add((CapabilityPkg)newCapabilityPkg);
				hasParent = true;
			}
			else if (parent instanceof CapabilityRealizationPkg) {
				((CapabilityRealizationPkg)parent).getOwnedCapabilityRealizationPkgs().add((CapabilityRealizationPkg)newCapabilityPkg);
				hasParent = true;
			}
			
			// With no recognised parent, the layer comes from the artifact's
			// "TYPE_LogicalNameSpace_InSource" value, not from theSelectedPackage. A missing or
			// empty value counts as "Logical Architecture".
			if (!hasParent) {
				
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if (arcadiaPackage == null || arcadiaPackage.isEmpty()) {
					arcadiaPackage = "Logical Architecture";
				}
				
				// String switch matching is exact and case-sensitive. A value outside these five
				// labels leaves theSelectedPackage as passed in.
				switch (arcadiaPackage) {
				case "System Analysis":
					theSelectedPackage = ArcadiaPackage.SYSTEM_ANALYSIS;
					break;
				case "EPBS Architecture":
					theSelectedPackage = ArcadiaPackage.EPBS;
					break;
				case "Logical Architecture":
					theSelectedPackage = ArcadiaPackage.LOGICAL_ARCHITECTURE;
					break;
				case "Physical Architecture":
					theSelectedPackage = ArcadiaPackage.PHYSICAL_ARCHITECTURE;
					break;
				case "Operational Analysis":
					theSelectedPackage = ArcadiaPackage.OPERATIONAL_ANALYSIS;
					break;
				}
				
				
				 newCapabilityPkg = ModelElementsHelper.GetOrCreateCapabilitiesPkg(theSelectedPackage, _rootModel);
			}
			
			newCapabilityPkg.setName(artifact.getName());
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
				newCapabilityPkg.setDescription(artifact.getDescription()); 
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newCapabilityPkg.setSummary(theProperty.getValue());
			}
			
			pkg = newCapabilityPkg;
		}
		
		return pkg;
	}

	private ModelElement createPropertyValuePkg(Artifact artifact) {
		
		PropertyValueGroup group = null;
		if (artifact != null) {
			
			// Name, description and summary are set before the owner is known. If no
			// CapellaElement owner is found, the group stays unattached and null is returned.
			PropertyValueGroup newPropertyValueGroup = CapellacoreFactory.eINSTANCE.createPropertyValueGroup();
			newPropertyValueGroup.setName(artifact.getName());
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
				newPropertyValueGroup.setDescription(artifact.getDescription()); 
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newPropertyValueGroup.setSummary(theProperty.getValue());
			}
			
			// If artifact has a parent
			EObject parent = getOwner(artifact);
			// Any CapellaElement can own a property value group, so no per-layer check is needed
			// here.
			if (parent != null && parent instanceof CapellaElement) {
				((CapellaElement)parent).getOwnedPropertyValueGroups().add(newPropertyValueGroup);
				group = newPropertyValueGroup;
			}
		}
		
		return group;
	}
	
	private ModelElement createState(Artifact artifact) {
		ModelElement result = null;
		
		if (artifact != null) {
			
			// The key is spelled "Sate_Type" and must match the data key exactly. Only "Final", in
			// any letter case, gives a FinalState. Anything else, including a missing value, gives
			// a plain State.
			String pseudostateType = Srl2Helper.Instance.getDataValueByKey(artifact, "Sate_Type");
			
			ModelElement owner = getOwner(artifact);
			// States are created only inside a Region. For any other owner nothing is built and
			// null is returned.
			if (owner instanceof Region) {

				State newState = null;
				
				// Get State type
				if ("Final".equalsIgnoreCase(pseudostateType)) {
					newState = CapellacommonFactory.eINSTANCE.createFinalState();
				}
				else {
					newState = CapellacommonFactory.eINSTANCE.createState();
				}
				
				if (newState != null) {
					((Region)owner).getOwnedStates().add(newState);
							
					if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
						newState.setDescription(artifact.getDescription());
					}
					
					Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
					if (theProperty != null) {
						newState.setSummary(theProperty.getValue());
					}
					
					result = newState;
				}
			}
		}
		
		return result;
	}
		
	
}
