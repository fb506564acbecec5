package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.constants.ArcadiaDefaultNames;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.ArtifactType;
import com.pellerel.srl.model.Property;
import java.util.HashMap;
import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.basic.requirement.RequirementsPkg;
import org.polarsys.capella.common.data.modellingcore.AbstractNamedElement;
import org.polarsys.capella.common.data.modellingcore.AbstractType;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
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
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.cs.InterfaceUse;
import org.polarsys.capella.core.data.cs.Part;
import org.polarsys.capella.core.data.cs.PhysicalLink;
import org.polarsys.capella.core.data.cs.PhysicalPath;
import org.polarsys.capella.core.data.ctx.CapabilityExploitation;
import org.polarsys.capella.core.data.ctx.CapabilityInvolvement;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.Mission;
import org.polarsys.capella.core.data.ctx.MissionInvolvement;
import org.polarsys.capella.core.data.ctx.MissionPkg;
import org.polarsys.capella.core.data.ctx.SystemAnalysis;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.ctx.SystemFunction;
import org.polarsys.capella.core.data.ctx.SystemFunctionPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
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
import org.polarsys.capella.core.data.information.DataPkg;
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
import org.polarsys.capella.core.data.la.CapabilityRealizationPkg;
import org.polarsys.capella.core.data.la.LogicalArchitecture;
import org.polarsys.capella.core.data.la.LogicalArchitecturePkg;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.la.LogicalFunction;
import org.polarsys.capella.core.data.la.LogicalFunctionPkg;
import org.polarsys.capella.core.data.oa.CommunicationMean;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.oa.EntityOperationalCapabilityInvolvement;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.oa.OperationalActivityPkg;
import org.polarsys.capella.core.data.oa.OperationalAnalysis;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.capella.core.data.oa.OperationalCapabilityPkg;
import org.polarsys.capella.core.data.oa.OperationalProcess;
import org.polarsys.capella.core.data.oa.Role;
import org.polarsys.capella.core.data.oa.RolePkg;
import org.polarsys.capella.core.data.pa.PhysicalArchitecture;
import org.polarsys.capella.core.data.pa.PhysicalArchitecturePkg;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.data.pa.PhysicalComponentPkg;
import org.polarsys.capella.core.data.pa.PhysicalFunction;
import org.polarsys.capella.core.data.pa.PhysicalFunctionPkg;

/**
 * Turns Capella model elements into SRL artifacts, filling in their type, name,
 * description and properties, and logs the work as it goes.
 */
public class LogicalModelParser 
{
	/**
	 * Artifacts built so far, keyed by the Capella element id. Each call adds one entry.
	 */
	private HashMap<String, Artifact> createdArtifacts = null;

	/**
	 * Severity passed to WritteInLog. Every call in this method logs as Information.
	 */
	enum TypeOfEntry
	{
		Information,
		Warning,
		Error
	}

	/**
	 * Builds one SRL artifact for a Capella model element. The steps shared by every element run
	 * first: identifier, map entry, a type named after the element's eClass, the Stereotype and
	 * IsArcadiaElement properties, the name and the optional ID_InSourceTool. After that exactly
	 * one branch of the long else-if chain runs, chosen by the first instanceof test that matches.
	 * That branch may overwrite the type, the name and the description. An element that matches no
	 * branch leaves with only the shared values, so its type is its bare eClass name. The returned
	 * artifact is the same object held in createdArtifacts.
	 */
	public Artifact addPropertiesToArtifact(ModelElement e) 
	{
		Artifact elementArt = new Artifact();

		ArtifactType elementType = null;
				
		elementArt.setIdentifier(e.getId());
		// The artifact goes into createdArtifacts under its Capella id before any branch runs. So
		// the map already holds it while the branch and the helpers it calls execute. HashMap.put
		// replaces any earlier entry with the same id, so the artifact built last for an id is the
		// one kept. The field starts out null, so it must be assigned before the first call or
		// this put throws.
		createdArtifacts.put(e.getId(), elementArt);
		
		String typeName = e.eClass().getName();
		// Default type for the whole chain. Every branch that never calls setType keeps it, e.g.
		// an InterfaceUse, a ComponentRealization or a Generalization ends with the type
		// "InterfaceUse", "ComponentRealization" or "Generalization".
		elementType = new ArtifactType(typeName);

		// All pseudostate kinds share the stereotype and source type "Pseudostate" instead of
		// their own eClass names. For example, an InitialPseudoState gets Stereotype
		// "Pseudostate", not "InitialPseudoState". The concrete kind is stored further down as
		// Pseudostate_Type.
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
		// Every artifact made here carries IsArcadiaElement "True", whatever branch runs
		// afterwards.
		elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
		elementArt.setType(elementType);

		// A NamedElement always takes its name, even an empty one. Only other elements fall back
		// to their label.
		if (e instanceof NamedElement) 
			elementArt.setName(((NamedElement) e).getName());
		
		else 
			elementArt.setName(e.getLabel());
		

		// ID_InSourceTool is written only for a non-null, non-empty sid. Consumers cannot expect
		// it on every artifact.
		if (e.getSid() != null && e.getSid().length() > 0) 
		{
			elementArt.AddProperty(new Property("ID_InSourceTool", e.getSid()));
		}
		// Fallback for elements with neither a name nor a label: the eClass name becomes the name.
		// Branches further down that call setName with the element's own name run after this and
		// replace the fallback.
		if (elementArt.getName() == null) 
			elementArt.setName(typeName);
		
		// From here on the chain is first-match. A branch for a subtype has to sit above any
		// branch for one of its supertypes, or the wider test takes the element first and the
		// narrower branch never runs. The Pseudostate test repeats the one above because this is
		// where the kind-specific work starts.
		if(e instanceof Pseudostate)
		{			
			// "Pseudo State", with a space, is the SRL type. "Pseudostate", without one, stays the
			// stereotype and the source type.
			elementType = new ArtifactType("Pseudo State");
			
			elementArt.setType(elementType);
		
			Pseudostate thePseudostate = (Pseudostate)e;
			elementArt.setDescription(thePseudostate.getDescription());
			elementArt.AddProperty(new Property("Summary", thePseudostate.getSummary()));
		
			SetTypeInSourceForSrlElement(elementArt, "Pseudostate");	
			WritteInLog("Processing Pseudostate id:"+e.getId()+" label: "+e.getLabel(),TypeOfEntry.Information);
			
			// Kinds are stored in lower case: initial, join, choice, fork, terminate, "deep
			// history", "shallow history", entry and exit. A pseudostate of any other kind gets no
			// Pseudostate_Type property.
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
			// A final state is exported with the generic State type. Only the property keyed
			// "Sate_Type", spelled exactly so, marks it as final, and readers must match that key.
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
			StateTransition transition = (StateTransition)e;
			
			elementArt.setDescription(transition.getDescription());
			elementArt.AddProperty(new Property("Summary", transition.getSummary()));
		
			elementType = new ArtifactType("Transition");
			elementArt.setType(elementType);
			
			AbstractState source = transition.getSource();
			AbstractState target = transition.getTarget();
			
			// The name, the end ids and the trigger and event artifacts are only produced when
			// both ends are set. A transition with a missing end keeps the shared name and gets no
			// {SourceId} or {TargetId}. The source type and the log entry below are written in
			// both cases.
			if(source != null && target != null)
			{
				String sourceId = source.getId();
				String targetId = target.getId();
				
				if(transition.getName() != null && transition.getName() != "")
				{
					elementArt.setName(transition.getName());
				}
				else
				{
					// A transition without a name is named after its ends, e.g. source "Idle" and
					// target "Running" give "Transition: [Idle->Running]".
					elementArt.setName("Transition: ["+source.getName()+"->"+target.getName()+ "]");
				}
							
				// The braces are part of the key. Every relationship branch below uses the same
				// {SourceId} and {TargetId} keys, always holding Capella ids of the two ends.
				elementArt.AddProperty(new Property("{SourceId}", sourceId));
				elementArt.AddProperty(new Property("{TargetId}", targetId));
				
				// Runs after the end ids are already on the artifact and after the artifact is
				// registered in the map.
				createTriggerAndEvetArtifacts((StateTransition)e, elementArt);			
			}		
			SetTypeInSourceForSrlElement(elementArt, "StateTransition");	
			WritteInLog("Processing Transition id:"+transition.getId()+" label: "+transition.getFullLabel()+" description:" + transition.getDescription(),TypeOfEntry.Information);
		}
		else
		if(e instanceof TimeEvent)
		{
			elementType = new ArtifactType("Time Event");
			elementArt.setType(elementType);
			
			TimeEvent time_Event = (TimeEvent)e;
			
			elementArt.setDescription(time_Event.getDescription());
			elementArt.AddProperty(new Property("Summary", time_Event.getSummary()));
			
			if(time_Event.getExpression() != null)
			{
				if(time_Event.getExpression().eContents() != null)
				{
					// Only the first child of the time expression is read, and it has to be an
					// OpaqueExpression. Only its first body is used, e.g. bodies ["5s", "10s"]
					// give TimeForEvent "5s". The null checks do not guard empty lists; get(0) on
					// an empty list throws IndexOutOfBoundsException.
					OpaqueExpression time_Opaque_Expression = (OpaqueExpression)(time_Event.getExpression().eContents().get(0));
					
					if(time_Opaque_Expression.getBodies() != null)
					{
						String time_Expression = time_Opaque_Expression.getBodies().get(0);
						if(time_Expression != null && time_Expression.length() > 0)
						{
							elementArt.AddProperty(new Property("TimeForEvent", time_Expression));
							// Kind AFTER counts as relative, and every other kind is written as
							// IsRelative "False". IsRelative is only added together with
							// TimeForEvent, so an event whose body is empty gets neither property.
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
			elementType = new ArtifactType("Change Event");
			elementArt.setType(elementType);
			
			ChangeEvent change_Event = (ChangeEvent)e;
			
			elementArt.setDescription(change_Event.getDescription());
			elementArt.AddProperty(new Property("Summary", change_Event.getSummary()));
			
			if(change_Event.getExpression() != null)
			{
				// A change event records the name of its expression, not the expression body.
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
			
			StateMachine theElementAsStateMachine = (StateMachine) e;
			
			// The name must not be null here. An empty name becomes "[State Machine]".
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
			// Every package-like branch follows this pattern: type "Package", with the concrete
			// kind kept in Package_Stereotype. For example, a DataPkg gives Package_Stereotype
			// "DataPkg".
			elementType = new ArtifactType("Package");
			elementArt.setType(elementType);
			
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
			// The analysis and architecture roots are exported as packages too, using the same
			// Package_Stereotype scheme.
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
			// Exchange categories are also exported as packages, with Package_Stereotype
			// "ExchangeCategory".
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
			// Requirement packages follow the same package scheme.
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
				
			String theName = eAsStateFragment.getName();
			if(theName == null || theName == "")
			{
				// Default used when the fragment has no name of its own. The arrow is followed by
				// the related state's name, or else the related function's name.
				theName = "[State Fragment] -> ";
				
				if(eAsStateFragment.getRelatedAbstractState() != null)
					theName += eAsStateFragment.getRelatedAbstractState().getName();
				else
					if(eAsStateFragment.getRelatedAbstractFunction() != null)
					theName += eAsStateFragment.getRelatedAbstractFunction().getName();					
			}
			
			// When the fragment has a related state, that state always supplies the name; when it
			// has only a related function, the function does. This replaces both the fragment's
			// own name and the default built just above. The "[State Fragment] -> " form therefore
			// survives only when neither a state nor a function is set, and then nothing follows
			// the arrow.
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
				
			// State fragments become "Call Behavior Action" whether they point at a state or at a
			// function. The involved element's id goes under FragmentInvolvedStateId or
			// FragmentInvolvedFunctionId.
			elementType = new ArtifactType("Call Behavior Action");
			elementArt.setType(elementType);
			elementArt.setName(theName);	

			elementArt.setDescription(eAsStateFragment.getDescription());
			elementArt.AddProperty(new Property("Summary", eAsStateFragment.getSummary()));
		
			// The source type is the literal "StateFragmentClassName". This branch writes no log
			// entry.
			SetTypeInSourceForSrlElement(elementArt, "StateFragmentClassName");	
		}
		else
		if(e instanceof InstanceRole)
		{
			// An instance role becomes a Lifeline. Sequence messages below point at these
			// lifelines through their ids.
			elementType = new ArtifactType("Lifeline");
			elementArt.setType(elementType);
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
			
			// getKind() has to return a kind here. Its literal picks the SRL message type in the
			// switch below.
			String messageKind = ((SequenceMessage)e).getKind().getLiteral();
			
			SequenceMessage theSequenceMessage = (SequenceMessage)e;
			 
			elementArt.setDescription(theSequenceMessage.getDescription());
			elementArt.AddProperty(new Property("Summary", theSequenceMessage.getSummary()));
			
			WritteInLog("Processing SequenceMessage id:"+theSequenceMessage.getId()+" name: "+theSequenceMessage.getName()+" kind: "+messageKind,TypeOfEntry.Information);		
			
			// Literals are matched in upper case, as getLiteral returns them. A kind with no case
			// here keeps the type set at the top of the method, "SequenceMessage".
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
			
			elementArt.setType(elementType);

			Part source = ((SequenceMessage)e).getSendingPart();
			Part target = ((SequenceMessage)e).getReceivingPart();
			
			// A message with an empty or missing name takes
			// ArcadiaDefaultNames.SequenceMessageDefaultName.
			if(theSequenceMessage.getName() != null && theSequenceMessage.getName() != "")
			{
				elementArt.setName(theSequenceMessage.getName());
			}
			else
			{
				elementArt.setName(ArcadiaDefaultNames.SequenceMessageDefaultName);
			}
				
			// The ends come from the sending and receiving parts when both are set. Only if either
			// part is missing does the code fall back to the sending and receiving functions.
			// Either way the ids written are those of the first instance role representing each
			// end, the lifelines, not the parts or functions themselves. Each end needs at least
			// one such role, since get(0) on an empty list throws IndexOutOfBoundsException.
			if(source != null && target != null)
			{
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
				AbstractFunction sourceFunction =  ((SequenceMessage)e).getSendingFunction();
				AbstractFunction targetFunction =  ((SequenceMessage)e).getReceivingFunction();
				
				// The checks here cover null role lists only; an empty list still reaches get(0).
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
			
			elementArt.setName(Interface.class.getSimpleName());

			// The interface user is stored as {General Block Id} and the used interface as
			// {Specific Block Id}. If either is null, neither id is written and the name stays the
			// Interface class's simple name, "Interface".
			ModelElement general = ((InterfaceUse) e).getInterfaceUser();
			ModelElement sub = ((InterfaceUse) e).getUsedInterface();

			if (general != null && sub != null) 
			{
				if(sub instanceof NamedElement)
				{
					NamedElement theNamedElement = (NamedElement)sub;
					// The text "to " is appended right after the constant with no space in front,
					// so any separating space has to come from the constant itself. An unnamed
					// used interface keeps the bare constant.
					elementArt.setName(ArcadiaDefaultNames.InterfaceUSeDefaultName + "to " + theNamedElement.getName());

				}
				else
					elementArt.setName(ArcadiaDefaultNames.InterfaceUSeDefaultName);
				
				elementArt.AddProperty(new Property("{General Block Id}", general.getId()));			
				elementArt.AddProperty(new Property("{Specific Block Id}", sub.getId()));
			}
			InterfaceUse theInterfaceUse = (InterfaceUse)e;

			elementArt.setDescription(theInterfaceUse.getDescription());
			elementArt.AddProperty(new Property("Summary", theInterfaceUse.getSummary()));
			
			// The source type is "Interface", the same as for a real Interface. The artifact type
			// is not set here and stays the eClass name, "InterfaceUse".
			SetTypeInSourceForSrlElement(elementArt, "Interface");	

			WritteInLog("Processing InterfaceUse id:"+theInterfaceUse.getId()+" name: "+theInterfaceUse.getFullLabel()+" Description: "+theInterfaceUse.getDescription(),TypeOfEntry.Information);		
		}
		else
		if(e instanceof ComponentRealization) 
		{
			// The end ids and the derived name are written only when both ends are set. Otherwise
			// the shared name stays. The type stays the eClass name, "ComponentRealization".
			ModelElement source = ((ComponentRealization)e).getSourceElement();
			ModelElement target = ((ComponentRealization)e).getTargetElement();
			
			ComponentRealization theComponentRealization = (ComponentRealization)e;
						
			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
							
				if(target instanceof NamedElement)
				{
					NamedElement theNamedElement = (NamedElement)target;
					// The name is the default constant followed directly by "to " and the target's
					// name. A target that is not a NamedElement leaves the bare constant.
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
			// The type is the Interface class's simple name, "Interface".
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
			elementArt.setName(InterfaceImplementation.class.getSimpleName());
			
			// The implemented interface is stored as {General Block Id} and the implementor as
			// {Specific Block Id}. The name stays "InterfaceImplementation" and no type is set
			// here.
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
			elementArt.setName(PhysicalLink.class.getSimpleName());
			
			// A physical link connects physical ports, so the end ids are port ids, not component
			// ids.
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

			// The included capability is the source. The capability that owns this include link,
			// its container, is the target. The container has to be a ModelElement for the cast.
			AbstractCapability source = ((AbstractCapabilityInclude)e).getIncluded();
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
		
			// The extended capability is the source. The owning, extending capability is the
			// target.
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
			// The name is the simple name of Generalization, "Generalization", not that of the
			// capability-specific class. The super capability goes under {General Block Id} and
			// the sub capability under {Specific Block Id}.
			elementArt.setName(Generalization.class.getSimpleName());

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
			// The branches that pass the element to a create...AsSRLArtifact helper set nothing
			// here beyond the shared values. Anything else the artifact gets comes from that
			// helper.
			Association association = (Association)e;	
			createAssociationAsSRLArtifact(association, elementArt);			
		}
		else
		if(e instanceof  CapabilityRealizationInvolvement) 
		{
			// The involved element is the source and the container of the involvement is the
			// target. The name is the default constant, extended with "to " and the container's
			// name when the container is named.
			ModelElement source = ((CapabilityRealizationInvolvement) e).getInvolved();
			ModelElement target = (ModelElement)((CapabilityRealizationInvolvement) e).eContainer();
			
			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));
			}
			
			CapabilityRealizationInvolvement theCapabilityRealizationInvolvement = (CapabilityRealizationInvolvement)e;

			SetTypeInSourceForSrlElement(elementArt, "CapabilityRealizationInvolvement");
			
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
			// Same end and naming rule as the realization involvement above, using the
			// CapabilityInvolvement default name.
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
			EntityOperationalCapabilityInvolvement entityOperationalCapabilityInvolvement = (EntityOperationalCapabilityInvolvement)e;
			createEntityOperationalCapabilityInvolvementAsSRLArtifact(entityOperationalCapabilityInvolvement,elementArt);			
		}
		else
		if(e instanceof Entity)
		{				
    	   	// A human entity becomes an Actor and any other entity a Block.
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
			MissionInvolvement theMissionInvolvement = (MissionInvolvement)e;
			
			// The involver is the source and the involved element the target. The involved element
			// has to be a NamedElement for the cast. Without both ends the artifact keeps the
			// shared name and gets no end ids.
			ModelElement source = theMissionInvolvement.getInvolver();
			NamedElement target = (NamedElement)theMissionInvolvement.getInvolved();
									
			if (source != null && target != null) 
			{
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));	
								
				// For example, an involved element named "Pilot" gives "[Mission Involvement] to
				// Pilot".
				elementArt.setName("[Mission Involvement] to " + target.getName());
			}
			
			// The type is the class's simple name, "MissionInvolvement".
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
			boolean typefound = false;
			
		    if(!typefound) 
		    	elementType = new ArtifactType("Activity");
			
			// Logical functions, physical functions, operational activities, processes and
			// functional chains all end up with the SRL type Activity.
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
			SystemFunction systemFunction = (SystemFunction)e;
			createSystemFunctionAsSRLArtifact(systemFunction,elementArt);					
		}
		else
		if(e instanceof AbstractCapabilityRealization)
		{		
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
			// A physical path is exported as a Block and keeps the shared name.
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
				FunctionalChainInvolvementLink theFunctionalChainInvolvementLink = (FunctionalChainInvolvementLink)e;
				createFunctionalChainInvolvementLinkAsSRLArtifact(elementArt, theFunctionalChainInvolvementLink);			
			}
			else
				if(e instanceof FunctionalChainInvolvementFunction)
				{				
					FunctionalChainInvolvementFunction functionalchaininvolvementfunction = (FunctionalChainInvolvementFunction)e;
					createFunctionalChainInvolvementFunctionAsSRLArtifact(functionalchaininvolvementfunction, elementArt);			
				}
				else
					if(e instanceof FunctionalChain)
					{				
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
				ComponentFunctionalAllocation componentFunctionalAllocation =(ComponentFunctionalAllocation)e;  
				createComponentFunctionalAllocationAsSRLArtifact(elementArt, componentFunctionalAllocation);
			}			
		else
			if(e instanceof CommunicationMean)
			{				
				CommunicationMean communicationMean =(CommunicationMean)e;  
				createCommunicationMeanAsSRLArtifact(elementArt, communicationMean);
			}
		else
			if(e instanceof FunctionalExchange)
			{				
				FunctionalExchange functionalExchange = (FunctionalExchange)e;
			
				createFunctionalExchangeAsSRLArtifact(functionalExchange,elementArt);
		
			}
		else
		if(e instanceof Generalization) 
		{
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
    	   	// isHuman picks the type and isActor adds componentType "Actor" on its own. A
    	   	// non-human actor is therefore a Block that still carries componentType "Actor".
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
				elementType = new ArtifactType("Operation");
				elementArt.setType(elementType);					
				
				elementArt.setName(((ExchangeItem)e).getName());
										
				ExchangeItem theExchangeItem = (ExchangeItem)e;

				elementArt.setDescription(theExchangeItem.getDescription());
				elementArt.AddProperty(new Property("Summary", theExchangeItem.getSummary()));
				// getExchangeMechanism() has to return a mechanism. Its name is stored as
				// ValueType.
				elementArt.AddProperty(new Property("ValueType", theExchangeItem.getExchangeMechanism().getName()));
						
				SetTypeInSourceForSrlElement(elementArt, "ExchangeItem");
					
				WritteInLog("Processing ExchangeItem id:"+theExchangeItem.getId()+" name: "+theExchangeItem.getName()+" Description: "+theExchangeItem.getDescription(),TypeOfEntry.Information);					
			}	
			else
				if(e instanceof ExchangeItemInstance)
				{				
					elementType = new ArtifactType("Operation");
					elementArt.setType(elementType);														
					
					elementArt.setName(((ExchangeItemInstance)e).getName());
										
					ExchangeItemInstance theExchangeItemInstance = (ExchangeItemInstance)e;

					elementArt.setDescription(theExchangeItemInstance.getDescription());										
					elementArt.AddProperty(new Property("Summary", theExchangeItemInstance.getSummary()));
						
					// Each bound or value that is present becomes an owned child artifact, keyed
					// by its role. Children are added in a fixed order: minCard, maxCard, min,
					// max, minLength, maxLength, default, null. Each child's type comes from
					// getDataValueType on the owned value. Absent bounds add nothing.
					if(theExchangeItemInstance.getOwnedMinCard() != null) 
					{
						String ownedType = getDataValueType(theExchangeItemInstance.getOwnedMinCard());
						
						Artifact MinCard = new Artifact();
						createAsSrlArtifact(MinCard, theExchangeItemInstance.getOwnedMinCard(), "minCard", ownedType);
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
				ExchangeItemElement exchangeItemElement = (ExchangeItemElement)e;
				createExchangeItemElementAsSRLArtifact(exchangeItemElement,elementArt);
			}
		else
		if (e instanceof PhysicalComponent)
		{		
    	   	if(((PhysicalComponent)e).isHuman()) 
			{
				elementType = new ArtifactType("Actor");
			}
			else
			{
				elementType = new ArtifactType("Block");			   	   			
			}
		
			elementArt.setType(elementType);		
						
			// getKind() has to return a kind. Its name is written as Kind only when non-empty.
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
				// componentNature is the toString text of the nature value.
				elementArt.AddProperty(new Property("componentNature", theELementAsPhysicalComponent.getNature().toString()));	
			}
			
			elementArt.setDescription(theELementAsPhysicalComponent.getDescription());
			elementArt.AddProperty(new Property("Summary", theELementAsPhysicalComponent.getSummary()));
							
			if(theELementAsPhysicalComponent != null)
			{
				// Each allocated function becomes a child artifact of type "Allocate", wrapped in
				// an ArtifactOccurrence and owned by this component. The child's {SourceId} is
				// this component and its {TargetId} is the function. Its identifier is the
				// function id plus "Alloc", e.g. function id "f42" gives "f42Alloc". The
				// identifier depends only on the function, so two components allocating the same
				// function get children with equal identifiers. These children are not put into
				// createdArtifacts.
				List<AbstractFunction> theFunctionsList = theELementAsPhysicalComponent.getAllocatedFunctions();
				
				// A component with no allocated functions gets no Allocate children.
				if(theFunctionsList != null && theFunctionsList.size() > 0)
				{
					for(AbstractFunction theFunction : theFunctionsList)
					{
						Artifact subElement = new Artifact();
						subElement.setIdentifier(theFunction.getId() + "Alloc");
						
						subElement.setName("Allocate");
						subElement.setType(new ArtifactType("Allocate"));					
					
						ModelElement source = e;
						ModelElement target = theFunction;

						if (source != null && target != null) 
						{
							subElement.AddProperty(new Property("{SourceId}", source.getId()));				
							subElement.AddProperty(new Property("{TargetId}", target.getId()));
					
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
			elementType = new ArtifactType("Unit");
			
			elementArt.setType(elementType);		
						
			// A unit is stored both as its name and as Unit Value holding the same name.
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
			elementType = new ArtifactType("Primitive Type");
			
			elementArt.setType(elementType);		
						
			elementArt.AddProperty(new Property("PrimitiveTypeValue", "String"));
			
			elementArt.setName(((StringType) e).getName());
			
			StringType theStringType = (StringType)e;
			elementArt.setDescription(theStringType.getDescription());
			elementArt.AddProperty(new Property("Summary", theStringType.getSummary()));
			
			// Same bound-to-child scheme as for exchange item instances, limited to minLength,
			// maxLength, default and null.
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
				elementType = new ArtifactType("Literal String");
				
				elementArt.setType(elementType);		
							
				// Three spellings of the same flag end up on one artifact. PrimitiveTypeValue gets
				// "true"/"false" from String.valueOf, and Value gets "TRUE"/"FALSE" below. The
				// type is "Literal String" and the source type "LiteralStringValue", even though
				// the value is boolean.
				String theValue = String.valueOf(((LiteralBooleanValue)e).isValue());
				
				elementArt.AddProperty(new Property("PrimitiveTypeValue", theValue));				
				
				// String.isBlank needs Java 11 or later. A name of only spaces counts as missing
				// and becomes "[LiteralBooleanValue]".
				if(((LiteralBooleanValue) e).getName() != null && !((LiteralBooleanValue) e).getName().isBlank())
					elementArt.setName(((LiteralBooleanValue) e).getName());
				else
					elementArt.setName("[LiteralBooleanValue]");
				
				LiteralBooleanValue theBooleanType = (LiteralBooleanValue)e;
				
				elementArt.setDescription(theBooleanType.getDescription());
				elementArt.AddProperty(new Property("Summary", theBooleanType.getSummary()));
				
				if(theBooleanType.getBooleanType() != null)
				{
					// Element_Type is the toString text of the boolean type object, not that
					// type's name.
					elementArt.AddProperty(new Property("Element_Type", ((LiteralBooleanValue) e).getBooleanType().toString()));
				}
				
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
			createLiteralNumericValueAsSrlArtifact(elementArt, (LiteralNumericValue) e, null);		
		}
		else
		if (e instanceof NumericType)
		{			
			elementType = new ArtifactType("Primitive Type");
			
			elementArt.setType(elementType);		

			// PrimitiveTypeValue holds the numeric kind's name. getKind() has to return a kind.
			elementArt.AddProperty(new Property("PrimitiveTypeValue", ((NumericType) e).getKind().getName()));
			elementArt.setName(((NumericType) e).getName());
			
			NumericType theNumericType = (NumericType)e;
			elementArt.setDescription(theNumericType.getDescription());
			elementArt.AddProperty(new Property("Summary", theNumericType.getSummary()));

			// The source type is "NumericValue", although the element is a numeric type.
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
			elementType = new ArtifactType("Quantity Kind");
			elementArt.setType(elementType);		

			// Quantity Value is the kind's name. Unit Value here holds the unit's description,
			// while the Unit branch stores the unit's name, so the same key can carry different
			// texts.
			elementArt.AddProperty(new Property("Quantity Value",((PhysicalQuantity)e).getKind().getName()));
						
			if(((PhysicalQuantity)e).getUnit() != null)
			{
				elementArt.AddProperty(new Property("Unit Value",((PhysicalQuantity)e).getUnit().getDescription()));			
			}
			
			elementArt.setName(((PhysicalQuantity) e).getName());
			
			PhysicalQuantity thePhysicalQuantity = (PhysicalQuantity)e;			
				
			elementArt.setDescription(thePhysicalQuantity.getDescription());
			elementArt.AddProperty(new Property("Summary", thePhysicalQuantity.getSummary()));

			// Value bounds are turned into owned children in the order min, max, default, null.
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
			elementType = new ArtifactType("Enumeration");
			
			elementArt.setType(elementType);	
			// Enumeration property types and enumeration property literals both use the SRL type
			// Enumeration, and are told apart only by their source types.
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
			elementType = new ArtifactType("Enumeration");
			
			elementArt.setType(elementType);		

			elementArt.setName(((Enumeration) e).getName());
			
			Enumeration theEnumeration = (Enumeration)e;
			
			elementArt.setDescription(theEnumeration.getDescription());
			elementArt.AddProperty(new Property("Summary", theEnumeration.getSummary()));

			// An enumeration's bounds are added in the order default, null, min, max, unlike the
			// numeric branches.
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
			
			// A capability exploitation is exported as an Include from the mission, the source, to
			// the capability, the target.
			elementType = new ArtifactType("Include");
			elementArt.setType(elementType);
			
			ModelElement source = theCapabilityExploitation.getMission();
			NamedElement target = theCapabilityExploitation.getCapability();
									
			if (source != null && target != null) 
			{				
				elementArt.AddProperty(new Property("{SourceId}", source.getId()));				
				elementArt.AddProperty(new Property("{TargetId}", target.getId()));	
								
				// For example, a capability named "Surveillance" gives "[Capability Explotation]
				// to Surveillance". The text is written exactly so.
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
			elementType = new ArtifactType("Value Property");		
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Element_Type","Boolean"));
			boolean value = ((BooleanPropertyValue)e).isValue();
			
			String valueString = Boolean.toString(value);
			// Upper-cases the first letter only: true gives "True" and false gives "False". This
			// matches the "True"/"False" spelling of IsArcadiaElement and IsRelative.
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
			elementType = new ArtifactType("Value Property");			
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Element_Type","Int"));
			// An int always prints to at least one character, so Value is always added, e.g. "-5"
			// or "0".
			int value = ((IntegerPropertyValue)e).getValue();
			
			String stringValue = String.valueOf(value);
			
			if(stringValue != null && stringValue.length() > 0)
				elementArt.AddProperty(new Property("Value",stringValue));
			
			if(e instanceof AbstractNamedElement) 
				elementArt.setName(((AbstractNamedElement) e).getName());
			
			// Integer and float property values both take the source type "LiteralStringValue".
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
			
			// The value is boxed, so a null value is possible and leaves out the Value property.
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
			
			// Value is only written for a non-empty string. An empty value leaves the key out
			// entirely.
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
			elementType = new ArtifactType("Value Property");		
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Element_Type","Enum"));
			
			if(e instanceof AbstractNamedElement) 
				elementArt.setName(((AbstractNamedElement) e).getName());
			
			EnumerationPropertyValue theEnumerationPropertyValue = (EnumerationPropertyValue)e;
		
			elementArt.setDescription(theEnumerationPropertyValue.getDescription());
			elementArt.AddProperty(new Property("Summary", theEnumerationPropertyValue.getSummary()));

			// ValueType is the enumeration type's name and Value the chosen literal's name. Each
			// is written only when set.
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
    	   	// A role is exported as a Block with the bound children of the exchange item instance
    	   	// branch. Its source type is "InstanceRole", which is not the type used for lifelines.
    	   	elementType = new ArtifactType("Block");		   	   			
			elementArt.setType(elementType);
														
			Role theRole = (Role)e;

			elementArt.setDescription(theRole.getDescription());
			elementArt.AddProperty(new Property("Summary", theRole.getSummary()));
					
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
				
			SetTypeInSourceForSrlElement(elementArt, "InstanceRole");			
			WritteInLog("Processing Role id:"+theRole.getId()+" name: "+theRole.getName()+" Description: "+theRole.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof FunctionInputPort)
		{			
			// Function ports become Activity Parameter Nodes. Direction and the source type,
			// "InputPin" or "OutputPin", tell input from output.
			elementType = new ArtifactType("Activity Parameter Node");
			
			elementArt.setType(elementType);	
			
			FunctionInputPort theFunctionInputPort = (FunctionInputPort)e;
			
			elementArt.setDescription(theFunctionInputPort.getDescription());
			elementArt.AddProperty(new Property("Summary", theFunctionInputPort.getSummary()));
			elementArt.AddProperty(new Property("Direction","Input"));						
			
			SetTypeInSourceForSrlElement(elementArt, "InputPin");						
			WritteInLog("Processing FunctionInputPort id:"+theFunctionInputPort.getId()+" name: "+theFunctionInputPort.getName()+" Description: "+theFunctionInputPort.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof FunctionOutputPort)
		{			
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
			org.polarsys.capella.basic.requirement.Requirement theRequirement = (org.polarsys.capella.basic.requirement.Requirement) e;
			
			elementType = new ArtifactType("Requirement");
			elementArt.setType(elementType);		

			elementArt.AddProperty(new Property("Requirement Id", theRequirement.getRequirementId()));
			// Requirement Text is taken from the additional information, not from the description.
			elementArt.AddProperty(new Property("Requirement Text", theRequirement.getAdditionalInformation()));
			
			SetTypeInSourceForSrlElement(elementArt, "Capella Requirement");					
			WritteInLog("Processing ExchangeItemElement id:"+theRequirement.getId()+" name: "+theRequirement.getName()+" Description: "+theRequirement.getDescription(),TypeOfEntry.Information);									
		}
		else
		if (e instanceof BinaryExpression) 
		{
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
			elementType = new ArtifactType("Primitive Type");
			
			elementArt.setType(elementType);

			String Name ="Value for ";
					
			ValuePart theValuePart = (ValuePart) e;
			
			// For example, a referenced property whose toString text is "speed" gives the name
			// "Value for speed". Without a referenced property the name is "Value for
			// <undefined>".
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
			// The type is the eClass name. getName() has to be non-null, and an empty name becomes
			// "[Constraint]".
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
				// The constrained elements are stored as the list's text form, square brackets
				// included.
				elementArt.AddProperty(new Property("{constraintRule}", theConstraint.getConstrainedElements().toString()));
			}
			if(theConstraint.getOwnedSpecification() != null)
			{
				// The specification is expected to be an OpaqueExpression. Its bodies are written
				// as list text, e.g. a single body "x > 0" gives "[x > 0]".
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
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			// getName() has to be non-null here. An empty name becomes "[Message]".
			if(!((Message) e).getName().isEmpty())
				elementArt.setName(((Message) e).getName());
			else
				elementArt.setName("[Message]");

			Message theMessage = (Message) e;
			elementArt.setDescription(theMessage.getDescription());
			elementArt.AddProperty(new Property("Summary", theMessage.getSummary()));
		
			if (theMessage.getSuper() != null)
			{
				// SuperItems holds the text form of the whole super-type list.
				elementArt.AddProperty(new Property("SuperItems", theMessage.getSuper().toString()));
			}
						
			SetTypeInSourceForSrlElement(elementArt, "Message");			
			WritteInLog("Processing LiteralStringValue id:"+theMessage.getId()+" name: "+theMessage.getName()+" Description: "+theMessage.getDescription(),TypeOfEntry.Information);						
		}
		else
		if (e instanceof ExceptionImpl)
		{			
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
			createCollectionAsSrlArtifact(elementArt, (Collection) e, null);
		}
		else
		if (e instanceof Region)
		{			
			// A region's type is its eClass name. An empty name becomes "[Region]".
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
			
			// Parts held directly by a LogicalComponentPkg, PhysicalComponentPkg,
			// SystemComponentPkg or EntityPkg get nothing beyond the shared values; they keep the
			// eClass-named type. Every other part becomes a "Part Property". When the part has a
			// type, that type's id is stored as RepresentingType.
			if(!(e.eContainer() instanceof LogicalComponentPkg) &&
				!(e.eContainer() instanceof PhysicalComponentPkg) &&
				!(e.eContainer() instanceof SystemComponentPkg) &&
				!(e.eContainer() instanceof EntityPkg))
			{
		    	elementType = new ArtifactType("Part Property");
				elementArt.setType(elementType);
			
				elementArt.setName(thePart.getName());
			
				AbstractType innertype = thePart.getAbstractType();
			
				if (innertype != null)
					elementArt.AddProperty(new Property("RepresentingType",innertype.getId()));
			}
		}
		else
		if(e instanceof PropertyImpl)
		{				
			PropertyImpl propertyElement = (PropertyImpl)e;
			createPropertyAsSRLArtifact(propertyElement, elementArt,typeName);										
		}
		else
		if (e instanceof Service) 
		{		
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			Service theService = (Service) e;
			if(theService.getName().isEmpty())
				elementArt.setName("[Service]");
			else
				elementArt.setName(theService.getName());

			elementArt.setDescription(theService.getDescription());
			elementArt.AddProperty(new Property("Summary", theService.getSummary()));
		
			// Three list-valued features are stored as list text: the thrown exceptions under
			// {SourceId}, the exchange item realizations under Value and the parameters under
			// Parameters.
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
			// A parameter's bounds follow the same child scheme and order as for exchange item
			// instances.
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
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			Union theUnion = (Union) e;
			if(theUnion.getName().isEmpty())
				elementArt.setName("[Union]");
			else
				elementArt.setName(theUnion.getName());
			
			elementArt.setDescription(theUnion.getDescription());
			elementArt.AddProperty(new Property("Summary", theUnion.getSummary()));
		

			if (theUnion.getDiscriminant() != null) 
			{
				// The discriminant is stored by name, and the default property's name goes under
				// Value.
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
			elementType = new ArtifactType("Primitive Type");   //por mientras se asociara a primitive type
			
			elementArt.setType(elementType);
			
			DomainElement theDomainElement = (DomainElement) e;
			// getName() has to be non-null. An empty name becomes "[DomainElement]".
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
			elementType = new ArtifactType("Value Property");
			
			elementArt.setType(elementType);
			
			PropertyValueGroup thePropertyValueGroup = (PropertyValueGroup) e;
			// An empty name becomes "[thePropertyValueGroup]", written exactly so.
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
				// The exchanges of the category are stored as the list's text form.
				String ComponentExchanges = theComponentExchangeCategory.getExchanges().toString();
				elementArt.AddProperty(new Property("ComponentExchanges", ComponentExchanges));
			}
			
			SetTypeInSourceForSrlElement(elementArt, "ComponentExchangeCategory");			
			WritteInLog("Processing LiteralStringValue id:"+theComponentExchangeCategory.getId()+" name: "+theComponentExchangeCategory.getName()+" Description: "+theComponentExchangeCategory.getDescription(),TypeOfEntry.Information);						
		}
		else 
		if (e instanceof ComponentExchange) 
		{		
			ComponentExchange ce = (ComponentExchange)e;
			
			// A component exchange becomes a Connector between ports. The end ids are port ids,
			// and both are written only when both ports are set.
			Port sourcePort = ce.getSourcePort(); 
			Port targetPort = ce.getTargetPort();
			
			elementType = new ArtifactType("Connector");
			elementArt.setType(elementType);

			if(sourcePort != null && targetPort != null)							
			{
				elementArt.AddProperty(new Property("{SourceId}", sourcePort.getId()));	
				elementArt.AddProperty(new Property("{TargetId}", targetPort.getId()));	
				
				// A part id is recorded only when the port's owning component is represented by
				// exactly one part. The loop then runs once and adds SourcePartId. With zero parts
				// or several parts the side gets no part id, since no single part can be named.
				if(sourcePort.eContainer() instanceof Component)
				{
					Component lc = (Component)sourcePort.eContainer();
					
					EList<Part> parts = lc.getRepresentingParts();
					
					for(Part part : parts)
					{
						if(parts.size() == 1)
							elementArt.AddProperty(new Property("SourcePartId", part.getId()));	
					}
				}

				// Same rule for the target side: TargetPartId only when the owning component has
				// exactly one representing part.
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
		// The caller gets the same instance that the map holds, so later changes to it are also
		// seen through createdArtifacts.
		return elementArt;
	}
}
