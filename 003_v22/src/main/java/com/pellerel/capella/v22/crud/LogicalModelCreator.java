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
import org.polarsys.capella.common.data.modellingcore.AbstractNamedElement;
import org.polarsys.capella.common.menu.dynamic.CreationHelper;
import org.polarsys.capella.core.data.ctx.MissionInvolvement;
import org.polarsys.capella.core.data.information.datavalue.DataValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralBooleanValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralNumericValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralStringValue;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.kitalpha.vp.requirements.Requirements.IdentifiableElement;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.Property;
import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.polarsys.capella.core.data.capellacommon.AbstractState;
import org.polarsys.capella.core.data.capellacommon.CapellacommonFactory;
import org.polarsys.capella.core.data.capellacommon.FinalState;
import org.polarsys.capella.core.data.capellacommon.Region;
import org.polarsys.capella.core.data.cs.CsFactory;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.SystemAnalysis;
import org.polarsys.capella.core.data.epbs.EPBSArchitecture;
import org.polarsys.capella.core.data.epbs.EpbsFactory;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.interaction.InteractionFactory;
import org.polarsys.capella.core.data.interaction.Scenario;
import org.polarsys.capella.core.data.interaction.StateFragment;
import org.polarsys.capella.core.data.la.LaFactory;
import org.polarsys.capella.core.data.la.LogicalArchitecture;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalAnalysis;
import org.polarsys.capella.core.data.pa.PaFactory;
import org.polarsys.capella.core.data.pa.PhysicalArchitecture;
import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import org.polarsys.capella.core.data.capellacommon.AbstractCapabilityPkg;
import org.polarsys.capella.core.data.capellacommon.State;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.cs.ComponentPkg;
import org.polarsys.capella.core.data.ctx.SystemFunction;
import org.polarsys.capella.core.data.la.LogicalFunction;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.pa.PhysicalFunction;
import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.core.data.capellacommon.ChangeEvent;
import org.polarsys.capella.core.data.capellacommon.EntryPointPseudoState;
import org.polarsys.capella.core.data.capellacommon.ExitPointPseudoState;
import org.polarsys.capella.core.data.capellacommon.Pseudostate;
import org.polarsys.capella.core.data.capellacommon.StateEvent;
import org.polarsys.capella.core.data.capellacommon.StateMachine;
import org.polarsys.capella.core.data.capellacommon.StateTransition;
import org.polarsys.capella.core.data.capellacommon.TimeEvent;
import org.polarsys.capella.core.data.capellacommon.TimeEventKind;
import org.polarsys.capella.core.data.capellacore.Constraint;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.OpaqueExpression;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.data.capellacore.BooleanPropertyValue;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.information.datatype.BooleanType;
import org.polarsys.capella.core.data.information.datatype.DatatypeFactory;
import org.polarsys.capella.core.data.oa.Role;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyLiteral;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyType;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyValue;
import org.polarsys.capella.core.data.capellacore.FloatPropertyValue;
import org.polarsys.capella.core.data.fa.FaFactory;
import org.polarsys.capella.core.data.fa.FunctionalChain;
import org.polarsys.capella.core.data.information.ExchangeItem;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.interaction.AbstractCapability;
import com.pellerel.capella.v22.constants.SysMLArtifactKeys;
import org.polarsys.capella.core.data.capellacore.GeneralizableElement;
import org.polarsys.capella.core.data.capellacore.Generalization;
import org.polarsys.capella.core.data.capellacore.IntegerPropertyValue;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.cs.PhysicalPath;
import org.polarsys.capella.core.data.ctx.Mission;
import org.polarsys.capella.core.data.fa.FunctionalChainInvolvementFunction;
import org.polarsys.capella.core.data.fa.FunctionalChainInvolvementLink;
import org.polarsys.capella.common.data.modellingcore.AbstractType;
import org.polarsys.capella.common.data.modellingcore.AbstractTypedElement;
import org.polarsys.capella.core.data.cs.Interface;
import org.polarsys.capella.core.data.ctx.Capability;
import org.polarsys.capella.core.data.information.AggregationKind;
import org.polarsys.capella.core.data.information.Association;
import org.polarsys.capella.core.data.interaction.InstanceRole;
import org.polarsys.capella.core.data.interaction.SequenceMessage;
import org.polarsys.capella.core.data.la.CapabilityRealization;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.information.datatype.DataType;
import org.polarsys.capella.core.data.information.datatype.NumericType;
import org.polarsys.capella.core.data.information.datatype.PhysicalQuantity;
import org.polarsys.capella.core.data.information.datatype.StringType;
import org.polarsys.capella.core.data.ctx.CapabilityExploitation;
import org.polarsys.capella.core.data.information.DomainElement;
import org.polarsys.capella.core.data.information.Union;
import org.polarsys.capella.core.data.information.Unit;
import org.polarsys.capella.common.data.modellingcore.TraceableElement;
import org.polarsys.capella.core.data.fa.ExchangeCategory;
import org.polarsys.capella.core.data.fa.FunctionRealization;
import org.polarsys.capella.core.data.fa.FunctionalExchange;
import org.polarsys.capella.core.data.fa.FunctionalExchangeRealization;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityRealization;
import org.polarsys.capella.core.data.cs.Part;
import org.polarsys.capella.core.data.cs.PhysicalPort;
import org.polarsys.capella.core.data.fa.ComponentPort;
import org.polarsys.capella.core.data.fa.FunctionInputPort;
import org.polarsys.capella.core.data.fa.FunctionOutputPort;
import org.polarsys.capella.core.data.oa.OperationalProcess;
import org.polarsys.capella.basic.requirement.RequirementFactory;
import org.polarsys.capella.basic.requirement.SystemFunctionalInterfaceRequirement;
import org.polarsys.capella.basic.requirement.SystemFunctionalRequirement;
import org.polarsys.capella.basic.requirement.SystemNonFunctionalInterfaceRequirement;
import org.polarsys.capella.basic.requirement.SystemNonFunctionalRequirement;
import org.polarsys.capella.basic.requirement.SystemUserRequirement;
import com.pellerel.capella.v22.helpers.PropertiesHelper;
import org.eclipse.emf.common.notify.Notifier;
import org.polarsys.capella.common.data.modellingcore.InformationsExchanger;
import org.polarsys.capella.core.data.cs.ComponentRealization;
import org.polarsys.capella.core.data.ctx.CapabilityInvolvement;
import org.polarsys.capella.core.data.fa.AbstractFunctionalBlock;
import org.polarsys.capella.core.data.fa.ComponentFunctionalAllocation;
import org.polarsys.capella.core.data.interaction.AbstractFunctionAbstractCapabilityInvolvement;
import org.polarsys.capella.core.data.interaction.FunctionalChainAbstractCapabilityInvolvement;
import org.polarsys.capella.core.data.oa.CommunicationMean;
import org.polarsys.capella.core.data.oa.EntityOperationalCapabilityInvolvement;
import org.polarsys.kitalpha.vp.requirements.Requirements.Attribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.BooleanValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumerationValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.IntegerValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.RealValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.RequirementType;
import org.polarsys.kitalpha.vp.requirements.Requirements.RequirementsFactory;
import org.polarsys.kitalpha.vp.requirements.Requirements.StringValueAttribute;
import org.polarsys.capella.core.data.capellacommon.CapabilityRealizationInvolvement;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityExtend;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityGeneralization;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityInclude;
import org.polarsys.capella.common.data.modellingcore.ValueSpecification;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.BooleanReference;
import org.polarsys.capella.core.data.information.datavalue.ComplexValueReference;
import org.polarsys.capella.core.data.information.datavalue.EnumerationReference;
import org.polarsys.capella.core.data.information.datavalue.NumericReference;
import org.polarsys.capella.core.data.information.datavalue.StringReference;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;
import org.polarsys.capella.core.data.information.CollectionValueReference;
import org.polarsys.capella.core.data.information.datavalue.BinaryOperator;
import org.polarsys.capella.core.data.information.datavalue.UnaryOperator;
import org.polarsys.capella.core.data.information.communication.CommunicationFactory;
import org.polarsys.capella.core.data.information.datavalue.ComplexValue;
import com.pellerel.capella.v22.constants.ArcadiaPackageTypeName;
import com.pellerel.capella.v22.constants.DiagramConstants;
import java.util.HashSet;
import org.polarsys.capella.core.data.fa.ComponentExchangeCategory;
import org.polarsys.capella.core.data.information.Service;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaTypesFolder;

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
							else if (artifactToCreate.getType().getName().equals("Diagram")) {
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

	/**
	 * Every entry written by createCapellaModelElementFromSrl uses Information.
	 */
	enum TypeOfEntry
	{
		Information,
		Warning,
		Error,
	}

        
        /**
         * Handles one artifact in one of three ways, tried in this order. An id already in
         * existingElements is updated. An id found in the model is edited in place, but only for
         * requirements and modules. Otherwise an element is built according to the source type.
         * Returns the new element, or null in every other case. A requirement built by
         * createVPRequirement is not returned; only its id is recorded in NewIdOfElements.
         */
        public ModelElement createCapellaModelElementFromSrl(Artifact artifact)
        {
            ModelElement createdElement = null;
            Requirement createdCapellaRequirement = null;

            String logMsg = null;

            // The log buffer is created on first use, so callers do not have to set it.
            if (TrySaveLog==null)
            {
                TrySaveLog = new StringBuilder();
            }

            // A null artifact only produces the message that is logged at the end.
            if (artifact==null)
            {
                logMsg = "The artifact information for the item to create is null";
            }
            else
            {
                // When no Capella id can be derived from the URI, the message is logged at the end
                // and nothing else happens.
                String identifier = ModelElementsHelper.getCapellaIdFromUri(artifact.getIdentifier());
                if (identifier==null)
                {
                    logMsg = "The identifier for the item to create is null";
                }
                else
                {
                    // A hit in this map wins over the model lookup. The element is updated and
                    // nothing is created or logged.
                    if (existingElements.containsKey(identifier))
                    {
                        ModelElement existingElement = existingElements.get(identifier);
                        LogicalModelUpdater.UpdateComponent(artifact, existingElement);
                    }
                    else
                    {
                        // An element that is in the model but not in existingElements is edited in
                        // place. Only Requirement and CapellaModule are handled. Any other type
                        // found here is left unchanged, nothing is logged, and null is returned.
                        if (QueryInterpreter.Instance.findById(identifier, _rootModel)!=null)
                        {
                            EObject obj = QueryInterpreter.Instance.findById(identifier, _rootModel);
                            if (obj instanceof Requirement)
                            {
                                Requirement req = (Requirement)obj;

                                String description = artifact.getDescription();

                                String name = null;
                                // "[Requirement]" is the name given when no real name was
                                // supplied. In that case the name passed on is null. The artifact
                                // name must not be null here, since it is compared without a
                                // check.
                                if (artifact.getName().compareTo("[Requirement]")!=0)
                                {
                                    name = artifact.getName();
                                }

                                String header = null;
                                // Like refId below, this is null when the artifact has no such
                                // data value.
                                header=Srl2Helper.Instance.getDataValueByKey(artifact, "Header");

                                String refId = null;
                                refId=Srl2Helper.Instance.getDataValueByKey(artifact, "Req IF Identifier");

                                if (artifact.getParentArtifact()!=null)
                                {
                                    String parentId = artifact.getParentArtifact().getIdentifier();
                                    if (parentId!=null)
                                    {
                                        String currentParentId= null;

                                        EObject parentObj = req.eContainer();
                                        if (parentObj instanceof IdentifiableElement)
                                        {
                                            currentParentId = ((IdentifiableElement)parentObj).getId();
                                            parentId.compareTo(currentParentId);
                                        }
                                    }
                                }

                                //pick from capella references inside text
                                ArrayList<CapellaElement> itemsToLink = GetCapellaReferencesFromRichText(this._rootModel, description);

                                // The element is edited first and its attributes are updated
                                // afterwards from the artifact's own data.
                                ModelUtil.Instance.editRequirement(req, name, description, header, refId, itemsToLink, null);
                                LogicalModelUpdater.UpdateRequirementAttributes(artifact, req.getOwnedAttributes());
                            }
                            else if (obj instanceof CapellaModule)
                            {
                                CapellaModule mod = (CapellaModule)obj;
                                String description = artifact.getDescription();

                                String name = null;
                                // "[Capella Module]" plays the same role for modules as
                                // "[Requirement]" does for requirements: it means no name was
                                // given.
                                if (artifact.getName().compareTo("[Capella Module]")!=0)
                                {
                                    name = artifact.getName();
                                }

                                String refId = null;

                                refId=Srl2Helper.Instance.getDataValueByKey(artifact, "Req IF Identifier");

                                // Each module field is overwritten only when the artifact supplies
                                // a value, so missing values keep what the module already had.
                                if (name!=null)
                                {
                                    mod.setReqIFLongName(name);
                                }
                                if (description!=null)
                                {
                                    mod.setReqIFDescription(description);
                                }
                                if (refId!=null)
                                {
                                    mod.setReqIFIdentifier(refId);
                                }

                                // Module attributes are updated the same way as requirement
                                // attributes.
                                LogicalModelUpdater.UpdateRequirementAttributes(artifact, mod.getOwnedAttributes());
                            }
                        }
                        else
                        {

                            // The type in the source tool, read from the "TYPE_InSource" data
                            // value, picks the branch below. The artifact's own type name is used
                            // only as a fallback, and only when that name is "Requirement" in any
                            // letter case and no source type is given.
                            String sourceType = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_InSource");

                            // This stays empty when the artifact has no type, so the "Requirement"
                            // test in the creation chain cannot match through artifactType.
                            String artifactType = "";
                            if (artifact!=null && artifact.getType()!=null)
                            {
                                artifactType = artifact.getType().getName();

                                // The fallback applies only when no source type was given. An
                                // explicit TYPE_InSource value always takes precedence over the
                                // artifact's type name.
                                if (artifactType.equalsIgnoreCase("Requirement"))
                                {
                                    if (sourceType==null)
                                    {
                                        sourceType = artifactType;
                                    }
                                }
                            }

                            if (sourceType!=null )
                            {
                                // An empty source type is treated like an unlisted one: the
                                // artifact is skipped without a log entry, and null is returned.
                                if (artifactToCreateById.containsKey(identifier) && sourceType.length() > 0)
                                {
                                        // This entry is written before any dry-run check or
                                        // creation, so every listed artifact has at least one log
                                        // line.
                                        logMsg="Element to create id:"+artifact.getIdentifier()+" name: "+artifact.getName()+" Description: "+artifact.getDescription()+" Type: "+sourceType;
                                        WritteInLog(logMsg, TypeOfEntry.Information);

                                        // In a dry run createdElement stays null, so the "not
                                        // Processed" entry below follows the check.
                                        if (TrySave)
                                        {
                                            if (artifact.getParentArtifact()!=null)
                                            {
                                                artifact.getParentArtifact().getName();
                                            }
                                            CheckAndLogBasicInformation(artifact, sourceType);
                                        }
                                        else
                                        {
                                            // Every test in this chain is a whole-string,
                                            // case-insensitive comparison, and the first match
                                            // wins. A new type must go before any branch that
                                            // would already catch it.
                                            if (sourceType.equalsIgnoreCase("ExchangeCategory"))
                                            {
                                                createdElement = createExchangeCategory(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("OperationalAnalysis"))
                                            {
                                                createdElement = createOperationalAnalysis(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemAnalysis"))
                                            {
                                                createdElement = createSystemAnalysis(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LogicalArchitecture"))
                                            {
                                                createdElement = createLogicalArchitecture(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("PhysicalArchitecture"))
                                            {
                                                createdElement = createPhysicalArchitecture(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("EPBSArchitecture"))
                                            {
                                                createdElement = createEPBSArchitecture(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("DataPkg"))
                                            {
                                                createdElement = createDataPkg(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("InterfacePkg"))
                                            {
                                                createdElement = createInterfacePkg(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("RequirementsPkg"))
                                            {
                                                // requirement packages are not created here
                                            }
                                            else if (sourceType.equalsIgnoreCase("EntityPkg"))
                                            {
                                                createdElement = createEntityPkg(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("OperationalActivityPkg"))
                                            {
                                                createdElement = createOperationalActivityPkg(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("OperationalCapabilityPkg"))
                                            {
                                                // One create method serves several layers, and the
                                                // ArcadiaPackage argument picks the layer. For
                                                // example, "OperationalCapabilityPkg" goes to
                                                // OPERATIONAL_ANALYSIS, "CapabilityPkg" to
                                                // SYSTEM_ANALYSIS and "CapabilityRealizationPkg" to
                                                // LOGICAL_ARCHITECTURE.
                                                createdElement = createCapabilityPkg(artifact, ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS);
                                            }
                                            else if (sourceType.equalsIgnoreCase("RolePkg"))
                                            {
                                                createdElement = createRolePkg(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("MissionPkg"))
                                            {
                                                createdElement = createMissionPkg(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemFunctionPkg"))
                                            {
                                                createdElement = createFunctionPkg(artifact, ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CapabilityPkg"))
                                            {
                                                createdElement = createCapabilityPkg(artifact, ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemComponentPkg"))
                                            {
                                                createdElement = createStructurePkg(artifact, ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LogicalFunctionPkg"))
                                            {
                                                createdElement = createFunctionPkg(artifact, ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CapabilityRealizationPkg"))
                                            {
                                                createdElement = createCapabilityPkg(artifact, ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LogicalComponentPkg"))
                                            {
                                                createdElement = createStructurePkg(artifact, ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE);
                                            }
                                            else if (sourceType.equalsIgnoreCase("PhysicalComponentPkg"))
                                            {
                                                createdElement = createStructurePkg(artifact, ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE);
                                            }
                                            else if (sourceType.equalsIgnoreCase("PhysicalFunctionPkg"))
                                            {
                                                createdElement = createFunctionPkg(artifact, ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ConfigurationItemPkg"))
                                            {
                                                createdElement = createStructurePkg(artifact, ModelElementsHelper.ArcadiaPackage.EPBS);
                                            }
                                            else if (sourceType.equalsIgnoreCase("PropertyValueGroup"))
                                            {
                                                createdElement = createPropertyValuePkg(artifact);
                                            }
                                            //the state machine
                                            else if (sourceType.equalsIgnoreCase("StateMachine"))
                                            {
                                                createdElement = createStateMachineInstance(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FinalState"))
                                            {
                                                createdElement = createFinalState(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("StateFragmentClassName"))
                                            {
                                                createdElement = createFragment(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("State"))
                                            {
                                                createdElement = createState(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("StateTransition") || sourceType.equalsIgnoreCase("Transition"))
                                            {
                                                createdElement = createTransition(artifact);
                                            }
                                            else if (artifactType.equalsIgnoreCase("SAS_LM_Event"))
                                            {
                                                // This branch tests the artifact's own type name,
                                                // not sourceType. An artifact typed "SAS_LM_Event"
                                                // therefore reaches createEvent only if its source
                                                // type matched none of the branches above.
                                                createdElement = createEvent(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Pseudostate"))
                                            {
                                                createdElement = createPseudoState(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Region"))
                                            {
                                                createdElement = createRegion(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("BooleanPropertyValue"))
                                            {
                                                createdElement = createBooleanPropertyValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("BooleanType"))
                                            {
                                                createdElement = createBooleanType(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ConfigurationItem"))
                                            {
                                                createdElement = createConfigurationItem(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Entity"))
                                            {
                                                createdElement = createEntity(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Enumeration"))
                                            {
                                                createdElement = createEnumeration(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("EnumerationLiteral"))
                                            {
                                                createdElement = createEnumerationLiteral(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("EnumerationPropertyValue"))
                                            {
                                                createdElement = createEnumerationPropertyValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ExchangeItem"))
                                            {
                                                createdElement = createExchangeItem(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ExchangeItemInstance"))
                                            {
                                                createdElement = createExchangeItemInstance(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ExchangeItemElement"))
                                            {
                                                createdElement = createExchangeItemElement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FloatPropertyValue"))
                                            {
                                                createdElement = createFloatPropertyValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionalChain"))
                                            {
                                                createdElement = createFunctionalChain(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionalChainInvolvementFunction"))
                                            {
                                                createdElement = createFunctionalChainInvolvementFunction(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionalChainInvolvementLink"))
                                            {
                                                createdElement = createFunctionalChainInvolvementLink(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Generalization"))
                                            {
                                                createdElement = createGeneralization(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("IntegerPropertyValue"))
                                            {
                                                createdElement = createIntegerPropertyValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("InstanceRole"))
                                            {
                                                createdElement = createInstanceRole(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LogicalComponent"))
                                            {
                                                createdElement = createLogicalComponent(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Mission"))
                                            {
                                                createdElement = createMission(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("OperationalActivity"))
                                            {
                                                createdElement = createOperationalActivity(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("PhysicalComponent"))
                                            {
                                                createdElement = createPhysicalComponent(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Association"))
                                            {
                                                createdElement = createAssociation(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Property"))
                                            {
                                                createdElement = createProperty(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Scenario"))
                                            {
                                                createdElement = createScenario(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SequenceMessage"))
                                            {
                                                createdElement = createSequenceMessage(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("StringPropertyValue"))
                                            {
                                                createdElement = createStringPropertyValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("StringType"))
                                            {
                                                createdElement = createStringType(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemComponent"))
                                            {
                                                createdElement = createSystemComponent(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LiteralPropertyValue"))
                                            {
                                                createdElement = createLiteralBooleanType(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("NumericType"))
                                            {
                                                createdElement = createNumericType(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("PhysicalQuantity"))
                                            {
                                                createdElement = createPhysicalQuantityType(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Unit"))
                                            {
                                                createdElement = createUnit(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Class"))
                                            {
                                                // "Class", "DomainElement" and "Union" share
                                                // createClass, and the matched source type is passed
                                                // through unchanged.
                                                createdElement = createClass(artifact, sourceType);
                                            }
                                            else if (sourceType.equalsIgnoreCase("DomainElement"))
                                            {
                                                createdElement = createClass(artifact, sourceType);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Union"))
                                            {
                                                createdElement = createClass(artifact, sourceType);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CapabilityRealization"))
                                            {
                                                createdElement = createCapabilityRealization(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("OperationalCapability"))
                                            {
                                                createdElement = createOperationalCapability(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Capability"))
                                            {
                                                createdElement = createCapability(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LogicalFunction"))
                                            {
                                                createdElement = createLogicalFunction(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase(MissionInvolvement.class.getSimpleName()))
                                            {
                                                // The type string here is the simple class name,
                                                // "MissionInvolvement".
                                                createdElement = createMissionInvolvement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CapabilityExploitation"))
                                            {
                                                createdElement = createCapabilityExploitation(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("OperationalProcess"))
                                            {
                                                createdElement = createOperationalProcess(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Constraint"))
                                            {
                                                createdElement = createConstraint(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemFunction"))
                                            {
                                                createdElement = createSystemFunction(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionRealization"))
                                            {
                                                createdElement = createFunctionRealization(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("AbstractCapabilityRealization"))
                                            {
                                                createdElement = createAbstractCapabilityRealization(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionalExchangeRealization"))
                                            {
                                                createdElement = createFunctionalExchangeRealization(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("PhysicalFunction"))
                                            {
                                                createdElement = createPhysicalFunction(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Interface"))
                                            {
                                                createdElement = createInterface(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Role"))
                                            {
                                                createdElement = createRole(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionalExchange"))
                                            {
                                                createdElement = createFunctionalExchange(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ComponentRealization"))
                                            {
                                                createdElement = createComponentRealization(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("AbstractCapability"))
                                            {
                                                createdElement = createAbstractCapability(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("AbstractCapabilityInclude"))
                                            {
                                                createdElement = createAbstractCapabilityInclude(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("AbstractCapabilityExtend"))
                                            {
                                                createdElement = createAbstractCapabilityExtend(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("AbstractCapabilityGeneralization"))
                                            {
                                                createdElement = createAbstractCapabilityGeneralization(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CompositionAssociation") || sourceType.equalsIgnoreCase("Composition"))
                                            {
                                                // "CompositionAssociation" and "Composition" are
                                                // treated as one type.
                                                createdElement = createCompositionAssociation(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionOutputPort"))
                                            {
                                                createdElement = createOutputPin(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionInputPort"))
                                            {
                                                createdElement = createInputPin(artifact);
                                            }
                                            //requirement types
                                            else if (sourceType.equalsIgnoreCase("SystemFunctionalInterfaceRequirement"))
                                            {
                                                createdElement = createSystemFunctionalInterfaceRequirement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemFunctionalRequirement"))
                                            {
                                                createdElement = createSystemFunctionalRequirement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemNonFunctionalInterfaceRequirement"))
                                            {
                                                createdElement = createSystemNonFunctionalInterfaceRequirement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemNonFunctionalRequirement"))
                                            {
                                                createdElement = createSystemNonFunctionalRequirement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("SystemUserRequirement"))
                                            {
                                                createdElement = createSystemUserRequirement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Capella Requirement")||
                                                sourceType.equalsIgnoreCase("Capella Requirement Folder") ||
                                                artifactType.equalsIgnoreCase("Requirement"))
                                            {
                                                // The result is kept apart from createdElement.
                                                // Naming, sid, map registration and contribution
                                                // commands below are skipped for it, and only its
                                                // new id is recorded. The artifactType test lets an
                                                // artifact typed "Requirement" land here even when
                                                // its TYPE_InSource value matched nothing earlier.
                                                createdCapellaRequirement = createVPRequirement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CapabilityInvolvement"))
                                            {
                                                createdElement = createCapabilityInvolvement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("EntityOperationalCapabilityInvolvement"))
                                            {
                                                createdElement = createEntityOperationalCapabilityInvolvement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("AbstractFunctionAbstractCapabilityInvolvement"))
                                            {
                                                createdElement = createAbstractFunctionAbstractCapabilityInvolvement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("FunctionalChainAbstractCapabilityInvolvement"))
                                            {
                                                createdElement = createFunctionalChainAbstractCapabilityInvolvement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ComponentFunctionalAllocation"))
                                            {
                                                createdElement = createComponentFunctionalAllocation(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CommunicationMean"))
                                            {
                                                createdElement = createCommunicationMean(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CapabilityRealizationInvolvement"))
                                            {
                                                createdElement = createCapabilityRealizationInvolvement(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("PhysicalPath"))
                                            {
                                                createdElement = createPhysicalPath(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("BooleanReference"))
                                            {
                                                // The five reference kinds share
                                                // createReferenceElement, and the matched source
                                                // type is passed through.
                                                createdElement = createReferenceElement(artifact, sourceType);
                                            }
                                            else if (sourceType.equalsIgnoreCase("StringReference"))
                                            {
                                                createdElement = createReferenceElement(artifact, sourceType);
                                            }
                                            else if (sourceType.equalsIgnoreCase("NumericReference"))
                                            {
                                                createdElement = createReferenceElement(artifact, sourceType);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ComplexValueReference"))
                                            {
                                                createdElement = createReferenceElement(artifact, sourceType);
                                            }
                                            else if (sourceType.equalsIgnoreCase("EnumerationReference"))
                                            {
                                                createdElement = createReferenceElement(artifact, sourceType);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LiteralStringValue"))
                                            {
                                                createdElement = createLiteralStringValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LiteralNumericValue"))
                                            {
                                                createdElement = createLiteralNumericValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("LiteralBooleanValue"))
                                            {
                                                createdElement = createLiteralBooleanValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("EnumerationPropertyLiteral"))
                                            {
                                                createdElement = createEnumerationPropertyLiteral(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Collection"))
                                            {
                                                createdElement = createCollection(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CollectionValueReference"))
                                            {
                                                createdElement = createCollectionValueReference(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("CollectionValue"))
                                            {
                                                createdElement = createCollectionValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("BinaryExpression"))
                                            {
                                                createdElement = createBinaryExpression(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("UnaryExpression"))
                                            {
                                                createdElement = createUnaryExpression(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ComplexValue"))
                                            {
                                                createdElement = createComplexValue(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ValuePart"))
                                            {
                                                createdElement = createValuePart(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("OpaqueExpression"))
                                            {
                                                createdElement = createOpaqueExpression(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Message"))
                                            {
                                                createdElement = createMessage(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Exception"))
                                            {
                                                createdElement = createException(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Service"))
                                            {
                                                createdElement = createService(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("Parameter"))
                                            {
                                                createdElement = createParameter(artifact);
                                            }
                                            else if (sourceType.equalsIgnoreCase("ComponentExchangeCategory"))
                                            {
                                                createdElement = createComponentExchangeCategory(artifact);
                                            }
                                            else if ("Diagram".equalsIgnoreCase(artifactType))
                                            {
                                                // Diagrams are collected for separate creation
                                                DiagramsToCreate.put(artifact.getIdentifier(), artifact);
                                            }
                                            else
                                            {
                                                // An unknown type is logged, and the "not Processed"
                                                // entry follows.
                                                logMsg="Element for type "+sourceType+" can not be created";
                                                WritteInLog(logMsg, TypeOfEntry.Information);
                                            }

                                        }

                                        // createdElement is still null after a dry run, for
                                        // "RequirementsPkg", for a Diagram artifact (only queued
                                        // in DiagramsToCreate under its raw identifier) and for an
                                        // unknown type. Each of these writes this entry.
                                        if (createdElement==null)
                                        {
                                            if (artifact!=null)
                                            {
                                                logMsg="Element not Processed id:"+artifact.getIdentifier()+" name: "+artifact.getName()+" Description: "+artifact.getDescription()+" Type: "+sourceType;
                                                WritteInLog(logMsg, TypeOfEntry.Information);
                                            }
                                        }
                                        if (createdElement!=null)
                                        {
                                            logMsg="Element Processed id:"+artifact.getIdentifier()+" name: "+artifact.getName()+" Description: "+artifact.getDescription()+" Type: "+sourceType;
                                            WritteInLog(logMsg, TypeOfEntry.Information);

                                            // The artifact name replaces whatever name the
                                            // type-specific create method set.
                                            if (createdElement instanceof AbstractNamedElement)
                                            {
                                                ((AbstractNamedElement)createdElement).setName(artifact.getName());
                                            }

                                            // The element's sid is set only when the
                                            // "ID_InSourceTool" value is present and not empty.
                                            // Otherwise the sid is left as the create method set
                                            // it.
                                            String interoperabilityId = Srl2Helper.Instance.getDataValueByKey(artifact, "ID_InSourceTool");
                                            if (interoperabilityId != null && interoperabilityId.length() > 0)
                                            {
                                                createdElement.setSid(interoperabilityId);
                                            }

                                            if (identifier!=null)
                                            {
                                                // Registering the element before the contribution
                                                // commands run means the maps already hold it even
                                                // if those commands change its contents.
                                                existingElements.put(identifier, createdElement);
                                                createdElements.put(identifier, createdElement);

                                                // The key is the raw URI and the value is the new
                                                // Capella id. For example, an artifact whose URI
                                                // yields id "abc" is stored under the full URI,
                                                // while existingElements stores it under "abc".
                                                NewIdOfElements.put(artifact.getIdentifier(), createdElement.getId());

                                                // keep name and value, the contribution commands may change them
                                                String temporalElementName = null;
                                                String temporalElementValue = null;
                                                if (createdElement instanceof AbstractNamedElement)
                                                {
                                                     temporalElementName= ((AbstractNamedElement)createdElement).getName();
                                                }
                                                // Only the three literal kinds keep their value. Any
                                                // other DataValue keeps just its name.
                                                if (createdElement instanceof DataValue)
                                                {
                                                    if (createdElement instanceof LiteralStringValue)
                                                    {
                                                        temporalElementValue = ((LiteralStringValue)createdElement).getValue();
                                                    }
                                                    else if (createdElement instanceof LiteralNumericValue)
                                                    {
                                                        temporalElementValue = ((LiteralNumericValue)createdElement).getValue();
                                                    }
                                                    else if (createdElement instanceof LiteralBooleanValue)
                                                    {
                                                        // The boolean is held as text so that one variable
                                                        // can cover all three literal kinds. For example,
                                                        // true is stored as "TRUE" and restored with
                                                        // Boolean.parseBoolean, which ignores case, so it
                                                        // comes back as true.
                                                        if (((LiteralBooleanValue)createdElement).isValue())
                                                        {
                                                             temporalElementValue = "TRUE";
                                                        }
                                                        else
                                                        {
                                                            temporalElementValue = "FALSE";
                                                        }
                                                    }
                                                }

                                                // This runs after the name, sid and map entries are
                                                // set, and before the saved name and value are put
                                                // back.
                                                CreationHelper.performContributionCommands(createdElement);

                                                // The cast holds because the name is captured only
                                                // for AbstractNamedElement instances.
                                                if (temporalElementName!=null)
                                                {
                                                    ((AbstractNamedElement)createdElement).setName(temporalElementName);
                                                }
                                                if (temporalElementValue!=null)
                                                {
                                                    if (createdElement instanceof LiteralStringValue)
                                                    {
                                                        ((LiteralStringValue)createdElement).setValue(temporalElementValue);
                                                    }
                                                    else if (createdElement instanceof LiteralNumericValue)
                                                    {
                                                        ((LiteralNumericValue)createdElement).setValue(temporalElementValue);
                                                    }
                                                    else if (createdElement instanceof LiteralBooleanValue)
                                                    {
                                                        ((LiteralBooleanValue)createdElement).setValue(Boolean.parseBoolean(temporalElementValue));
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            // Only a requirement from createVPRequirement reaches
                                            // here with a value. Its id is recorded, but the
                                            // method still returns null.
                                            if (createdCapellaRequirement!=null)
                                            {
                                                NewIdOfElements.put(artifact.getIdentifier(), createdCapellaRequirement.getId());
                                            }
                                        }
                                }
                            }
                            else
                            {
                                // This message is logged at the end. The basic check is skipped
                                // for "SAS_Module" artifacts and for artifacts without a type.
                                logMsg="The type for the item to create is null";
                                if( artifact!=null &&
                                    artifact.getType()!=null &&
                                    !artifact.getType().getName().equalsIgnoreCase("SAS_Module"))
                                {
                                    CheckAndLogBasicInformation(artifact, null);
                                }

                            }
                        }
                    }
                }
            }

            // Writes the last message set on the current path. For a null artifact, a null
            // identifier or a missing type, this is the only log entry.
            if (logMsg!=null)
            {
                WritteInLog(logMsg, TypeOfEntry.Information);
            }

            // Null unless a new element was built in the creation chain.
            return createdElement;
        }

	/*
	 * Returns the owner that corresponds to the one that has been already
	 * created
	 */
	public ModelElement getOwner(Artifact artifact) {
		// Resolves the parent lazily, so a parent not yet created is built before the child is
		// attached. A null artifact gives null; a missing parent or a SAS_LM_LogicalModel parent
		// gives the root model.
		ModelElement owner = null;
		if (artifact != null) {
			owner = _rootModel;// If no parent element is found, the top model
								// element used in Arcadia is returned
			Artifact parent = artifact.getParentArtifact();
			if ((parent != null) && (!parent.getType().getName().equals("SAS_LM_LogicalModel"))) {
				// Recurses upward, so several nested relations folders are all skipped and the
				// first non-folder ancestor becomes the owner.
				if (parent.getType().getName().equalsIgnoreCase("SAS_LM_Relations_Folder")) {
					// relations folders are skipped: the owner is looked up
					// from their own parent
					owner = getOwner(parent);
				} else {
					String OwnerId = ModelElementsHelper.getCapellaIdFromUri(parent.getIdentifier());
					owner = getOrCreateModelElementFromArtifactId(OwnerId);
				}

			} else {
				WritteInLog("The parent is null for the element id:" + artifact.getIdentifier() + " Name: "
						+ artifact.getName(), TypeOfEntry.Information);
			}
		}

		return owner;

	}

	/*
	 * Obtains the owner of the relationship
	 */
	public ModelElement getRelationshipOwner(Artifact artifact) {
		// The owner of a relationship is the owner of its parent artifact, one level higher than
		// getOwner(artifact) would give. The artifact must not be null; a null parent gives a null
		// owner.
		ModelElement owner = null;
		Artifact parent = artifact.getParentArtifact();
		owner = getOwner(parent);
		return owner;
	}

	/*
	 * Fills the dictionary: artifactToCreateById which contains the artifact
	 * identifier, and the artifact which has an occurrence on the source model.
	 */
	private void FillArtifactByIdDictionary(Artifact root) {
		// Only non-reference occurrences are followed. Recursion happens only for ids not yet in
		// the map, so each id is walked once and the first artifact seen for an id is kept.
		Artifact participant = new Artifact();
		if (!root.getOwnedElements().isEmpty()) {
			for (ArtifactOccurrence occ : root.getOwnedElements()) {
				if (occ != null && occ.getIsReference() == false) {
					participant = occ.getParticipant();
					if (participant != null) {
						String identifier = ModelElementsHelper.getCapellaIdFromUri(participant.getIdentifier());
						if (!artifactToCreateById.containsKey(identifier)) {
							artifactToCreateById.put(identifier, participant);
							FillArtifactByIdDictionary(participant);
						}
					}
				}
			}
		}
	}

	/*
	 * This allows to add an element to the dictionary of artifacts, that later
	 * on will allow us to resolve the references among them.
	 */
	public void addArtifactIdentifierToCreationList(Artifact artifact) {
		if (artifact != null) {
			String identifier = ModelElementsHelper.getCapellaIdFromUri(artifact.getIdentifier());
			// obtainArcadiaMainPackages runs only when a new id is added; repeating an id does
			// nothing.
			if (artifactToCreateById != null && !artifactToCreateById.containsKey(identifier)) {
				artifactToCreateById.put(identifier, artifact);
				obtainArcadiaMainPackages();
			}
		}
	}

	/*
	 * This will fill the creation queue for all the elements, walking the
	 * source model breadth-first from the root.
	 */
	private void FillCreationQueue(Artifact root) {
		// Breadth-first walk over non-reference occurrences. The queue is rebuilt from scratch on
		// each call. Example: root R with children A and B, and C under A, gives R, A, B, C.
		Queue<Artifact> auxQueue = new LinkedList<Artifact>();
		creationQueue = new LinkedList<Artifact>();

		auxQueue.add(root);

		while (!auxQueue.isEmpty()) {
			Artifact dequeued = auxQueue.poll();

			if (!dequeued.getOwnedElements().isEmpty()) {
				for (ArtifactOccurrence occurrence : dequeued.getOwnedElements()) {
					if ((occurrence.getIsReference() == false) && occurrence.getParticipant() != null) {
						auxQueue.add(occurrence.getParticipant());// Enqueue
																	// each of
																	// the
																	// children.
					}
				}
			}

			// Nodes enter creationQueue in dequeue order, so a parent always comes before its
			// children. There is no visited set, so an artifact reached through two non-reference
			// occurrences is queued twice.
			creationQueue.add(dequeued);// Once enqueued all the child elements,
										// enqueue the current father.
		}
	}

	/*
	 * This method creates a final state element, in order to allow for the
	 * definition of state machines.
	 */
	private ModelElement createFinalState(Artifact artifact) {
		FinalState state = null;
		if (artifact != null) {
			FinalState createdState = CapellacommonFactory.eINSTANCE.createFinalState();
			ModelElement owner = getOwner(artifact);
			// The state is attached only when the owner is a Region; for any other owner the new
			// state is dropped and null is returned.
			if ((owner instanceof Region) && createdState != null) {
				((Region) owner).getOwnedStates().add(createdState);
				state = createdState;
			}

		}
		return state;
	}

	/*
	 * This method creates a fragment element.
	 */
	private ModelElement createFragment(Artifact artifact) {
		StateFragment fragment = null;
		if (artifact != null) {

			String fragmentStateInvolved = Srl2Helper.Instance.getDataValueByKey(artifact,
					"FragmentInvolvedStateId");
			String fragmentFunctionInvolved = Srl2Helper.Instance.getDataValueByKey(artifact,
					"FragmentInvolvedFunctionId");
			ModelElement owner = getOwner(artifact);

			StateFragment newFragment = InteractionFactory.eINSTANCE.createStateFragment();
			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newFragment.setDescription(artifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newFragment.setSummary(theProperty.getValue());
			}

			// The involved state and function are looked up by id and created first if they are
			// still only in the dictionary; an empty or unknown id leaves that link unset.
			ModelElement theState = getOrCreateModelElementFromArtifactId(fragmentStateInvolved);
			ModelElement theFunction = getOrCreateModelElementFromArtifactId(fragmentFunctionInvolved);

			if (newFragment != null) {
				if (theState != null) {
					AbstractState theStateTyped = (AbstractState) theState;
					newFragment.setRelatedAbstractState(theStateTyped);
				}

				if (theFunction != null) {
					AbstractFunction theFunctionTyped = (AbstractFunction) theFunction;
					newFragment.setRelatedAbstractFunction(theFunctionTyped);
				}

				if (owner instanceof Scenario) {
					((Scenario) owner).getOwnedTimeLapses().add(newFragment);
					fragment = newFragment;
				}
			}
		}
		return fragment;
	}

	/*
	 * This will give the Capella model element that has been created, based on
	 * the corresponding OIS artifact.
	 */
	private ModelElement getOrCreateModelElementFromArtifactId(String artifactId) {
		// Returns the element already created for this id, or creates it on demand from the
		// artifact recorded in artifactToCreateById. A null or empty id, or an id found in neither
		// map, gives null. existingElements must be set before the first call.
		ModelElement modelElement = null;
		if (artifactId != null && artifactId != "") {

			if (existingElements.containsKey(artifactId)) {
				modelElement = existingElements.get(artifactId);
			} else if (artifactToCreateById.containsKey(artifactId)) {
				Artifact sourceArtifact = artifactToCreateById.get(artifactId);
				createCapellaModelElementFromSrl(sourceArtifact);
				// The creation call is expected to register its result in existingElements under
				// the same id; otherwise null is returned even though creation ran.
				if (existingElements.containsKey(artifactId)) {
					modelElement = existingElements.get(artifactId);
				}
			}
		}

		return modelElement;
	}

	/*
	 * This is specific for the relationship creator, it obtains (or creates)
	 * the model elements at the source and target of the relationship.
	 */
	private Map.Entry<ModelElement, ModelElement> getOrCreateSourceAndTargetFromRelationshipArtifact(Artifact rel) {
		/* Obtain the involved source and target in the artifact */
		String SourceComponentID = ModelElementsHelper
				.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(rel, "{SourceId}"));
		// Either side of the returned pair may be null when its id cannot be resolved or created.
		String TargetComponentID = ModelElementsHelper
				.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(rel, "{TargetId}"));
		ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
		ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);

		AbstractMap.SimpleEntry<ModelElement, ModelElement> sourceTargetEntry = new AbstractMap.SimpleEntry<ModelElement, ModelElement>(
				sourceComponent, targetComponent);

		return sourceTargetEntry;

	}

	private ModelElement createOperationalAnalysis(Artifact artifact) {
		OperationalAnalysis analysis = null;
		if (artifact != null) {
			OperationalAnalysis operationalAnalysis = null;

			List<EObject> allOperationalAnalysisAql = QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

			// Only direct contents of the root model are searched. The first match is reused, so
			// at most one Operational Analysis is kept; its description and summary are
			// overwritten by this artifact's values.
			if (allOperationalAnalysisAql.size() > 0) {
				operationalAnalysis = (OperationalAnalysis) allOperationalAnalysisAql.get(0);
			} else {
				operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
				try {
					_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
				} catch (Exception e) {
				}
			}// We allow only one Operational Analysis element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				operationalAnalysis.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				operationalAnalysis.setSummary(theProperty.getValue());
			}

			analysis = operationalAnalysis;

			allOperationalAnalysisAql.clear();
			allOperationalAnalysisAql = null;

		}
		return analysis;
	}

	private ModelElement createSystemAnalysis(Artifact artifact) {
		SystemAnalysis analysis = null;
		if (artifact != null) {
			SystemAnalysis systemAnalysis = null;

			List<EObject> allSystemAnalysisAql = QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

			// Same single-instance rule as the operational analysis: the first System Analysis
			// under the root is reused and updated.
			if (allSystemAnalysisAql.size() > 0) {
				systemAnalysis = (SystemAnalysis) allSystemAnalysisAql.get(0);
			} else {
				systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
				try {
					_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
				} catch (Exception e) {
				}
			}// We allow only one System Analysis element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				systemAnalysis.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				systemAnalysis.setSummary(theProperty.getValue());
			}

			analysis = systemAnalysis;

			allSystemAnalysisAql.clear();
			allSystemAnalysisAql = null;

		}
		return analysis;
	}

	private ModelElement createLogicalArchitecture(Artifact artifact) {
		LogicalArchitecture architecture = null;
		if (artifact != null) {
			LogicalArchitecture logicalArchitecture = null;

			List<EObject> allLogicalArchitectureAql = QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

			// Same single-instance rule: the first Logical Architecture under the root is reused
			// and updated.
			if (allLogicalArchitectureAql.size() > 0) {
				logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAql.get(0);
			} else {
				logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
				try {
					_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
				} catch (Exception e) {
				}
			}// We allow only one Logical Architecture element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				logicalArchitecture.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				logicalArchitecture.setSummary(theProperty.getValue());
			}

			architecture = logicalArchitecture;

			allLogicalArchitectureAql.clear();
			allLogicalArchitectureAql = null;

		}
		return architecture;
	}

	private ModelElement createPhysicalArchitecture(Artifact artifact) {
		PhysicalArchitecture architecture = null;
		if (artifact != null) {
			PhysicalArchitecture physicalArchitecture = null;

			List<EObject> allPhysicalArchitectureAql = QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

			// Same single-instance rule: the first Physical Architecture under the root is reused
			// and updated.
			if (allPhysicalArchitectureAql.size() > 0) {
				physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAql.get(0);
			} else {
				physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
				try {
					_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
				} catch (Exception e) {
				}
			}// We allow only one Physical Architecture element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				physicalArchitecture.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				physicalArchitecture.setSummary(theProperty.getValue());
			}

			architecture = physicalArchitecture;

			allPhysicalArchitectureAql.clear();
			allPhysicalArchitectureAql = null;

		}
		return architecture;
	}

	private ModelElement createEPBSArchitecture(Artifact artifact) {
		EPBSArchitecture architecture = null;
		if (artifact != null) {
			EPBSArchitecture EPBS = null;

			List<EObject> allEPBSAql = QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture)",
					_rootModel);

			// Same single-instance rule: the first EPBS Architecture under the root is reused and
			// updated.
			if (allEPBSAql.size() > 0) {
				EPBS = (EPBSArchitecture) allEPBSAql.get(0);
			} else {
				EPBS = EpbsFactory.eINSTANCE.createEPBSArchitecture();
				try {
					_rootModel.getContainedEPBSArchitectures().add(EPBS);
				} catch (Exception e) {
				}
			}// We allow only one EPBS Architecture element

			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				EPBS.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				EPBS.setSummary(theProperty.getValue());
			}

			architecture = EPBS;

			allEPBSAql.clear();
			allEPBSAql = null;

		}
		return architecture;
	}

	private ModelElement createDataPkg(Artifact artifact) {
		DataPkg pkg = null;
		if (artifact != null) {
			DataPkg newDataPkg = InformationFactory.eINSTANCE.createDataPkg();
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			// Nesting under a parent happens only when the resolved owner is itself a DataPkg.
			if (parent instanceof DataPkg) {
				((DataPkg) parent).getOwnedDataPkgs().add(newDataPkg);
				hasParent = true;
			} // end will continue to the case the parent is not found

			if (hasParent == false) {
				/*
				 * This represents the creation plan in case the parent of this
				 * data package is not found in the same OIS.
				 */
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact,
						"TYPE_LogicalNameSpace_InSource");
				// The namespace key picks which architecture holds the data folder; missing or
				// empty means Logical Architecture.
				if (arcadiaPackage == null || arcadiaPackage.isEmpty()) {
					arcadiaPackage = "Logical Architecture";// The
															// default
															// is
															// the
															// logical
															// architecture.
				}
				ModelElementsHelper.ArcadiaPackage theSelectedPackage = null;
				/*
				 * Following the switch, the proper package is found and the
				 * data package is obtained from it, or created if it cannot be
				 * found on the Capella Model that we are using.
				 */
				switch (arcadiaPackage) {
				case "System Analysis":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS;
					break;
				case "Logical Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE;
					break;
				case "Physical Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE;
					break;
				case "EPBS Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.EPBS;
					break;
				case "Operational Analysis":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS;
					break;
				default:
					break;
				}

				// The package created above is replaced by the folder returned from the helper, so
				// the name, description and summary below are written onto that folder.
				newDataPkg = ModelElementsHelper.GetOrCreatDataFolder(theSelectedPackage, _rootModel);

			}

			// Both branches reach here, so the name, description and summary are applied to either
			// the nested package or the architecture's folder.
			newDataPkg.setName(artifact.getName());
			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newDataPkg.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newDataPkg.setSummary(theProperty.getValue());
			}

			pkg = newDataPkg;

		}
		return pkg;
	}

	private ModelElement createInterfacePkg(Artifact artifact) {
		InterfacePkg pkg = null;
		if (artifact != null) {
			InterfacePkg newInterfacePkg = CsFactory.eINSTANCE.createInterfacePkg();
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			// Nesting under a parent happens only when the resolved owner is itself an
			// InterfacePkg.
			if (parent instanceof InterfacePkg) {
				((InterfacePkg) parent).getOwnedInterfacePkgs().add(newInterfacePkg);
				hasParent = true;
			} // end will continue to the case the parent is not found

			if (hasParent == false) {
				/*
				 * This represents the creation plan in case the parent of this
				 * interface package is not found in the same OIS.
				 */
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact,
						"TYPE_LogicalNameSpace_InSource");
				// The namespace key picks which architecture holds the interface folder; missing
				// or empty means Logical Architecture.
				if (arcadiaPackage == null || arcadiaPackage.isEmpty()) {
					arcadiaPackage = "Logical Architecture";// The
															// default
															// is
															// the
															// logical
															// architecture.
				}
				ModelElementsHelper.ArcadiaPackage theSelectedPackage = null;
				/*
				 * Following the switch, the proper package is found and the
				 * interface package is obtained from it, or created if it
				 * cannot be found on the Capella Model that we are using.
				 */
				switch (arcadiaPackage) {
				case "System Analysis":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS;
					break;
				case "Logical Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE;
					break;
				case "Physical Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE;
					break;
				case "EPBS Architecture":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.EPBS;
					break;
				case "Operational Analysis":
					theSelectedPackage = ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS;
					break;
				default:
					break;
				}

				// The package created above is replaced by the folder returned from the helper, so
				// the name, description and summary below are written onto that folder.
				newInterfacePkg = ModelElementsHelper.GetOrCreateInterfaceFolder(theSelectedPackage, _rootModel);
			}

			newInterfacePkg.setName(artifact.getName());
			if (artifact.getDescription() != null && artifact.getDescription() != "") {
				newInterfacePkg.setDescription(artifact.getDescription());
			}

			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newInterfacePkg.setSummary(theProperty.getValue());
			}

			pkg = newInterfacePkg;

		}
		return pkg;
	}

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

    private ModelElement createPseudoState(Artifact artifact) {
        Object result = null;
        String pseudostateType = Srl2Helper.Instance.getDataValueByKey(artifact, "Pseudostate_Type");
        Object pseudoState = null;
        // A missing Pseudostate_Type returns null without looking up the owner.
        if (pseudostateType != null) {
            // Matching is case-sensitive. "Final" maps to a terminate pseudostate, while "Final
            // State" maps to a FinalState. An unknown type leaves pseudoState null, so null is
            // returned.
            switch (pseudostateType) {
                case "Choice":
                    pseudoState = CapellacommonFactory.eINSTANCE.createChoicePseudoState();
                    break;
                case "DeepHistory":
                    pseudoState = CapellacommonFactory.eINSTANCE.createDeepHistoryPseudoState();
                    break;
                case "EntryPoint":
                    pseudoState = CapellacommonFactory.eINSTANCE.createEntryPointPseudoState();
                    break;
                case "ExitPoint":
                    pseudoState = CapellacommonFactory.eINSTANCE.createExitPointPseudoState();
                    break;
                case "Final":
                    pseudoState = CapellacommonFactory.eINSTANCE.createTerminatePseudoState();
                    break;
                case "Final State":
                    pseudoState = CapellacommonFactory.eINSTANCE.createFinalState();
                    break;
                case "Fork":
                    pseudoState = CapellacommonFactory.eINSTANCE.createForkPseudoState();
                    break;
                case "Initial":
                    pseudoState = CapellacommonFactory.eINSTANCE.createInitialPseudoState();
                    break;
                case "Join":
                    pseudoState = CapellacommonFactory.eINSTANCE.createJoinPseudoState();
                    break;
                case "ShallowHistory":
                    pseudoState = CapellacommonFactory.eINSTANCE.createShallowHistoryPseudoState();
                    break;
            }
            // Only a Region owner receives the state together with its description and summary.
            // Any other owner gets no description or summary.
            ModelElement owner = getOwner(artifact);
            if (owner instanceof Region) {
                if (pseudoState != null) {
                    ((Region) owner).getOwnedStates().add((AbstractState) pseudoState);
                }
                if (pseudoState != null && artifact.getDescription() != null && artifact.getDescription() != "") {
                    ((AbstractState) pseudoState).setDescription(artifact.getDescription());
                }
                // The Summary property's value is copied as is, and it replaces any earlier
                // summary.
                com.pellerel.srl.model.Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
                if (pseudoState != null && theProperty != null) {
                    ((AbstractState) pseudoState).setSummary(theProperty.getValue());
                }
            } else if (owner instanceof State) {
                // Under a State, only entry and exit points are attached, as connection points.
                // Other kinds are still created and returned, but with no owner, description or
                // summary.
                if (pseudoState instanceof ExitPointPseudoState || pseudoState instanceof EntryPointPseudoState) {
                    ((State) owner).getOwnedConnectionPoints().add((Pseudostate) pseudoState);
                }
            }

            result = pseudoState;
        }
        return (ModelElement) result;
    }

    private ModelElement createRegion(Artifact artifact) {
        Region region = null;

        if (artifact != null) {
            ModelElement parent = getOwner(artifact);
            if (parent != null) {
                boolean existRegion = false;

                if (parent instanceof StateMachine) {
                    EList<Region> theRegions = ((StateMachine) parent).getOwnedRegions();
                    if (theRegions != null && theRegions.size() > 0) {
                        for (Region theRegion : theRegions) {
                            // An existing region whose name equals the artifact name, ignoring
                            // case, is reused instead of adding a duplicate. Its description and
                            // summary are then overwritten below.
                            if (theRegion.getName().equalsIgnoreCase(artifact.getName())) {
                                region = theRegion;
                                existRegion = true;
                                break;
                            }
                        }
                    }
                    if (!existRegion) {
                        Region newRegion = CapellacommonFactory.eINSTANCE.createRegion();
                        ((StateMachine) parent).getOwnedRegions().add(newRegion);
                        region = newRegion;
                    }
                } else if (parent instanceof State) {
                    EList<Region> theRegions = ((State) parent).getOwnedRegions();
                    if (theRegions != null && theRegions.size() > 0) {
                        for (Region theRegion : theRegions) {
                            if (theRegion.getName().equalsIgnoreCase(artifact.getName())) {
                                region = theRegion;
                                existRegion = true;
                                break;
                            }
                        }
                    }
                    if (!existRegion) {
                        Region newRegion = CapellacommonFactory.eINSTANCE.createRegion();
                        ((State) parent).getOwnedRegions().add(newRegion);
                        region = newRegion;
                    }
                }
            }
        }

        if (region != null) {
            if (artifact.getDescription() != null && artifact.getDescription() != "") {
                ((Region) region).setDescription(artifact.getDescription());
            }
            com.pellerel.srl.model.Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if (theProperty != null) {
                ((Region) region).setSummary(theProperty.getValue());
            }
        }
        return (ModelElement) region;
    }
    
    private ModelElement createTransition(Artifact artifact) 
    {
        StateTransition transition = null;

        StateTransition transition1 = CapellacommonFactory.eINSTANCE.createStateTransition();
        if (artifact.getDescription() != null && artifact.getDescription() != "") {
            ((StateTransition) transition1).setDescription(artifact.getDescription());
        }
        com.pellerel.srl.model.Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
        if (theProperty != null) {
            ((StateTransition) transition1).setSummary(theProperty.getValue());
        }

        // Both ends are read as node URIs and reduced to Capella ids before lookup.
        String SourceComponentID = ModelElementsHelper
                .getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
        String TargetComponentID = ModelElementsHelper
                .getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));

        // Only resolved elements that are AbstractStates are wired as source or target. Any other
        // end is left unset on the transition.
        ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
        ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);

        if (sourceComponent instanceof AbstractState) {
            ((StateTransition) transition1).setSource((AbstractState) sourceComponent);
        }
        if (targetComponent instanceof AbstractState) {
            ((StateTransition) transition1).setTarget((AbstractState) targetComponent);
        }

        // The transition is always built, but it is owned and returned only when the owner is a
        // Region. Otherwise null is returned.
        ModelElement owner = getOwner(artifact);
        if (owner instanceof Region) {
            ((Region) owner).getOwnedTransitions().add((StateTransition) transition1);
            transition = (StateTransition) transition1;
        }


        // Only events already registered in existingElements under their Capella id become
        // triggers, so events must be created before the transitions that use them.
        // existingElements must be set whenever an EventId is present.
        String transitionEventID = ModelElementsHelper
                .getCapellaIdFromUri(Srl2Helper.Instance.getDataValueByKey(artifact, "EventId"));
        if (transitionEventID != null && transitionEventID.length() > 0 && 
            existingElements.containsKey(transitionEventID))
        {
            ModelElement theEvent = existingElements.get(transitionEventID);
            if (theEvent instanceof AbstractEvent) {
                if (((StateTransition) transition1).getTriggers() != null)
                    try {
                        ((StateTransition) transition1).getTriggers().add((AbstractEvent) theEvent);
                    } catch (Exception e) {
                    }
                
            }
        }

        return (ModelElement) transition;
    }
    private ModelElement createCompositionAssociation(Artifact artifact)
    {
        ModelElement result = null;

        String SourceComponentID = ModelElementsHelper
                .getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
        String TargetComponentID = ModelElementsHelper
                .getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
        ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
        ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);

        // The target becomes an owned child of the source only when both ends are the same kind of
        // element. Mixed kinds, or an unresolved end, change nothing.
        if (sourceComponent != null && targetComponent != null) {
            if (sourceComponent instanceof Entity && targetComponent instanceof Entity) {
                ((Entity) sourceComponent).getOwnedEntities().add((Entity) targetComponent);
            } 
            else if (sourceComponent instanceof SystemComponent && targetComponent instanceof SystemComponent) {
                ((SystemComponent) sourceComponent).getOwnedSystemComponents().add((SystemComponent) targetComponent);
            }
            else if (sourceComponent instanceof LogicalComponent && targetComponent instanceof LogicalComponent) {
                ((LogicalComponent) sourceComponent).getOwnedLogicalComponents().add((LogicalComponent) targetComponent);
            }
            else if (sourceComponent instanceof PhysicalComponent && targetComponent instanceof PhysicalComponent) {
                ((PhysicalComponent) sourceComponent).getOwnedPhysicalComponents().add((PhysicalComponent) targetComponent);
            }
            else if (sourceComponent instanceof ConfigurationItem && targetComponent instanceof ConfigurationItem) {
                ((ConfigurationItem) sourceComponent).getOwnedConfigurationItems().add((ConfigurationItem) targetComponent);
            }
            else if (sourceComponent instanceof AbstractFunction && targetComponent instanceof AbstractFunction) {
                ((AbstractFunction) sourceComponent).getOwnedFunctions().add((AbstractFunction) targetComponent);
            }
        }
        return result;
    }

    private ModelElement createEvent(Artifact artifact)
    {
        Object event = null;
        Object result = null;

        if (artifact != null) {
            String event_type = Srl2Helper.Instance.getDataValueByKey(artifact, "Kind");
            if (event_type != null && event_type.length() > 0) {
                // Kind "TimeEvent", in any case, builds a TimeEvent. Any other non-empty Kind
                // builds a ChangeEvent, and an empty or missing Kind builds no event.
                if (event_type.equalsIgnoreCase("TimeEvent")) {
                    TimeEvent timeEvent = CapellacommonFactory.eINSTANCE.createTimeEvent();

                    String timeprepositionValue = Srl2Helper.Instance.getDataValueByKey(artifact, "TimeEventExpression");
                    if (timeprepositionValue != null && timeprepositionValue.length() > 0) {
                        // Only "After", matched in any case, gives AFTER; any other non-empty
                        // value gives AT. A null or empty value leaves the kind the factory set.
                        if (timeprepositionValue.equalsIgnoreCase("After"))
                            ((TimeEvent) timeEvent).setKind(TimeEventKind.AFTER);
                        else
                            ((TimeEvent) timeEvent).setKind(TimeEventKind.AT);
                    }
                    String newTimeUnit = Srl2Helper.Instance.getDataValueByKey(artifact, "TimeStringExpression");
                    String newTimeValue = Srl2Helper.Instance.getDataValueByKey(artifact, "TimeEventValue");
                    String newTimeExpression = null;
                    String newTimeEventFullExpression = null;
                    // The value and unit are joined with no separator, so a value of "5" and a
                    // unit of "s" give "5s". This joined text takes priority; the SRL_COMMON_VALUE
                    // text is used only when value or unit is missing, or when the join is empty.
                    newTimeEventFullExpression = Srl2Helper.Instance.getDataValueByKey(artifact, "SRL_COMMON_VALUE");
                    if (newTimeValue != null && newTimeUnit != null) {
                        newTimeExpression = newTimeValue.concat(newTimeUnit);
                    }

                    // now check if expression exists (shouldn't) or create it.
                    if (((TimeEvent) timeEvent).getExpression() != null) {
                        if ((((TimeEvent) timeEvent).getExpression().eContents() != null)) {
                            // Assumes the first contained object of the existing expression is an
                            // OpaqueExpression. The new text is appended to its bodies.
                            OpaqueExpression time_Opaque_Expression = (OpaqueExpression) ((TimeEvent) timeEvent)
                                    .getExpression().eContents().get(0);
                            if (time_Opaque_Expression.getBodies() != null) {
                                if (newTimeExpression != null && newTimeExpression.length() > 0) {
                                    time_Opaque_Expression.getBodies().add(newTimeExpression);
                                } else {
                                    if (newTimeEventFullExpression != null
                                            && newTimeEventFullExpression.length() > 0) {
                                        time_Opaque_Expression.getBodies().add(newTimeEventFullExpression);
                                    }
                                }
                            }
                        }
                    } else {
                        Constraint newTimeOpaqueConst = CapellacoreFactory.eINSTANCE.createConstraint();
                        if (newTimeOpaqueConst.eContents() != null && newTimeOpaqueConst.eContents().size() > 0) {
                            OpaqueExpression newTimeOpaqueExp = (OpaqueExpression) newTimeOpaqueConst.eContents().get(0);
                            if (newTimeOpaqueExp.getBodies() != null) {
                                if (newTimeExpression != null && newTimeExpression.length() > 0) {
                                    newTimeOpaqueExp.getBodies().add(newTimeExpression);
                                    newTimeOpaqueConst.setOwnedSpecification(newTimeOpaqueExp);
                                    timeEvent.setExpression(newTimeOpaqueConst);
                                } else if (newTimeEventFullExpression != null
                                        && newTimeEventFullExpression.length() > 0) {
                                    newTimeOpaqueExp.getBodies().add(newTimeEventFullExpression);
                                    newTimeOpaqueConst.setOwnedSpecification(newTimeOpaqueExp);
                                    timeEvent.setExpression(newTimeOpaqueConst);
                                }
                            }
                        } else {
                            // When the new constraint has no contents yet, an opaque expression is
                            // created here, filled with the same text choice as above, and set as
                            // the constraint's owned specification. If neither text is present,
                            // the event keeps no expression.
                            OpaqueExpression newTimeOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
                            if (newTimeOpaqueExp.getBodies() != null) {
                                if (newTimeExpression != null && newTimeExpression.length() > 0) {
                                    newTimeOpaqueExp.getBodies().add(newTimeExpression);
                                    newTimeOpaqueConst.setOwnedSpecification(newTimeOpaqueExp);
                                    timeEvent.setExpression(newTimeOpaqueConst);
                                } else if (newTimeEventFullExpression != null
                                        && newTimeEventFullExpression.length() > 0) {
                                    newTimeOpaqueExp.getBodies().add(newTimeEventFullExpression);
                                    newTimeOpaqueConst.setOwnedSpecification(newTimeOpaqueExp);
                                    timeEvent.setExpression(newTimeOpaqueConst);
                                }
                            }
                        }
                    }

                    // The event owns the constraint that holds its expression.
                    if (timeEvent.getExpression() != null) {
                        timeEvent.getOwnedConstraints().add(timeEvent.getExpression());
                    }
                    event = (TimeEvent) timeEvent;
                } else {
                    ChangeEvent changeEvent = CapellacommonFactory.eINSTANCE.createChangeEvent();
                    String changeExpressionValue = Srl2Helper.Instance.getDataValueByKey(artifact,
                            "changeEventExpression");
                    if (changeExpressionValue != null && changeExpressionValue.length() > 0) {
                        Constraint newChangeOpaqueConst = CapellacoreFactory.eINSTANCE.createConstraint();
                        // The new constraint has no specification yet, so an opaque expression
                        // holding the change expression is created and set as its specification.
                        if (newChangeOpaqueConst.getOwnedSpecification() == null) {
                            OpaqueExpression newChangeOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
                            if (newChangeOpaqueExp.getBodies() != null && changeExpressionValue != null
                                    && changeExpressionValue.length() > 0) {
                                newChangeOpaqueExp.getBodies().add(changeExpressionValue);
                                newChangeOpaqueConst.setOwnedSpecification(newChangeOpaqueExp);
                                changeEvent.getOwnedConstraints().add(newChangeOpaqueConst);
                                changeEvent.setExpression(newChangeOpaqueConst);
                            }
                        }
                    }

                    event = (ChangeEvent) changeEvent;
                }
            }

            // An event that cannot be placed in a package is not returned, even though it was
            // built.
            if (event != null) {
                boolean hasParent = false;
                // A DataPkg owner takes precedence over the layer named in
                // TYPE_LogicalNameSpace_InSource.
                EObject parent = getOwner(artifact);
                if (parent instanceof DataPkg) {
                    ((DataPkg) parent).getOwnedStateEvents().add((StateEvent) event);
                    hasParent = true;
                }
                else {
                    // A missing layer name places the event in the logical architecture folder. An
                    // unrecognised name leaves the event unattached, hasParent stays false, and
                    // null is returned.
                    String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource"); 
                    if (arcadiaPackage == null)
                    {
                        hasParent = true;
                        if (laDataFolder == null)
                        {
                            laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(
                                                    ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
                        }
                        laDataFolder.getOwnedStateEvents().add((StateEvent)event);
                    }
                    else
                    {

                        // Layer names are matched case-sensitively. Each folder is looked up once
                        // per creator and cached in its field, so _rootModel must be set before
                        // the first event is placed.
                        switch (arcadiaPackage) {
                            case "Logical Architecture":
                                if (laDataFolder == null)
                                {
                                    laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(
                                                    ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
                                }    
                                laDataFolder.getOwnedStateEvents().add((StateEvent)event);   
                                hasParent = true;
                                break;
                            case "EPBS Architecture":
                                if (EPBSDataFolder == null)
                                {
                                    EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(
                                                    ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
                                }  
                                EPBSDataFolder.getOwnedStateEvents().add((StateEvent)event);   
                                hasParent = true;
                                break;
                            case "Operational Analysis":
                                if (oaDataFolder == null)
                                {
                                    oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(
                                                    ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
                                }
                                oaDataFolder.getOwnedStateEvents().add((StateEvent)event);
                                hasParent = true;
                                break;
                            case "System Analysis":
                                if (ctxDataFolder == null)
                                {
                                    ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(
                                                    ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
                                }
                                ctxDataFolder.getOwnedStateEvents().add((StateEvent)event);
                                hasParent = true;
                                break;
                            case "Physical Architecture":
                                if (paDataFolder == null)
                                {
                                    paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(
                                                    ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
                                }
                                paDataFolder.getOwnedStateEvents().add((StateEvent)event);
                                hasParent = true;
                                break;
                            default:
                                break;
                        }
                    }                    
                }

                // Description and summary are copied only to events that were attached to a
                // package.
                if (hasParent)
                {
                    if (event != null) {
                        if (artifact.getDescription() != null && artifact.getDescription() != "") {
                            ((StateEvent) event).setDescription(artifact.getDescription());
                        }
                        com.pellerel.srl.model.Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,
                                "Summary");
                        if (theProperty != null) {
                            ((StateEvent) event).setSummary(theProperty.getValue());
                        }
                    }
                    result = event;
                }
            }
        }
        return (ModelElement)result;
    }

	/**
	 * Creates a state machine and attaches it to the owner of the artifact. Returns null for a
	 * null artifact, and also when the machine could not be attached; a detached machine is then
	 * discarded.
	 */
	private ModelElement createStateMachineInstance(Artifact artifact) {
		StateMachine result = null;
		if (artifact == null          ) {return result;}
		StateMachine newStateMachine = CapellacommonFactory.eINSTANCE.createStateMachine();
		newStateMachine.setName(artifact.getName());
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newStateMachine.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newStateMachine.setSummary(theProperty.getValue());	
		}
		EObject parent = getOwner(artifact);
		boolean hasParent = false;
		String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
		//Attach the new state machine to its owner, or to the folder named by the package property
		if (parent != null) {
			if (parent instanceof Component) {
				Component owningComponent = (Component) parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof EntityPkg) {
				EntityPkg owningPackage = (EntityPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof SystemComponentPkg) {
				SystemComponentPkg owningPackage = (SystemComponentPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof LogicalComponentPkg) {
				LogicalComponentPkg owningPackage = (LogicalComponentPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof PhysicalComponentPkg) {
				PhysicalComponentPkg owningPackage = (PhysicalComponentPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof ConfigurationItemPkg) {
				ConfigurationItemPkg owningPackage = (ConfigurationItemPkg)parent;
				owningPackage.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof SystemComponent) {
				SystemComponent owningComponent = (SystemComponent)parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof LogicalComponent) {
				LogicalComponent owningComponent = (LogicalComponent)parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof PhysicalComponent) {
				PhysicalComponent owningComponent = (PhysicalComponent)parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (parent instanceof ConfigurationItem) {
				ConfigurationItem owningComponent = (ConfigurationItem)parent;
				owningComponent.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			} else if (arcadiaPackage != null){
				// The labels must match exactly, including case and spacing.
				switch (arcadiaPackage) {
					case "Logical Architecture": {
						if(laStructureFolder == null) {
							laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laStructureFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					case "Physical Architecture": {
						if(paStructureFolder == null) {
							paStructureFolder = (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paStructureFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					case "EPBS Architecture": {
						if(EPBSStructureFolder == null) {
							EPBSStructureFolder = (ConfigurationItemPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
						}					
						EPBSStructureFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					case "Operational Analysis": {
						if(oaOperationalEntitiesFolder == null) {
							oaOperationalEntitiesFolder = ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaOperationalEntitiesFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					case "System Analysis": {
						if(ctxStructureFolder == null) {
							ctxStructureFolder = (SystemComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}	
						ctxStructureFolder.getOwnedStateMachines().add(newStateMachine);
						hasParent = true;
						break;
					}
					// An unrecognised label attaches nothing, so hasParent stays false and the
					// method returns null.
					default:
						break;
				}
			} else {
				//If not found in properties Create in Logical Architecture
				if(laStructureFolder == null) {
					laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				}
				laStructureFolder.getOwnedStateMachines().add(newStateMachine);
				hasParent = true;
			}
		}
		// The machine is returned only once something owns it.
		if(hasParent) {
			result = newStateMachine;
		}
		return result;
	}
	
	/**
	 * Creates a boolean property value and adds it to the owner's property values. Returns null if
	 * the artifact is null or the owner is not a CapellaElement.
	 */
	private ModelElement createBooleanPropertyValue(Artifact artifact) {
		BooleanPropertyValue result = null;
		if (artifact == null  ) {return result;}
		BooleanPropertyValue newBooleanPropertyValue = CapellacoreFactory.eINSTANCE.createBooleanPropertyValue();
		newBooleanPropertyValue.setName(artifact.getName());
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newBooleanPropertyValue.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newBooleanPropertyValue.setSummary(theProperty.getValue());	
		}
		Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "SRL_COMMON_VALUE");
		// Only the exact lowercase string "true" gives true. "True", "1", a missing property and a
		// null value all give false.
		if (theValue != null && theValue.getValue() != null && theValue.getValue().compareTo("true") == 0) {
			newBooleanPropertyValue.setValue(true);
		} 
		else {
			newBooleanPropertyValue.setValue(false);
		}
		EObject parent = getOwner(artifact);
		//Attach the new property value to its owner
		if (parent != null) {
			// Any other owner, including null, leaves the value detached, and null is returned.
			if (parent instanceof CapellaElement) {
				CapellaElement newOwner = (CapellaElement) parent;
				newOwner.getOwnedPropertyValues().add(newBooleanPropertyValue);
				result = newBooleanPropertyValue;
			} 
		}
		
		return (ModelElement) result;
	}

	/**
	 * Creates a boolean data type and places it in a data package. A DataPkg owner is used
	 * directly; otherwise the package property picks the data folder of an architecture.
	 */
	private ModelElement createBooleanType(Artifact artifact) {
		BooleanType result = null;
		if (artifact == null          ) {return result;}
		BooleanType newBooleanType = DatatypeFactory.eINSTANCE.createBooleanType();
		newBooleanType.setName(artifact.getName());
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newBooleanType.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newBooleanType.setSummary(theProperty.getValue());	
		}
		String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
		boolean hasParent = false;
		EObject parent = getOwner(artifact);
		// instanceof is false for a null owner, so an artifact with no owner falls through to
		// routing by package property.
		if (parent instanceof DataPkg) {
			DataPkg owningPackage = (DataPkg)parent;
			owningPackage.getOwnedDataTypes().add(newBooleanType);
			hasParent = true;
		} 
		// Unlike state machines, data types use the package property whenever the owner is not a
		// DataPkg.
		if (!hasParent) {
			if (arcadiaPackage != null){
				switch (arcadiaPackage) {
					case "Logical Architecture": {
						if(laDataFolder == null) {
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					case "Physical Architecture": {
						if(paDataFolder == null) {
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					case "EPBS Architecture": {
						if(EPBSDataFolder == null) {
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.EPBS, _rootModel);
						}					
						EPBSDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					case "Operational Analysis": {
						if(oaDataFolder == null) {
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					case "System Analysis": {
						if(ctxDataFolder == null) {
							ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}	
						ctxDataFolder.getOwnedDataTypes().add(newBooleanType);
						hasParent = true;
						break;
					}
					// An unrecognised label leaves the type detached, and null is returned.
					default:
						break;
				}
			} else {
				//If not found in properties Create in Logical Architecture
				if(laDataFolder == null) {
					laDataFolder = ModelElementsHelper.GetOrCreatDataFolder( ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				}
				laDataFolder.getOwnedDataTypes().add(newBooleanType);
				hasParent = true;
			}
		}
		if(hasParent) {
			result = newBooleanType;
		}
		return (ModelElement) result;
				
	}
	
	/**
	 * Creates a configuration item under a ConfigurationItemPkg or ConfigurationItem owner.
	 * Otherwise it goes into the EPBS structure folder, so a non-null artifact always yields an
	 * attached item.
	 */
	private ModelElement createConfigurationItem(Artifact artifact) {
		ModelElement result = null;
		if (artifact == null          ) {return result;}
		ConfigurationItem newConfigurationItem = EpbsFactory.eINSTANCE.createConfigurationItem();
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newConfigurationItem.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newConfigurationItem.setSummary(theProperty.getValue());	
		}
		
		// The type name is compared ignoring case, so any casing of the actor type marks the item
		// as human.
		if (artifact.getType().getName().equalsIgnoreCase("SAS_LM_Actor")) {
			newConfigurationItem.setHuman(true);
		}
		newConfigurationItem.setName(artifact.getName());	
		EObject parent = getOwner(artifact);
		boolean hasParent = false;
		if (parent != null) {
			if (parent instanceof ConfigurationItemPkg) {
				ConfigurationItemPkg owningPackage = (ConfigurationItemPkg)parent;
				owningPackage.getOwnedConfigurationItems().add(newConfigurationItem);
				hasParent = true;
				result = newConfigurationItem;
			} else if (parent instanceof ConfigurationItem) {
				ConfigurationItem owningComponent = (ConfigurationItem)parent;
				owningComponent.getOwnedConfigurationItems().add(newConfigurationItem);
				hasParent = true;
				result = newConfigurationItem;
			} 
		}
		// Any other owner type, or a null owner, also ends up here.
		if (!hasParent){
			//If no suitable owner was found, create in EPBS Architecture
			if(EPBSStructureFolder == null) {
				EPBSStructureFolder = (ConfigurationItemPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
			}	
			EPBSStructureFolder.getOwnedConfigurationItems().add(newConfigurationItem);
			result = newConfigurationItem;
		}
		return result;
	}

	/**
	 * Creates an operational entity under an Entity or EntityPkg owner, else in the operational
	 * entities folder. The entity is returned for every non-null artifact.
	 */
	private ModelElement createEntity(Artifact artifact) {
		ModelElement result = null;
		if (artifact == null          ) {return result;}
		Entity newEntity = OaFactory.eINSTANCE.createEntity();
		// An actor-typed artifact sets both flags. Other types leave both at the factory defaults.
		if (artifact.getType().getName().equalsIgnoreCase("SAS_LM_Actor")) {
			newEntity.setHuman(true);
			newEntity.setActor(true);
		}
		newEntity.setName(artifact.getName());	
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newEntity.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newEntity.setSummary(theProperty.getValue());	
		}		
		EObject parent = getOwner(artifact);
		boolean hasParent = false;
		//Attach the new entity to its owner
		if (parent != null) {
			if (parent instanceof Entity) {
				Entity owningComponent = (Entity)parent;
				owningComponent.getOwnedEntities().add(newEntity);
				hasParent = true;
			} else if (parent instanceof EntityPkg) {
				EntityPkg owningPackage = (EntityPkg)parent;
				owningPackage.getOwnedEntities().add(newEntity);
				hasParent = true;
			} 
		}
		// This fallback also covers a null owner, so the entity is never left detached.
		if (!hasParent){
			//If no suitable owner was found, create in Operational Analysis
			if (oaOperationalEntitiesFolder == null) {
				oaOperationalEntitiesFolder = ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS,_rootModel);
			}
			oaOperationalEntitiesFolder.getOwnedEntities().add(newEntity);
		}
		result = newEntity;
		return result;
		
	}
	
	/**
	 * Creates a role under a RolePkg owner, else in the role folder. The role is returned for
	 * every non-null artifact.
	 */
	private ModelElement createRole(Artifact artifact) {
		Role result = null;
		if (artifact == null          ) {return result;}
		Role newRole = OaFactory.eINSTANCE.createRole();
		newRole.setName(artifact.getName());	
		if (artifact.getDescription() != null && artifact.getDescription() != "") {
			newRole.setDescription(artifact.getDescription());
		}
		//Summary Properties
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newRole.setSummary(theProperty.getValue());	
		}		
		EObject parent = getOwner(artifact);
		boolean hasParent = false;
		//Attach the new role to its owner
		if (parent instanceof RolePkg) {
			RolePkg owningPackage = (RolePkg)parent;
			owningPackage.getOwnedRoles().add(newRole);
			hasParent = true;
		} 

		if (!hasParent){
			//If no suitable owner was found, create in Role Folder
			if (oaRolesFolder == null) {
				// Unlike the other folders, the role folder is looked up from the root model
				// alone, with no architecture argument.
				oaRolesFolder = ModelElementsHelper.GetOrCreateRoleFolder(_rootModel);
			}
			oaRolesFolder.getOwnedRoles().add(newRole);
		}
		result = newRole;
		return (ModelElement) result;
		
	}

    private ModelElement createEnumeration(Artifact artifact) {
		Enumeration result = null;
		
		if(artifact != null) {
			Enumeration me = DatatypeFactory.eINSTANCE.createEnumeration();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
			
			Property summary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (summary != null)
				me.setSummary(summary.getValue());
			
			// Read before the owner is resolved, but used only when the owner is not a DataPkg.
			String Arcadiapackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			
			// Where to create the Enumeration?
			boolean done = false;
			// Create by default inside parent info if defined
			EObject owner = getOwner(artifact);
			// Inside a DataPkg
			if(owner instanceof DataPkg) {
				((DataPkg)owner).getOwnedDataTypes().add(me);
				result = me;
				done = true;
			}
			
			// try to create in the data folder of the Arcadia package, the Logical architecture one by default
			
			if (!done) {
				// No package name means the Logical Architecture data folder. A name outside the
				// five cases below leaves the Enumeration unattached, and null is returned.
				if(Arcadiapackage!=null) {
					switch (Arcadiapackage)
					{
						case "Operational Analysis":
							if (oaDataFolder == null)
								oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
							oaDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;
							
						case "System Analysis":
							if (ctxDataFolder == null)
								ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
							ctxDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;
							
						case "Logical Architecture":
							if (laDataFolder == null)
								laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
							laDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;

						case "Physical Architecture":
							if (paDataFolder == null)
								paDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
							paDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;
							
						case "EPBS Architecture":
							if (EPBSDataFolder == null)
								EPBSDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
							EPBSDataFolder.getOwnedDataTypes().add(me);
							done = true;
							break;
					}
				}
				else {
					if (laDataFolder == null)
						laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataTypes().add(me);
					done = true;
				}
			}
			// done is true only when one of the branches above added the Enumeration to a
			// container.
			if(done) {
				result = me;
			}
		}
		return result;
	}
    
    private ModelElement createEnumerationLiteral(Artifact artifact) {
		EnumerationLiteral result = null;
		if(artifact != null) {
			EnumerationLiteral me = DatavalueFactory.eINSTANCE.createEnumerationLiteral();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
			
			Property SRLSummary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (SRLSummary != null)
				me.setSummary(SRLSummary.getValue());
			
			// Where to create the Enumeration Literal?
			// Inside the parent Enumeration by default
			EObject owner = getOwner(artifact);
			// Inside a Enumeration
			if(owner != null) {
				// Only an Enumeration can own a literal. Any other owner, or none, leaves the
				// literal detached, and null is returned.
				if(owner instanceof Enumeration) {
					((Enumeration)owner).getOwnedLiterals().add(me);
					result = me;
				}
			}
		}
		return result;
	}
    
    private ModelElement createEnumerationPropertyValue(Artifact artifact) {
		EnumerationPropertyValue result = null;
		
		if(artifact != null) {
			EnumerationPropertyValue me = CapellacoreFactory.eINSTANCE.createEnumerationPropertyValue();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
	
			Property summary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (summary != null)
				me.setSummary(summary.getValue());
			Property value = Srl2Helper.Instance.getDataByKey(artifact, "SRL_COMMON_VALUE");
			if (value != null) {
				// The literal and type are new objects named after the SRL strings. They are not
				// looked up among existing property types.
				EnumerationPropertyLiteral valueLit = CapellacoreFactory.eINSTANCE.createEnumerationPropertyLiteral();
				valueLit.setName(value.getValue());
				me.setValue(valueLit);
			}
			
			Property valueType = Srl2Helper.Instance.getDataByKey(artifact, "ValueType");
			if (valueType != null) {
				EnumerationPropertyType type = CapellacoreFactory.eINSTANCE.createEnumerationPropertyType();
				type.setName(valueType.getValue());
				me.setType(type);
			}
			
			// Where to create the Enumeration Property Value? Inside parent info if defined
			EObject owner = getOwner(artifact);
			// Inside a CapellaElement
			if(owner != null) {
				// Any CapellaElement can hold property values, so this is the broadest owner check
				// in this class.
				if(owner instanceof CapellaElement) {
					((CapellaElement)owner).getOwnedPropertyValues().add(me);
					result = me;
				}
			}
		}
		return result;
	}

	
    private ModelElement createExchangeItem(Artifact artifact) {
		ExchangeItem result = null;

		if(artifact != null) {
			ExchangeItem me = InformationFactory.eINSTANCE.createExchangeItem();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
			
			Property SRLSummary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (SRLSummary != null)
				me.setSummary(SRLSummary.getValue());
			
			String Arcadiapackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			
			// Where to create the Exchange Item? Inside parent info if defined
			boolean done = false;

			// The parent's TYPE_InSource decides between the data folder and the interfaces folder
			// when no direct owner is found.
			Artifact RealParent = artifact.getParentArtifact();
			String typeparent = "";
			Property parTYPeInSource = Srl2Helper.Instance.getDataByKey(RealParent, "TYPE_InSource");
			if (parTYPeInSource != null) {
				typeparent = parTYPeInSource.getValue();
			}
			
			// A direct InterfacePkg or DataPkg owner takes precedence over the package name read
			// above.
			EObject owner = getOwner(artifact);
			// Inside a InterfacePkg
			if(owner instanceof InterfacePkg) {
				((InterfacePkg)owner).getOwnedExchangeItems().add(me);
				result = me;
				done = true;
			}
			// Inside a DataPkg
			else if(owner instanceof DataPkg) {
				((DataPkg)owner).getOwnedExchangeItems().add(me);
				result = me;
				done = true;
			}
			
			// try to create in appropriate folder
			if (!done) {
				// With no package name and no suitable owner, done stays false and null is
				// returned.
				if (Arcadiapackage!=null) {
					switch (Arcadiapackage)
					{
						case "Operational Analysis":
							// Exact, case-sensitive match: "DataPkg" selects the data folder and
							// "InterfacePkg" the interfaces folder.
							if (typeparent.compareTo("DataPkg") == 0 )
							{
								if (oaDataFolder == null)
									oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
								oaDataFolder.getOwnedExchangeItems().add(me);
							}
							else if (typeparent.compareTo("InterfacePkg") == 0 )
							{
								if (oaInterfacesFolder == null)
									oaInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
								oaInterfacesFolder.getOwnedExchangeItems().add(me);
							}
							done = true;
							break;
							
						case "System Analysis":
							if (typeparent.compareTo("DataPkg") == 0 )
							{
								if (ctxDataFolder == null)
									ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
								ctxDataFolder.getOwnedExchangeItems().add(me);
							}
							else if (typeparent.compareTo("InterfacePkg") == 0 )
							{
								if (ctxInterfacesFolder == null)
									ctxInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
								ctxInterfacesFolder.getOwnedExchangeItems().add(me);
							}
							done = true;
							break;
							
						case "Logical Architecture":
							if (typeparent.compareTo("DataPkg") == 0 )
							{
								if (laDataFolder == null)
									laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
								laDataFolder.getOwnedExchangeItems().add(me);
							}
							else if (typeparent.compareTo("InterfacePkg") == 0 )
							{
								if (laInterfacesFolder == null)
									laInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
								laInterfacesFolder.getOwnedExchangeItems().add(me);
							}
							done = true;
							break;

						case "Physical Architecture":
							if (typeparent.compareTo("DataPkg") == 0 )
							{
								if (paDataFolder == null)
									paDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
								paDataFolder.getOwnedExchangeItems().add(me);
							}
							else if (typeparent.compareTo("InterfacePkg") == 0 )
							{
								if (paInterfacesFolder == null)
									paInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
								paInterfacesFolder.getOwnedExchangeItems().add(me);
							}
							done = true;
							break;
					}

					//If No match was found then create items in the operational analysis folder by default 
					if (!done) {
						if (typeparent.compareTo("DataPkg") == 0 )
						{
							if (oaDataFolder == null)
								oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
							oaDataFolder.getOwnedExchangeItems().add(me);
						}
						else if (typeparent.compareTo("InterfacePkg") == 0 )
						{
							if (oaInterfacesFolder == null)
								oaInterfacesFolder =  ModelElementsHelper.GetOrCreateInterfaceFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
							oaInterfacesFolder.getOwnedExchangeItems().add(me);
						}
						done = true;
					}
				}
			}
		
			// A parent type that is neither "DataPkg" nor "InterfacePkg" leaves the item in no
			// folder, and then it is not returned.
			if(me.eContainer() != null) {
				result = me;
			}
		}
		return result;
	}

    private ModelElement createExchangeItemInstance(Artifact artifact) {
		ExchangeItemInstance result = null;
		if(artifact != null) {
			ExchangeItemInstance me = InformationFactory.eINSTANCE.createExchangeItemInstance();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
			
			Property SRLSummary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (SRLSummary != null)
				me.setSummary(SRLSummary.getValue());
			
			// Where to create the Exchange Item Instance? Inside parent info if defined
			EObject owner = getOwner(artifact);
			// Inside a ExchangeItem
			if(owner instanceof ExchangeItem) {
				((ExchangeItem)owner).getOwnedExchangeItemInstances().add(me);
				result = me;
			}
		}
		return result;
	}

    private ModelElement createExchangeItemElement(Artifact artifact) {
		ExchangeItemElement result = null;
		
		if(artifact != null) {
			ExchangeItemElement ItemEle = InformationFactory.eINSTANCE.createExchangeItemElement();
			ItemEle.setName(artifact.getName());
			// Unlike the other creators, the description is copied even when it is null or empty.
			ItemEle.setDescription(artifact.getDescription());
			Property SRLSummary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (SRLSummary != null)
				ItemEle.setSummary(SRLSummary.getValue());
			
			String SRLisunique = Srl2Helper.Instance.getDataValueByKey(artifact, "IsUnique");
			// Absent flags default to false. Boolean.valueOf gives true only for "true" in any
			// case, so "Yes" or "1" also give false.
			Boolean isunique = false;
			if (SRLisunique != null && SRLisunique != "")
				isunique = Boolean.valueOf(SRLisunique);
			ItemEle.setUnique(isunique);
			
			String SRLiscomposite = Srl2Helper.Instance.getDataValueByKey(artifact, "IsComposite");
			Boolean iscomposite = false;
			if (SRLiscomposite != null && SRLiscomposite != "")
				iscomposite = Boolean.valueOf(SRLiscomposite);
			ItemEle.setComposite(iscomposite);
			
			String SRLisorder = Srl2Helper.Instance.getDataValueByKey(artifact, "IsOrder");
			Boolean isorder = false;
			if (SRLisorder != null && SRLisorder != "")
				isorder = Boolean.valueOf(SRLisorder);
			ItemEle.setOrdered(isorder);
			
			//set its abstract Type
			setAbstractTypeFromArtifactRepresentingType(artifact, ItemEle);
			
			// Both ends are resolved before the owner is chosen, because the source element, when
			// present, becomes the container.
			String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
			String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
			
			ModelElement sourceElement = getOrCreateModelElementFromArtifactId (SourceComponentID);
			ModelElement targetElement =  getOrCreateModelElementFromArtifactId (TargetComponentID);
			
			// If either end cannot be resolved, the artifact's own owner is used, and it must be
			// an ExchangeItem for this cast to succeed.
			if(sourceElement == null || targetElement == null) 
			{
				EObject parent = getOwner(artifact);		
				((ExchangeItem)parent).getOwnedElements().add(ItemEle);
				result = ItemEle;
			}
			else {
				// When both ends resolve, only a source that is an ExchangeItem takes the element.
				// Otherwise null is returned.
				if(sourceElement instanceof ExchangeItem) {
					((ExchangeItem)sourceElement).getOwnedElements().add(ItemEle);	
					result = ItemEle;
				}
			}
		}
		return result;
	}

    private ModelElement createFloatPropertyValue(Artifact artifact) {
		FloatPropertyValue result = null;
		
		if(artifact != null) {
			FloatPropertyValue me = CapellacoreFactory.eINSTANCE.createFloatPropertyValue();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
	
			Property summary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (summary != null)
				me.setSummary(summary.getValue());
			Property value = Srl2Helper.Instance.getDataByKey(artifact, "SRL_COMMON_VALUE");
			if (value != null) {
				// A value that does not parse, such as "1,5", is only printed. The property value
				// keeps its default and is still attached below. "2.5" and "1e3" parse.
				try {
					float valueResult = Float.parseFloat(value.getValue());
					me.setValue(valueResult);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Where to create the Float Property Value? Inside parent info if defined
			EObject owner = getOwner(artifact);
			// Inside a CapellaElement
			if(owner != null) {
				if(owner instanceof CapellaElement) {
					((CapellaElement)owner).getOwnedPropertyValues().add(me);
					result = me;
				}
			}
		}
		return result;
	}

    private ModelElement createFunctionalChain(Artifact artifact) {
		FunctionalChain result = null;
		
		if(artifact != null) {
			FunctionalChain me = FaFactory.eINSTANCE.createFunctionalChain();
			me.setName(artifact.getName());
			if(artifact.getDescription()!=null && artifact.getDescription()!="") {
				me.setDescription(artifact.getDescription());
			}
	
			Property summary = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (summary != null)
				me.setSummary(summary.getValue());

			// Where to create the Functional Chain? Inside parent info if
			// defined
			EObject owner = getOwner(artifact);

			// Inside an Abstract capability or an Abstract function
			if (owner != null && (owner instanceof AbstractCapability || owner instanceof AbstractFunction)) {
				// Only capabilities and functions own functional chains. Other owners, or none,
				// give null.
				if (owner instanceof AbstractCapability) {
					((AbstractCapability) owner).getOwnedFunctionalChains().add(me);
				} else {
					((AbstractFunction) owner).getOwnedFunctionalChains().add(me);
				}
				result = me;
			}
		}
		return result;
	}

	/**
	 * Returns null unless the relationship owner is a FunctionalChain. In that case the link is
	 * built but never attached to the model.
	 */
	private ModelElement createFunctionalChainInvolvementLink(Artifact theArtifact) {
		FunctionalChainInvolvementLink result = null;
		if (null != theArtifact) {
			FunctionalChainInvolvementLink newFunctionalChainInvolvementLink = FaFactory.eINSTANCE
					.createFunctionalChainInvolvementLink();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newFunctionalChainInvolvementLink.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newFunctionalChainInvolvementLink.setSummary(theProperty.getValue());
			}

			String RepresentingTypeId = Srl2Helper.Instance.GetIdFromSingletonProperty(theArtifact,
					SysMLArtifactKeys.RepresentingTypeSingletonKey);
			ModelElement RepresentingType = getOrCreateModelElementFromArtifactId(RepresentingTypeId);
			if (RepresentingType != null)
				newFunctionalChainInvolvementLink.setInvolved((InvolvedElement) RepresentingType);

			String sourceElementID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance
					.getSourceOrTargetNodeByKey(theArtifact, "{SourceId}"));
			String targetElementID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance
					.getSourceOrTargetNodeByKey(theArtifact, "{TargetId}"));
			// Each end must resolve to a FunctionalChainInvolvementFunction or to null. Any other
			// element type makes these casts throw ClassCastException.
			FunctionalChainInvolvementFunction sourceElement = (FunctionalChainInvolvementFunction) getOrCreateModelElementFromArtifactId(sourceElementID);
			FunctionalChainInvolvementFunction targetElement = (FunctionalChainInvolvementFunction) getOrCreateModelElementFromArtifactId(targetElementID);

			newFunctionalChainInvolvementLink.setSource(sourceElement);
			newFunctionalChainInvolvementLink.setTarget(targetElement);

			EObject parent = getRelationshipOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof FunctionalChain) {
					((FunctionalChain) parent).getOwnedFunctionalChainInvolvements()
							.add(newFunctionalChainInvolvementLink);
					result = newFunctionalChainInvolvementLink;
				}
			}
		}
		return (ModelElement) result;
	}

	/**
	 * Unlike the link variant, this always returns the new element, even when no FunctionalChain
	 * owner attaches it to the model.
	 */
	private ModelElement createFunctionalChainInvolvementFunction(Artifact theArtifact) {
		FunctionalChainInvolvementFunction result = null;
		if (null != theArtifact) {
			FunctionalChainInvolvementFunction newFunctionalChainInvolvementFunction = FaFactory.eINSTANCE
					.createFunctionalChainInvolvementFunction();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newFunctionalChainInvolvementFunction.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newFunctionalChainInvolvementFunction.setSummary(theProperty.getValue());
			}

			String RepresentingTypeId = Srl2Helper.Instance.GetIdFromSingletonProperty(theArtifact,
					SysMLArtifactKeys.RepresentingTypeSingletonKey);
			ModelElement RepresentingType = getOrCreateModelElementFromArtifactId(RepresentingTypeId);
			if (RepresentingType != null)
				newFunctionalChainInvolvementFunction.setInvolved((InvolvedElement) RepresentingType);

			ModelElement parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof FunctionalChain) {
					((FunctionalChain) parent).getOwnedFunctionalChainInvolvements()
							.add(newFunctionalChainInvolvementFunction);
				}
			}
			result = newFunctionalChainInvolvementFunction;
		}
		return (ModelElement) result;
	}

	/**
	 * A generalization is produced only when every check below passes: both ends resolve, both
	 * ends are GeneralizableElements of the same concrete class, both IDs are in
	 * artifactToCreateById, and both carry an equal namespace value. Otherwise this returns null.
	 */
	private ModelElement createGeneralization(Artifact theArtifact) {
		Generalization result = null;
		if (null != theArtifact) {
			Generalization newGeneralization = CapellacoreFactory.eINSTANCE
					.createGeneralization();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newGeneralization.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newGeneralization.setSummary(theProperty.getValue());
			}

			String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance
					.getSourceOrTargetNodeByKey(theArtifact, "{SourceId}"));
			String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance
					.getSourceOrTargetNodeByKey(theArtifact, "{TargetId}"));
			
			ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
			ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);

			if (sourceComponent != null && targetComponent != null) {
				
			// The classes are compared exactly, so a subclass and its base class do not qualify.
			if (sourceComponent instanceof GeneralizableElement &&
					targetComponent instanceof GeneralizableElement &&
					sourceComponent.getClass().equals(targetComponent.getClass())) {
			// Generalizations are only created between elements of the same package.
		if (artifactToCreateById.containsKey(TargetComponentID) 
				&& artifactToCreateById.containsKey(SourceComponentID)) {
		// These lookups cannot return null here, because the containsKey checks above guard them.
		Artifact sourceArtifact = artifactToCreateById.get(SourceComponentID);
		Artifact targetArtifact = artifactToCreateById.get(TargetComponentID);

		String sourceArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(sourceArtifact,
				"TYPE_LogicalNameSpace_InSource");
		String targetArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(targetArtifact,
				"TYPE_LogicalNameSpace_InSource");

		// The namespace match ignores case. A missing namespace on either side blocks the
		// generalization.
		if (sourceArcadiaPackage != null && targetArcadiaPackage != null 
				&& sourceArcadiaPackage.equalsIgnoreCase(targetArcadiaPackage)) {
			// The source end becomes the super and the target end the sub. The generalization is
			// owned by the sub.
			newGeneralization.setSuper((GeneralizableElement) sourceComponent);
			newGeneralization.setSub((GeneralizableElement)targetComponent);
			((GeneralizableElement)targetComponent).getOwnedGeneralizations().add(newGeneralization);
					result = newGeneralization;
				}
			}
		}
	}
}
return (ModelElement) result;
	}

	/**
	 * The element is returned only when the owner is a CapellaElement. A null owner or any other
	 * owner type gives null.
	 */
	private ModelElement createIntegerPropertyValue(Artifact theArtifact) {
		IntegerPropertyValue result = null;
		if (null != theArtifact) {
			IntegerPropertyValue newIntegerPropertyValue = CapellacoreFactory.eINSTANCE
					.createIntegerPropertyValue();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newIntegerPropertyValue.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newIntegerPropertyValue.setSummary(theProperty.getValue());
			}
			Property theValue = Srl2Helper.Instance.getDataByKey(theArtifact, "SRL_COMMON_VALUE");
			if (null != theValue) {
				try {
					// A value such as "42" parses to 42. A value such as "4.2", a blank value or a
					// null value throws, and the exception is printed. The element is then still
					// attached, keeping whatever value the factory gave it.
					int value = Integer.valueOf(theValue.getValue());
					newIntegerPropertyValue.setValue(value);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof CapellaElement) {
					((CapellaElement) parent).getOwnedPropertyValues().add(newIntegerPropertyValue);
					result = newIntegerPropertyValue;
				}
			}
		}
		return (ModelElement) result;
	}

	/**
	 * Returns null unless the owner is a Component.
	 */
	private ModelElement createPhysicalPath(Artifact theArtifact) {
		PhysicalPath result = null;
		if (null != theArtifact) {
			PhysicalPath newPhysicalPath = CsFactory.eINSTANCE.createPhysicalPath();

			newPhysicalPath.setName(theArtifact.getName());
			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newPhysicalPath.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newPhysicalPath.setSummary(theProperty.getValue());
			}
			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof Component) {
					((Component) parent).getOwnedPhysicalPath().add(newPhysicalPath);
					result = newPhysicalPath;
				}
			}
		}
		return (ModelElement) result;
	}

	/**
	 * Always returns the new component. When the owner is neither a LogicalComponent nor a
	 * LogicalComponentPkg, or there is no owner, the component goes into the logical architecture
	 * structure package.
	 */
	private ModelElement createLogicalComponent(Artifact theArtifact) {
		ModelElement result = null;
		if (null != theArtifact) {
			LogicalComponent newLogicalComponent = LaFactory.eINSTANCE.createLogicalComponent();
			// The artifact type must be non-null, otherwise this throws. The type name match
			// ignores case.
			if (theArtifact.getType().getName().equalsIgnoreCase("SAS_LM_Actor"))
				newLogicalComponent.setHuman(true);

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newLogicalComponent.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newLogicalComponent.setSummary(theProperty.getValue());
			}

			Property theElementType = Srl2Helper.Instance.getDataByKey(theArtifact, "componentType");
			// This match is case-sensitive, unlike the type name check above. For example, "actor"
			// does not set the actor flag.
			if (theElementType != null && theElementType.getValue().compareTo("Actor") == 0)
				newLogicalComponent.setActor(true);

			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof LogicalComponent) {
					((LogicalComponent) parent).getOwnedLogicalComponents().add(newLogicalComponent);
				} else if (parent instanceof LogicalComponentPkg) {
					((LogicalComponentPkg) parent).getOwnedLogicalComponents().add(newLogicalComponent);
				} else {
					// The structure package is created or fetched only once per instance.
					if (null == laStructureFolder) {
						laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(
								ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laStructureFolder.getOwnedLogicalComponents().add(newLogicalComponent);
				}
			} else {
				if (null == laStructureFolder) {
					laStructureFolder = (LogicalComponentPkg) ModelElementsHelper
							.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				}

				laStructureFolder.getOwnedLogicalComponents().add(newLogicalComponent);
			}
			result = newLogicalComponent;
		}
		return result;
	}

	/**
	 * Always returns the new function. A LogicalFunction owner or a LogicalFunctionPkg owner takes
	 * it directly. Any other owner, or no owner, places it under the function named "Root Logical
	 * Function" (case ignored) when one exists, and otherwise directly in the function package.
	 */
	private ModelElement createLogicalFunction(Artifact theArtifact) {
		LogicalFunction result = null;
		LogicalFunction theRoot = null;

		if (null != theArtifact) {
			LogicalFunction newLogicalFunction = LaFactory.eINSTANCE.createLogicalFunction();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newLogicalFunction.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newLogicalFunction.setSummary(theProperty.getValue());
			}

			result = newLogicalFunction;

			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof LogicalFunction) {
					((LogicalFunction) parent).getOwnedFunctions().add(newLogicalFunction);
				} else if (parent instanceof LogicalFunctionPkg) {
					((LogicalFunctionPkg) parent).getOwnedLogicalFunctions().add(newLogicalFunction);
				} else {
					// A LogicalComponent owner does not contain the function. The component only
					// gets it in both allocation lists, and the function is still placed in the
					// function tree below.
					if (parent instanceof LogicalComponent) {
						((LogicalComponent) parent).getAllocatedFunctions().add(newLogicalFunction);
						((LogicalComponent) parent).getAllocatedLogicalFunctions().add(newLogicalFunction);
					}
					// Place the function under the root logical function when it exists.
					try {
						if (null == laLogicalFunctionsFolder) {
							laLogicalFunctionsFolder = (LogicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(
									ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						// Any exception here, for example from a function with a null name, is
						// dropped. theRoot then stays null and the function falls back to the
						// package.
						theRoot = laLogicalFunctionsFolder.getOwnedLogicalFunctions().stream()
								.filter(element -> element.getName()
										.equalsIgnoreCase("Root Logical Function"))
								.findFirst().orElse(null);
					} catch (Exception exception) {
					}
					if (theRoot == null) {
						// The folder is checked again because the lookup above may have failed
						// before the folder was assigned. A second failure here is not caught.
						if (null == laLogicalFunctionsFolder) {
							laLogicalFunctionsFolder = (LogicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(
									ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laLogicalFunctionsFolder.getOwnedLogicalFunctions().add(newLogicalFunction);
					} else {
						theRoot.getOwnedFunctions().add(newLogicalFunction);
					}
				}
			} else {
				// A null owner takes the same root-or-package path as an unmatched owner, but
				// without the component allocation.
				try {
					if (null == laLogicalFunctionsFolder) {
						laLogicalFunctionsFolder = (LogicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(
								ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					theRoot = laLogicalFunctionsFolder.getOwnedLogicalFunctions().stream()
							.filter(element -> element.getName()
									.equalsIgnoreCase("Root Logical Function"))
							.findFirst().orElse(null);
				} catch (Exception exception) {
				}
				if (theRoot == null) {
					if (null == laLogicalFunctionsFolder) {
						laLogicalFunctionsFolder = (LogicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(
								ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laLogicalFunctionsFolder.getOwnedLogicalFunctions().add(newLogicalFunction);
				} else {
					theRoot.getOwnedFunctions().add(newLogicalFunction);
				}
			}
		}
		return (ModelElement) result;
	}

	/**
	 * Always returns the new mission. Only a MissionPkg owner keeps it. Any other owner is ignored
	 * and the mission goes into the context mission package.
	 */
	private ModelElement createMission(Artifact theArtifact) {
		ModelElement result = null;
		if (null != theArtifact) {
			Mission newMission = CtxFactory.eINSTANCE.createMission();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newMission.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newMission.setSummary(theProperty.getValue());
			}
			EObject parent = getOwner(theArtifact);
			boolean hasParent = false;
			if (null != parent) {
				if (parent instanceof MissionPkg) {
					((MissionPkg) parent).getOwnedMissions().add(newMission);
					hasParent = true;
					result = newMission;
				}
			}
			if (!hasParent) {
				if (null == ctxMissionFolder) {
					ctxMissionFolder = ModelElementsHelper.GetOrCreateMissionFolder(_rootModel);
				}
				ctxMissionFolder.getOwnedMissions().add(newMission);
				result = newMission;
			}
		}
		return result;
	}

	/**
	 * Mirrors createLogicalFunction for the operational analysis layer. The root is the activity
	 * named "Root Operational Activity" (case ignored), and the fallback is the operational
	 * activity package.
	 */
	private ModelElement createOperationalActivity(Artifact theArtifact) {
		OperationalActivity result = null;
		OperationalActivity theRoot = null;

		if (null != theArtifact) {
			OperationalActivity newOperationalActivity = OaFactory.eINSTANCE.createOperationalActivity();

			if (theArtifact.getDescription() != null && theArtifact.getDescription() != "") {
				newOperationalActivity.setDescription(theArtifact.getDescription());
			}
			Property theProperty = Srl2Helper.Instance.getDataByKey(theArtifact, "Summary");
			if (null != theProperty) {
				newOperationalActivity.setSummary(theProperty.getValue());
			}

			result = newOperationalActivity;

			EObject parent = getOwner(theArtifact);
			if (null != parent) {
				if (parent instanceof OperationalActivity) {
					((OperationalActivity) parent).getOwnedFunctions().add(newOperationalActivity);
				} else if (parent instanceof OperationalActivityPkg) {
					((OperationalActivityPkg) parent).getOwnedOperationalActivities().add(newOperationalActivity);
				} else {
					try {
						if (null == oaOperationalActivitiesFolder) {
							oaOperationalActivitiesFolder = (OperationalActivityPkg) ModelElementsHelper
									.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,
											_rootModel);
						}
						// Exceptions during this lookup are dropped, so a failure here places the
						// activity directly in the package.
						theRoot = oaOperationalActivitiesFolder.getOwnedOperationalActivities().stream()
								.filter(element -> element.getName()
										.equalsIgnoreCase("Root Operational Activity"))
								.findFirst().orElse(null);
					} catch (Exception exception) {
					}
					if (theRoot == null) {
						// The folder is checked again in case the lookup above failed before the
						// folder was assigned.
						if (null == oaOperationalActivitiesFolder) {
							oaOperationalActivitiesFolder = (OperationalActivityPkg) ModelElementsHelper
									.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,
											_rootModel);
						}
						oaOperationalActivitiesFolder.getOwnedOperationalActivities().add(newOperationalActivity);
					} else {
						theRoot.getOwnedFunctions().add(newOperationalActivity);

					}
				}
			} else {
				try {
					if (null == oaOperationalActivitiesFolder) {
						oaOperationalActivitiesFolder = (OperationalActivityPkg) ModelElementsHelper
								.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,
										_rootModel);
					}
					theRoot = oaOperationalActivitiesFolder.getOwnedOperationalActivities().stream()
							.filter(element -> element.getName()
									.equalsIgnoreCase("Root Operational Activity"))
							.findFirst().orElse(null);
				} catch (Exception exception) {
				}
				if (theRoot == null) {
					if (null == oaOperationalActivitiesFolder) {
						oaOperationalActivitiesFolder = (OperationalActivityPkg) ModelElementsHelper
								.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,
										_rootModel);
					}
					oaOperationalActivitiesFolder.getOwnedOperationalActivities().add(newOperationalActivity);
				} else {
					theRoot.getOwnedFunctions().add(newOperationalActivity);
				}
			}
		}
		return (ModelElement) result;
	}

    /**
     * Builds a physical component from the artifact and always places it in the model. It returns
     * null only for a null artifact.
     */
    private ModelElement createPhysicalComponent(Artifact artifact) {
        ModelElement modelElement = null;
        if(artifact != null) {
            // define a new physical component
            PhysicalComponent newPhysicalComponent = PaFactory.eINSTANCE
                    .createPhysicalComponent();

            // set the description
            if(artifact.getDescription() != null
                    && artifact.getDescription() != "") {
                newPhysicalComponent.setDescription(artifact.getDescription());
            }

            //set the summary
            Property theProperty =
                    Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            // Without a Summary entry the summary stays unset.
            if(theProperty != null) {
                newPhysicalComponent.setSummary(theProperty.getValue());
            }

            Property theElementType =
                    Srl2Helper.Instance.getDataByKey(artifact, "componentType");
            // Only the exact, case-sensitive value "Actor" marks the component as an actor. Any
            // other value, or no entry, leaves the default.
            if(theElementType != null
                    && theElementType.getValue().compareTo("Actor")
                    == 0) {
                // Set the type;
                newPhysicalComponent.setActor(true);
            }

            theElementType = Srl2Helper.Instance.getDataByKey(artifact,
                    "componentNature");

            // The human flag depends on the artifact type name, not on componentNature, and the
            // comparison ignores case. The artifact must have a type, or getType().getName()
            // throws.
            if(artifact.getType().getName()
                    .equalsIgnoreCase("SAS_LM_Actor")) {
                newPhysicalComponent.setHuman(true);
            }

            // Add the new physicalcomponent to the model.
            // If the artifact has a parent, add it there otherwise add it to the default
            // physical component package.
            EObject parent = getOwner(artifact);
            if(parent != null) {
                if(parent instanceof PhysicalComponent) {
                    PhysicalComponent parentPC = (PhysicalComponent) parent;
                    parentPC.getOwnedPhysicalComponents().add(newPhysicalComponent);
                } else if(parent instanceof PhysicalComponentPkg) {
                    PhysicalComponentPkg parentPCPkg =
                            (PhysicalComponentPkg) parent;
                    parentPCPkg.getOwnedPhysicalComponents().add(newPhysicalComponent);
                } else {
                    if(paStructureFolder == null) {
                        paStructureFolder =
                                (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(
                                        ArcadiaPackage.PHYSICAL_ARCHITECTURE,
                                        _rootModel);
                    }
                    paStructureFolder.getOwnedPhysicalComponents().add(newPhysicalComponent);
                }
            } else {
                if(paStructureFolder == null) {
                    paStructureFolder =
                            (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(
                                    ArcadiaPackage.PHYSICAL_ARCHITECTURE,
                                    _rootModel);
                }
                paStructureFolder.getOwnedPhysicalComponents().add(newPhysicalComponent);
            }

            // For a non-null artifact a component is always returned, because every path above
            // adds it to some container.
            modelElement = newPhysicalComponent;
        }

        return modelElement;
    }


    /**
     * Builds a Capella information property. It returns null when the artifact is null or when its
     * owner is not one of the feature-holding kinds handled below.
     */
    private ModelElement createProperty(Artifact artifact) {
        if(artifact == null) {
            return null;
        }

        ModelElement modelElement = null;
        // define a new property
        org.polarsys.capella.core.data.information.Property newProperty =
                InformationFactory.eINSTANCE.createProperty();

        // set the description
        if(artifact.getDescription() != null
                && artifact.getDescription() != "") {
            newProperty.setDescription(artifact.getDescription());
        }

        //set the summary
        Property theProperty =
                Srl2Helper.Instance.getDataByKey(artifact, "Summary");
        if(theProperty != null) {
            newProperty.setSummary(theProperty.getValue());
        }

        Property theDefaultName =
                Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
        if(theDefaultName != null) {
            // set the name
            newProperty.setName(theDefaultName.getValue());
            // The artifact's own name is overwritten: it takes the defaultName value when present,
            // and the empty string otherwise. Later readers of this artifact see that name, not
            // the one it came with.
            artifact.setName(theDefaultName.getValue());
        } else {
            artifact.setName("");
        }

        // The type reference is resolved before the association and the owner. The referenced type
        // element may be created here if it does not exist yet.
        setAbstractTypeFromArtifactRepresentingType(artifact, newProperty);

        Property aggregationKindProperty =
                Srl2Helper.Instance.getDataByKey(artifact, "Aggregation_Kind");
        // A missing Aggregation_Kind entry keeps the default kind. Its value is upper-cased and
        // must then name an AggregationKind constant exactly, so "composite" becomes COMPOSITE.
        // Any other value makes valueOf throw IllegalArgumentException.
        if(aggregationKindProperty != null) {
            String aggregationKind = aggregationKindProperty.getValue();
            newProperty.setAggregationKind(
                    AggregationKind.valueOf(aggregationKind.toUpperCase()));
        }

        String theAssociationReferenceId =
                Srl2Helper.Instance.GetIdFromSingletonProperty(artifact,
                        SysMLArtifactKeys.AssociationSingletonKey);

        // The referenced element must be an Association, or null. Anything else makes this cast
        // throw ClassCastException.
        Association Association1 =
                (Association) getOrCreateModelElementFromArtifactId(theAssociationReferenceId);
        if(Association1 != null) {
            // The property is added to the association's navigable members even when no owner
            // below accepts it. In that case the method still returns null.
            Association1.getNavigableMembers().add(newProperty);
        }

        EObject parent = getOwner(artifact);
        // Only the owner kinds listed here take the property. For any other owner, or none, the
        // property has no container and the method returns null.
        if(parent != null) {
            if(parent instanceof org.polarsys.capella.core.data.information.Class) {
                ((org.polarsys.capella.core.data.information.Class) parent).getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof Interface) {
                // Add the property to the interface
                Interface parentInterface = (Interface) parent;
                parentInterface.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof SystemComponent) {
                // Add the property to the system component
                SystemComponent parentSystemComponent = (SystemComponent) parent;
                parentSystemComponent.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof LogicalComponent) {
                // Add the property to the logical component
                LogicalComponent parentLogicalComponent =
                        (LogicalComponent) parent;
                parentLogicalComponent.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof PhysicalComponent) {
                // Add the property to the physical component
                PhysicalComponent parentPhysicalComponent =
                        (PhysicalComponent) parent;
                parentPhysicalComponent.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof ConfigurationItem) {
                // Add the property to the configuration item
                ConfigurationItem parentConfigurationItem =
                        (ConfigurationItem) parent;
                parentConfigurationItem.getOwnedFeatures().add(newProperty);
                modelElement = newProperty;
            } else if(parent instanceof Association) {
                // Add the property to the association
                Association parentAssociation = (Association) parent;
                parentAssociation.getOwnedMembers().add(newProperty);
                modelElement = newProperty;
            }
        }
        return modelElement;
    }

    /**
     * Sets the element's type from the artifact that its RepresentingType singleton property
     * points to.
     */
    private void setAbstractTypeFromArtifactRepresentingType(Artifact artifact,
            AbstractTypedElement modelElement) {
        String RepresentingTypeId =
                Srl2Helper.Instance.GetIdFromSingletonProperty(artifact,
                        SysMLArtifactKeys.RepresentingTypeSingletonKey);
        ModelElement RepresentingType =
                getOrCreateModelElementFromArtifactId(RepresentingTypeId);
        // The referenced element must be an AbstractType, or the cast throws ClassCastException.
        // With no referenced element, the typed element keeps its current type.
        if(RepresentingType != null) {
            ((AbstractTypedElement) modelElement).setAbstractType((AbstractType) RepresentingType);
        }
    }

    /**
     * Builds a scenario and hangs it under a capability. That is either the owning capability or a
     * new one made in the folder named by the artifact's namespace data.
     */
    private ModelElement createScenario(Artifact artifact) {
        ModelElement modelElement = null;
        boolean hasParent = false;
        if(artifact != null) {
            // define a new scenario
            Scenario newScenario = InteractionFactory.eINSTANCE.createScenario();

            // set the description
            if(artifact.getDescription() != null
                    && artifact.getDescription() != "") {
                newScenario.setDescription(artifact.getDescription());
            }

            //set the summary
            Property theProperty =
                    Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(theProperty != null) {
                newScenario.setSummary(theProperty.getValue());
            }

            // Add the new scenario to the model.
            // If the artifact's parent is a capability, add it there; otherwise wrap it
            // in a new capability placed in the capability folder of its Arcadia package.
            EObject parent = getOwner(artifact);

            if(parent != null) {
                if(parent instanceof AbstractCapability) {
                    ((AbstractCapability) parent).getOwnedScenarios().add(newScenario);
                    
                    hasParent = true;
                } else {

                    String arcadiaPackage =
                            Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
                    if(arcadiaPackage != null) {
                        // we have data that allows for putting the capability in the correct folder
                        switch (arcadiaPackage) {
                        // SA
                        case "System Analysis":
                            Capability newCapability =
                                    CtxFactory.eINSTANCE.createCapability();
                            newCapability.setName(artifact.getName());
                            newCapability.getOwnedScenarios().add(newScenario);

                            if(ctxCapabilitiesFolder == null) {
                                ctxCapabilitiesFolder =
                                        (CapabilityPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.SYSTEM_ANALYSIS,
                                                this._rootModel);
                            }
                            ctxCapabilitiesFolder.getOwnedCapabilities().add(newCapability);

                            hasParent = true;
                            break;
                        // LA
                        case "Logical Architecture":
                            CapabilityRealization newCapabilityRealization =
                                    LaFactory.eINSTANCE.createCapabilityRealization();
                            newCapabilityRealization.setName(artifact.getName());
                            newCapabilityRealization.getOwnedScenarios().add(newScenario);
                            if(laCapabilitiesFolder == null) {
                                laCapabilitiesFolder =
                                        (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE,
                                                this._rootModel);
                            }
                            laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);

                            hasParent = true;
                            break;
                        // PA
                        case "Physical Architecture":
                            CapabilityRealization newCapabilityRealization2 =
                                    LaFactory.eINSTANCE.createCapabilityRealization();
                            newCapabilityRealization2.setName(artifact.getName());
                            newCapabilityRealization2.getOwnedScenarios().add(newScenario);
                            if(paCapabilitiesFolder == null) {
                                paCapabilitiesFolder =
                                        (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE,
                                                this._rootModel);
                            }
                            paCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization2);

                            hasParent = true;
                            break;
                        // EPBS
                        case "EPBS Architecture":
                            CapabilityRealization newCapabilityRealization3 =
                                    LaFactory.eINSTANCE.createCapabilityRealization();
                            newCapabilityRealization3.setName(artifact.getName());
                            newCapabilityRealization3.getOwnedScenarios().add(newScenario);
                            if(EPBSCapabilitiesFolder == null) {
                                EPBSCapabilitiesFolder =
                                        (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.EPBS,
                                                this._rootModel);
                            }
                            EPBSCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization3);

                            hasParent = true;
                            break;
                        // OA
                        case "Operational Analysis":
                            OperationalCapability newCapability2 =
                                    OaFactory.eINSTANCE.createOperationalCapability();
                            newCapability2.setName(artifact.getName());
                            newCapability2.getOwnedScenarios().add(newScenario);
                            if(oaOperationalCapabilitiesFolder == null) {
                                oaOperationalCapabilitiesFolder =
                                        (OperationalCapabilityPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS,
                                                this._rootModel);
                            }
                            oaOperationalCapabilitiesFolder.getOwnedOperationalCapabilities().add(newCapability2);

                            hasParent = true;
                        // The Operational Analysis case has no break and falls into default, which
                        // does nothing, so the result matches the other cases.
                        default:
                        // do nothing
                        }
                    } else {
                        // default to putting it in the LA capabilities folder
                        CapabilityRealization newCapabilityRealization =
                                LaFactory.eINSTANCE.createCapabilityRealization();
                        newCapabilityRealization.setName(artifact.getName());
                        newCapabilityRealization.getOwnedScenarios().add(newScenario);
                        if(laCapabilitiesFolder == null) {
                            laCapabilitiesFolder =
                                    (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE,
                                            this._rootModel);
                        }
                        laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);

                        hasParent = true;
                    }
                }
            } else {
                String arcadiaPackage =
                        Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
                if(arcadiaPackage != null) {
                    // we have data that allows for putting the capability in the correct folder
                    switch (arcadiaPackage) {
                    // SA
                    case "System Analysis":
                        Capability newCapability =
                                CtxFactory.eINSTANCE.createCapability();
                        newCapability.setName(artifact.getName());
                        newCapability.getOwnedScenarios().add(newScenario);
                        if(ctxCapabilitiesFolder == null) {
                            ctxCapabilitiesFolder =
                                    (CapabilityPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.SYSTEM_ANALYSIS,
                                            this._rootModel);
                        }
                        ctxCapabilitiesFolder.getOwnedCapabilities().add(newCapability);

                        hasParent = true;
                        break;
                    // LA
                    case "Logical Architecture":
                        CapabilityRealization newCapabilityRealization2 =
                                LaFactory.eINSTANCE.createCapabilityRealization();
                        newCapabilityRealization2.setName(artifact.getName());
                        newCapabilityRealization2.getOwnedScenarios().add(newScenario);
                        if(laCapabilitiesFolder == null) {
                            laCapabilitiesFolder =
                                    (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE,
                                            this._rootModel);
                        }
                        laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization2);

                        hasParent = true;
                        break;
                    // PA
                    case "Physical Architecture":
                        CapabilityRealization newCapabilityRealization3 =
                                LaFactory.eINSTANCE.createCapabilityRealization();
                        newCapabilityRealization3.setName(artifact.getName());
                        newCapabilityRealization3.getOwnedScenarios().add(newScenario);
                        if(paCapabilitiesFolder == null) {
                            paCapabilitiesFolder =
                                    (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE,
                                            this._rootModel);
                        }
                        paCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization3);

                        hasParent = true;
                        break;
                    // EPBS
                    case "EPBS Architecture":
                        CapabilityRealization newCapabilityRealization4 =
                                LaFactory.eINSTANCE.createCapabilityRealization();
                        newCapabilityRealization4.setName(artifact.getName());
                        newCapabilityRealization4.getOwnedScenarios().add(newScenario);
                        if(EPBSCapabilitiesFolder == null) {
                            EPBSCapabilitiesFolder =
                                    (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.EPBS,
                                            this._rootModel);
                        }
                        EPBSCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization4);

                        hasParent = true;
                        break;
                    // OA
                    case "Operational Analysis":
                        OperationalCapability newCapability5 =
                                OaFactory.eINSTANCE.createOperationalCapability();
                        newCapability5.setName(artifact.getName());
                        newCapability5.getOwnedScenarios().add(newScenario);
                        if(oaOperationalCapabilitiesFolder == null) {
                            oaOperationalCapabilitiesFolder =
                                    (OperationalCapabilityPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS,
                                            this._rootModel);
                        }
                        oaOperationalCapabilitiesFolder.getOwnedOperationalCapabilities().add(newCapability5);

                        hasParent = true;
                    // Same as the other switch: this falls into default, which does nothing.
                    default:
                    // do nothing
                    }
                } else {
                    // default to putting it in the LA capabilities folder
                    CapabilityRealization newCapabilityRealization =
                            LaFactory.eINSTANCE.createCapabilityRealization();
                    newCapabilityRealization.setName(artifact.getName());
                    newCapabilityRealization.getOwnedScenarios().add(newScenario);
                    if(laCapabilitiesFolder == null) {
                        laCapabilitiesFolder =
                                (CapabilityRealizationPkg) ModelElementsHelper.GetOrCreateCapabilitiesPkg(ArcadiaPackage.LOGICAL_ARCHITECTURE,
                                        this._rootModel);
                    }
                    laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);

                    hasParent = true;
                }

            }
            // Only a scenario that was placed under a capability is returned. A scenario that
            // stayed detached, because of an unmatched Arcadia package name, yields null.
            if(hasParent) {
                modelElement = newScenario;
            }

        }

        return modelElement;
    }

    /**
     * Builds a sequence message that only scenarios may own.
     */
    private ModelElement createSequenceMessage(Artifact artifact) {
        ModelElement modelElement = null;
        if(artifact != null) {
            // define a new sequence message
            SequenceMessage newSequenceMessage =
                    InteractionFactory.eINSTANCE.createSequenceMessage();

            // set the description
            if(artifact.getDescription() != null
                    && artifact.getDescription() != "") {
                newSequenceMessage.setDescription(artifact.getDescription());
            }

            //set the summary
            Property theProperty =
                    Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(theProperty != null) {
                newSequenceMessage.setSummary(theProperty.getValue());
            }

            // Add the new sequence message to the model.
            // It is only added when the artifact's parent is a scenario.
            EObject parent = getOwner(artifact);
            // When the owner is missing or not a scenario, the message is built but never
            // attached, and null is returned.
            if(parent != null) {
                if(parent instanceof Scenario) {
                    ((Scenario) parent).getOwnedMessages().add(newSequenceMessage);
                    modelElement = newSequenceMessage;
                }
            } 
           
        }

        return modelElement;
    }

    /**
     * Builds an instance role that only scenarios may own.
     */
    private ModelElement createInstanceRole(Artifact artifact) {
        ModelElement modelElement = null;
        if(artifact != null) {
            // define a new Instance Role
            InstanceRole newInstanceRole =
                    InteractionFactory.eINSTANCE.createInstanceRole();

            // set the description
            if(artifact.getDescription() != null
                    && artifact.getDescription() != "") {
                newInstanceRole.setDescription(artifact.getDescription());
            }

            //set the summary
            Property theProperty =
                    Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(theProperty != null) {
                newInstanceRole.setSummary(theProperty.getValue());
            }

            // Add the new instance role to the model.
            // It is only added when the artifact's parent is a scenario.
            EObject parent = getOwner(artifact);
            // When the owner is missing or not a scenario, the role is built but never attached,
            // and null is returned.
            if(parent != null) {
                if(parent instanceof Scenario) {
                    ((Scenario) parent).getOwnedInstanceRoles().add(newInstanceRole);
                    modelElement = newInstanceRole;
                }
            }

        }

        return modelElement;
    }

	/**
	 * Create the StringPropertyValue capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if it could not be placed in the model
	 */
	private ModelElement createStringPropertyValue(Artifact artifact) 
	{
		StringPropertyValue value = null;
		boolean hasParent = false;
		if(null != artifact)
		{
			StringPropertyValue newStringPropertyValue = CapellacoreFactory.eINSTANCE.createStringPropertyValue();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newStringPropertyValue.setDescription(artifact.getDescription());
			// Summary and value are copied only when the artifact carries those keys; otherwise
			// the factory defaults remain.
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(null != theProperty)
            	newStringPropertyValue.setSummary(theProperty.getValue());
			Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "SRL_COMMON_VALUE");
			if(null != theValue)
				newStringPropertyValue.setValue(theValue.getValue());         
			// Only a CapellaElement owner takes the property value directly. Any other owner, or
			// none, falls through to the namespace folders below.
			EObject parent = getOwner(artifact);
			if((null != parent) && (parent instanceof CapellaElement))
			{
				CapellaElement capellaElement = (CapellaElement) parent;
				capellaElement.getOwnedPropertyValues().add(newStringPropertyValue);
				value = newStringPropertyValue;
				hasParent = true;
			}
			if(!hasParent)
			{
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if(arcadiaPackage != null)
				{
					// Java throws a NullPointerException on a switch over a null string, so the
					// null check must come first. Matching is exact and case-sensitive: any other
					// spelling of a namespace falls to the default branch.
					switch(arcadiaPackage)
					{
					case "Operational Analysis":
						// The folder is looked up once and kept in the field, so later artifacts
						// reuse it. The same folder fields serve property values and every data
						// type creator.
						if(null == oaDataFolder)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					case "System Analysis":
						if(null == ctxDataFolder)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(null == laDataFolder)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(null == paDataFolder)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(null == EPBSDataFolder)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
						hasParent = true;
						break;
					// An unrecognised namespace leaves hasParent false, so the new property value
					// is attached nowhere and the method returns null.
					default:
						break;
					}
				}
				else 
				{
					// No namespace given: use the logical architecture data folder
					if(null == laDataFolder)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedPropertyValues().add(newStringPropertyValue);
					hasParent = true;
				}
				// value is set only when some folder took the element, so a null return means the
				// element was not placed.
				if(hasParent)
					value = newStringPropertyValue;
			}
		}
		return (ModelElement)value;
	}
	/**
	 * Create the StringType capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if it could not be placed in the model
	 */
	private ModelElement createStringType(Artifact artifact) 
	{
		StringType type = null;
		if(null != artifact)
		{
			StringType newStringType = DatatypeFactory.eINSTANCE.createStringType();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newStringType.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if(null != theProperty)
            	newStringType.setSummary(theProperty.getValue());
            // This is read up front but consulted only when the owner is not a DataPkg.
            String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
            boolean hasParent = false;
            
			EObject parent = getOwner(artifact);
			// Only a DataPkg owner holds the type directly. An owner of any other kind is ignored,
			// and the namespace decides the folder instead.
			if(parent instanceof DataPkg) 
			{
				 DataPkg ownerPkg = (DataPkg) parent;
				 ownerPkg.getOwnedDataTypes().add(newStringType);
				 hasParent = true;
			}
			if(!hasParent)
			{
				if(arcadiaPackage != null)
				{
					switch(arcadiaPackage)
					{
					case "Operational Analysis":
						if(null == oaDataFolder)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					case "System Analysis":
						if(null == ctxDataFolder)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(null == laDataFolder)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(null == paDataFolder)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(null == EPBSDataFolder)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedDataTypes().add(newStringType);
						hasParent = true;
						break;
					// An unrecognised namespace leaves the type unattached, and null is returned.
					default:
						break;
					}
				}
				else 
				{
					// No namespace given: use the logical architecture data folder
					if(null == laDataFolder)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataTypes().add(newStringType);
					hasParent = true;
				}
			}
			// A null artifact, or a namespace that matched no folder, leaves type null.
			if(hasParent)
				type = newStringType;
		}
		return (ModelElement)type;

	}
	/**
	 * Create the LiteralBooleanValue capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if the owner is not a data type
	 */
	private ModelElement createLiteralBooleanType(Artifact artifact) 
	{
		LiteralBooleanValue value = null;
		if(null != artifact)
		{
			ModelElement theParent = getOwner(artifact);
			// A boolean literal is created only under an owning DataType. With any other owner, or
			// none, nothing is created and null is returned; there is no folder fallback here.
			if (theParent != null && theParent instanceof DataType) 
			{		
				DataType theParenAsDataType = (DataType) theParent;
				LiteralBooleanValue newLiteralBooleanValue  = DatavalueFactory.eINSTANCE.createLiteralBooleanValue();
				// Of the creators in this class, only this one copies the artifact name onto the
				// new element.
				newLiteralBooleanValue.setName(artifact.getName());
				// Copy all the data
				if(null != artifact.getDescription() && artifact.getDescription() != "")
					newLiteralBooleanValue.setDescription(artifact.getDescription());
				Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
	            if(null != theProperty)
	            	newLiteralBooleanValue.setSummary(theProperty.getValue());
	            theParenAsDataType.getOwnedDataValues().add(newLiteralBooleanValue);
	            value = newLiteralBooleanValue;
	         }
		}
		return (ModelElement)value;
	}

	/**
	 * Create the NumericType capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if it could not be placed in the model
	 */
	private ModelElement createNumericType(Artifact artifact) 
	{
		NumericType type = null;
		if(null != artifact)
		{
			NumericType newNumericType = DatatypeFactory.eINSTANCE.createNumericType();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newNumericType.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
	        if(null != theProperty)
	        	newNumericType.setSummary(theProperty.getValue());
            // This is read up front but consulted only when the owner is not a DataPkg.
            String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
            boolean hasParent = false;
			EObject parent = getOwner(artifact);
			if(parent instanceof DataPkg) 
			{
				 DataPkg ownerPkg = (DataPkg) parent;
				 ownerPkg.getOwnedDataTypes().add(newNumericType);
				 hasParent = true;
			}
			if(!hasParent)
			{
				if(arcadiaPackage != null)
				{
					switch(arcadiaPackage)
					{
					case "Operational Analysis":
						if(null == oaDataFolder)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					case "System Analysis":
						if(null == ctxDataFolder)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(null == laDataFolder)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(null == paDataFolder)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(null == EPBSDataFolder)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedDataTypes().add(newNumericType);
						hasParent = true;
						break;
					// An unrecognised namespace leaves the type unattached, and null is returned.
					default:
						break;
					}
				}
				else 
				{
					// No namespace given: use the logical architecture data folder
					if(null == laDataFolder)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataTypes().add(newNumericType);
					hasParent = true;
				}
			}
			if(hasParent)
				type = newNumericType;
		}
		return (ModelElement)type;
	}

	/**
	 * Create the PhysicalQuantity capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if it could not be placed in the model
	 */
	private ModelElement createPhysicalQuantityType(Artifact artifact) 
	{
		PhysicalQuantity quantity = null;
		if(null != artifact)
		{
			PhysicalQuantity newPhysicalQuantity  = DatatypeFactory.eINSTANCE.createPhysicalQuantity();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newPhysicalQuantity.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
	        if(null != theProperty)
	        	newPhysicalQuantity.setSummary(theProperty.getValue());
            // This is read up front but consulted only when the owner is not a DataPkg.
            String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			boolean hasParent = false;
			EObject parent = getOwner(artifact);
			if(parent instanceof DataPkg) 
			{
				 DataPkg ownerPkg = (DataPkg) parent;
				 ownerPkg.getOwnedDataTypes().add(newPhysicalQuantity);
				 hasParent = true;
			}
			if(!hasParent)
			{
				if(arcadiaPackage != null)
				{
					switch(arcadiaPackage)
					{
					case "Operational Analysis":
						if(null == oaDataFolder)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					case "System Analysis":
						if(null == ctxDataFolder)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(null == laDataFolder)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(null == paDataFolder)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(null == EPBSDataFolder)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
						hasParent = true;
						break;
					// An unrecognised namespace leaves the quantity unattached, and null is
					// returned.
					default:
						break;
					}
				}
				else 
				{
					// No namespace given: use the logical architecture data folder
					if(null == laDataFolder)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataTypes().add(newPhysicalQuantity);
					hasParent = true;
				}
			}
			if(hasParent)
				quantity = newPhysicalQuantity;
		}
		return (ModelElement)quantity;
	}
	
	/**
	 * Create the SystemComponent capella model from SRL artifact attributes
	 * @param artifact the SRL artifact
	 * @return the new element, or null if the artifact is null
	 */
	private ModelElement createSystemComponent(Artifact artifact) 
	{
		ModelElement result = null;
		if(null != artifact)
		{
			SystemComponent newSystemComponent = CtxFactory.eINSTANCE.createSystemComponent();
			if(null != artifact.getDescription() && artifact.getDescription() != "")
				newSystemComponent.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
	        if(null != theProperty)
	        	newSystemComponent.setSummary(theProperty.getValue());
			// The type name is compared ignoring case, while the componentType check below needs
			// exactly "Actor". Both flags can end up set on the same component.
			if(artifact.getType().getName().equalsIgnoreCase("SAS_LM_Actor")) 
				newSystemComponent.setHuman(true);
			Property theElementType = Srl2Helper.Instance.getDataByKey(artifact, "componentType");
			if(null != theElementType && theElementType.getValue().compareTo("Actor") == 0)
				newSystemComponent.setActor(true);
			// Find parent if exist
			EObject parent = getOwner(artifact);
			// Unlike the data creators, this one always attaches and returns a component for a
			// non-null artifact. An owner that is neither a component nor a component package
			// falls back to the System Analysis structure package, and so does a missing owner,
			// whatever namespace the artifact gives.
			if(null != parent)
			{
				if(parent instanceof SystemComponent)
				{
					SystemComponent ownerSystemComponent= (SystemComponent) parent;
					// Adding to the owner's containment list makes that owner the container of the
					// new component.
					ownerSystemComponent.getOwnedSystemComponents().add(newSystemComponent);
				}
				else if(parent instanceof SystemComponentPkg)
				{
					SystemComponentPkg ownerSystemComponentPkg= (SystemComponentPkg) parent;
					ownerSystemComponentPkg.getOwnedSystemComponents().add(newSystemComponent);
				}
				else
				{
					if(null == ctxStructureFolder)
						ctxStructureFolder = (SystemComponentPkg)  ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
					ctxStructureFolder.getOwnedSystemComponents().add(newSystemComponent);
				}
			}
			else
			{
				if(null == ctxStructureFolder)
					ctxStructureFolder = (SystemComponentPkg)  ModelElementsHelper.GetOrCreateStructurePkg(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
				ctxStructureFolder.getOwnedSystemComponents().add(newSystemComponent);
			}
			// Reached on every path for a non-null artifact, because each branch above attaches
			// the component.
			result = newSystemComponent;
		}
		return result;
	}

	// Create a Capella Unit
	private ModelElement createUnit(Artifact artifact) {
	
		Unit unit = null;
		if (artifact != null) {
			Unit newUnit = InformationFactory.eINSTANCE.createUnit();
	
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newUnit.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null)
				newUnit.setSummary(theProperty.getValue());

			// Retrieve the package value from the artifact
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
	
			// Get the parent of this element to add it to Capella's model
			boolean hasParent = false;
			// An owner that is not a DataPkg is ignored, and placement falls through to the
			// namespace value.
			EObject parent = this.getOwner(artifact);
	
			if (parent != null) {
				if (parent instanceof DataPkg) {
					((DataPkg) parent).getOwnedUnits().add(newUnit);
					hasParent = true;
				}
			}
	
			if (!hasParent) {
				// The switch has no default, so a package value other than the five names leaves
				// the unit attached nowhere, and null is returned.
				if (arcadiaPackage != null) {
					// Add the component to it's relative Capella package
					switch (arcadiaPackage) {
						case "Operational Analysis":
							if (oaDataFolder == null) {
								oaDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
							}
							oaDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
						case "System Analysis":
							if (ctxDataFolder == null) {
								ctxDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
							}
							ctxDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
						case "EPBS Architecture":
							if (EPBSDataFolder == null) {
								EPBSDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
							}
							EPBSDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
						case "Logical Architecture":
							if (laDataFolder == null) {
								laDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
							}
							laDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
						case "Physical Architecture":
							if (paDataFolder == null) {
								paDataFolder = ModelElementsHelper
										.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
							}
							paDataFolder.getOwnedUnits().add(newUnit);
							hasParent = true;
							break;
					}
				} else {
					// Add to the Operational Analysis package by default
					if (oaDataFolder == null) {
						oaDataFolder = ModelElementsHelper
								.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
					}
					oaDataFolder.getOwnedUnits().add(newUnit);
					hasParent = true;
				}
			}
			
			// Set the value to return
			if (hasParent)
				unit = newUnit;
		}
		return unit;
	}

	/**
	 * Returns null for a null artifact. An Interface owner takes the class as a nested general
	 * class, and a DataPkg owner takes it as an owned class.
	 */
	private ModelElement createClass(Artifact artifact, String sourceType) {

		Object result = null;
		if (artifact != null) {
			// Union and DomainElement are both assigned to this Class variable, so they are Class
			// subtypes and the casts to Class below hold for all three kinds.
			org.polarsys.capella.core.data.information.Class element = null;
			// sourceType must not be null; only "Class", "Union" and "DomainElement" are matched,
			// ignoring case as the dispatcher does.
			if (sourceType.equalsIgnoreCase("Class")) {
				org.polarsys.capella.core.data.information.Class newClassType = InformationFactory.eINSTANCE
						.createClass();
				element = newClassType;
			} else if (sourceType.equalsIgnoreCase("Union")) {
				Union newUnion = InformationFactory.eINSTANCE.createUnion();
				element = newUnion;
			} else if (sourceType.equalsIgnoreCase("DomainElement")) {
				DomainElement newDomainElement = InformationFactory.eINSTANCE.createDomainElement();
				element = newDomainElement;
			}

			// Set the properties
			((org.polarsys.capella.core.data.information.Class) element).setName(artifact.getName());
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				((org.polarsys.capella.core.data.information.Class) element).setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null)
				((org.polarsys.capella.core.data.information.Class) element).setSummary(theProperty.getValue());

			// Get the parent of this element to add it to Capella's model
			EObject parent = this.getOwner(artifact);
			boolean hasParent = false;
			if (parent != null) {
				if (parent instanceof Interface) {
					((Interface) parent).getNestedGeneralClasses().add(element);
					hasParent = true;
				} else if (parent instanceof DataPkg) {
					((DataPkg) parent).getOwnedClasses().add(element);
					hasParent = true;
				}
			}

			// The namespace value is only read when the owner did not take the element.
			if (!hasParent) {
				// Retrieve the package value from the artifact
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");

				if (arcadiaPackage != null) {
					// Add the component to it's relative Capella package
					switch (arcadiaPackage) {
					case "Operational Analysis":
						if (oaDataFolder == null) {
							oaDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					case "System Analysis":
						if (ctxDataFolder == null) {
							ctxDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}
						ctxDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if (EPBSDataFolder == null) {
							EPBSDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						}
						EPBSDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					case "Logical Architecture":
						if (laDataFolder == null) {
							laDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					case "Physical Architecture":
						if (paDataFolder == null) {
							paDataFolder = ModelElementsHelper
									.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paDataFolder.getOwnedClasses().add(element);
						hasParent = true;
						break;
					}
				} else {
					// Default to the Logical Architecture folder
					if (laDataFolder == null) {
						laDataFolder = ModelElementsHelper
								.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laDataFolder.getOwnedClasses().add(element);
					hasParent = true;
				}
				if (hasParent) {
					result = element;
				} else {
					// Default to the Logical Architecture folder
					if (laDataFolder == null) {
						laDataFolder = ModelElementsHelper
								.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laDataFolder.getOwnedClasses().add(element);
				}
			}
			
			// Set the value to return
			if (hasParent)
				result = element;
		}
		return (ModelElement) result;
	}

	/**
	 * Only a CapabilityRealizationPkg owner is used directly; otherwise the namespace value picks
	 * the layer, and Logical Architecture is used when it is absent or unknown.
	 */
	private ModelElement createCapabilityRealization(Artifact artifact) {

		ModelElement result = null;
		if (artifact != null) {
			CapabilityRealization newCapabilityRealization = LaFactory.eINSTANCE.createCapabilityRealization();
			
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newCapabilityRealization.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newCapabilityRealization.setSummary(theProperty.getValue());
			}

			// Retrieve the package value from the artifact
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			
			// Get the parent of this element to add it to Capella's model
			EObject parent = this.getOwner(artifact);
			boolean hasParent = false;
			if (parent != null) {
				if (parent instanceof CapabilityRealizationPkg) {
					((CapabilityRealizationPkg) parent).getOwnedCapabilityRealizations().add(newCapabilityRealization);
					hasParent = true;
				}
			}
	
			if (!hasParent) {
				// By default the element is added into the logical architecture -> Capabilities ->
				// Capability Realizations
				if (arcadiaPackage != null) {
					// Add the component to it's relative Capella package
					switch (arcadiaPackage) {
						case "EPBS Architecture":
							if (EPBSCapabilitiesFolder == null) { // Lazy load
								// The cast assumes the helper returns a CapabilityRealizationPkg
								// for the EPBS, logical and physical layers; the same helper
								// returns other package types for OA and SA below.
								EPBSCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
										.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
							}
							EPBSCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
							hasParent = true;
							break;
						case "Logical Architecture":
							if (laCapabilitiesFolder == null) { // Lazy load
								laCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
										.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
							}
							laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
							hasParent = true;
							break;
						case "Physical Architecture":
							if (paCapabilitiesFolder == null) { // Lazy load
								paCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
										.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
							}
							paCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
							hasParent = true;
							break;
						// Any other package value, including "Operational Analysis" and "System
						// Analysis", falls back to the Logical Architecture folder, because
						// capability realizations are not placed in those two layers here.
						default:
							if (laCapabilitiesFolder == null) { // Lazy load
								laCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
										.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
							}
							laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
							hasParent = true;
							break;
					}
				} else {
					// Default to logical architecture
					if (laCapabilitiesFolder == null) { // Lazy load
						laCapabilitiesFolder = (CapabilityRealizationPkg) ModelElementsHelper
								.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laCapabilitiesFolder.getOwnedCapabilityRealizations().add(newCapabilityRealization);
					hasParent = true;
				}
			}
				
			if (hasParent)
				result = newCapabilityRealization;
		}
		return result;
	}

	/**
	 * Returns the new capability whenever the artifact is not null, since every path attaches it.
	 */
	private ModelElement createOperationalCapability(Artifact artifact) {

		ModelElement result = null;
		if (artifact != null) {
			OperationalCapability newOperationalCapability = OaFactory.eINSTANCE.createOperationalCapability();
			
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newOperationalCapability.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newOperationalCapability.setSummary(theProperty.getValue());
			}
	
			// Get the parent of this element to add it to Capella's model
			EObject parent = this.getOwner(artifact);
			boolean hasParent = false;
			// instanceof is false for null, so a missing owner needs no separate check.
			if (parent instanceof OperationalCapabilityPkg) {
				((OperationalCapabilityPkg) parent).getOwnedOperationalCapabilities().add(newOperationalCapability);
				hasParent = true;
			}
			if (!hasParent) {
				// By default the Operational Capability is added to the Operation Analysis -> Capabilities Folder
				if (oaOperationalCapabilitiesFolder == null) {
					oaOperationalCapabilitiesFolder = (OperationalCapabilityPkg) ModelElementsHelper
							.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
				}
				oaOperationalCapabilitiesFolder.getOwnedOperationalCapabilities().add(newOperationalCapability);
			}
	
			result = newOperationalCapability;
		}
		return result;
	}

	/**
	 * Only a CapabilityPkg owner is used; every other case goes to the System Analysis
	 * capabilities folder, whatever the namespace value.
	 */
	private ModelElement createCapability(Artifact artifact) {

		ModelElement result = null;
		if (artifact != null) {
			Capability newCapability = CtxFactory.eINSTANCE.createCapability();
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newCapability.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null)
				newCapability.setSummary(theProperty.getValue());

			// Get the parent of this element to add it to Capella's model
			EObject parent = this.getOwner(artifact);
			boolean hasParent = false;
			if (parent != null) {
				if (parent instanceof CapabilityPkg) {
					((CapabilityPkg) parent).getOwnedCapabilities().add(newCapability);
					hasParent = true;
					result = newCapability;
				}
			}
			if (!hasParent) {
				// By default the Capability is added to the Contextual Analysis -> Capabilities
				// Folder
				if (ctxCapabilitiesFolder == null) {
					ctxCapabilitiesFolder = (CapabilityPkg) ModelElementsHelper
							.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
				}
				ctxCapabilitiesFolder.getOwnedCapabilities().add(newCapability);
				result = newCapability;
			}
		}
		return result;
	}

	/**
	 * The capability link and the owning mission come from the artifact's "{SourceId}" and
	 * "{TargetId}" nodes rather than from getOwner.
	 */
	private ModelElement createCapabilityExploitation(Artifact artifact) {

		ModelElement result = null;
		if (artifact != null) {
			CapabilityExploitation newCapabilityExploitation = CtxFactory.eINSTANCE.createCapabilityExploitation();
			// Set the properties
			if (artifact.getDescription() != null && artifact.getDescription() != "")
				newCapabilityExploitation.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null)
				newCapabilityExploitation.setSummary(theProperty.getValue());

			// Get the source and target ID and remove the Capella's prefix
			String SourceComponentID = ModelElementsHelper
					.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
			String TargetComponentID = ModelElementsHelper
					.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
			// The source ID must resolve to a Mission and the target ID to a Capability, or these
			// casts throw ClassCastException. An unresolved mission leaves the exploitation out.
			Mission sourceComponent = (Mission) this.getOrCreateModelElementFromArtifactId(SourceComponentID);
			Capability targetComponent = (Capability) this.getOrCreateModelElementFromArtifactId(TargetComponentID);
			// Set the exploited capability
			newCapabilityExploitation.setCapability(targetComponent);
			// Set the owner of the Capability Exploitation
			if (sourceComponent != null) {
				sourceComponent.getOwnedCapabilityExploitations().add(newCapabilityExploitation);
				result = newCapabilityExploitation;
			}
		}
		return result;
	}

	/**
	 * Builds the involvement from the artifact's "{SourceId}" and "{TargetId}" nodes.
	 */
	private ModelElement createMissionInvolvement(Artifact artifact) {

		MissionInvolvement missionInvolvement = CtxFactory.eINSTANCE.createMissionInvolvement();

		// Get the source and target ID and remove the Capella's prefix
		String SourceComponentID = ModelElementsHelper
				.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
		String TargetComponentID = ModelElementsHelper
				.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
		// The casts require the source to be a Mission and the target an InvolvedElement; a null
		// artifact is not checked here.
		Mission sourceComponent = (Mission) getOrCreateModelElementFromArtifactId(SourceComponentID);
		InvolvedElement targetComponent = (InvolvedElement) getOrCreateModelElementFromArtifactId(TargetComponentID);
		// Set the owner of the Mission Involvement
		sourceComponent.getOwnedMissionInvolvements().add(missionInvolvement);
		// Set the involved element
		missionInvolvement.setInvolved(targetComponent);
		return missionInvolvement;
	}

	/**
	 * Returns null only for a null artifact. Otherwise the category is always added to a layer
	 * folder, even when no FunctionPkg owner was found.
	 */
	private ModelElement createExchangeCategory(Artifact artifact) {

		ExchangeCategory category = null;
		
		if (artifact != null) {

			ExchangeCategory newExchangeCategory = FaFactory.eINSTANCE.createExchangeCategory();
            
			// An empty description is skipped, so the element keeps its default description rather
			// than an empty string.
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
                newExchangeCategory.setDescription(artifact.getDescription());
            }
			
			// Only the presence of the property is checked, so a Summary entry with a null value
			// still sets the summary to null.
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) {
            	newExchangeCategory.setSummary(theProperty.getValue());
            }
            
            EObject parent = getOwner(artifact);
            
            if (parent != null && parent instanceof FunctionPkg) {
        		((FunctionPkg)(parent)).getOwnedCategories().add(newExchangeCategory);
        	}            

            // The category is also placed in the function folder of the Arcadia package named by the artifact
        	String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact,"TYPE_LogicalNameSpace_InSource");

        	if (arcadiaPackage != null) {
        	    // The match is exact and case-sensitive. Any other non-null name falls to the
        	    // default case and lands in Operational Analysis, not Logical Architecture.
        	    switch (arcadiaPackage) {
        	        case "System Analysis":
            	        // The folder is created at most once per creator. Later categories for
            	        // this layer reuse the cached field.
            	        if (this.ctxSystemFunctionsFolder == null) {
            	        	ctxSystemFunctionsFolder = (SystemFunctionPkg)ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
                    	}
            	        ctxSystemFunctionsFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;

        	        case "Logical Architecture":
            	        if (this.laLogicalFunctionsFolder == null) {
            	        	this.laLogicalFunctionsFolder = (LogicalFunctionPkg)ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,this._rootModel);
            	        }
                		this.laLogicalFunctionsFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;
        	        case "Physical Architecture":
            	        if (this.paPhysicalFunctionsFolder == null) {
            	            this.paPhysicalFunctionsFolder = (PhysicalFunctionPkg)ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,this._rootModel);
            	        }
                		this.paPhysicalFunctionsFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;
        	        case "Operational Analysis":
            	        if (this.oaOperationalActivitiesFolder == null) {
            	            this.oaOperationalActivitiesFolder = (OperationalActivityPkg)ModelElementsHelper.GetOrCreateOperationalActivityPkg(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,this._rootModel);
            	        }
                		this.oaOperationalActivitiesFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;
        	        // Unrecognised package names are treated the same as "Operational Analysis".
        	        default:
            	        if (this.oaOperationalActivitiesFolder == null) {
            	            this.oaOperationalActivitiesFolder = (OperationalActivityPkg)ModelElementsHelper.GetOrCreateOperationalActivityPkg(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,this._rootModel);
            	        }
                		this.oaOperationalActivitiesFolder.getOwnedCategories().add(newExchangeCategory);
        	            break;
        	    }
        	} else {
    	        // With no package name at all, the category goes to Logical Architecture, unlike
    	        // the default case above.
    	        if (this.laLogicalFunctionsFolder == null) {
    	        	this.laLogicalFunctionsFolder = (LogicalFunctionPkg)ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,this._rootModel);
    	        }
        		this.laLogicalFunctionsFolder.getOwnedCategories().add(newExchangeCategory);
        	}
            
            category = newExchangeCategory;
            
		}
		
		return category;
	}
	
	/**
	 * Returns null for a null artifact and also when getOwner finds no parent, even though the
	 * constraint and its specification were already built.
	 */
	private ModelElement createConstraint(Artifact artifact) {

		Constraint constraint = null;
		
		if (artifact != null) {

			Constraint newConstraint = CapellacoreFactory.eINSTANCE.createConstraint();
            
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
                newConstraint.setDescription(artifact.getDescription());
            }
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) {
            	newConstraint.setSummary(theProperty.getValue());
            }

            
            Property theOwnedValue = Srl2Helper.Instance.getDataByKey(artifact,"ownedSpecification");
            
            // The specification is created only when an "ownedSpecification" entry exists; its
            // value becomes the first body.
            if (theOwnedValue != null) {
            	
            	OpaqueExpression newOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
            	if (newOpaqueExp.getBodies() != null) {
            		newOpaqueExp.getBodies().add(theOwnedValue.getValue());
                    newConstraint.setOwnedSpecification(newOpaqueExp);
            	} else {
            		newOpaqueExp.getBodies().add(theOwnedValue.getValue());
                    newConstraint.setOwnedSpecification(newOpaqueExp);
            	}
            	
            }
                        
            EObject parent = getOwner(artifact);
            
            if (parent != null) {
	            // ModelElement is tested first, so any parent that is a ModelElement takes this
	            // branch and the Interface branch is reached only by parents that are not.
	            if (parent instanceof ModelElement) {
	        		((ModelElement)(parent)).getOwnedConstraints().add(newConstraint);
	        	} else if (parent instanceof Interface) {
	        		((Interface)(parent)).getOwnedConstraints().add(newConstraint);
	        	}
	            
	            String body = Srl2Helper.Instance.getDataValueByKey(artifact,"Body");
	            String language = Srl2Helper.Instance.getDataValueByKey(artifact,"Language");
	            
	            // Body and Language are used only as a pair; if either is missing, neither is
	            // added. When "ownedSpecification" was also given, Body is appended after that
	            // value, so bodies holds two entries while languages holds one.
	            if (body != null && language != null && newConstraint.getOwnedSpecification() != null) {
	            	if (newConstraint.getOwnedSpecification() instanceof OpaqueExpression) {
	            		if (((OpaqueExpression)(newConstraint.getOwnedSpecification())).getBodies() != null && ((OpaqueExpression)(newConstraint.getOwnedSpecification())).getLanguages() != null) {
	            			((OpaqueExpression)newConstraint.getOwnedSpecification()).getBodies().add(body);
	            			((OpaqueExpression)newConstraint.getOwnedSpecification()).getLanguages().add(language);
	            		}
	            	} else {
	            		// Reached only when the specification exists but is not an
	            		// OpaqueExpression, in which case a new OpaqueExpression holding just this
	            		// body and language replaces it.
	            		OpaqueExpression newOpaqueExp = DatavalueFactory.eINSTANCE.createOpaqueExpression();
	            		if (newOpaqueExp.getBodies() != null && newOpaqueExp.getLanguages() != null) {
	            			newOpaqueExp.getBodies().add(body);
	            			newOpaqueExp.getLanguages().add(language);
	                        newConstraint.setOwnedSpecification(newOpaqueExp);
	            		}
	            	}
	            }
	            
	            constraint = newConstraint;
            }
            
		}
    	        
		return constraint;
	}		
	
	/**
	 * Always returns the new function for a non-null artifact. Where it is placed depends on the
	 * owner: a SystemFunction or SystemFunctionPkg owns it directly, and otherwise it goes under
	 * the root system function or, failing that, straight into the System Analysis folder.
	 */
	private ModelElement createSystemFunction(Artifact artifact) {

		SystemFunction function = null;

		SystemFunction theRoot = null;
		
		if (artifact != null) {

			SystemFunction newSystemFunction = CtxFactory.eINSTANCE.createSystemFunction();
            
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
                newSystemFunction.setDescription(artifact.getDescription());
            }
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) {
            	newSystemFunction.setSummary(theProperty.getValue());
            }
            
            EObject parent = getOwner(artifact);
            
            if (parent != null) {
            	if (parent instanceof SystemFunction) {
            		SystemFunction logicalFunction = (SystemFunction)parent;
            		logicalFunction.getOwnedFunctions().add(newSystemFunction);
            	} else if (parent instanceof SystemFunctionPkg) {
            		((SystemFunctionPkg)parent).getOwnedSystemFunctions().add(newSystemFunction);
            	}
            	else {
            		
            		// Allocation to a component only adds it to the allocation lists; the function
            		// still gets a container below.
            		if (parent instanceof SystemComponent) {
            			((SystemComponent)parent).getAllocatedFunctions().add(newSystemFunction);
            			((SystemComponent)parent).getAllocatedSystemFunctions().add(newSystemFunction);
            		}
            		
    	    		// Any exception here, for example from a function with a null name in
    	    		// equalsIgnoreCase or a failed folder lookup, is swallowed and leaves theRoot
    	    		// null.
    	    		try {
    	    			if (this.ctxSystemFunctionsFolder == null) {
    	    				this.ctxSystemFunctionsFolder =  (SystemFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
    	    			}
    	    			
    	    			// The root is found by name, ignoring case, so "root system function" also
    	    			// matches. Only the first match is used.
    	    			theRoot = (SystemFunction) this.ctxSystemFunctionsFolder.getOwnedSystemFunctions().stream().filter(element -> element.getName().equalsIgnoreCase("Root System Function")).findFirst().orElse(null);
    	    		} catch (Exception e)
    	    		{}
            		
    	    		// The folder is checked again because the lookup inside the try may have
    	    		// thrown before the field was set.
    	    		if (theRoot == null) {
    	    			if (this.ctxSystemFunctionsFolder == null) {
    	    				this.ctxSystemFunctionsFolder =  (SystemFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
    	    			}
                		this.ctxSystemFunctionsFolder.getOwnedSystemFunctions().add(newSystemFunction);
    	    		} else {
    	    			theRoot.getOwnedFunctions().add(newSystemFunction);
    	    			
    	    		}
            		
            	}
            }
            else {
	    		try {
	    			if (this.ctxSystemFunctionsFolder == null) {
	    				this.ctxSystemFunctionsFolder =  (SystemFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
	    			}
	    			
	    			theRoot = (SystemFunction) this.ctxSystemFunctionsFolder.getOwnedSystemFunctions().stream().filter(element -> element.getName().equalsIgnoreCase("Root System Function")).findFirst().orElse(null);
	    		} catch (Exception e)
	    		{}
        		
	    		if (theRoot == null) {
	    			if (this.ctxSystemFunctionsFolder == null) {
	    				this.ctxSystemFunctionsFolder =  (SystemFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
	    			}
	    			this.ctxSystemFunctionsFolder.getOwnedSystemFunctions().add(newSystemFunction);
	    		} else {
	    			theRoot.getOwnedFunctions().add(newSystemFunction);
	    			
	    		}
            }
            
            function = newSystemFunction;
            
		}
    	        
		return function;
	}
	
	/**
	 * The realization is always returned, but it is owned only for a SystemFunction source
	 * realizing an OperationalActivity. In every other case it has no container.
	 */
	private ModelElement createFunctionRealization(Artifact artifact) {

		if (artifact == null) {
			return null;
		}
		
		FunctionRealization funcRealization = FaFactory.eINSTANCE.createFunctionRealization();
		
		String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
		String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
				
		// The cast to AbstractFunction throws ClassCastException if the id resolves to another
		// kind of element. A null result passes the cast and becomes a null source or target.
		TraceableElement sourceComponent = (AbstractFunction) getOrCreateModelElementFromArtifactId(SourceComponentID);
		TraceableElement targetComponent = (AbstractFunction) getOrCreateModelElementFromArtifactId(TargetComponentID);
				
		funcRealization.setSourceElement(sourceComponent);
		funcRealization.setTargetElement(targetComponent);

		if (sourceComponent instanceof SystemFunction && targetComponent instanceof OperationalActivity) {
			OperationalActivity activity  = (OperationalActivity)targetComponent;
			SystemFunction sourceFunction = (SystemFunction)sourceComponent;
			sourceFunction.getOwnedFunctionRealizations().add(funcRealization);
		}

		return funcRealization;
	}
	
	/**
	 * The realization is always returned, but it is added to a container only when the source is a
	 * FunctionalExchange.
	 */
	private ModelElement createFunctionalExchangeRealization(Artifact artifact) {

		if (artifact == null) {
			return null;
		}
		
		FunctionalExchangeRealization funcExRealization = FaFactory.eINSTANCE.createFunctionalExchangeRealization();
		String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
		String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
				
		// Source and target can be any TraceableElement, and a null result is set as is.
		TraceableElement sourceComponent = (TraceableElement) getOrCreateModelElementFromArtifactId(SourceComponentID);
		TraceableElement targetComponent = (TraceableElement) getOrCreateModelElementFromArtifactId(TargetComponentID);
				
		funcExRealization.setSourceElement(sourceComponent);
		funcExRealization.setTargetElement(targetComponent);
					
		if (sourceComponent instanceof FunctionalExchange) {
			((FunctionalExchange)sourceComponent).getOwnedFunctionalExchangeRealizations().add(funcExRealization);
		}

		return funcExRealization;

	}
		

	/**
	 * The realization is always returned, but it is owned only when the source is an
	 * AbstractCapability.
	 */
	private ModelElement createAbstractCapabilityRealization(Artifact artifact) {

		if (artifact == null) {
			return null;
		}
		
		AbstractCapabilityRealization acr = InteractionFactory.eINSTANCE.createAbstractCapabilityRealization();
		String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
		String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
				
		TraceableElement sourceComponent = (TraceableElement) getOrCreateModelElementFromArtifactId(SourceComponentID);
		TraceableElement targetComponent = (TraceableElement) getOrCreateModelElementFromArtifactId(TargetComponentID);
				
		acr.setSourceElement(sourceComponent);
		acr.setTargetElement(targetComponent);
					
		if (sourceComponent instanceof AbstractCapability) {
			((AbstractCapability)sourceComponent).getOwnedAbstractCapabilityRealizations().add(acr);
		}

		return acr;

	}	
	
	/**
	 * Same placement rules as createSystemFunction, applied to the Physical Architecture folder
	 * and a root named "Root Physical Function".
	 */
	private ModelElement createPhysicalFunction(Artifact artifact) {

		PhysicalFunction function = null;

		PhysicalFunction theRoot = null;
		
		if (artifact != null) {

			PhysicalFunction newPhysicalFunction = PaFactory.eINSTANCE.createPhysicalFunction();
            
			if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
                newPhysicalFunction.setDescription(artifact.getDescription());
            }
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) {
            	newPhysicalFunction.setSummary(theProperty.getValue());
            }
            
            EObject parent = getOwner(artifact);
            
            if (parent != null) {
            	if (parent instanceof PhysicalFunction) {
            		PhysicalFunction logicalFunction = (PhysicalFunction)parent;
            		logicalFunction.getOwnedFunctions().add(newPhysicalFunction);
            	} else if (parent instanceof PhysicalFunctionPkg) {
            		((PhysicalFunctionPkg)parent).getOwnedPhysicalFunctions().add(newPhysicalFunction);
            	}
            	else {
            		
            		if (parent instanceof PhysicalComponent) {
            			((PhysicalComponent)parent).getAllocatedFunctions().add(newPhysicalFunction);
            			((PhysicalComponent)parent).getAllocatedPhysicalFunctions().add(newPhysicalFunction);
            		}
            		
    	    		// Any exception is swallowed here too, so a failed lookup places the function
    	    		// directly in the folder.
    	    		try {
    	    			if (this.paPhysicalFunctionsFolder == null) {
    	    				this.paPhysicalFunctionsFolder =  (PhysicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
    	    			}
    	    			
    	    			theRoot = (PhysicalFunction) this.paPhysicalFunctionsFolder.getOwnedPhysicalFunctions().stream().filter(element -> element.getName().equalsIgnoreCase("Root Physical Function")).findFirst().orElse(null);
    	    		} catch (Exception e)
    	    		{}
            		
    	    		// The folder is checked again because the lookup inside the try may have
    	    		// thrown before the field was set.
    	    		if (theRoot == null) {
    	    			if (this.paPhysicalFunctionsFolder == null) {
    	    				this.paPhysicalFunctionsFolder =  (PhysicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
    	    			}
                		this.paPhysicalFunctionsFolder.getOwnedPhysicalFunctions().add(newPhysicalFunction);
    	    		} else {
    	    			theRoot.getOwnedFunctions().add(newPhysicalFunction);
    	    			
    	    		}
            		
            	}
            }
            else {
	    		try {
	    			if (this.paPhysicalFunctionsFolder == null) {
	    				this.paPhysicalFunctionsFolder =  (PhysicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
	    			}
	    			
	    			theRoot = (PhysicalFunction) this.paPhysicalFunctionsFolder.getOwnedPhysicalFunctions().stream().filter(element -> element.getName().equalsIgnoreCase("Root Physical Function")).findFirst().orElse(null);
	    		} catch (Exception e)
	    		{}
        		
	    		if (theRoot == null) {
	    			if (this.paPhysicalFunctionsFolder == null) {
	    				this.paPhysicalFunctionsFolder =  (PhysicalFunctionPkg) ModelElementsHelper.GetOrCreateFunctionFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
	    			}
	    			this.paPhysicalFunctionsFolder.getOwnedPhysicalFunctions().add(newPhysicalFunction);
	    		} else {
	    			theRoot.getOwnedFunctions().add(newPhysicalFunction);
	    			
	    		}
            }
            
            function = newPhysicalFunction;
            
		}
    	        
		return function;
	}	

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

    /**
     * Returns null when the artifact has no type or no parent, the parent id is not found, the
     * type is neither "Folder" nor "Requirement", or the parent is neither a Module nor a Folder.
     */
    private Requirement createVPRequirement(Artifact artifact)
    {
        Requirement result = null;
        String typeOfArtName = null;
        if (artifact.getType() != null)
        {
            typeOfArtName = artifact.getType().getName();
        }
        String parentId = null;
        if (artifact.getParentArtifact() != null)
        {
        	parentId = ModelElementsHelper.getCapellaIdFromUri(artifact.getParentArtifact().getIdentifier());
        	// A parent created in this pass has a new id, recorded in NewIdOfElements under its
        	// SRL identifier. The mapped id is the one findById can resolve, so NewIdOfElements must
        	// be set before a parented artifact arrives here.
        	if (NewIdOfElements.containsKey(artifact.getParentArtifact().getIdentifier())) {
            	parentId = NewIdOfElements.get(artifact.getParentArtifact().getIdentifier());
            }
        }

        if (parentId != null && parentId.length() > 0)
        {
        	// The parent must already exist in _rootModel, so parents have to be created before
        	// their children.
        	EObject rootObj = QueryInterpreter.Instance.findById(parentId, _rootModel);
            if (rootObj != null && rootObj instanceof Notifier)
            {
                EObject rootContainer = (EObject)rootObj;
                Module m = null;
                Folder f = null;
                boolean isNewFolder = false;
                String name = artifact.getName();
                String description = artifact.getDescription();
                String refId = null;
                String refHeader = null;

                boolean createElement = false;
                if (typeOfArtName != null) {
                    String typeKey = typeOfArtName;
                    switch(typeKey) {
                        // "Folder" has no break, so it sets isNewFolder and then falls through to
                        // the "Requirement" case, sharing the same container resolution.
                        case "Folder":
                            isNewFolder = true;
                        case "Requirement":
                            if (rootContainer instanceof Module) {
                                m = (Module)rootContainer;
                                createElement = true;
                            }
                            else if (rootContainer instanceof Folder) {
                                f = (Folder)rootContainer;
                                EObject folderParent = (EObject)f.eContainer();
                                // A Folder may sit inside other folders. This walks eContainer
                                // upward until it reaches the owning Module, so the new element
                                // goes into that module with f passed as its folder.
                                while (!(folderParent instanceof Module)) {
                                	folderParent = folderParent.eContainer();
                                }
                                if (folderParent instanceof Module) {
                                	m = (Module)folderParent;
                                	createElement = true;
                                }
                            }
                            break;
                    }

                    // Any owned occurrence whose type is "Requirement" (ignoring case) marks this
                    // artifact as a folder, even when its own type is "Requirement". The scan runs
                    // whatever the outcome of the switch.
                    ArrayList<ArtifactOccurrence> listArtifactOccurrence = artifact.getOwnedElements();
                    for (ArtifactOccurrence artOcc : listArtifactOccurrence) {
                        Artifact art = (Artifact)artOcc.getParticipant();
                        if (art.getType().getName().compareToIgnoreCase("Requirement") == 0) {
                            isNewFolder = true;
                            break;
                        }
                    }

                    if (createElement) {
                        ArrayList<Property> ListOfProperties = artifact.getProperties();
                        for (Property data : ListOfProperties) {
                            // Keys are matched exactly and case-sensitively. If a key repeats, the
                            // last property with that key wins.
                            if (data.getKey() != null && "Req IF Identifier".compareTo(data.getKey()) == 0) {
                                refId = data.getValue();
                            }
                            else if (data.getKey() != null && "TYPE_InSource".compareTo(data.getKey()) == 0) {
                            	// A source tag marking a requirement folder also forces folder
                            	// creation.
                            	if ("Capella Requirement Folder".compareTo(data.getValue()) == 0) {
                                    isNewFolder = true;
                                }
                            }
                            else if (data.getKey() != null && "Header".compareTo(data.getKey()) == 0) {
                                refHeader = data.getValue();
                            }
                        }
                        
                        // Model elements referenced in the description's rich text are linked to
                        // the new requirement.
                        ArrayList<CapellaElement> itemsToLink = GetCapellaReferencesFromRichText(_rootModel,description);
                        Requirement r = ModelUtil.Instance.addRequirement(m, f, isNewFolder, name, description, refHeader, refId, itemsToLink);
                        // Called before the null check on r; the method returns at once when the
                        // requirement is null.
                        SetRequirementAdditionalProperty(artifact, r);
                        if (r != null) {
                        	result = r;
                        }
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Only properties whose key is a default VP attribute name or has a known definition become
     * attributes; the others are skipped. Each defined property also sets the requirement type to
     * its definition's RequirementType, so with several such properties the last one processed
     * decides the type.
     */
    private void SetRequirementAdditionalProperty(Artifact requirementArtifact, Requirement requirementElement) {
        if (requirementElement == null)
            return;

        ArrayList<Property> propsList = requirementArtifact.getProperties();
        for (Property prop : propsList) {
            String propName = prop.getKey();
            	Boolean hasDefaultName = PropertiesHelper.VPAttributeDefaultName.contains(propName);
            	Boolean hasDefinition = VPAttributeDefinitionName2Instance.containsKey(propName);
            	if (!hasDefaultName && !hasDefinition) {
            		continue;
            	}
                // The attribute is built before the definition check, so default-named properties
                // are added without a definition.
                Attribute att = createVPAttributeFromArtifactProperty(prop);
                if (hasDefinition)
                {
                    AttributeDefinition attdef = VPAttributeDefinitionName2Instance.get(propName);
                    if (attdef != null) {
                        EObject attdefContainer = attdef.eContainer();
                        if (attdefContainer instanceof RequirementType) {
                            requirementElement.setRequirementType((RequirementType)attdefContainer);
                            ((Attribute)att).setDefinition(attdef);
                        }
                    }
                }
                requirementElement.getOwnedAttributes().add((Attribute)att);
        }
    }
    
    /**
     * Chooses the attribute kind from the property's value type name. "Integer" throws
     * NumberFormatException on non-numeric text. "Boolean" is true only for "true" in any case,
     * and every other value gives false. "Float" is parsed as a double. An unlisted type returns
     * null.
     */
    public static Attribute createVPAttributeFromArtifactProperty(Property AdditionalAttribute) {

        String AdditionalAttributeType = AdditionalAttribute.getValueType().toString();
        String AdditionalAttributeValue = AdditionalAttribute.getValue();

        String valueTypeKey = AdditionalAttributeType;
        switch (valueTypeKey) {
            case "String":
                StringValueAttribute string = RequirementsFactory.eINSTANCE.createStringValueAttribute();
                string.setValue(AdditionalAttributeValue);
                return string;
            case "Integer":
                IntegerValueAttribute intvalue = RequirementsFactory.eINSTANCE.createIntegerValueAttribute();
                intvalue.setValue(Integer.parseInt(AdditionalAttributeValue));
                return intvalue;
            case "Boolean":
                BooleanValueAttribute bool = RequirementsFactory.eINSTANCE.createBooleanValueAttribute();
                bool.setValue(Boolean.parseBoolean(AdditionalAttributeValue));
                return bool;
            case "Float":
                RealValueAttribute real = RequirementsFactory.eINSTANCE.createRealValueAttribute();
                real.setValue(Double.parseDouble(AdditionalAttributeValue));
                return real;
            case "MultiSelection Enumeration":
                //TODO for Enumeration
            	EnumerationValueAttribute ev = RequirementsFactory.eINSTANCE.createEnumerationValueAttribute();
                return ev;
            default:
                return null;
        }
    }

    /**
     * The relationship may point either way, Entity to OperationalCapability or the reverse.
     * Either way the involvement is owned by the capability and names the entity as involved. If
     * neither order matches, null is returned and the new object is left unowned.
     */
    private ModelElement createEntityOperationalCapabilityInvolvement(Artifact artifact)
    {
        EntityOperationalCapabilityInvolvement involvement = null;
        if (artifact != null)
        {
            EntityOperationalCapabilityInvolvement newEntityOperationalCapabilityInvolvement = OaFactory.eINSTANCE.createEntityOperationalCapabilityInvolvement();

            if (artifact.getDescription() != null && artifact.getDescription() != "")
            {
                newEntityOperationalCapabilityInvolvement.setDescription(artifact.getDescription() );
            }

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if (theProperty != null)
            {
                newEntityOperationalCapabilityInvolvement.setSummary(theProperty.getValue());
            }

            String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
            String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact,  "{TargetId}"));

            // Endpoints not yet in the model may be created here first, so the artifact order does
            // not have to follow dependency order.
            ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
            ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);

            if (sourceComponent != null && targetComponent != null)
            {
                if ((sourceComponent instanceof Entity) && (targetComponent instanceof OperationalCapability))
                {
                    newEntityOperationalCapabilityInvolvement.setInvolved((Entity)sourceComponent);
                    ((OperationalCapability)targetComponent).getOwnedEntityOperationalCapabilityInvolvements().add(newEntityOperationalCapabilityInvolvement);
                    involvement = newEntityOperationalCapabilityInvolvement;
                }
                else if ((sourceComponent instanceof OperationalCapability) && (targetComponent instanceof Entity))
                {
                    newEntityOperationalCapabilityInvolvement.setInvolved((Entity)targetComponent);
                    ((OperationalCapability)sourceComponent).getOwnedEntityOperationalCapabilityInvolvements().add(newEntityOperationalCapabilityInvolvement);
                    involvement = newEntityOperationalCapabilityInvolvement;
                }
            }
        }
        return (ModelElement)involvement;
    }
    
    /**
     * One direction only: the source must be an AbstractCapability, which owns the involvement,
     * and the target is the involved element.
     */
    private ModelElement createAbstractFunctionAbstractCapabilityInvolvement(Artifact artifact)
    {
        AbstractFunctionAbstractCapabilityInvolvement involvement = null;
        if (artifact != null)
        {            
            AbstractFunctionAbstractCapabilityInvolvement newafaci = InteractionFactory.eINSTANCE.createAbstractFunctionAbstractCapabilityInvolvement();           

            Map.Entry<ModelElement, ModelElement> sourceandtarget = getOrCreateSourceAndTargetFromRelationshipArtifact(artifact);
            ModelElement sourceComponent = sourceandtarget.getKey();
            ModelElement targetComponent = sourceandtarget.getValue();
            if (sourceComponent != null && targetComponent != null && sourceComponent instanceof AbstractCapability && targetComponent instanceof InvolvedElement)
            {
                newafaci.setInvolved((InvolvedElement)targetComponent);
                ((AbstractCapability)sourceComponent).getOwnedAbstractFunctionAbstractCapabilityInvolvements().add(newafaci);
                involvement = newafaci;
            }
        }
        return (ModelElement)involvement;
    }

    /**
     * Unlike the entity and capability involvements, this returns the new object whether or not it
     * was attached to a capability.
     */
    private ModelElement createFunctionalChainAbstractCapabilityInvolvement(Artifact artifact)
    {
        FunctionalChainAbstractCapabilityInvolvement result = null;
        if (artifact != null)
        {        
            result = InteractionFactory.eINSTANCE.createFunctionalChainAbstractCapabilityInvolvement();           

            Map.Entry<ModelElement, ModelElement> sourceandtarget = getOrCreateSourceAndTargetFromRelationshipArtifact(artifact);
            ModelElement sourceComponent = sourceandtarget.getKey();
            ModelElement targetComponent = sourceandtarget.getValue();
            if (sourceComponent != null && targetComponent != null && sourceComponent instanceof Capability && targetComponent instanceof FunctionalChain)
            {
                result.setInvolved((InvolvedElement)targetComponent);
                ((Capability)sourceComponent).getOwnedFunctionalChainAbstractCapabilityInvolvements().add(result);
            }
        }
        return result;
    }

    private ModelElement createComponentFunctionalAllocation(Artifact artifact)
    {

    	ModelElement result = null;
        if (artifact != null)
        {            
            ComponentFunctionalAllocation cfa = FaFactory.eINSTANCE.createComponentFunctionalAllocation();           

            Map.Entry<ModelElement, ModelElement> sourceandtarget = getOrCreateSourceAndTargetFromRelationshipArtifact(artifact);
            ModelElement sourceComponent = sourceandtarget.getKey();
            ModelElement targetComponent = sourceandtarget.getValue();
            // The allocation is owned by the source block. The target can be any resolved element
            // and is cast to TraceableElement.
            if (sourceComponent != null && targetComponent != null && sourceComponent instanceof AbstractFunctionalBlock)
            {
                cfa.setSourceElement((TraceableElement)sourceComponent);
                cfa.setTargetElement((TraceableElement)targetComponent);
                ((AbstractFunctionalBlock)sourceComponent).getOwnedFunctionalAllocation().add(cfa);
                result = cfa;
            }
        }
        return result;
    }

    
    /**
     * The source must be an Entity and the target an InformationsExchanger. The communication mean
     * is stored only when the relationship's owner is an EntityPkg.
     */
    private ModelElement createCommunicationMean(Artifact artifact)
    {
    	CommunicationMean result = null;
        if (artifact != null)
        {            
            result = OaFactory.eINSTANCE.createCommunicationMean(); 

            Map.Entry<ModelElement, ModelElement> sourceandtarget = getOrCreateSourceAndTargetFromRelationshipArtifact(artifact);
            ModelElement sourceComponent = sourceandtarget.getKey();
            ModelElement targetComponent = sourceandtarget.getValue();
            if (sourceComponent != null && targetComponent != null && sourceComponent instanceof Entity && targetComponent instanceof InformationsExchanger)
            {
                result.setSource((InformationsExchanger)sourceComponent);
                result.setTarget((InformationsExchanger)targetComponent);
                ModelElement owner = getRelationshipOwner(artifact);
                if (owner instanceof EntityPkg) {
                	((EntityPkg)owner).getOwnedCommunicationMeans().add(result);
                }
            }
        }
        return result;
    }
    
    /**
     * Same two-way matching as the entity involvement: the Capability owns the involvement and the
     * SystemComponent is the involved element.
     */
    private ModelElement createCapabilityInvolvement(Artifact artifact)
    {
        CapabilityInvolvement involvement = null;
        if (artifact != null)
        {
            CapabilityInvolvement newCapabilityInvolvement = CtxFactory.eINSTANCE.createCapabilityInvolvement();

            if (artifact.getDescription() != null && artifact.getDescription() != "")
            {
            	newCapabilityInvolvement.setDescription(artifact.getDescription() );
            }

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if (theProperty != null)
            {
            	newCapabilityInvolvement.setSummary(theProperty.getValue());
            }

            String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
            String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact,  "{TargetId}"));

            ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
            ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);

            if (sourceComponent != null && targetComponent != null)
            {
                if ((sourceComponent instanceof SystemComponent) && (targetComponent instanceof Capability))
                {
                	newCapabilityInvolvement.setInvolved((SystemComponent)sourceComponent);
                    ((Capability)targetComponent).getOwnedCapabilityInvolvements().add(newCapabilityInvolvement);
                    involvement = newCapabilityInvolvement;
                }
                else if ((sourceComponent instanceof Capability) && (targetComponent instanceof SystemComponent))
                {
                	newCapabilityInvolvement.setInvolved((SystemComponent)targetComponent);
                    ((Capability)sourceComponent).getOwnedCapabilityInvolvements().add(newCapabilityInvolvement);
                    involvement = newCapabilityInvolvement;
                }
            }
        }
        return (ModelElement)involvement;
    }
    
    private ModelElement createAbstractCapability(Artifact artifact)
    {
    	ModelElement result = null;
    	if (artifact != null)
        {
            Capability newAbstractCapability = CtxFactory.eINSTANCE.createCapability();

            if (artifact.getDescription() != null && artifact.getDescription() != "")
            {
            	newAbstractCapability.setDescription(artifact.getDescription() );
            }

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if (theProperty != null)
            {
            	newAbstractCapability.setSummary(theProperty.getValue());
            }
            
            // The system analysis capabilities package is looked up or created once, on first use.
            // Later capabilities are added to the cached instance.
            if (ctxCapabilitiesFolder == null) {
            	ctxCapabilitiesFolder = (CapabilityPkg)ModelElementsHelper.GetOrCreateCapabilitiesPkg(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
            }
            ctxCapabilitiesFolder.getOwnedCapabilities().add(newAbstractCapability);
            result = newAbstractCapability;
        }
    	return result;
    }

    private ModelElement createComponentRealization(Artifact artifact)
    {
    	ModelElement result = null;
        if (artifact != null)
        {            
            ComponentRealization newComponentRealization = CsFactory.eINSTANCE.createComponentRealization();            
            if (artifact.getDescription() != null && artifact.getDescription() != "")
            {
            	newComponentRealization.setDescription(artifact.getDescription() );
            }
            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if (theProperty != null)
            {
            	newComponentRealization.setSummary(theProperty.getValue());
            }

            ModelElement sourceComponent = null;
            ModelElement targetComponent = null;
            String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
            if (SourceComponentID != null) {
                // The id is looked up among existing elements first. Otherwise the pending
                // artifact is built, and existingElements is checked again. That second check
                // finds the element only if the build registered it under the same id.
                if (existingElements.containsKey(SourceComponentID)) {
                    sourceComponent = existingElements.get(SourceComponentID);
                }	else if (artifactToCreateById.containsKey(SourceComponentID))
	            {
	            	Artifact sourceArtifact = artifactToCreateById.get(SourceComponentID);
	            	createCapellaModelElementFromSrl(sourceArtifact);
	            	if (existingElements.containsKey(SourceComponentID)) {
	                    sourceComponent = existingElements.get(SourceComponentID);
	                }	
	            }
            	
            }
            String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact,  "{TargetId}"));
            if (TargetComponentID != null) {
                if (existingElements.containsKey(TargetComponentID)) {
                    targetComponent = existingElements.get(TargetComponentID);
                }
            	else if (artifactToCreateById.containsKey(TargetComponentID))
	            {
	            	Artifact targetArtifact = artifactToCreateById.get(TargetComponentID);
	            	createCapellaModelElementFromSrl(targetArtifact);
	            	if (existingElements.containsKey(TargetComponentID)) {
	                    targetComponent = existingElements.get(TargetComponentID);
	                }	
	            }
            }	
            // The realizing (source) component owns the realization, and only when both endpoints
            // resolved and the source is a component.
            if (sourceComponent instanceof Component && targetComponent != null)
            {
            	newComponentRealization.setSourceElement((TraceableElement)sourceComponent);
            	newComponentRealization.setTargetElement((TraceableElement)targetComponent);
            	((Component)sourceComponent).getOwnedComponentRealizations().add(newComponentRealization);
            	result = newComponentRealization;
            }
        }
        return result;
    }

    /**
     * Builds an involvement linking a component and a capability realization, in either direction.
     * The capability realization end always owns the involvement and the component end becomes the
     * involved element. Returns null if the artifact is null, if either end cannot be resolved, or
     * if neither end is a CapabilityRealization paired with a Component.
     */
    private ModelElement createCapabilityRealizationInvolvement(Artifact artifact){

        CapabilityRealizationInvolvement involvement = null;

        if (artifact != null){
            // The element is created before the ends are checked, so when no branch matches it is
            // dropped and never attached to the model.
            CapabilityRealizationInvolvement newCapabilityRealizationInvolvement = CapellacommonFactory.eINSTANCE.createCapabilityRealizationInvolvement();

            // An empty description is left unset rather than stored as an empty string.
            if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) newCapabilityRealizationInvolvement.setDescription(artifact.getDescription());

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            // The summary is copied whenever the property exists, even if its value is empty.
            if (theProperty != null) newCapabilityRealizationInvolvement.setSummary(theProperty.getValue());

            // The braces are part of the lookup keys used to find the two link ends.
            String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
            String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));

            ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
            ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);
            // If either end resolves to null, nothing is attached and null is returned.
            if(sourceComponent != null && targetComponent != null) {

                // The Component end is checked against three concrete types; the first one that
                // matches supplies the involved element.
                if (sourceComponent instanceof Component && targetComponent instanceof CapabilityRealization){
                    if (sourceComponent instanceof LogicalComponent) newCapabilityRealizationInvolvement.setInvolved((LogicalComponent)sourceComponent);
                    else if (sourceComponent instanceof PhysicalComponent) newCapabilityRealizationInvolvement.setInvolved((PhysicalComponent)sourceComponent);
                    else if (sourceComponent instanceof ConfigurationItem) newCapabilityRealizationInvolvement.setInvolved((ConfigurationItem)sourceComponent);

                    ((CapabilityRealization)targetComponent).getOwnedCapabilityRealizationInvolvements().add(newCapabilityRealizationInvolvement);
                    involvement = newCapabilityRealizationInvolvement;
                }
                else if (sourceComponent instanceof CapabilityRealization && targetComponent instanceof Component){
                    // Reverse direction: the source is the realization and the target is the
                    // component, but ownership stays with the realization.
                    if (targetComponent instanceof LogicalComponent) newCapabilityRealizationInvolvement.setInvolved((LogicalComponent) targetComponent);
                    else if (targetComponent instanceof PhysicalComponent) newCapabilityRealizationInvolvement.setInvolved((PhysicalComponent)targetComponent);
                    else if (targetComponent instanceof ConfigurationItem) newCapabilityRealizationInvolvement.setInvolved((ConfigurationItem)targetComponent);

                    ((CapabilityRealization)sourceComponent).getOwnedCapabilityRealizationInvolvements().add(newCapabilityRealizationInvolvement);
                    involvement = newCapabilityRealizationInvolvement;
                }
            }
        }
        return involvement;
    }

    /**
     * Builds an include from source to target: the target becomes the included capability and the
     * source owns the link. Both ends must be the same capability type, so mixed pairs return
     * null.
     */
    private ModelElement createAbstractCapabilityInclude(Artifact artifact){

        AbstractCapabilityInclude include = null;

        if (artifact != null){
            AbstractCapabilityInclude newAbstractCapabilityInclude = InteractionFactory.eINSTANCE.createAbstractCapabilityInclude();

            if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) newAbstractCapabilityInclude.setDescription(artifact.getDescription());

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) newAbstractCapabilityInclude.setSummary(theProperty.getValue());

            String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
            String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));

            ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
            ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);
            if(sourceComponent != null && targetComponent != null) {

                // The type pairs are tested in order and the first match wins; the element is
                // attached to at most one owner.
                if (sourceComponent instanceof CapabilityRealization && targetComponent instanceof CapabilityRealization){
                    newAbstractCapabilityInclude.setIncluded((CapabilityRealization)targetComponent);

                    ((CapabilityRealization)sourceComponent).getIncludes().add(newAbstractCapabilityInclude);
                    include = newAbstractCapabilityInclude;
                }
                else if (sourceComponent instanceof OperationalCapability && targetComponent instanceof OperationalCapability){
                    newAbstractCapabilityInclude.setIncluded((OperationalCapability)targetComponent);

                    ((OperationalCapability)sourceComponent).getIncludes().add(newAbstractCapabilityInclude);
                    include = newAbstractCapabilityInclude;
                }else if (sourceComponent instanceof Capability && targetComponent instanceof Capability){
                    // Reached only when neither of the more specific pairs above matched.
                    newAbstractCapabilityInclude.setIncluded((Capability)targetComponent);

                    ((Capability)sourceComponent).getIncludes().add(newAbstractCapabilityInclude);
                    include = newAbstractCapabilityInclude;
                }
            }
        }
        return include;
    }

    /**
     * Builds an extend from source to target: the target becomes the extended capability and the
     * source owns the link. Mixed capability types, unresolved ends and a null artifact all return
     * null.
     */
    private ModelElement createAbstractCapabilityExtend(Artifact artifact){

        AbstractCapabilityExtend extend = null;

        if (artifact != null){
            AbstractCapabilityExtend newAbstractCapabilityExtend = InteractionFactory.eINSTANCE.createAbstractCapabilityExtend();

            if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) newAbstractCapabilityExtend.setDescription(artifact.getDescription());

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) newAbstractCapabilityExtend.setSummary(theProperty.getValue());

            String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
            String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));

            ModelElement sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
            ModelElement targetComponent = getOrCreateModelElementFromArtifactId(TargetComponentID);
            if(sourceComponent != null && targetComponent != null) {

                // Same ordered pair checks as the include case, so exactly one owner list receives
                // the new element.
                if (sourceComponent instanceof CapabilityRealization && targetComponent instanceof CapabilityRealization){
                    newAbstractCapabilityExtend.setExtended((CapabilityRealization)targetComponent);

                    ((CapabilityRealization)sourceComponent).getExtends().add(newAbstractCapabilityExtend);
                    extend = newAbstractCapabilityExtend;
                }
                else if (sourceComponent instanceof OperationalCapability && targetComponent instanceof OperationalCapability){
                    newAbstractCapabilityExtend.setExtended((OperationalCapability)targetComponent);

                    ((OperationalCapability)sourceComponent).getExtends().add(newAbstractCapabilityExtend);
                    extend = newAbstractCapabilityExtend;
                }else if (sourceComponent instanceof Capability && targetComponent instanceof Capability){
                    newAbstractCapabilityExtend.setExtended((Capability)targetComponent);

                    ((Capability)sourceComponent).getExtends().add(newAbstractCapabilityExtend);
                    extend = newAbstractCapabilityExtend;
                }
            }
        }
        return extend;
    }

    /**
     * Builds a generalization in which the source is the super capability and the target owns the
     * link in its super-generalizations list. This is the reverse of include and extend, where the
     * source owns the link. Returns null under the same conditions as those methods.
     */
    private ModelElement createAbstractCapabilityGeneralization(Artifact artifact){

        AbstractCapabilityGeneralization generalization = null;

        if (artifact != null){
            AbstractCapabilityGeneralization newAbstractCapabilityGeneralization = InteractionFactory.eINSTANCE.createAbstractCapabilityGeneralization();

            if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) newAbstractCapabilityGeneralization.setDescription(artifact.getDescription());

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
            if (theProperty != null) newAbstractCapabilityGeneralization.setSummary(theProperty.getValue());

            ModelElement sourceComponent = null;
            ModelElement targetComponent = null;


            String SourceComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{SourceId}"));
            // Each end is resolved right after its id is read; the result is the same as resolving
            // both ids first and then both elements.
            sourceComponent = getOrCreateModelElementFromArtifactId(SourceComponentID);
            String TargetComponentID = ModelElementsHelper.getCapellaIdFromUri(Srl2Helper.Instance.getSourceOrTargetNodeByKey(artifact, "{TargetId}"));
            targetComponent =  getOrCreateModelElementFromArtifactId(TargetComponentID);

            if(sourceComponent != null && targetComponent != null) {

                if (sourceComponent instanceof CapabilityRealization && targetComponent instanceof CapabilityRealization){
                    // The source is set as super while the target keeps the link, so swapping the
                    // two ends would reverse the hierarchy.
                    newAbstractCapabilityGeneralization.setSuper((CapabilityRealization)sourceComponent);

                    ((CapabilityRealization)targetComponent).getSuperGeneralizations().add(newAbstractCapabilityGeneralization);
                    generalization = newAbstractCapabilityGeneralization;
                }
                else if (sourceComponent instanceof OperationalCapability && targetComponent instanceof OperationalCapability){
                    newAbstractCapabilityGeneralization.setSuper((OperationalCapability)sourceComponent);

                    ((OperationalCapability)targetComponent).getSuperGeneralizations().add(newAbstractCapabilityGeneralization);
                    generalization = newAbstractCapabilityGeneralization;
                }else if (sourceComponent instanceof Capability && targetComponent instanceof Capability){
                    newAbstractCapabilityGeneralization.setSuper((Capability)sourceComponent);

                    ((Capability)targetComponent).getSuperGeneralizations().add(newAbstractCapabilityGeneralization);
                    generalization = newAbstractCapabilityGeneralization;
                }
            }
        }
        return generalization;
    }

	/**
	 * Creates a reference data value from an artifact, names it, and attaches it
	 * to its owner or to the matching data folder.
	 */
	private ModelElement createReferenceElement(Artifact artifact, String sourceType)
	{
		ModelElement result= null;;
		// A null artifact creates nothing and yields null.
		if(artifact != null)
		{
			DataValue dataValue = null;
						
			// sourceType is matched exactly and case-sensitively against the five reference kinds.
			// The kind chosen must suit the owner slot picked below, because each slot casts to
			// its own reference type. For example, "min" on a NumericType with a StringReference
			// throws ClassCastException.
			if(sourceType.compareTo("BooleanReference")==0)
			{
				BooleanReference newBooleanReference = DatavalueFactory.eINSTANCE.createBooleanReference();
				dataValue=newBooleanReference;
			}
			else if(sourceType.compareTo("StringReference")==0)
			{
				StringReference newStringReference = DatavalueFactory.eINSTANCE.createStringReference();
				dataValue=newStringReference;
			}
			else if(sourceType.compareTo("EnumerationReference")==0)
			{
				EnumerationReference newEnumerationReference = DatavalueFactory.eINSTANCE.createEnumerationReference();
				dataValue=newEnumerationReference;
			}
			else if(sourceType.compareTo("NumericReference")==0)
			{
				NumericReference newNumericReference = DatavalueFactory.eINSTANCE.createNumericReference();
				dataValue=newNumericReference;
			}
			else if(sourceType.compareTo("ComplexValueReference")==0)
			{
				ComplexValueReference newComplexValueReference = DatavalueFactory.eINSTANCE.createComplexValueReference();
				dataValue=newComplexValueReference;
			}
			
			// The artifact's own name is overwritten with its defaultName property, or with a
			// single space when that property is missing. The data value then copies this name.
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
			if(theDefaultName != null)
			artifact.setName(theDefaultName.getValue());
			else
				artifact.setName(" ");
			
			dataValue.setName(artifact.getName());
			
			
			// An empty description is not copied, so the data value keeps whatever description it
			// had on creation.
			if(artifact.getDescription() != null && !artifact.getDescription().isEmpty())
				dataValue.setDescription(artifact.getDescription());
			
			// Summary is copied whenever the property exists, including when its value is empty.
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");			
			if(theProperty != null )
				dataValue.setSummary(theProperty.getValue());
						
			//add the new DataValue to the "DataValue" reference on its parent
			String childElementType = null; 
			// CompositionKind selects which slot of the owner receives the value. When it is
			// absent, the value goes into the owner's general list of owned data values.
			Property theChildElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");
			if(theChildElementTypeProp!=null)
				childElementType = theChildElementTypeProp.getValue();
			boolean hasParent = false;
			EObject parent = getOwner(artifact);
			if(parent != null)
			{
				if(parent instanceof DataType)
				{
					// With no kind, a DataType owner keeps the value in its owned list rather than
					// in a bound or default slot.
					if(childElementType == null)
					{
						((DataType)parent).getOwnedDataValues().add(dataValue);
					}
					else
					{
						if(parent instanceof NumericType)
						{
							//check the type of the dataValue specification
							switch(childElementType)
							{
								// A kind not listed in a switch attaches nothing, yet the branch
								// still returns the value and marks it as placed, so no data
								// folder is tried.
								case "min" :
									((NumericType)parent).setOwnedMinValue((NumericReference)dataValue);
									break;
								case "max" :
									((NumericType)parent).setOwnedMaxValue((NumericReference)dataValue);
									break;
								case "null" :
									((NumericType)parent).setOwnedNullValue((NumericReference)dataValue);
									break;
								case "default" :
									((NumericType)parent).setOwnedDefaultValue((NumericReference)dataValue);
									break;
							}
						}
						else if(parent instanceof BooleanType)
						{
							((BooleanType) parent).setOwnedDefaultValue((BooleanReference)dataValue);
						}
						else if(parent instanceof Enumeration)
						{
							//check the type of the dataValue specification
							switch(childElementType)
							{
								case "min" :
									((Enumeration)parent).setOwnedMinValue((EnumerationReference)dataValue);
									break;
								case "max" :
									((Enumeration)parent).setOwnedMaxValue((EnumerationReference)dataValue);
									break;
								case "null" :
									((Enumeration)parent).setOwnedNullValue((EnumerationReference)dataValue);
									break;
								case "default" :
									((Enumeration)parent).setOwnedDefaultValue((EnumerationReference)dataValue);
									break;	
							}
						}	
						else if(parent instanceof StringType)
						{
							//check the type of the dataValue specification
							switch(childElementType)
							{
								// On a StringType the length bounds take a NumericReference, while
								// the null and default values take a StringReference.
								case "minLength" :
									((StringType)parent).setOwnedMinLength((NumericReference)dataValue);
									break;
								case "maxLength" :
									((StringType)parent).setOwnedMaxLength((NumericReference)dataValue);
									break;
								case "null" :
									((StringType)parent).setOwnedNullValue((StringReference)dataValue);
									break;
								case "default" :
									((StringType)parent).setOwnedDefaultValue((StringReference)dataValue);
									break;	
							}
						}
						else if(parent instanceof PhysicalQuantity)
						{
							//check the type of the dataValue specification
							switch(childElementType)
							{
								case "min" :
									((PhysicalQuantity)parent).setOwnedMinValue((NumericReference)dataValue);
									break;
								case "max" :
									((PhysicalQuantity)parent).setOwnedMaxValue((NumericReference)dataValue);
									break;
								case "null" :
									((PhysicalQuantity)parent).setOwnedNullValue((NumericReference)dataValue);
									break;
								case "default" :
									((PhysicalQuantity)parent).setOwnedDefaultValue((NumericReference)dataValue);
									break;	
							}
						}
					}
					result= (ModelElement)dataValue;
					hasParent=true;
					
				}	
				else if(parent instanceof DataPkg)
				{
					((DataPkg)parent).getOwnedDataValues().add(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;	
				}
				else if(parent instanceof ValuePart)
				{
					((ValuePart)parent).setOwnedValue((DataValue)dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof Collection)
				{
					if(childElementType == null)
					{
						((Collection)parent).getOwnedDataValues().add(dataValue);
					}
					else
					{
						//check the type of the dataValue specification
						switch(childElementType)
						{
							case "min" :
								((Collection)parent).setOwnedMinValue((DataValue)dataValue);
								break;
							case "max" :
								((Collection)parent).setOwnedMaxValue((DataValue)dataValue);
								break;
							case "null" :
								((Collection)parent).setOwnedNullValue((DataValue)dataValue);
								break;
							case "default" :
								((Collection)parent).setOwnedDefaultValue((DataValue)dataValue);
								break;

							// Cardinality and length bounds always need a NumericReference; min,
							// max, null and default accept any DataValue.
							case "minCard" :
								((Collection)parent).setOwnedMinCard((NumericReference)dataValue);
								break;
							case "maxCard" :
								((Collection)parent).setOwnedMaxCard((NumericReference)dataValue);
								break;
							case "minLength" :
								((Collection)parent).setOwnedMinLength((NumericReference)dataValue);
								break;
							case "maxLength" :
								((Collection)parent).setOwnedMaxLength((NumericReference)dataValue);
								break;
						}
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof CollectionValue)
				{
					// Any non-null kind on a CollectionValue makes the value the default element,
					// whatever the kind's text is.
					if(childElementType == null)
					{
						((CollectionValue)parent).getOwnedElements().add(dataValue);
					}
					else
					{
						((CollectionValue)parent).setOwnedDefaultElement((DataValue)dataValue);
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof BinaryExpression)
				{
					//check the type of the binaryExpression specification
					if(childElementType.compareTo("leftOperand")==0)
						((BinaryExpression)parent).setOwnedLeftOperand((DataValue)dataValue);
					else
						((BinaryExpression)parent).setOwnedRightOperand((DataValue)dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof UnaryExpression)
				{
					((UnaryExpression)parent).setOwnedOperand((DataValue)dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof org.polarsys.capella.core.data.information.Class)
				{
					((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof ExchangeItemElement)
				{
					//check the type of the dataValue specification
					switch(childElementType)
					{
						case "min" :
							((ExchangeItemElement)parent).setOwnedMinValue((DataValue)dataValue);
							break;
						case "max" :
							((ExchangeItemElement)parent).setOwnedMaxValue((DataValue)dataValue);
							break;
						case "null" :
							((ExchangeItemElement)parent).setOwnedNullValue((DataValue)dataValue);
							break;
						case "default" :
							((ExchangeItemElement)parent).setOwnedDefaultValue((DataValue)dataValue);
							break;

						case "minCard" :
							((ExchangeItemElement)parent).setOwnedMinCard((NumericReference)dataValue);
							break;
						case "maxCard" :
							((ExchangeItemElement)parent).setOwnedMaxCard((NumericReference)dataValue);
							break;
						case "minLength" :
							((ExchangeItemElement)parent).setOwnedMinLength((NumericReference)dataValue);
							break;
						case "maxLength" :
							((ExchangeItemElement)parent).setOwnedMaxLength((NumericReference)dataValue);
							break;
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof ExchangeItemInstance)
				{
					//check the type of the dataValue specification
					switch(childElementType)
					{
						case "min" :
							((ExchangeItemInstance)parent).setOwnedMinValue((DataValue)dataValue);
							break;
						case "max" :
							((ExchangeItemInstance)parent).setOwnedMaxValue((DataValue)dataValue);
							break;
						case "null" :
							((ExchangeItemInstance)parent).setOwnedNullValue((DataValue)dataValue);
							break;
						case "default" :
							((ExchangeItemInstance)parent).setOwnedDefaultValue((DataValue)dataValue);
							break;

						case "minCard" :
							((ExchangeItemInstance)parent).setOwnedMinCard((NumericReference)dataValue);
							break;
						case "maxCard" :
							((ExchangeItemInstance)parent).setOwnedMaxCard((NumericReference)dataValue);
							break;
						case "minLength" :
							((ExchangeItemInstance)parent).setOwnedMinLength((NumericReference)dataValue);
							break;
						case "maxLength" :
							((ExchangeItemInstance)parent).setOwnedMaxLength((NumericReference)dataValue);
							break;
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof org.polarsys.capella.core.data.information.Property)
				{
					//check the type of the dataValue specification
					switch(childElementType)
					{
						case "min" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue((DataValue)dataValue);
							break;
						case "max" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue((DataValue)dataValue);
							break;
						case "null" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue((DataValue)dataValue);
							break;
						case "default" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue((DataValue)dataValue);
							break;

						case "minCard" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinCard((NumericReference)dataValue);
							break;
						case "maxCard" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxCard((NumericReference)dataValue);
							break;
						case "minLength" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinLength((NumericReference)dataValue);
							break;
						case "maxLength" :
							((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxLength((NumericReference)dataValue);
							break;
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof Message)
				{
					((Message)parent).getOwnedDataValues().add(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof ExceptionImpl)
				{
					((ExceptionImpl)parent).getOwnedDataValues().add(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof EnumerationLiteral)
				{
					((EnumerationLiteral)parent).setDomainValue(dataValue);
					result= (ModelElement)dataValue;
					hasParent=true;
				}
				else if(parent instanceof Parameter)
				{
					//check the type of the dataValue specification
					if(childElementType == null)
					{
						// With no CompositionKind, a Parameter takes its first value as the rate
						// and every later one as the probability. The order in which artifacts are
						// created therefore decides which is which, and a third value replaces the
						// probability.
						if(((Parameter) parent).getRate() == null)
							((Parameter) parent).setRate((ValueSpecification)dataValue);
						else
							((Parameter) parent).setProbability((ValueSpecification)dataValue);
					}
					else
					{
						switch(childElementType)
						{
							case "min" :
								((Parameter)parent).setOwnedMinValue((DataValue)dataValue);
								break;
							case "max" :
								((Parameter)parent).setOwnedMaxValue((DataValue)dataValue);
								break;
							case "null" :
								((Parameter)parent).setOwnedNullValue((DataValue)dataValue);
								break;
							case "default" :
								((Parameter)parent).setOwnedDefaultValue((DataValue)dataValue);
								break;

							case "minCard" :
								((Parameter)parent).setOwnedMinCard((NumericReference)dataValue);
								break;
							case "maxCard" :
								((Parameter)parent).setOwnedMaxCard((NumericReference)dataValue);
								break;
							case "minLength" :
								((Parameter)parent).setOwnedMinLength((NumericReference)dataValue);
								break;
							case "maxLength" :
								((Parameter)parent).setOwnedMaxLength((NumericReference)dataValue);
								break;
						}
					}
					result= (ModelElement)dataValue;
					hasParent=true;
				}
			}
						 
			// Only the owner branches set result. A value placed in a data folder below is still
			// attached to the model, but this method returns null for it, the same as for a null
			// artifact.
			if(!hasParent)
			{
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				
				if(arcadiaPackage != null)
				{
					// A namespace label that matches none of these five cases leaves the value
					// without any container, although the method still returns normally.
					switch (arcadiaPackage)
					{
						case "Operational Analysis" : 
							// Each data folder is looked up or created on first use only, then
							// kept in its field. Later values for the same namespace reuse it,
							// which saves repeated helper calls against _rootModel.
							if(oaDataFolder == null)
								oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);	
							oaDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
						case "System Analysis" :
							if(ctxDataFolder == null)
								ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
							ctxDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
						case "Logical Architecture" :
							if(laDataFolder == null)
								laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);	
							laDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
						case "Physical Architecture" :
							if(paDataFolder == null)
								paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
							paDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
						case "EPBS Architecture" :
							if(EPBSDataFolder == null)
								EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);	
							EPBSDataFolder.getOwnedDataValues().add(dataValue);
							hasParent=true;
							break;
					}
				}
				else
				{
					// An artifact with no namespace property is placed in the Logical Architecture
					// data folder.
					if(laDataFolder == null)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataValues().add(dataValue);
					hasParent=true;
				}
			}
		}
		return result;
	}

	/**
	 * Builds a boolean literal. It is returned only when the owner is a BooleanType. For any other
	 * owner, or no owner, it is built but not attached, and null is returned.
	 */
	private ModelElement createLiteralBooleanValue(Artifact artifact)
	{
		LiteralBooleanValue theLiteral = null;
		if (artifact != null) 
		{
			LiteralBooleanValue bLiteral = DatavalueFactory.eINSTANCE.createLiteralBooleanValue();
			// set Basic attributes
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
			// This overwrites the artifact's own name with its defaultName property, or with a
			// single space when that property is absent. The literal then copies the artifact's
			// name.
			if (theDefaultName == null){
				artifact.setName(" ");
			}else{
				artifact.setName(theDefaultName.getValue());
			}
    		bLiteral.setName(artifact.getName());

    		if (artifact.getDescription() != null && artifact.getDescription() != "") {
    			bLiteral.setDescription(artifact.getDescription());
    		}
    		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
    		if (theProperty != null) {
    			bLiteral.setSummary(theProperty.getValue());   
    		}
    		{// need to set boolean value from its string form
    			Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "Literal_String_Value");
    			if (theValue != null) {
    				// The match is exact and case-sensitive. Only the text TRUE gives true, so
    				// "true" or "True" give false. When the property is absent, the value is left
    				// as created.
    				if (theValue.getValue().compareTo("TRUE")==0) {
    	    			bLiteral.setValue(true);
    				}
    				else {
    					bLiteral.setValue(false);
    				}
    			}
    		}
    		// Finally need to get the parent object and add it to it
    		EObject parent = getOwner(artifact);
    		// need to add to correct parent
    		if (parent != null) {
    			if (parent instanceof BooleanType) {
    				((BooleanType)parent).getOwnedDataValues().add(bLiteral);
    				theLiteral = bLiteral;
    			}
    		}
    	}
		return theLiteral;
	}

	/**
	 * Builds a string literal and places it under its owner. The CompositionKind property chooses
	 * the slot, such as max, min, default or null. If no owner branch takes it, the literal goes
	 * into a fallback data folder.
	 */
	private ModelElement createLiteralStringValue(Artifact artifact)
	{
		LiteralStringValue theLiteral = null;
		boolean bResult = false;
		if (artifact != null) 
		{
			LiteralStringValue sLiteral = DatavalueFactory.eINSTANCE.createLiteralStringValue();
	         // set Basic attributes
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
			if (theDefaultName == null){
				artifact.setName(" ");
			}else{
				artifact.setName(theDefaultName.getValue());
			}    			
	    	sLiteral.setName(artifact.getName());

	    	if (artifact.getDescription() != null && artifact.getDescription() != "") 
	    	{
	    		sLiteral.setDescription(artifact.getDescription());
	    	}
    		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
    		if (theProperty != null) {
    			sLiteral.setSummary(theProperty.getValue());   
    		}
    		{// need to set string value
    			Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "Literal_String_Value");
    			if (theValue != null) {
    	    		sLiteral.setValue(theValue.getValue());
    			}
    		}
    		
    		// Stays null when the artifact has no CompositionKind. A null kind means the literal
    		// is added to a plain owned-values list rather than set into a single slot.
    		String childElementType = null;
    		{// see if owned value
    			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");
    			if (childElementTypeProp != null) {
    				childElementType = childElementTypeProp.getValue();
    			}
    		}
	   		// Finally need to get the parent object and add it to it
    		EObject parent = getOwner(artifact);
    		// need to add to correct parent
    		if (parent != null) {
    			// StringType is a DataType, so string owners are handled in this branch. Keep it
    			// ahead of any check for another DataType subtype, or that check would never see
    			// them.
    			if (parent instanceof DataType) {
    				if (childElementType == null){
    					((DataType)parent).getOwnedDataValues().add(sLiteral);
    				}else if (parent instanceof StringType){
    					switch (childElementType){
    					case "default":
    						((StringType)parent).setOwnedDefaultValue(sLiteral);
    						break;
    					case "null":
    						((StringType)parent).setOwnedNullValue(sLiteral);
    						break;
    					}
    							
    				}
    				bResult = true;
    				theLiteral = sLiteral;
    			} else if (parent instanceof DataPkg){
    				((DataPkg)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			} else if (parent instanceof ValuePart){
    				((ValuePart)parent).setOwnedValue(sLiteral);
    				bResult = true;
    				theLiteral = sLiteral;
    			} else if (parent instanceof Collection) {
    				if (childElementType == null){
    					((Collection)parent).getOwnedDataValues().add(sLiteral);
    				}
					bResult = true;
					theLiteral = sLiteral;
    			} else if (parent instanceof CollectionValue) {
    				if (childElementType == null){
    					((CollectionValue)parent).getOwnedElements().add(sLiteral);
    				}else{
						((CollectionValue)parent).setOwnedDefaultElement(sLiteral);
    				}
					bResult = true;
					theLiteral = sLiteral;
    			} else if (parent instanceof BinaryExpression) {
    				// Only the exact kind leftOperand selects the left side. Every other kind goes
    				// to the right operand.
    				if (childElementType.compareTo("leftOperand") == 0){
    					((BinaryExpression)parent).setOwnedLeftOperand(sLiteral);
    				}else{
						((BinaryExpression)parent).setOwnedRightOperand(sLiteral);
    				}
					bResult = true;
					theLiteral = sLiteral;
    			} else if (parent instanceof UnaryExpression) {
    				((UnaryExpression)parent).setOwnedOperand(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof org.polarsys.capella.core.data.information.Class) {
    				((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof ExchangeItemElement) {
    				switch (childElementType){
    				case "max":
    					((ExchangeItemElement)parent).setOwnedMaxValue(sLiteral);
    					break;
    				case "min":
    					((ExchangeItemElement)parent).setOwnedMinValue(sLiteral);
    					break;
    				case "default":
    					((ExchangeItemElement)parent).setOwnedDefaultValue(sLiteral);
    					break;
    				case "null":
    					((ExchangeItemElement)parent).setOwnedNullValue(sLiteral);
    					break;
    				}
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof ExchangeItemInstance) {
    				switch (childElementType){
    				case "max":
    					((ExchangeItemInstance)parent).setOwnedMaxValue(sLiteral);
    					break;
    				case "min":
    					((ExchangeItemInstance)parent).setOwnedMinValue(sLiteral);
    					break;
    				case "default":
    					((ExchangeItemInstance)parent).setOwnedDefaultValue(sLiteral);
    					break;
    				case "null":
    					((ExchangeItemInstance)parent).setOwnedNullValue(sLiteral);
    					break;
    				}
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof org.polarsys.capella.core.data.information.Property) {
    				switch (childElementType){
    				case "max":
    					((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue(sLiteral);
    					break;
    				case "min":
    					((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue(sLiteral);
    					break;
    				case "default":
    					((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue(sLiteral);
    					break;
    				case "null":
    					((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue(sLiteral);
    					break;
    				}
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof Enumeration) {
    				((Enumeration)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof Message) {
    				((Message)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof ExceptionImpl) {
    				((ExceptionImpl)parent).getOwnedDataValues().add(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof EnumerationLiteral) {
    				((EnumerationLiteral)parent).setDomainValue(sLiteral);
					bResult = true;
					theLiteral = sLiteral;
    			}else if (parent instanceof Parameter) {
    				if (childElementType == null){
    					// With no kind, the order of arrival matters. The first literal becomes
    					// the rate and the next becomes the probability. Any later one replaces
    					// the probability.
    					if (((Parameter)parent).getRate() == null){
    						((Parameter)parent).setRate(sLiteral);
    					}
    					else {
    						((Parameter)parent).setProbability(sLiteral);
    					}
    				}
    				else {
        				switch (childElementType){
        				case "max":
        					((Parameter)parent).setOwnedMaxValue(sLiteral);
        					break;
        				case "min":
        					((Parameter)parent).setOwnedMinValue(sLiteral);
        					break;
        				case "default":
        					((Parameter)parent).setOwnedDefaultValue(sLiteral);
        					break;
        				case "null":
        					((Parameter)parent).setOwnedNullValue(sLiteral);
        					break;
        				}
    				}
					bResult = true;
					theLiteral = sLiteral;
    			}
    		}
    		// if parent failed then we need to add it to a Capella Default folder
    		if (!bResult){
    			String arcadiaPackage;
    			{
    				arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
    			}
    			if (arcadiaPackage != null) {
    				switch (arcadiaPackage) {
    		        case "System Analysis":
    		            if (ctxDataFolder == null) {
    		                // The folder is created at most once per instance and cached in its
    		                // field. Later literals for the same layer reuse it.
    		                ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
    		            }
						ctxDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		            break;
    		        case "Logical Architecture":
    		            if (laDataFolder == null) {
    		                laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
    		            }
						laDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		        	break;
    		        case "Physical Architecture":
    		            if (paDataFolder == null) {
    		                paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
    		            }
						paDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		        	break;
    		        case "EPBS Architecture":
    		            if (EPBSDataFolder == null) {
    		                EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
    		            }
						EPBSDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		        	break;
    		            
    		        case "Operational Analysis":
    		            if (oaDataFolder == null) {
    		                oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
    		            }
						oaDataFolder.getOwnedDataValues().add(sLiteral);
						bResult = true;
    		        	break;
    		        	
    		        // A layer name not listed here leaves the literal unattached and bResult
    		        // false.
    		        default:
    		        	break;
    		        }
    				
    			}
    			else{
    				// With no layer recorded on the artifact, the Logical Architecture folder is
    				// the default.
    				if (laDataFolder == null) {
		                laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
		            }
					laDataFolder.getOwnedDataValues().add(sLiteral);
					bResult = true;
    			}
    		}
    	}
		return (ModelElement)theLiteral;
	}	

	/**
	 * Creates a LiteralNumericValue for the artifact and places it under its owner, using the
	 * "CompositionKind" role to pick the slot. Returns the new value only when one of the owner
	 * branches took it; otherwise returns null. A null artifact creates nothing.
	 */
	private org.polarsys.capella.common.data.modellingcore.ModelElement createLiteralNumericValue(Artifact artifact) {
		
		LiteralNumericValue value = null;
		
		if (artifact != null) {
			
			// Create an new Instance
			LiteralNumericValue newLiteralValue = org.polarsys.capella.core.data.information.datavalue.DatavalueFactory.eINSTANCE.createLiteralNumericValue();
			
			// TODO to check why is done
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
			// This renames the artifact itself, not just the new value. The name becomes the
			// "defaultName" property, or a single space when that property is absent, so the
			// artifact's own name is never used.
			if (theDefaultName == null){
				artifact.setName(" ");
			} else {
				artifact.setName(theDefaultName.getValue());
				
			}
			newLiteralValue.setName(artifact.getName());
			
			// Null and empty descriptions are both left unset on the new value.
			if ((artifact.getDescription()!= null) && (!artifact.getDescription().isEmpty())) {
				newLiteralValue.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null){
				newLiteralValue.setSummary(theProperty.getValue());
			}
			
			Property theValue = Srl2Helper.Instance.getDataByKey(artifact, "Literal_String_Value");
			if (theValue != null){
				// The literal is stored as text exactly as the property holds it, with no numeric
				// parsing.
				newLiteralValue.setValue(theValue.getValue());
			}
			
			boolean hasParent = false;

			// Role of the value inside its owner (max, min, default, ...), if any
			String childElementType = null;
			
			// With no "CompositionKind" property the role stays null. A null role means a plain
			// owned data value wherever the owner has such a list.
			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");

			if (childElementTypeProp != null){
				childElementType = childElementTypeProp.getValue();
			}
			
			//Retrieve the owner
			org.eclipse.emf.ecore.EObject parent = getOwner(artifact);
			
			
			if (parent != null) {
				
				// The order of these type tests decides which branch wins for a parent matching
				// more than one type. The first match takes the value and the later branches are
				// skipped.
				if (parent instanceof DataType  ){
					if (childElementType == null){
						((DataType) parent).getOwnedDataValues().add(newLiteralValue);
					}
					else
					{
						// PhysicalQuantity is tested before NumericType so that the more specific
						// branch is taken. A role not listed in the matching switch leaves the
						// value without an owner. The value is still returned, and hasParent is
						// set, so the folder fallback below is skipped.
						if (parent instanceof PhysicalQuantity  ){
							
							switch(childElementType) {
							case "max" :
								((PhysicalQuantity) parent).setOwnedMaxValue(newLiteralValue);
								break;
							case "min" :
								((PhysicalQuantity) parent).setOwnedMinValue(newLiteralValue);
								break;
							case "default":
								((PhysicalQuantity) parent).setOwnedDefaultValue(newLiteralValue);
								break;
							case "null":
								((PhysicalQuantity) parent).setOwnedNullValue(newLiteralValue);
								break;
							}
						}
						else if (parent instanceof StringType  ){
							
							switch(childElementType) {
							case "maxLength" :
								((StringType) parent).setOwnedMaxLength(newLiteralValue);
								break;
							case "minLength" :
								((StringType) parent).setOwnedMinLength(newLiteralValue);
								break;

							}
						}
						else if (parent instanceof NumericType  )
						{
							switch(childElementType) {
							case "max" :
								((NumericType) parent).setOwnedMaxValue(newLiteralValue);
								break;
							case "min" :
								((NumericType) parent).setOwnedMinValue(newLiteralValue);
								break;
							case "default":
								((NumericType) parent).setOwnedDefaultValue(newLiteralValue);
								break;
							case "null":
								((NumericType) parent).setOwnedNullValue(newLiteralValue);
								break;
							}
						}
						
						
					}
					// Set whether or not the role matched one of the cases above.
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof DataPkg  ){
					
						((DataPkg) parent).getOwnedDataValues().add(newLiteralValue);
						

					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof ValuePart  ){
					
					((ValuePart) parent).setOwnedValue(newLiteralValue);
					

				value = newLiteralValue;
				hasParent = true;
				}

				else if (parent instanceof Collection  ){
					if (childElementType == null){
						((Collection) parent).getOwnedDataValues().add(newLiteralValue);
					}
					else
					{
					
							switch(childElementType) {
							case "maxCard" :
								((Collection) parent).setOwnedMaxCard(newLiteralValue);;
								break;
							case "minCard" :
								((Collection) parent).setOwnedMinCard(newLiteralValue);;
								break;
							case "maxLength" :
								((Collection) parent).setOwnedMaxLength(newLiteralValue);;
								break;
							case "minLength" :
								((Collection) parent).setOwnedMinLength(newLiteralValue);;
								break;
							}
					
							
					}
					
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof CollectionValue  ){
					// Any non-null role, whatever its text, makes the value the default element.
					if (childElementType == null){
						((CollectionValue) parent).getOwnedElements().add(newLiteralValue);
					}
					else
					{
							((CollectionValue) parent).setOwnedDefaultElement(newLiteralValue);
					
					}
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof BinaryExpression  ){
					
							// Only the exact text "leftOperand" selects the left operand; every
							// other role goes to the right operand.
							if (childElementType.compareTo("leftOperand")==0){
								((BinaryExpression) parent).setOwnedLeftOperand(newLiteralValue);
							}else {
								((BinaryExpression) parent).setOwnedRightOperand(newLiteralValue);
							}
					
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof UnaryExpression  ){
					
					((UnaryExpression) parent).setOwnedOperand(newLiteralValue);

					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof org.polarsys.capella.core.data.information.Class  ){
					((org.polarsys.capella.core.data.information.Class) parent).getOwnedDataValues().add(newLiteralValue);
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof ExchangeItemElement  ){
					// Exchange item elements, exchange item instances and properties accept all
					// eight roles. They have no owned-value list, so there is no branch for a null
					// role.
					switch(childElementType) {
					case "max" :
						((ExchangeItemElement) parent).setOwnedMaxValue(newLiteralValue);
						break;
					case "min" :
						((ExchangeItemElement) parent).setOwnedMinValue(newLiteralValue);
						break;
					case "default":
						((ExchangeItemElement) parent).setOwnedDefaultValue(newLiteralValue);
						break;
					case "null":
						((ExchangeItemElement) parent).setOwnedNullValue(newLiteralValue);
						break;
					case "maxCard" :
						((ExchangeItemElement) parent).setOwnedMaxCard(newLiteralValue);
						break;
					case "minCard" :
						((ExchangeItemElement) parent).setOwnedMinCard(newLiteralValue);
						break;
					case "maxLength" :
						((ExchangeItemElement) parent).setOwnedMaxLength(newLiteralValue);
						break;
					case "minLength" :
						((ExchangeItemElement) parent).setOwnedMinLength(newLiteralValue);
						break;
					}
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof ExchangeItemInstance  ){
					switch(childElementType) {
					case "max" :
						((ExchangeItemInstance) parent).setOwnedMaxValue(newLiteralValue);
						break;
					case "min" :
						((ExchangeItemInstance) parent).setOwnedMinValue(newLiteralValue);
						break;
					case "default":
						((ExchangeItemInstance) parent).setOwnedDefaultValue(newLiteralValue);
						break;
					case "null":
						((ExchangeItemInstance) parent).setOwnedNullValue(newLiteralValue);
						break;
					case "maxCard" :
						((ExchangeItemInstance) parent).setOwnedMaxCard(newLiteralValue);
						break;
					case "minCard" :
						((ExchangeItemInstance) parent).setOwnedMinCard(newLiteralValue);
						break;				
					case "maxLength" :
						((ExchangeItemInstance) parent).setOwnedMaxLength(newLiteralValue);
						break;
					case "minLength" :
						((ExchangeItemInstance) parent).setOwnedMinLength(newLiteralValue);
						break;
					}
					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof org.polarsys.capella.core.data.information.Property  ){
					
					org.polarsys.capella.core.data.information.Property parentAsProperty = (org.polarsys.capella.core.data.information.Property) parent;
					
					switch(childElementType) {
					case "max" :
						parentAsProperty.setOwnedMaxValue(newLiteralValue);
						break;
					case "min" :
						parentAsProperty.setOwnedMinValue(newLiteralValue);
						break;
					case "default":
						parentAsProperty.setOwnedDefaultValue(newLiteralValue);
						break;
					case "null":
						parentAsProperty.setOwnedNullValue(newLiteralValue);
						break;
					case "maxCard" :
						parentAsProperty.setOwnedMaxCard(newLiteralValue);
						break;
					case "minCard" :
						parentAsProperty.setOwnedMinCard(newLiteralValue);
						break;
					case "maxLength" :
						parentAsProperty.setOwnedMaxLength(newLiteralValue);
						break;
					case "minLength" :
						parentAsProperty.setOwnedMinLength(newLiteralValue);
						break;
					}


					value = newLiteralValue;
					hasParent = true;
				}
				else if (parent instanceof  Enumeration  ){
					
				
						((Enumeration) parent).getOwnedDataValues().add(newLiteralValue);
						
					value = newLiteralValue;
					hasParent = true;
				}
				
				else if (parent instanceof  Message  ){
					
					
					((Message) parent).getOwnedDataValues().add(newLiteralValue);
					
				value = newLiteralValue;
				hasParent = true;
			}
				
				
				else if (parent instanceof  ExceptionImpl  ){
					
					
					((ExceptionImpl) parent).getOwnedDataValues().add(newLiteralValue);
					
				value = newLiteralValue;
				hasParent = true;
			}
				else if (parent instanceof  EnumerationLiteral  ){
					
					
					((EnumerationLiteral) parent).setDomainValue(newLiteralValue);
					
				value = newLiteralValue;
				hasParent = true;
			}
				else if (parent instanceof  Parameter  ){
					// Without a role, the first value placed here becomes the rate. Every later
					// one becomes the probability, replacing any earlier probability.
					if (childElementType == null){
						if (((Parameter) parent).getRate() == null)
							((Parameter) parent).setRate(newLiteralValue);
						else 
							((Parameter) parent).setProbability(newLiteralValue);
				}
					else
					{

						switch(childElementType) {
						case "max" :
							((Parameter) parent).setOwnedMaxValue(newLiteralValue);
							break;
						case "min" :
							((Parameter) parent).setOwnedMinValue(newLiteralValue);
							break;
						case "default":
							((Parameter) parent).setOwnedDefaultValue(newLiteralValue);
							break;
						case "null":
							((Parameter) parent).setOwnedNullValue(newLiteralValue);
							break;
						case "maxCard" :
							((Parameter) parent).setOwnedMaxCard(newLiteralValue);;
							break;
						case "minCard" :
							((Parameter) parent).setOwnedMinCard(newLiteralValue);;
							break;
						case "maxLength" :
							((Parameter) parent).setOwnedMaxLength(newLiteralValue);;
							break;
						case "minLength" :
							((Parameter) parent).setOwnedMinLength(newLiteralValue);;
							break;
						}
					}
					
					
					
			
					value = newLiteralValue;
					hasParent = true;
			}
				
			}
			
			// No owner found: attach to the data folder of the source Arcadia package (Logical Architecture by default)
			if (hasParent == false){
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if (arcadiaPackage != null){
					
					switch (arcadiaPackage){
					
					case "Operational Analysis":
						// The folder is fetched or created on first use only, so _rootModel must
						// refer to the model before any value reaches this fallback.
						if (oaDataFolder == null){
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel); 
						}
						oaDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					case "System Analysis":
						if (ctxDataFolder == null){
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel); 
						}
						ctxDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					case "Logical Architecture":
						if (laDataFolder == null){
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); 
						}
						
						laDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					case "Physical Architecture":
						if (paDataFolder == null){
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel); 
						}
						paDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					case "EPBS Architecture":
						if (EPBSDataFolder == null){
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel); 
						}
						EPBSDataFolder.getOwnedDataValues().add(newLiteralValue);
						hasParent=true;
						break;
					

					}
					
				
				}
				else{
			
					// With no namespace property, the value goes to the Logical Architecture
					// folder. This shares the cached field with the "Logical Architecture" case.
					if (laDataFolder == null){
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel); 
					}
					laDataFolder.getOwnedDataValues().add(newLiteralValue);
					hasParent=true;
				}
			}
		}
		
		return (ModelElement) value;
		
	}	
	
	
	/**
	 * Creates an EnumerationPropertyLiteral under its owner. It is returned only when the owner is
	 * an EnumerationPropertyType; otherwise the new literal is left unattached and null is
	 * returned. A null artifact creates nothing.
	 */
	private org.polarsys.capella.common.data.modellingcore.ModelElement createEnumerationPropertyLiteral(Artifact artifact) {
		
		EnumerationPropertyLiteral literal = null;
		
		if (artifact != null) {
			
			// Create an new Instance
			EnumerationPropertyLiteral newEnumerationPropertyLiteral = CapellacoreFactory.eINSTANCE.createEnumerationPropertyLiteral();
			
			// Unlike the numeric value, the artifact's own name is used unchanged and the artifact
			// is not renamed.
			newEnumerationPropertyLiteral.setName(artifact.getName());
			
			if ((artifact.getDescription()!= null) && (!artifact.getDescription().isEmpty())) {
				newEnumerationPropertyLiteral.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null){
				newEnumerationPropertyLiteral.setSummary(theProperty.getValue());
			}

		
			//Retrieve the owner
			EObject parent = getOwner(artifact);

			// There is no folder fallback here. Any other owner type, or no owner, drops the
			// literal.
			if ((parent != null) && ((parent instanceof EnumerationPropertyType))) {
									
				((EnumerationPropertyType) parent).getOwnedLiterals().add(newEnumerationPropertyLiteral);
				literal=newEnumerationPropertyLiteral;
			}
		}
		
		return (ModelElement) literal;
		
	}

	/**
	 * Returns null for a null artifact, or when no owner could be found. Otherwise it returns the
	 * new collection, which is already contained in the model.
	 */
	private ModelElement createCollection(Artifact artifact) {
   		Collection collection = null;
   		if (artifact != null) {
   			Collection newCollection = InformationFactory.eINSTANCE.createCollection();
   			newCollection.setName(artifact.getName());
   	    	// The description is copied only when it is non-empty, so an empty string leaves the
   	    	// element's default description in place.
   	    	if (artifact.getDescription() != null && !artifact.getDescription().isEmpty())
   	    		newCollection.setDescription(artifact.getDescription());
   			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
   			if (theProperty != null)
   				newCollection.setSummary(theProperty.getValue());
   			// This key is only consulted when no owning package is found. It names the source
   			// layer by its exact display text.
   			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
   			boolean hasParent = false;
   			EObject parent = getOwner(artifact);
   			// Only a DataPkg is accepted as a direct owner. An owner of any other type falls
   			// through to the layer data folder below.
   			if (parent  instanceof  DataPkg) {
   				((DataPkg)parent).getOwnedCollections().add(newCollection);
   				hasParent = true;
   			}
   			// No owning package: store it in the data folder of the source layer, Logical Architecture by default
   			if (hasParent == false) {
	   			if (arcadiaPackage != null){
	   				// The layer names are matched exactly and are case-sensitive. An unrecognised
	   				// name hits the default case, so the collection stays unattached and null is
	   				// returned. A missing name, by contrast, goes to Logical Architecture.
	   				switch (arcadiaPackage) {
					case "Operational Analysis":
						// The folder is fetched on first use and then reused by every later call
						// that targets the same layer.
						if (oaDataFolder == null)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
						break;
					case "System Analysis":
						if (ctxDataFolder == null)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
						break;
					case "Logical Architecture":
						if (laDataFolder == null)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
		   				laDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
		   				break;
					case "Physical Architecture":
						if (paDataFolder == null)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
		   				paDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
		   				break;
					case "EPBS Architecture":
						if (EPBSDataFolder == null)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.EPBS, _rootModel);
		   				EPBSDataFolder.getOwnedCollections().add(newCollection);
		   				hasParent = true;
		   				break;
					default:
						break;
	   				}
	   			} 
	   			else {
	   				if (laDataFolder == null)
	   					laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
	   				laDataFolder.getOwnedCollections().add(newCollection);
	   				hasParent  = true;
	   			}
   			}
	   		// The collection is handed back only once it is contained somewhere, so a caller never
	   		// receives a detached collection.
	   		if (hasParent == true)
	   			collection = newCollection;
   		}
   		return collection;
    }
	
	/**
	 * Creates a value reference and places it under the artifact's owner. Which slot it fills
	 * depends on the owner's type and on the CompositionKind property.
	 */
	private ModelElement createCollectionValueReference(Artifact artifact) {
   		CollectionValueReference reference = null;
   		if (artifact != null) {
   			CollectionValueReference newCollectionValueReference = InformationFactory.eINSTANCE.createCollectionValueReference();
   			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact,"defaultName");
   			if(theDefaultName !=null) {
   				// This renames the input artifact itself, so later readers of the artifact see the
   				// defaultName value instead of its original name.
   				artifact.setName(theDefaultName.getValue());
   			}
   			else
   				artifact.setName(" ");
   			newCollectionValueReference.setName(artifact.getName());
   	    	if (artifact.getDescription() != null && !artifact.getDescription().isEmpty())
   	    		newCollectionValueReference.setDescription(artifact.getDescription());
   			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
   			if (theProperty != null)
   				newCollectionValueReference.setSummary(theProperty.getValue());
   			String childElementType  = null;
   			// CompositionKind selects the slot on owners that have several. The expected values
   			// are the strings "default", "min", "max" and "null". The last is the literal text,
   			// not a Java null.
   			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact,"CompositionKind");
   			if (childElementTypeProp != null)
   				childElementType = childElementTypeProp.getValue();
   			
   			EObject parent = getOwner(artifact);
       		boolean hasParent = false;
   			if (parent !=null) {
       			// The type checks run in order and the first match takes the reference, so the
       			// order of the branches decides where an element of several matching types ends
       			// up.
       			if (parent instanceof DataType) {
       				((DataType)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if ( parent instanceof DataPkg) {
       				((DataPkg)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				}
       			else if ( parent instanceof ValuePart) {
       				((ValuePart)parent).setOwnedValue(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if ( parent instanceof  Collection) {
       				// With no kind, the reference joins the list of owned data values. With a
       				// kind, it fills the matching single-valued slot instead.
       				if (childElementType == null)
       					((Collection)parent).getOwnedDataValues().add(newCollectionValueReference);
       				else
       					switch (childElementType) {
       					case "default":
       						((Collection)parent).setOwnedDefaultValue(newCollectionValueReference);
       						break;
       					case "min":
       						((Collection)parent).setOwnedMinValue(newCollectionValueReference);
       						break;
       					case "max":
       						((Collection)parent).setOwnedMaxValue(newCollectionValueReference);
       						break;
       					case "null":
       						((Collection)parent).setOwnedNullValue(newCollectionValueReference);
       						break;
       					}
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if ( parent instanceof CollectionValue) {
       				// Any non-null kind, whatever its text, makes the reference the default
       				// element. Without a kind, it is appended to the elements.
       				if (childElementType == null)
           				((CollectionValue)parent).getOwnedElements().add(newCollectionValueReference);
           			else
           				((CollectionValue)parent).setOwnedDefaultElement(newCollectionValueReference);
           		hasParent = true;
           		reference = newCollectionValueReference;
       			}
       			else if (parent instanceof BinaryExpression) {
       				// Only the exact text "leftOperand" selects the left side. Every other kind
       				// goes to the right operand.
       				if (childElementType.compareTo("leftOperand") == 0)
       					((BinaryExpression)parent).setOwnedLeftOperand(newCollectionValueReference);
       				else
       					((BinaryExpression)parent).setOwnedRightOperand(newCollectionValueReference);
           		hasParent = true;
           		reference = newCollectionValueReference;
       			}
       			else if (parent instanceof UnaryExpression) {
       				((UnaryExpression)parent).setOwnedOperand(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof org.polarsys.capella.core.data.information.Class) {
       				((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
               else if (parent instanceof ExchangeItemElement) {
               	switch (childElementType) {
   					case "default":
   						((ExchangeItemElement)parent).setOwnedDefaultValue(newCollectionValueReference);
   						break;
   					case "min":
   						((ExchangeItemElement)parent).setOwnedMinValue(newCollectionValueReference);
   						break;
   					case "max":
   						((ExchangeItemElement)parent).setOwnedMaxValue(newCollectionValueReference);
   						break;
   					case "null":
   						((ExchangeItemElement)parent).setOwnedNullValue(newCollectionValueReference);
   						break;
   					}
       				hasParent = true;
       				reference = newCollectionValueReference;
               }
               else if (parent instanceof ExchangeItemInstance) {
                	switch (childElementType) {
   					case "default":
   						((ExchangeItemInstance)parent).setOwnedDefaultValue(newCollectionValueReference);
   						break;
   					case "min":
   						((ExchangeItemInstance)parent).setOwnedMinValue(newCollectionValueReference);
   						break;
   					case "max":
   						((ExchangeItemInstance)parent).setOwnedMaxValue(newCollectionValueReference);
   						break;
   					case "null":
   						((ExchangeItemInstance)parent).setOwnedNullValue(newCollectionValueReference);
   						break;
   					}
       				hasParent = true;
       				reference = newCollectionValueReference;
               }
       			else if (parent instanceof org.polarsys.capella.core.data.information.Property ) {
                   switch (childElementType) {
    					case "default":
    						((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue(newCollectionValueReference);
    						break;
    					case "min":
    						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue(newCollectionValueReference);
    						break;
    					case "max":
    						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue(newCollectionValueReference);
    						break;
    					case "null":
    						((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue(newCollectionValueReference);
    						break;
    					}
        				hasParent = true;
        				reference = newCollectionValueReference;
                }
       			else if (parent instanceof Enumeration){
       				((Enumeration)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;	
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof Message){
       				((Message)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof ExceptionImpl){
       				((ExceptionImpl)parent).getOwnedDataValues().add(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof EnumerationLiteral) {
       				((EnumerationLiteral)parent).setDomainValue(newCollectionValueReference);
       				hasParent = true;
       				reference = newCollectionValueReference;
       			}
       			else if (parent instanceof Parameter ) {
                   // Without a kind, the first reference fills the rate and any later one goes to
                   // the probability. For example, two kind-less references in a row set the rate
                   // and then the probability.
                   if (childElementType == null) {
                   	if (((Parameter)parent).getRate() == null)
                   		((Parameter)parent).setRate(newCollectionValueReference);
                   	else 
                   		((Parameter)parent).setProbability(newCollectionValueReference);
                   }
                   else
                   	switch (childElementType) {
    					case "default":
    						((Parameter)parent).setOwnedDefaultValue(newCollectionValueReference);
    						break;
    					case "min":
    						((Parameter)parent).setOwnedMinValue(newCollectionValueReference);
    						break;
    					case "max":
    						((Parameter)parent).setOwnedMaxValue(newCollectionValueReference);
    						break;
    					case "null":
    						((Parameter)parent).setOwnedNullValue(newCollectionValueReference);
    						break;
    					}
       				hasParent = true;
       				reference = newCollectionValueReference;
               }
        	}
			// No usable owner: store it in the data folder of the source layer, Logical Architecture by default
			if (hasParent == false) {
				// The layer key is read here only when no owner branch took the reference. The
				// same exact-name rules apply as for collections.
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if (arcadiaPackage != null ){
					switch (arcadiaPackage) {
					case "Operational Analysis":
						if (oaDataFolder == null)
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						oaDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
						break;
					case "System Analysis":
						if (ctxDataFolder == null)
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						ctxDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
						break;
					case "Logical Architecture":
						if (laDataFolder == null)
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						laDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
		   				break;
					case "Physical Architecture":
						if (paDataFolder == null)
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						paDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
		   				break;
					case "EPBS Architecture":
						if (EPBSDataFolder == null)
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.EPBS, _rootModel);
						EPBSDataFolder.getOwnedDataValues().add(newCollectionValueReference);
		   				hasParent = true;
		   				break;
					default:
						break;
					}
					
				} 
				else {
					if (laDataFolder == null)
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
	   				laDataFolder.getOwnedDataValues().add(newCollectionValueReference);
	   				hasParent  = true;
	   			}
			}
   	}
   		return reference;
   }

	/**
	 * Creates a collection value for the artifact and attaches it to an owner. Returns null for a
	 * null artifact, and also when the value was placed in a fallback data folder instead of a
	 * typed parent.
	 */
	private ModelElement createCollectionValue(Artifact artifact) {

		CollectionValue value = null;
		if (artifact != null) {

			CollectionValue newCollectionValue = InformationFactory.eINSTANCE.createCollectionValue();
			
			//name
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact,"defaultName");
			// The artifact's own name is overwritten here: it takes the defaultName property, or a
			// single space when that property is absent.
			if(theDefaultName ==null) {
				artifact.setName(" ");
			}else {
				artifact.setName(theDefaultName.getValue());
			}
			newCollectionValue.setName(artifact.getName());
			
			//create description
			if(artifact.getDescription() !=null && !artifact.getDescription().isEmpty()) {
				newCollectionValue.setDescription(artifact.getDescription());
			}
			
			//create summary
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
			if(theProperty !=null) {
				newCollectionValue.setSummary(theProperty.getValue());
			}
			
			EObject parent = getOwner(artifact);
			boolean hasParent = false;
			String childElementType = null;
			// CompositionKind selects which slot of the parent receives the value, such as
			// default, min, max or null, or a binary operand.
			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact,"CompositionKind");
			if(childElementTypeProp !=null) {
				childElementType = childElementTypeProp.getValue();
			}
			// The first matching type wins, so the order of these checks matters wherever the
			// model types overlap.
			if(parent !=null) {

				if (parent instanceof DataType) {
					((DataType)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;
				}
				else if (parent instanceof DataPkg) {
					((DataPkg)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof ValuePart) {
					((ValuePart)parent).setOwnedValue(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;
				}
	
				else if (parent instanceof Collection) {
					
					// Without a kind, the value joins the collection's general data values. With
					// an unrecognised kind, no slot takes it, but it still counts as placed, so
					// the folder fallback is skipped.
					if(childElementType == null) {
						((Collection)parent).getOwnedDataValues().add(newCollectionValue);
					}else {
						
						switch (childElementType) {
						case "default":
							((Collection)parent).setOwnedDefaultValue(newCollectionValue);
							break;
						case "min":
							((Collection)parent).setOwnedMinValue(newCollectionValue);
							break;
						case "max":
							((Collection)parent).setOwnedMaxValue(newCollectionValue);
							break;
						case "null":
							((Collection)parent).setOwnedNullValue(newCollectionValue);
							break;
						default:
							break;
						}
					}
				
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof CollectionValue) {
					
					// Any non-null kind, whatever its text, makes the value the default element.
					if(childElementType == null) {
						((CollectionValue)parent).getOwnedElements().add(newCollectionValue);	
					}else {
						((CollectionValue)parent).setOwnedDefaultElement(newCollectionValue);	
					}
				
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof BinaryExpression) {
					
					// Exactly "leftOperand" selects the left operand and every other kind selects
					// the right one. This branch, like the switch-based branches below, expects
					// CompositionKind to be present.
					if(childElementType.compareTo("leftOperand") == 0) {
						((BinaryExpression)parent).setOwnedLeftOperand(newCollectionValue);	
					}else {
						((BinaryExpression)parent).setOwnedRightOperand(newCollectionValue);	
					}
				
					value = newCollectionValue;
					hasParent = true;
					
				}else if (parent instanceof UnaryExpression) {

					((UnaryExpression)parent).setOwnedOperand(newCollectionValue);	
					
					value = newCollectionValue;
					hasParent = true;
				}
			
				else if (parent instanceof org.polarsys.capella.core.data.information.Class) {
					((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;
	
				}else if (parent instanceof ExchangeItemElement) {
									
					// An unrecognised kind leaves the value unattached while still counting it as
					// placed.
					switch (childElementType) {
					case "default":
						((ExchangeItemElement)parent).setOwnedDefaultValue(newCollectionValue);
						break;
					case "min":
						((ExchangeItemElement)parent).setOwnedMinValue(newCollectionValue);
						break;
					case "max":
						((ExchangeItemElement)parent).setOwnedMaxValue(newCollectionValue);
						break;
					case "null":
						((ExchangeItemElement)parent).setOwnedNullValue(newCollectionValue);
						break;
					default:
						break;
					}
				
				
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof ExchangeItemInstance) {
									
					switch (childElementType) {
					case "default":
						((ExchangeItemInstance)parent).setOwnedDefaultValue(newCollectionValue);
						break;
					case "min":
						((ExchangeItemInstance)parent).setOwnedMinValue(newCollectionValue);
						break;
					case "max":
						((ExchangeItemInstance)parent).setOwnedMaxValue(newCollectionValue);
						break;
					case "null":
						((ExchangeItemInstance)parent).setOwnedNullValue(newCollectionValue);
						break;
					default:
						break;
					}
				
				
					value = newCollectionValue;
					hasParent = true;
					
					
				}else if (parent instanceof org.polarsys.capella.core.data.information.Property) {
					
					switch (childElementType) {
					case "default":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue(newCollectionValue);
						break;
					case "min":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue(newCollectionValue);
						break;
					case "max":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue(newCollectionValue);
						break;
					case "null":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue(newCollectionValue);
						break;
					default:
						break;
					}
					
					value = newCollectionValue;
					hasParent = true;
					
				}
				
			else if (parent instanceof Enumeration) {
					((Enumeration)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof Message) {
					((Message)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;

				}else if (parent instanceof ExceptionImpl) {
					((ExceptionImpl)parent).getOwnedDataValues().add(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;

				}
				else if (parent instanceof EnumerationLiteral) {
					((EnumerationLiteral)parent).setDomainValue(newCollectionValue);
					value = newCollectionValue;
					hasParent = true;
				}else if (parent instanceof Parameter) {
					if(childElementType == null) {
						// Without a kind, the first value fills the rate and each later one is set
						// as the probability, replacing any value already there.
						if(((Parameter)parent).getRate() == null) {
							((Parameter)parent).setRate(newCollectionValue);
						}else {
							((Parameter)parent).setProbability(newCollectionValue);
						}
					}else {
						switch (childElementType) {
						case "default":
							((Parameter)parent).setOwnedDefaultValue(newCollectionValue);
							break;
						case "min":
							((Parameter)parent).setOwnedMinValue(newCollectionValue);
							break;
						case "max":
							((Parameter)parent).setOwnedMaxValue(newCollectionValue);
							break;
						case "null":
							((Parameter)parent).setOwnedNullValue(newCollectionValue);
							break;
						default:
							
						}
					}
					value = newCollectionValue;
					hasParent = true;
				}
			}

			// Values that no typed parent took go to the data folder of the Arcadia layer named by
			// the source namespace.
			if(hasParent == false) {
				
				String ArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact,"TYPE_LogicalNameSpace_InSource");
				if(ArcadiaPackage != null) {
					// A namespace string matching none of these cases adds the value to no folder.
					switch (ArcadiaPackage) {
					case "Operational Analysis":
						if(oaDataFolder ==null) {
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;
						
					case "System Analysis":
						
						if(ctxDataFolder ==null) {
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}
						ctxDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;
						
					case "Logical Architecture":
						if(laDataFolder ==null) {
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;

					case "EPBS Architecture":
						if(EPBSDataFolder ==null) {
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
						}
						EPBSDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;
						
					case "Physical Architecture":
						if(paDataFolder ==null) {
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paDataFolder.getOwnedDataValues().add(newCollectionValue);
						hasParent = true;
						
						break;
					}
				}else {
					// With no namespace given, Logical Architecture is the default layer.
					if(laDataFolder ==null) {
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laDataFolder.getOwnedDataValues().add(newCollectionValue);
					hasParent = true;
				}
			}
		}

		return value;
	}

    /**
     * Builds a Capella BinaryExpression from an SRL artifact and attaches it to the owner returned
     * by getOwner, or to a layer data folder when no owner branch applies. It returns the new
     * expression only when an owner branch handled it. It returns null for a null artifact and for
     * every data-folder placement, even though the expression was created and stored there.
     */
    private ModelElement createBinaryExpression(Artifact artifact)
    {
        ModelElement result = null;
        
        if(artifact != null)
        {
            BinaryExpression live = DatavalueFactory.eINSTANCE.createBinaryExpression();
            
            // The artifact's own name is always overwritten here, so callers see the changed name
            // on the artifact after this call.
            Property ArtifactDefaultName = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
            if (ArtifactDefaultName != null)
            {
                artifact.setName(ArtifactDefaultName.getValue());
            }
            else
            {
                // Without a defaultName property, both the artifact and the expression are named
                // with a single space.
                artifact.setName(" ");
            }

            live.setName(artifact.getName());

           if(artifact.getDescription() != null && artifact.getDescription() != "")
           {
                live.setDescription(artifact.getDescription());
           }         

            Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
            if (theProperty != null) {
                live.setSummary(theProperty.getValue());
            }

            // The owner's runtime type alone decides where the expression is stored. The
            // CompositionKind property only picks a slot within that owner.
            EObject aParent = this.getOwner(artifact);
            boolean bDone = false;

            //Determine if this part of the composition of its parent
            String CompositionKind = null;
            // A null CompositionKind means "no named slot". Several owner branches treat that as
            // "add to the owner's list of values" instead.
            Property ArtProp = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");
            if(ArtProp != null && ArtProp.getValue() != null)
            {
                CompositionKind = ArtProp.getValue();
            }

            ArtProp = Srl2Helper.Instance.getDataByKey(artifact, "operator");
            if(ArtProp != null)
            {
                // Any operator name not listed below leaves ADD in place. A present operator
                // property with a null value throws NullPointerException when the switch runs.
                org.polarsys.capella.core.data.information.datavalue.BinaryOperator e_result = BinaryOperator.ADD;
                switch(ArtProp.getValue())
                {
                    case "ADD": e_result= BinaryOperator.ADD; break;
                    case "AND": e_result= BinaryOperator.AND; break;
                    case "DIV": e_result= BinaryOperator.DIV; break;
                    case "EQU": e_result= BinaryOperator.EQU; break;
                    case "IOR": e_result= BinaryOperator.IOR; break;
                    case "MAX": e_result= BinaryOperator.MAX; break;
                    case "MIN": e_result= BinaryOperator.MIN; break;
                    case "MUL": e_result= BinaryOperator.MUL; break;
                    case "POW": e_result= BinaryOperator.POW; break;
                    case "SUB": e_result= BinaryOperator.SUB; break;
                    case "XOR": e_result= BinaryOperator.XOR; break;
                    // UNSET is the only operator that also copies the UnparsedExpression text.
                    case "UNSET":
                        e_result= BinaryOperator.UNSET; 
                        ArtProp = Srl2Helper.Instance.getDataByKey(artifact, "UnparsedExpression");
                        if(ArtProp != null)
                        {
                            live.setUnparsedExpression(ArtProp.getValue());
                        }
                        break;
                    default: 
                        break;
                }
                // When the artifact has no operator property, the operator is never set and keeps
                // the factory default.
                live.setOperator(e_result);
            }

            // The first matching instanceof test wins, so reordering these tests changes where
            // values land. A non-null CompositionKind is required for BinaryExpression,
            // ExchangeItemElement, ExchangeItemInstance and Property owners. Their compareTo call
            // and switches throw NullPointerException on null.
            if(aParent != null)
            {
                if(aParent instanceof DataType)
                {
                    if(CompositionKind == null)
                    {
                        ((DataType)aParent).getOwnedDataValues().add(live);
                    }
                    else
                    {
                        // When a slot is named, the owner type selects the valid kinds.
                        // PhysicalQuantity is tested ahead of NumericType so its own branch is
                        // taken. A BooleanType owner always receives the default value, whatever
                        // the kind is.
                        if(aParent instanceof PhysicalQuantity)
                        {
                            // A kind not listed here attaches the expression nowhere. The branch
                            // still returns it and marks it done, so the layer fallback is
                            // skipped.
                            switch(CompositionKind)
                            {
                                // These single-valued setters replace any value the owner already
                                // held in that slot.
                                case "default":
                                    ((PhysicalQuantity)aParent).setOwnedDefaultValue(live);
                                    break;
                                case "null":
                                    ((PhysicalQuantity)aParent).setOwnedNullValue(live);
                                    break;
                                case "max":
                                    ((PhysicalQuantity)aParent).setOwnedMaxValue(live);
                                    break;
                                case "min":
                                    ((PhysicalQuantity)aParent).setOwnedMinValue(live);
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if(aParent instanceof StringType)
                        {
                            switch(CompositionKind)
                            {
                                case "default":
                                    ((StringType)aParent).setOwnedDefaultValue(live);
                                    break;
                                case "null":
                                    ((StringType)aParent).setOwnedNullValue(live);
                                    break;
                                case "minLength":
                                    ((StringType)aParent).setOwnedMinLength(live);
                                    break;
                                case "maxLength":
                                    ((StringType)aParent).setOwnedMaxLength(live);
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if(aParent instanceof NumericType)
                        {
                            switch(CompositionKind)
                            {
                                case "default":
                                    ((NumericType)aParent).setOwnedDefaultValue(live);
                                    break;
                                case "null":
                                    ((NumericType)aParent).setOwnedNullValue(live);
                                    break;
                                case "max":
                                    ((NumericType)aParent).setOwnedMaxValue(live);
                                    break;
                                case "min":
                                    ((NumericType)aParent).setOwnedMinValue(live);
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if(aParent instanceof BooleanType)
                        {
                            ((BooleanType)aParent).setOwnedDefaultValue(live);
                        }
                        else if(aParent instanceof Enumeration)
                        {
                            switch(CompositionKind)
                            {
                                case "default":
                                    ((Enumeration)aParent).setOwnedDefaultValue(live);
                                    break;
                                case "null":
                                    ((Enumeration)aParent).setOwnedNullValue(live);
                                    break;
                                case "max":
                                    ((Enumeration)aParent).setOwnedMaxValue(live);
                                    break;
                                case "min":
                                    ((Enumeration)aParent).setOwnedMinValue(live);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // Result and done flag are set even when no slot matched, so the caller cannot
                    // tell an unattached expression from an attached one.
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof DataPkg)
                {
                    ((DataPkg)aParent).getOwnedDataValues().add(live);
                    bDone = true;
                    result = live;
                }
                else if(aParent instanceof ValuePart)
                {
                    ((ValuePart)aParent).setOwnedValue(live);
                    bDone = true;
                    result = live;
                }
                else if(aParent instanceof Collection)
                {
                    if(CompositionKind == null)
                    {
                        ((Collection)aParent).getOwnedDataValues().add(live);
                    }
                    else
                    {
                        switch(CompositionKind)
                        {
                            case "default":
                                ((Collection)aParent).setOwnedDefaultValue(live);
                                break;
                            case "null":
                                ((Collection)aParent).setOwnedNullValue(live);
                                break;
                            case "minLength":
                                ((Collection)aParent).setOwnedMinLength(live);
                                break;
                            case "maxLength":
                                ((Collection)aParent).setOwnedMaxLength(live);
                                break;
                            case "maxCard":
                                ((Collection)aParent).setOwnedMaxCard(live);
                                break;
                            case "minCard":
                                ((Collection)aParent).setOwnedMinCard(live);
                                break;
                            case "max":
                                ((Collection)aParent).setOwnedMaxValue(live);
                                break;
                            case "min":
                                ((Collection)aParent).setOwnedMinValue(live);
                                break;
                            default:
                                break;
                        }
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof CollectionValue)
                {
                    // For a CollectionValue, any non-null CompositionKind selects the default
                    // element. The kind's actual text is never examined.
                    if(CompositionKind == null)
                    {
                        ((CollectionValue)aParent).getOwnedElements().add(live);
                    }
                    else
                    {
                        ((CollectionValue)aParent).setOwnedDefaultElement(live);
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof BinaryExpression)
                {
                    //RE: left - Target : right
                    if(CompositionKind.compareTo("leftOperand") == 0)
                    {
                        ((BinaryExpression)aParent).setOwnedLeftOperand(live);
                    }
                    else
                    {
                        ((BinaryExpression)aParent).setOwnedRightOperand(live);
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof UnaryExpression)
                {
                  //RE: operand - Target : target
                    ((UnaryExpression)aParent).setOwnedOperand(live);
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof org.polarsys.capella.core.data.information.Class)
                {
                  //RE: ownedValue - Target : owner
                  ((org.polarsys.capella.core.data.information.Class)aParent).getOwnedDataValues().add(live);
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof ExchangeItemElement)
                {
                    // Switching on a null String throws NullPointerException. The same holds for
                    // the ExchangeItemInstance and Property switches below.
                    switch(CompositionKind)
                    {
                        case "default":
                            ((ExchangeItemElement)aParent).setOwnedDefaultValue(live);
                            break;
                        case "null":
                            ((ExchangeItemElement)aParent).setOwnedNullValue(live);
                            break;
                        case "minLength":
                            ((ExchangeItemElement)aParent).setOwnedMinLength(live);
                            break;
                        case "maxLength":
                            ((ExchangeItemElement)aParent).setOwnedMaxLength(live);
                            break;
                        case "maxCard":
                            ((ExchangeItemElement)aParent).setOwnedMaxCard(live);
                            break;
                        case "minCard":
                            ((ExchangeItemElement)aParent).setOwnedMinCard(live);
                            break;
                        case "max":
                            ((ExchangeItemElement)aParent).setOwnedMaxValue(live);
                            break;
                        case "min":
                            ((ExchangeItemElement)aParent).setOwnedMinValue(live);
                            break;
                        default:
                            break;
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof ExchangeItemInstance)
                {
                    switch(CompositionKind)
                    {
                        case "default":
                            ((ExchangeItemInstance)aParent).setOwnedDefaultValue(live);
                            break;
                        case "null":
                            ((ExchangeItemInstance)aParent).setOwnedNullValue(live);
                            break;
                        case "minLength":
                            ((ExchangeItemInstance)aParent).setOwnedMinLength(live);
                            break;
                        case "maxLength":
                            ((ExchangeItemInstance)aParent).setOwnedMaxLength(live);
                            break;
                        case "maxCard":
                            ((ExchangeItemInstance)aParent).setOwnedMaxCard(live);
                            break;
                        case "minCard":
                            ((ExchangeItemInstance)aParent).setOwnedMinCard(live);
                            break;
                        case "max":
                            ((ExchangeItemInstance)aParent).setOwnedMaxValue(live);
                            break;
                        case "min":
                            ((ExchangeItemInstance)aParent).setOwnedMinValue(live);
                            break;
                        default:
                            break;
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof org.polarsys.capella.core.data.information.Property)
                {
                    switch(CompositionKind)
                    {
                        case "default":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedDefaultValue(live);
                            break;
                        case "null":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedNullValue(live);
                            break;
                        case "minLength":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMinLength(live);
                            break;
                        case "maxLength":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMaxLength(live);
                            break;
                        case "maxCard":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMaxCard(live);
                            break;
                        case "minCard":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMinCard(live);
                            break;
                        case "max":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMaxValue(live);
                            break;
                        case "min":
                            ((org.polarsys.capella.core.data.information.Property)aParent).setOwnedMinValue(live);
                            break;
                        default:
                            break;
                    }
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof Message)
                {
                    //RE: ownedValue - Target : owner
                    ((Message)aParent).getOwnedDataValues().add(live);
                        result = live;
                        bDone = true;
                }
                else if(aParent instanceof ExceptionImpl)
                {
                    //RE: ownedValue - Target : owner
                    ((ExceptionImpl)aParent).getOwnedDataValues().add(live);
                        result = live;
                        bDone = true;
                }
                else if(aParent instanceof EnumerationLiteral)
                {
                    //RE: domainValue - Target : ownedLiteral
                    ((EnumerationLiteral)aParent).setDomainValue(live);
                    result = live;
                    bDone = true;
                }
                else if(aParent instanceof Parameter)
                {
                    // Without a kind, the first value goes to rate and every later one goes to
                    // probability. A third value replaces the second.
                    if(CompositionKind == null)
                    {
                        //RE:When needed - target : owner
                        if(((Parameter)aParent).getRate() == null)
                        {
                            ((Parameter)aParent).setRate(live);
                        }
                        else
                        {
                            ((Parameter)aParent).setProbability(live);
                        }
                    }
                    else
                    {
                        switch(CompositionKind)
                        {
                            case "default":
                                ((Parameter)aParent).setOwnedDefaultValue(live);
                                break;
                            case "null":
                                ((Parameter)aParent).setOwnedNullValue(live);     
                                break;
                            case "minLength":
                                ((Parameter)aParent).setOwnedMinLength(live);    
                                break;
                            case "maxLength":
                                ((Parameter)aParent).setOwnedMaxLength(live);                            
                                break;
                            case "maxCard":
                                ((Parameter)aParent).setOwnedMaxCard(live);                                   
                                break;
                            case "minCard":
                                ((Parameter)aParent).setOwnedMinCard(live);                                   
                                break;
                            case "max":
                                ((Parameter)aParent).setOwnedMaxValue(live);                                   
                                break;
                            case "min":
                                ((Parameter)aParent).setOwnedMinValue(live);                                   
                                break;
                            default:
                                break;
                        }
                    }

                    result = live;
                    bDone = true;
                }
            }

            // Reached when there is no owner, or when the owner's type matched none of the
            // branches above. The expression is then stored in a layer data folder.
            if(!bDone){
                //Here we should check the Arcadia layer which is mentionned by the artifact
                String TYPE_LogicalNameSpace = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
                // The layer is chosen by the exact text of TYPE_LogicalNameSpace_InSource. Case
                // and spacing must match the labels below.
                if(TYPE_LogicalNameSpace != null)
                {
                    switch(TYPE_LogicalNameSpace)
                    {
                        case "System Analysis": {
                            // The folder is looked up or created once per layer, then cached in
                            // the field.
                            if(ctxDataFolder == null)
                            {
                                ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel);
                            }

                            ctxDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        case "Logical Architecture": {
                            if(laDataFolder == null)
                            {
                                laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel);
                            }

                            laDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        case "Physical Architecture": {
                            if(paDataFolder == null)
                            {
                                paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel);
                            }

                            paDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        case "EPBS Architecture": {
                            if(EPBSDataFolder == null)
                            {
                                EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS,_rootModel);
                            }

                            EPBSDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        case "Operational Analysis": {
                            if(oaDataFolder == null)
                            {
                                oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,_rootModel);
                            }

                            oaDataFolder.getOwnedDataValues().add(live);
                            bDone = true;
                            } break;
                        // An unrecognised layer name stores the expression nowhere and leaves
                        // bDone false.
                        default: break;
                    }
                }
                else
                {
                    //By default : LA
                    if(laDataFolder == null)
                    {
                        // With no layer given at all, the expression goes to the Logical
                        // Architecture data folder.
                        laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel);
                    }

                    laDataFolder.getOwnedDataValues().add(live);
                    bDone = true;
                }
            }
        }
        // Null here also covers expressions placed in a layer folder. A null return therefore does
        // not mean nothing was created.
        return result;
    }

	/**
	 * Builds a Capella UnaryExpression from an SRL artifact, copying its name, description,
	 * summary and operator. It then attaches the expression to its owner. If no owner takes it,
	 * the expression goes into the data folder of its Arcadia package.
	 */
	private ModelElement createUnaryExpression(Artifact artifact) {
		ModelElement modelElement = null;
		if (artifact == null)
			return modelElement;

		UnaryExpression newElement = DatavalueFactory.eINSTANCE.createUnaryExpression();
		Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "defaultName");
		if (theProperty != null)
			artifact.setName(theProperty.getValue());
		else
			artifact.setName(" ");
		newElement.setName(artifact.getName());
		// An empty description is skipped, so the new element keeps its default description.
		if (artifact.getDescription() != null && !artifact.getDescription().isEmpty()) {
			newElement.setDescription(artifact.getDescription());
		}
		theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
		if (theProperty != null) {
			newElement.setSummary(theProperty.getValue());
		}
		EObject theContainer = getOwner(artifact);
		boolean found = false;
		String compositionKind = null;
		// Null means "general data value" for the containers that support it. Several branches
		// below switch on this value directly, so they expect it to be present.
		theProperty = Srl2Helper.Instance.getDataByKey(artifact, "CompositionKind");
		if (theProperty != null) {
			compositionKind = theProperty.getValue();
		}
		theProperty = Srl2Helper.Instance.getDataByKey(artifact, "operator");
		if (theProperty != null) {
			UnaryOperator op = UnaryOperator.UNSET;
			switch (theProperty.getValue()) {
			case "NOT":
				op = UnaryOperator.NOT;
				break;
			case "POS":
				op = UnaryOperator.POS;
				break;
			case "PRE":
				op = UnaryOperator.PRE;
				break;
			case "SUC":
				op = UnaryOperator.SUC;
				break;
			case "VAL":
				op = UnaryOperator.VAL;
				break;
			case "UNSET":
				op = UnaryOperator.UNSET;
				// Only the "UNSET" operator copies the "UnparsedExpression" property into the
				// element. Any operator text not listed here leaves the operator as UNSET and
				// copies nothing.
				newElement.setUnparsedExpression(Srl2Helper.Instance.getDataValueByKey(artifact, "UnparsedExpression"));
				break;
			}
			newElement.setOperator(op);
		}
		// The container type decides which feature receives the expression. The composition kind
		// picks the slot within that container. Owned single-value slots are replaced, not
		// appended.
		if (theContainer != null) {
			if (theContainer instanceof DataType) {
				// With no composition kind, the value joins the type's general list of data values
				// rather than a named slot such as min or max.
				if (compositionKind == null) {
					((DataType) theContainer).getOwnedDataValues().add(newElement);
				} else {
					if (theContainer instanceof PhysicalQuantity) {
						switch (compositionKind) {
						case "max":
							((PhysicalQuantity) theContainer).setOwnedMaxValue(newElement);
							break;
						case "min":
							((PhysicalQuantity) theContainer).setOwnedMinValue(newElement);
							break;
						case "default":
							((PhysicalQuantity) theContainer).setOwnedDefaultValue(newElement);
							break;
						case "null":
							((PhysicalQuantity) theContainer).setOwnedNullValue(newElement);
							break;
						}
					} else if (theContainer instanceof StringType) {
						switch (compositionKind) {
						case "maxLength":
							((StringType) theContainer).setOwnedMaxLength(newElement);
							break;
						case "minLength":
							((StringType) theContainer).setOwnedMinLength(newElement);
							break;
						case "default":
							((StringType) theContainer).setOwnedDefaultValue(newElement);
							break;
						case "null":
							((StringType) theContainer).setOwnedNullValue(newElement);
							break;
						}
					} else if (theContainer instanceof NumericType) {
						switch (compositionKind) {
						case "max":
							((NumericType) theContainer).setOwnedMaxValue(newElement);
							break;
						case "min":
							((NumericType) theContainer).setOwnedMinValue(newElement);
							break;
						case "default":
							((NumericType) theContainer).setOwnedDefaultValue(newElement);
							break;
						case "null":
							((NumericType) theContainer).setOwnedNullValue(newElement);
							break;
						}
					}

					else if (theContainer instanceof BooleanType) {
						((BooleanType) theContainer).setOwnedDefaultValue(newElement);
					} else if (theContainer instanceof Enumeration) {
						switch (compositionKind) {
						case "max":
							((Enumeration) theContainer).setOwnedMaxValue(newElement);
							break;
						case "min":
							((Enumeration) theContainer).setOwnedMinValue(newElement);
							break;
						case "default":
							((Enumeration) theContainer).setOwnedDefaultValue(newElement);
							break;
						case "null":
							((Enumeration) theContainer).setOwnedNullValue(newElement);
							break;
						}
					}
				}
				modelElement = newElement;
				// Setting found here keeps the data-folder fallback below from running. A
				// composition kind that matches no case leaves the element unattached, but it
				// still counts as found.
				found = true;
			} else if (theContainer instanceof DataPkg) {
				((DataPkg) theContainer).getOwnedDataValues().add(newElement);
				found = true;
				modelElement = newElement;
			} else if (theContainer instanceof ValuePart) {
				((ValuePart) theContainer).setOwnedValue(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof Collection) {
				if (compositionKind == null) {
					((Collection) theContainer).getOwnedDataValues().add(newElement);
				} else {
					switch (compositionKind) {
					case "maxCard":
						((Collection) theContainer).setOwnedMaxCard(newElement);
						break;
					case "minCard":
						((Collection) theContainer).setOwnedMinCard(newElement);
						break;
					case "max":
						((Collection) theContainer).setOwnedMaxValue(newElement);
						break;
					case "min":
						((Collection) theContainer).setOwnedMinValue(newElement);
						break;
					case "default":
						((Collection) theContainer).setOwnedDefaultValue(newElement);
						break;
					case "null":
						((Collection) theContainer).setOwnedNullValue(newElement);
						break;
					case "maxLength":
						((Collection) theContainer).setOwnedMaxLength(newElement);
						break;
					case "minLength":
						((Collection) theContainer).setOwnedMinLength(newElement);
						break;
					}
				}
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof CollectionValue) {
				if (compositionKind == null) {
					((CollectionValue) theContainer).getOwnedElements().add(newElement);
				} else {
					((CollectionValue) theContainer).setOwnedDefaultElement(newElement);
				}
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof BinaryExpression) {
				// Any kind other than exactly "leftOperand" goes to the right operand. This
				// includes misspelt kinds.
				if (compositionKind.compareTo("leftOperand") == 0)
					((BinaryExpression) theContainer).setOwnedLeftOperand(newElement);
				else
					((BinaryExpression) theContainer).setOwnedRightOperand(newElement);

				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof UnaryExpression) {
				((UnaryExpression) theContainer).setOwnedOperand(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof org.polarsys.capella.core.data.information.Class) {
				((org.polarsys.capella.core.data.information.Class) theContainer).getOwnedDataValues().add(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof ExchangeItemElement) {
				switch (compositionKind) {
				case "maxCard":
					((ExchangeItemElement) theContainer).setOwnedMaxCard(newElement);
					break;
				case "minCard":
					((ExchangeItemElement) theContainer).setOwnedMinCard(newElement);
					break;
				case "max":
					((ExchangeItemElement) theContainer).setOwnedMaxValue(newElement);
					break;
				case "min":
					((ExchangeItemElement) theContainer).setOwnedMinValue(newElement);
					break;
				case "default":
					((ExchangeItemElement) theContainer).setOwnedDefaultValue(newElement);
					break;
				case "null":
					((ExchangeItemElement) theContainer).setOwnedNullValue(newElement);
					break;
				case "maxLength":
					((ExchangeItemElement) theContainer).setOwnedMaxLength(newElement);
					break;
				case "minLength":
					((ExchangeItemElement) theContainer).setOwnedMinLength(newElement);
					break;
				}

				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof ExchangeItemInstance) {
				switch (compositionKind) {
				case "maxCard":
					((ExchangeItemInstance) theContainer).setOwnedMaxCard(newElement);
					break;
				case "minCard":
					((ExchangeItemInstance) theContainer).setOwnedMinCard(newElement);
					break;
				case "max":
					((ExchangeItemInstance) theContainer).setOwnedMaxValue(newElement);
					break;
				case "min":
					((ExchangeItemInstance) theContainer).setOwnedMinValue(newElement);
					break;
				case "default":
					((ExchangeItemInstance) theContainer).setOwnedDefaultValue(newElement);
					break;
				case "null":
					((ExchangeItemInstance) theContainer).setOwnedNullValue(newElement);
					break;
				case "maxLength":
					((ExchangeItemInstance) theContainer).setOwnedMaxLength(newElement);
					break;
				case "minLength":
					((ExchangeItemInstance) theContainer).setOwnedMinLength(newElement);
					break;
				}
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof org.polarsys.capella.core.data.information.Property) {
				switch (compositionKind) {
				case "maxCard":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMaxCard(newElement);
					break;
				case "minCard":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMinCard(newElement);
					break;
				case "max":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMaxValue(newElement);
					break;
				case "min":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMinValue(newElement);
					break;
				case "default":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedDefaultValue(newElement);
					break;
				case "null":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedNullValue(newElement);
					break;
				case "maxLength":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMaxLength(newElement);
					break;
				case "minLength":
					((org.polarsys.capella.core.data.information.Property) theContainer).setOwnedMinLength(newElement);
					break;
				}
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof Message) {
				((Message) theContainer).getOwnedDataValues().add(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof ExceptionImpl) {
				((ExceptionImpl) theContainer).getOwnedDataValues().add(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof EnumerationLiteral) {
				((EnumerationLiteral) theContainer).setDomainValue(newElement);
				modelElement = newElement;
				found = true;
			} else if (theContainer instanceof Parameter) {
				if (compositionKind == null) {
					// With no composition kind, the first value given to a Parameter fills its
					// rate and any later one fills its probability. Each later one overwrites the
					// probability.
					if (((Parameter) theContainer).getRate() == null)
						((Parameter) theContainer).setRate(newElement);
					else
						((Parameter) theContainer).setProbability(newElement);
				} else {
					switch (compositionKind) {
					case "maxCard":
						((Parameter) theContainer).setOwnedMaxCard(newElement);
						break;
					case "minCard":
						((Parameter) theContainer).setOwnedMinCard(newElement);
						break;
					case "max":
						((Parameter) theContainer).setOwnedMaxValue(newElement);
						break;
					case "min":
						((Parameter) theContainer).setOwnedMinValue(newElement);
						break;
					case "default":
						((Parameter) theContainer).setOwnedDefaultValue(newElement);
						break;
					case "null":
						((Parameter) theContainer).setOwnedNullValue(newElement);
						break;
					case "maxLength":
						((Parameter) theContainer).setOwnedMaxLength(newElement);
						break;
					case "minLength":
						((Parameter) theContainer).setOwnedMinLength(newElement);
						break;
					}
				}
				modelElement = newElement;
				found = true;
			}
		}
		// Reached when there is no owner, or the owner's type is not matched above. An Arcadia
		// package name not listed below leaves the element in no folder at all.
		if (found == false) {
			// No owner took the element: put it in the data folder of its Arcadia package.
			String TYPEArcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			if (TYPEArcadiaPackage != null) {
				// The case labels must match the source's package names exactly, including case
				// and spaces.
				switch (TYPEArcadiaPackage) {
				case "Physical Architecture":
					if (paDataFolder == null) // We create it only once as required
						paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
					// Each folder is looked up or created at most once per instance and then
					// reused for later elements, so later roots are not consulted.
					paDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				case "Logical Architecture":
					if (laDataFolder == null) // We create it only once as required
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					laDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				case "System Analysis":
					if (ctxDataFolder == null) // We create it only once as required
						ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
					ctxDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				case "Operational Analysis":
					if (oaDataFolder == null) // We create it only once as required
						oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
					oaDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				case "EPBS Architecture":
					if (EPBSDataFolder == null) // We create it only once as required
						EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS, _rootModel);
					EPBSDataFolder.getOwnedDataValues().add(newElement);
					found = true;
					break;
				}
			} else { // logical architecture
				if (laDataFolder == null) // We create it only once as required
					laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
				laDataFolder.getOwnedDataValues().add(newElement);
				found = true;
			}
		}
		// Only elements attached to a container in the branches above are returned. An element
		// placed in a data folder by the fallback still returns null, as does a null artifact.
		return modelElement;
	}

	//#region Variables

		
	//#endregion

	//#region Private Methods
	
	private ModelElement createComplexValue(Artifact artifact)
	{
		// Builds a ComplexValue and attaches it to the owner found for the artifact. The owner
		// type and the "CompositionKind" property choose the slot. With no matching owner, it
		// falls back to a data folder picked by the artifact's Arcadia package. The value is
		// returned only when an owner took it; after a folder fallback the result is null.
		ComplexValue value = null;
		if(artifact != null)
		{
			ComplexValue newComplexValue = DatavalueFactory.eINSTANCE.createComplexValue();
			Property theDefaultName = Srl2Helper.Instance.getDataByKey(artifact,"defaultName");
			// This writes "defaultName" back into the artifact itself, so callers see the renamed
			// artifact after this call.
			if(theDefaultName != null)artifact.setName(theDefaultName.getValue());
			newComplexValue.setName(artifact.getName());
			
			if(artifact.getDescription() != null && artifact.getDescription() != "")newComplexValue.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact,"Summary");
			if (theProperty != null) {
				newComplexValue.setSummary(theProperty.getValue());
			}
			
			EObject parent = getOwner(artifact);
			//if the parent can't be found 
			boolean hasParent = false;
			String childElementType = null;
			// The composition kind is read once and shared by all owner branches below. It is only
			// consulted for owners that have more than one place to hold a value.
			Property childElementTypeProp = Srl2Helper.Instance.getDataByKey(artifact,"CompositionKind");
			if(childElementTypeProp != null)childElementType = childElementTypeProp.getValue();
			if(parent != null)
			{
				// The first matching type wins. Changing the order of these branches changes where
				// a value lands for owners that match more than one type.
				if(parent instanceof DataType)
				{
					((DataType)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof DataPkg)
				{
					((DataPkg)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof ValuePart)
				{
					((ValuePart)parent).setOwnedValue(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof Collection)
				{
					if(childElementType == null)
					{
						((Collection)parent).getOwnedDataValues().add(newComplexValue);
					}//if
					else {
						// Only "default", "min", "max" and "null" name a slot. Any other kind
						// attaches the value nowhere, but it is still reported as placed, so the
						// folder fallback below is not tried.
						switch (childElementType) {
						case "default":
							((Collection)parent).setOwnedDefaultValue(newComplexValue);
							break;
						case "min":
							((Collection)parent).setOwnedMinValue(newComplexValue);
							break;
						case "max":
							((Collection)parent).setOwnedMaxValue(newComplexValue);
							break;
						case "null":
							((Collection)parent).setOwnedNullValue(newComplexValue);
							break;
						default:
							break;
						}//switch
					}//else
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof CollectionValue)
				{
					if(childElementType == null)
					{
						((CollectionValue)parent).getOwnedElements().add(newComplexValue);
					}//if
					else {
						((CollectionValue)parent).setOwnedDefaultElement(newComplexValue);
					}//else
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof BinaryExpression)
				{
					if(childElementType.compareTo("leftOperand") == 0)
					{
						((BinaryExpression)parent).setOwnedLeftOperand(newComplexValue);
					}//if
					else {
						((BinaryExpression)parent).setOwnedRightOperand(newComplexValue);
					}//else
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof UnaryExpression)
				{
					((UnaryExpression)parent).setOwnedOperand(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof org.polarsys.capella.core.data.information.Class)
				{
					((org.polarsys.capella.core.data.information.Class)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof ExchangeItemElement)
				{
					// The kind selects one of four single-valued slots. Setting a slot that is
					// already filled replaces the earlier value.
					switch (childElementType) {
					case "default":
						((org.polarsys.capella.core.data.information.ExchangeItemElement)parent).setOwnedDefaultValue(newComplexValue);
						break;
					case "min":
						((org.polarsys.capella.core.data.information.ExchangeItemElement)parent).setOwnedMinValue(newComplexValue);
						break;
					case "max":
						((org.polarsys.capella.core.data.information.ExchangeItemElement)parent).setOwnedMaxValue(newComplexValue);
						break;
					case "null":
						((org.polarsys.capella.core.data.information.ExchangeItemElement)parent).setOwnedNullValue(newComplexValue);
						break;
					default:
						break;
					}//switch
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof ExchangeItemInstance)
				{
					switch (childElementType) {
					case "default":
						((org.polarsys.capella.core.data.information.ExchangeItemInstance)parent).setOwnedDefaultValue(newComplexValue);
						break;
					case "min":
						((org.polarsys.capella.core.data.information.ExchangeItemInstance)parent).setOwnedMinValue(newComplexValue);
						break;
					case "max":
						((org.polarsys.capella.core.data.information.ExchangeItemInstance)parent).setOwnedMaxValue(newComplexValue);
						break;
					case "null":
						((org.polarsys.capella.core.data.information.ExchangeItemInstance)parent).setOwnedNullValue(newComplexValue);
						break;
					default:
						break;
					}//switch
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof org.polarsys.capella.core.data.information.Property)
				{
					switch (childElementType) {
					case "default":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedDefaultValue(newComplexValue);
						break;
					case "min":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMinValue(newComplexValue);
						break;
					case "max":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedMaxValue(newComplexValue);
						break;
					case "null":
						((org.polarsys.capella.core.data.information.Property)parent).setOwnedNullValue(newComplexValue);
						break;
					default:
						break;
					}//switch
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof Enumeration)
				{
					((org.polarsys.capella.core.data.information.datatype.Enumeration)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof Message)
				{
					((org.polarsys.capella.core.data.information.communication.Message)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof ExceptionImpl)
				{
					((org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl)parent).getOwnedDataValues().add(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof EnumerationLiteral)
				{
					((EnumerationLiteral)parent).setDomainValue(newComplexValue);
					value = newComplexValue;
					hasParent = true;
				}//if
				else if(parent instanceof Parameter)
				{
					if(childElementType == null)
					{
						// With no composition kind, a Parameter fills its rate first; the next
						// value goes to probability. For example, three calls set rate, then
						// probability, then replace probability.
						if(((Parameter)parent).getRate() == null)((Parameter)parent).setRate(newComplexValue);
						else ((Parameter)parent).setProbability(newComplexValue);
					}//if
					else {
						switch (childElementType) {
						case "default":
							((Parameter)parent).setOwnedDefaultValue(newComplexValue);
							break;
						case "min":
							((Parameter)parent).setOwnedMinValue(newComplexValue);
							break;
						case "max":
							((Parameter)parent).setOwnedMaxValue(newComplexValue);
							break;
						case "null":
							((Parameter)parent).setOwnedNullValue(newComplexValue);
							break;
						default:
							break;
						}//switch
					}//else
					value = newComplexValue;
					hasParent = true;
				}//if
			}//if
			//put it in the default parent 
			if(!hasParent)
			{
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				if (arcadiaPackage != null) {
					// The package text must match one of these names exactly. An unknown name
					// matches no case, and the value is left without any container.
					switch(arcadiaPackage) {
					case "Operational Analysis":	
						 if(oaDataFolder == null)oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,_rootModel); 
						 oaDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
						 break;
					case "EPBS Architecture":	
						 if(EPBSDataFolder == null)EPBSDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS,_rootModel); 
						 EPBSDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
						 break;
					case "Logical Architecture":
						 if(laDataFolder == null)laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel);
						 laDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
						 break;
					case "System Analysis":	
						 if(ctxDataFolder == null)ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel); 
						 ctxDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
						 break;
					 case "Physical Architecture":	
						 if(paDataFolder == null)paDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel); 
						 paDataFolder.getOwnedDataValues().add(newComplexValue);
						 hasParent = true;
	
						 break;
					}//switch		
				}//if
				else {//default
					if(laDataFolder == null)laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel); 
					 laDataFolder.getOwnedDataValues().add(newComplexValue);
					 hasParent = true;
				}//else
			}//if
		}//if
		return value;
	}
	
	/**
	 * Builds a ValuePart, which can only belong to a ComplexValue. With any other owner, or none,
	 * the part stays unattached and null is returned.
	 */
	private ModelElement createValuePart(Artifact artifact)
	{
		ValuePart part = null;
		if (artifact != null) {
			ValuePart newValuePart = DatavalueFactory.eINSTANCE.createValuePart();
			if(artifact.getDescription() != null && artifact.getDescription() != "")newValuePart.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newValuePart.setSummary(theProperty.getValue());
			}
			EObject parent = getOwner(artifact);
			if(parent != null && parent instanceof ComplexValue)
			{
				((ComplexValue)parent).getOwnedParts().add(newValuePart);
				part = newValuePart;
			}//if instanceof
		}//if
		return part;
	}
	
	/**
	 * Builds an OpaqueExpression. A Constraint takes it as its specification, and a Parameter
	 * takes it as rate or probability. Without an owner, null is returned.
	 */
	private ModelElement createOpaqueExpression(Artifact artifact)
	{
		OpaqueExpression expression = null;
		if (artifact != null) {
			OpaqueExpression newOpaqueExpression = DatavalueFactory.eINSTANCE.createOpaqueExpression();
			if(artifact.getDescription() != null && artifact.getDescription() != "")newOpaqueExpression.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newOpaqueExpression.setSummary(theProperty.getValue());
			}//if
			EObject parent = getOwner(artifact);
			if(parent != null)
			{
				if(parent instanceof Constraint)
				{
					((Constraint)parent).setOwnedSpecification(newOpaqueExpression);
					expression = newOpaqueExpression;
				}//if
				else if(parent instanceof Parameter)
				{
					// Same rate-then-probability order as for complex values: the first expression
					// becomes the rate, and later ones become the probability.
					if(((Parameter)parent).getRate() == null)((Parameter)parent).setRate(newOpaqueExpression);
					else ((Parameter)parent).setProbability(newOpaqueExpression);
				}//else if
				expression = newOpaqueExpression;
			}//if
		}//if
		return expression;
	}	
	
	/**
	 * Builds a Message for a DataPkg owner, or else for the data folder of the artifact's Arcadia
	 * package. It falls back to Logical Architecture when no package is given. The message is
	 * returned only if something took ownership of it.
	 */
	private ModelElement createMessage(Artifact artifact)
	{
		Message message = null;
		boolean hasParent;
		if (artifact != null) {
			Message newMessage = CommunicationFactory.eINSTANCE.createMessage();
			if(artifact.getDescription() != null && artifact.getDescription() != "")newMessage.setDescription(artifact.getDescription());
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if (theProperty != null) {
				newMessage.setSummary(theProperty.getValue());
			}//if
			// The package is read before the owner lookup, but it only matters when the owner is
			// not a DataPkg.
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			hasParent = false;
			EObject parent = getOwner(artifact);
			if(parent instanceof DataPkg)
			{
				((DataPkg)parent).getOwnedMessages().add(newMessage);
				hasParent = true;
			}//if
			if (!hasParent) {
				if (arcadiaPackage != null) {
					// An unrecognised package name leaves hasParent false, so the message is
					// dropped and null is returned.
					switch(arcadiaPackage) {
					case "Operational Analysis":	
						 if(oaDataFolder == null)oaDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.OPERATIONAL_ANALYSIS,_rootModel); 
						 oaDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
						 break;
					case "EPBS Architecture":	
						 if(EPBSDataFolder == null)EPBSDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.EPBS,_rootModel); 
						 EPBSDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
						 break;
					case "Logical Architecture":
						 if(laDataFolder == null)laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel);
						 laDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
						 break;
					case "System Analysis":	
						 if(ctxDataFolder == null)ctxDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.SYSTEM_ANALYSIS,_rootModel); 
						 ctxDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
						 break;
					case "Physical Architecture":	
						 if(paDataFolder == null)paDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.PHYSICAL_ARCHITECTURE,_rootModel); 
						 paDataFolder.getOwnedMessages().add(newMessage);
						 hasParent = true;
	
						 break;
					}//switch		
				}//if
				else {//default
					if(laDataFolder == null)laDataFolder =  ModelElementsHelper.GetOrCreatDataFolder(ModelElementsHelper.ArcadiaPackage.LOGICAL_ARCHITECTURE,_rootModel); 
					 laDataFolder.getOwnedMessages().add(newMessage);
					 hasParent = true;
				}//else
			}//if		
			// Only a message that has a container is handed back to the caller.
			if(hasParent)message = newMessage;
		}//if
		return message;
	}	
	//#endregion

	/**
	 * Returns null when the exception could not be attached to any owner, so callers get null
	 * rather than an unowned element.
	 */
	private ModelElement createException(Artifact artifact) {
		org.polarsys.capella.core.data.information.communication.Exception result = null;
		if (artifact != null) {
			org.polarsys.capella.core.data.information.communication.Exception newException = CommunicationFactory.eINSTANCE.createException();
			
			// An empty description is treated like a missing one and leaves the default untouched.
			if(artifact.getDescription() != null && !artifact.getDescription().equals("")) {
				newException.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if(theProperty != null) {
				newException.setSummary(theProperty.getValue());
			}
			
			boolean hasParent = false;
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
			
			// An owner that is a DataPkg wins over the namespace property. Any other owner type is
			// ignored here.
			EObject parent = getOwner(artifact);
			if(parent instanceof DataPkg) {
				((DataPkg)parent).getOwnedExceptions().add(newException);
				hasParent = true;
			}
			
			if(!hasParent) {
				// A missing namespace puts the exception in the Logical Architecture data folder.
				// A non-null value that matches no case leaves hasParent false, so the method
				// returns null.
				if(arcadiaPackage != null) {
					switch(arcadiaPackage) {
					case "Operational Analysis":
						if(oaDataFolder == null) {
							oaDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
						}
						oaDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					case "Logical Architecture":
						if(laDataFolder == null) {
							laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
						}
						laDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					case "System Analysis":
						if(ctxDataFolder == null) {
							ctxDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
						}
						ctxDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					case "Physical Architecture":
						if(paDataFolder == null) {
							paDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
						}
						paDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					case "EPBS Architecture":
						if(EPBSDataFolder == null) {
							EPBSDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.EPBS, _rootModel);
						}
						EPBSDataFolder.getOwnedExceptions().add(newException);
						hasParent = true;
						break;
					}
				} else {
					// Same lazy get-or-create as the switch cases, so both paths share one cached
					// Logical Architecture data folder.
					if(laDataFolder == null) {
						laDataFolder = ModelElementsHelper.GetOrCreatDataFolder(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laDataFolder.getOwnedExceptions().add(newException);
					hasParent = true;
				}
			}
			
			if(hasParent) {
				result = newException;
			}
		}
		return result;
	}

	/**
	 * A service is kept only under a Class, Message or Collection owner. There is no namespace
	 * fallback, so any other owner, or none, returns null.
	 */
	private ModelElement createService(Artifact artifact) {
		Service service = null;
		if (artifact != null) {
			Service newService = InformationFactory.eINSTANCE.createService();
			
			if(artifact.getDescription() != null && !artifact.getDescription().equals("")) {
				newService.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if(theProperty != null) {
				newService.setSummary(theProperty.getValue());
			}			
			
			EObject parent = getOwner(artifact);
			if(parent != null) {
				if(parent instanceof org.polarsys.capella.core.data.information.Class) {
					((org.polarsys.capella.core.data.information.Class)parent).getOwnedFeatures().add(newService);
					service = newService;
				} else if(parent instanceof Message) {
					((Message)parent).getOwnedFeatures().add(newService);
					service = newService;
				} else if(parent instanceof Collection) {
					((Collection)parent).getOwnedFeatures().add(newService);
					service = newService;
				}
			}
		}
		return service;
	}

	/**
	 * A parameter is kept only under a Service owner. Otherwise it returns null.
	 */
	private ModelElement createParameter(Artifact artifact) {
		Parameter parameter = null;
		if (artifact != null) {
			Parameter newParameter = InformationFactory.eINSTANCE.createParameter();
			
			if(artifact.getDescription() != null && !artifact.getDescription().equals("")) {
				newParameter.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if(theProperty != null) {
				newParameter.setSummary(theProperty.getValue());
			}			
			
			EObject parent = getOwner(artifact);
			if(parent != null) {
				if(parent instanceof Service) {
					((Service)parent).getOwnedParameters().add(newParameter);
					parameter = newParameter;
				}
			}
		}
		return parameter;
	}
	
	private ModelElement createComponentExchangeCategory(Artifact artifact) {
		ComponentExchangeCategory category = null;
		if (artifact != null) {
			ComponentExchangeCategory newComponentExchangeCategory = FaFactory.eINSTANCE.createComponentExchangeCategory();

			if(artifact.getDescription() != null && !artifact.getDescription().equals("")) {
				newComponentExchangeCategory.setDescription(artifact.getDescription());
			}
			
			Property theProperty = Srl2Helper.Instance.getDataByKey(artifact, "Summary");
			if(theProperty != null) {
				newComponentExchangeCategory.setSummary(theProperty.getValue());
			}
			
			// An owner of one of the six accepted types is used directly. Any other owner type is
			// handled like a missing owner and goes to the namespace fallback below.
			EObject parent = getOwner(artifact);
			
			boolean hasParent = false;
			if(parent != null) {
				if(parent instanceof EntityPkg) {
					((EntityPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof SystemComponentPkg) {
					((SystemComponentPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof LogicalComponentPkg) {
					((LogicalComponentPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof PhysicalComponentPkg) {
					((PhysicalComponentPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof ConfigurationItemPkg) {
					((ConfigurationItemPkg)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				} else if(parent instanceof ConfigurationItem) {
					((ConfigurationItem)parent).getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					category = newComponentExchangeCategory;
					hasParent = true;
				}
			}
			
			if(!hasParent) {
				String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				// Unlike createException, an empty namespace is treated like a missing one here,
				// and both default to Logical Architecture.
				if(arcadiaPackage == null || arcadiaPackage.isEmpty()) {
					//TODO: Check if is worth the guess
					arcadiaPackage = "Logical Architecture";
				}
				
				switch(arcadiaPackage) {
				case "Operational Analysis":
					if(oaOperationalEntitiesFolder == null) {
						oaOperationalEntitiesFolder = ModelElementsHelper.GetOrCreateOperationalEntitiesPkg(ArcadiaPackage.OPERATIONAL_ANALYSIS, _rootModel);
					}
					oaOperationalEntitiesFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				case "Logical Architecture":
					if(laStructureFolder == null) {
						// The cast relies on GetOrCreateStructurePkg returning the structure
						// package type of the requested layer. For example, LOGICAL_ARCHITECTURE
						// must give a LogicalComponentPkg, or this throws ClassCastException.
						laStructureFolder = (LogicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.LOGICAL_ARCHITECTURE, _rootModel);
					}
					laStructureFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				case "System Analysis":
					if(ctxStructureFolder == null) {
						ctxStructureFolder = (SystemComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.SYSTEM_ANALYSIS, _rootModel);
					}
					ctxStructureFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				case "Physical Architecture":
					if(paStructureFolder == null) {
						paStructureFolder = (PhysicalComponentPkg) ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.PHYSICAL_ARCHITECTURE, _rootModel);
					}
					paStructureFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				case "EPBS Architecture":
					if(EPBSStructureFolder == null) {
						EPBSStructureFolder = (ConfigurationItemPkg)ModelElementsHelper.GetOrCreateStructurePkg(ArcadiaPackage.EPBS, _rootModel);
					}
					EPBSStructureFolder.getOwnedComponentExchangeCategories().add(newComponentExchangeCategory);
					break;
				}
				category = newComponentExchangeCategory;
			}
		}
		return category;
	}
	
	/**
	 * Returns null when TrySave is set, when the type property is missing or empty, or when no
	 * owner is found.
	 */
	private DRepresentation createDiagram(Artifact diagram, HashMap<String, ModelElement> allModelElements, HashMap<String, String> newIdOfElements) {
		DRepresentation newDiagramRepresentation = null;
		
		if(diagram != null) {
			String diagramType = Srl2Helper.Instance.getDataValueByKey(diagram, "TYPE_InSource");
			// In TrySave mode nothing is created in the session. The artifact is only validated.
			if(!TrySave) {
				if(diagramType != null && diagramType.length() > 0) {							
					ModelElement diagramOwner = getDiagramOwner(diagram, diagramType);
					if(diagramOwner != null) {
						// Get elements that belongs to current diagram
					 	HashMap<String, ModelElement> diagramElements = 
					 		SrlDiagramHelper.getElementsInDiagramFromSrlArtifact(diagram, allModelElements,
					 							newIdOfElements, artifactToCreateById);
					 	HashSet<String> newlyCreatedElements = new HashSet<>();
					 	
					 	// A null element map still creates the diagram but leaves it empty.
					 	// Painting happens only when elements were resolved.
					 	if(diagramElements != null) {
						 	//Create diagram
						 	 newDiagramRepresentation = 
								SrlDiagramHelper.createDiagramByType(diagram.getName(), diagramOwner, diagramType, modelSession);
						 	 
						 	// Paint diagram
						 	if(newDiagramRepresentation != null && 
						 		!SrlDiagramHelper.diagramsPaintNoNeeded.contains(diagramType)) {
						 		// Types listed in diagramsPaintNoNeeded are created without
						 		// painting their content.
						 		SrlDiagramHelper.paintDiagramContent(newDiagramRepresentation, diagramElements);
						 	}
					 	}
					 	else {
					 		newDiagramRepresentation = SrlDiagramHelper.createDiagramByType(diagram.getName(), diagramOwner, diagramType, modelSession);
					 	}
					}							 	
				}	
			}
			else {
				CheckAndLogBasicInformation(diagram, diagramType);
			}
		}
		return newDiagramRepresentation;
	}
	
	/**
	 * Owner resolution runs in this order. First comes the artifact's own owner, if its EClass
	 * instance class name is allowed for the diagram type. Next is a cached layer folder chosen by
	 * namespace. Then the helper may get or create an owner. Last comes the artifact's own owner
	 * regardless of type.
	 */
	private ModelElement getDiagramOwner(Artifact diagram, String diagramType) {
		Object chosenOwner = null;
		if(diagram != null && diagramType != null) {
			String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(diagram, "TYPE_LogicalNameSpace_InSource");
			// Get correct owner
			if(DiagramConstants.DiagramOwnersByType.containsKey(diagramType)) {
				ArrayList<String> possibleOwnerTypeNames = DiagramConstants.DiagramOwnersByType.get(diagramType);
				
				ModelElement owner = getOwner(diagram);
				if(owner != null) {
					// Get Owner EClass type
					String ownerClassTypeName = owner.eClass().getInstanceClassName();					
					if(possibleOwnerTypeNames.contains(ownerClassTypeName)) {
						chosenOwner = owner;
					}
				}			
				

				// Within each layer the first allowed folder kind in the order written wins. For
				// example, a type allowing both Capabilities and Data gets the capabilities
				// folder.
				if(arcadiaPackage != null && chosenOwner == null) {
					switch(arcadiaPackage) {
					case "Operational Analysis":
						if(possibleOwnerTypeNames.contains(OperationalCapabilityPkg.class.getName())) {
							chosenOwner = oaOperationalCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(InterfacePkg.class.getName())) {								
							chosenOwner = oaInterfacesFolder;
						}
						else if(possibleOwnerTypeNames.contains(DataPkg.class.getName())) {
							chosenOwner = oaDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(EntityPkg.class.getName())) {
							chosenOwner = oaOperationalEntitiesFolder;
						}
						break;
					case "Logical Architecture":
						if(possibleOwnerTypeNames.contains(CapabilityPkg.class.getName())) {
							chosenOwner = laCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(InterfacePkg.class.getName())) {							
							chosenOwner = laInterfacesFolder;
						}
						else if(possibleOwnerTypeNames.contains(DataPkg.class.getName())) {
							chosenOwner = laDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ComponentPkg.class.getName())) {
							chosenOwner = laStructureFolder;
						}
						break;
					case "System Analysis":
						if(possibleOwnerTypeNames.contains(CapabilityPkg.class.getName())) {
							chosenOwner = ctxCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(InterfacePkg.class.getName())) {
							chosenOwner = ctxInterfacesFolder;
						}
						else if(possibleOwnerTypeNames.contains(DataPkg.class.getName())) {
							chosenOwner = ctxDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ComponentPkg.class.getName())) {
							chosenOwner = ctxStructureFolder;
						}	
						else if(possibleOwnerTypeNames.contains(MissionPkg.class.getName())) {
							chosenOwner = ctxMissionFolder;
						}	
						break;
					case "Physical Architecture":
						if(possibleOwnerTypeNames.contains(CapabilityPkg.class.getName())) {
							chosenOwner = paCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(InterfacePkg.class.getName())) {							
							chosenOwner = paInterfacesFolder;
						}
						else if(possibleOwnerTypeNames.contains(DataPkg.class.getName())) {
							chosenOwner = paDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ComponentPkg.class.getName())) {
							chosenOwner = paStructureFolder;
						}
						break;
					case "EPBS Architecture":
						if(possibleOwnerTypeNames.contains(CapabilityPkg.class.getName())) {
							chosenOwner = EPBSCapabilitiesFolder;
						}
						else if(possibleOwnerTypeNames.contains(InterfacePkg.class.getName())) {							
							chosenOwner = EPBSInterfacesFolder;
						}	
						else if(possibleOwnerTypeNames.contains(DataPkg.class.getName())) {
							chosenOwner = EPBSDataFolder;
						}
						else if(possibleOwnerTypeNames.contains(ComponentPkg.class.getName())) {
							chosenOwner = EPBSStructureFolder;
						}
						break;
					}
				}
			}
			
			// Skipped in TrySave mode because this helper may create model elements.
			if(chosenOwner == null && arcadiaPackage != null && !TrySave) {
				chosenOwner = 
					SrlDiagramHelper.GetOrCreateOwnerForDiagram(
							diagramType, arcadiaPackage, diagram.getName(), _rootModel);
			}
			// Uses the artifact's owner even when its type is not allowed for the diagram type, so
			// an unchecked owner is preferred over creating no diagram.
			if(chosenOwner == null && !TrySave) {
				// Diagram's owner may not be defined or this Rules may be not checked. 
				// If so, diagram will wasn't created because its parent is still null						
				chosenOwner = getOwner(diagram);					
			}
		}
		// The cast holds because every candidate is either a ModelElement or a folder field that
		// implements it.
		return (ModelElement) chosenOwner;
	}

	/**
	 * Obtains the list of VP Requirements objects of type AttributeDefinitions, all attribute definitions currently available for the project.
	 */
	private void obtainVPRequirementsAdditionalAttributesDefinitions() {
		List<EObject> allVPTypesFolder = QueryInterpreter.Instance.executeAql("aql:self.eAllContents(CapellaRequirements::CapellaTypesFolder)", _rootModel);
		if (allVPTypesFolder == null) return;

		List<CapellaTypesFolder> capellaTypesFolders = allVPTypesFolder.stream()
				.filter(CapellaTypesFolder.class::isInstance)
				.map(CapellaTypesFolder.class::cast)
				.collect(Collectors.toList());

		// When the query returns null or finds no types folder, the existing map is left
		// unchanged, so an earlier result survives.
		if (capellaTypesFolders.isEmpty()) return;

		VPAttributeDefinitionName2Instance = new HashMap<String,AttributeDefinition>();

		for (CapellaTypesFolder typesfolder : capellaTypesFolders) {
			
			EList<org.polarsys.kitalpha.vp.requirements.Requirements.AbstractType> ownedtypes = typesfolder.getOwnedTypes();
			if (ownedtypes == null || ownedtypes.isEmpty()) continue;
			
			for (org.polarsys.kitalpha.vp.requirements.Requirements.AbstractType atype : ownedtypes) {
				
				for (AttributeDefinition attributedef : atype.getOwnedAttributes()) {
					// Keyed by ReqIF long name; when two definitions share a name, the one visited
					// last replaces the earlier one.
					VPAttributeDefinitionName2Instance.put(attributedef.getReqIFLongName(), attributedef);
				}
				
			}
		}
	}

	/**
	 * For a Richtext, obtains all the Capella elements that are identified as a HYPERLINK field
	 * @param se - The Root Model, to obtain links
	 * @param richText - The RichText value as a string, to be analyzed.
	 * @return A list of the links obtained, or null if no links were found.
	 */
	private ArrayList<CapellaElement> GetCapellaReferencesFromRichText(SystemEngineering se, String richText) {

		// null, not an empty list, means no link pattern matched. The list is created at the first
		// match, so it can come back empty when no matched id resolves to a CapellaElement.
		ArrayList<CapellaElement>  result = null;

		// For the input ` HYPERLINK "<a id='abc'>Valve</a>"}}`, group 1 is "abc" and group 2 is
		// "Valve"; the leading space and the closing "}}" must be present for a match.
		String regex = " HYPERLINK \"<a id='([^']+)'>([^<]+)</a>\"}}";

		if (richText == null || richText.length() <= 0) return result;

		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(richText);

		while (m.find()) {

			if (m.groupCount() <= 1) continue;

			if (result == null)
				result = new ArrayList<CapellaElement>();

			String capellaElementId = m.group(1);

			//Finds the element in the models
			EObject rootObj = QueryInterpreter.Instance.findById(capellaElementId, se);
			
			// Ids that resolve to nothing, or to something other than a CapellaElement, are
			// skipped without any message.
			if (rootObj == null || !(rootObj instanceof CapellaElement)) continue;
			
			result.add((CapellaElement)rootObj);
		}


		return result;
	}


	/**
	 * Adds the information from the parameters into the TryLog log if it exists.
	 * @param sourceType - The source type of the element being processed.
	 * @param artifactName - The name of the Artifact being processed.
	 * @param parentArtifactName - The name of the Parent Artifact of the Artifact being processed.
	 * @param artifactId - The Id of the artifact processed.
	 */
	private void AddHeaderToTrySaveLog(String sourceType, String artifactName, String parentArtifactName, String artifactId)
	{
		// Nothing is written until the log exists; CheckAndLogBasicInformation creates it before
		// calling here.
		if (TrySaveLog == null) return;
		
		// Null fields are replaced by placeholders so the header always has all four lines.
		if (sourceType == null) sourceType ="<Missing Source Type>";
		if (artifactName == null) artifactName ="<Missing Name>";
		if (parentArtifactName == null) parentArtifactName ="<Missing Owner Name>";
		if (artifactId == null) artifactId = "Missing ID";

		
		TrySaveLog.append("-----------------------------------------\n");
		TrySaveLog.append("ELEMENT INFORMATION\n");
		TrySaveLog.append("\t\tArtifact Name: " + artifactName + "\n");
		TrySaveLog.append("\t\tSource Type: " + sourceType + "\n");
		TrySaveLog.append("\t\tParent Artifact Name: " + parentArtifactName + "\n");
		TrySaveLog.append("\t\tArtifact Id: " + artifactId + "\n");			
	}
	
	/**
	 * Checks basic information validation for a specified element.<br/>
	 * If there are any invalid information an entry will be created in TryLog log if it exists.
	 * @param artifact - The SRL2 Artifact source of the information.
	 * @param sourceType - The SRL2 SourceType for the type of element.
	 */
	private void CheckAndLogBasicInformation(Artifact artifact, String sourceType)
	{
		
		StringBuilder errorMessages = new StringBuilder();
		
		// With TrySave false, nothing is checked and nothing is logged.
		if (TrySave) {
			if (artifact == null) {
				errorMessages.append("> An error occurred while reading the artifact.\n");
			}
			else {		

				if (sourceType == null || sourceType.isEmpty())
				{
					errorMessages.append("> The type in source of the element is null, the element cannot be processed.");
				}
				else {
					
					// An artifact with no type or an unnamed type is validated as a plain element;
					// only a type named "Diagram" takes the diagram branch.
					if (artifact.getType() == null || artifact.getType().getName() == null || !artifact.getType().getName().equals("Diagram")) {
						
						if (!ValidateIfElementTypeIsSupported(sourceType)) errorMessages.append("> The type of this element is not supported.\n");
						
						// A missing owner is reported only when the Capella id of the artifact's
						// identifier is not a key in artifactToCreateById; an artifact that is itself
						// queued for creation is not flagged.
						if ((getOwner(artifact) == null) && ((artifactToCreateById == null) || (artifact.getIdentifier() == null || !artifactToCreateById.containsKey(ModelElementsHelper.getCapellaIdFromUri(artifact.getIdentifier()))))) {
							errorMessages.append("> Could not find an owner for this element.\n");
						}
					}
					else {
						
						//Checks that the diagram owner is valid and the diagram kind is supported.
						ModelElement diagramOwner = getDiagramOwner(artifact, sourceType);
						if (diagramOwner == null) {
							errorMessages.append("> The owner of this diagram is not valid for this kind of Diagram.\n");
							String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
							String resultOwnerCreation = GetSugestedOwnerForDiagram(sourceType, arcadiaPackage);
							if (resultOwnerCreation != null) {
								errorMessages.append("\t\t" + resultOwnerCreation +  "\n");
							}
						}
						if (!ValidateIfDiagramKindIsSupported(sourceType))
						{
							errorMessages.append("> The diagram kind is not supported.\n");
						}
					}
				}
				
				
				
				//LOGICAL PACKAGE VALIDATION
				String sourcePackageAsString = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				// Package validation runs for diagrams and elements alike, and also after a null
				// or empty source type has already been reported.
				ArcadiaPackage sourcePackageAsArcadiaPackage = null;
				if (sourcePackageAsString == null) {
					errorMessages.append("> Could not find the Arcadia package associated to this artifact, so it will be added under 'Logical Architecture' by default.\n");
				}
				else {
					if (sourceType != null) {
						
						// A package name other than these five leaves the value null, so the
						// type-against-package check below is skipped and no message is added.
						switch(sourcePackageAsString) {
						case "Operational Analysis" : sourcePackageAsArcadiaPackage = ArcadiaPackage.OPERATIONAL_ANALYSIS; break;
						case "System Analysis" : sourcePackageAsArcadiaPackage = ArcadiaPackage.SYSTEM_ANALYSIS; break;
						case "Logical Architecture" : sourcePackageAsArcadiaPackage = ArcadiaPackage.LOGICAL_ARCHITECTURE; break;
						case "Physical Architecture" : sourcePackageAsArcadiaPackage = ArcadiaPackage.PHYSICAL_ARCHITECTURE; break;
						case "EPBS Architecture" : sourcePackageAsArcadiaPackage = ArcadiaPackage.EPBS; break;
						}
						
						
						if (sourcePackageAsArcadiaPackage != null) {
						// Source types not listed here are accepted under any package.
						switch(sourceType) {						
						case "OperationalCapability" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.OPERATIONAL_ANALYSIS) {
							errorMessages.append("> The source package for this Operational Capability is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Operational Capability, the element will be assigned to Operational Analysis Capabilities Folder by default.");
						}
						break;
						case "Mission" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.SYSTEM_ANALYSIS) {
							errorMessages.append("> The source package for this Mission is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Missions, the element will be assigned to System Analysis Mission Folder by default.");
						}
						break;
						case "OperationalActivity" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.OPERATIONAL_ANALYSIS){
							errorMessages.append("> The source package for this Operational Activity is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Operational Activity, the element will be assigned to Operational Analysis Activities Folder by default.");
						}
						break;
						case "Entity" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.OPERATIONAL_ANALYSIS){
							errorMessages.append("> The source package for this Entity is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Entity, the Entity will be assigned to Operational Analysis Entities Folder by default.");
						}
						break;
						case "Role" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.OPERATIONAL_ANALYSIS){
							errorMessages.append("> The source package for this Role is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Roles, the Role will be assigned to Operational Analysis Roles Folder by default.");
						}
						break;
						case "SystemFunction" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.SYSTEM_ANALYSIS){
							errorMessages.append("> The source package for this System Function is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of System Function, the element will be assigned to System Analysis Functions Folder by default.");
						}
						break;
						case "Capability" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.SYSTEM_ANALYSIS){
							errorMessages.append("> The source package for this Capability is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Capability, the element will be assigned to System Analysis Capabilities Folder by default.");
						}
						break;
						case "SystemComponent" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.SYSTEM_ANALYSIS){
							errorMessages.append("> The source package for this System Component is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of System Component, the element will be assigned to System Analysis Structure Folder by default.");
						}
						break;
						case "LogicalFunction" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.LOGICAL_ARCHITECTURE){
							errorMessages.append("> The source package for this Logical Function is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Logical Function, the element will be assigned to Logical Analysis Functions Folder by default.");
						}
						break;
						case "LogicalComponent" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.LOGICAL_ARCHITECTURE){
							errorMessages.append("> The source package for this Logical Component is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Logical Component, the element will be assigned to Logical Analysis Structure Folder by default.");
						}
						break;
						case "PhysicalFunction" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.PHYSICAL_ARCHITECTURE){
							errorMessages.append("> The source package for this Physical Function is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Physical Functions, the element will be assigned to Physical Analysis Functions Folder by default.");
						}
						break;
						case "PhysicalComponent" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.PHYSICAL_ARCHITECTURE){
							errorMessages.append("> The source package for this Physical Component is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Physical Component, the element will be assigned to Physical Analysis Structure Folder by default.");
						}
						break;
						case "ConfigurationItem" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.EPBS){
							errorMessages.append("> The source package for this Configuration Item is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Configuration Item, the Configuration Item will be assigned to EPBS Structure Folder by default.");
						}
						break;
						}
						}
					}
				}
			}
			
			// A log entry with header, errors and separator is written only when at least one
			// check added a message; the log is created on demand.
			if (errorMessages.length() > 0) {

				if (TrySaveLog == null) TrySaveLog = new StringBuilder();

				//Source Information
				String parentNameAsString = null;
				String artifactName = null;
				String artifactId = null;
				if (artifact != null) {
					if (artifact.getParentArtifact() != null) parentNameAsString = artifact.getParentArtifact().getName();
					artifactName = artifact.getName();
					artifactId = artifact.getIdentifier();
				}
				
				AddHeaderToTrySaveLog(sourceType, artifactName, parentNameAsString, artifactId);		

				//Error Information
				TrySaveLog.append("ERROR INFORMATION\n");
				TrySaveLog.append("\t\t" + errorMessages.toString() + "\n");			

				TrySaveLog.append("-----------------------------------------\n");
			}

		}
	}

    /**
     * Tells whether the given element type name is one of the supported types.
     */
    private boolean ValidateIfElementTypeIsSupported(String sourceType) {
        // A switch on a String throws NullPointerException when sourceType is null, so callers
        // must not pass null. Matching uses String.equals, so it is case-sensitive and does no
        // trimming: "logicalComponent" or "Region " returns false.
        switch (sourceType)
            {
                // Every label falls through to the single return true below, so supporting another
                // type means adding one more case label anywhere in this group.
                case "LogicalComponent":
                case "LogicalFunction":
                case "FunctionalExchange":
                case "Region":
                case "PhysicalComponent":
                case "BooleanType":
                case "StringType":
                case "Class":
                case "InputPin":
                case "OutputPin":
                case "State":
                case "EnumerationLiteral":
                case "Interface":
                case "SystemComponent":
                case "Entity":
                case "Capability":
                case "AbstractCapabilityGeneralization":
                case "PhysicalQuantity":
                case "StateFragmentClassName":
                case "Constraint":
                case "Property":
                case "ExchangeItem":
                case "ExchangeItemElement":
                case "Role":
                case "FinalState":
                case "LiteralPropertyValue":
                case "ExchangeCategory":
                case "SequenceMessage":
                case "Diagram":
                case "Enumeration":
                case "Association":
                // This label contains a space, so the name must match it exactly, space included.
                case "Capella Requirement":
                case "FloatPropertyValue":
                case "SAS_LM_Event":
                case "SystemFunction":
                case "EnumerationPropertyValue":
                case "Unit":
                case "StateMachine":
                case "IntegerPropertyValue":
                case "PhysicalFunction":
                case "ConfigurationItem":
                case "Generalization":
                case "StringPropertyValue":
                case "StateTransition":
                case "CompositionAssociation":
                case "BooleanPropertyValue":
                case "FunctionalChain":
                case "Scenario":
                case "NumericValue":
                case "Mission":
                case "SystemUserRequirement":
                case "InstanceRole":
                case "Pseudostate":
                case "OperationalActivity":
                case "AbstractCapabilityExtend":
                case "AbstractCapability":
                case "PhysicalPath":
                case "OperationalCapability":
                case "OperationalProcess":
                case "ComponentRealization":
                case "CapabilityInvolvement":
                case "CapabilityRealizationInvolvement":
                case "AbstractCapabilityInclude":
                case "EntityOperationalCapabilityInvolvement":
                case "CapabilityRealization":
                case "SystemNonFunctionalInterfaceRequirement":
                case "SystemNonFunctionalRequirement":
                case "SystemFunctionalInterfaceRequirement":
                case "SystemFunctionalRequirement":
                    return true;
                // Any name not listed above is reported as unsupported rather than raising an
                // error.
                default:
                    return false;
            }

    }

    /**
     * Returns the message shown when the owner of a diagram is not valid, telling where the
     * diagram will be created instead. Returns null when no message applies.
     */
    private String GetSugestedOwnerForDiagram(final String theDiagramType,final String arcadiaPackage){
        // Stays null for any diagram type not listed below. It also stays null for a listed type
        // whose nested switch has no case for the given package. Callers have to read null as "no
        // message applies", not as an error.
        String theResult = null;
        // The try is there for the string switches. Switching on a null String throws
        // NullPointerException, which lands in the catch and leaves the result null. So a null
        // diagram type returns null instead of throwing.
        try{
            // Labels match exactly and case-sensitively through String.equals, so names such as
            // "Modes & States" or "Interfaces - Capabilities" must arrive with the same spacing,
            // punctuation and capitals. There is no default branch.
            switch (theDiagramType){

                // Types handled without a nested switch give one message whatever arcadiaPackage
                // holds, even null, because that parameter is never read on those paths.
                case "System Architecture Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in System Analysis";
                    break;
                case "Logical Architecture Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package at Logical Architecture";
                    break;
                case "Physical Architecture Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in Physical Architecture";
                    break;
                case "EPBS Architecture Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in EPBS Architecture";
                    break;
                case "System Data Flow Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Functional Chain in System Analysis";
                    break;

                case "Logical Data Flow Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Logical Function in Logical Architecture";
                    break;
                case "Physical Data Flow Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in Physical Architecture";
                    break;
                case "Class Diagram Blank":
                case "Package Dependencies":
                    // arcadiaPackage is only read inside nested switches like this one. A null
                    // package is caught the same way as a null diagram type and gives null. An
                    // unknown package gives null because no inner default exists.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in Operational Analysis";
                            break;
                    }
                    // This outer break is required because the inner break only leaves the package
                    // switch. Without it, control would fall through into the "Modes & States"
                    // case and overwrite the message with that table's text. Every outer case that
                    // wraps a nested switch needs the same trailing break.
                    break;
                case "Modes & States":
                case "Mode State Machine":
                    // Both state-machine labels share this table, so a change here affects both
                    // diagram types.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The Owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The Owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The Owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in Operational Analysis";
                            break;
                    }
                    break;
                case "Missions Capabilities Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capability Package at System Analysis";
                    break;
                case "Component Interfaces Scenario":
                case "Interfaces - Capabilities":
                case "Interfaces - Capabilities and Scenarios":
                case "Capability Realization Blank":
                    // Four diagram types share this table. Only in Operational Analysis is the
                    // target the Operational Capabilities package instead of a Capabilities
                    // package.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capabilities package in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capabilities package in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capabilities package in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capabilities package in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Operational Capabilities package in Operational Analysis";
                            break;
                    }
                    break;
                case "Interface Diagram":
                case "Interfaces Diagram Blank":
                    // This table has no "Operational Analysis" case, so that package gives null
                    // for both interface diagram types. EPBS and Physical Architecture name a
                    // mocked component, while System Analysis and Logical Architecture name the
                    // Structure package.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in Physical Architecture";
                            break;
                    }
                    break;
                case "Missions Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Mission package";
                    break;
                // All four operational labels give the same Operational Entity Package message,
                // whatever package is passed.
                case "Operational Capabilities Blank":
                case "Operational Entity Breakdown":
                case "Operational Role Blank":
                case "Operational Entity Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Operational Entity Package in Operational Analysis";
                    break;
                case "Operational Activity Interaction Blank":
                case "Contextual Operational Capability":
                    theResult = "> The owner of the diagram is not valid diagram therefore, the diagram will be created inside mocked Operational Activity in Operational Analysis";
                    break;

                case "Functional Chain Description":
                    // Packages are grouped here, not listed one by one. System Analysis, Logical
                    // Architecture and Operational Analysis all give the Logical Architecture
                    // message. EPBS and Physical Architecture give the Physical Architecture one.
                    switch(arcadiaPackage){
                        case "System Analysis":
                        case "Logical Architecture":
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Functional Chain mocked element in Logical Architecture";
                            break;
                        case "EPBS Architecture":
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Functional Chain mocked element in Physical Architecture";
                            break;
                    }
                    break;

                case "Physical Path Description":
                    // Each of the five packages gets its own wording. Any other package name
                    // leaves the result null.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in Operational Analysis";
                            break;
                    }
                    break;

                case "System Function Breakdown":
                case "Contextual System Data Flow":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked System Function at System Analysis";
                    break;
                case "Operational Process Description":
                case "Operational Activities - Requirements":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Operational Analysis";
                    break;
                case "Physical Component Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in Physical Architecture";
                    break;
                case "Logical Component Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package at Logical Architecture";
                    break;
                case "Configuration Items Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in EPBS Architecture";
                    break;

                case "Operational Activity Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Operational Activity in Operational Analysis";
                    break;

                case "Logical Function Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Logical Function in Logical Architecture";
                    break;
                case "Physical Function Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Physical Function in Physical Architecture";
                    break;
                // Each of these seven labels gives the same message, which names only Physical
                // Architecture and no package inside it.
                case "Physical Interface - Logical Interface":
                case "Physical Functions - Logical Functions":
                case "Physical Components - Physical Functions":
                case "Physical Components - Requirements":
                case "Physical Components - Logical Components":
                case "Physical Functions - Requirements":
                case "Requirements - Physical Functions":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Architecture";
                    break;

                case "Contextual Capability":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Functional Chain in System Analysis";
                    break;

                case "Contextual Capability Realization Involvement":
                    // Operational Analysis names a mocked Operational Capability, while the other
                    // four packages name a mocked Capability.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Capability in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Capability in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Capability in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Capability in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Operational Capability in Operational Analysis";
                            break;
                    }
                    break;

                case "Functional Scenario":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Scenario in System Analysis";
                    break;
                case "Contextual Mission":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Mission";
                    break;

                case "Contextual System Actors":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked System Component at System Analysis";
                    break;

                // Each of these six labels gives one message naming only Logical Architecture. The
                // package argument is ignored for them.
                case "Logical Functions - Requirements":
                case "Logical Architecture Requirement Refinements":
                case "Logical Components - Logical Functions":
                case "Logical Functions - System Functions":
                case "Logical Components - Requirements":
                case "Logical Interface - Context Interface":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Logical Architecture";
                    break;
                case "Configuration Items - Requirements":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside EPBS Architecture";
                    break;
                case "Contextual Component External Interfaces":
                    // Only four packages are covered here, so "Operational Analysis" or any other
                    // package name leaves the result null.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component inside Physical Architecture";
                            break;
                    }
                    break;
                // These two labels share a four-package table separate from the
                // external-interfaces case above. Editing one table does not change the other.
                case "Contextual Component Detailed Interfaces":
                case "Contextual Component Internal Interfaces":
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in Physical Architecture";
                            break;
                    }
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // Null means either that no message applies to this type and package, or that an input was
        // null. Callers cannot tell the two apart from the return value.
        return theResult;
    }

////////////////////////////////////////
//Diagram Handler functions
////////////////////////////////////////

	/**
	 * Validate if the diagram kind/type is supported by the plug-in.
	 * @param theDiagramType
	 * @return
	 */
	private boolean ValidateIfDiagramKindIsSupported(String theDiagramType) {
		
		// The match is exact and case-sensitive, so a name with different casing, extra spaces or
		// an empty string returns false. A null type throws NullPointerException, because equals
		// is called on the argument.
		boolean result = false;

		//OAB
		if (theDiagramType.equals("Missions Blank")) result = true;
		else if (theDiagramType.equals("Missions Capabilities Blank")) result = true;
		else if (theDiagramType.equals("Operational Role Blank")) result = true;

		//OA
		else if (theDiagramType.equals("Operational Entity Blank")) result = true;
		else if (theDiagramType.equals("Operational Activity Interaction Blank")) result = true;
		else if (theDiagramType.equals("Operational Entity Breakdown")) result = true;
		else if (theDiagramType.equals("Operational Capabilities Blank")) result = true;
		else if (theDiagramType.equals("Contextual Operational Capability")) result = true;
		else if (theDiagramType.equals("Operational Activity Breakdown")) result = true;

		//OCB
		else if (theDiagramType.equals("Operational Process Description")) result = true;

		//Capella Logical System Analysis Layer
		//System Breakdown
		else if (theDiagramType.equals("System Function Breakdown")) result = true;
		else if (theDiagramType.equals("System Architecture Blank")) result = true;
		else if (theDiagramType.equals("Capability Realization Blank")) result = true;
		else if (theDiagramType.equals("Functional Scenario")) result = true;
		else if (theDiagramType.equals("Operational Activities - Requirements")) result = true;
		else if (theDiagramType.equals("System Data Flow Blank")) result = true;
		else if (theDiagramType.equals("Contextual Capability Realization Involvement")) result = true;
		else if (theDiagramType.equals("Contextual System Data Flow")) result = true;
		else if (theDiagramType.equals("Contextual System Actors")) result = true;
		else if (theDiagramType.equals("Contextual Mission")) result = true;
		else if (theDiagramType.equals("Contextual Capability")) result = true;
		else if (theDiagramType.equals("Mode State Machine")) result = true;
		else if (theDiagramType.equals("Modes & States")) result = true;
		else if (theDiagramType.equals("Interfaces - Capabilities")) result = true;
		else if (theDiagramType.equals("Interfaces - Capabilities and Scenarios")) result = true;


		//Capella Logical Architecture Layer
		//Process Analysis
		else if (theDiagramType.equals("Logical Function Breakdown")) result = true;
		else if (theDiagramType.equals("Logical Architecture Blank")) result = true;
		else if (theDiagramType.equals("Logical Architecture Requirement Refinements")) result = true;
		else if (theDiagramType.equals("Logical Functions - Requirements")) result = true;
		else if (theDiagramType.equals("Logical Functions - System Functions")) result = true;
		else if (theDiagramType.equals("Functional Chain Description")) result = true;
		else if (theDiagramType.equals("Logical Components - Logical Functions")) result = true;
		else if (theDiagramType.equals("Logical Data Flow Blank")) result = true;
		else if (theDiagramType.equals("Logical Interface - Context Interface")) result = true;
		else if (theDiagramType.equals("Logical Components - Requirements")) result = true;
		else if (theDiagramType.equals("Logical Component Breakdown")) result = true;
		//Interface Analysis
		else if (theDiagramType.equals("Interfaces Diagram Blank")) result = true;
		//Capella Physical Architecture Layer
		//Process Analysis
		else if (theDiagramType.equals("Physical Function Breakdown")) result = true;
		else if (theDiagramType.equals("Physical Architecture Blank")) result = true;
		else if (theDiagramType.equals("Physical Functions - Logical Functions")) result = true;
		else if (theDiagramType.equals("Physical Path Description")) result = true;
		else if (theDiagramType.equals("Physical Components - Logical Components")) result = true;
		else if (theDiagramType.equals("Requirements - Physical Functions")) result = true;
		//Interface Analysis
		else if (theDiagramType.equals("Physical Data Flow Blank")) result = true;
		//Capella EPBS Architecture Layer
		else if (theDiagramType.equals("EPBS Architecture Blank")) result = true;
		else if (theDiagramType.equals("Physical Component Breakdown")) result = true;
		else if (theDiagramType.equals("Physical Components - Physical Functions")) result = true;
		else if (theDiagramType.equals("Physical Functions - Requirements")) result = true;
		else if (theDiagramType.equals("Physical Components - Requirements")) result = true;
		//CI Scenario
		else if (theDiagramType.equals("Configuration Items Breakdown")) result = true;
		else if (theDiagramType.equals("Configuration Items - Requirements")) result = true;

		//EPBS Interfaces Scenario
		else if (theDiagramType.equals("Interface Diagram")) result = true;
		else if (theDiagramType.equals("Physical Interface - Logical Interface")) result = true;

		//Comp Scenario
		else if (theDiagramType.equals("Component Exchanges Scenario")) result = true;
		else if (theDiagramType.equals("Component Interfaces Scenario")) result = true;
		else if (theDiagramType.equals("Contextual Component External Interfaces")) result = true;
		else if (theDiagramType.equals("Contextual Component Detailed Interfaces")) result = true;
		else if (theDiagramType.equals("Contextual Component Internal Interfaces")) result = true;

		//PBS Scenario
		else if (theDiagramType.equals("Class Diagram Blank")) result = true;
		else if (theDiagramType.equals("Package Dependencies")) result = true;
		
		// Supporting another diagram kind means adding its exact display name as one more branch
		// above; the first match wins and the rest are skipped.
		return result;
	}

////////////////////////////////////////
//Log handler
////////////////////////////////////////

	/**
	 * If the log is enabled then it shows all the internal steps
	 * possibilities: Error, Information or Warning
	 * @param entry
	 * @param typeOfLogEntry
	 */
	private void WritteInLog(String entry, TypeOfEntry typeOfLogEntry) {

		// With verbose mode off nothing is written, not even Error entries, so failures stay
		// silent unless verbose mode was switched on.
		if (enableVerboseMode) {
		
			// Only Information and Warning are matched explicitly; Error, and a null type too,
			// fall through to severe, so a new enum constant would also be logged as severe unless
			// a branch is added here.
			if (typeOfLogEntry == TypeOfEntry.Information) internalLog.info(entry);
			else if (typeOfLogEntry == TypeOfEntry.Warning) internalLog.warning(entry);
			else internalLog.severe(entry);

		}
	}

	/**
	 * Fills in the folder fields (those starting with oa, ctx, la, pa, EPBS) that are still null
	 * with the first package of their type directly under their layer in the model; a folder not
	 * found stays null.
	 */
	private void obtainArcadiaMainPackages() {
		if (oaOperationalActivitiesFolder == null)
			oaOperationalActivitiesFolder = firstPackage("oa::OperationalAnalysis", "oa::OperationalActivityPkg", OperationalActivityPkg.class);
		if (oaOperationalCapabilitiesFolder == null)
			oaOperationalCapabilitiesFolder = firstPackage("oa::OperationalAnalysis", "oa::OperationalCapabilityPkg", OperationalCapabilityPkg.class);
		if (oaRolesFolder == null)
			oaRolesFolder = firstPackage("oa::OperationalAnalysis", "oa::RolePkg", RolePkg.class);
		if (oaInterfacesFolder == null)
			oaInterfacesFolder = firstPackage("oa::OperationalAnalysis", "cs::InterfacePkg", InterfacePkg.class);
		if (oaDataFolder == null)
			oaDataFolder = firstPackage("oa::OperationalAnalysis", "information::DataPkg", DataPkg.class);
		if (oaOperationalEntitiesFolder == null)
			oaOperationalEntitiesFolder = firstPackage("oa::OperationalAnalysis", "oa::EntityPkg", EntityPkg.class);
		if (oaReqirementsFolder == null)
			oaReqirementsFolder = firstPackage("oa::OperationalAnalysis", "requirement::RequirementsPkg", RequirementsPkg.class);
		if (ctxSystemFunctionsFolder == null)
			ctxSystemFunctionsFolder = firstPackage("ctx::SystemAnalysis", "ctx::SystemFunctionPkg", SystemFunctionPkg.class);
		if (ctxCapabilitiesFolder == null)
			ctxCapabilitiesFolder = firstPackage("ctx::SystemAnalysis", "ctx::CapabilityPkg", CapabilityPkg.class);
		if (ctxInterfacesFolder == null)
			ctxInterfacesFolder = firstPackage("ctx::SystemAnalysis", "cs::InterfacePkg", InterfacePkg.class);
		if (ctxDataFolder == null)
			ctxDataFolder = firstPackage("ctx::SystemAnalysis", "information::DataPkg", DataPkg.class);
		if (ctxStructureFolder == null)
			ctxStructureFolder = firstPackage("ctx::SystemAnalysis", "ctx::SystemComponentPkg", SystemComponentPkg.class);
		if (ctxMissionFolder == null)
			ctxMissionFolder = firstPackage("ctx::SystemAnalysis", "ctx::MissionPkg", MissionPkg.class);
		if (ctxReqirementsFolder == null)
			ctxReqirementsFolder = firstPackage("ctx::SystemAnalysis", "requirement::RequirementsPkg", RequirementsPkg.class);
		if (laLogicalFunctionsFolder == null)
			laLogicalFunctionsFolder = firstPackage("la::LogicalArchitecture", "la::LogicalFunctionPkg", LogicalFunctionPkg.class);
		if (laCapabilitiesFolder == null)
			laCapabilitiesFolder = firstPackage("la::LogicalArchitecture", "la::CapabilityRealizationPkg", CapabilityRealizationPkg.class);
		if (laInterfacesFolder == null)
			laInterfacesFolder = firstPackage("la::LogicalArchitecture", "cs::InterfacePkg", InterfacePkg.class);
		if (laDataFolder == null)
			laDataFolder = firstPackage("la::LogicalArchitecture", "information::DataPkg", DataPkg.class);
		if (laStructureFolder == null)
			laStructureFolder = firstPackage("la::LogicalArchitecture", "la::LogicalComponentPkg", LogicalComponentPkg.class);
		if (laReqirementsFolder == null)
			laReqirementsFolder = firstPackage("la::LogicalArchitecture", "requirement::RequirementsPkg", RequirementsPkg.class);
		if (paPhysicalFunctionsFolder == null)
			paPhysicalFunctionsFolder = firstPackage("pa::PhysicalArchitecture", "pa::PhysicalFunctionPkg", PhysicalFunctionPkg.class);
		if (paCapabilitiesFolder == null)
			paCapabilitiesFolder = firstPackage("pa::PhysicalArchitecture", "la::CapabilityRealizationPkg", CapabilityRealizationPkg.class);
		if (paInterfacesFolder == null)
			paInterfacesFolder = firstPackage("pa::PhysicalArchitecture", "cs::InterfacePkg", InterfacePkg.class);
		if (paDataFolder == null)
			paDataFolder = firstPackage("pa::PhysicalArchitecture", "information::DataPkg", DataPkg.class);
		if (paStructureFolder == null)
			paStructureFolder = firstPackage("pa::PhysicalArchitecture", "pa::PhysicalComponentPkg", PhysicalComponentPkg.class);
		if (paReqirementsFolder == null)
			paReqirementsFolder = firstPackage("pa::PhysicalArchitecture", "requirement::RequirementsPkg", RequirementsPkg.class);
		if (EPBSCapabilitiesFolder == null)
			EPBSCapabilitiesFolder = firstPackage("epbs::EPBSArchitecture", "la::CapabilityRealizationPkg", CapabilityRealizationPkg.class);
		if (EPBSStructureFolder == null)
			EPBSStructureFolder = firstPackage("epbs::EPBSArchitecture", "epbs::ConfigurationItemPkg", ConfigurationItemPkg.class);
		if (EPBSReqirementsFolder == null)
			EPBSReqirementsFolder = firstPackage("epbs::EPBSArchitecture", "requirement::RequirementsPkg", RequirementsPkg.class);
		if (EPBSDataFolder == null)
			EPBSDataFolder = firstPackage("epbs::EPBSArchitecture", "information::DataPkg", DataPkg.class);
		if (EPBSInterfacesFolder == null)
			EPBSInterfacesFolder = firstPackage("epbs::EPBSArchitecture", "cs::InterfacePkg", InterfacePkg.class);
	}

	/** The first package of the given type directly under the given layer of the model, or null. */
	private <T> T firstPackage(String layer, String packageType, Class<T> type) {
		List<EObject> result = QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(" + layer + ").eContents()->filter(" + packageType + ")", _rootModel);
		return result != null && result.size() > 0 && type.isInstance(result.get(0)) ? type.cast(result.get(0)) : null;
	}
}
