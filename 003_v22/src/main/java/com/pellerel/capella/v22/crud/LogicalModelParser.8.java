package com.pellerel.capella.v22.crud;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import java.util.List;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.basic.requirement.RequirementsPkg;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.MissionPkg;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.ctx.SystemFunctionPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.la.CapabilityRealizationPkg;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.la.LogicalFunctionPkg;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OperationalActivityPkg;
import org.polarsys.capella.core.data.oa.OperationalCapabilityPkg;
import org.polarsys.capella.core.data.oa.RolePkg;
import org.polarsys.capella.core.data.pa.PhysicalComponentPkg;
import org.polarsys.capella.core.data.pa.PhysicalFunctionPkg;

/**
 * Holds direct references to the main packages of one Capella system engineering model, one field
 * per package kind and per Arcadia layer (oa, ctx, la, pa, EPBS). Every folder query uses _Model
 * as self, so _Model must hold the model root before the folders are filled.
 */
public class LogicalModelParser {
	
	//DECLARATIONS
	
	private SystemEngineering _Model=null;
	
	//Operational Analysis folders
	
	private OperationalActivityPkg oaOperationalActivitiesFolder;
	private OperationalCapabilityPkg oaOperationalCapabilitiesFolder;
	private RolePkg oaRolesFolder;
	private RequirementsPkg oaReqirementsFolder;
	/**
	 * Fields of type InterfacePkg, DataPkg and RequirementsPkg exist in several layers with the
	 * same Java type. Only the layer filter in each query tells them apart, so when a block is
	 * copied, its field and its query's layer must be changed together.
	 */
	private InterfacePkg oaInterfacesFolder;
	private DataPkg oaDataFolder;
	private EntityPkg oaOperationalEntitiesFolder;

	//SystemAnalysis folders
	
	private SystemFunctionPkg ctxSystemFunctionsFolder;
	private CapabilityPkg ctxCapabilitiesFolder;
	private InterfacePkg ctxInterfacesFolder;
	private RequirementsPkg ctxReqirementsFolder;
	private DataPkg ctxDataFolder;
	private SystemComponentPkg ctxStructureFolder;
	private MissionPkg ctxMissionFolder;
	
	//LogicalArchitecture folders
	
	private LogicalFunctionPkg laLogicalFunctionsFolder;
	/**
	 * Logical, physical and EPBS capabilities are held in CapabilityRealizationPkg, whereas system
	 * analysis uses CapabilityPkg, so the capability field types differ per layer.
	 */
	private CapabilityRealizationPkg laCapabilitiesFolder;
	private RequirementsPkg laReqirementsFolder;
	private InterfacePkg laInterfacesFolder;
	private DataPkg laDataFolder;
	private LogicalComponentPkg laStructureFolder;

	//PhysicalArchitecture folders
	
	private PhysicalFunctionPkg paPhysicalFunctionsFolder;
	private CapabilityRealizationPkg paCapabilitiesFolder;
	private RequirementsPkg paReqirementsFolder;
	private InterfacePkg paInterfacesFolder;
	private DataPkg paDataFolder;
	private PhysicalComponentPkg paStructureFolder;
	
	//EPBSArchitecture folders
	
	private CapabilityRealizationPkg EPBSCapabilitiesFolder;
	/**
	 * The EPBS layer has no functions folder. Only capabilities, structure, data, interfaces and
	 * requirements are looked up for it.
	 */
	private ConfigurationItemPkg EPBSStructureFolder;
	private DataPkg EPBSDataFolder;
	private InterfacePkg EPBSInterfacesFolder;
	private RequirementsPkg EPBSReqirementsFolder;
	
	//END DECLARATIONS
	
	//BEGIN PARSING
	
	/**
	 * Fill in the previously declared folders fields (those starting with
	 * oa, ctx, la, pa, EPBS) thus giving direct access from these fields to the diverse main packages of the model.
	 * Folders already set are not queried again; folders not found stay null.
	 */
	private void obtainArcadiaMainPackages(){
	
		// Every block below follows one pattern. It skips the lookup if the field is already set,
		// queries the layer's direct children for one package type, and keeps the first hit only
		// if it has the expected Java type. A null or empty result leaves the field null, so
		// calling the method again retries only the folders still missing.
		List<EObject> result=null;	
		EObject element=null;
		
		// Operational Activity Folder
		
		result=null;
		element=null;
		
		// Because of this null check, a folder found once is never looked up again. To pick up a
		// different package after the model changes, the field has to be cleared first.
		if(oaOperationalActivitiesFolder==null){
				
			// Only direct children are searched. The OperationalAnalysis must be an immediate
			// child of _Model, and the folder an immediate child of that layer, so a folder nested
			// deeper stays null. If the model holds more than one OperationalAnalysis, their
			// children are concatenated and only the first match is kept.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::OperationalActivityPkg)"
					,this._Model);
			// Both conditions guard get(0). A null or empty query result leaves the field unset
			// instead of throwing.
			if(result!=null && result.size()>0) {			
				element=result.get(0);				
				// The instanceof test keeps the cast from failing if the query returns an element
				// of another type. Such an element is ignored and the field stays null.
				if (element instanceof OperationalActivityPkg){				
					oaOperationalActivitiesFolder=(OperationalActivityPkg)element;				
				}
			}
		}
	
		//Operational Capability Folder
	
		result=null;
		element=null;
		if(oaOperationalCapabilitiesFolder==null){	
				
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::OperationalCapabilityPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof OperationalCapabilityPkg){					
					oaOperationalCapabilitiesFolder=(OperationalCapabilityPkg)element;				
				}
			}
		}
			
		//Role Folder
	
		result=null;
		element=null;
		if(oaRolesFolder==null){
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::RolePkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof RolePkg){					
					oaRolesFolder=(RolePkg)element;				
				}
			}
		}
			
		//Operational interface Folder
	
		result=null;
		element=null;
		if(oaInterfacesFolder==null){
					
			// Interface packages belong to the cs metamodel, which all layers share, so even
			// inside OperationalAnalysis the filter is cs::InterfacePkg.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(cs::InterfacePkg)"
					,this._Model);
				if(result!=null && result.size()>0) {
					element=result.get(0);				
					if (element instanceof InterfacePkg){					
						oaInterfacesFolder=(InterfacePkg)element;
					}
				}
						
		}
			
		//Data  Folder
			
		result=null;
		element=null;
		if(oaDataFolder==null){
					
			// Data packages are filtered with the information metamodel prefix in every layer, not
			// with the layer's own prefix.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(information::DataPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof DataPkg){					
					oaDataFolder=(DataPkg)element;				
				}
			}
		}
	
		//Entity  Folder
	
		result=null;
		element=null;
		if(oaOperationalEntitiesFolder==null){
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::EntityPkg)"
					,this._Model);			
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof EntityPkg){					
					oaOperationalEntitiesFolder=(EntityPkg)element;				
				}
			}
		}
			
		//Requirements  Folder
			
		result=null;
		element=null;
		if(oaReqirementsFolder==null){
	
			// Requirements packages are filtered with the requirement prefix, matching the
			// RequirementsPkg type imported from the basic requirement metamodel rather than from
			// the core data packages.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(requirement::RequirementsPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof RequirementsPkg){					
					oaReqirementsFolder=(RequirementsPkg)QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(requirement::RequirementsPkg)",this._Model).get(0);				
				}
			}
		}
		
		//System Functions  Folder

		result=null;
		element=null;
		if(ctxSystemFunctionsFolder==null){	
			
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::SystemFunctionPkg)"
					,this._Model);			
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof SystemFunctionPkg){
					
					ctxSystemFunctionsFolder=(SystemFunctionPkg)element;
					
				}
			}
		}
		
		//System Capabilities Folder

		result=null;
		element=null;
		if(ctxCapabilitiesFolder==null){	
		
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::CapabilityPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof CapabilityPkg){					
					ctxCapabilitiesFolder=(CapabilityPkg)element;				
				}
			}
		}
		
		//System Interfaces Folder

		result=null;
		element=null;
		if(ctxInterfacesFolder==null){	
		
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(cs::InterfacePkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
					if (element instanceof InterfacePkg){					
						ctxInterfacesFolder=(InterfacePkg)element;				
					}
			}
		}
		
		//System Data/Data Types Folder

		result=null;
		element=null;
		if(ctxDataFolder==null){	
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(information::DataPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof DataPkg){					
					ctxDataFolder=(DataPkg)element;				
				}
			}
				
		}
			
		//System Components Folder

		result=null;
		element=null;
		if(ctxStructureFolder==null){	
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::SystemComponentPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof SystemComponentPkg){					
					ctxStructureFolder=(SystemComponentPkg)element;		
				}
			}
		}
		
		//Mission Folder

		result=null;
		element=null;
		if(ctxMissionFolder==null){
			
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::MissionPkg)"
					,this._Model);
			
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof MissionPkg){
						
					ctxMissionFolder=(MissionPkg)element;								
				}
			}
		}
			
		//System Requirements  Folder
			
		result=null;
		element=null;
		if(ctxReqirementsFolder==null){
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(requirement::RequirementsPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof RequirementsPkg){					
					ctxReqirementsFolder=(RequirementsPkg)element;				
				}
			}
		}	
			
		//Logical Functions Folder
			
		result=null;
		element=null;
		if(laLogicalFunctionsFolder==null){
					
			// The logical layer is reached through la::LogicalArchitecture. A model without that
			// child leaves all la folders null.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(la::LogicalFunctionPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof LogicalFunctionPkg){					
					laLogicalFunctionsFolder=(LogicalFunctionPkg)element;				
				}
			}
		}
		
		//Logical Capabilities Folder

		result=null;
		element=null;
		if(laCapabilitiesFolder==null){	
	
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(la::CapabilityRealizationPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof CapabilityRealizationPkg){					
					laCapabilitiesFolder=(CapabilityRealizationPkg)element;				
				}
			}
		}
		
		//Logical Interfaces Folder

		result=null;
		element=null;
		if(laInterfacesFolder==null){	
				
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(cs::InterfacePkg)"
					,this._Model);
			if(result!=null && result.size()>0) {					
				element=result.get(0);				
				if (element instanceof InterfacePkg){					
					laInterfacesFolder=(InterfacePkg)element;				
				}
			}
		}
		
		//Logical Data/Data Types Folder

		result=null;
		element=null;
		if(laDataFolder==null){	
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(information::DataPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof DataPkg){					
					laDataFolder=(DataPkg)element;				
				}
			}
		}
		
		//Logical Components Folder

		result=null;
		element=null;
		if(laStructureFolder==null){
		
			
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(la::LogicalComponentPkg)"
					,this._Model);
			
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof LogicalComponentPkg){
					
					laStructureFolder=(LogicalComponentPkg)element;				
				}
			}
		}
			
		//Logical Requirements  Folder
			
		result=null;
		element=null;
		if(laReqirementsFolder==null){	
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(requirement::RequirementsPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof RequirementsPkg){					
					laReqirementsFolder=(RequirementsPkg)element;				
				}
			}
		}
		
		//Physical Functions Folder
			
		result=null;
		element=null;
		if(paPhysicalFunctionsFolder==null){
						
			// The physical layer is reached through pa::PhysicalArchitecture. A model without that
			// child leaves all pa folders null.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(pa::PhysicalFunctionPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof PhysicalFunctionPkg){					
					paPhysicalFunctionsFolder=(PhysicalFunctionPkg)element;				
				}
			}
		}
		
		//Physical Capabilities Folder
			
		result=null;
		element=null;
		if(paCapabilitiesFolder==null){	
	
			// CapabilityRealizationPkg is declared in the la metamodel, so the physical layer
			// filters its capabilities folder with la:: although it navigates from
			// pa::PhysicalArchitecture.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(la::CapabilityRealizationPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof CapabilityRealizationPkg){					
					paCapabilitiesFolder=(CapabilityRealizationPkg)element;				
				}
			}
		}
		
		//Physical Interfaces Folder
			
		result=null;
		element=null;
		if(paInterfacesFolder==null){	
				
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(cs::InterfacePkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof InterfacePkg){					
					paInterfacesFolder=(InterfacePkg)element;				
				}
			}
		}
			
		//Physical Data/Data Types Folder
			
		result=null;
		element=null;
		if(paDataFolder==null){	
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(information::DataPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof DataPkg){					
					paDataFolder=(DataPkg)element;				
				}
			}
		}
		
		//Physical Components Folder
			
		result=null;
		element=null;
		if(paStructureFolder==null){	
				
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(pa::PhysicalComponentPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof PhysicalComponentPkg){					
					paStructureFolder=(PhysicalComponentPkg)element;				
				}
			}
		}
			
		//Physical Requirements  Folder
			
		result=null;
		element=null;
		if(paReqirementsFolder==null){
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(requirement::RequirementsPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof RequirementsPkg){					
					paReqirementsFolder=(RequirementsPkg)element;				
				}
			}
		}
		
		//EPBS Capabilities Folder
			
		result=null;
		element=null;
		if(EPBSCapabilitiesFolder==null){	
	
			// As in the physical layer, the EPBS capabilities folder is filtered as
			// la::CapabilityRealizationPkg because that is where the type is declared.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(la::CapabilityRealizationPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof CapabilityRealizationPkg){					
					EPBSCapabilitiesFolder=(CapabilityRealizationPkg)element;				
				}
			}
		}
			
		//EPBS Components Folder
			
		result=null;
		element=null;
		if(EPBSStructureFolder==null){	
				
			// The EPBS structure is a ConfigurationItemPkg rather than a component package, and it
			// is stored in EPBSStructureFolder.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(epbs::ConfigurationItemPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof ConfigurationItemPkg){					
					EPBSStructureFolder=(ConfigurationItemPkg)element;				
				}
			}
		}
			
		//EPBS Requirements  Folder
			
		result=null;
		element=null;
		if(EPBSReqirementsFolder==null){	
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(requirement::RequirementsPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof RequirementsPkg){					
					EPBSReqirementsFolder=(RequirementsPkg)element;				
				}
			}
		}
		
		//EPBS Data Folder
			
		result=null;
		element=null;
		if(EPBSDataFolder==null){
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(information::DataPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof DataPkg){					
					EPBSDataFolder=(DataPkg)element;				
				}
			}
		}
			
		//EPBS Interfaces Folder
			
		result=null;
		element=null;
		if(EPBSInterfacesFolder==null){	
					
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(cs::InterfacePkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof InterfacePkg){					
					EPBSInterfacesFolder=(InterfacePkg)element;				
				}
			}
		}					
	}
	
}
