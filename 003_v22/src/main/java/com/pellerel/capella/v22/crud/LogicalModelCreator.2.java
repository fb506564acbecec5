package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.utilities.ModelUtil;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;
import java.util.ArrayList;
import java.util.HashMap;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.AbstractNamedElement;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.common.menu.dynamic.CreationHelper;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.ctx.MissionInvolvement;
import org.polarsys.capella.core.data.information.datavalue.DataValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralBooleanValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralNumericValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralStringValue;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.kitalpha.vp.requirements.Requirements.IdentifiableElement;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

/**
 * Creates model elements from incoming artifacts.
 */
public class LogicalModelCreator {
	
	/**
	 * When true, artifacts that would be created are only logged and checked by
	 * CheckAndLogBasicInformation. No model element is built, so every such artifact is also
	 * logged as "not Processed".
	 */
	public boolean TrySave = false;
	public StringBuilder TrySaveLog = null;
	
	private SystemEngineering _rootModel = null;

	/**
	 * Keyed by the Capella id taken from the artifact URI, not by the raw artifact identifier. It
	 * must be non-null before the first call that gets past the null checks, because lookups and
	 * inserts use it without a guard. A newly created element is added here, so a second call for
	 * the same identifier updates that element instead of creating a duplicate.
	 */
	HashMap<String, ModelElement> existingElements=null;
	/**
	 * Receives the same id-to-element entries as existingElements, but only for elements created
	 * in this class. It must be non-null before any element is created.
	 */
	HashMap<String, ModelElement> createdElements=null;

	/**
	 * Also keyed by the Capella id from the URI. An artifact that is neither known nor in the
	 * model is created only when its id is in this map. Otherwise it is skipped and nothing is
	 * logged.
	 */
	public HashMap<String, Artifact> artifactToCreateById = new HashMap<String, Artifact>();

	/**
	 * Maps the raw artifact identifier (the full URI, not the Capella id) to the id of the element
	 * built for it. It must be non-null before anything is created.
	 */
	public HashMap<String, String> NewIdOfElements = null;
	/**
	 * Keyed by the raw artifact identifier. It must be non-null before a Diagram artifact reaches
	 * the creation chain.
	 */
	public HashMap<String, Artifact> DiagramsToCreate = null;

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
                                            else if (artifact.getType().getName().equalsIgnoreCase("SAS_LM_Event"))
                                            {
                                                // This branch tests the artifact's own type name,
                                                // not sourceType. An artifact typed "SAS_LM_Event"
                                                // therefore reaches createEvent only if its source
                                                // type matched none of the branches above. Reaching
                                                // this test requires a non-null artifact type.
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
                                            else if ("Diagram".equalsIgnoreCase(artifact.getType().getName()))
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

    }
