package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.helpers.SrlDiagramHelper;
import com.pellerel.capella.v22.utilities.ModelUtil;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.polarsys.capella.basic.requirement.RequirementsPkg;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.common.ef.command.AbstractReadWriteCommand;
import org.polarsys.capella.common.helpers.TransactionHelper;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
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
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

/**
 * Class to transform an SRL Artifact to a Capella Model Element
 */
public class LogicalModelCreator {

	/**
	 * Name of the Capella Operational Analysis default package
	 */
	public static final String OperationalAnalysisPkgName = "Operational Analysis";
	/**
	 * Name of the Capella System Analysis default package
	 */
	public static final String SystemAnalysisPkgName = "System Analysis";
	/**
	 * Name of the Capella Logical Architecture default package
	 */
	public static final String LogicalArchitecturePkgName = "Logical Architecture";
	/**
	 * Name of the Capella Physical Architecture default package
	 */
	public static final String PhysicalArchitecurePkgName = "Physical Architecture";
	/**
	 * Name of the EPBS default package
	 */
	public static final String EPBSArchitecurePkgName = "EPBS Architecture";

	/**
	 * Whether saving should be attempted
	 */
	public boolean TrySave = false;
	/**
	 * Log of the save attempt
	 */
	public StringBuilder TrySaveLog = null;
	
	/**
	 * Root package in SystemEngineering model for Operational Analysis
	 */
	private OperationalActivityPkg oaOperationalActivitiesFolder;
	/**
	 * Root package in SystemEngineering model for Operational Analysis
	 */
	private OperationalCapabilityPkg oaOperationalCapabilitiesFolder;
	/**
	 * Root package in SystemEngineering model for Operational Analysis
	 */
	private RolePkg oaRolesFolder;
	/**
	 * Root package in SystemEngineering model for Operational Analysis
	 */
	private RequirementsPkg oaReqirementsFolder;
	/**
	 * Root package in SystemEngineering model for Operational Analysis
	 */
	private InterfacePkg oaInterfacesFolder;
	/**
	 * Root package in SystemEngineering model for Operational Analysis
	 */
	private DataPkg oaDataFolder;
	/**
	 * Root package in SystemEngineering model for Operational Analysis
	 */
	private EntityPkg oaOperationalEntitiesFolder;

	/**
	 * Root package in SystemEngineering model for System Analysis
	 */
	private SystemFunctionPkg ctxSystemFunctionsFolder;
	/**
	 * Root package in SystemEngineering model for System Analysis
	 */
	private CapabilityPkg ctxCapabilitiesFolder;
	/**
	 * Root package in SystemEngineering model for System Analysis
	 */
	private InterfacePkg ctxInterfacesFolder;
	/**
	 * Root package in SystemEngineering model for System Analysis
	 */
	private RequirementsPkg ctxReqirementsFolder;
	/**
	 * Root package in SystemEngineering model for System Analysis
	 */
	private DataPkg ctxDataFolder;
	/**
	 *	Root package in SystemEngineering model for System Analysis
	 */
	private SystemComponentPkg ctxStructureFolder;
	/**
	 * Root package in SystemEngineering model for System Analysis
	 */
	private MissionPkg ctxMissionFolder;

	/**
	 * Root package in SystemEngineering model for Logical Architecture
	 */
	private LogicalFunctionPkg laLogicalFunctionsFolder;
	/**
	 * Root package in SystemEngineering model for Logical Architecture
	 */
	private CapabilityRealizationPkg laCapabilitiesFolder;
	/**
	 * Root package in SystemEngineering model for Logical Architecture
	 */
	private RequirementsPkg laReqirementsFolder;
	/**
	 * Root package in SystemEngineering model for Logical Architecture
	 */
	private InterfacePkg laInterfacesFolder;
	/**
	 * Root package in SystemEngineering model for Logical Architecture
	 */
	private DataPkg laDataFolder;
	/**
	 * Root package in SystemEngineering model for Logical Architecture
	 */
	private LogicalComponentPkg laStructureFolder;

	/**
	 * Root package in SystemEngineering model for Physical Architecture
	 */
	private PhysicalFunctionPkg paPhysicalFunctionsFolder;
	/**
	 * Root package in SystemEngineering model for Physical Architecture
	 */
	private CapabilityRealizationPkg paCapabilitiesFolder;
	/**
	 * Root package in SystemEngineering model for Physical Architecture
	 */
	private RequirementsPkg paReqirementsFolder;
	/**
	 * Root package in SystemEngineering model for Physical Architecture
	 */
	private InterfacePkg paInterfacesFolder;
	/**
	 * Root package in SystemEngineering model for Physical Architecture
	 */
	private DataPkg paDataFolder;
	/**
	 * Root package in SystemEngineering model for Physical Architecture
	 */
	private PhysicalComponentPkg paStructureFolder;

	/**
	 * Root package in SystemEngineering model for EPBS
	 */
	private CapabilityRealizationPkg EPBSCapabilitiesFolder;
	/**
	 * Root package in SystemEngineering model for EPBS
	 */
	private ConfigurationItemPkg EPBSStructureFolder;
	/**
	 * Root package in SystemEngineering model for EPBS
	 */
	private DataPkg EPBSDataFolder;
	/**
	 * Root package
	 */
	private InterfacePkg EPBSInterfacesFolder;
	/**
	 * Root package
	 */
	private RequirementsPkg EPBSReqirementsFolder;
	/**
	 * Root package
	 */
	private FunctionPkg EPBSFunctionsFolder;

	/**
	 * Pseudostate object name
	 */
	private static final String InitialPseudostateName = "Initial";
	/**
	 * Pseudostate object name
	 */
	private static final String TerminatePseudostateName = "Final";
	/**
	 * Pseudostate object name
	 */
	private static final String EntryPointPseudostateName = "EntryPoint";
	/**
	 * Pseudostate object name
	 */
	private static final String ExitPointPseudostateName = "ExitPoint";
	/**
	 * Pseudostate object name
	 */
	private static final String ChoicePseudostateName = "Choice";
	/**
	 * Pseudostate object name
	 */
	private static final String JoinPseudostateName = "Join";
	/**
	 * Pseudostate object name
	 */
	private static final String ForkPseudostateName = "Fork";
	/**
	 * Pseudostate object name
	 */
	private static final String ShallowHistoryPseudostateName = "ShallowHistory";
	/**
	 * Pseudostate object name
	 */
	private static final String DeepHistoryPseudostateName = "DeepHistory";

	/**
	 *  Architecture Elements Classifiers
	 */
	private static final String FinalStateClassName = "Final State";
	
	/**
	 * Root of the Capella model
	 */
	private SystemEngineering _rootModel=null;
	/**
	 * Dictionary of existing elements in the Capella model
	 */
	HashMap<String, ModelElement> existingElements = null;
	/**
	 * Dictionary of elements created in the Capella model
	 */
	HashMap<String, ModelElement> createdElements = null;
	
	/**
	 * Dictionary of SRL Artifacts to read for create the Capella model
	 */
	public HashMap<String, Artifact> artifactToCreateById = new  HashMap<String, Artifact>();

	/**
	 * The map between newID of created elements ID and the older imported
	 * from SRL model to Capella model
	 */
	public HashMap<String, String> NewIdOfElements = null;
	
	/**
	 * Diagrams to agregate to the capella model
	 */
	public HashMap<String, Artifact> DiagramsToCreate = null;

	/**
	 * AttributeDefinition name with the AttributeDefinition instance
	 */
	public HashMap<String, AttributeDefinition> VPAttributeDefinitionName2Instance = new  HashMap<String, AttributeDefinition>();

	/**
	 * All existing diagrams in the Capella model
	 */
	HashMap<String, DRepresentation> existingDiagrams = null;
	/**
	 * Queue with artifacts to create
	 */
	Queue<Artifact> creationQueue = null;
	/**
	 * SIRIUS session
	 */
	Session modelSession=null;
	
	/**
	 * Internal Logging
	 */
	private boolean enableVerboseMode=false;
	/**
	 * Only assigned when enableVerboseMode is set, so it stays null otherwise. Because it is
	 * static, every instance shares the same logger.
	 */
	private static Logger internalLog;

	/**
	 * Constructor
	 * @param root Capella Root model
	 * @param currentSession Sirius session of the model
	 */
	public LogicalModelCreator(SystemEngineering root, Session currentSession) {
		_rootModel = root;		
		// Snapshot of the model taken once, at construction. Update and diagram lookups use this
		// map, not a fresh query.
		existingElements = ModelElementsHelper.GetExistingElements(root);
		artifactToCreateById = new  HashMap<String, Artifact>();
		createdElements = new  HashMap<String, ModelElement>();
		NewIdOfElements = new HashMap<String, String>();
		DiagramsToCreate = new HashMap<String, Artifact>();
		
		existingDiagrams = SrlDiagramHelper.getAllDiagramsInSession(currentSession); 
		// The helper may return null. An empty map keeps the later containsKey and put calls from
		// failing.
		if(existingDiagrams==null)	existingDiagrams =	new HashMap<String, DRepresentation>();
		modelSession = currentSession;
		
		try
		{
			// Any file handler is added to the shared static logger, so each verbose construction
			// attaches one more handler.
			if(enableVerboseMode){
				internalLog = Logger.getLogger("TrcCapellaPluggin");
				FileHandler fh;
	
			    // This block configure the logger with handler and formatter  
			    fh = new FileHandler("TrcCapellaPluggin.log");  
			    internalLog.addHandler(fh);
			    SimpleFormatter formatter = new SimpleFormatter();  
			    fh.setFormatter(formatter);
			}
		}
		catch(java.lang.SecurityException exx){
			// A logging setup failure is printed and construction continues without the file
			// handler.
			exx.printStackTrace();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}	
	
	/**
	 * Declared for dispose object
	 */
	public void Dispose() {
		// After Dispose the root model and session are gone, so this instance cannot be used for
		// another transform.
		_rootModel = null;
		modelSession = null;
		if(existingElements!=null) existingElements.clear();
		if(artifactToCreateById!=null) artifactToCreateById.clear();;
		if(createdElements!=null) createdElements.clear();
		// The maps are cleared, not replaced. A map returned earlier by transformSRLToCapellaModel
		// is the same instance and is emptied too.
		if(NewIdOfElements!=null) NewIdOfElements.clear();
		if(DiagramsToCreate!=null) DiagramsToCreate.clear();
		if(existingDiagrams!=null) existingDiagrams.clear();
		if(existingElements!=null) existingElements.clear();
		if(existingElements!=null) existingElements.clear();
		TrySaveLog = null;
	}
	
	
	/**
	 * Transforms an SRL Logical Model object, which type is "SAS_LM_LogicalModel" , into a new Capella Model 
	 * @param model SRL Logical Model artifact
	 * @return Map from the SRL identifiers to the identifiers of the created Capella objects
	 */
	public HashMap<String, String> transformSRLToCapellaModel(Artifact model) {
		
		// Both are filled before the write command starts. The loop below drains creationQueue,
		// and diagram updates read artifactToCreateById.
		FillCreationQueue(model);
		FillArtifactByIdDictionary(model);
		
		// START A COMMAND TO UPDATE THE MODEL
		TransactionHelper.getExecutionManager(_rootModel).execute(new AbstractReadWriteCommand() {
			// Runs inside one read-write command, so every model change made in this pass belongs
			// to that single transaction.
			public void run() {

				// Resolved once per transform, inside the transaction, before any queued artifact
				// is processed.
				obtainArcadiaMainPackages();				
				obtainVPRequirementsAdditionalAttributesDefinitions();

				if (!creationQueue.isEmpty()) {
					
					// poll removes each artifact, so the queue is empty once the loop ends.
					while (!creationQueue.isEmpty()) {
						Artifact artifactToCreate = creationQueue.poll();

						// Artifacts with no type are still sent to
						// createCapellaModelElementFromSrl, like any non-special type.
						if (artifactToCreate.getType()!=null) {
							
							// The logical model artifact only renames the root; no element is
							// created for it.
							if (artifactToCreate.getType().getName().equals("SAS_LM_LogicalModel")) {
								_rootModel.setName(artifactToCreate.getName());	
							} 
							else if (artifactToCreate.getType().getName().equals("SAS_LM_Diagram")) {
								// Diagrams are held back until every element in the queue has been
								// handled. Their content can then resolve elements created in this
								// pass through NewIdOfElements.
								if(DiagramsToCreate!=null)
								{
									// If two diagram artifacts share an identifier, the first one
									// queued is kept.
									if(!DiagramsToCreate.containsKey(artifactToCreate.getIdentifier()))
									{
										DiagramsToCreate.put(artifactToCreate.getIdentifier(), artifactToCreate);
									}
								}
							} 
							else {
								createCapellaModelElementFromSrl(artifactToCreate);
							}
						}
						else{
							createCapellaModelElementFromSrl(artifactToCreate);
						}
					}
					//NOW WE TRY TO AGREGATE DIAGRAMS TO THE CAPELLA OBJECTS
					if (!DiagramsToCreate.isEmpty()) 
					{
						
						// Second pass, run only after all elements exist.
						for (Artifact diagram : DiagramsToCreate.values()) 
						{
							// Diagrams are keyed by the Capella id taken from the URI. A diagram
							// whose id cannot be extracted is skipped.
							String identifier = ModelElementsHelper.getCapellaIdFromUri(diagram.getIdentifier());					
							if (existingDiagrams != null 
								&& identifier!=null) 
							{
								if(!existingDiagrams.containsKey(identifier))
								{
									//CREATE A NEW DIAGRAM
									
									DRepresentation createdDiagram = createDiagram(diagram, 
																					existingElements,
																					NewIdOfElements);									
									if(createdDiagram!=null)
									{
										// Registering the new diagram means a later artifact with
										// the same id updates it instead of creating another.
										existingDiagrams.put(identifier, createdDiagram);
										// Maps the SRL identifier of the diagram to the uid of the
										// created representation.
										NewIdOfElements.put(diagram.getIdentifier(), createdDiagram.getUid());
									}
								}
								else
								{
									//OBTAIN THE DIAGRAM AND UPDATE IT
									DRepresentation theDiagramRepresentation = existingDiagrams.get(identifier);
									// The key may be present with a null value, in which case
									// nothing is updated.
									if (theDiagramRepresentation != null) {

										// GET ELEMENTS FROM DIAGRAM
										HashMap<String, ModelElement> diagramElements = SrlDiagramHelper.
												getElementsInDiagramFromSrlArtifact(diagram,
														existingElements, 
														NewIdOfElements, 
														artifactToCreateById);
										
										// A null result leaves the existing diagram unchanged.
										if (diagramElements != null) {
											SrlDiagramHelper.UpdateDiagram(theDiagramRepresentation, 
																			diagramElements);
										}
									}
								}
							}
						}
					}
				}
			}
		});

		// This is the creator's own map, not a copy, so Dispose clears what the caller holds.
		return NewIdOfElements;
	}
	
	/**
	 * Updates a Capella object
	 * @param artifact SRL object
	 * @return The edited Capella object, or null if nothing was edited
	 */
	public EObject updateCapellaModelElementFromSrl(Artifact artifact) {
		EObject editedObject = null;
		if(artifact!=null)
		{
			// An identifier that cannot be turned into a Capella id makes the method return null.
			String identifier = ModelElementsHelper.getCapellaIdFromUri(artifact.getIdentifier());
			if(identifier!=null)
			{
				// Only elements present when this creator was built are found here.
				if(existingElements.containsKey(identifier))
				{
					ModelElement editedElement = existingElements.get(identifier);					
					//UPDATE OBJECT Component
					LogicalModelUpdater.UpdateComponent(artifact,editedElement);
					editedObject = editedElement;
				}
				else
				{
					// Requirements not in the existingElements map are searched for by id in the
					// whole model. Only Requirement instances are edited; any other match returns
					// null.
					EObject obj = QueryInterpreter.Instance.findById(identifier, _rootModel);
					if(obj!=null && obj instanceof Requirement)
					{
						Requirement req = (Requirement)obj;
						String description=null;
						description = artifact.getDescription();
						
						String name=null;
						// "[Requirement]" is treated as a placeholder, so name stays null and that
						// text is not passed on as a name.
						if(artifact.getName().compareTo("[Requirement]")!=0) name = artifact.getName();
						
						String header=null;
						// Header and reference id come from the artifact's data values under these
						// exact keys.
						header = Srl2Helper.Instance.getDataValueByKey(artifact, "Header");
						
						String refId=null;					
						refId = Srl2Helper.Instance.getDataValueByKey(artifact, "Req IF Identifier");
						
						// Elements to link are taken from references found in the rich-text
						// description.
						ArrayList<CapellaElement> itemsToLink = GetCapellaReferencesFromRichText(_rootModel,description);
						
						boolean editResult = 
								ModelUtil.Instance.editRequirement(	req,
																name,
																description,
																header,
																refId,
																itemsToLink,
																null);
						
						// When the edit reports failure, null is returned, the same as when
						// nothing matched.
						if(editResult)
						{
							editedObject = req;
						}
					}
				}
			}
		}
		
		return editedObject;
	}
}
