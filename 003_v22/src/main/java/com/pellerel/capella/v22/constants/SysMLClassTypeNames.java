/*
 * Collects the display names of SysML element kinds as string constants, so code that creates or
 * matches elements can share one spelling of each name. The class has only static final fields and
 * no methods, so there is no shared state to manage and no call order to follow. Most values are
 * title-case words separated by spaces. The pseudostate kinds are lower-case, and a few values
 * follow other patterns.
 */
package com.pellerel.capella.v22.constants;

public class SysMLClassTypeNames {
	// Connector
		final static public String AssociationClassName="Association";
		// Pseudostate
		final static public String PseudoStateClassName="Pseudo State";
		/**
		 * The pseudostate kind names from here through exit are lower-case words, unlike the
		 * title-case PseudoStateClassName above, so any comparison against them must keep that
		 * exact case.
		 */
		final static public String InitialPseudoStateClassName="initial";
		final static public String JoinPseudoStateClassName="join";
		final static public String ChoicePseudoStateClassName="choice";
		final static public String ForkPseudoStateClassName="fork";
		final static public String TerminatePseudoStateClassName="terminate";
		final static public String DeepHistoryPseudoStateClassName="deep history";
		final static public String ShallowHistoryPseudoStateClassName="shallow history";
		final static public String EntryPseudoStateClassName="entry";
		final static public String ExitPseudoStateClassName="exit";
		/**
		 * From here the list returns to title-case names with spaces between the words.
		 */
		final static public String TransitionClassName="Transition";
		final static public String TimeEventClassName="Time Event";
		final static public String ChangeEventClassName="Change Event";
		final static public String StateMachineClassName="State Machine";
		final static public String PackageClassName="Package";
		final static public String LifelineClassName="Lifeline";
		final static public String InteractionClassName="Interaction";
		final static public String UseCaseClassName="Use Case";
		final static public String ActivityClassName="Activity";
		final static public String ActorClassName="Actor";
		final static public String BlockClassName="Block";
		// Activity related
		final static public String ControlFlowClassName="Control Flow";
		final static public String ObjectFlowClassName="Object Flow";
		final static public String StateClassName="State";
		final static public String OperationClassName="Operation";
		final static public String ConstraintParameterClassName="Constraint Parameter";
		final static public String PhysicalComponentClassName="Physical Component";
		final static public String ValueTypeClassName="Value Type";
		final static public String PrimitiveTypeClassName="Primitive Type";
		final static public String EnumerationClassName="Enumeration";
		final static public String EnumerationLiteralClassName="Enumeration Literal";
		final static public String LiteralStringClassName="Literal String";
		final static public String IncludeClassName="Include";
		final static public String ExtendClassName="Extend";
		final static public String ValuePropertyClassName="Value Property";
		final static public String TriggerClassName="Trigger";
		/**
		 * This value differs from DiagramConstants.DiagramClassName, which has the same field
		 * name, so references should name the class to get the intended string.
		 */
		final static public String DiagramClassName="Diagram";
		final static public String ReplyClassName="Reply";
		final static public String SynchCallClassName="Synch Call";
		final static public String AsynchSignalMessageClassName="Asynch Signal Message";
		final static public String CreateMessageClassName="Create Message";
		final static public String DeleteMessageClassName="Delete Message";
		final static public String UnsetMessageClassName="Unset Message";
		final static public String TimerMessageClassName="Timer Message";
		final static public String PartPropertyClassName="Part Property";
		final static public String ConstraintPropertyClassName="Constraint Property";
		final static public String FlowPropertyClassName="Flow Property";
		final static public String ReferencePropertyClassName="Reference Property";
		final static public String ProxyPortClassName="Proxy Port";
		// Activity related
		final static public String ActionClassName="Call Behavior Action";
		/**
		 * Unlike its neighbours, this value has an underscore-joined prefix and no spaces, the
		 * same naming form as DiagramConstants.DiagramClassName.
		 */
		final static public String EventClassName="SAS_LM_Event";
		final static public String QuantityKindClassName="Quantity Kind";
		final static public String UnitClassName="Unit";
		final static public String AllocateClassName="Allocate";
		final static public String FinalStateClassName="Final State";
		final static public String RealizationClassName="Realization";
		final static public String RequirementClassName="Requirement";
		/**
		 * This value joins its two words with no space, unlike the other multi-word names here.
		 */
		final static public String RequirementAttributeClassName="RequirementAttribute";
		final static public String AbstractionClassName="Abstraction";
		// Object key member names
		final static public String RefIdDataKeyName="";
		// Folder class names
		final static public String TypeFolderClassName="TypeFolder";
}
