package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.CapabilityRealizationInvolvement;
import org.polarsys.capella.core.data.capellacommon.CapellacommonFactory;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.ctx.Capability;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityExtend;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityGeneralization;
import org.polarsys.capella.core.data.interaction.AbstractCapabilityInclude;
import org.polarsys.capella.core.data.interaction.InteractionFactory;
import org.polarsys.capella.core.data.la.CapabilityRealization;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.capella.core.data.pa.PhysicalComponent;

// Builds capability-related relationship elements (involvement, include, extend and generalization)
// from an artifact and links them to their source and target model elements.
public class LogicalModelCreator{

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

}
