/*
 * Converts a Capella system engineering model into a tree of Artifact objects and returns that
 * tree as JSON text. The constructor caches each architecture level's main packages inside a
 * read-write command. getModel2SRL then collects every contained object with an AQL query, and
 * buildLogicalModelResultArtifact converts each Capella element, requirement module and
 * requirement, nesting it under its container's artifact. The map createdArtifacts, keyed by
 * element id, is the shared state: it stops duplicate conversion, lets children find their parent
 * artifact, lets SetLogicalPath tag artifacts by level, and lets diagram artifacts aggregate what
 * they show.
 */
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
import com.pellerel.capella.v22.constants.ArcadiaDefaultNames;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.Property;
import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.common.data.modellingcore.AbstractNamedElement;
import org.polarsys.capella.common.data.modellingcore.AbstractType;
import org.polarsys.capella.core.data.capellacommon.AbstractState;
import org.polarsys.capella.core.data.capellacommon.CapabilityRealizationInvolvement;
import org.polarsys.capella.core.data.capellacommon.ChangeEvent;
import org.polarsys.capella.core.data.capellacommon.ChoicePseudoState;
import org.polarsys.capella.core.data.capellacommon.DeepHistoryPseudoState;
import org.polarsys.capella.core.data.capellacommon.EntryPointPseudoState;
import org.polarsys.capella.core.data.capellacommon.ExitPointPseudoState;
import org.polarsys.capella.core.data.capellacommon.FinalState;
import org.polarsys.capella.core.data.capellacommon.ForkPseudoState;
import org.polarsys.capella.core.data.capellacommon.InitialPseudoState;
import org.polarsys.capella.core.data.capellacommon.JoinPseudoState;
import org.polarsys.capella.core.data.capellacommon.Mode;
import org.polarsys.capella.core.data.capellacommon.Pseudostate;
import org.polarsys.capella.core.data.capellacommon.Region;
import org.polarsys.capella.core.data.capellacommon.ShallowHistoryPseudoState;
import org.polarsys.capella.core.data.capellacommon.StateMachine;
import org.polarsys.capella.core.data.capellacommon.StateTransition;
import org.polarsys.capella.core.data.capellacommon.TerminatePseudoState;
import org.polarsys.capella.core.data.capellacommon.TimeEvent;
import org.polarsys.capella.core.data.capellacommon.TimeEventKind;
import org.polarsys.capella.core.data.capellacore.BooleanPropertyValue;
import org.polarsys.capella.core.data.capellacore.Constraint;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyLiteral;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyType;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyValue;
import org.polarsys.capella.core.data.capellacore.FloatPropertyValue;
import org.polarsys.capella.core.data.capellacore.Generalization;
import org.polarsys.capella.core.data.capellacore.IntegerPropertyValue;
import org.polarsys.capella.core.data.capellacore.NamedElement;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.ComponentRealization;
import org.polarsys.capella.core.data.cs.Interface;
import org.polarsys.capella.core.data.cs.InterfaceImplementation;
import org.polarsys.capella.core.data.cs.InterfaceUse;
import org.polarsys.capella.core.data.cs.Part;
import org.polarsys.capella.core.data.cs.PhysicalLink;
import org.polarsys.capella.core.data.cs.PhysicalPath;
import org.polarsys.capella.core.data.ctx.CapabilityExploitation;
import org.polarsys.capella.core.data.ctx.CapabilityInvolvement;
import org.polarsys.capella.core.data.ctx.Mission;
import org.polarsys.capella.core.data.ctx.MissionInvolvement;
import org.polarsys.capella.core.data.ctx.SystemAnalysis;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.ctx.SystemFunction;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.epbs.EPBSArchitecture;
import org.polarsys.capella.core.data.epbs.EPBSArchitecturePkg;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.fa.ComponentExchange;
import org.polarsys.capella.core.data.fa.ComponentExchangeCategory;
import org.polarsys.capella.core.data.fa.ComponentFunctionalAllocation;
import org.polarsys.capella.core.data.fa.ComponentPort;
import org.polarsys.capella.core.data.fa.ExchangeCategory;
import org.polarsys.capella.core.data.fa.FunctionInputPort;
import org.polarsys.capella.core.data.fa.FunctionOutputPort;
import org.polarsys.capella.core.data.fa.FunctionRealization;
import org.polarsys.capella.core.data.fa.FunctionalChain;
import org.polarsys.capella.core.data.fa.FunctionalChainInvolvementFunction;
import org.polarsys.capella.core.data.fa.FunctionalChainInvolvementLink;
import org.polarsys.capella.core.data.fa.FunctionalExchange;
import org.polarsys.capella.core.data.fa.FunctionalExchangeRealization;
import org.polarsys.capella.core.data.information.Association;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.CollectionValueReference;
import org.polarsys.capella.core.data.information.DomainElement;
import org.polarsys.capella.core.data.information.ExchangeItem;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.Parameter;
import org.polarsys.capella.core.data.information.Port;
import org.polarsys.capella.core.data.information.Service;
import org.polarsys.capella.core.data.information.Union;
import org.polarsys.capella.core.data.information.Unit;
import org.polarsys.capella.core.data.information.communication.Message;
import org.polarsys.capella.core.data.information.communication.impl.ExceptionImpl;
import org.polarsys.capella.core.data.information.datatype.BooleanType;
import org.polarsys.capella.core.data.information.datatype.Enumeration;
import org.polarsys.capella.core.data.information.datatype.NumericType;
import org.polarsys.capella.core.data.information.datatype.PhysicalQuantity;
import org.polarsys.capella.core.data.information.datatype.StringType;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.BooleanReference;
import org.polarsys.capella.core.data.information.datavalue.ComplexValue;
import org.polarsys.capella.core.data.information.datavalue.ComplexValueReference;
import org.polarsys.capella.core.data.information.datavalue.EnumerationLiteral;
import org.polarsys.capella.core.data.information.datavalue.EnumerationReference;
import org.polarsys.capella.core.data.information.datavalue.LiteralBooleanValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralNumericValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralStringValue;
import org.polarsys.capella.core.data.information.datavalue.NumericReference;
import org.polarsys.capella.core.data.information.datavalue.OpaqueExpression;
import org.polarsys.capella.core.data.information.datavalue.StringReference;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.datavalue.ValuePart;
import org.polarsys.capella.core.data.information.impl.PropertyImpl;
import org.polarsys.capella.core.data.interaction.AbstractCapability;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityExtend;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityGeneralization;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityInclude;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityRealization;
import org.polarsys.capella.core.data.interaction.AbstractFunctionAbstractCapabilityInvolvement;
import org.polarsys.capella.core.data.interaction.FunctionalChainAbstractCapabilityInvolvement;
import org.polarsys.capella.core.data.interaction.InstanceRole;
import org.polarsys.capella.core.data.interaction.Scenario;
import org.polarsys.capella.core.data.interaction.SequenceMessage;
import org.polarsys.capella.core.data.interaction.StateFragment;
import org.polarsys.capella.core.data.la.LogicalArchitecture;
import org.polarsys.capella.core.data.la.LogicalArchitecturePkg;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.la.LogicalFunction;
import org.polarsys.capella.core.data.oa.CommunicationMean;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.oa.EntityOperationalCapabilityInvolvement;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.oa.OperationalAnalysis;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.capella.core.data.oa.OperationalProcess;
import org.polarsys.capella.core.data.oa.Role;
import org.polarsys.capella.core.data.pa.PhysicalArchitecture;
import org.polarsys.capella.core.data.pa.PhysicalArchitecturePkg;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.data.pa.PhysicalFunction;
import org.polarsys.capella.common.data.activity.ActivityNode;
import org.polarsys.capella.common.data.modellingcore.TraceableElement;
import org.polarsys.capella.core.data.information.AggregationKind;
import org.polarsys.capella.core.data.information.datavalue.DataValue;
import org.polarsys.capella.core.data.information.datavalue.NumericValue;
import com.pellerel.capella.v22.helpers.PropertiesHelper;
import java.util.Base64;
import java.util.HashSet;
import java.util.UUID;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.sirius.common.tools.api.resource.ImageFileFormat;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.model.business.internal.spec.DNodeContainerSpec;
import org.eclipse.sirius.diagram.ui.provider.DiagramUIPlugin;
import org.eclipse.sirius.diagram.ui.tools.api.part.DiagramEditPartService;
import org.eclipse.sirius.ui.business.api.dialect.ExportFormat;
import org.eclipse.sirius.ui.business.api.preferences.SiriusUIPreferencesKeys;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationElement;
import org.eclipse.sirius.viewpoint.provider.SiriusEditPlugin;
import org.eclipse.swt.widgets.Shell;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.kitalpha.vp.requirements.Requirements.Attribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.TypesFolder;
import org.polarsys.capella.core.data.capellacore.CapellaElement;

/**
 * Conversion state lives in instance fields: the result artifact, the list being converted and the
 * id map are replaced on each run. An instance therefore handles one conversion at a time, while
 * the cached folder fields are filled once by the constructor.
 */
public class LogicalModelParser { 

	/**
	 * Severity passed to WritteInLog, which maps Information to info, Warning to warning and
	 * anything else to severe on the java.util.logging logger.
	 */
	enum TypeOfEntry {
		Information,
		Warning,
		Error
	}
	/**
	 * Created only by the constructor when enableVerboseMode is true, and only then used by
	 * WritteInLog, which checks the same flag first; otherwise it stays null.
	 */
	private static Logger internalLog;
	/**
	 * Root of the model. Every AQL query in this class is evaluated with it as self, and its name
	 * and id label the result artifact.
	 */
	private SystemEngineering _Model = null;
	/**
	 * Root artifact of the current run: the default parent of every element whose container is not
	 * itself being converted. getModel2SRL sets it to null after serializing.
	 */
	private Artifact _CurrentResultArtifact = null;
	/**
	 * The list being converted. createArtifactFromElement and the requirement builders test
	 * whether an element's container is in this list to decide between the container's artifact
	 * and the root as parent.
	 */
	private List<EObject> itemsToCreate = null;
	/**
	 * Element id to artifact, rebuilt for each run. It is filled by addPropertiesToArtifact, by
	 * every data-value builder and by the requirement builders, and read for duplicate checks,
	 * parent lookup, logical paths and diagram aggregation.
	 */
	private HashMap<String, Artifact> createdArtifacts = null;
	/**
	 * Copy of the AQL result of the current run; it is cleared once the JSON text has been
	 * produced.
	 */
	private List<EObject> modelElements = null;
	/**
	 * Type label of the root artifact only; element artifacts get types chosen per element class
	 * in addPropertiesToArtifact.
	 */
	private ArtifactType CapellaLogicalModelModelResultArtType = new ArtifactType("Model Result");
	/**
	 * Set from the constructor argument; when true, createDiagramArtifact adds a base64 image of
	 * each diagram as the {DiagramImage} property.
	 */
	private boolean getDiagramImages;
	private HashMap<String, AttributeDefinition> VPAttributeDefinitionName2Instance = null;
	/**
	 * Sirius session that supplies the diagram descriptors and, for images, the GMF diagram data
	 * behind each representation.
	 */
	Session modelSession = null;
	ArtifactType PartProperty = new ArtifactType("Part Property");
	ArtifactType ConstraintProperty = new ArtifactType("Constraint Property");
	ArtifactType FlowProperty = new ArtifactType("Flow Property");
	ArtifactType ReferenceProperty = new ArtifactType("Reference Property");
	ArtifactType ValueProperty = new ArtifactType("Value Property");
	ArtifactType ProxyPort = new ArtifactType("Proxy Port");
	/**
	 * The folder fields below are filled by obtainArcadiaMainPackages, each with the first
	 * matching package found directly under its architecture root: oa for operational analysis,
	 * ctx for system analysis, la for logical, pa for physical and EPBS for the EPBS architecture.
	 * A folder not found stays null.
	 */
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
	/**
	 * EPBS capabilities are looked up with the la::CapabilityRealizationPkg type, the same package
	 * type used for the logical and physical capability folders.
	 */
	private CapabilityRealizationPkg EPBSCapabilitiesFolder;
	private ConfigurationItemPkg EPBSStructureFolder;
	private DataPkg EPBSDataFolder;
	private InterfacePkg EPBSInterfacesFolder;
	private RequirementsPkg EPBSReqirementsFolder;
	private FunctionPkg EPBSFunctionsFolder;
	/**
	 * With the value false, the constructor creates no log file and WritteInLog discards every
	 * message.
	 */
	private boolean enableVerboseMode = false;
	List<String> packageRelationshipClasses = new ArrayList<String>(Arrays.asList(new String[]{"PackageImport",
			"PackageMerge", "Dependency", "ElementImport"}));
	
	/**
	 * Stores the model, the session and the image flag, optionally opens the log file, and then
	 * caches the main packages. The package lookup is the last step, so the model field it queries
	 * is already set.
	 */
	public LogicalModelParser(SystemEngineering Model, Session currentSession, boolean getDiagramSnapshots) {
		_Model = Model;
		modelSession = currentSession;
		getDiagramImages = getDiagramSnapshots;
		// The FileHandler constructor can throw IOException when the log file cannot be opened, or
		// SecurityException; both are printed and construction continues with whatever logging
		// state was reached.
		try {			
			if(enableVerboseMode)
			{
				// Logger.getLogger returns the single logger registered under this name, so the
				// handler below is attached to a logger shared by every instance.
				internalLog = Logger.getLogger("TrcCapellaPluggin");
				// A relative file name, resolved against the process working directory.
				FileHandler fh = new FileHandler("TrcCapellaPluggin.log");
				internalLog.addHandler(fh);
				SimpleFormatter formatter = new SimpleFormatter();
				// SimpleFormatter gives each record a timestamped, human-readable text layout
				// instead of the handler's default XML.
				fh.setFormatter(formatter);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The package lookup runs as a read-write command obtained from the model's execution
		// manager, so the AQL queries in obtainArcadiaMainPackages run inside a command of the
		// editing domain that owns the model.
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
		// Stays null unless the tree was built and serialized; the final append then receives
		// null.
		String response = null;
		// Fresh root for this run; every artifact built below ends up owned by it, directly or
		// through its parents.
		_CurrentResultArtifact = new Artifact();
		_CurrentResultArtifact.setName(_Model.getName());
		// The root takes the model's id, so element artifacts, keyed by their own ids, never share
		// the root's identifier unless the model id repeats among elements.
		_CurrentResultArtifact.setIdentifier(_Model.getId());
		_CurrentResultArtifact.setType(CapellaLogicalModelModelResultArtType);
				
		// eAllContents walks the containment tree depth-first, containers before their contents,
		// so a parent is normally met before its children; the model root itself is not included.
		String aqlQuery = "aql:self.eAllContents()";
		// The result is copied into a new ArrayList so that clearing it later does not touch the
		// collection returned by the interpreter.
		modelElements = new ArrayList<EObject>(QueryInterpreter.Instance.executeAql(aqlQuery, _Model));
		
		// An empty model yields only an error message, and the response stays null.
		if(modelElements != null && modelElements.isEmpty() == false) {
			// Fills the root artifact with converted elements and diagrams, and fills
			// createdArtifacts along the way.
			buildLogicalModelResultArtifact(modelElements);
			if(_CurrentResultArtifact != null) {		
				// Serializes the whole tree reachable from the root, including owned children,
				// occurrences and diagram aggregations.
				response = Srl2Helper.Instance.ToJson(_CurrentResultArtifact);
				
				// Releasing the element list and the root after serialization leaves no reference
				// to this run's tree in the instance.
				modelElements.clear();
				_CurrentResultArtifact = null;
			}
			else {
				// Only reached when the root is null right after the build.
				errorBuffer.append("The logical model SRL could not be created");
			}
				
		}
		else {
			// Reported when the AQL query found nothing under the model root.
			errorBuffer.append("No elements found in the model");
		}
		
		// StringBuffer.append(String) writes the four letters null for a null argument, so a
		// failed run puts that text in the response next to the error message.
		responseSrlBuffer.append(response);	
	}
    
    /**
     * Builds the SRL artifacts starting from a list of ModelElements. 
     * This method will loop over the provided model elements and create 
     * the required Srl artifact for each one not yet created, then creates the diagram artifacts. 
     * @param items: the model elements to be converted 
     */
    private void buildLogicalModelResultArtifact(List<EObject> items) {
		// Reset first so a failure below never leaves the previous run's list in place.
		itemsToCreate = null;
		ModelElement currentElement = null;
		// A new map per run, so ids converted in an earlier run neither block conversion nor
		// resolve as parents now.
		createdArtifacts = new HashMap<String, Artifact>();
		if(items != null) {
			itemsToCreate = items;
			// Objects that are neither ModelElements nor requirement-viewpoint Modules or
			// Requirements are skipped.
			for (EObject e : itemsToCreate) {
				try {
					// Capella elements are tested first; the continue below stops them from
					// reaching the requirement tests.
					if (e instanceof ModelElement) {
						currentElement = (ModelElement)e;
						// An id can already be present when an earlier element created this one as
						// its parent, or when a data value was built as the owned bound or operand
						// of another element; skipping it keeps each artifact in one place in the
						// tree.
						if(createdArtifacts.containsKey(currentElement.getId()) == false)
							createArtifactFromElement(currentElement, _CurrentResultArtifact);
						continue;
					}
					
					// Elements of the requirements viewpoint, which are not handled by
					// addPropertiesToArtifact.
					if (e instanceof ReqIFElement) {						
						// Module is tested before Requirement, so a module always goes to the
						// module builder.
						if (e instanceof Module) {
							Module currentModule = null;
							currentModule = (Module) e;
							if(createdArtifacts.containsKey(currentModule.getId()) == false)
								createArtifactFromVPRequirementModule(currentModule, _CurrentResultArtifact);
							continue;
						}
						// Requirements, including folders, use their own builder, which resolves a
						// Module or Folder container as the parent.
						if (e instanceof Requirement) {
							Requirement currentReq = null;
							currentReq = (Requirement) e;
							if(createdArtifacts.containsKey(currentReq.getId()) == false)
								createArtifactFromVPRequirement(currentReq, _CurrentResultArtifact);
						}						
					}					
				}
				catch (Exception ex) {
					// One failing element is logged and skipped, and the loop goes on with the
					// next; with verbose mode off the message is dropped.
					WritteInLog("buildLogicalModelResultArtifact exception: " + ex.getMessage(), TypeOfEntry.Error);	
				}
			}				
		}
		
		// Runs after every element is converted because it can only tag ids already present in
		// createdArtifacts.
		SetLogicalPath();
		
		//Create diagram artifacts
		for(DRepresentationDescriptor diagram : DialectManager.INSTANCE.getAllRepresentationDescriptors(modelSession)) {
			// Each descriptor is converted independently; one without a representation is skipped
			// inside createDiagramArtifact.
			createDiagramArtifact(diagram);
		}
	}

	/**
	 * Builds the artifact for a single model element through a long if-else chain of instanceof
	 * tests: the first matching branch wins, so a subtype's branch has to stay above its
	 * supertype's. The artifact is registered in createdArtifacts but not attached anywhere; the
	 * caller adds it to its parent.
	 */
	public Artifact addPropertiesToArtifact(ModelElement e) 
	{
		// A new artifact per call; the data-value builders called from here fill it instead of
		// creating their own.
		Artifact elementArt = new Artifact();

		ArtifactType elementType = null;
				
		elementArt.setIdentifier(e.getId());
		// Registered before any type-specific code runs, so the id counts as converted even if a
		// later step throws.
		createdArtifacts.put(e.getId(), elementArt);
		
		// The EMF class name, for example LogicalComponent, is the default artifact type,
		// stereotype and TYPE_InSource; the branches below replace the type and TYPE_InSource when
		// they know a better one.
		String typeName = e.eClass().getName();
		elementType = new ArtifactType(typeName);

		// All pseudostate kinds share one stereotype, Pseudostate; the concrete kind goes into
		// Pseudostate_Type further down.
		if(e instanceof Pseudostate)
		{
			elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
			SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
		}
		else
		{
			elementArt.AddProperty(new Property("Stereotype", typeName));
			SetTypeInSourceForSrlElement(elementArt, typeName);
		}
		// Marks artifacts that come from the Capella model, as opposed to the root result
		// artifact, which never gets this property.
		elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
		elementArt.setType(elementType);

		// Named elements use their name; others fall back to the label Capella computes.
		if (e instanceof NamedElement) 
			elementArt.setName(((NamedElement) e).getName());
		
		else 
			elementArt.setName(e.getLabel());
		

		// The sid is copied only when it is non-empty, so elements without one carry no
		// ID_InSourceTool property.
		if (e.getSid() != null && e.getSid().length() > 0) 
		{
			elementArt.AddProperty(new Property("ID_InSourceTool", e.getSid()));
		}
		// Last-resort name: the class name, such as Generalization, when neither name nor label
		// gave a value.
		if (elementArt.getName() == null) 
			elementArt.setName(typeName);
		
		// Pseudostates become type Pseudo State. Exactly one of the kind tests below can match,
		// adding Pseudostate_Type such as initial or fork; a pseudostate of another kind gets no
		// Pseudostate_Type.
		if(e instanceof Pseudostate)
		{			
			elementType = new ArtifactType("Pseudo State");
			
			elementArt.setType(elementType);
		
			Pseudostate thePseudostate = (Pseudostate)e;
			// Nearly every branch copies the Capella description into the artifact description and
			// the summary into a Summary property; the Summary property is added unconditionally.
			elementArt.setDescription(thePseudostate.getDescription());
			elementArt.AddProperty(new Property("Summary", thePseudostate.getSummary()));
		
			SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
			// Each branch ends with a log line; with verbose mode off these calls only cost the
			// string concatenation.
			WritteInLog("Processing Pseudostate id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			
			// The kind names below are the values consumers of Pseudostate_Type read; the repeated
			// TYPE_InSource call only rewrites the same value.
			if(e instanceof InitialPseudoState )
			{
				String kind = "initial";
				 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing InitialPseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			}
			else
			if(e instanceof JoinPseudoState )
			{
				String kind = "join";
		 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing JoinPseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			}
			else
			if(e instanceof ChoicePseudoState )
			{
				String kind = "choice";
		 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing ChoicePseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			}
			else
			if(e instanceof ForkPseudoState )
			{
				String kind = "fork";
		 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing ForkPseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
				
			}
			else
			if(e instanceof TerminatePseudoState )
			{
				String kind = "terminate";
		 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing TerminatePseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			}
			else
			if(e instanceof DeepHistoryPseudoState )
			{
				String kind = "deep history";
		 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing DeepHistoryPseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			}
			else
			if(e instanceof ShallowHistoryPseudoState )
			{
				String kind = "shallow history";
		 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing ShallowHistoryPseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			}
			else
			if(e instanceof EntryPointPseudoState )
			{
				String kind = "entry";
		 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing EntryPointPseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			}
			else
			if(e instanceof ExitPointPseudoState )
			{
				String kind = "exit";
		 	   				
				elementArt.AddProperty(new Property("Pseudostate_Type", kind));
				SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
				WritteInLog("Processing ExitPointPseudoState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			}
		}
		else
		if(e instanceof FinalState )
		{		
			// Final states share the type State with modes; the Sate_Type property, spelled as in
			// the code, is what marks them as final.
			elementArt.setType(new ArtifactType("State"));
			elementArt.AddProperty(new Property("Sate_Type", "Final State"));
			
			SetTypeInSourceForSrlElement(elementArt, "State");	
			
			FinalState theFinalState = (FinalState)e;
			
			elementArt.setDescription(theFinalState.getDescription());
			elementArt.AddProperty(new Property("Summary", theFinalState.getSummary()));
			
			WritteInLog("Processing FinalState id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
		}			
		else
		if(e instanceof StateTransition)
		{
			// Transitions become type Transition, with their end states as {SourceId} and
			// {TargetId}.
			StateTransition transition = (StateTransition)e;
			
			elementArt.setDescription(transition.getDescription());
			elementArt.AddProperty(new Property("Summary", transition.getSummary()));
		
			elementType = new ArtifactType("Transition");
			elementArt.setType(elementType);
			
			AbstractState source = transition.getSource();
			AbstractState target = transition.getTarget();
			
			// Name, end ids and triggers are only set when both ends exist; otherwise the name
			// keeps its earlier value from the NamedElement step.
			if(source != null && target != null)
			{
				String sourceId = source.getId();
				String targetId = target.getId();
				
				// A transition without a name is labelled from its ends: source Idle and target
				// Run give Transition: [Idle->Run].
				if(transition.getName() != null && transition.getName() != "")
				{
					elementArt.setName(transition.getName());
				}
				else
				{
					elementArt.setName("Transition: ["+source.getName()+"->"+target.getName()+ "]");
				}
							
				// The braced keys {SourceId} and {TargetId} are used for the endpoint ids of every
				// directed relationship in this class.
				elementArt.AddProperty(new Property("{SourceId}", sourceId));
				elementArt.AddProperty(new Property("{TargetId}", targetId));
				
				// Adds one owned trigger artifact per trigger event of this transition.
				createTriggerAndEvetArtifacts((StateTransition)e, elementArt);			
			}		
			SetTypeInSourceForSrlElement(elementArt, "StateTransition");	
			WritteInLog("Processing Transition id:"+transition.getId()+" label: "+transition.getFullLabel()+" description:" + transition.getDescription(),TypeOfEntry.Information);
		}
		else
		if(e instanceof TimeEvent)
		{
			// Time events keep their expression text and whether it is relative.
			elementType = new ArtifactType("Time Event");
			elementArt.setType(elementType);
			
			TimeEvent time_Event = (TimeEvent)e;
			
			elementArt.setDescription(time_Event.getDescription());
			elementArt.AddProperty(new Property("Summary", time_Event.getSummary()));
			
			if(time_Event.getExpression() != null)
			{
				if(time_Event.getExpression().eContents() != null)
				{
					// The time text is the first body of the opaque expression found first among
					// the expression's contents.
					OpaqueExpression time_Opaque_Expression = (OpaqueExpression)(time_Event.getExpression().eContents().get(0));
					
					if(time_Opaque_Expression.getBodies() != null)
					{
						String time_Expression = time_Opaque_Expression.getBodies().get(0);
						if(time_Expression != null && time_Expression.length() > 0)
						{
							elementArt.AddProperty(new Property("TimeForEvent", time_Expression));
							// The AFTER kind marks a relative time: an AFTER event with body 5s
							// gives TimeForEvent 5s and IsRelative True; any other kind gives
							// False.
							if(time_Event.getKind() == TimeEventKind.AFTER)
							{
								elementArt.AddProperty(new Property("IsRelative", "True"));
							}
							else
							{
								elementArt.AddProperty(new Property("IsRelative", "False"));
							}
						}
					}
				}
			}
			WritteInLog("Processing time_Event id:"+time_Event.getId()+" name: "+time_Event.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof ChangeEvent)
		{
			// Change events only carry the name of their expression, as changeEventExpression.
			elementType = new ArtifactType("Change Event");
			elementArt.setType(elementType);
			
			ChangeEvent change_Event = (ChangeEvent)e;
			
			elementArt.setDescription(change_Event.getDescription());
			elementArt.AddProperty(new Property("Summary", change_Event.getSummary()));
			
			if(change_Event.getExpression() != null)
			{
				String changeExpression = change_Event.getExpression().getName();
				elementArt.AddProperty(new Property("changeEventExpression", changeExpression));
			}
			WritteInLog("Processing change_Event id:"+change_Event.getId()+" name: "+change_Event.getName(),TypeOfEntry.Information);
		}		
		else
		if(e instanceof StateMachine)
		{			
			elementType = new ArtifactType("State Machine");
			elementArt.setType(elementType);
			
			// Unnamed state machines are labelled [State Machine].
			StateMachine theElementAsStateMachine = (StateMachine) e;
			
			if(theElementAsStateMachine.getName().isEmpty())
				elementArt.setName("[State Machine]");
			else
				elementArt.setName(theElementAsStateMachine.getName());
			
			elementArt.setDescription(theElementAsStateMachine.getDescription());
			elementArt.AddProperty(new Property("Summary", theElementAsStateMachine.getSummary()));
						
			WritteInLog("Processing StateMachine id:"+theElementAsStateMachine.getId()+" name: "+theElementAsStateMachine.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof OperationalActivityPkg)
		{			
			// Package-like containers all map to type Package, and Package_Stereotype keeps the
			// concrete class name, so OperationalActivityPkg and DataPkg remain distinguishable.
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			// The same eClass name also went into the Stereotype property at the top of the
			// method.
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			OperationalActivityPkg theOperationalActivity = (OperationalActivityPkg) e;
			elementArt.setDescription(theOperationalActivity.getDescription());
			elementArt.AddProperty(new Property("Summary", theOperationalActivity.getSummary()));
						
			WritteInLog("Processing OperationalActivityPkg id:"+theOperationalActivity.getId()+" name: "+theOperationalActivity.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof OperationalCapabilityPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			OperationalCapabilityPkg theOperationalCapabilityPkg = (OperationalCapabilityPkg) e;
			elementArt.setDescription(theOperationalCapabilityPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theOperationalCapabilityPkg.getSummary()));
						
			WritteInLog("Processing OperationalCapabilityPkg id:"+theOperationalCapabilityPkg.getId()+" name: "+theOperationalCapabilityPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof InterfacePkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			InterfacePkg theInterfacePkg = (InterfacePkg) e;
			elementArt.setDescription(theInterfacePkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theInterfacePkg.getSummary()));
						
			WritteInLog("Processing InterfacePkg id:"+theInterfacePkg.getId()+" name: "+theInterfacePkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof DataPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			DataPkg theIDataPkg = (DataPkg) e;
			elementArt.setDescription(theIDataPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theIDataPkg.getSummary()));
						
			WritteInLog("Processing DataPkg id:"+theIDataPkg.getId()+" name: "+theIDataPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof RolePkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			RolePkg theRolePkg = (RolePkg) e;
			elementArt.setDescription(theRolePkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theRolePkg.getSummary()));
						
			WritteInLog("Processing RolePkg id:"+theRolePkg.getId()+" name: "+theRolePkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof EntityPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			EntityPkg theEntityPkg = (EntityPkg) e;
			elementArt.setDescription(theEntityPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theEntityPkg.getSummary()));
						
			WritteInLog("Processing EntityPkg id:"+theEntityPkg.getId()+" name: "+theEntityPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof SystemFunctionPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			SystemFunctionPkg theSystemFunctionPkg = (SystemFunctionPkg) e;
			elementArt.setDescription(theSystemFunctionPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theSystemFunctionPkg.getSummary()));
						
			WritteInLog("Processing SystemFunctionPkg id:"+theSystemFunctionPkg.getId()+" name: "+theSystemFunctionPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof CapabilityPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			CapabilityPkg theCapabilityPkg = (CapabilityPkg) e;
			elementArt.setDescription(theCapabilityPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theCapabilityPkg.getSummary()));
						
			WritteInLog("Processing CapabilityPkg id:"+theCapabilityPkg.getId()+" name: "+theCapabilityPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof SystemComponentPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			SystemComponentPkg theSystemComponentPkg = (SystemComponentPkg) e;
			elementArt.setDescription(theSystemComponentPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theSystemComponentPkg.getSummary()));
						
			WritteInLog("Processing SystemComponentPkg id:"+theSystemComponentPkg.getId()+" name: "+theSystemComponentPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof MissionPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			MissionPkg theMissionPkg = (MissionPkg) e;
			elementArt.setDescription(theMissionPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theMissionPkg.getSummary()));
						
			WritteInLog("Processing MissionPkg id:"+theMissionPkg.getId()+" name: "+theMissionPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof CapabilityRealizationPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			CapabilityRealizationPkg theCapabilityRealizationPkg = (CapabilityRealizationPkg) e;
			elementArt.setDescription(theCapabilityRealizationPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theCapabilityRealizationPkg.getSummary()));
						
			WritteInLog("Processing CapabilityRealizationPkg id:"+theCapabilityRealizationPkg.getId()+" name: "+theCapabilityRealizationPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof LogicalComponentPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			LogicalComponentPkg theLogicalComponentPkg = (LogicalComponentPkg) e;
			elementArt.setDescription(theLogicalComponentPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theLogicalComponentPkg.getSummary()));
						
			WritteInLog("Processing LogicalComponentPkg id:"+theLogicalComponentPkg.getId()+" name: "+theLogicalComponentPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof PhysicalFunctionPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			PhysicalFunctionPkg thePhysicalFunctionPkg = (PhysicalFunctionPkg) e;
			elementArt.setDescription(thePhysicalFunctionPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", thePhysicalFunctionPkg.getSummary()));
						
			WritteInLog("Processing PhysicalFunctionPkg id:"+thePhysicalFunctionPkg.getId()+" name: "+thePhysicalFunctionPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof PhysicalComponentPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			PhysicalComponentPkg thePhysicalComponentPkg = (PhysicalComponentPkg) e;
			elementArt.setDescription(thePhysicalComponentPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", thePhysicalComponentPkg.getSummary()));
						
			WritteInLog("Processing PhysicalComponentPkg id:"+thePhysicalComponentPkg.getId()+" name: "+thePhysicalComponentPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof ConfigurationItemPkg)
		{			
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			ConfigurationItemPkg theConfigurationItemPkg = (ConfigurationItemPkg) e;
			elementArt.setDescription(theConfigurationItemPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theConfigurationItemPkg.getSummary()));
						
			WritteInLog("Processing ConfigurationItemPkg id:"+theConfigurationItemPkg.getId()+" name: "+theConfigurationItemPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof OperationalAnalysis)
		{			
			// The architecture roots (operational, system, logical, physical, EPBS) are treated as
			// packages too, so their contents nest under a Package artifact.
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			OperationalAnalysis theOperationalAnalysis = (OperationalAnalysis) e;
			elementArt.setDescription(theOperationalAnalysis.getDescription());
			elementArt.AddProperty(new Property("Summary", theOperationalAnalysis.getSummary()));
						
			WritteInLog("Processing OperationalAnalysis id:"+theOperationalAnalysis.getId()+" name: "+theOperationalAnalysis.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof SystemAnalysis)
		{
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			SystemAnalysis theSystemAnalysis = (SystemAnalysis) e;
			elementArt.setDescription(theSystemAnalysis.getDescription());
			elementArt.AddProperty(new Property("Summary", theSystemAnalysis.getSummary()));
						
			WritteInLog("Processing FinalState id:"+theSystemAnalysis.getId()+" name: "+theSystemAnalysis.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof LogicalArchitecture)
		{
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			LogicalArchitecture theLogicalArchitecture = (LogicalArchitecture) e;
			elementArt.setDescription(theLogicalArchitecture.getDescription());
			elementArt.AddProperty(new Property("Summary", theLogicalArchitecture.getSummary()));
						
			WritteInLog("Processing LogicalArchitecture id:"+theLogicalArchitecture.getId()+" name: "+theLogicalArchitecture.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof PhysicalArchitecture)
		{
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			PhysicalArchitecture thePhysicalArchitecture = (PhysicalArchitecture) e;
			elementArt.setDescription(thePhysicalArchitecture.getDescription());
			elementArt.AddProperty(new Property("Summary", thePhysicalArchitecture.getSummary()));
						
			WritteInLog("Processing PhysicalArchitecture id:"+thePhysicalArchitecture.getId()+" name: "+thePhysicalArchitecture.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof EPBSArchitecture)
		{
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			EPBSArchitecture theEPBSArchitecture = (EPBSArchitecture) e;
			elementArt.setDescription(theEPBSArchitecture.getDescription());
			elementArt.AddProperty(new Property("Summary", theEPBSArchitecture.getSummary()));
						
			WritteInLog("Processing EPBSArchitecture id:"+theEPBSArchitecture.getId()+" name: "+theEPBSArchitecture.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof LogicalFunctionPkg)
		{
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			LogicalFunctionPkg theLogicalFunctionPkg = (LogicalFunctionPkg) e;
			elementArt.setDescription(theLogicalFunctionPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theLogicalFunctionPkg.getSummary()));
						
			WritteInLog("Processing EPBSArchitecture id:"+theLogicalFunctionPkg.getId()+" name: "+theLogicalFunctionPkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof PhysicalArchitecturePkg)
		{
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			PhysicalArchitecturePkg thePhysicalArchitecturePkg = (PhysicalArchitecturePkg) e;
			elementArt.setDescription(thePhysicalArchitecturePkg.getDescription());
			elementArt.AddProperty(new Property("Summary", thePhysicalArchitecturePkg.getSummary()));
						
			WritteInLog("Processing EPBSArchitecture id:"+thePhysicalArchitecturePkg.getId()+" name: "+thePhysicalArchitecturePkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof LogicalArchitecturePkg)
		{
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			LogicalArchitecturePkg theLogicalArchitecturePkg = (LogicalArchitecturePkg) e;
			elementArt.setDescription(theLogicalArchitecturePkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theLogicalArchitecturePkg.getSummary()));
						
			WritteInLog("Processing LogicalArchitecturePkg id:"+theLogicalArchitecturePkg.getId()+" name: "+theLogicalArchitecturePkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof EPBSArchitecturePkg)
		{
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			EPBSArchitecturePkg theEPBSArchitecturePkg = (EPBSArchitecturePkg) e;
			elementArt.setDescription(theEPBSArchitecturePkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theEPBSArchitecturePkg.getSummary()));
						
			WritteInLog("Processing EPBSArchitecturePkg id:"+theEPBSArchitecturePkg.getId()+" name: "+theEPBSArchitecturePkg.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof ExchangeCategory)
		{
			// Exchange categories are grouping elements and are exported as packages.
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			ExchangeCategory theExchangeCategory = (ExchangeCategory) e;
			elementArt.setDescription(theExchangeCategory.getDescription());
			elementArt.AddProperty(new Property("Summary", theExchangeCategory.getSummary()));
						
			WritteInLog("Processing ExchangeCategory id:"+theExchangeCategory.getId()+" name: "+theExchangeCategory.getName(),TypeOfEntry.Information);
		}
		else
		if(e instanceof RequirementsPkg)
		{
			// Capella requirement packages follow the same package pattern.
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
			elementArt.AddProperty(new Property("Package_Stereotype",e.eClass().getName()));
			
			RequirementsPkg theRequirementsPkg = (RequirementsPkg) e;
			elementArt.setDescription(theRequirementsPkg.getDescription());
			elementArt.AddProperty(new Property("Summary", theRequirementsPkg.getSummary()));
						
			WritteInLog("Processing RequirementsPkg id:"+theRequirementsPkg.getId()+" name: "+theRequirementsPkg.getName(),TypeOfEntry.Information);		
		}
		else
		if (e instanceof StateFragment) 
		{
			// a state fragment links a sequence diagram to a state or a function
			
			StateFragment eAsStateFragment = (StateFragment) e;
				
			// The default name built here is replaced below whenever a related state or function
			// exists, so it survives only when the fragment has neither.
			String theName = eAsStateFragment.getName();
			if(theName == null || theName == "")
			{
				theName = "[State Fragment] -> ";
				
				if(eAsStateFragment.getRelatedAbstractState() != null)
					theName += eAsStateFragment.getRelatedAbstractState().getName();
				else
					if(eAsStateFragment.getRelatedAbstractFunction() != null)
					theName += eAsStateFragment.getRelatedAbstractFunction().getName();					
			}
			
			// A related state takes precedence over a related function: its name becomes the
			// artifact name and its id is recorded as FragmentInvolvedStateId.
			if(eAsStateFragment.getRelatedAbstractState() != null)
			{
				theName = eAsStateFragment.getRelatedAbstractState().getName();
				elementArt.AddProperty(new Property("FragmentInvolvedStateId", eAsStateFragment.getRelatedAbstractState().getId()));
			}
			else
				if(eAsStateFragment.getRelatedAbstractFunction() != null)
			{
				theName = eAsStateFragment.getRelatedAbstractFunction().getName();
				elementArt.AddProperty(new Property("FragmentInvolvedFunctionId", eAsStateFragment.getRelatedAbstractFunction().getId()));
			}				
				
			// Fragments are exported as Call Behavior Action, whatever they refer to.
			elementType = new ArtifactType("Call Behavior Action");
			elementArt.setType(elementType);
			elementArt.setName(theName);	

			elementArt.setDescription(eAsStateFragment.getDescription());
			elementArt.AddProperty(new Property("Summary", eAsStateFragment.getSummary()));
		
			// The TYPE_InSource value here is the fixed text StateFragmentClassName.
			SetTypeInSourceForSrlElement(elementArt, "StateFragmentClassName");	
		}
		else
		if(e instanceof InstanceRole)
		{
			// Instance roles become Lifeline artifacts; sequence messages below point at these
			// lifelines by id.
			elementType = new ArtifactType("Lifeline");
			elementArt.setType(elementType);
			// The description is set twice in this branch with the same value.
			elementArt.setName(((InstanceRole) e).getName());

			elementArt.setDescription(((InstanceRole) e).getDescription());					

			InstanceRole theInstanceRole = (InstanceRole)e;
			
			elementArt.setDescription(theInstanceRole.getDescription());
			elementArt.AddProperty(new Property("Summary", theInstanceRole.getSummary()));
			
			WritteInLog("Processing InstanceRole id:"+theInstanceRole.getId()+" name: "+theInstanceRole.getName(),TypeOfEntry.Information);		
		}
		else
		if (e instanceof SequenceMessage) 
		{
			SetTypeInSourceForSrlElement(elementArt, "SequenceMessage");	
			
			// The kind literal drives the type choice in the switch below and appears in the log
			// line.
			String messageKind = ((SequenceMessage)e).getKind().getLiteral();
			
			SequenceMessage theSequenceMessage = (SequenceMessage)e;
			 
			elementArt.setDescription(theSequenceMessage.getDescription());
			elementArt.AddProperty(new Property("Summary", theSequenceMessage.getSummary()));
			
			WritteInLog("Processing SequenceMessage id:"+theSequenceMessage.getId()+" name: "+theSequenceMessage.getName()+" kind: "+messageKind,TypeOfEntry.Information);		
			
			// A kind not listed keeps the type set earlier from the class name; SYNCHRONOUS_CALL,
			// for example, becomes Synch Call.
			switch(messageKind)
			{
				case "REPLY":
					elementType = new ArtifactType("Reply");
				break;
				
				case "ASYNCHRONOUS_CALL":	
					elementType = new ArtifactType("Asynch Signal Message");
				break;
				
				case "SYNCHRONOUS_CALL":
					elementType = new ArtifactType("Synch Call");
				break;
				
				case "CREATE":
					elementType = new ArtifactType("Create Message");
				break;
				
				case "DELETE":
					elementType = new ArtifactType("Delete Message");
				break;
				
				case "TIMER":
					elementType = new ArtifactType("Timer Message");
				break;
				
				case "UNSET":
					elementType = new ArtifactType("Unset Message");
				break;
			}	
			
			// Set after the switch so the chosen type replaces the class-name type.
			elementArt.setType(elementType);

			// Message ends are preferably taken from parts; if either part is missing, the
			// functions are tried instead.
			Part source = ((SequenceMessage)e).getSendingPart();
			Part target = ((SequenceMessage)e).getReceivingPart();
			
			if(theSequenceMessage.getName() != null && theSequenceMessage.getName() != "")
			{
				elementArt.setName(theSequenceMessage.getName());
			}
			else
			{
				elementArt.setName(ArcadiaDefaultNames.SequenceMessageDefaultName);
			}
				
			// Ends are recorded as lifeline ids, not part ids: the first instance role
			// representing each part stands for it.
			if(source != null && target != null)
			{
				// get(0) takes the first representing instance role, so a part shown by several
				// lifelines always maps to the first.
				InstanceRole sourceLifeline = (InstanceRole)source.getRepresentingInstanceRoles().get(0);
				InstanceRole targetLifeline = (InstanceRole)target.getRepresentingInstanceRoles().get(0);

				if(sourceLifeline != null && targetLifeline != null)
				{
					elementArt.AddProperty(new Property("{SourceId}", sourceLifeline.getId()));
					elementArt.AddProperty(new Property("{TargetId}", targetLifeline.getId()));
				}
			}
			else
			{				
				// Function-based messages use the first instance role representing each function
				// in the same way.
				AbstractFunction sourceFunction =  ((SequenceMessage)e).getSendingFunction();
				AbstractFunction targetFunction =  ((SequenceMessage)e).getReceivingFunction();
				
				if(sourceFunction != null && targetFunction != null && sourceFunction.getRepresentingInstanceRoles() != null && targetFunction.getRepresentingInstanceRoles() != null)
				{	
					InstanceRole sourceLifeline = (InstanceRole)sourceFunction.getRepresentingInstanceRoles().get(0);
					InstanceRole targetLifeline = (InstanceRole)targetFunction.getRepresentingInstanceRoles().get(0);
					
					if(sourceLifeline != null && targetLifeline != null)
					{
						elementArt.AddProperty(new Property("{SourceId}", sourceLifeline.getId()));
						elementArt.AddProperty(new Property("{TargetId}", targetLifeline.getId()));
					}
				}
			}		
		}
		else
		if (e instanceof Scenario) 
		{
			// Scenarios become Interaction artifacts.
			elementType = new ArtifactType("Interaction");
			elementArt.setType(elementType);
		
			elementArt.setName(((Scenario) e).getName());
			Scenario theScenario = (Scenario)e;
			
			elementArt.setDescription(theScenario.getDescription());
			elementArt.AddProperty(new Property("Summary", theScenario.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "Scenario");	
			WritteInLog("Processing Scenario id:"+theScenario.getId()+" name: "+theScenario.getName(),TypeOfEntry.Information);				
		}
		else
		if(e instanceof OperationalCapability) 
		{
			// Tested before the AbstractCapability branch, so operational capabilities are taken
			// here first and get OperationalCapability as TYPE_InSource.
			elementType = new ArtifactType("Use Case");
			elementArt.setType(elementType);	

			elementArt.setName(((OperationalCapability) e).getName());
			
			OperationalCapability theOperationalCapability = (OperationalCapability)e;

			elementArt.setDescription(theOperationalCapability.getDescription());
			elementArt.AddProperty(new Property("Summary", theOperationalCapability.getSummary()));
			
			WritteInLog("Processing AbstractCapability id:"+theOperationalCapability.getId()+" name: "+theOperationalCapability.getName(),TypeOfEntry.Information);		

			SetTypeInSourceForSrlElement(elementArt, "OperationalCapability");	
		}				
		else
		if (e instanceof AbstractCapability) 
		{
			// Other capabilities also map to Use Case, with TYPE_InSource AbstractCapability.
			elementType = new ArtifactType("Use Case");
			elementArt.setType(elementType);	

			elementArt.setName(((AbstractCapability) e).getName());
			
			AbstractCapability theAbstractCapability = (AbstractCapability)e;
			
			WritteInLog("Processing AbstractCapability id:"+theAbstractCapability.getId()+" name: "+theAbstractCapability.getName(),TypeOfEntry.Information);		

			elementArt.setDescription(theAbstractCapability.getDescription());
			elementArt.AddProperty(new Property("Summary", theAbstractCapability.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "AbstractCapability");	
		}		
		else
		if(e instanceof InterfaceUse) 
		{				
			InterfaceUse use = (InterfaceUse)e;
			
			// Placeholder name, the class name Interface, replaced below when both ends are
			// present.
			elementArt.setName(Interface.class.getSimpleName());

			// The interface user is recorded as the general block and the used interface as the
			// specific block.
			ModelElement general = ((InterfaceUse) e).getInterfaceUser();
			ModelElement sub = ((InterfaceUse) e).getUsedInterface();

			if (general != null && sub != null) 
			{
				if(sub instanceof NamedElement)
				{
					NamedElement theNamedElement = (NamedElement)sub;
					elementArt.setName(ArcadiaDefaultNames.InterfaceUSeDefaultName + "to " + theNamedElement.getName());

				}
				else
					elementArt.setName(ArcadiaDefaultNames.InterfaceUSeDefaultName);
				
				// Block-style relationships use {General Block Id} and {Specific Block Id} instead
				// of source and target keys.
				elementArt.AddProperty(new Property("{General Block Id}", general.getId()));			
				elementArt.AddProperty(new Property("{Specific Block Id}", sub.getId()));
			}
			InterfaceUse theInterfaceUse = (InterfaceUse)e;

			elementArt.setDescription(theInterfaceUse.getDescription());
			elementArt.AddProperty(new Property("Summary", theInterfaceUse.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "Interface");	

			WritteInLog("Processing InterfaceUse id:"+theInterfaceUse.getId()+" name: "+theInterfaceUse.getFullLabel()+" Description: "+theInterfaceUse.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof ComponentRealization) 
		{
			// Source is the realizing component and target the realized one; the name adds the
			// target's name after the default text and the word to.
			ModelElement source = ((ComponentRealization)e).getSourceElement();
			ModelElement target = ((ComponentRealization)e).getTargetElement();
			
			ComponentRealization theComponentRealization = (ComponentRealization)e;
						
			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
							
				// Only named targets add their name, giving, for a target named Controller, the
				// default text followed by to Controller.
				if(target instanceof NamedElement)
				{
					NamedElement theNamedElement = (NamedElement)target;
					elementArt.setName(ArcadiaDefaultNames.ComponentRealizationDefaultName + "to " + theNamedElement.getName());
				}
				else
					elementArt.setName(ArcadiaDefaultNames.ComponentRealizationDefaultName);				
			}
			
			elementArt.setDescription(theComponentRealization.getDescription());
			elementArt.AddProperty(new Property("Summary", theComponentRealization.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "ComponentRealization");	

			WritteInLog("Processing ComponentRealization id:"+theComponentRealization.getId()+" name: "+theComponentRealization.getFullLabel()+" Description: "+theComponentRealization.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof Interface) 
		{
			// Interfaces are typed with the simple class name, Interface.
			elementType = new ArtifactType(Interface.class.getSimpleName());
			elementArt.setType(elementType);

			elementArt.setName(((Interface) e).getName());
			Interface theInterface = (Interface)e;		
			
			elementArt.setDescription(theInterface.getDescription());
			elementArt.AddProperty(new Property("Summary", theInterface.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "Interface");	

			WritteInLog("Processing Interface id:"+theInterface.getId()+" name: "+theInterface.getName()+" Description: "+theInterface.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof InterfaceImplementation) 
		{
			// Implementation links keep the class name as their artifact name.
			elementArt.setName(InterfaceImplementation.class.getSimpleName());
			
			// The implemented interface is the general block and the implementing element the
			// specific one.
			ModelElement general = ((InterfaceImplementation) e).getImplementedInterface();
			ModelElement sub = ((InterfaceImplementation) e).getInterfaceImplementor();
			
			InterfaceImplementation theInterfaceImplementation = (InterfaceImplementation)e;

			if (general != null && sub != null) 
			{
				elementArt.AddProperty(new Property("{General Block Id}", general.getId()));			
				elementArt.AddProperty(new Property("{Specific Block Id}", sub.getId()));
			}
			
			elementArt.setDescription(theInterfaceImplementation.getDescription());
			elementArt.AddProperty(new Property("Summary", theInterfaceImplementation.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, InterfaceImplementation.class.getSimpleName());
			
			WritteInLog("Processing Interface id:"+theInterfaceImplementation.getId()+" name: "+theInterfaceImplementation.getLabel()+" Description: "+theInterfaceImplementation.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof PhysicalLink) 
		{
			// Physical links connect ports, so their ends are the source and target physical port
			// ids.
			elementArt.setName(PhysicalLink.class.getSimpleName());
			
			ModelElement sourcePort = ((PhysicalLink) e).getSourcePhysicalPort();
			ModelElement targetPort = ((PhysicalLink) e).getTargetPhysicalPort();
			
			PhysicalLink thePhysicalLink =(PhysicalLink) e;
			
			if (sourcePort != null && targetPort != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", sourcePort.getId()));			
				elementArt.AddProperty(new Property("{TargetId}", targetPort.getId()));
			}
			
			elementArt.setDescription(thePhysicalLink.getDescription());
			elementArt.AddProperty(new Property("Summary",thePhysicalLink.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, PhysicalLink.class.getSimpleName());
			
			WritteInLog("Processing PhysicalLink id:"+thePhysicalLink.getId()+" name: "+thePhysicalLink.getName()+" Description: "+thePhysicalLink.getDescription(),TypeOfEntry.Information);		

		}
		else
		if(e instanceof OperationalActivity) 
		{
			// Operational activities become Activity artifacts.
			elementType = new ArtifactType("Activity");
			elementArt.setType(elementType);
		
			elementArt.setName(((OperationalActivity) e).getName());	
			
			OperationalActivity theOperationalActivity = (OperationalActivity)e;

			elementArt.setDescription(theOperationalActivity.getDescription());
			elementArt.AddProperty(new Property("Summary",theOperationalActivity.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "OperationalActivity");

			WritteInLog("Processing OperationalActivity id:"+theOperationalActivity.getId()+" name: "+theOperationalActivity.getName()+" Description: "+theOperationalActivity.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof AbstractCapabilityInclude) 
		{
			elementType = new ArtifactType("Include");
			elementArt.setType(elementType);

			// For an include, the source is the included capability and the target the capability
			// that owns the include link.
			AbstractCapability source = ((AbstractCapabilityInclude)e).getIncluded();
			// The owning capability is the eContainer, cast to ModelElement.
			ModelElement target = (ModelElement)((AbstractCapabilityInclude)e).eContainer();
			
			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			}
			
			AbstractCapabilityInclude theAbstractCapabilityInclude = (AbstractCapabilityInclude)e;

			elementArt.setDescription(theAbstractCapabilityInclude.getDescription());
			elementArt.AddProperty(new Property("Summary", theAbstractCapabilityInclude.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "AbstractCapabilityInclude");

			WritteInLog("Processing AbstractCapabilityInclude id:"+theAbstractCapabilityInclude.getId()+" name: "+theAbstractCapabilityInclude.getLabel()+" Description: "+theAbstractCapabilityInclude.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof AbstractCapabilityExtend) 
		{
			elementType = new ArtifactType("Extend");
			elementArt.setType(elementType);
		
			// Extends follow the include pattern: source is the extended capability, target the
			// owning one.
			AbstractCapability source = ((AbstractCapabilityExtend)e).getExtended();
			ModelElement target = (ModelElement)((AbstractCapabilityExtend)e).eContainer();
			
			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			}
			
			AbstractCapabilityExtend theAbstractCapabilityExtend = (AbstractCapabilityExtend)e;

			elementArt.setDescription(theAbstractCapabilityExtend.getDescription());
			elementArt.AddProperty(new Property("Summary", theAbstractCapabilityExtend.getSummary()));
		
			SetTypeInSourceForSrlElement(elementArt, "AbstractCapabilityExtend");

			WritteInLog("Processing AbstractCapabilityExtend id:"+theAbstractCapabilityExtend.getId()+" name: "+theAbstractCapabilityExtend.getLabel()+" Description: "+theAbstractCapabilityExtend.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof AbstractCapabilityGeneralization) 
		{
			// Capability generalizations reuse the name Generalization and the block-style keys.
			elementArt.setName(Generalization.class.getSimpleName());

			// The super capability is the general block and the sub capability the specific one.
			ModelElement general = ((AbstractCapabilityGeneralization) e).getSuper();
			ModelElement sub = ((AbstractCapabilityGeneralization) e).getSub();

			if (general != null && sub != null) 
			{
				elementArt.AddProperty(new Property("{General Block Id}", general.getId()));			
				elementArt.AddProperty(new Property("{Specific Block Id}", sub.getId()));
			}
			
			AbstractCapabilityGeneralization theAbstractCapabilityGeneralization = (AbstractCapabilityGeneralization)e;

			elementArt.setDescription(theAbstractCapabilityGeneralization.getDescription());
			elementArt.AddProperty(new Property("Summary", theAbstractCapabilityGeneralization.getSummary()));

			SetTypeInSourceForSrlElement(elementArt, "AbstractCapabilityGeneralization");

			WritteInLog("Processing AbstractCapabilityGeneralization id:"+theAbstractCapabilityGeneralization.getId()+" name: "+theAbstractCapabilityGeneralization.getLabel()+" Description: "+theAbstractCapabilityGeneralization.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof Association)
		{
			// Associations are delegated; the helper sets the type, name, ends and aggregation
			// kind.
			Association association = (Association)e;	
			createAssociationAsSRLArtifact(association, elementArt);			
		}
		else
		if(e instanceof  CapabilityRealizationInvolvement) 
		{
			// The involved element is the source and the owning capability realization is the
			// target.
			ModelElement source = ((CapabilityRealizationInvolvement) e).getInvolved();
			ModelElement target = (ModelElement)((CapabilityRealizationInvolvement) e).eContainer();
			
			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			}
			
			CapabilityRealizationInvolvement theCapabilityRealizationInvolvement = (CapabilityRealizationInvolvement)e;

			SetTypeInSourceForSrlElement(elementArt, "CapabilityRealizationInvolvement");
			
			// The default name gets to and the target's name appended when the target is named.
			String DefaultName = ArcadiaDefaultNames.CapabilityRealizationInvolvementDefaultName;
			
			if(target != null && target instanceof NamedElement)
			{
				DefaultName += "to " + ((NamedElement)target).getName();
			}
			
			elementArt.setName(DefaultName);

			elementArt.setDescription(theCapabilityRealizationInvolvement.getDescription());
			elementArt.AddProperty(new Property("Summary", theCapabilityRealizationInvolvement.getSummary()));
						
			WritteInLog("Processing CapabilityRealizationInvolvement id:"+theCapabilityRealizationInvolvement.getId()+" name: "+theCapabilityRealizationInvolvement.getLabel()+" Description: "+theCapabilityRealizationInvolvement.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof  CapabilityInvolvement) 
		{
			// Same pattern as the realization involvement above: involved element to owning
			// capability.
			ModelElement source = ((CapabilityInvolvement) e).getInvolved();
			ModelElement target = (ModelElement)((CapabilityInvolvement) e).eContainer();

			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			}
			
			CapabilityInvolvement theCapabilityInvolvement = (CapabilityInvolvement)e;

			SetTypeInSourceForSrlElement(elementArt, "CapabilityInvolvement");
			
			String DefaultName = ArcadiaDefaultNames.CapabilityInvolvementDefaultName;
			
			if(target != null && target instanceof NamedElement)
				DefaultName += "to " + ((NamedElement)target).getName();
			
			elementArt.setName(DefaultName);
			
			elementArt.setDescription(theCapabilityInvolvement.getDescription());
			elementArt.AddProperty(new Property("Summary", theCapabilityInvolvement.getSummary()));
					
			WritteInLog("Processing CapabilityInvolvement id:"+theCapabilityInvolvement.getId()+" name: "+theCapabilityInvolvement.getLabel()+" Description: "+ theCapabilityInvolvement.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof EntityOperationalCapabilityInvolvement)
		{
			// Delegated; the helper keeps the class-name type set at the top of this method.
			EntityOperationalCapabilityInvolvement entityOperationalCapabilityInvolvement = (EntityOperationalCapabilityInvolvement)e;
			createEntityOperationalCapabilityInvolvementAsSRLArtifact(entityOperationalCapabilityInvolvement,elementArt);			
		}
		else
		if(e instanceof Entity)
		{				
    	   	// Human entities are exported as Actor, all others as Block.
    	   	if(((Entity)e).isHuman()) 
			{
				elementType = new ArtifactType("Actor");
			}
			else
			{
				elementType = new ArtifactType("Block");			   	   			
			}
    	   	
			elementArt.setType(elementType);	

			elementArt.setName(((Entity) e).getName());
				
			Entity theEntity = (Entity)e;
			
			elementArt.setDescription(theEntity.getDescription());
			elementArt.AddProperty(new Property("Summary", theEntity.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "Entity");
			
			WritteInLog("Processing Entity id:"+theEntity.getId()+" name: "+theEntity.getName()+" Description: "+theEntity.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof MissionInvolvement)
		{				
			// The involver is the source and the involved element the target; the target is cast
			// to NamedElement to build the name.
			MissionInvolvement theMissionInvolvement = (MissionInvolvement)e;
			
			ModelElement source = theMissionInvolvement.getInvolver();
			NamedElement target = (NamedElement)theMissionInvolvement.getInvolved();
									
			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));	
								
				// Named, for example, [Mission Involvement] to Operator when the target is called
				// Operator.
				elementArt.setName("[Mission Involvement] to " + target.getName());
			}
			
			elementType = new ArtifactType(MissionInvolvement.class.getSimpleName());
			
			elementArt.setType(elementType);
					
			elementArt.setDescription(theMissionInvolvement.getDescription());
			elementArt.AddProperty(new Property("Summary", theMissionInvolvement.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, MissionInvolvement.class.getSimpleName());
					
			WritteInLog("Processing MissionInvolvement id:"+theMissionInvolvement.getId()+" name: "+theMissionInvolvement.getLabel()+" Description: "+theMissionInvolvement.getDescription(),TypeOfEntry.Information);		
		}			
		else
		if(e instanceof Mission)
		{				
			// Missions are exported as Use Case, like capabilities.
			elementType = new ArtifactType("Use Case");
			elementArt.setType(elementType);					
			elementArt.setName(((Mission) e).getName());
			
			Mission theMission = (Mission)e;
			elementArt.setDescription(theMission.getDescription());
			elementArt.AddProperty(new Property("Summary", theMission.getSummary()));
						
			SetTypeInSourceForSrlElement(elementArt, "Mission");
					
			WritteInLog("Processing Mission id:"+theMission.getId()+" name: "+theMission.getName()+" Description: "+theMission.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof LogicalFunction)
		{		
			e.eContents();
			// typefound starts false and is not changed before the test, so every logical function
			// is typed Activity.
			boolean typefound = false;
			
		    if(!typefound) 
		    	elementType = new ArtifactType("Activity");
			
			elementArt.setType(elementType);					

			elementArt.setName(((LogicalFunction) e).getName());
			LogicalFunction theLogicalFunction = (LogicalFunction)e;
			
			elementArt.setDescription(theLogicalFunction.getDescription());
			elementArt.AddProperty(new Property("Summary", theLogicalFunction.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "LogicalFunction");
						
			WritteInLog("Processing AbstractFunction id:"+theLogicalFunction.getId()+" name: "+theLogicalFunction.getName()+" Description: "+theLogicalFunction.getDescription(),TypeOfEntry.Information);		
		}	
		else
			if(e instanceof PhysicalFunction)
			{		
				// Physical functions follow the logical function pattern and are also always typed
				// Activity.
				e.eContents();
				boolean typefound = false;
				
			    if(!typefound) 
			    	elementType = new ArtifactType("Activity");
				
				elementArt.setType(elementType);					

				elementArt.setName(((PhysicalFunction) e).getName());
				PhysicalFunction thePhysicalFunction = (PhysicalFunction)e;
				
				elementArt.setDescription(thePhysicalFunction.getDescription());
				elementArt.AddProperty(new Property("Summary", thePhysicalFunction.getSummary()));
				
				SetTypeInSourceForSrlElement(elementArt, "PhysicalFunction");
											
				WritteInLog("Processing AbstractFunction id:"+thePhysicalFunction.getId()+" name: "+thePhysicalFunction.getName()+" Description: "+thePhysicalFunction.getDescription(),TypeOfEntry.Information);		
			}				
		else
		if(e instanceof SystemFunction)
		{				
			// System functions are delegated; the helper types them as Activity.
			SystemFunction systemFunction = (SystemFunction)e;
			createSystemFunctionAsSRLArtifact(systemFunction,elementArt);					
		}
		else
		if(e instanceof AbstractCapabilityRealization)
		{		
			// Capability realizations, function realizations and exchange realizations each have a
			// helper that sets type Realization and both ends.
			AbstractCapabilityRealization acr = (AbstractCapabilityRealization)e;
			createAbstractCapabilityRealizationAsSRLArtifact(acr, elementArt);			
		}
		else
		if(e instanceof FunctionRealization)
		{		
			FunctionRealization funcRealization = (FunctionRealization)e;
			createFunctionRealizationAsSRLArtifact(funcRealization, elementArt);			
		}	
		else
		if(e instanceof FunctionalExchangeRealization)
		{		
			FunctionalExchangeRealization fer = (FunctionalExchangeRealization)e;
			createFunctionalExchangeRealizationAsSRLArtifact(fer, elementArt);			
		}	
		else
		if(e instanceof PhysicalPath)
		{				
			// Physical paths are exported as Block.
			elementType = new ArtifactType("Block");
			elementArt.setType(elementType);					
			
			PhysicalPath theFunctionalChain = (PhysicalPath)e;
			
			elementArt.setDescription(theFunctionalChain.getDescription());
			elementArt.AddProperty(new Property("Summary", theFunctionalChain.getSummary()));
						
			SetTypeInSourceForSrlElement(elementArt, "PhysicalPath");
					
			WritteInLog("Processing Physical Path"+theFunctionalChain.getId()+" name: "+theFunctionalChain.getName()+" Description: "+theFunctionalChain.getDescription(),TypeOfEntry.Information);					
		}
		else
		if(e instanceof OperationalProcess)
		{				
			// Operational processes are exported as Activity.
			elementType = new ArtifactType("Activity");
			elementArt.setType(elementType);					
			
			OperationalProcess theOperationalProcess = (OperationalProcess)e;
			
			elementArt.setDescription(theOperationalProcess.getDescription());
			elementArt.AddProperty(new Property("Summary", theOperationalProcess.getSummary()));
						
			SetTypeInSourceForSrlElement(elementArt, "OperationalProcess");
					
			WritteInLog("Processing OperationalProcess id:"+theOperationalProcess.getId()+" name: "+theOperationalProcess.getName()+" Description: "+theOperationalProcess.getDescription(),TypeOfEntry.Information);					
		}
		else
			if(e instanceof FunctionalChainInvolvementLink)
			{				
				// Involvement links are tested before involvement functions and before functional
				// chains, and each has its own helper.
				FunctionalChainInvolvementLink theFunctionalChainInvolvementLink = (FunctionalChainInvolvementLink)e;
				createFunctionalChainInvolvementLinkAsSRLArtifact(elementArt, theFunctionalChainInvolvementLink);			
			}
			else
				if(e instanceof FunctionalChainInvolvementFunction)
				{				
					// Involvement functions become Call Behavior Action artifacts referring to the
					// involved function.
					FunctionalChainInvolvementFunction functionalchaininvolvementfunction = (FunctionalChainInvolvementFunction)e;
					createFunctionalChainInvolvementFunctionAsSRLArtifact(functionalchaininvolvementfunction, elementArt);			
				}
				else
					if(e instanceof FunctionalChain)
					{				
						// Functional chains are exported as Activity.
						elementType = new ArtifactType("Activity");
						elementArt.setType(elementType);					
						
						FunctionalChain theFunctionalChain = (FunctionalChain)e;
						
						elementArt.setDescription(theFunctionalChain.getDescription());
						elementArt.AddProperty(new Property("Summary", theFunctionalChain.getSummary()));
									
						SetTypeInSourceForSrlElement(elementArt, "FunctionalChain");
								
						WritteInLog("Processing FunctionalChain id:"+theFunctionalChain.getId()+" name: "+theFunctionalChain.getName()+" Description: "+theFunctionalChain.getDescription(),TypeOfEntry.Information);					
					}	
		else
			if(e instanceof AbstractFunctionAbstractCapabilityInvolvement)
			{				
				// Function and functional chain involvements in capabilities become Abstraction
				// artifacts through their helpers.
				AbstractFunctionAbstractCapabilityInvolvement abstractFunctionAbstractCapabilityInvolvement = (AbstractFunctionAbstractCapabilityInvolvement)e;
				
				createAbstractFunctionAbstractCapabilityInvolvementAsSRLArtifact(elementArt, abstractFunctionAbstractCapabilityInvolvement);			
			}
			else
				if(e instanceof FunctionalChainAbstractCapabilityInvolvement)
				{				
					FunctionalChainAbstractCapabilityInvolvement fcaci = (FunctionalChainAbstractCapabilityInvolvement)e;
					
					createFunctionalChainAbstractCapabilityInvolvement(elementArt, fcaci);	
				}
		else
			if(e instanceof ComponentFunctionalAllocation)
			{				
				// Component functional allocations become Allocate artifacts from component to
				// function.
				ComponentFunctionalAllocation componentFunctionalAllocation =(ComponentFunctionalAllocation)e;  
				createComponentFunctionalAllocationAsSRLArtifact(elementArt, componentFunctionalAllocation);
			}			
		else
			if(e instanceof CommunicationMean)
			{				
				// Communication means become Object Flow artifacts between their ends.
				CommunicationMean communicationMean =(CommunicationMean)e;  
				createCommunicationMeanAsSRLArtifact(elementArt, communicationMean);
			}
		else
			if(e instanceof FunctionalExchange)
			{				
				// Functional exchanges become Object Flow artifacts between their source and
				// target nodes.
				FunctionalExchange functionalExchange = (FunctionalExchange)e;
			
				createFunctionalExchangeAsSRLArtifact(functionalExchange,elementArt);
		
			}
		else
		if(e instanceof Generalization) 
		{
			// Generalizations use the class name as artifact name, with super as general and sub
			// as specific block.
			elementArt.setName(Generalization.class.getSimpleName());

			ModelElement general = ((Generalization) e).getSuper();
			ModelElement sub = ((Generalization) e).getSub();

			if (general != null && sub != null) 
			{
				elementArt.AddProperty(new Property("{General Block Id}", general.getId()));			
				elementArt.AddProperty(new Property("{Specific Block Id}", sub.getId()));
			}					
		
			Generalization theGeneralization = (Generalization)e;
		
			elementArt.setDescription(theGeneralization.getDescription());
			elementArt.AddProperty(new Property("Summary", theGeneralization.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "Generalization");
			
			WritteInLog("Processing Generalization id:"+theGeneralization.getId()+" name: "+theGeneralization.getLabel()+" Description: "+theGeneralization.getDescription(),TypeOfEntry.Information);		
		}
		else
			if(e instanceof ConfigurationItem)
			{				
				// Configuration items are exported as Block.
				elementType = new ArtifactType("Block");
				elementArt.setType(elementType);					
										
				ConfigurationItem theConfigurationItem = (ConfigurationItem)e;
						
				elementArt.setDescription(theConfigurationItem.getDescription());
				elementArt.AddProperty(new Property("Summary", theConfigurationItem.getSummary()));
						
				SetTypeInSourceForSrlElement(elementArt, "ConfigurationItem");
					
				WritteInLog("Processing ConfigurationItem id:"+theConfigurationItem.getId()+" name: "+theConfigurationItem.getName()+" Description: "+theConfigurationItem.getDescription(),TypeOfEntry.Information);					
			}		
		else
		if(e instanceof LogicalComponent)
		{		
    	   	// isHuman picks the Actor or Block type, while isActor, a separate flag, adds
    	   	// componentType Actor.
    	   	if(((LogicalComponent)e).isHuman()) 
			{
				elementType = new ArtifactType("Actor");
			}
			else
			{
				elementType = new ArtifactType("Block");			   	   			
			}
			
			elementArt.setType(elementType);		
				
			LogicalComponent theLogicalComponent = (LogicalComponent)e;
			
			elementArt.setDescription(theLogicalComponent.getDescription());
			elementArt.AddProperty(new Property("Summary", theLogicalComponent.getSummary()));
			
			// A non-human actor is therefore typed Block but still carries componentType Actor.
			if(theLogicalComponent.isActor())
			{
				elementArt.AddProperty(new Property("componentType", "Actor"));
			}
		
			SetTypeInSourceForSrlElement(elementArt, "LogicalComponent");
					
			WritteInLog("Processing LogicalComponent id:"+theLogicalComponent.getId()+" name: "+theLogicalComponent.getName()+" Description: "+theLogicalComponent.getDescription(),TypeOfEntry.Information);					
		}	
		else
		if(e instanceof SystemComponent)
		{
    	   	// System components follow the logical component rules for type and componentType.
    	   	if(((SystemComponent)e).isHuman()) 
			{
				elementType = new ArtifactType("Actor");
			}
			else
			{
				elementType = new ArtifactType("Block");			   	   			
			}
			
			elementArt.setType(elementType);		
										
			SystemComponent theSystemComponent = (SystemComponent)e;
			
			elementArt.setDescription(theSystemComponent.getDescription());
			elementArt.AddProperty(new Property("Summary", theSystemComponent.getSummary()));
						
			if(theSystemComponent.isActor())
			{
				elementArt.AddProperty(new Property("componentType", "Actor"));
			}
			
			SetTypeInSourceForSrlElement(elementArt, "SystemComponent");
					
			WritteInLog("Processing SystemComponent id:"+theSystemComponent.getId()+" name: "+theSystemComponent.getName()+" Description: "+theSystemComponent.getDescription(),TypeOfEntry.Information);					
		}	
		else
		if(e instanceof Mode)
		{				
			// Modes are exported as State, with TYPE_InSource State.
			elementType = new ArtifactType("State");
			elementArt.setType(elementType);					
									
			Mode theMode = (Mode)e;

			elementArt.setDescription(theMode.getDescription());
			elementArt.AddProperty(new Property("Summary",theMode.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "State");
						
			WritteInLog("Processing Mode id:"+theMode.getId()+" name: "+theMode.getName()+" Description: "+theMode.getDescription(),TypeOfEntry.Information);					
		}	
		else
			if(e instanceof ExchangeItem)
			{				
				// Exchange items become Operation artifacts.
				elementType = new ArtifactType("Operation");
				elementArt.setType(elementType);					
				
				elementArt.setName(((ExchangeItem)e).getName());
										
				ExchangeItem theExchangeItem = (ExchangeItem)e;

				elementArt.setDescription(theExchangeItem.getDescription());
				elementArt.AddProperty(new Property("Summary", theExchangeItem.getSummary()));
				// ValueType holds the name of the exchange mechanism.
				elementArt.AddProperty(new Property("ValueType", theExchangeItem.getExchangeMechanism().getName()));
						
				SetTypeInSourceForSrlElement(elementArt, "ExchangeItem");
					
				WritteInLog("Processing ExchangeItem id:"+theExchangeItem.getId()+" name: "+theExchangeItem.getName()+" Description: "+theExchangeItem.getDescription(),TypeOfEntry.Information);					
			}	
			else
				if(e instanceof ExchangeItemInstance)
				{				
					// Exchange item instances are also Operation artifacts; their bounds and
					// default or null values become owned child artifacts.
					elementType = new ArtifactType("Operation");
					elementArt.setType(elementType);														
					
					elementArt.setName(((ExchangeItemInstance)e).getName());
										
					ExchangeItemInstance theExchangeItemInstance = (ExchangeItemInstance)e;

					elementArt.setDescription(theExchangeItemInstance.getDescription());										
					elementArt.AddProperty(new Property("Summary", theExchangeItemInstance.getSummary()));
						
					// Each bound follows one pattern: getDataValueType picks the builder key,
					// createAsSrlArtifact fills a new artifact with a CompositionKind such as
					// minCard and registers its id, and the child is nested under this element.
					if(theExchangeItemInstance.getOwnedMinCard() != null) 
					{
						// The key is a class name such as LiteralNumericValue; a value of a class
						// not listed in getDataValueType gives null.
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedMinCard());
						
						Artifact MinCard = new Artifact();
						createAsSrlArtifact(MinCard, theExchangeItemInstance.getOwnedMinCard(), "minCard", ownedType);
						// Because the child's id is now in createdArtifacts, the main loop skips
						// that data value when it reaches it, so the bound appears only under its
						// owner.
						Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinCard);
					}
					if(theExchangeItemInstance.getOwnedMaxCard() != null) 
					{
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedMaxCard());
						
						Artifact MaxCard = new Artifact();
						createAsSrlArtifact(MaxCard, theExchangeItemInstance.getOwnedMaxCard(), "maxCard", ownedType);
						Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxCard);
					}
					if(theExchangeItemInstance.getOwnedMinValue() != null) 
					{
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedMinValue());
						
						Artifact MinValue = new Artifact();
						createAsSrlArtifact(MinValue, theExchangeItemInstance.getOwnedMinValue(), "min", ownedType);
						Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
					}
					if(theExchangeItemInstance.getOwnedMaxValue() != null) 
					{
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedMaxValue());
						
						Artifact MaxValue = new Artifact();
						createAsSrlArtifact(MaxValue, theExchangeItemInstance.getOwnedMaxValue(), "max", ownedType);
						Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
					}			
					if(theExchangeItemInstance.getOwnedMinLength() != null) 
					{
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedMinLength());
						
						Artifact MinLength = new Artifact();
						createAsSrlArtifact(MinLength, theExchangeItemInstance.getOwnedMinLength(), "minLength", ownedType);
						Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);
					}			
					if(theExchangeItemInstance.getOwnedMaxLength() != null) 
					{
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedMaxLength());
						
						Artifact MaxLength = new Artifact();
						createAsSrlArtifact(MaxLength, theExchangeItemInstance.getOwnedMaxLength(), "maxLength", ownedType);
						Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);
					}
					if(theExchangeItemInstance.getOwnedDefaultValue() != null) 
					{
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedDefaultValue());
						
						Artifact DefaultValue = new Artifact();
						createAsSrlArtifact(DefaultValue, theExchangeItemInstance.getOwnedDefaultValue(), "default", ownedType);
						Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
					}
					if(theExchangeItemInstance.getOwnedNullValue() != null) 
					{
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedNullValue());
						
						Artifact NullValue = new Artifact();
						createAsSrlArtifact(NullValue, theExchangeItemInstance.getOwnedNullValue(), "null", ownedType);
						Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
					}		
					
					SetTypeInSourceForSrlElement(elementArt, "ExchangeItemInstance");
					
					WritteInLog("Processing ExchangeItem id:"+theExchangeItemInstance.getId()+" name: "+theExchangeItemInstance.getName()+" Description: "+theExchangeItemInstance.getDescription(),TypeOfEntry.Information);					
				}
		else
			if(e instanceof ExchangeItemElement)
			{		
				// Exchange item elements are delegated; the helper adds flags, ends, cardinalities
				// and bound children.
				ExchangeItemElement exchangeItemElement = (ExchangeItemElement)e;
				createExchangeItemElementAsSRLArtifact(exchangeItemElement,elementArt);
			}
		else
		if (e instanceof PhysicalComponent)
		{		
    	   	// Human physical components are typed Actor, others Block.
    	   	if(((PhysicalComponent)e).isHuman()) 
			{
				elementType = new ArtifactType("Actor");
			}
			else
			{
				elementType = new ArtifactType("Block");			   	   			
			}
		
			elementArt.setType(elementType);		
						
			// The kind's name is stored as Kind when non-empty.
			String kind = ((PhysicalComponent)e).getKind().getName();
			
			if(kind != null && kind.length() > 0)
				elementArt.AddProperty(new Property("Kind", kind));
			
			PhysicalComponent theELementAsPhysicalComponent = (PhysicalComponent)e;					
			
			if(theELementAsPhysicalComponent.isActor())
			{
				elementArt.AddProperty(new Property("componentType", "Actor"));	
			}
				
			if(theELementAsPhysicalComponent.getNature() != null)
			{
				// Nature is stored through its toString form.
				elementArt.AddProperty(new Property("componentNature", theELementAsPhysicalComponent.getNature().toString()));	
			}
			
			elementArt.setDescription(theELementAsPhysicalComponent.getDescription());
			elementArt.AddProperty(new Property("Summary", theELementAsPhysicalComponent.getSummary()));
							
			if(theELementAsPhysicalComponent != null)
			{
				// Each allocated function produces an Allocate occurrence owned by this component.
				List<AbstractFunction> theFunctionsList = theELementAsPhysicalComponent.getAllocatedFunctions();
				
				if(theFunctionsList != null && theFunctionsList.size() > 0)
				{
					for(AbstractFunction theFunction : theFunctionsList)
					{
						Artifact subElement = new Artifact();
						// The identifier is the function id plus Alloc: a function with id F1
						// gives F1Alloc. These artifacts are not registered in createdArtifacts.
						subElement.setIdentifier(theFunction.getId() + "Alloc");
						
						subElement.setName("Allocate");
						subElement.setType(new ArtifactType("Allocate"));					
					
						ModelElement source = e;
						ModelElement target = theFunction;

						if (source != null && target != null) 
						{
							subElement.AddProperty(new Property("{SourceId}", source.getId()));				
							subElement.AddProperty(new Property("{TargetId}", target.getId()));
					
							// The allocation is wrapped in an ArtifactOccurrence and added
							// directly, instead of through Srl2Helper.
							ArtifactOccurrence theOccurrence = new ArtifactOccurrence();
							theOccurrence.setParticipant(subElement);
				
							elementArt.AddOwnedArtifact(theOccurrence);
						}
					}
					
				}
				
				SetTypeInSourceForSrlElement(elementArt, "PhysicalComponent");
						
				WritteInLog("Processing PhysicalComponent id:"+theELementAsPhysicalComponent.getId()+" name: "+theELementAsPhysicalComponent.getName()+" Description: "+theELementAsPhysicalComponent.getDescription(),TypeOfEntry.Information);						
			}
		}
		else
		if (e instanceof Unit)
		{			
			// Units are exported as Unit, with the unit's name also kept as Unit Value.
			elementType = new ArtifactType("Unit");
			
			elementArt.setType(elementType);		
						
			elementArt.AddProperty(new Property("Unit Value", ((Unit)e).getName()));
			
			elementArt.setName(((Unit) e).getName());
			Unit theUnit = (Unit)e;

			elementArt.setDescription(theUnit.getDescription());
			elementArt.AddProperty(new Property("Summary", theUnit.getSummary()));
						
			SetTypeInSourceForSrlElement(elementArt, "Unit");
								
			WritteInLog("Processing Unit id:"+theUnit.getId()+" name: "+theUnit.getName()+" Description: "+theUnit.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof StringType)
		{			
			// String types map to Primitive Type with PrimitiveTypeValue String, plus their length
			// bounds and default or null values as children.
			elementType = new ArtifactType("Primitive Type");
			
			elementArt.setType(elementType);		
						
			elementArt.AddProperty(new Property("PrimitiveTypeValue", "String"));
			
			elementArt.setName(((StringType) e).getName());
			
			StringType theStringType = (StringType)e;
			elementArt.setDescription(theStringType.getDescription());
			elementArt.AddProperty(new Property("Summary", theStringType.getSummary()));
			
			// Length bounds use the minLength and maxLength composition kinds.
			if(theStringType.getOwnedMinLength() != null) 
			{
				String ownedType = getDataValueType(theStringType.getOwnedMinLength());
				
				Artifact MinLength = new Artifact();
				createAsSrlArtifact(MinLength, theStringType.getOwnedMinLength(), "minLength", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);
			}			
			if(theStringType.getOwnedMaxLength() != null) 
			{
				String ownedType = getDataValueType(theStringType.getOwnedMaxLength());
			
				Artifact MaxLength = new Artifact();
				createAsSrlArtifact(MaxLength, theStringType.getOwnedMaxLength(), "maxLength", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);
			}
			if(theStringType.getOwnedDefaultValue() != null) 
			{
				String ownedType = getDataValueType(theStringType.getOwnedDefaultValue());
				
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue, theStringType.getOwnedDefaultValue(), "default", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
			}
			if(theStringType.getOwnedNullValue() != null) 
			{
				String ownedType = getDataValueType(theStringType.getOwnedNullValue());
					
				Artifact NullValue = new Artifact();
				createAsSrlArtifact(NullValue, theStringType.getOwnedNullValue(), "null", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
			}		
			
			SetTypeInSourceForSrlElement(elementArt, "StringType");
									
			WritteInLog("Processing StringType id:"+theStringType.getId()+" name: "+theStringType.getName()+" Description: "+theStringType.getDescription(),TypeOfEntry.Information);						
		}
		else
			if (e instanceof LiteralBooleanValue)
			{			
				// Boolean literals share the Literal String type with string and numeric literals.
				elementType = new ArtifactType("Literal String");
				
				elementArt.setType(elementType);		
							
				// String.valueOf gives true or false in lower case here, while Value below uses
				// TRUE or FALSE.
				String theValue = String.valueOf(((LiteralBooleanValue)e).isValue());
				
				elementArt.AddProperty(new Property("PrimitiveTypeValue", theValue));				
				
				if(((LiteralBooleanValue) e).getName() != null && !((LiteralBooleanValue) e).getName().isBlank())
					elementArt.setName(((LiteralBooleanValue) e).getName());
				else
					elementArt.setName("[LiteralBooleanValue]");
				
				LiteralBooleanValue theBooleanType = (LiteralBooleanValue)e;
				
				elementArt.setDescription(theBooleanType.getDescription());
				elementArt.AddProperty(new Property("Summary", theBooleanType.getSummary()));
				
				if(theBooleanType.getBooleanType() != null)
				{
					elementArt.AddProperty(new Property("Element_Type", ((LiteralBooleanValue) e).getBooleanType().toString()));
				}
				
				// The upper-case Value property follows the boolean literal's value.
				if(theBooleanType.isValue())
				{
					elementArt.AddProperty(new Property("Value","TRUE"));
				}
				else
				{
					elementArt.AddProperty(new Property("Value","FALSE"));
				}
					
				SetTypeInSourceForSrlElement(elementArt, "LiteralStringValue");
										
				WritteInLog("Processing NumericType id:"+theBooleanType.getId()+" name: "+theBooleanType.getName()+" Description: "+theBooleanType.getDescription(),TypeOfEntry.Information);						
			}
		else
		if (e instanceof LiteralNumericValue)
		{		
			// Top-level numeric literals are built with no composition kind, so their names carry
			// no bracket prefix.
			createLiteralNumericValueAsSrlArtifact(elementArt, (LiteralNumericValue) e, null);		
		}
		else
		if (e instanceof NumericType && !(e instanceof PhysicalQuantity))
		{			
			elementType = new ArtifactType("Primitive Type");
			
			elementArt.setType(elementType);		

			// PrimitiveTypeValue holds the name of the numeric kind.
			elementArt.AddProperty(new Property("PrimitiveTypeValue", ((NumericType) e).getKind().getName()));
			elementArt.setName(((NumericType) e).getName());
			
			NumericType theNumericType = (NumericType)e;
			elementArt.setDescription(theNumericType.getDescription());
			elementArt.AddProperty(new Property("Summary", theNumericType.getSummary()));

			SetTypeInSourceForSrlElement(elementArt, "NumericValue");			
			
			if(theNumericType.getOwnedMinValue() != null) 
			{
				String ownedType = getDataValueType(theNumericType.getOwnedMinValue());
				
				Artifact MinValue = new Artifact();
			
				createAsSrlArtifact(MinValue, theNumericType.getOwnedMinValue(), "min", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
			}
			if(theNumericType.getOwnedMaxValue() != null) 
			{
				String ownedType = getDataValueType(theNumericType.getOwnedMaxValue());
				
				Artifact MaxValue = new Artifact();
				createAsSrlArtifact(MaxValue, theNumericType.getOwnedMaxValue(), "max", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
			}		
			if(theNumericType.getOwnedDefaultValue() != null) 
			{
				String ownedType = getDataValueType(theNumericType.getOwnedDefaultValue());
			
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue, theNumericType.getOwnedDefaultValue(), "default", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
		
			}
			if(theNumericType.getOwnedNullValue() != null) 
			{
				String ownedType = getDataValueType(theNumericType.getOwnedNullValue());
			
				Artifact NullValue = new Artifact();
				createAsSrlArtifact(NullValue, theNumericType.getOwnedNullValue(), "null", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
			}				
									
			WritteInLog("Processing NumericType id:"+theNumericType.getId()+" name: "+theNumericType.getName()+" Description: "+theNumericType.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof PhysicalQuantity)
		{				
			// Physical quantities keep their numeric kind as Quantity Value and their bounds as
			// children.
			elementType = new ArtifactType("Quantity Kind");
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Quantity Value",((PhysicalQuantity)e).getKind().getName()));
						
			if(((PhysicalQuantity)e).getUnit() != null)
			{
				// Unit Value takes the unit's description here, not its name.
				elementArt.AddProperty(new Property("Unit Value",((PhysicalQuantity)e).getUnit().getDescription()));			
			}
			
			elementArt.setName(((PhysicalQuantity) e).getName());
			
			PhysicalQuantity thePhysicalQuantity = (PhysicalQuantity)e;			
				
			elementArt.setDescription(thePhysicalQuantity.getDescription());
			elementArt.AddProperty(new Property("Summary", thePhysicalQuantity.getSummary()));

			if(thePhysicalQuantity.getOwnedMinValue() != null) 
			{
				String ownedType = getDataValueType(thePhysicalQuantity.getOwnedMinValue());
				
				Artifact MinValue = new Artifact();
				createAsSrlArtifact(MinValue, thePhysicalQuantity.getOwnedMinValue(), "min", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
			}
			if(thePhysicalQuantity.getOwnedMaxValue() != null) 
			{
				String ownedType = getDataValueType(thePhysicalQuantity.getOwnedMaxValue());
				
				Artifact MaxValue = new Artifact();
				createAsSrlArtifact(MaxValue, thePhysicalQuantity.getOwnedMaxValue(), "max", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
			}		
			if(thePhysicalQuantity.getOwnedDefaultValue() != null) 
			{
				String ownedType = getDataValueType(thePhysicalQuantity.getOwnedDefaultValue());
				
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue, thePhysicalQuantity.getOwnedDefaultValue(), "default", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
		
			}
			if(thePhysicalQuantity.getOwnedNullValue() != null) 
			{
				String ownedType = getDataValueType(thePhysicalQuantity.getOwnedNullValue());
			
				Artifact NullValue = new Artifact();
				createAsSrlArtifact(NullValue, thePhysicalQuantity.getOwnedNullValue(), "null", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
			}		
			
			SetTypeInSourceForSrlElement(elementArt, "PhysicalQuantity");			
			WritteInLog("Processing PhysicalQuantity id:"+thePhysicalQuantity.getId()+" name: "+thePhysicalQuantity.getName()+" Description: "+thePhysicalQuantity.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof EnumerationPropertyType)
		{			
			// Enumeration property types become Enumeration artifacts.
			elementType = new ArtifactType("Enumeration");
			
			elementArt.setType(elementType);	
			elementArt.setName(((EnumerationPropertyType) e).getName());
			
			EnumerationPropertyType theEnumerationPropertyType = (EnumerationPropertyType)e;	
			
			elementArt.setDescription(theEnumerationPropertyType.getDescription());
			elementArt.AddProperty(new Property("Summary", theEnumerationPropertyType.getSummary()));
				
			SetTypeInSourceForSrlElement(elementArt, "Enumeration");			
			WritteInLog("Processing EnumerationPropertyType id:"+theEnumerationPropertyType.getId()+" name: "+theEnumerationPropertyType.getName()+" Description: "+theEnumerationPropertyType.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof BooleanType)
		{			
			// Boolean types map to Primitive Type Boolean; only a default value is exported as a
			// child.
			elementType = new ArtifactType("Primitive Type");
			
			elementArt.setType(elementType);		
									
			elementArt.AddProperty(new Property("PrimitiveTypeValue", "Boolean"));
			
			elementArt.setName(((BooleanType) e).getName());
			
			BooleanType theBooleanType = (BooleanType)e;
			
			elementArt.setDescription(theBooleanType.getDescription());
			elementArt.AddProperty(new Property("Summary", theBooleanType.getSummary()));

			SetTypeInSourceForSrlElement(elementArt, "BooleanType");			

			if(theBooleanType.getOwnedDefaultValue() != null) 
			{
				String ownedType = getDataValueType(theBooleanType.getOwnedDefaultValue());
				
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue, theBooleanType.getOwnedDefaultValue(), "default", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
		
			}
			
			WritteInLog("Processing BooleanType id:"+theBooleanType.getId()+" name: "+theBooleanType.getName()+" Description: "+theBooleanType.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof Enumeration)
		{			
			// Enumerations keep default, null, min and max values as child artifacts.
			elementType = new ArtifactType("Enumeration");
			
			elementArt.setType(elementType);		

			elementArt.setName(((Enumeration) e).getName());
			
			Enumeration theEnumeration = (Enumeration)e;
			
			elementArt.setDescription(theEnumeration.getDescription());
			elementArt.AddProperty(new Property("Summary", theEnumeration.getSummary()));

			if(theEnumeration.getOwnedDefaultValue() != null) 
			{
				String ownedType = getDataValueType(theEnumeration.getOwnedDefaultValue());
				
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue, theEnumeration.getOwnedDefaultValue(), "default", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
		
			}
			if(theEnumeration.getOwnedNullValue() != null) 
			{
				String ownedType = getDataValueType(theEnumeration.getOwnedNullValue());
			
				Artifact NullValue = new Artifact();
				createAsSrlArtifact(NullValue, theEnumeration.getOwnedNullValue(), "null", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
			}		
			
			if(theEnumeration.getOwnedMinValue() != null) 
			{
				String ownedType = getDataValueType(theEnumeration.getOwnedMinValue());
				
				Artifact MinValue = new Artifact();
				createAsSrlArtifact(MinValue, theEnumeration.getOwnedMinValue(), "min", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
			}
			if(theEnumeration.getOwnedMaxValue() != null) 
			{
				String ownedType = getDataValueType(theEnumeration.getOwnedMaxValue());
				
				Artifact MaxValue = new Artifact();
				createAsSrlArtifact(MaxValue, theEnumeration.getOwnedMaxValue(), "max", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
			}		

			SetTypeInSourceForSrlElement(elementArt, "Enumeration");			

			WritteInLog("Processing Enumeration id:"+theEnumeration.getId()+" name: "+theEnumeration.getName()+" Description: "+theEnumeration.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof EnumerationLiteral)
		{			
			// Enumeration literals become Enumeration Literal artifacts.
			elementType = new ArtifactType("Enumeration Literal");
			
			elementArt.setType(elementType);		

			elementArt.setName(((EnumerationLiteral) e).getName());
			
			EnumerationLiteral theEnumerationLiteral = (EnumerationLiteral)e;
			
			elementArt.setDescription(theEnumerationLiteral.getDescription());
			elementArt.AddProperty(new Property("Summary", theEnumerationLiteral.getSummary()));

			SetTypeInSourceForSrlElement(elementArt, "EnumerationLiteral");			
			WritteInLog("Processing EnumerationLiteral id:"+theEnumerationLiteral.getId()+" name: "+theEnumerationLiteral.getName()+" Description: "+theEnumerationLiteral.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof LiteralStringValue)
		{			
			createLiteralStringValueAsSrlArtifact(elementArt, (LiteralStringValue) e, null);
		}
		else
		if (e instanceof EnumerationPropertyLiteral)
		{			
			// Enumeration property literals are typed Enumeration, the same type as their
			// enumeration property types.
			elementType = new ArtifactType("Enumeration");
			
			elementArt.setType(elementType);		

			elementArt.setName(((EnumerationPropertyLiteral) e).getName());
			
			EnumerationPropertyLiteral theEnumerationPropertyLiteral = (EnumerationPropertyLiteral)e;
			
			elementArt.setDescription(theEnumerationPropertyLiteral.getDescription());
			elementArt.AddProperty(new Property("Summary", theEnumerationPropertyLiteral.getSummary()));

			SetTypeInSourceForSrlElement(elementArt, "EnumerationPropertyLiteral");			
			WritteInLog("Processing Enumeration id:"+theEnumerationPropertyLiteral.getId()+" name: "+theEnumerationPropertyLiteral.getName()+" Description: "+theEnumerationPropertyLiteral.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof CapabilityExploitation)
		{			
			CapabilityExploitation theCapabilityExploitation = (CapabilityExploitation)e;
			
			// A capability exploitation is exported as an Include from the mission to the
			// capability.
			elementType = new ArtifactType("Include");
			elementArt.setType(elementType);
			
			// The mission is the source and the exploited capability the target.
			ModelElement source = theCapabilityExploitation.getMission();
			NamedElement target = theCapabilityExploitation.getCapability();
									
			if (source != null && target != null) 
			{				
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));	
								
				elementArt.setName("[Capability Explotation] to " + target.getName());
			}								
			
			elementArt.setDescription(theCapabilityExploitation.getDescription());
			elementArt.AddProperty(new Property("Summary",theCapabilityExploitation.getSummary()));
					
			SetTypeInSourceForSrlElement(elementArt, "CapabilityExploitation");			
			WritteInLog("Processing CapabilityExploitation id:"+theCapabilityExploitation.getId()+" name: "+theCapabilityExploitation.getLabel()+" Description: "+theCapabilityExploitation.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof BooleanPropertyValue) 
		{
			// Property values become Value Property artifacts, with Element_Type naming the value
			// kind.
			elementType = new ArtifactType("Value Property");		
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Element_Type","Boolean"));
			boolean value = ((BooleanPropertyValue)e).isValue();
			
			String valueString = Boolean.toString(value);
			// The first letter is capitalised: true becomes True, false becomes False.
			valueString = valueString.substring(0, 1).toUpperCase() + valueString.substring(1);
			
			elementArt.AddProperty(new Property("Value",valueString));

			if(e instanceof AbstractNamedElement) 
				elementArt.setName(((AbstractNamedElement) e).getName());
			
			BooleanPropertyValue theBooleanPropertyValue = (BooleanPropertyValue)e;
			
			elementArt.setDescription(theBooleanPropertyValue.getDescription());
			elementArt.AddProperty(new Property("Summary", theBooleanPropertyValue.getSummary()));						

			SetTypeInSourceForSrlElement(elementArt, "BooleanPropertyValue");			
			WritteInLog("Processing BooleanPropertyValue id:"+theBooleanPropertyValue.getId()+" name: "+theBooleanPropertyValue.getName()+" Description: "+theBooleanPropertyValue.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof IntegerPropertyValue) 
		{
			// Integer property values use Element_Type Int.
			elementType = new ArtifactType("Value Property");			
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Element_Type","Int"));
			int value = ((IntegerPropertyValue)e).getValue();
			
			// String.valueOf of an int is never empty, so the Value property is always added; 42
			// gives 42.
			String stringValue = String.valueOf(value);
			
			if(stringValue != null && stringValue.length() > 0)
				elementArt.AddProperty(new Property("Value",stringValue));
			
			if(e instanceof AbstractNamedElement) 
				elementArt.setName(((AbstractNamedElement) e).getName());
			
			// Integer and float property values record LiteralStringValue as TYPE_InSource.
			SetTypeInSourceForSrlElement(elementArt, "LiteralStringValue");

			IntegerPropertyValue theIntegerPropertyValue = (IntegerPropertyValue)e;
			
			elementArt.setDescription(theIntegerPropertyValue.getDescription());
			elementArt.AddProperty(new Property("Summary", theIntegerPropertyValue.getSummary()));						
		
			WritteInLog("Processing IntegerPropertyValue id:"+theIntegerPropertyValue.getId()+" name: "+theIntegerPropertyValue.getName()+" Description: "+theIntegerPropertyValue.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof FloatPropertyValue) 
		{
			elementType = new ArtifactType("Value Property");			
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Element_Type","Float"));
			
			// A boxed Float, so a missing value skips the Value property instead of printing null.
			Float value = ((FloatPropertyValue)e).getValue();
			
			if(value != null)
			{
				elementArt.AddProperty(new Property("Value",value.toString()));
			}
			
			if(e instanceof AbstractNamedElement) 
				elementArt.setName(((AbstractNamedElement) e).getName());
			
			FloatPropertyValue theFloatPropertyValue = (FloatPropertyValue)e;
			
			elementArt.setDescription(theFloatPropertyValue.getDescription());
			elementArt.AddProperty(new Property("Summary", theFloatPropertyValue.getSummary()));						

			SetTypeInSourceForSrlElement(elementArt, "LiteralStringValue");						
			WritteInLog("Processing FloatPropertyValue id:"+theFloatPropertyValue.getId()+" name: "+theFloatPropertyValue.getName()+" Description: "+theFloatPropertyValue.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof StringPropertyValue) 
		{
			elementType = new ArtifactType("Value Property");		
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Element_Type","String"));
			String value = ((StringPropertyValue)e).getValue();
			
			// String property values only get a Value property when the text is non-empty.
			if(value != null && value.length() > 0)
				elementArt.AddProperty(new Property("Value",value));
			
			if(e instanceof AbstractNamedElement) 
				elementArt.setName(((AbstractNamedElement) e).getName());
			
			StringPropertyValue theStringPropertyValue = (StringPropertyValue)e;
			
			elementArt.setDescription(theStringPropertyValue.getDescription());
			elementArt.AddProperty(new Property("Summary", theStringPropertyValue.getSummary()));						

			SetTypeInSourceForSrlElement(elementArt, "StringType");						
			WritteInLog("Processing StringPropertyValue id:"+theStringPropertyValue.getId()+" name: "+theStringPropertyValue.getName()+" Description: "+theStringPropertyValue.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof EnumerationPropertyValue) 
		{
			// Enumeration property values store the enumeration type name as ValueType and the
			// literal name as Value.
			elementType = new ArtifactType("Value Property");		
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Element_Type","Enum"));
			
			if(e instanceof AbstractNamedElement) 
				elementArt.setName(((AbstractNamedElement) e).getName());
			
			EnumerationPropertyValue theEnumerationPropertyValue = (EnumerationPropertyValue)e;
		
			elementArt.setDescription(theEnumerationPropertyValue.getDescription());
			elementArt.AddProperty(new Property("Summary", theEnumerationPropertyValue.getSummary()));

			// Either may be missing; each is added only when present.
			if(theEnumerationPropertyValue.getType() != null)
				elementArt.AddProperty(new Property("ValueType", theEnumerationPropertyValue.getType().getName()));
			
			if(theEnumerationPropertyValue.getValue() != null)
				elementArt.AddProperty(new Property("Value", theEnumerationPropertyValue.getValue().getName()));
						
			SetTypeInSourceForSrlElement(elementArt, "EnumerationPropertyValue");						
			WritteInLog("Processing EnumerationPropertyValue id:"+theEnumerationPropertyValue.getId()+" name: "+theEnumerationPropertyValue.getName()+" Description: "+theEnumerationPropertyValue.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof Role)
		{			
    	   	// Roles are exported as Block, with their cardinalities, bounds and default or null
    	   	// values as children.
    	   	elementType = new ArtifactType("Block");		   	   			
			elementArt.setType(elementType);
														
			Role theRole = (Role)e;

			elementArt.setDescription(theRole.getDescription());
			elementArt.AddProperty(new Property("Summary", theRole.getSummary()));
					
			// Same child pattern as the other typed elements: a builder key, a composition kind,
			// and a nested artifact.
			if(theRole.getOwnedMinCard() != null) 
			{
				String ownedType = getDataValueType(theRole.getOwnedMinCard());
				
				Artifact MinCard = new Artifact();
				createAsSrlArtifact(MinCard, theRole.getOwnedMinCard(), "minCard", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinCard);
			}
			if(theRole.getOwnedMaxCard() != null) 
			{
				String ownedType = getDataValueType(theRole.getOwnedMaxCard());
				
				Artifact MaxCard = new Artifact();
				createAsSrlArtifact(MaxCard, theRole.getOwnedMaxCard(), "maxCard", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxCard);
			}
			if(theRole.getOwnedMinValue() != null) 
			{
				String ownedType = getDataValueType(theRole.getOwnedMinValue());
				
				Artifact MinValue = new Artifact();
				createAsSrlArtifact(MinValue, theRole.getOwnedMinValue(), "min", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
			}
			if(theRole.getOwnedMaxValue() != null) 
			{
				String ownedType = getDataValueType(theRole.getOwnedMaxValue());
				
				Artifact MaxValue = new Artifact();
				createAsSrlArtifact(MaxValue, theRole.getOwnedMaxValue(), "max", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
			}			
			if(theRole.getOwnedMinLength() != null) 
			{
				String ownedType = getDataValueType(theRole.getOwnedMinLength());
				
				Artifact MinLength = new Artifact();
				createAsSrlArtifact(MinLength, theRole.getOwnedMinLength(), "minLength", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);
			}			
			if(theRole.getOwnedMaxLength() != null) 
			{
				String ownedType = getDataValueType(theRole.getOwnedMaxLength());
			
				Artifact MaxLength = new Artifact();
				createAsSrlArtifact(MaxLength, theRole.getOwnedMaxLength(), "maxLength", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);
			}
			if(theRole.getOwnedDefaultValue() != null) 
			{
				String ownedType = getDataValueType(theRole.getOwnedDefaultValue());
				
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue, theRole.getOwnedDefaultValue(), "default", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
		
			}
			if(theRole.getOwnedNullValue() != null) 
			{
				String ownedType = getDataValueType(theRole.getOwnedNullValue());
			
				Artifact NullValue = new Artifact();
				createAsSrlArtifact(NullValue, theRole.getOwnedNullValue(), "null", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
			}		
				
			// The TYPE_InSource value for roles is InstanceRole.
			SetTypeInSourceForSrlElement(elementArt, "InstanceRole");			
			WritteInLog("Processing Role id:"+theRole.getId()+" name: "+theRole.getName()+" Description: "+theRole.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof FunctionInputPort)
		{			
			// Function ports become Activity Parameter Node artifacts, told apart by Direction.
			elementType = new ArtifactType("Activity Parameter Node");
			
			elementArt.setType(elementType);	
			
			FunctionInputPort theFunctionInputPort = (FunctionInputPort)e;
			
			elementArt.setDescription(theFunctionInputPort.getDescription());
			elementArt.AddProperty(new Property("Summary", theFunctionInputPort.getSummary()));
			// Input ports carry Direction Input and TYPE_InSource InputPin.
			elementArt.AddProperty(new Property("Direction","Input"));						
			
			SetTypeInSourceForSrlElement(elementArt, "InputPin");						
			WritteInLog("Processing FunctionInputPort id:"+theFunctionInputPort.getId()+" name: "+theFunctionInputPort.getName()+" Description: "+theFunctionInputPort.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof FunctionOutputPort)
		{			
			// Output ports carry Direction Output and TYPE_InSource OutputPin.
			elementType = new ArtifactType("Activity Parameter Node");
			
			elementArt.setType(elementType);	
			
			FunctionOutputPort theFunctionOutputPort = (FunctionOutputPort)e;
			
			elementArt.setDescription(theFunctionOutputPort.getDescription());
			elementArt.AddProperty(new Property("Summary", theFunctionOutputPort.getSummary()));
			elementArt.AddProperty(new Property("Direction","Output"));						
			
			SetTypeInSourceForSrlElement(elementArt, "OutputPin");						
			WritteInLog("Processing FunctionOutputPort id:"+theFunctionOutputPort.getId()+" name: "+theFunctionOutputPort.getName()+" Description: "+theFunctionOutputPort.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof ComponentPort)
		{			
			// Component ports become Port artifacts.
			elementType = new ArtifactType("Port");
			
			elementArt.setType(elementType);	
			
			ComponentPort theComponentPort = (ComponentPort)e;
			
			elementArt.setDescription(theComponentPort.getDescription());
			elementArt.AddProperty(new Property("Summary", theComponentPort.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "ComponentPort");						
			WritteInLog("Processing ComponentPort id:"+theComponentPort.getId()+" name: "+theComponentPort.getName()+" Description: "+theComponentPort.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof org.polarsys.capella.basic.requirement.Requirement) 
		{		
			// The fully qualified name distinguishes the Capella basic requirement from the
			// viewpoint Requirement imported at the top.
			org.polarsys.capella.basic.requirement.Requirement theRequirement = (org.polarsys.capella.basic.requirement.Requirement) e;
			
			elementType = new ArtifactType("Requirement");
			elementArt.setType(elementType);		

			// The requirement's id and additional information are kept as Requirement Id and
			// Requirement Text.
			elementArt.AddProperty(new Property("Requirement Id", theRequirement.getRequirementId()));
			elementArt.AddProperty(new Property("Requirement Text", theRequirement.getAdditionalInformation()));
			
			SetTypeInSourceForSrlElement(elementArt, "Capella Requirement");					
			WritteInLog("Processing ExchangeItemElement id:"+theRequirement.getId()+" name: "+theRequirement.getName()+" Description: "+theRequirement.getDescription(),TypeOfEntry.Information);									
		}
		else
		if (e instanceof BinaryExpression) 
		{
			// Top-level data values are handed to their builders with a null composition kind; the
			// builders set type, name and identifier and register the id again.
			createBinaryExpressionAsSrlArtifact(elementArt, (BinaryExpression) e, null);
		}
		else
		if (e instanceof BooleanReference) 
		{
			createBooleanReferenceAsSrlArtifact(elementArt, (BooleanReference) e, null);
		}
		else
		if (e instanceof CollectionValue) 
		{
			createCollectionValueAsSrlArtifact(elementArt, (CollectionValue) e, null);
		}
		else
		if (e instanceof ComplexValue) 
		{
			createComplexValueAsSrlArtifact(elementArt, (ComplexValue) e, null);
		}
		else
		if (e instanceof CollectionValueReference) 
		{
			createCollectionValueReferenceAsSrlArtifact(elementArt, (CollectionValueReference) e, null);
		}
		else
		if (e instanceof NumericReference) 
		{
			createNumericReferenceAsSrlArtifact(elementArt, (NumericReference) e, null);
		}
		else
		if (e instanceof StringReference) 
		{
			createStringReferenceAsSrlArtifact(elementArt, (StringReference) e, null);
		}
		else
		if (e instanceof ComplexValueReference) 
		{
			createComplexValueReferenceAsSrlArtifact(elementArt, (ComplexValueReference) e, null);
		}
		else
		if (e instanceof EnumerationReference) 
		{
			createEnumerationReferenceAsSrlArtifact(elementArt, (EnumerationReference) e, null);
		}
		else
		if (e instanceof ValuePart)
		{			
			// Value parts map to Primitive Type and are named after the referenced property.
			elementType = new ArtifactType("Primitive Type");
			
			elementArt.setType(elementType);

			String Name ="Value for ";
					
			ValuePart theValuePart = (ValuePart) e;
			
			// The name uses the referenced property's toString form, for example Value for
			// followed by that text; without one it ends in <undefined>.
			if(theValuePart.getReferencedProperty() != null)
			{
				elementArt.AddProperty(new Property("ReferenceProperty", theValuePart.getReferencedProperty().toString()));
				elementArt.setName(Name.concat(theValuePart.getReferencedProperty().toString()));
			}
			else
			{
				elementArt.setName(Name.concat("<undefined>"));
			}

			elementArt.setDescription(theValuePart.getDescription());
			elementArt.AddProperty(new Property("Summary", theValuePart.getSummary()));

			SetTypeInSourceForSrlElement(elementArt, "ValuePart");			
			WritteInLog("Processing NumericType id:" +theValuePart.getId()+" Description: "+theValuePart.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof Constraint) 
		{
			// Constraints keep their class-name type.
			elementType = new ArtifactType(typeName);
			elementArt.setType(elementType);
			String name = ((Constraint) e).getName();
			if(name.isEmpty())
				name = "[Constraint]";
			else 
				name = ((Constraint) e).getName();
			
			elementArt.setName(name);
			
			Constraint theConstraint = (Constraint) e;
			elementArt.setDescription(theConstraint.getDescription());
			elementArt.AddProperty(new Property("Summary", theConstraint.getSummary()));
			
		
			if(theConstraint.getConstrainedElements() != null)
			{
				// {constraintRule} holds the list of constrained elements in its toString form.
				elementArt.AddProperty(new Property("{constraintRule}", theConstraint.getConstrainedElements().toString()));
			}
			if(theConstraint.getOwnedSpecification() != null)
			{
				// The specification is read as an opaque expression, and its bodies list is stored
				// as text, for example [x > 0].
				OpaqueExpression newOpaqEx = (OpaqueExpression) theConstraint.getOwnedSpecification();
				elementArt.AddProperty(new Property("ownedSpecification", newOpaqEx.getBodies().toString()));
			}
			
			SetTypeInSourceForSrlElement(elementArt, "Constraint");			
			WritteInLog("Processing LiteralStringValue id:"+theConstraint.getId()+" name: "+theConstraint.getName()+" Description: "+theConstraint.getDescription(),TypeOfEntry.Information);	

		}
		else
		if (e instanceof OpaqueExpression)
		{			
			createOpaqueExpressionAsSrlArtifact(elementArt, (OpaqueExpression) e, null);
		}
		else
		if (e instanceof UnaryExpression)
		{			
			createUnaryExpressionAsSrlArtifact(elementArt, (UnaryExpression) e, null);
		}
		else
		if (e instanceof Message)
		{			
			// Messages, exceptions, services, parameters, unions, domain elements and exchange
			// categories all map to Primitive Type, with a bracketed class name when unnamed.
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			if(!((Message) e).getName().isEmpty())
				elementArt.setName(((Message) e).getName());
			else
				elementArt.setName("[Message]");

			Message theMessage = (Message) e;
			elementArt.setDescription(theMessage.getDescription());
			elementArt.AddProperty(new Property("Summary", theMessage.getSummary()));
		
			if (theMessage.getSuper() != null)
			{
				// SuperItems holds the super list in its toString form.
				elementArt.AddProperty(new Property("SuperItems", theMessage.getSuper().toString()));
			}
						
			SetTypeInSourceForSrlElement(elementArt, "Message");			
			WritteInLog("Processing LiteralStringValue id:"+theMessage.getId()+" name: "+theMessage.getName()+" Description: "+theMessage.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof ExceptionImpl)
		{			
			// This branch tests the implementation class ExceptionImpl rather than an interface.
			elementType = new ArtifactType("Primitive Type");
			
			elementArt.setType(elementType);
			
			if(!((ExceptionImpl) e).getName().isEmpty())
				elementArt.setName(((ExceptionImpl) e).getName());
			else
				elementArt.setName("[Exception]");
			
			ExceptionImpl theExceptionImpl = (ExceptionImpl) e;
			
			elementArt.setDescription(theExceptionImpl.getDescription());
			elementArt.AddProperty(new Property("Summary", theExceptionImpl.getSummary()));
		
			if (theExceptionImpl.getSuper() != null)
			{
				elementArt.AddProperty(new Property("SuperItems", theExceptionImpl.getSuper().toString()));
			}
						
			SetTypeInSourceForSrlElement(elementArt, "Exception");			
			WritteInLog("Processing LiteralStringValue id:"+theExceptionImpl.getId()+" name: "+theExceptionImpl.getName()+" Description: "+theExceptionImpl.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof Collection)
		{			
			// Collections are delegated with no composition kind.
			createCollectionAsSrlArtifact(elementArt, (Collection) e, null);
		}
		else
		if (e instanceof Region)
		{			
			// Regions keep their class-name type; unnamed ones are labelled [Region].
			elementType = new ArtifactType(typeName);
			
			elementArt.setType(elementType);

			Region theRegion = (Region) e;
			
			if(theRegion.getName().isEmpty())
				elementArt.setName("[Region]");
			else
				elementArt.setName(theRegion.getName());
					
			elementArt.setDescription(theRegion.getDescription());
			elementArt.AddProperty(new Property("Summary", theRegion.getSummary()));

			SetTypeInSourceForSrlElement(elementArt, "Region");			
			WritteInLog("Processing LiteralStringValue id:"+theRegion.getId()+" name: "+theRegion.getName()+" Description: "+theRegion.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof Part)
		{			
			Part thePart = (Part) e;
			
			// Only parts outside the four component packages become Part Property artifacts; a
			// part directly inside one of them keeps the type and name set at the top.
			if(!(e.eContainer() instanceof LogicalComponentPkg) &&
				!(e.eContainer() instanceof PhysicalComponentPkg) &&
				!(e.eContainer() instanceof SystemComponentPkg) &&
				!(e.eContainer() instanceof EntityPkg))
			{
		    	elementType = new ArtifactType("Part Property");
				elementArt.setType(elementType);
			
				elementArt.setName(thePart.getName());
			
				// The part's type id is stored as RepresentingType so consumers can link the part
				// to its component.
				AbstractType innertype = thePart.getAbstractType();
			
				if (innertype != null)
					elementArt.AddProperty(new Property("RepresentingType",innertype.getId()));
			}
		}
		else
		if(e instanceof PropertyImpl)
		{				
			// Properties are delegated with the class name, which decides between Value Property
			// and the class-name type.
			PropertyImpl propertyElement = (PropertyImpl)e;
			createPropertyAsSRLArtifact(propertyElement, elementArt,typeName);										
		}
		else
		if (e instanceof Service) 
		{		
			// Services keep thrown exceptions, exchange item realizations and parameters as list
			// text.
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			Service theService = (Service) e;
			if(theService.getName().isEmpty())
				elementArt.setName("[Service]");
			else
				elementArt.setName(theService.getName());

			elementArt.setDescription(theService.getDescription());
			elementArt.AddProperty(new Property("Summary", theService.getSummary()));
		
			// The {SourceId} key here holds the toString of the thrown exceptions list, not a
			// single element id.
			elementArt.AddProperty(new Property("{SourceId}", theService.getThrownExceptions().toString()));
			elementArt.AddProperty(new Property("Value", theService.getOwnedExchangeItemRealizations().toString()));
			elementArt.AddProperty(new Property("Parameters", theService.getOwnedParameters().toString()));

			SetTypeInSourceForSrlElement(elementArt, "Service");			
			WritteInLog("Processing LiteralStringValue id:"+theService.getId()+" name: "+theService.getName()+" Description: "+theService.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof Parameter) 
		{		
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			Parameter theParameter = (Parameter) e;
			if(theParameter.getName().isEmpty())
				elementArt.setName("[Parameter]");
			else
				elementArt.setName(theParameter.getName());
			
			elementArt.setDescription(theParameter.getDescription());
			elementArt.AddProperty(new Property("Summary", theParameter.getSummary()));
		
			if(theParameter.getOwnedMinCard() != null) 
			{
				String ownedType = getDataValueType(theParameter.getOwnedMinCard());
				
				Artifact MinCard = new Artifact();
				createAsSrlArtifact(MinCard, theParameter.getOwnedMinCard(), "minCard", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinCard);
			}
			if(theParameter.getOwnedMaxCard() != null) 
			{
				String ownedType = getDataValueType(theParameter.getOwnedMaxCard());
				
				Artifact MaxCard = new Artifact();
				createAsSrlArtifact(MaxCard, theParameter.getOwnedMaxCard(), "maxCard", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxCard);
			}
			if(theParameter.getOwnedMinValue() != null) 
			{
				String ownedType = getDataValueType(theParameter.getOwnedMinValue());
				
				Artifact MinValue = new Artifact();
				createAsSrlArtifact(MinValue, theParameter.getOwnedMinValue(), "min", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
			}
			if(theParameter.getOwnedMaxValue() != null) 
			{
				String ownedType = getDataValueType(theParameter.getOwnedMaxValue());
				
				Artifact MaxValue = new Artifact();
				createAsSrlArtifact(MaxValue, theParameter.getOwnedMaxValue(), "max", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
			}			
			if(theParameter.getOwnedMinLength() != null) 
			{
				String ownedType = getDataValueType(theParameter.getOwnedMinLength());
				
				Artifact MinLength = new Artifact();
				createAsSrlArtifact(MinLength, theParameter.getOwnedMinLength(), "minLength", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);
			}			
			if(theParameter.getOwnedMaxLength() != null) 
			{
				String ownedType = getDataValueType(theParameter.getOwnedMaxLength());
			
				Artifact MaxLength = new Artifact();
				createAsSrlArtifact(MaxLength, theParameter.getOwnedMaxLength(), "maxLength", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);
			}
			if(theParameter.getOwnedDefaultValue() != null) 
			{
				String ownedType = getDataValueType(theParameter.getOwnedDefaultValue());
				
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue, theParameter.getOwnedDefaultValue(), "default", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
		
			}
			if(theParameter.getOwnedNullValue() != null) 
			{
				String ownedType = getDataValueType(theParameter.getOwnedNullValue());
			
				Artifact NullValue = new Artifact();
				createAsSrlArtifact(NullValue, theParameter.getOwnedNullValue(), "null", ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
			}		
			
			SetTypeInSourceForSrlElement(elementArt, "Parameter");			
			WritteInLog("Processing LiteralStringValue id:"+theParameter.getId()+" name: "+theParameter.getName()+" Description: "+theParameter.getDescription(),TypeOfEntry.Information);						

		}
		else
		if (e instanceof Union) 
		{		
			// Unions keep the discriminant's name and the default property's name.
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			Union theUnion = (Union) e;
			if(theUnion.getName().isEmpty())
				elementArt.setName("[Union]");
			else
				elementArt.setName(theUnion.getName());
			
			elementArt.setDescription(theUnion.getDescription());
			elementArt.AddProperty(new Property("Summary", theUnion.getSummary()));
		

			// Discriminant and default property are each optional and only added when set.
			if (theUnion.getDiscriminant() != null) 
			{
				String Discriminant = theUnion.getDiscriminant().getName();
				elementArt.AddProperty(new Property("Discriminant", Discriminant));
			}
			if (theUnion.getDefaultProperty() != null) {
				elementArt.AddProperty(new Property("Value", theUnion.getDefaultProperty().getName()));
			}
			
			SetTypeInSourceForSrlElement(elementArt, "Union");			
			WritteInLog("Processing LiteralStringValue id:"+theUnion.getId()+" name: "+theUnion.getName()+" Description: "+theUnion.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof DomainElement) 
		{		
			// Domain elements map to Primitive Type and keep their super list as SuperItems.
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			DomainElement theDomainElement = (DomainElement) e;
			if(theDomainElement.getName().isEmpty())
				elementArt.setName("[DomainElement]");
			else
				elementArt.setName(theDomainElement.getName());
			
			if (theDomainElement.getSuper() != null)
			{
				elementArt.AddProperty(new Property("SuperItems", theDomainElement.getSuper().toString()));
			}
			
			if (theDomainElement!= null)
			{
		    	elementArt.AddProperty(new Property("SuperItems", theDomainElement.getSuper().toString()));
			}
			
			elementArt.setDescription(theDomainElement.getDescription());
			elementArt.AddProperty(new Property("Summary", theDomainElement.getSummary()));
			
			SetTypeInSourceForSrlElement(elementArt, "DomainElement");			
			WritteInLog("Processing LiteralStringValue id:"+theDomainElement.getId()+" name: "+theDomainElement.getName()+" Description: "+theDomainElement.getDescription(),TypeOfEntry.Information);						
		}	
		else
		if (e instanceof PropertyValueGroup) 
		{		
			// Property value groups become Value Property artifacts; createArtifactFromElement
			// additionally passes them and their parent to PropertiesHelper.
			elementType = new ArtifactType("Value Property");
			
			elementArt.setType(elementType);
			
			PropertyValueGroup thePropertyValueGroup = (PropertyValueGroup) e;
			if(thePropertyValueGroup.getName().isEmpty())
				elementArt.setName("[thePropertyValueGroup]");
			else
				elementArt.setName(thePropertyValueGroup.getName());
			
			elementArt.setDescription(thePropertyValueGroup.getDescription());
			elementArt.AddProperty(new Property("Summary", thePropertyValueGroup.getSummary()));
		
			SetTypeInSourceForSrlElement(elementArt, "PropertyValueGroup");			
			WritteInLog("Processing LiteralStringValue id:"+thePropertyValueGroup.getId()+" name: "+thePropertyValueGroup.getName()+" Description: "+thePropertyValueGroup.getDescription(),TypeOfEntry.Information);						
		}												
		else 
		if (e instanceof ComponentExchangeCategory) 
		{		
			// Component exchange categories keep their exchanges list as ComponentExchanges text.
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			ComponentExchangeCategory theComponentExchangeCategory = (ComponentExchangeCategory) e;
			if(theComponentExchangeCategory.getName().isEmpty())
				elementArt.setName("[ComponentExchangeCategory]");
			else
				elementArt.setName(theComponentExchangeCategory.getName());
			
			elementArt.setDescription(theComponentExchangeCategory.getDescription());
			elementArt.AddProperty(new Property("Summary", theComponentExchangeCategory.getSummary()));
		
			if (theComponentExchangeCategory.getExchanges() != null) 
			{
				String ComponentExchanges = theComponentExchangeCategory.getExchanges().toString();
				elementArt.AddProperty(new Property("ComponentExchanges", ComponentExchanges));
			}
			
			SetTypeInSourceForSrlElement(elementArt, "ComponentExchangeCategory");			
			WritteInLog("Processing LiteralStringValue id:"+theComponentExchangeCategory.getId()+" name: "+theComponentExchangeCategory.getName()+" Description: "+theComponentExchangeCategory.getDescription(),TypeOfEntry.Information);						
		}
		else 
		if (e instanceof ComponentExchange) 
		{		
			// Component exchanges become Connector artifacts between their ports.
			ComponentExchange ce = (ComponentExchange)e;
			
			Port sourcePort = ce.getSourcePort(); 
			Port targetPort = ce.getTargetPort();
			
			// The Connector type is set whether or not both ports are present.
			elementType = new ArtifactType("Connector");
			elementArt.setType(elementType);

			if(sourcePort != null && targetPort != null)							
			{
				elementArt.AddProperty(new Property("{SourceId}", sourcePort.getId()));	
				elementArt.AddProperty(new Property("{TargetId}", targetPort.getId()));	
				
				// When a port's owner is a component, its representing part may be recorded too.
				if(sourcePort.eContainer() instanceof Component)
				{
					Component lc = (Component)sourcePort.eContainer();
					
					EList<Part> parts = lc.getRepresentingParts();
					
					for(Part part : parts)
					{
						// The part id is written only when the component has exactly one
						// representing part; with two parts neither is written.
						if(parts.size() == 1)
							elementArt.AddProperty(new Property("SourcePartId", part.getId()));	
					}
				}

				if(targetPort.eContainer() instanceof Component)
				{
					Component lc = (Component)targetPort.eContainer();
					
					EList<Part> parts = lc.getRepresentingParts();
					
					for(Part part : parts)
					{
						if(parts.size() == 1)
							elementArt.AddProperty(new Property("TargetPartId", part.getId()));	
					}
				}
			}
		}
		// An element matching no branch still comes back with the class-name type, name,
		// stereotype and IsArcadiaElement set at the top.
		return elementArt;
	}

	/**
	 * Relationship from the involving entity to the capability; the artifact keeps the class-name
	 * type set by addPropertiesToArtifact.
	 */
	private void createEntityOperationalCapabilityInvolvementAsSRLArtifact(EntityOperationalCapabilityInvolvement e, Artifact elementArt)
	{
		ModelElement source = e.getInvolver();
		
		// The involved element is cast to NamedElement so its name can be appended to the default
		// name.
		ModelElement target = (NamedElement) e.getInvolved();
		
		if ((source!=null) && (target!=null))
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));
		}
		
	    EntityOperationalCapabilityInvolvement theEntityOperationalCapabilityInvolvement = e;
		
		// A target named Maintenance gives the default text followed by to Maintenance.
		String DefaultName = ArcadiaDefaultNames.EntityOperationalCapabilityInvolvementDefaultName;
		if ((target!=null) && (target instanceof NamedElement))
		{
			DefaultName+= "to "+ ((NamedElement)  target).getName();
		}
		elementArt.setName(DefaultName);				
		elementArt.setDescription(theEntityOperationalCapabilityInvolvement.getDescription());		
		elementArt.AddProperty(new Property("Summary",theEntityOperationalCapabilityInvolvement.getSummary()));		
		SetTypeInSourceForSrlElement(elementArt,"EntityOperationalCapabilityInvolvement");
		WritteInLog("Processing EntityOperationalCapabilityInvolvement id:" + theEntityOperationalCapabilityInvolvement.getId() +  " name: " + theEntityOperationalCapabilityInvolvement.getLabel() + " Description: " + theEntityOperationalCapabilityInvolvement.getDescription(), TypeOfEntry.Information);		
	}
	
	
	/**
	 * Fills the artifact of an involvement function as a Call Behavior Action that refers to the
	 * function it stands for.
	 */
	private void createFunctionalChainInvolvementFunctionAsSRLArtifact(FunctionalChainInvolvementFunction theFunctionalChainInvolvementFunction, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Call Behavior Action");
		elementArt.setType(elementType);
		
		elementArt.setDescription(theFunctionalChainInvolvementFunction.getDescription());
		elementArt.AddProperty(new Property("Summary",theFunctionalChainInvolvementFunction.getSummary()));

		// The involved element is read as a NamedElement: its name labels the artifact and its id
		// becomes RepresentingType.
		NamedElement representingtype = (NamedElement) theFunctionalChainInvolvementFunction.getInvolved();
		elementArt.setName("[Functional Chain Involvement Function] " + representingtype.getName());
		elementArt.AddProperty(new Property("RepresentingType",  representingtype.getId()));
    	
    	SetTypeInSourceForSrlElement(elementArt,"FunctionalChainInvolvementFunction");
		WritteInLog("Processing FunctionalChainInvolvementFunction id:" + theFunctionalChainInvolvementFunction.getId() +  " name: " + theFunctionalChainInvolvementFunction.getLabel() + " Description: " + theFunctionalChainInvolvementFunction.getDescription(), TypeOfEntry.Information);
	}
	
		
	/**
	 * Fills the artifact of a link between two involvement functions of a functional chain as an
	 * Object Flow.
	 */
	private void createFunctionalChainInvolvementLinkAsSRLArtifact(Artifact elementArt, FunctionalChainInvolvementLink theFunctionalChainInvolvementLink)
	{
		ArtifactType elementType=new ArtifactType("Object Flow");
		elementArt.setType(elementType);
		
	    // Ends are the involvement functions themselves, so {SourceId} and {TargetId} point at
	    // their Call Behavior Action artifacts.
	    FunctionalChainInvolvementFunction source = theFunctionalChainInvolvementLink.getSource();
		FunctionalChainInvolvementFunction target = theFunctionalChainInvolvementLink.getTarget();
		
		// The involved element, typically the exchange the link uses, supplies the name suffix and
		// RepresentingType.
		NamedElement representingtype = (NamedElement) theFunctionalChainInvolvementLink.getInvolvedElement();
		elementArt.setName("[Functional Chain Involvement Link] " + representingtype.getName());
		elementArt.AddProperty(new Property("RepresentingType",  representingtype.getId()));
    	
		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));		
		}
		
		elementArt.setDescription(theFunctionalChainInvolvementLink.getDescription());
		elementArt.AddProperty(new Property("Summary",theFunctionalChainInvolvementLink.getSummary()));
    	SetTypeInSourceForSrlElement(elementArt,"FunctionalChainInvolvementLink");
		WritteInLog("Processing FunctionalChainInvolvementLink id:" + theFunctionalChainInvolvementLink.getId() +  " name: " + theFunctionalChainInvolvementLink.getLabel() + " Description: " + theFunctionalChainInvolvementLink.getDescription(), TypeOfEntry.Information);
	}
	

	/**
	 * Fills the artifact of a functional exchange as an Object Flow between its source and target
	 * activity nodes.
	 */
	private void createFunctionalExchangeAsSRLArtifact(FunctionalExchange theFunctionalExchange, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Object Flow");
		elementArt.setType(elementType);

	    // The ends are the activity nodes of the exchange, so the ids refer to those nodes'
	    // artifacts.
	    ActivityNode source = theFunctionalExchange.getSource();
		ActivityNode target = theFunctionalExchange.getTarget();
		
		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));		
		}
		
		elementArt.setDescription(theFunctionalExchange.getDescription());
		elementArt.AddProperty(new Property("Summary",theFunctionalExchange.getSummary()));
    	SetTypeInSourceForSrlElement(elementArt,"FunctionalExchange");
		WritteInLog("Processing FunctionalExchange id:" + theFunctionalExchange.getId() +  " name: " + theFunctionalExchange.getName() + " Description: " + theFunctionalExchange.getDescription(), TypeOfEntry.Information);
	}
	
	
	/**
	 * Types a system function as Activity; its name was already set by addPropertiesToArtifact
	 * from the NamedElement case.
	 */
	private void createSystemFunctionAsSRLArtifact(SystemFunction systemFunction, Artifact elementArt)
	{
		systemFunction.eContents();	
		ArtifactType elementType=new ArtifactType("Activity");
		elementArt.setType(elementType);
		elementArt.setDescription(systemFunction.getDescription());
		elementArt.AddProperty(new Property("Summary",systemFunction.getSummary()));
		
    	SetTypeInSourceForSrlElement(elementArt,"SystemFunction");
		WritteInLog("Processing AbstractFunction id:" + systemFunction.getId() +  " name: " + systemFunction.getName() + " Description: " + systemFunction.getDescription(), TypeOfEntry.Information);	
	}


	/**
	 * Fills a function realization as a Realization from the realizing element to the realized
	 * one.
	 */
	private void createFunctionRealizationAsSRLArtifact(FunctionRealization funcRealization, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Realization");
		elementArt.setType(elementType);
		
		// Source and target come from the traceability link.
		TraceableElement source = funcRealization.getSourceElement();
		TraceableElement target = funcRealization.getTargetElement();
	
		String targetName = ((AbstractNamedElement)target).getName();

		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			elementArt.setName("[Function Realization] to "+ targetName);
		}
		
    	SetTypeInSourceForSrlElement(elementArt,"FunctionRealization");
	}
	
	
	/**
	 * Same pattern for functional exchange realizations.
	 */
	private void createFunctionalExchangeRealizationAsSRLArtifact(FunctionalExchangeRealization fer, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Realization");
		elementArt.setType(elementType);
		
		TraceableElement source = fer.getSourceElement();
		TraceableElement target = fer.getTargetElement();
	
		String targetName = ((AbstractNamedElement)target).getName();

		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			elementArt.setName("[Functional Exchange Realization] to "+ targetName);
		}
		
		SetTypeInSourceForSrlElement(elementArt,"FunctionalExchangeRealization");
	}


	/**
	 * Same pattern for capability realizations.
	 */
	private void createAbstractCapabilityRealizationAsSRLArtifact(AbstractCapabilityRealization acr, Artifact elementArt)
	{
		ArtifactType elementType=new ArtifactType("Realization");
		elementArt.setType(elementType);
		
		TraceableElement source = acr.getSourceElement();
		TraceableElement target = acr.getTargetElement();
	
		String targetName = ((AbstractNamedElement)target).getName();

		if (source!=null && target!=null)
		{
			elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			elementArt.setName("[Abstract Capability Realization] to "+targetName);
		}
		
		SetTypeInSourceForSrlElement(elementArt,"AbstractCapabilityRealization");
	}

	
	/**
	 * Fills an association artifact: ends and aggregation kind come from the first navigable
	 * member property, and the name defaults to a constant.
	 */
	private void createAssociationAsSRLArtifact(Association association, Artifact elementArt) 
	{
		// Kept unless the association has a navigable member with both ends and a non-empty name.
		String TheName=ArcadiaDefaultNames.AssociationDefaultName;
	
		if (association!=null)		
		if (association.getNavigableMembers().size()>0)
		{
			// Only the first navigable member is read; other members do not influence ends or
			// kind.
			org.polarsys.capella.core.data.information.Property theProp = association.getNavigableMembers().get(0); 
			// The member's container, the class owning the property, is the source; the property's
			// type is the target.
			ModelElement source = (ModelElement) theProp.eContainer();
			ModelElement target = theProp.getAbstractType();
			if (source!=null && target!=null)
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			
				
				String theAggregationKindName="";
				AggregationKind aggregationKind = theProp.getAggregationKind();
				
				// AGGREGATION and COMPOSITION map to their names; any other kind is reported as
				// Association.
				switch ( aggregationKind)
				{
					case AGGREGATION:
					{
						theAggregationKindName ="Aggregation";
						break;
					}
					case COMPOSITION:
					{
						theAggregationKindName ="Composition";						
						break;
					}					
					default:
					{
						theAggregationKindName ="Association";
						break;
					}
				}
				
				elementArt.AddProperty(new Property("AssociationKind",theAggregationKindName));
				
				// A non-empty association name replaces the default.
				if (association.getName()!=null && !association.getName().isEmpty())
				{
					TheName = association.getName();
				}
			}
		}
		
		// Set after the member-dependent part, so these values apply whether or not a navigable
		// member was found.
		SetTypeInSourceForSrlElement(elementArt,"Association");
		elementArt.setName(TheName);
		elementArt.setDescription(association.getDescription());
		elementArt.AddProperty(new Property("Summary",association.getSummary()));
		elementArt.setType(new ArtifactType("Association"));
		
		WritteInLog("Processing Association id:" + association.getId() +  " name: " + association.getLabel() + " Description: " + association.getDescription(), TypeOfEntry.Information);
	}

	/**
	 * Fills an exchange item element as an Operation with flags, type, ends, cardinalities and
	 * owned bound artifacts.
	 */
	private void createExchangeItemElementAsSRLArtifact(ExchangeItemElement theExchangeItemElement, Artifact elementArt)
	{		
		// Boolean.toString yields true or false, so IsComposite, IsUnique and IsOrder are
		// lower-case words.
		String isCompositeAsString = Boolean.toString(theExchangeItemElement.isComposite());
		elementArt.AddProperty(new Property("IsComposite", isCompositeAsString));
		
		String isUniqueAsString = Boolean.toString(theExchangeItemElement.isUnique());
		elementArt.AddProperty(new Property("IsUnique", isUniqueAsString));

		String isOrderAsString = Boolean.toString(theExchangeItemElement.isOrdered());
		elementArt.AddProperty(new Property("IsOrder", isOrderAsString));

		ArtifactType elementType=new ArtifactType("Operation");
		elementArt.setType(elementType);
		
		// Element_Type and RepresentingType are added only for typed elements.
		if (theExchangeItemElement.getAbstractType()!=null)
		{			
			String TypeName = theExchangeItemElement.getType().getName();
			elementArt.AddProperty(new Property("Element_Type",TypeName));
			elementArt.AddProperty(new Property("RepresentingType",theExchangeItemElement.getAbstractType().getId()));
		}
		
		// The owning exchange item is the source and the element's type the target; either is
		// written alone when the other is missing.
		ModelElement source = (ModelElement) theExchangeItemElement.eContainer();
		ModelElement target = theExchangeItemElement.getAbstractType();
		
		try
		{
			if (source!=null)
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));
			}
			if (target!=null)
			{
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			}
			
			// Reading both cardinalities as numeric literals fails for other value kinds or
			// missing values; the failure is logged and the rest of the method continues.
			try
			{				
				// getValue of a numeric literal is its text, so MinCard 0 and MaxCard * are copied
				// as they are.
				String MinCard = ((LiteralNumericValue)theExchangeItemElement.getOwnedMinCard()).getValue();
				String MaxCard = ((LiteralNumericValue)theExchangeItemElement.getOwnedMaxCard()).getValue();
				
				elementArt.AddProperty(new Property("MinCard", MinCard));
				elementArt.AddProperty(new Property("MaxCard", MaxCard));				
			}
			catch(Exception ee2)
			{
				WritteInLog(ee2.getMessage(),TypeOfEntry.Error);
			}			
						
			if (theExchangeItemElement.getName()!=null && !theExchangeItemElement.getName().isEmpty())
			{
				elementArt.setName(theExchangeItemElement.getName());
			}
			else
			{
				elementArt.setName(ArcadiaDefaultNames.ExhangeItemElementDefaultName);
			}

			elementArt.setDescription(theExchangeItemElement.getDescription());
			elementArt.AddProperty(new Property("Summary",theExchangeItemElement.getSummary()));
			
			// Cardinalities are also exported as owned child artifacts, independent of the MinCard
			// and MaxCard properties above.
			if (theExchangeItemElement.getOwnedMinCard() !=null)
			{			
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMinCard());			
				Artifact MinCard = new Artifact();
				createAsSrlArtifact(MinCard,theExchangeItemElement.getOwnedMinCard(),"minCard",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinCard);		
			}
			
			if (theExchangeItemElement.getOwnedMaxCard() !=null)
			{		
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMaxCard());			
				Artifact MaxCard = new Artifact();
				createAsSrlArtifact(MaxCard,theExchangeItemElement.getOwnedMaxCard(),"maxCard",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxCard);		
			}
								
			if (theExchangeItemElement.getOwnedMinValue() !=null)
			{			
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMinValue());			
				Artifact MinValue = new Artifact();
				createAsSrlArtifact(MinValue,theExchangeItemElement.getOwnedMinValue(),"min",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);			
			}
			
			if (theExchangeItemElement.getOwnedMaxValue() !=null)
			{			
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMaxValue());			
				Artifact MaxValue = new Artifact();
				createAsSrlArtifact(MaxValue,theExchangeItemElement.getOwnedMaxValue(),"max",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);			
			}
			
			if (theExchangeItemElement.getOwnedMinLength()!=null)
			{
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMinLength());		
				Artifact MinLength = new Artifact();
				createAsSrlArtifact(MinLength,theExchangeItemElement.getOwnedMinLength(),"minLength",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);			
			}
			
			if (theExchangeItemElement.getOwnedMaxLength()!=null)
			{
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedMaxLength());		
				Artifact MaxLength = new Artifact();
				createAsSrlArtifact(MaxLength,theExchangeItemElement.getOwnedMaxLength(),"maxLength",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);			
			}
			
			if (theExchangeItemElement.getOwnedDefaultValue()!=null)
			{
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedDefaultValue());		
				Artifact DefaultValue = new Artifact();
				createAsSrlArtifact(DefaultValue,theExchangeItemElement.getOwnedDefaultValue(),"default",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);			
			}
			
			if (theExchangeItemElement.getOwnedNullValue()!=null)
			{
				String ownedType = getDataValueType(theExchangeItemElement.getOwnedNullValue());		
				Artifact NullValue = new Artifact();
				createAsSrlArtifact(NullValue,theExchangeItemElement.getOwnedNullValue(),"null",ownedType);
				Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);				
			}						
			
			SetTypeInSourceForSrlElement(elementArt,"ExchangeItemElement");
			WritteInLog("Processing ExchangeItemElement id:" + theExchangeItemElement.getId() +  " name: " + theExchangeItemElement.getName() + " Description: " + theExchangeItemElement.getDescription(), TypeOfEntry.Information);									
		}
		catch(Exception e)
		{
			// errors while filling the artifact are ignored
		}
	}

	/**
	 * Fills a property artifact; the class name passed in chooses the type, and the name combines
	 * property name and type name.
	 */
	private void createPropertyAsSRLArtifact(PropertyImpl propertyModelElement, Artifact elementArt, String typeName) {

	    ArtifactType elementType;
		// UnionProperty is mapped to Value Property; every other class name becomes the type as it
		// is.
		if(typeName.compareTo("UnionProperty") == 0) {
			elementType = new ArtifactType("Value Property");
	    }
	    else {
			elementType = new ArtifactType(typeName);
	    }
        elementArt.setType(elementType);

        elementArt.AddProperty(new Property("defaultName", propertyModelElement.getName()));
        
        String TypeName;
        // The type name is read through getType, while RepresentingType uses getAbstractType's id.
        if (propertyModelElement.getAbstractType() != null) {
        	TypeName = propertyModelElement.getType().getName();
        	elementArt.AddProperty(new Property("Element_Type", TypeName));
        	elementArt.AddProperty(new Property("RepresentingType", propertyModelElement.getAbstractType().getId()));
        }
        else {
        	TypeName = "<undefined>";
        }
        
        // Named speed with type Float gives speed: Float; an unnamed one gives [Property]: Float;
        // an untyped one ends with : <undefined>.
        if (propertyModelElement.getName().isEmpty()) {
	        elementArt.setName("[Property]".concat(": ").concat(TypeName));
        }
        else {
        	elementArt.setName(propertyModelElement.getName().concat(": ").concat(TypeName));
        }
        
        elementArt.setDescription(propertyModelElement.getDescription());
        elementArt.AddProperty(new Property("Summary", propertyModelElement.getSummary()));
        
        // The aggregation kind is always written, by its name.
        elementArt.AddProperty(new Property("Aggregation_Kind", propertyModelElement.getAggregationKind().getName()));
        
        // Properties that belong to an association point to it by id, so consumers can join them
        // with the association artifact.
        if (propertyModelElement.getAssociation() != null) {
        	String ParentAssociation = propertyModelElement.getAssociation().getId();
        	elementArt.AddProperty(new Property("PropertyAssociationId", ParentAssociation));
        }
        
		// Bounds and default or null values follow the child pattern used for other typed
		// elements.
		if (propertyModelElement.getOwnedMinCard() != null) {
            String ownedType = getDataValueType(propertyModelElement.getOwnedMinCard());
            Artifact MinCard = new Artifact();
            createAsSrlArtifact(MinCard, propertyModelElement.getOwnedMinCard(), "minCard", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinCard);
		}
		
		if (propertyModelElement.getOwnedMaxCard() != null) {
            String ownedType = getDataValueType(propertyModelElement.getOwnedMaxCard());
            Artifact MaxCard = new Artifact();
            createAsSrlArtifact(MaxCard, propertyModelElement.getOwnedMaxCard(), "maxCard", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxCard);
		}

		if (propertyModelElement.getOwnedMinValue() != null) {
            String ownedType = getDataValueType(propertyModelElement.getOwnedMinValue());
            Artifact MinValue = new Artifact();
            createAsSrlArtifact(MinValue, propertyModelElement.getOwnedMinValue(), "min", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
		}

		if (propertyModelElement.getOwnedMaxValue() != null) {
            String ownedType = getDataValueType(propertyModelElement.getOwnedMaxValue());
            Artifact MaxValue = new Artifact();
            createAsSrlArtifact(MaxValue, propertyModelElement.getOwnedMaxValue(), "max", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
		}

		if (propertyModelElement.getOwnedMinLength() != null) {
            String ownedType = getDataValueType(propertyModelElement.getOwnedMinLength());
            Artifact MinLength = new Artifact();
            createAsSrlArtifact(MinLength, propertyModelElement.getOwnedMinLength(), "minLength", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);
		}
		
		if (propertyModelElement.getOwnedMaxLength() != null) {
            String ownedType = getDataValueType(propertyModelElement.getOwnedMaxLength());
            Artifact MaxLength = new Artifact();
            createAsSrlArtifact(MaxLength, propertyModelElement.getOwnedMaxLength(), "maxLength", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);
		}
			
		if (propertyModelElement.getOwnedDefaultValue() != null) {
            String ownedType = getDataValueType(propertyModelElement.getOwnedDefaultValue());
            Artifact DefaultValue = new Artifact();
            createAsSrlArtifact(DefaultValue, propertyModelElement.getOwnedDefaultValue(), "default", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
		}
		
		if (propertyModelElement.getOwnedNullValue() != null) {
            String ownedType = getDataValueType(propertyModelElement.getOwnedNullValue());
            Artifact NullValue = new Artifact();
            createAsSrlArtifact(NullValue, propertyModelElement.getOwnedNullValue(), "null", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
		}

	    
        SetTypeInSourceForSrlElement(elementArt, "Property");

		WritteInLog("Processing LiteralStringValue id:" + propertyModelElement.getId() + " name: " + propertyModelElement.getName() + " Description: " + propertyModelElement.getDescription(), TypeOfEntry.Information);
	}	
	
	
	/**
	 * Maps a data value to the key used by createAsSrlArtifact's switch, by testing its runtime
	 * class.
	 */
	private String getDataValueType(DataValue child) {
		
		String type = null;
		
		// Each test checks a different data value class, and the first match gives the key.
		if(  child instanceof BinaryExpression) {
			type="BinaryExpression";
		}
		else if(  child instanceof BooleanReference) {
			type="BooleanReference";
		}
		else if(  child instanceof UnaryExpression) {
			type="UnaryExpression";
		}
		else if(  child instanceof NumericReference) {
			type="NumericReference";
		}
		else if(  child instanceof CollectionValue) {
			type="CollectionValue";
		}
		else if(  child instanceof LiteralNumericValue) {
			type="LiteralNumericValue";
		}
		else if(  child instanceof LiteralStringValue) {
			type="LiteralStringValue";
		}
		else if(  child instanceof CollectionValueReference) {
			type="CollectionValueReference";
		}
		else if(  child instanceof ComplexValue) {
			type="ComplexValue";
		}
		else if(  child instanceof ComplexValueReference) {
			type="ComplexValueReference";
		}
		else if(  child instanceof EnumerationReference) {
			type="EnumerationReference";
		}
		else if(  child instanceof StringReference) {
			type="StringReference";
		}
		else if(  child instanceof OpaqueExpression) {
			type="OpaqueExpression";
		}
		else if(  child instanceof LiteralBooleanValue) {
			type="LiteralBooleanValue";
		}
		
	    // null when no listed class matches, including for a null argument, since instanceof is
	    // false for null.
	    return type;
	}	

	/**
	 * Dispatches a data value to its builder by key, recording its role (minCard, default,
	 * leftOperand and so on) as CompositionKind.
	 */
	private void createAsSrlArtifact(Artifact elementArt, DataValue data, String valueType, String type) {

		// Only a non-null role is recorded.
		if (valueType != null) {
			elementArt.AddProperty(new Property("CompositionKind", valueType));
			// These composition kinds are recorded here but not passed on to the specific creators
			if ((valueType == "leftOperand") || (valueType == "rightOperand") || (valueType == "Probability") || (valueType == "Rate")) {
				valueType = null;
			}
		}		
		
		// type must not be null: a switch on a null String throws NullPointerException. The key
		// LiteralBooleanValue has no case, so such a value only gets CompositionKind.
		switch (type) {
		case "BinaryExpression":
			createBinaryExpressionAsSrlArtifact(elementArt, (BinaryExpression) data, valueType);
			break;
			
		case "BooleanReference":
			createBooleanReferenceAsSrlArtifact(elementArt, (BooleanReference) data, valueType);
			break;

		case "ComplexValue":
			createComplexValueAsSrlArtifact(elementArt, (ComplexValue) data, valueType);
			break;
			
		case "ComplexValueReference":
			createComplexValueReferenceAsSrlArtifact(elementArt, (ComplexValueReference) data, valueType);
			break;
			
		// getDataValueType never returns Collection, so this case is reached only by callers that
		// pass that key themselves.
		case "Collection":
			createCollectionAsSrlArtifact(elementArt, (Collection) data, valueType);
			break;
		
		case "CollectionValue":
			createCollectionValueAsSrlArtifact(elementArt, (CollectionValue) data, valueType);
			break;
		
		case "CollectionValueReference":
			createCollectionValueReferenceAsSrlArtifact(elementArt, (CollectionValueReference) data, valueType);
			break;
			
		case "EnumerationReference":
			createEnumerationReferenceAsSrlArtifact(elementArt, (EnumerationReference) data, valueType);
			break;
			
		case "LiteralNumericValue":
			createLiteralNumericValueAsSrlArtifact(elementArt, (LiteralNumericValue) data, valueType);
			break;
			
		case "LiteralStringValue":
			createLiteralStringValueAsSrlArtifact(elementArt, (LiteralStringValue) data, valueType);
			break;
			
		case "NumericReference":
			createNumericReferenceAsSrlArtifact(elementArt, (NumericReference) data, valueType);
			break;
			
		case "OpaqueExpression":
			createOpaqueExpressionAsSrlArtifact(elementArt, (OpaqueExpression) data, valueType);
			break;

		case "StringReference":
			createStringReferenceAsSrlArtifact(elementArt, (StringReference) data, valueType);
			break;

		case "UnaryExpression":
			createUnaryExpressionAsSrlArtifact(elementArt, (UnaryExpression) data, valueType);
			break;			
		}
	}	
	
    /**
     * Fills the artifact of a complex value as Primitive Type, registers it and names it after
     * itself and its type.
     */
    private void createComplexValueAsSrlArtifact(Artifact elementArt, ComplexValue Value, String valueType) {

	    ArtifactType elementType = new ArtifactType("Primitive Type");
	    elementArt.setType(elementType);
    	// The artifact takes the value's own id, so createdArtifacts maps the data value to this
    	// child artifact.
    	elementArt.setIdentifier(Value.getId());
 
        // Registering here lets the main loop skip this value when it reaches it directly.
        createdArtifacts.put(Value.getId(), elementArt);

		String typeName = Value.eClass().getName();
		
        // Data values follow the same stereotype and TYPE_InSource start as
        // addPropertiesToArtifact, and TYPE_InSource is overwritten at the end.
        if(Value instanceof Pseudostate) {
        	elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
			SetTypeInSourceForSrlElement(elementArt, "Pseudostate");       	
	     }
        else {
        	elementArt.AddProperty(new Property("Stereotype", typeName));
			SetTypeInSourceForSrlElement(elementArt, typeName);
        }
    	elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
    	
    	ComplexValue theComplexValueType = Value;
     	
    	String Name = null;
    	String type = null;
    	
    	// Unnamed complex values are called [Complex Value].
    	if (!theComplexValueType.getName().isEmpty()) {
    		Name = theComplexValueType.getName();
    	}
    	else {
    		Name = "[Complex Value]";
    	}

    	elementArt.AddProperty(new Property("defaultName", Name));
    	
    	// With type Point the name becomes [Complex Value]: Point, and ValueType Point is added;
    	// untyped values end with : <undefined>.
    	if (theComplexValueType.getType() != null) {
    		type = ": ".concat(theComplexValueType.getType().getName());
        	elementArt.AddProperty(new Property("ValueType", theComplexValueType.getType().getName()));
    	}
    	else {
    		type = ": <undefined>";
    	}
    	
    	// The role is not used in the name here, only as a property.
    	elementArt.setName(Name.concat(type));
	    
		if (valueType != null) {
			elementArt.AddProperty(new Property("CompositionKind", valueType));
		}
    	
    	elementArt.setDescription(theComplexValueType.getDescription());
    	elementArt.AddProperty(new Property("Summary", theComplexValueType.getSummary()));

		SetTypeInSourceForSrlElement(elementArt, "ComplexValue");
		
		WritteInLog("Processing NumericType id:" + theComplexValueType.getId() + " name: " + theComplexValueType.getName() + " Description: " + theComplexValueType.getDescription(), TypeOfEntry.Information);
	}	

    /**
     * Fills an opaque expression as Primitive Type, keeping its bodies and languages as list text.
     */
    private void createOpaqueExpressionAsSrlArtifact(Artifact elementArt, OpaqueExpression Value, String valueType) {

	    ArtifactType elementType = new ArtifactType("Primitive Type");
	    elementArt.setType(elementType);
    	elementArt.setIdentifier(Value.getId());
 
        createdArtifacts.put(Value.getId(), elementArt);

		String typeName = Value.eClass().getName();
		
        if(Value instanceof Pseudostate) {
        	elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
			SetTypeInSourceForSrlElement(elementArt, "Pseudostate");       	
	     }
        else {
        	elementArt.AddProperty(new Property("Stereotype", typeName));
			SetTypeInSourceForSrlElement(elementArt, typeName);
        }
    	elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
    	// The lists are stored in their toString form, for example [x + 1] for bodies and [C] for
    	// languages.
    	elementArt.AddProperty(new Property("bodies", Value.getBodies().toString()));
    	elementArt.AddProperty(new Property("languages", Value.getLanguages().toString()));
    	
    	String name = Value.getName();
    	  
    	// Null or empty names fall back to [Opaque expression].
    	if ((name == null) || (name.isEmpty())) {
    		name = "[Opaque expression]";
    	}
    	else {
    		name = Value.getName();
    	}
    	
    	elementArt.setName(name);

    	OpaqueExpression theOpaqueExpression = Value;
    	
    	elementArt.setDescription(theOpaqueExpression.getDescription());
    	elementArt.AddProperty(new Property("Summary", theOpaqueExpression.getSummary()));
    	
		SetTypeInSourceForSrlElement(elementArt, "OpaqueExpression");

    	WritteInLog("Processing LiteralStringValue id:" + theOpaqueExpression.getId() + " name: " + theOpaqueExpression.getName() + " Description: " + theOpaqueExpression.getDescription(), TypeOfEntry.Information);
	}	
    
    /**
     * Fills a string literal as Literal String; the name shows name and value, prefixed by the
     * role when one is given.
     */
    private void createLiteralStringValueAsSrlArtifact(Artifact elementArt, LiteralStringValue Value, String valueType) {

	    ArtifactType elementType = new ArtifactType("Literal String");
	    elementArt.setType(elementType);
    	elementArt.setIdentifier(Value.getId());
 
        createdArtifacts.put(Value.getId(), elementArt);

		String typeName = Value.eClass().getName();
        if(Value instanceof Pseudostate) {
        	elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
			SetTypeInSourceForSrlElement(elementArt, "Pseudostate");        	
	     }
        else {
        	elementArt.AddProperty(new Property("Stereotype", typeName));
			SetTypeInSourceForSrlElement(elementArt, typeName);
        }
    	elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
    	// The raw text and raw name are kept as Value and defaultName, which BinaryExpression
    	// reads back to label its operands.
    	elementArt.AddProperty(new Property("Value", Value.getValue()));
    	elementArt.AddProperty(new Property("defaultName", Value.getName()));
    	
    	// Named greeting with value hi gives greeting = hi; unnamed gives = hi; unnamed and empty
    	// gives [LiteralStringValue].
    	String name = Value.getName();
    	if ((name == null) || (name.isEmpty())) {
    		if (Value.getValue().isEmpty()) {    		
    			name = "[LiteralStringValue]";
    		}
    		else {
    			name = " = ".concat(Value.getValue());
    		}
    	}
    	else {
    		name = Value.getName().concat(" = ").concat(Value.getValue());
    	}
    	
	    
	    // With role default, greeting = hi becomes [default] greeting = hi.
	    if (valueType != null) {
			name = "[".concat(valueType).concat("] ").concat(name);
		}
	    
    	elementArt.setName(name);
    	LiteralStringValue theLiteralStringValue = Value;
    	elementArt.setDescription(theLiteralStringValue.getDescription());
    	elementArt.AddProperty(new Property("Summary", theLiteralStringValue.getSummary()));
    	
        if(theLiteralStringValue.getType() != null) {
        	elementArt.AddProperty(new Property("ValueType", theLiteralStringValue.getType().getName()));
        }

		SetTypeInSourceForSrlElement(elementArt, "LiteralStringValue");

    	WritteInLog("Processing LiteralStringValue id:" + theLiteralStringValue.getId() + " name: " + theLiteralStringValue.getName() + " Description: " + theLiteralStringValue.getDescription(), TypeOfEntry.Information);
	}	
    
    /**
     * Fills an enumeration reference as Value Type; the name shows what it refers to after an
     * arrow.
     */
    private void createEnumerationReferenceAsSrlArtifact(Artifact elementArt, EnumerationReference Value, String valueType) {
	    ArtifactType elementType = new ArtifactType("Value Type");
	    elementArt.setType(elementType);
    	elementArt.setIdentifier(Value.getId());
 
        createdArtifacts.put(Value.getId(), elementArt);

		String typeName = Value.eClass().getName();
        if(Value instanceof Pseudostate) {
        	elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
			SetTypeInSourceForSrlElement(elementArt, "Pseudostate");        	
	     }
        else {
        	elementArt.AddProperty(new Property("Stereotype", typeName));
			SetTypeInSourceForSrlElement(elementArt, typeName);
        }
    	elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
    	
    	EnumerationReference theEnumerationReferenceType = Value;
    	
    	// The raw name is kept as defaultName before the name is rebuilt.
    	String name = theEnumerationReferenceType.getName();
    	elementArt.AddProperty(new Property("defaultName", name));
    
    	// A referenced value wins over a referenced property; with neither, the suffix is ->
    	// <undefined>.
    	if (theEnumerationReferenceType.getReferencedValue() != null) {
    		name = " ->".concat(theEnumerationReferenceType.getReferencedValue().getName());
    		elementArt.AddProperty(new Property("ReferenceValue", theEnumerationReferenceType.getReferencedValue().toString()));
    	}
    	else if (theEnumerationReferenceType.getReferencedProperty() != null) {
    		name = " ->".concat(theEnumerationReferenceType.getReferencedProperty().getName());
    		elementArt.AddProperty(new Property("ReferenceProperty", theEnumerationReferenceType.getReferencedProperty().getName()));
    	}
    	else {
    		name = " -> <undefined>";
    	}

    	// Named c referring to value RED gives c ->RED.
    	if (!Value.getName().isEmpty()) {
    		name = Value.getName().concat(name);
    	}
    	// The role comes first: [default] c ->RED.
    	if (valueType != null) {
        	name = "[".concat(valueType).concat("] ") + name;
        	elementArt.AddProperty(new Property("CompositionKind", valueType));
    	}
    	
    	elementArt.setName(name);

    	// ReferenceProperty is written again here with the property's toString form, in addition
    	// to the name written above when no value was referenced.
    	if (theEnumerationReferenceType.getReferencedProperty() != null) {
    		elementArt.AddProperty(new Property("ReferenceProperty", theEnumerationReferenceType.getReferencedProperty().toString()));
    	}
    	
    	elementArt.setDescription(theEnumerationReferenceType.getDescription());
    	elementArt.AddProperty(new Property("Summary", theEnumerationReferenceType.getSummary()));
		SetTypeInSourceForSrlElement(elementArt, "Reference");
		
		WritteInLog("Processing NumericType id:" + theEnumerationReferenceType.getId() + " name: " + theEnumerationReferenceType.getName() + " Description: " + theEnumerationReferenceType.getDescription(), TypeOfEntry.Information);
	}	

	/**
	 * Fills a boolean reference with the same naming rules as the enumeration reference: name,
	 * arrow, referenced value or property.
	 */
	private void createBooleanReferenceAsSrlArtifact(Artifact elementArt, BooleanReference Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Value Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        BooleanReference  theBooleanReferenceType = (BooleanReference)Value;

        String name = theBooleanReferenceType.getName();

        elementArt.AddProperty(new Property("defaultName", name));

        // ReferenceValue holds the referenced value's toString form, while the name uses its name.
        if (theBooleanReferenceType.getReferencedValue() != null)
        {
            name = " ->".concat(theBooleanReferenceType.getReferencedValue().getName());
            elementArt.AddProperty(new Property("ReferenceValue", theBooleanReferenceType.getReferencedValue().toString()));
        }
        else
        {
            if (theBooleanReferenceType.getReferencedProperty() != null)
            {
                name = " ->".concat(theBooleanReferenceType.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theBooleanReferenceType.getReferencedProperty().getName()));
            }
            else
            {
                name = " -> <undefined>";
            }
        }

        // An empty own name leaves only the arrow part, for example ->flag.
        if (!Value.getName().isEmpty())
        {
            name = Value.getName().concat(name);
        }

        if (valueType != null)
        {
            name = "[".concat(valueType).concat("] ").concat(name);
            elementArt.AddProperty(new Property("CompositionKind", valueType));
        }

        elementArt.setName(name);

        if (theBooleanReferenceType.getReferencedProperty() != null)
        {
            elementArt.AddProperty(new Property("ReferenceProperty", theBooleanReferenceType.getReferencedProperty().toString()));
        }

        elementArt.setDescription(theBooleanReferenceType.getDescription());

        elementArt.AddProperty(new Property("Summary", theBooleanReferenceType.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "Reference");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theBooleanReferenceType.getId()).append(" name: ")
                .append(theBooleanReferenceType.getName()).append(" Description: ").append(theBooleanReferenceType.getDescription()).toString(),
        TypeOfEntry.Information);
    }
    
    /**
     * Fills a string reference with the same naming rules; here ReferenceValue holds the
     * referenced value's name.
     */
    private void createStringReferenceAsSrlArtifact(Artifact elementArt, StringReference Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Value Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        StringReference  theStringReference = (StringReference)Value;

        String name = theStringReference.getName();

        elementArt.AddProperty(new Property("defaultName", name));

        // The referenced value is preferred over the referenced property.
        if (theStringReference.getReferencedValue() != null)
        {
            name = " ->".concat(theStringReference.getReferencedValue().getName());
            elementArt.AddProperty(new Property("ReferenceValue", theStringReference.getReferencedValue().getName()));
        }
        else
        {
            if (theStringReference.getReferencedProperty() != null)
            {
                name = " ->".concat(theStringReference.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theStringReference.getReferencedProperty().getName()));
            }
            else
            {
                name = " -> <undefined>";
            }
        }

        if (!Value.getName().isEmpty())
        {
            name = Value.getName().concat(name);
        }

        if (valueType != null)
        {
            name = "[".concat(valueType).concat("] ").concat(name);
            elementArt.AddProperty(new Property("CompositionKind", valueType));

        }

        if (theStringReference.getReferencedProperty() != null)
        {
            elementArt.AddProperty(new Property("ReferenceProperty", theStringReference.getReferencedProperty().toString()));
        }

        elementArt.setName(name);

        elementArt.setDescription(theStringReference.getDescription());

        elementArt.AddProperty(new Property("Summary", theStringReference.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "Reference");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theStringReference.getId()).append(" name: ")
                .append(theStringReference.getName()).append(" Description: ").append(theStringReference.getDescription()).toString(),
                TypeOfEntry.Information);
    }

    /**
     * Fills a collection value as Primitive Type, named after itself or Collection Value, with the
     * role as prefix.
     */
    private void createCollectionValueAsSrlArtifact(Artifact elementArt, CollectionValue Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Primitive Type");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        CollectionValue theCollectionValueType = Value;

        String name;

        // Unlike most builders, the fallback name has no brackets.
        if (!Value.getName().isEmpty())
        {
            name = Value.getName();
        }
        else
        {
            name = "Collection Value";
        }

        // defaultName receives the chosen name, including the fallback, before the role prefix is
        // added.
        elementArt.AddProperty(new Property("defaultName", name));

        if (valueType != null)
        {
            name = "[".concat(valueType).concat("] ").concat(name);
            elementArt.AddProperty(new Property("CompositionKind", valueType));
        }

        elementArt.setName(name);

        if (theCollectionValueType.getType() != null)
        {
            elementArt.AddProperty(new Property("ValueType", theCollectionValueType.getType().getName()));
        }


        elementArt.setDescription(theCollectionValueType.getDescription());

        elementArt.AddProperty(new Property("Summary", theCollectionValueType.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "CollectionValue");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theCollectionValueType.getId()).append(" name: ")
                .append(theCollectionValueType.getName()).append(" Description: ").append(theCollectionValueType.getDescription()).toString(),
                TypeOfEntry.Information);
    }


    /**
     * Fills a collection definition as Primitive Type with its type, super items, index and bound
     * children.
     */
    private void createCollectionAsSrlArtifact(Artifact elementArt, Collection Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Primitive Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        Collection theCollection = Value;

        String name = null;

        // Unnamed collections become [Collection]; a role adds a prefix such as [minCard]
        // [Collection].
        if (theCollection.getName().isEmpty())
        {
            name = "[Collection]";
        }
        else
        {
            name = theCollection.getName();
        }

        if (valueType != null)
        {
            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);

        elementArt.setDescription(theCollection.getDescription());

        elementArt.AddProperty(new Property("Summary", theCollection.getSummary()));

        // ValueType holds the toString form of the type, not its name.
        if (theCollection.getType() != null)
        {
            elementArt.AddProperty(new Property("ValueType", theCollection.getType().toString()));
        }


        if (theCollection.getSuper() != null)
        {
            elementArt.AddProperty(new Property("SuperItems", theCollection.getSuper().toString()));
        }

        // The {SourceId} key holds the index's toString form here.
        if (theCollection.getIndex() != null)
        {
            elementArt.AddProperty(new Property("{SourceId}", theCollection.getIndex().toString()));
        }

        // Nested bounds recurse through createAsSrlArtifact, so a collection inside a bound is
        // built the same way.
        if (theCollection.getOwnedMinCard() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMinCard());
            Artifact MinCard = new Artifact();
            createAsSrlArtifact(MinCard,theCollection.getOwnedMinCard(), "minCard", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinCard);
        }

        if (theCollection.getOwnedMaxCard() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMaxCard());
            Artifact MaxCard = new Artifact();
            createAsSrlArtifact(MaxCard,theCollection.getOwnedMaxCard(),"maxCard", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxCard);
        }


        if (theCollection.getOwnedMinValue() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMinValue());
            Artifact MinValue = new Artifact();
            createAsSrlArtifact(MinValue, theCollection.getOwnedMinValue(),"min", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
        }

        if (theCollection.getOwnedMaxValue() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMaxValue());
            Artifact MaxValue = new Artifact();
            createAsSrlArtifact(MaxValue, theCollection.getOwnedMaxValue(), "max", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
        }

        if (theCollection.getOwnedMinLength() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMinLength());
            Artifact MinLength = new Artifact();
            createAsSrlArtifact(MinLength, theCollection.getOwnedMinLength(), "minLength", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);
        }

        if (theCollection.getOwnedMaxLength() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMaxLength());
            Artifact MaxLength = new Artifact();
            createAsSrlArtifact(MaxLength, theCollection.getOwnedMaxLength(), "maxLength", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);
        }


        if (theCollection.getOwnedDefaultValue() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedDefaultValue());
            Artifact DefaultValue = new Artifact();
            createAsSrlArtifact(DefaultValue, theCollection.getOwnedDefaultValue(), "default", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
        }

        if (theCollection.getOwnedNullValue() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedNullValue());
            Artifact NullValue = new Artifact();
            createAsSrlArtifact(NullValue, theCollection.getOwnedNullValue(), "null", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
        }

        SetTypeInSourceForSrlElement(elementArt, "Collection");

        WritteInLog(new StringBuilder("Processing LiteralStringValue id:").append(theCollection.getId()).append(" name: ")
                .append(theCollection.getName()).append(" Description: ").append(theCollection.getDescription()).toString(),
                TypeOfEntry.Information);
    }

    /**
     * Fills a complex value reference with the shared reference naming rules.
     */
    private void createComplexValueReferenceAsSrlArtifact(Artifact elementArt, ComplexValueReference Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Value Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        ComplexValueReference  theComplexValueReferenceType = (ComplexValueReference)Value;

        String name = theComplexValueReferenceType.getName();

        elementArt.AddProperty(new Property("defaultName", name));

        if (theComplexValueReferenceType.getReferencedValue() != null)
        {
            name = " ->".concat(theComplexValueReferenceType.getReferencedValue().getName());
            elementArt.AddProperty(new Property("ReferenceValue", theComplexValueReferenceType.getReferencedValue().toString()));
        }
        else
        {
            if (theComplexValueReferenceType.getReferencedProperty() != null)
            {
                name = " ->".concat(theComplexValueReferenceType.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theComplexValueReferenceType.getReferencedProperty().getName()));
            }
            else
            {
                name = " -> <undefined>";
            }
        }

        // A non-empty own name goes before the arrow part.
        if (!Value.getName().isEmpty())
        {
            name = theComplexValueReferenceType.getName().concat(name);
        }

        if (theComplexValueReferenceType.getReferencedProperty() != null)
        {
            elementArt.AddProperty(new Property("ReferenceProperty", theComplexValueReferenceType.getReferencedProperty().toString()));
        }

        // The role is recorded and prefixed after the name is complete.
        if (valueType != null)
        {
            elementArt.AddProperty(new Property("CompositionKind", valueType));

            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);

        elementArt.setDescription(theComplexValueReferenceType.getDescription());

        elementArt.AddProperty(new Property("Summary", theComplexValueReferenceType.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "Reference");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theComplexValueReferenceType.getId()).append(" name: ")
                .append(theComplexValueReferenceType.getName()).append(" Description: ").append(theComplexValueReferenceType.getDescription()).toString(),
                TypeOfEntry.Information);
    }

    /**
     * Fills a collection value reference with the shared reference naming rules; its TYPE_InSource
     * stays CollectionValueReference instead of Reference.
     */
    private void createCollectionValueReferenceAsSrlArtifact(Artifact elementArt, CollectionValueReference Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Value Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        CollectionValueReference  theCollectionValueReference = (CollectionValueReference)Value;

        String name = theCollectionValueReference.getName();

        elementArt.AddProperty(new Property("defaultName", name));

        if (theCollectionValueReference.getReferencedValue() != null)
        {
            name = " ->".concat(theCollectionValueReference.getReferencedValue().getName());
            elementArt.AddProperty(new Property("ReferenceValue", theCollectionValueReference.getReferencedValue().toString()));
        }
        else
        {
            if (theCollectionValueReference.getReferencedProperty() != null)
            {
                name = " ->".concat(theCollectionValueReference.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theCollectionValueReference.getReferencedProperty().getName()));
            }
            else
            {
                name = " -> <undefined>";
            }
        }

        // A non-empty own name goes before the arrow part.
        if (!theCollectionValueReference.getName().isEmpty())
        {
            name = Value.getName().concat(name);
        }

        if (theCollectionValueReference.getReferencedProperty() != null)
        {
            elementArt.AddProperty(new Property("ReferenceProperty", theCollectionValueReference.getReferencedProperty().toString()));
        }

        if (valueType != null)
        {
            elementArt.AddProperty(new Property("CompositionKind", valueType));

            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);

        elementArt.setDescription(theCollectionValueReference.getDescription());

        elementArt.AddProperty(new Property("Summary", theCollectionValueReference.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "CollectionValueReference");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theCollectionValueReference.getId()).append(" name: ")
                .append(theCollectionValueReference.getName()).append(" Description: ").append(theCollectionValueReference.getDescription()).toString(),
                TypeOfEntry.Information);
    }

    /**
     * Fills a binary expression as Value Type; its operands become owned child artifacts, and
     * their labels are read back from those children to build the expression's name.
     */
    private void createBinaryExpressionAsSrlArtifact(Artifact elementArt, BinaryExpression Value, String valueType) {

        ArtifactType elementType = new ArtifactType("Value Type");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());
        createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof Pseudostate) {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            this.SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            this.SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
        // The unparsed expression text is kept as Value whether or not the operator is set.
        elementArt.AddProperty(new Property("Value", Value.getUnparsedExpression()));

        String leftOperandName = null;
        String rightOperandName = null;
        BinaryExpression theBinaryExpressionType = (BinaryExpression) Value;

        // The left operand is built first and nested under this artifact with role leftOperand;
        // that role is not used as a prefix in the child's name.
        if (theBinaryExpressionType.getOwnedLeftOperand() != null) {
            String ownedType = getDataValueType(theBinaryExpressionType.getOwnedLeftOperand());
            Artifact leftOperand = new Artifact();
            // The child is filled completely before its properties are read back below.
            this.createAsSrlArtifact(leftOperand, theBinaryExpressionType.getOwnedLeftOperand(), "leftOperand", ownedType);

            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, leftOperand);

            // == works for these keys because getDataValueType returns the same string literals,
            // which Java interns.
            if (ownedType == "LiteralNumericValue") {
                String value = Srl2Helper.Instance.getDataByKey(leftOperand, "Value").getValue();
                if (value != null) {
                    leftOperandName = value;
                }
                else {
                    leftOperandName = ownedType;
                }
            }
            else if (ownedType == "LiteralStringValue") {
                // A string operand prefers its defaultName, then its value in quotes, then the
                // class key.
                String value = Srl2Helper.Instance.getDataByKey(leftOperand, "Value").getValue();
                String defaultName = Srl2Helper.Instance.getDataByKey(leftOperand, "defaultName").getValue();
                if (defaultName != null) {
                    leftOperandName = defaultName;
                }
                else if (value != null) {
                    leftOperandName = "\"".concat(value).concat("\"");
                }
                else {
                    leftOperandName = ownedType;
                }
            }
            else if (ownedType == "BinaryExpression") {
                // A nested binary operand is shown through its own operator and operand labels,
                // for example OP(1, 2 ).
                String operator = Srl2Helper.Instance.getDataByKey(leftOperand, "operator").getValue();
                String leftOperandString = Srl2Helper.Instance.getDataByKey(leftOperand, "leftOperand").getValue();
                String righttOperandString = Srl2Helper.Instance.getDataByKey(leftOperand, "rightOperand").getValue();

                leftOperandName = operator.concat("(").concat(leftOperandString).concat(", ").concat(righttOperandString).concat(" )");
            }
            else {
                leftOperandName = ownedType;
            }
        }

        if (theBinaryExpressionType.getOwnedRightOperand() != null) {
            String ownedType = getDataValueType(theBinaryExpressionType.getOwnedRightOperand());
            Artifact rightOperand = new Artifact();

            this.createAsSrlArtifact(rightOperand, theBinaryExpressionType.getOwnedRightOperand(), "rightOperand", ownedType);

            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, rightOperand);

            if (ownedType == "LiteralNumericValue") {
                String value = Srl2Helper.Instance.getDataByKey(rightOperand, "Value").getValue();
                if (value != null) {
                    rightOperandName = value;
                }
                else {
                    rightOperandName = ownedType;
                }
            }
            else if (ownedType == "LiteralStringValue") {
                String value = Srl2Helper.Instance.getDataByKey(rightOperand, "Value").getValue();
                String defaultName = Srl2Helper.Instance.getDataByKey(rightOperand, "defaultName").getValue();
                if (defaultName != null) {
                    rightOperandName = defaultName;
                }
                else if (value != null) {
                    rightOperandName = "\"".concat(value).concat("\"");
                }
                else {
                    rightOperandName = ownedType;
                }
            }
            else if (ownedType == "BinaryExpression") {
                String operator = Srl2Helper.Instance.getDataByKey(rightOperand, "operator").getValue();
                String leftOperandString = Srl2Helper.Instance.getDataByKey(rightOperand, "leftOperand").getValue();
                String righttOperandString = Srl2Helper.Instance.getDataByKey(rightOperand, "rightOperand").getValue();

                rightOperandName = operator.concat("(").concat(leftOperandString).concat(", ").concat(righttOperandString).concat(" )");
            }
            else {
                rightOperandName = ownedType;
            }
        }

        // A missing or empty label is recorded as <undefined> for the name, but no property is
        // written.
        if (leftOperandName != null && !leftOperandName.isEmpty()) {
            elementArt.AddProperty(new Property("leftOperand", leftOperandName));
        }
        else {
            leftOperandName = "<undefined>";
        }
        if (rightOperandName != null && !rightOperandName.isEmpty()) {
            elementArt.AddProperty(new Property("rightOperand", rightOperandName));
        }
        else {
            rightOperandName = "<undefined>";
        }

        // The operator's toString form drives the choice between the text form and the operator
        // form of the name.
        String Operator = theBinaryExpressionType.getOperator().toString();
        elementArt.AddProperty(new Property("operator", Operator));
        String name = theBinaryExpressionType.getName();
        if (name != null && !name.isEmpty()) {
            elementArt.AddProperty(new Property("defaultName", name));
        }
        // With UNSET, the name comes from the unparsed text instead of the operands.
        if (Operator.compareTo("UNSET") == 0) {
            String UnparsedExpression = theBinaryExpressionType.getUnparsedExpression();
            // A named expression reads name = text, for example total = a+b.
            if (name != null && !name.isEmpty()) {
                if (UnparsedExpression == null || UnparsedExpression.isEmpty()) {
                    UnparsedExpression = " ";
                }
                name = Value.getName().concat(" = ").concat(Value.getUnparsedExpression());
            }
            else {
                // An unnamed expression without text is named null, and UnparsedExpression is
                // written as a single space.
                if (UnparsedExpression != null && !UnparsedExpression.isEmpty()) {
                    name = Value.getUnparsedExpression();
                }
                else {
                    name = "null";
                    UnparsedExpression = " ";
                }
            }

            elementArt.AddProperty(new Property("UnparsedExpression", UnparsedExpression));
        }
        else {
            // With an operator set, the name is the operator applied to the operand labels:
            // operands 3 and 4 give OP(3,4), or total = OP(3,4) when named.
            if (name != null && !name.isEmpty()) {
                name = Value.getName().concat(" = ").concat(Operator.concat("(").concat(leftOperandName).concat(",").concat(rightOperandName).concat(")"));
            }
            else {
                name = Operator.concat("(").concat(leftOperandName).concat(",").concat(rightOperandName).concat(")");
            }
        }

        // The role prefix, when given, comes before everything else.
        if (valueType != null) {
            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);

        elementArt.setDescription(theBinaryExpressionType.getDescription());
        elementArt.AddProperty(new Property("Summary", theBinaryExpressionType.getSummary()));

        if (theBinaryExpressionType.getType() != null) {
            elementArt.AddProperty(new Property("ValueType", theBinaryExpressionType.getType().getName()));
        }

        // Unit Value here holds the unit's toString form.
        if (theBinaryExpressionType.getUnit() != null)
            elementArt.AddProperty(new Property("Unit Value", theBinaryExpressionType.getUnit().toString()));

        this.SetTypeInSourceForSrlElement(elementArt, "BinaryExpression");
        WritteInLog("Processing NumericType id:" + theBinaryExpressionType.getId() + " name: " + theBinaryExpressionType.getName() + " Description: " + theBinaryExpressionType.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Fills a unary expression as Value Type; its single operand is only described in the name,
     * not built as a child artifact.
     */
    private void createUnaryExpressionAsSrlArtifact(Artifact elementArt, UnaryExpression Value, String valueType) {

        ArtifactType elementType = new ArtifactType("Value Type");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());
        createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof Pseudostate) {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            this.SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            this.SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        UnaryExpression theUnaryExpression = (UnaryExpression) Value;
        // The operator's toString form is kept and drives the naming below.
        String Operator = theUnaryExpression.getOperator().toString();
        elementArt.AddProperty(new Property("operator", Operator));
        String Name = theUnaryExpression.getName();
        elementArt.AddProperty(new Property("defaultName", Name));
        // The operand starts as its class key and is replaced below by literal text when it is a
        // string or numeric literal.
        DataValue child = theUnaryExpression.getOwnedOperand();

        // A null operand gives a null key here; the branch below replaces it with <undefined>.
        String dataChild = this.getDataValueType(child);

        // String literals prefer their name, then their value, then [LiteralStringValue]; numeric
        // literals use their value text.
        if (child != null) {
            if (child instanceof LiteralStringValue) {
                LiteralStringValue childN = (LiteralStringValue) child;
                if (childN.getName() != null && !childN.getName().isEmpty()) {
                    dataChild = childN.getName();
                }
                else {
                    if (!childN.getValue().isEmpty()) {
                        dataChild = childN.getValue();
                    }
                    else {
                        dataChild = "[LiteralStringValue]";
                    }
                }
            }
            else if (child instanceof LiteralNumericValue) {
                LiteralNumericValue childN = (LiteralNumericValue) child;
                dataChild = childN.getValue();
            }
        }
        else {
            dataChild = "<undefined>";
        }

        // With UNSET, the name comes from the unparsed text.
        if (Operator.compareTo("UNSET") == 0) {
            String UnparsedExpression = theUnaryExpression.getUnparsedExpression();
            // An unnamed expression without text becomes [Unary Expression].
            if (Name.isEmpty()) {
                if (UnparsedExpression != null && !UnparsedExpression.isEmpty()) {
                    Name = theUnaryExpression.getUnparsedExpression();
                }
                else {
                    Name = "[Unary Expression]";
                    UnparsedExpression = " ";

                }
            }
            else {
                if (UnparsedExpression != null && !UnparsedExpression.isEmpty()) {
                    Name = Name.concat(theUnaryExpression.getUnparsedExpression());
                }
                else {
                    UnparsedExpression = " ";
                }
            }

            elementArt.AddProperty(new Property("UnparsedExpression", UnparsedExpression));

        }
        else {
            // Unnamed gives OP (x), with a space before the bracket; named gives n = OP(x),
            // without the space.
            if (Name.isEmpty()) {
                Name = Operator.concat(" (").concat(dataChild).concat(")");
            }
            else {
                Name = Name.concat(" = ").concat(Operator).concat("(").concat(dataChild).concat(")");
            }
        }
        if (valueType != null) {
            Name = "[".concat(valueType).concat("] ").concat(Name);
        }
        elementArt.setName(Name);
        elementArt.setDescription(theUnaryExpression.getDescription());
        elementArt.AddProperty(new Property("Summary", theUnaryExpression.getSummary()));

        this.SetTypeInSourceForSrlElement(elementArt, "UnaryExpression");
        WritteInLog("Processing LiteralStringValue id:" + theUnaryExpression.getId() + " name: " + theUnaryExpression.getName() + " Description: " + theUnaryExpression.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Fills a numeric reference with the shared reference naming rules.
     */
    private void createNumericReferenceAsSrlArtifact(Artifact elementArt, NumericReference Value, String valueType) {

        ArtifactType elementType = new ArtifactType("Value Type");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());
        createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof Pseudostate) {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            this.SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            this.SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        NumericReference theNumericReference = (NumericReference) Value;

        String name = theNumericReference.getName();
        elementArt.AddProperty(new Property("defaultName", name));
        // The arrow here has spaces on both sides: a reference to value max gives -> max.
        if (theNumericReference.getReferencedValue() != null) {
            name = " -> ".concat(theNumericReference.getReferencedValue().getName());

            elementArt.AddProperty(new Property("ReferenceValue", theNumericReference.getReferencedValue().getName()));

        }
        else {
            if (theNumericReference.getReferencedProperty() != null) {
                name = " -> ".concat(theNumericReference.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theNumericReference.getReferencedProperty().getName()));

            }
            else {
                name = " -> <undefined>";
            }
        }

        // A non-empty own name goes before the arrow part: limit -> max.
        if (!Value.getName().isEmpty()) {
            name = theNumericReference.getName().concat(name);
        }

        if (valueType != null) {
            name = "[".concat(valueType).concat("] ").concat(name);
            elementArt.AddProperty(new Property("CompositionKind", valueType));
        }

        elementArt.setName(name);

        if (theNumericReference.getReferencedProperty() != null)
            elementArt.AddProperty(new Property("ReferenceProperty", theNumericReference.getReferencedProperty().toString()));

        elementArt.setDescription(theNumericReference.getDescription());
        elementArt.AddProperty(new Property("Summary", theNumericReference.getSummary()));

        this.SetTypeInSourceForSrlElement(elementArt, "Reference");
        WritteInLog("Processing NumericType id:" + theNumericReference.getId() + " name: " + theNumericReference.getName() + " Description: " + theNumericReference.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Fills a numeric literal as Literal String; every caller passes a LiteralNumericValue, which
     * the casts below require.
     */
    private void createLiteralNumericValueAsSrlArtifact(Artifact elementArt, NumericValue Value, String valueType) {

        ArtifactType elementType = new ArtifactType("Literal String");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());
        createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof Pseudostate) {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            this.SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            this.SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
        elementArt.setType(elementType);
        // The value text is kept as Value, which BinaryExpression reads back to label numeric
        // operands.
        elementArt.AddProperty(new Property("Value", ((LiteralNumericValue) Value).getValue()));
        LiteralNumericValue theLiteralNumericValue = (LiteralNumericValue) Value;

        // The raw name is kept as defaultName before the name is rebuilt.
        String name = theLiteralNumericValue.getName();
        elementArt.AddProperty(new Property("defaultName", name));
        // Named n with value 5 gives n = 5; named without a value keeps the bare name; unnamed
        // with 5 gives = 5; neither gives [LiteralNumericValue].
        if (name != null && !name.isEmpty()) {
            if (theLiteralNumericValue.getValue() != null) {
                name = theLiteralNumericValue.getName().concat(" = ").concat(theLiteralNumericValue.getValue());
            }
        }
        else {
            if (theLiteralNumericValue.getValue() != null && !theLiteralNumericValue.getValue().isEmpty()) {
                name = " = ".concat(theLiteralNumericValue.getValue());
            }
            else {
                name = "[LiteralNumericValue]";
            }
        }

        // With role max, n = 5 becomes [max] n = 5.
        if (valueType != null) {
            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);
        elementArt.setDescription(theLiteralNumericValue.getDescription());
        elementArt.AddProperty(new Property("Summary", theLiteralNumericValue.getSummary()));

        if (theLiteralNumericValue.getType() != null)
            elementArt.AddProperty(new Property("ValueType", theLiteralNumericValue.getType().getName()));

        this.SetTypeInSourceForSrlElement(elementArt, "LiteralStringValue");
        WritteInLog("Processing NumericType id:" + theLiteralNumericValue.getId() + " name: " + theLiteralNumericValue.getName() + " Description: " + theLiteralNumericValue.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Fills a function-to-capability involvement as an Abstraction from the involving element to
     * the involved one.
     */
    private void createAbstractFunctionAbstractCapabilityInvolvementAsSRLArtifact(Artifact elementArt, AbstractFunctionAbstractCapabilityInvolvement e) {
        ArtifactType elementType = new ArtifactType("Abstraction");
        elementArt.setType(elementType);

        // The involved element is cast to NamedElement so its name can complete the artifact name.
        ModelElement source = (ModelElement) e.getInvolver();
        NamedElement target = (NamedElement) e.getInvolved();

        if (source != null && target != null) {
            elementArt.AddProperty(new Property("{SourceId}", source.getId()));
            elementArt.AddProperty(new Property("{TargetId}", target.getId()));
            elementArt.setName("[Abstract Function Abstract Capability Involvement] to " + target.getName());
        }
        this.SetTypeInSourceForSrlElement(elementArt, "AbstractFunctionAbstractCapabilityInvolvement");
        WritteInLog("Processing AbstractFunctionAbstractCapabilityInvolvement id:" + e.getId() + " name: " + e.getLabel() + " Description: " + e.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Same pattern for functional chains involved in a capability.
     */
    private void createFunctionalChainAbstractCapabilityInvolvement(Artifact elementArt, FunctionalChainAbstractCapabilityInvolvement e) {
        ArtifactType elementType = new ArtifactType("Abstraction");
        elementArt.setType(elementType);

        ModelElement source = (ModelElement) e.getInvolver();
        NamedElement target = (NamedElement) e.getInvolved();

        if (source != null && target != null) {
            elementArt.AddProperty(new Property("{SourceId}", source.getId()));
            elementArt.AddProperty(new Property("{TargetId}", target.getId()));
            elementArt.setName("[Functional Chain Abstract Capability Involvement] to " + target.getName());
        }
        this.SetTypeInSourceForSrlElement(elementArt, "FunctionalChainAbstractCapabilityInvolvement");
        WritteInLog("Processing Functional Chain Abstract Capability Involvement id:" + e.getId() + " name: " + e.getLabel() + " Description: " + e.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Fills a component functional allocation as Allocate from component to function, named after
     * the function.
     */
    private void createComponentFunctionalAllocationAsSRLArtifact(Artifact elementArt, ComponentFunctionalAllocation cfallocation) {
        ArtifactType elementType = new ArtifactType("Allocate");
        elementArt.setType(elementType);

        ModelElement source = (ModelElement) cfallocation.getSourceElement();
        NamedElement target = (NamedElement) cfallocation.getTargetElement();

        if (source != null && target != null) {
            elementArt.AddProperty(new Property("{SourceId}", source.getId()));
            elementArt.AddProperty(new Property("{TargetId}", target.getId()));
            elementArt.setName("[Component Functional Allocation] to " + target.getName());
        }

        this.SetTypeInSourceForSrlElement(elementArt, "ComponentFunctionalAllocation");
        WritteInLog("Processing ComponentFunctionalAllocation id:" + cfallocation.getId() + " name: " + cfallocation.getLabel() + " Description: " + cfallocation.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Fills a communication mean as Object Flow; it gets its own name only when both ends exist.
     */
    private void createCommunicationMeanAsSRLArtifact(Artifact elementArt, CommunicationMean communicationMean) {
        ArtifactType elementType = new ArtifactType("Object Flow");
        elementArt.setType(elementType);

        ModelElement source = (ModelElement) communicationMean.getSource();
        ModelElement target = (ModelElement) communicationMean.getTarget();

        if (source != null && target != null) {
            elementArt.AddProperty(new Property("{SourceId}", source.getId()));
            elementArt.AddProperty(new Property("{TargetId}", target.getId()));
            elementArt.setName(communicationMean.getName());
        }

        this.SetTypeInSourceForSrlElement(elementArt, "CommunicationMean");
        WritteInLog("Processing CommunicationMean id:" + communicationMean.getId() + " name: " + communicationMean.getLabel() + " Description: " + communicationMean.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Sets TYPE_InSource or replaces its value. Later calls win, which is why branch-specific
     * calls after the generic one decide the final value; a null artifact or value changes
     * nothing.
     */
    private void SetTypeInSourceForSrlElement(Artifact theArtifact, String theTypeInSource) {
        if (theArtifact == null || theTypeInSource == null)
            return;

        // Reusing the existing property keeps a single TYPE_InSource per artifact.
        Property theTypeInSourceProperty = theArtifact.GetPropertyByKey("TYPE_InSource");

        if (theTypeInSourceProperty == null) {
            theArtifact.AddProperty(new Property("TYPE_InSource", theTypeInSource));
        }
        else {
            theTypeInSourceProperty.setValue(theTypeInSource);
        }
    }

	/**
	 * Cache for the switch table built by the static method of the same name; it stays null until
	 * configureScalingPolicy first needs it.
	 */
	private static volatile int[] $SWITCH_TABLE$org$eclipse$sirius$ui$business$api$dialect$ExportFormat$ScalingPolicy;


	/**
	 * Adds one owned Trigger artifact to the transition artifact for each trigger event of the
	 * transition.
	 */
	public void createTriggerAndEvetArtifacts(StateTransition transition, Artifact transitionArtifact) {		
		if (transition != null)
		{
			// Copies the trigger list before iterating.
			ArrayList<AbstractEvent> triggers = new ArrayList<>(transition.getTriggers());
			if (triggers != null && !triggers.isEmpty()) {			
				// create one artifact per trigger
				for(AbstractEvent event : triggers) {
					// Each trigger gets its own artifact, so a transition with two events owns two
					// trigger children.
					Artifact triggerArtifact = new Artifact();
					setTriggerBasicPropertiesToArtifact(event, triggerArtifact);
					// All triggers of a transition share one name built from the transition's
					// trigger description.
					triggerArtifact.setName("Trigger: " +transition.getTriggerDescription());
					// This replaces the random UUID identifier set just before, giving for
					// transition T1 the identifier T1_trigger, while createdArtifacts keeps the
					// entry under the UUID.
					triggerArtifact.setIdentifier(transition.getId() + "_trigger");	
					// EventId links the trigger to the event element by id.
					triggerArtifact.AddProperty(new com.pellerel.srl.model.Property("EventId",event.getId()));
					Srl2Helper.Instance.AddOwnedArtifactTo(transitionArtifact, triggerArtifact);
				}
			}
		}

	}
	/**
	 * Walks up the containment chain to the nearest StateMachine and returns its artifact,
	 * converting that state machine first if needed; it returns null when no such ancestor exists.
	 */
	public Artifact getOwnerStateMachine(ModelElement element) {
		Artifact result = null;
		EObject parent = element.eContainer();
		if(parent != null && parent instanceof ModelElement) {
			ModelElement parentElement = (ModelElement) parent;
			// The direct parent is checked first; otherwise the search recurses from the parent.
			if (parentElement instanceof StateMachine) {
				if (createdArtifacts.containsKey(parentElement.getId())) {
					result = createdArtifacts.get(parentElement.getId());
				} else {
					createArtifactFromElement(parentElement, _CurrentResultArtifact);
					if (createdArtifacts.containsKey(parentElement.getId())) {
						result = createdArtifacts.get(parentElement.getId());
					}
				}
			} else {
				// Recursion ends at a container that is not a ModelElement, or at the root, whose
				// eContainer is null.
				result = getOwnerStateMachine(parentElement);
			}
		}
		return result;
	}
	/**
	 * Gives a trigger artifact a fresh identity, the type Trigger and the event's name, falling
	 * back to Trigger.
	 */
	private void setTriggerBasicPropertiesToArtifact(ModelElement e, Artifact elementArt) {
		ArtifactType	elementType = null;

		// A random UUID gives each trigger a map key that cannot collide with an element id.
		elementArt.setIdentifier(UUID.randomUUID().toString());
		this.createdArtifacts.put(elementArt.getIdentifier(), elementArt);

		String typeName = "Trigger";		
		elementType = new ArtifactType(typeName);				
		elementArt.setType(elementType);


		if (e instanceof NamedElement)
			elementArt.setName(((NamedElement) e).getName());

		// Unnamed or non-named events produce the name Trigger.
		if (elementArt.getName() == null || elementArt.getName().isEmpty())
			elementArt.setName(typeName);
	}


	/**
	 * Converts one element and attaches it to its parent artifact, creating the parent first when
	 * the container is part of the current list but not yet converted.
	 */
	public void createArtifactFromElement(ModelElement e, Artifact art) {

		try {
			Artifact	elementArt = null;		
			Artifact	parentArt = art; 

			// Containers outside the list being converted, such as the model root, are not looked
			// up; the element then goes directly under the root artifact art.
			if(this.itemsToCreate.contains(e.eContainer()))	{
				EObject  parentObj = e.eContainer();
				if(parentObj != null && parentObj instanceof ModelElement){
					String parentId =  ((ModelElement)parentObj).getId(); 

					// The parent's artifact already exists when the container came earlier in the
					// list or was created by an earlier recursion.
					if(this.createdArtifacts.containsKey(parentId))
						parentArt = this.createdArtifacts.get(parentId);
					else	{
						this.createArtifactFromElement((ModelElement)parentObj, art);
						// If the recursive call fails and catches its own exception, parentId is
						// not in the map and parentArt falls back to art.
						parentArt = this.createdArtifacts.getOrDefault(parentId, art);
					}
				}
			}			
			// The artifact is built and registered after its parent, so the parent already exists
			// when it is attached.
			elementArt = this.addPropertiesToArtifact(e);	   

			// Property value groups are additionally handed, together with the parent artifact, to
			// PropertiesHelper.
			if (e instanceof PropertyValueGroup)
				PropertiesHelper.AssignPropertiesToOwner(e, parentArt);					  
			// Ownership places the element under its container's artifact, which keeps the model's
			// containment tree in the result.
			Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, elementArt);

		} catch (Exception e1) {
			// Any failure, in parent creation or conversion, is logged and leaves the element
			// unattached.
			WritteInLog("createArtifactFromElement exception: " + e1.getMessage(), TypeOfEntry.Error);
		}
	}

	/**
	 * Converts a requirement module into a Package artifact, nested under its container's artifact
	 * when that container is part of the current list.
	 */
	public void createArtifactFromVPRequirementModule(Module m, Artifact art) {
		Artifact	elementArt = null;		
		Artifact	parentArt = art;

		// The container is only resolved when it is itself being converted; otherwise the module
		// goes under art.
		if(this.itemsToCreate.contains(m.eContainer()))
		{
			EObject  parentObj = m.eContainer();
			if(parentObj != null && parentObj instanceof ModelElement){
				String parentId =  ((ModelElement)parentObj).getId(); 	

				if(this.createdArtifacts.containsKey(parentId))
					parentArt = this.createdArtifacts.get(parentId);
				else	{
					this.createArtifactFromElement((ModelElement)parentObj, art);
					parentArt = this.createdArtifacts.get(parentId);
				}
			}
		}			

		// A null module gets no artifact.
		if(m != null)
		{
			ArtifactType	elementType = null;			
			String typeName = "Package";
			elementType = new ArtifactType(typeName);

			elementArt = new Artifact();			
			elementArt.setType(elementType);
			elementArt.setIdentifier(m.getId());

			// Blank or missing long names give [Capella Module].
			if (m.getReqIFLongName()==null || m.getReqIFLongName().isBlank())
			{
				elementArt.setName("[Capella Module]");
			}
			else
				elementArt.setName(m.getReqIFLongName());				

			elementArt.setDescription(m.getReqIFDescription());

			// Registered before attributes are read, so requirements inside the module can find it
			// as their parent.
			this.createdArtifacts.put(m.getId(), elementArt);

			// Attached before the stereotype and attribute properties are added; the properties
			// land on the same object.
			Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, elementArt);


			elementArt.AddProperty(new com.pellerel.srl.model.Property("IsArcadiaElement","True"));
			elementArt.AddProperty(new com.pellerel.srl.model.Property("Stereotype", "Capella Requirement Module"));


			// Parse properties
			if (m.getOwnedAttributes() != null || !m.getOwnedAttributes().isEmpty())
			{
				EList<Attribute> attributesList = m.getOwnedAttributes();				
				// The module's attributes are turned into properties of the artifact by
				// PropertiesHelper.
				PropertiesHelper.AssignPropertiesToRequirement(attributesList, elementArt);
			}
		}
	}
	/**
	 * Converts a requirement or requirement folder, nested under its module or folder when that
	 * container is part of the current list.
	 */
	public void createArtifactFromVPRequirement(Requirement r, Artifact art) {
		Artifact	elementArt = null;		
		Artifact	parentArt = art;

		// Only containers in the current list are resolved; other requirements go under art.
		if(this.itemsToCreate.contains(r.eContainer()))
		{
			EObject  parentObj = r.eContainer();
			// A Module container is converted with the module builder when it is not yet present.
			if(parentObj != null && parentObj instanceof Module){
				String parentId =  ((Module)parentObj).getId(); 	

				if(this.createdArtifacts.containsKey(parentId))
					parentArt = this.createdArtifacts.get(parentId);
				else	{
					this.createArtifactFromVPRequirementModule((Module)parentObj, art);
					parentArt = this.createdArtifacts.get(parentId);
				}
			}
			else
			{
				EObject  parentReq = r.eContainer();
				// A Folder container is passed back into this method, cast to Requirement, so
				// nested folders are created outermost first.
				if(parentReq != null && parentReq instanceof Folder){
					String parentId =  ((Folder)parentReq).getId(); 	

					if(this.createdArtifacts.containsKey(parentId))
						parentArt = this.createdArtifacts.get(parentId);
					else	{
						this.createArtifactFromVPRequirement((Requirement)parentReq, art);
						parentArt = this.createdArtifacts.get(parentId);
					}
				}

			}
		}			

		if(r != null)
		{
			ArtifactType	elementType = null;

			String typeName = "Requirement";
			elementType = new ArtifactType(typeName);			
			elementArt = new Artifact();			
			elementArt.setType(elementType);

			String name = null;
			String description = null;
			String header = null;
			String refId = null;
			String nameEmpty = null;

			// Starting values; the ReqIF name, long name and chapter name are tried in that order
			// below.
			name = r.getReqIFLongName();
			description = r.getReqIFDescription();
			refId = r.getReqIFIdentifier();

			// The ReqIF identifier is kept only when present.
			if (refId != null)
				elementArt.AddProperty(new com.pellerel.srl.model.Property("Req IF Identifier", refId));

			// A requirement with an empty ReqIF name and long name Brake is named Brake; with all
			// three names empty, it becomes [Requirement].
			if (r.getReqIFName()!= null && r.getReqIFName().length()> 0)
				name = r.getReqIFName();
			else
				if(r.getReqIFLongName()!= null && r.getReqIFLongName().length() > 0)
					name = r.getReqIFLongName();    			  
				else
					if (r.getReqIFChapterName()!= null && r.getReqIFChapterName().length() > 0)
						name = r.getReqIFChapterName();
					else
						nameEmpty = "[Requirement]";

			// The ReqIF text is preferred as description, then the ReqIF description.
			if (r.getReqIFText() != null && r.getReqIFText().length()> 0)
				description = r.getReqIFText();
			else
				if (r.getReqIFDescription() != null && r.getReqIFDescription().length()> 0)
					description = r.getReqIFDescription();
			// Header holds the long name, or an empty string, so the Header property is always
			// written.
			if (r.getReqIFLongName() != null && r.getReqIFLongName().length()> 0)
				header = r.getReqIFLongName();    	
			else
				header = "";

			elementArt.setIdentifier(r.getId());
			elementArt.setName(name);
			if (description!=null && description.length() > 0)
				elementArt.setDescription(description);

			// The placeholder replaces the name set just before when no name source was found.
			if (nameEmpty != null)
				elementArt.setName(nameEmpty);

			if(header != null)
				elementArt.AddProperty(new com.pellerel.srl.model.Property("Header",header));

			// Folders and plain requirements are told apart only by the Stereotype property; both
			// have type Requirement.
			if (r instanceof Folder)
				elementArt.AddProperty(new com.pellerel.srl.model.Property("Stereotype", "Capella Requirement Folder"));
			else
				elementArt.AddProperty(new com.pellerel.srl.model.Property("Stereotype", "Capella Requirement"));

			if (r.getOwnedAttributes() != null || !r.getOwnedAttributes().isEmpty())
			{
				EList<Attribute> attributesList = r.getOwnedAttributes();				
				PropertiesHelper.AssignPropertiesToRequirement(attributesList, elementArt);
			}

			elementArt.AddProperty(new com.pellerel.srl.model.Property("IsArcadiaElement","True"));
			// Registered and attached at the end, after all properties are set.
			this.createdArtifacts.put(r.getId(), elementArt);

			// Attaching under the module or folder artifact rebuilds the requirement hierarchy.
			Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, elementArt);			
		}
	}



	/**
	 * Converts a types folder into a TypeFolder artifact, with the same parent resolution as the
	 * other builders.
	 */
	public void createArtifactFromElement(TypesFolder tf, Artifact art) {

		Artifact	elementArt = null;		
		Artifact	parentArt = art; 

		if(this.itemsToCreate.contains(tf.eContainer()))
		{
			EObject  parentObj = tf.eContainer();
			if(parentObj != null && parentObj instanceof ModelElement){
				String parentId =  ((ModelElement)parentObj).getId();   		

				if(this.createdArtifacts.containsKey(parentId))
					parentArt = this.createdArtifacts.get(parentId);
				else	{
					this.createArtifactFromElement((ModelElement)parentObj, art);
					parentArt = this.createdArtifacts.get(parentId);
				}
			}
		}			

		if(tf != null)
		{
			ArtifactType	elementType = null;			
			String typeName = "TypeFolder";
			elementType = new ArtifactType(typeName);

			elementArt = new Artifact();			
			elementArt.setType(elementType);
			elementArt.setIdentifier(tf.getId());

			elementArt.setName(tf.getReqIFLongName());
			elementArt.setDescription(tf.getReqIFDescription());

			this.createdArtifacts.put(tf.getId(), elementArt);

			Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, elementArt);

			elementArt.AddProperty(new com.pellerel.srl.model.Property("IsArcadiaElement","True"));
			elementArt.AddProperty(new com.pellerel.srl.model.Property("Stereotype", "Capella Types Folder"));

		}

	}
	/**
	 * Builds a Diagram artifact for one representation, aggregating the artifacts of the elements
	 * it shows, optionally adding an image, and attaching it to the artifact of the element the
	 * diagram belongs to.
	 */
	public void createDiagramArtifact(DRepresentationDescriptor diagram)
	{
		if (diagram != null && diagram.getRepresentation()!= null)
		{
			// Collects the targets already handled by the recursive walk over the diagram's
			// elements.
			HashSet<EObject> alreadyAded = new HashSet<EObject>(); 

			Artifact	newDiagramArtifact = new Artifact();
			newDiagramArtifact.setName(diagram.getName());
			ArtifactType	elementType = null;			
			String typeName = "Diagram";
			elementType = new ArtifactType(typeName);
			// The representation uid is the diagram's identifier, so diagrams do not use element
			// ids.
			newDiagramArtifact.setIdentifier(diagram.getRepresentation().getUid());
			newDiagramArtifact.setType(elementType);

			// The name of the diagram description is kept as Stereotype and again as Type below.
			newDiagramArtifact.AddProperty(new com.pellerel.srl.model.Property("Stereotype", diagram.getDescription().getName()));
			newDiagramArtifact.AddProperty(new com.pellerel.srl.model.Property("IsArcadiaElement","True"));
			DRepresentation theDiagram =  diagram.getRepresentation();
			// Only the top-level elements are iterated here; nested ones are reached through
			// container recursion.
			List<DRepresentationElement> containedElements = theDiagram.getOwnedRepresentationElements();
			if (containedElements != null)
			{
				for (DRepresentationElement elementPE : containedElements) {
					addPresentationElementToDiagramArtifact(alreadyAded, newDiagramArtifact,elementPE);				
				}
			}   

			// Images are only requested when the constructor flag asked for snapshots.
			if (this.getDiagramImages)
			{

				String snapshot=null;					
				StringBuffer errStrBuffer = new StringBuffer();								
				if (modelSession!= null && diagram.getRepresentation()!= null)
				{
					// The error buffer is filled on failure but not read here; a failed capture
					// simply adds no image.
					snapshot = getDiagramImageAsBase64String(	modelSession,diagram.getRepresentation(), errStrBuffer);
					if (snapshot!= null)
						newDiagramArtifact.AddProperty(new com.pellerel.srl.model.Property("{DiagramImage}", snapshot));
				}	
			}
			// Type duplicates the stereotype value, under a different key.
			newDiagramArtifact.AddProperty(new com.pellerel.srl.model.Property("Type", diagram.getDescription().getName()));

			// Diagrams whose target element has no artifact are built but not attached to the
			// tree.
			EObject parentElement = diagram.getTarget();
			if (parentElement instanceof     ModelElement)
			{
				if (createdArtifacts.containsKey(((ModelElement)parentElement).getId()))
				{
					Artifact parentArt = createdArtifacts.get(((ModelElement)parentElement).getId());
					Srl2Helper.Instance.AddOwnedArtifactTo(parentArt, newDiagramArtifact);
				}
			}
		}
	}

	/**
	 * Adds the target of one diagram element to the diagram artifact and recurses into the
	 * children of container nodes.
	 */
	private void addPresentationElementToDiagramArtifact(HashSet<EObject> alreadyAded, Artifact newDiagramArtifact, DRepresentationElement elementPE) {
		if (alreadyAded.contains(elementPE))
			return;

		// Diagram elements point at the model element they show through getTarget.
		EObject theElement = elementPE.getTarget();

		addArtifactToDiagram(newDiagramArtifact, theElement);
		alreadyAded.add(theElement);	

		// Only node containers are walked into; other diagram elements contribute only their own
		// target.
		if (elementPE instanceof DNodeContainerSpec)
		{			  
			EList<DDiagramElement> children = ((DNodeContainerSpec)elementPE).getOwnedDiagramElements();

			for (DDiagramElement child : children) {
				addPresentationElementToDiagramArtifact(alreadyAded,newDiagramArtifact, child);    				   			  
			}
			return;
		}		  
	}			
	/**
	 * Aggregates the artifact of a shown element into the diagram, adding function pins and
	 * component ports that are not drawn separately.
	 */
	private void addArtifactToDiagram(Artifact newDiagramArtifact, EObject theElement) {
		if (theElement != null && this.createdArtifacts != null)
		{
			if (theElement instanceof ModelElement )
			{
				ModelElement theCastedElement = (ModelElement) theElement;
				if (this.createdArtifacts.containsKey(theCastedElement.getId()))
				{
					Artifact containedElementArtifact = this.createdArtifacts.get(theCastedElement.getId());
					if (containedElementArtifact != null)
					{
						// Aggregation references an existing artifact instead of moving it, so the
						// element stays under its model parent.
						Srl2Helper.Instance.AddAggregatedArtifactTo(newDiagramArtifact, containedElementArtifact);

						// Functions also bring their input and output ports, when those were
						// converted.
						if (theCastedElement instanceof AbstractFunction)
						{
							List<EObject> contents = theCastedElement.eContents();
							if (contents != null)
							{
								for (EObject containedElement : contents) {
									if (containedElement instanceof FunctionInputPort || containedElement instanceof  FunctionOutputPort)  
									{				    					
										if (this.createdArtifacts.containsKey(((ModelElement)containedElement).getId()))
										{
												Artifact pinArtifact = this.createdArtifacts.get(((ModelElement)containedElement).getId());
												if (pinArtifact != null)
												{
													Srl2Helper.Instance.AddAggregatedArtifactTo(newDiagramArtifact, pinArtifact);																				
												}		      									              						    								          					    	   
										}					                              	                      			                         
									}
								}
							}				              
						}

						// If it is a part, add its component's ports as aggregated
						if (theCastedElement instanceof  Part)
						{
							// Parts bring the ports of their component type, when those were
							// converted.
							AbstractType at = ((Part) theCastedElement).getAbstractType();				              	              
							if (at instanceof Component)      	              			
							{
								List<ComponentPort> contents = ((Component)at).getContainedComponentPorts();				              
								if (contents != null)
								{
									for (EObject containedElement : contents) {
										if (containedElement instanceof ComponentPort)				                    			                         
										{				    					
											if (this.createdArtifacts.containsKey(((ModelElement)containedElement).getId()))
											{					                  							
												Artifact pinArtifact = this.createdArtifacts.get(((ModelElement)containedElement).getId());
												if (pinArtifact != null)
												{
													Srl2Helper.Instance.AddAggregatedArtifactTo(newDiagramArtifact, pinArtifact);																				
												}		      									              						    								          					    	   
											}					                              	                      			                         
										}
									}
								}				              
							}				              				              							
						}  		


					}
				}
			}
		}
	}

	/**
	 * Renders a representation off screen and returns the image as base64 text, or null with the
	 * error message appended to errStrBuffer.
	 */
	public String getDiagramImageAsBase64String(Session session, DRepresentation representation , StringBuffer errStrBuffer)
	{
		String imageContentBase64 = null;

		try
		{
			// The export format is used only for its scaling policy and level; the image bytes
			// below are produced as JPEG.
			ExportFormat exportFormat = new ExportFormat(ExportFormat.ExportDocumentFormat.NONE, ImageFileFormat.PNG);

			// The GMF diagram data behind a Sirius representation is fetched by the GMF_DIAGRAMS
			// key.
			List<EObject> data = new ArrayList<EObject>(session.getServices().getCustomData("GMF_DIAGRAMS", representation));

			// Only the first entry is rendered; an empty list throws inside the try and ends in
			// the error path.
			EObject diagram = data.get(0);		

			if (diagram != null && diagram instanceof Diagram)
			{
				Diagram theCastedDiagram =(Diagram)diagram;
				// The service creates an edit part for the GMF diagram outside any open editor.
				DiagramEditPartService imageUtility = new DiagramEditPartService();    	

				// Scaling is configured on the service before the edit part is created.
				configureScalingPolicy(imageUtility, exportFormat.getScalingPolicy(), exportFormat.getScalingLevel());

				// A temporary Shell hosts the edit part. Creating it off the SWT display thread
				// throws, which lands in the catch below.
				Shell shell = new Shell();
				try {
				DiagramEditPart diagramEditPart = imageUtility.createDiagramEditPart(theCastedDiagram, shell, PreferencesHint.USE_DEFAULTS);

				// Layout is refreshed and validated so the figures have their final size before
				// painting.
				diagramEditPart.getRoot().refresh();
				diagramEditPart.getFigure().validate();
				// Call refresh after diagramEditPart.getFigure().validate()
				diagramEditPart.getRoot().refresh();
				// Flushing the viewer applies pending updates before the image is taken.
				diagramEditPart.getRoot().getViewer().flush();

				// The image covers the bounds of the diagram's children, so empty canvas around
				// them is not included.
				byte[] diagramImage = imageUtility.copyToImageByteArray(diagramEditPart, null,
						diagramEditPart.getChildrenBounds().width,diagramEditPart.getChildrenBounds().height,
						org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat.JPEG,new NullProgressMonitor(), true);


				// Base64 turns the bytes into text that can be stored as a property value.
				imageContentBase64 = Base64.getEncoder().encodeToString(diagramImage);
				} finally {
					// The Shell is disposed in every case, even when rendering throws.
					shell.dispose();
				}

			}
		} catch (Exception e)
		{
			// Any failure is reported through the buffer and the method returns null.
			errStrBuffer.append(e.getMessage());
		}
		return imageContentBase64;

	}


	/** The switch table of configureScalingPolicy: case i+1 for the policy of ordinal i. */
	private static int[] $SWITCH_TABLE$org$eclipse$sirius$ui$business$api$dialect$ExportFormat$ScalingPolicy() {
		// Filled on first use: for the four policies in declaration order the table holds 1, 2, 3
		// and 4.
		if ($SWITCH_TABLE$org$eclipse$sirius$ui$business$api$dialect$ExportFormat$ScalingPolicy == null) {
			int[] table = new int[ExportFormat.ScalingPolicy.values().length];
			for (ExportFormat.ScalingPolicy policy : ExportFormat.ScalingPolicy.values())
				table[policy.ordinal()] = policy.ordinal() + 1;
			$SWITCH_TABLE$org$eclipse$sirius$ui$business$api$dialect$ExportFormat$ScalingPolicy = table;
		}
		return $SWITCH_TABLE$org$eclipse$sirius$ui$business$api$dialect$ExportFormat$ScalingPolicy;
	}

	/**
	 * Applies a scaling policy to the image service, identified by its position: cases 1 to 4
	 * stand for the first to fourth constant of ExportFormat.ScalingPolicy.
	 */
	private void configureScalingPolicy(DiagramEditPartService tool, ExportFormat.ScalingPolicy policy, Integer scalingLevel) {
		Integer		workspaceLevelDefault = null;

		// cases follow the order of the scaling policy switch table
		switch ($SWITCH_TABLE$org$eclipse$sirius$ui$business$api$dialect$ExportFormat$ScalingPolicy()[policy.ordinal()]) {
		// First policy: follows the workspace preference for scaling on export.
		case 1:
			// The flag is read from the DiagramUIPlugin preference store, while the level below
			// comes from the SiriusEditPlugin store under the same key.
			boolean workspaceDefault = DiagramUIPlugin.getPlugin().getPreferenceStore()
			.getBoolean(SiriusUIPreferencesKeys.PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT.name());
			tool.setAutoScalingEnabled(workspaceDefault);
			if (workspaceDefault) {
				// The stored level is multiplied by 10: a preference of 5 gives a scale level of
				// 50.
				workspaceLevelDefault = SiriusEditPlugin.getPlugin().getPreferenceStore()
						.getInt(SiriusUIPreferencesKeys.PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT.name())
						* 10;
				tool.setDiagramScaleLevel(workspaceLevelDefault);
			} else {
				// Without workspace scaling, down-scaling is turned off.
				tool.setAllowDownScaling(false);
			}
			break;
		// Second policy: scaling on, with the given level or the workspace level times 10.
		case 2:
			tool.setAutoScalingEnabled(true);
			// A null level falls back to the preference, for example 5 giving 50.
			if (scalingLevel == null) {		        	  
				workspaceLevelDefault = SiriusEditPlugin.getPlugin().getPreferenceStore()
						.getInt(SiriusUIPreferencesKeys.PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT.name())
						*10;
				tool.setDiagramScaleLevel(workspaceLevelDefault);
			} else {
				tool.setDiagramScaleLevel(scalingLevel);
			}
			break;
		// Third policy: no automatic scaling, at level 0.
		case 3:
			tool.setAutoScalingEnabled(false);
			tool.setDiagramScaleLevel(0);
			break;
		// Fourth policy: scaling on without down-scaling.
		case 4:
			tool.setAutoScalingEnabled(true);
			// Here the preference is used as stored, without the factor 10: a preference of 5
			// gives 5.
			if (scalingLevel == null) {		        	  
				workspaceLevelDefault = SiriusEditPlugin.getPlugin().getPreferenceStore()
						.getInt(SiriusUIPreferencesKeys.PREF_SCALE_LEVEL_DIAGRAMS_ON_EXPORT.name());
				tool.setDiagramScaleLevel(workspaceLevelDefault);
			} else {
				tool.setDiagramScaleLevel(scalingLevel);
			}
			tool.setAllowDownScaling(false);
			break;
		// A policy beyond the fourth has no case and throws UnsupportedOperationException.
		default:
			throw new UnsupportedOperationException();
		}
	}

	//DECLARATIONS
	
	//Operational Analysis folders
	

	//SystemAnalysis folders
	
	
	//LogicalArchitecture folders
	

	//PhysicalArchitecture folders
	
	
	//EPBSArchitecture folders
	
	
	//END DECLARATIONS
	
	//BEGIN PARSING
	
	/**
	 * Fill in the previously declared folders fields (those starting with
	 * oa, ctx, la, pa, EPBS) thus giving direct access from these fields to the diverse main packages of the model.
	 * Folders already set are not queried again; folders not found stay null.
	 */
	private void obtainArcadiaMainPackages(){
	
		// Reused by every block; each block resets both to null before its own query.
		List<EObject> result=null;	
		EObject element=null;
		
		// Operational Activity Folder
		
		result=null;
		element=null;
		
		// Each folder is queried only while its field is null.
		if(oaOperationalActivitiesFolder==null){
				
			// The query looks only at the direct children of the architecture root, so a package
			// nested deeper is not found.
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::OperationalActivityPkg)"
					,this._Model);
			// The first match wins when several packages of the same type sit under the root.
			if(result!=null && result.size()>0) {			
				element=result.get(0);				
				// The instanceof test guards the cast against a result of another class.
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
					
			// Interface packages are found with the cs::InterfacePkg type in every architecture,
			// so only the root filter differs.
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
	
			result=QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(requirement::RequirementsPkg)"
					,this._Model);
			if(result!=null && result.size()>0) {
				element=result.get(0);				
				if (element instanceof RequirementsPkg){					
					// The same query is run a second time, and its first result, the element
					// already checked, is stored.
					oaReqirementsFolder=(RequirementsPkg)QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(requirement::RequirementsPkg)",this._Model).get(0);				
				}
			}
		}
		
		//System Functions  Folder

		result=null;
		element=null;
		if(ctxSystemFunctionsFolder==null){	
			
			// System analysis folders are found under ctx::SystemAnalysis.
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
			
			// The mission folder exists only for system analysis among the cached folders.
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
					
			// Logical architecture folders are found under la::LogicalArchitecture.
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
	
			// Logical capabilities live in a capability realization package.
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
						
			// Physical architecture folders are found under pa::PhysicalArchitecture.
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
	
			// Physical capabilities use the la::CapabilityRealizationPkg type too.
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
	
			// EPBS folders are found under epbs::EPBSArchitecture.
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
				
			// The EPBS structure folder is a configuration item package.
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
					
			// Last lookup; all cached folders are filled or left null after this block.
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

    /**
     * Modifies the type of the created elements to link them logically with the origin model element.
     */
    private void SetLogicalPath()
    {
        // Iterates the elements in Operational Analysis
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eAllContents()",_Model)) {
            // Only Capella elements carry the ids used as map keys; other contents are skipped.
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            // Contents that were not converted, or were converted under another id, get no tag.
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            // eAllContents does not include the root itself, so the OperationalAnalysis package
            // artifact gets no LogicalPath; elements outside all five roots get none either.
            theArtifact.AddProperty(new Property("LogicalPath","Operational Analysis"));
        }

        // Iterates the elements in System Analysis
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eAllContents()",_Model)) {
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            // Same tagging for system analysis contents.
            theArtifact.AddProperty(new Property("LogicalPath","System Analysis"));
        }

        // Iterates the elements in Logical Architecture
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eAllContents()",_Model)) {
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            // Same tagging for logical architecture contents.
            theArtifact.AddProperty(new Property("LogicalPath","Logical Architecture"));
        }

        // Iterates the elements in Physical Architecture
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eAllContents()",_Model)) {
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            // Same tagging for physical architecture contents.
            theArtifact.AddProperty(new Property("LogicalPath","Physical Architecture"));
        }

        // Iterates the elements in EPBS Architecture
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eAllContents()",_Model)) {
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            // Same tagging for EPBS contents.
            theArtifact.AddProperty(new Property("LogicalPath","EPBS Architecture"));
        }
    }

    /**
     * Writes information to the internal log
     *
     * @param message Information to display
     * @param typeOfLogEntry Information, Warning or Error
     */
    private void WritteInLog(String message, TypeOfEntry typeOfLogEntry){
        // With verbose mode off, every message is dropped before the logger is touched, so the
        // null logger is never used.
        if(enableVerboseMode) {
            // Information maps to info and Warning to warning.
            if(typeOfLogEntry == TypeOfEntry.Information) {
                internalLog.info(message);
            }else if(typeOfLogEntry == TypeOfEntry.Warning){
                internalLog.warning(message);
            }else{
                // Error, and any other value, maps to severe.
                internalLog.severe(message);
            }
        }
    }

}
