package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.dialect.DialectManager;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.polarsys.capella.basic.requirement.RequirementsPkg;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.common.ef.command.AbstractReadWriteCommand;
import org.polarsys.capella.common.helpers.TransactionHelper;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.MissionPkg;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.ctx.SystemFunctionPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
import org.polarsys.capella.core.data.fa.FunctionPkg;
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
import org.polarsys.kitalpha.vp.requirements.Requirements.AttributeDefinition;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.ReqIFElement;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

public class LogicalModelParser { 

	enum TypeOfEntry {
		Information,
		Warning,
		Error
	}
	private static Logger internalLog;
	private SystemEngineering _Model = null;
	private Artifact _CurrentResultArtifact = null;
	private List<EObject> itemsToCreate = null;
	private HashMap<String, Artifact> createdArtifacts = null;
	private List<EObject> modelElements = null;
	private ArtifactType CapellaLogicalModelModelResultArtType = new ArtifactType("Model Result");
	private boolean getDiagramImages;
	private HashMap<String, AttributeDefinition> VPAttributeDefinitionName2Instance = null;
	Session modelSession = null;
	ArtifactType PartProperty = new ArtifactType("Part Property");
	ArtifactType ConstraintProperty = new ArtifactType("Constraint Property");
	ArtifactType FlowProperty = new ArtifactType("Flow Property");
	ArtifactType ReferenceProperty = new ArtifactType("Reference Property");
	ArtifactType ValueProperty = new ArtifactType("Value Property");
	ArtifactType ProxyPort = new ArtifactType("Proxy Port");
	private OperationalActivityPkg oaOperationalActivitiesFolder;
	private OperationalCapabilityPkg oaOperationalCapabilitiesFolder;
	private RolePkg oaRolesFolder;
	private RequirementsPkg oaReqirementsFolder;
	private InterfacePkg oaInterfacesFolder;
	private DataPkg oaDataFolder;
	private EntityPkg oaOperationalEntitiesFolder;
	private SystemFunctionPkg ctxSystemFunctionsFolder;
	private CapabilityPkg ctxCapabilitiesFolder;
	private InterfacePkg ctxInterfacesFolder;
	private RequirementsPkg ctxReqirementsFolder;
	private DataPkg ctxDataFolder;
	private SystemComponentPkg ctxStructureFolder;
	private MissionPkg ctxMissionFolder;
	private LogicalFunctionPkg laLogicalFunctionsFolder;
	private CapabilityRealizationPkg laCapabilitiesFolder;
	private RequirementsPkg laReqirementsFolder;
	private InterfacePkg laInterfacesFolder;
	private DataPkg laDataFolder;
	private LogicalComponentPkg laStructureFolder;
	private PhysicalFunctionPkg paPhysicalFunctionsFolder;
	private CapabilityRealizationPkg paCapabilitiesFolder;
	private RequirementsPkg paReqirementsFolder;
	private InterfacePkg paInterfacesFolder;
	private DataPkg paDataFolder;
	private PhysicalComponentPkg paStructureFolder;
	private CapabilityRealizationPkg EPBSCapabilitiesFolder;
	private ConfigurationItemPkg EPBSStructureFolder;
	private DataPkg EPBSDataFolder;
	private InterfacePkg EPBSInterfacesFolder;
	private RequirementsPkg EPBSReqirementsFolder;
	private FunctionPkg EPBSFunctionsFolder;
	private boolean enableVerboseMode = false;
	List<String> packageRelationshipClasses = new ArrayList<String>(Arrays.asList(new String[]{"PackageImport",
			"PackageMerge", "Dependency", "ElementImport"}));
	
	public LogicalModelParser(SystemEngineering Model, Session currentSession, boolean getDiagramSnapshots) {
		_Model = Model;
		modelSession = currentSession;
		getDiagramImages = getDiagramSnapshots;
		try {			
			// The logger and its file handler are set up only in verbose mode. Otherwise
			// internalLog keeps whatever value it already had. The log file name is relative, so
			// it lands in the process working directory.
			if(enableVerboseMode)
			{
				internalLog = Logger.getLogger("TrcCapellaPluggin");
				FileHandler fh = new FileHandler("TrcCapellaPluggin.log");
				internalLog.addHandler(fh);
				SimpleFormatter formatter = new SimpleFormatter();
				fh.setFormatter(formatter);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// obtainArcadiaMainPackages runs inside a read-write command on the model's transaction
		// execution manager, so its model access happens within a transaction. It runs once, at
		// construction.
		TransactionHelper.getExecutionManager(Model).execute(new AbstractReadWriteCommand() {
			public void run() {
				obtainArcadiaMainPackages();
	        }
	    });	
    }
	
	
	//API: ModelElement to SRL function export
	/**
	 * Main method to run the SRL transformation
	 * @param errorBuffer
	 * @param responseSrlBuffer
	 */
	public void getModel2SRL(StringBuffer errorBuffer, StringBuffer responseSrlBuffer) {
		String response = null;
		// The result artifact takes its name and identifier from the root SystemEngineering, and
		// every element artifact is created under it.
		_CurrentResultArtifact = new Artifact();
		_CurrentResultArtifact.setName(_Model.getName());
		_CurrentResultArtifact.setIdentifier(_Model.getId());
		_CurrentResultArtifact.setType(CapellaLogicalModelModelResultArtType);
				
		String aqlQuery = "aql:self.eAllContents()";
		// eAllContents yields every object contained at any depth below _Model, but not _Model
		// itself. The result is copied into a new list, which is cleared after serialization.
		modelElements = new ArrayList<EObject>(QueryInterpreter.Instance.executeAql(aqlQuery, _Model));
		
		if(modelElements != null && modelElements.isEmpty() == false) {
			buildLogicalModelResultArtifact(modelElements);
			if(_CurrentResultArtifact != null) {		
				response = Srl2Helper.Instance.ToJson(_CurrentResultArtifact);
				
				// Per-call state is dropped after serialization, so a later call starts from a
				// fresh result artifact.
				modelElements.clear();
				_CurrentResultArtifact = null;
			}
			else {
				errorBuffer.append("The logical model SRL could not be created");
			}
				
		}
		else {
			errorBuffer.append("No elements found in the model");
		}
		
		// If no SRL was produced, response is still null, and StringBuffer.append writes the four
		// characters "null". The cause is reported separately in errorBuffer.
		responseSrlBuffer.append(response);	
	}
    
    /**
     * Builds the SRL artifacts starting from a list of ModelElements. 
     * This method will loop over the provided model elements and create 
     * the required Srl artifact for each one not yet created, then creates the diagram artifacts. 
     * @param items: the model elements to be converted 
     */
    private void buildLogicalModelResultArtifact(List<EObject> items) {
		itemsToCreate = null;
		ModelElement currentElement = null;
		// Artifacts are tracked by element id. The map is recreated on every build, so an id is
		// only recognised as already created within the same run.
		createdArtifacts = new HashMap<String, Artifact>();
		if(items != null) {
			itemsToCreate = items;
			for (EObject e : itemsToCreate) {
				try {
					// ModelElement is tested first and then skips the rest of the loop body. An
					// object matching both ModelElement and ReqIFElement is therefore handled only
					// as a ModelElement.
					if (e instanceof ModelElement) {
						currentElement = (ModelElement)e;
						if(createdArtifacts.containsKey(currentElement.getId()) == false)
							createArtifactFromElement(currentElement, _CurrentResultArtifact);
						continue;
					}
					
					// Objects that are neither a ModelElement nor a Module or Requirement are
					// passed over without an artifact.
					if (e instanceof ReqIFElement) {						
						if (e instanceof Module) {
							Module currentModule = null;
							currentModule = (Module) e;
							if(createdArtifacts.containsKey(currentModule.getId()) == false)
								createArtifactFromVPRequirementModule(currentModule, _CurrentResultArtifact);
							continue;
						}
						if (e instanceof Requirement) {
							Requirement currentReq = null;
							currentReq = (Requirement) e;
							if(createdArtifacts.containsKey(currentReq.getId()) == false)
								createArtifactFromVPRequirement(currentReq, _CurrentResultArtifact);
						}						
					}					
				}
				catch (Exception ex) {
					// A failure on one element is logged, and the loop moves on to the next
					// element, so a single bad element does not stop the export.
					WritteInLog("buildLogicalModelResultArtifact exception: " + ex.getMessage(), TypeOfEntry.Error);	
				}
			}				
		}
		
		// This runs only after every element artifact from the loop has been created.
		SetLogicalPath();
		
		//Create diagram artifacts
		for(DRepresentationDescriptor diagram : DialectManager.INSTANCE.getAllRepresentationDescriptors(modelSession)) {
			createDiagramArtifact(diagram);
		}
	}
	
}
