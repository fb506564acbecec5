package com.pellerel.capella.v22.crud;
import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.PropertiesHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.utilities.ModelUtil;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.Property;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.InformationsExchanger;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.common.data.modellingcore.TraceableElement;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.ComponentRealization;
import org.polarsys.capella.core.data.cs.CsFactory;
import org.polarsys.capella.core.data.ctx.Capability;
import org.polarsys.capella.core.data.ctx.CapabilityInvolvement;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.fa.AbstractFunctionalBlock;
import org.polarsys.capella.core.data.fa.ComponentFunctionalAllocation;
import org.polarsys.capella.core.data.fa.FaFactory;
import org.polarsys.capella.core.data.fa.FunctionalChain;
import org.polarsys.capella.core.data.interaction.AbstractCapability;
import org.polarsys.capella.core.data.interaction.AbstractFunctionAbstractCapabilityInvolvement;
import org.polarsys.capella.core.data.interaction.FunctionalChainAbstractCapabilityInvolvement;
import org.polarsys.capella.core.data.interaction.InteractionFactory;
import org.polarsys.capella.core.data.oa.CommunicationMean;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.oa.EntityOperationalCapabilityInvolvement;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.kitalpha.vp.requirements.Requirements.Attribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.AttributeDefinition;
import org.polarsys.kitalpha.vp.requirements.Requirements.BooleanValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumerationValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.IntegerValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.RealValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;
import org.polarsys.kitalpha.vp.requirements.Requirements.RequirementType;
import org.polarsys.kitalpha.vp.requirements.Requirements.RequirementsFactory;
import org.polarsys.kitalpha.vp.requirements.Requirements.StringValueAttribute;

/**
 * Builds Capella and requirements-viewpoint elements from SRL artifacts. existingElements holds
 * elements already in the model by Capella id, and artifactToCreateById holds artifacts still
 * waiting to be created.
 */
public class LogicalModelCreator {
	
	/**
	 * Cached on first use by createAbstractCapability.
	 */
	private CapabilityPkg ctxCapabilitiesFolder = null;

    private SystemEngineering _rootModel = null;
    HashMap<String, ModelElement> existingElements = null;
    public HashMap<String, Artifact> artifactToCreateById = new HashMap<String, Artifact>();
    public HashMap<String, String> NewIdOfElements = null;

    
    /**
     * Keyed by property key. A property found here gets its definition attached, and the
     * requirement takes the definition's container as its type.
     */
    public HashMap<String, AttributeDefinition> VPAttributeDefinitionName2Instance = new HashMap<>();
    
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
        	// The parent id from the URI may have been replaced when the parent was itself
        	// created. The mapped id is the one findById can resolve, so NewIdOfElements must be
        	// set before a parented artifact arrives here.
        	if (NewIdOfElements.containsKey(parentId)) {
            	parentId = NewIdOfElements.get(parentId);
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
            // Only the target is set on the realization, and only when both endpoints resolved.
            if (sourceComponent != null && targetComponent != null)
            {
            	newComponentRealization.setTargetElement((TraceableElement)targetComponent);
            }
        }
        return result;
    }
}
