package com.pellerel.capella.v22.crud;
import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import java.util.HashMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.behavior.AbstractEvent;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.AbstractState;
import org.polarsys.capella.core.data.capellacommon.CapellacommonFactory;
import org.polarsys.capella.core.data.capellacommon.ChangeEvent;
import org.polarsys.capella.core.data.capellacommon.EntryPointPseudoState;
import org.polarsys.capella.core.data.capellacommon.ExitPointPseudoState;
import org.polarsys.capella.core.data.capellacommon.Pseudostate;
import org.polarsys.capella.core.data.capellacommon.Region;
import org.polarsys.capella.core.data.capellacommon.State;
import org.polarsys.capella.core.data.capellacommon.StateEvent;
import org.polarsys.capella.core.data.capellacommon.StateMachine;
import org.polarsys.capella.core.data.capellacommon.StateTransition;
import org.polarsys.capella.core.data.capellacommon.TimeEvent;
import org.polarsys.capella.core.data.capellacommon.TimeEventKind;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.Constraint;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.datavalue.DatavalueFactory;
import org.polarsys.capella.core.data.information.datavalue.OpaqueExpression;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.pa.PhysicalComponent;

/**
 * Builds Capella state-machine elements and composition ownership from SRL artifacts. The DataPkg
 * fields cache one data folder per Arcadia layer and are filled lazily from _rootModel.
 * existingElements maps Capella ids to elements already created.
 */
public class LogicalModelCreator {

    private DataPkg oaDataFolder;
    private DataPkg ctxDataFolder;
    private DataPkg laDataFolder;
    private DataPkg paDataFolder;
    private DataPkg EPBSDataFolder;
    private SystemEngineering _rootModel = null;
    /**
     * Stays null until assigned. createTransition reads it whenever the artifact carries an
     * EventId.
     */
    HashMap<String, ModelElement> existingElements = null;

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

                    event = (TimeEvent) timeEvent;
                } else {
                    ChangeEvent changeEvent = CapellacommonFactory.eINSTANCE.createChangeEvent();
                    String changeExpressionValue = Srl2Helper.Instance.getDataValueByKey(artifact,
                            "changeEventExpression");
                    if (changeExpressionValue != null && changeExpressionValue.length() > 0) {
                        Constraint newChangeOpaqueConst = CapellacoreFactory.eINSTANCE.createConstraint();
                        // Unlike the time branch, there is no path that creates an opaque
                        // expression here. If the new constraint has no contents, the change event
                        // is kept without an expression.
                        if (newChangeOpaqueConst.eContents() != null && newChangeOpaqueConst.eContents().size() > 0) {
                            OpaqueExpression newChangeOpaqueExp = (OpaqueExpression) newChangeOpaqueConst.eContents()
                                    .get(0);
                            if (newChangeOpaqueExp.getBodies() != null && changeExpressionValue != null
                                    && changeExpressionValue.length() > 0) {
                                newChangeOpaqueExp.getBodies().add(changeExpressionValue);
                                newChangeOpaqueConst.setOwnedSpecification(newChangeOpaqueExp);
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
}
