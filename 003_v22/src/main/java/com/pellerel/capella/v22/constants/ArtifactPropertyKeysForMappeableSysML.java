/*
 * Defines string keys for element properties, plus a few fixed property values and one separator
 * pattern, all as public static final constants. Each value counts as exact text, so case, spaces
 * and braces matter, and several values differ from their constant's name. Some values repeat
 * under two names and some similar names hold different values, so a change should be checked
 * against the value rather than the constant name.
 */
package com.pellerel.capella.v22.constants;

public class ArtifactPropertyKeysForMappeableSysML {

	    /**
	     * Holds "EventId", the same text as transitionEventId further down, so both names refer to
	     * one key.
	     */
	    public static final String EventForTriggerId = "EventId";
		public static final String PseudostateKind = "Pseudostate_Type";
		public static final String TimeForEvent = "TimeForEvent";
		public static final String isRelative = "IsRelative";
		public static final String signalId = "signalId";
		public static final String callEventId = "callEventId";
		public static final String changeEventExpression = "changeEventExpression";
		public static final String TimeStringExpression = "TimeStringExpression";
		public static final String TimeEventExpression = "TimeEventExpression";
		public static final String TimeEventValue = "TimeEventValue";
		/**
		 * Holds "Pakage_Stereotype", which is not the "Package_Stereotype" held by
		 * packageStereotype and PackageStereotype, so this constant names a separate key from
		 * those two.
		 */
		public static final String Package_Kind = "Pakage_Stereotype";
		/**
		 * Holds "TYPE_InSource"; typeInSource below holds "Stereotype", so despite the similar
		 * names these are two different keys.
		 */
		public static final String Type_InSource = "TYPE_InSource";
		
		/**
		 * Holds "Kind", the same value as PhysicalComponentKind further down.
		 */
		public static final String eventKind = "Kind";
		public static final String StateKind = "Sate_Type";
		public static final String EntryBehaviourId = "EntryBehaviourId";
		public static final String DoBehaviourId = "DoBehaviourId";
		public static final String ExitBehaviourId = "ExitBehaviourId";
		public static final String StateInvariantId = "StateInvariantId";
		public static final String Body = "Body";
		public static final String Language = "Language";
		
		public static final String operationId= "operationId";
		public static final String GuardId= "GuardId";
		
		
		/**
		 * Braced values such as this one include the braces, so the key is the whole text
		 * "{SourceId}"; "SourceId" alone would be a different key.
		 */
		public static final String SourceId="{SourceId}";
		public static final String TargetId="{TargetId}";
		public static final String BehaviorId = "{BehaviorId}";
		public static final String MessageKind = "Message_Kind";
		
		public static final String AssociationKind = "AssociationKind";
		/**
		 * This constant and the next two hold kind words, "Aggregation", "Composition" and
		 * "Association", rather than key names; the last two equal CompositionClassName and
		 * AssociationClassName in CapellaClassTypeNames.
		 */
		public static final String AggregationAssociationKind = "Aggregation";
		public static final String CompositeAssociationKind = "Composition";
		public static final String SimpleAssociationKind = "Association";
		public static final String SourceNodeMultiplicity = "SourceNodeMultiplicity";
		public static final String TargetNodeMultiplicity = "TargetNodeMultiplicity";
		public static final String IsDirected = "IsDirected";
		
		public static final String constraintRuleId = "{constraintRule}";
		
		public static final String operationTypeValue ="{Operation Type Value}";
		
		public static final String instanceSpecificationTypeValue ="{Instance Specification Type Value}";
		
		public static final String InnerType ="Element_Type";
		
		/**
		 * Holds "Value", as does the Value constant further down.
		 */
		public static final String PropertyValue="Value";
		
		public static final String GeneralizationGeneralBlockId="{General Block Id}";
		public static final String GeneralizationSpecificBlockId="{Specific Block Id}";
		
		
		public static final String connectorKindName ="Connector_Type";
		public static final String packageStereotype = "Package_Stereotype";
		public static final String typeInSource = "Stereotype";
		public static final String DiagramImage ="{DiagramImage}";
		public static final String Diagram_Type = "Type";
		/**
		 * Only Y_Coordinate is braced: the two keys are "X_Coordinate" and "{Y_Coordinate}".
		 */
		public static final String X_Coordinate ="X_Coordinate";
		public static final String Y_Coordinate ="{Y_Coordinate}";
		public static final String ContainerDiagramId = "ContainerDiagramId";
        public static final String PhysicalComponentKind ="Kind";
        public static final String RequirementId = "Requirement Id";
        public static final String RequirementText = "Requirement Text";
        
        /**
         * Holds "TYPE_LogicalNameSpace_InSource", text that does not follow from the constant name
         * ArcadiaPackage.
         */
        public static final String ArcadiaPackage = "TYPE_LogicalNameSpace_InSource";
        public static final String IsSelected = "IsSelected";
        
        public static final String SourceToolID = "ID_InSourceTool";
        public static final String ValueType = "ValueType";
        
        public static final String PrimitiveTypeValue ="PrimitiveTypeValue";
        public static final String Value ="Value";
        public static final String UnitValue ="Unit Value";
        public static final String QuantityValue = "Quantity Value";
        
        public static final String isArcadiaElement = "IsArcadiaElement";
        public static final String transitionEventId ="EventId";
        
        public static final String getDiagramImages = "getDiagramImages";
        public static final String IsTrySave = "IsTrySave";
       
        public static final String LogicalPath = "LogicalPath";
        /**
         * Same "Package_Stereotype" value as packageStereotype above, so either name gives the
         * same key.
         */
        public static final String PackageStereotype = "Package_Stereotype";
        public static final String FragmentInvolvedStateId = "FragmentInvolvedStateId";
        public static final String FragmentInvolvedFunctionId = "FragmentInvolvedFunctionId";
        public static final String SummaryTextt = "Summary";
        
        /**
         * Holds a backslash and a caret; read as a regular expression, as String.split reads it,
         * this matches a literal '^', so "0^*".split(CardinalitySeparator) gives "0" and "*".
         * Without the backslash the caret would anchor to the start and the string would not be
         * split.
         */
        public static final String CardinalitySeparator = "\\^";
        
        public static final String ExchangeItemIsComposite = "IsComposite";
        public static final String ExchangeItemIsOrder= "IsOrder";
        public static final String ExchangeItemIsUnique= "IsUnique";
        public static final String ReferenceValue = "ReferenceValue";
        
        public static final String ReferenceProperty = "ReferenceProperty";
        public static final String SuperItems = "SuperItems";
        public static final String Parameters = "Parameters";
        public static final String childElementType="childElementType";
        public static final String operator="operator";
        
        public static final String leftOperand="leftOperand";
        public static final String rightOperand="rightOperand";
        public static final String bodies="bodies";
        public static final String languages="languages";
        public static final String defaultName="defaultName";
        
        public static final String CompositionKind ="CompositionKind";
        public static final String UnparsedExpression = "UnparsedExpression";
        
        public static final String ownedSpecification = "ownedSpecification";
        
        public static final String componentType = "componentType";
        public static final String componentNature = "componentNature";
        
   		public static final String propertiesNames = "propertiesNames";
   		public static final String propertiesValues = "propertiesValues";
   		public static final String propertiesTypes = "propertiesTypes";
   		
   		public static final String Header = "Header";
   	    /**
   	     * Holds "PropertyAssociationId", with an Id suffix that the constant's name lacks.
   	     */
   	    public static final String PropertyAssociation = "PropertyAssociationId";
   	    public static final String RepresentingType ="RepresentingType";
   	    public static final String RepresentingTypeId ="RepresentingTypeId";
   	    
   	    /**
   	     * Holds "Aggregation_Kind", a different key from AssociationKind's "AssociationKind" and
   	     * from the kind word "Aggregation".
   	     */
   	    public static final String AggregationKind ="Aggregation_Kind";
   	    
   	    public static final String ModificationDate="ModificationDate";
}
