/*
 * Names the element class types of the model as bare strings, followed by requirement and package
 * type names and four root labels, all as public static final String constants. Most values equal
 * the constant's name without its ClassName suffix, such as "LogicalFunction" for
 * LogicalFunctionClassName, so the name usually predicts the value. Package names come in two
 * styles that are not interchangeable: spaced display names and CamelCase forms. A few values
 * break the naming pattern, and the comments below mark each one.
 */
package com.pellerel.capella.v22.constants;

public class CapellaClassTypeNames {
  /**
   * In this run each value is the constant's name with "ClassName" removed, for example
   * ScenarioClassName holds "Scenario".
   */
  public static final String SequenceMessageClassName ="SequenceMessage";
  public static final String ScenarioClassName ="Scenario";
  public static final String AbstractCapabilityClassName ="AbstractCapability";
  public static final String OperationalActivityClassName ="OperationalActivity";
  public static final String AbstractFunctionClassName ="AbstractFunction";
  /**
   * Holds the full type name and has no ClassName suffix, unlike its neighbours.
   */
  public static final String AbstractFunctionAbstractCapabilityInvolvement ="AbstractFunctionAbstractCapabilityInvolvement";
  /**
   * Holds "Entity"; the package type is named separately below by EntityPkgName as "EntityPkg".
   */
  public static final String EntityClassName ="Entity";
  public static final String EntityActorClassName ="EntityActor";
  /**
   * Holds "Mission"; MissionPkgName below holds "MissionPkg", while ArcadiaPackageTypeName.Mission
   * holds the same "Mission" text.
   */
  public static final String MissionClassName ="Mission";
  public static final String LogicalFunctionClassName ="LogicalFunction";
  public static final String FunctionalChainClassName ="FunctionalChain";
  public static final String PhysicalPathClassName = "PhysicalPath";
  public static final String FunctionalChainInvolvementFunctionClassName ="FunctionalChainInvolvementFunction";
  public static final String FunctionalChainInvolvementLinkClassName ="FunctionalChainInvolvementLink";
  public static final String GeneralizationClassName ="Generalization";
  public static final String PropertyClassName ="Property";
  public static final String ConfigurationItemClassName ="ConfigurationItem";
  public static final String LogicalComponentClassName ="LogicalComponent";
  public static final String LogicalActorClassName ="LogicalActor";
  public static final String SystemComponentClassName = "SystemComponent";
  public static final String SystemActorClassName ="SystemActor";
  public static final String ModeClassName ="Mode";
  public static final String ExchangeItemClassName ="ExchangeItem";
  public static final String ExchangeItemElementClassName ="ExchangeItemElement";
  public static final String ExchangeItemInstanceClassName ="ExchangeItemInstance";
  public static final String PhysicalComponentClassName ="PhysicalComponent";
  public static final String PhysicalActorClassName ="PhysicalActor";
  /**
   * From here the values name data types, values and property values; each still equals the
   * constant's name without ClassName unless noted.
   */
  public static final String UnitClassName ="Unit";
  public static final String StringTypeClassName ="StringType";
  public static final String NumericTypeClassName ="NumericType";
  public static final String PhysicalQuantityClassName ="PhysicalQuantity";
  public static final String BooleanTypeClassName ="BooleanType";
  public static final String EnumerationClassName ="Enumeration";
  public static final String EnumerationLiteralClassName ="EnumerationLiteral";
  public static final String ReferenceClassName ="Reference";
  public static final String LiteralStringValueClassName ="LiteralStringValue";
  public static final String LiteralNumericValueClassName = "LiteralNumericValue";
  public static final String LiteralBooleanValueClassName ="LiteralBooleanValue";
  public static final String NumericValueClassName ="NumericValue";
  public static final String BooleanPropertyValueClassName ="BooleanPropertyValue";
  /**
   * Holds "LiteralPropertyValue"; the word Boolean in the constant's name is not in the value.
   */
  public static final String LiteralBooleanPropertyValueClassName ="LiteralPropertyValue";
  public static final String BinaryExpressionClassName = "BinaryExpression";
  public static final String IntegerPropertyValueClassName ="IntegerPropertyValue";
  public static final String FloatPropertyValueClassName ="FloatPropertyValue";
  public static final String StringPropertyValueClassName ="StringPropertyValue";
  public static final String EnumerationPropertyValueClassName ="EnumerationPropertyValue";
  /**
   * Holds "PhysicalQuantityPropertyValue"; the word Enumeration in the constant's name is not in
   * the value.
   */
  public static final String EnumerationPhysicalQuantityValueClassName ="PhysicalQuantityPropertyValue";
  public static final String EnumerationPropertyLiteralClassName ="EnumerationPropertyLiteral";
  public static final String InstanceRoleClassName = "InstanceRole";
  /**
   * Holds only "Class"; the Capella prefix is part of the constant's name, not of the value.
   */
  public static final String CapellaClassClassName ="Class";
  /**
   * Holds "CapabilityRealization"; the involvement type CapabilityRealizationInvolvement has its
   * own constant further down.
   */
  public static final String CapabilityRealizationClassName ="CapabilityRealization";
  public static final String OperationalCapabilityClassName ="OperationalCapability";
  /**
   * Holds "Capability" with no brackets or trailing space, so it differs from
   * CapabilityDefaultName in ArcadiaDefaultNames, "[Capability] ".
   */
  public static final String CapabilityClassName ="Capability";
  public static final String ExchangeCategoryClassName ="ExchangeCategory";
  public static final String CapabilityExploitationClassName ="CapabilityExploitation";
  public static final String OperationalProcessClassName ="OperationalProcess";
  public static final String ConstraintClassName ="Constraint";
  public static final String FunctionInputPortClassName ="FunctionInputPort";
  public static final String FunctionOutputPortClassName ="FunctionOutputPort";
  public static final String SystemFunctionClassName ="SystemFunction";
  public static final String InterfaceClassName ="Interface";
  public static final String PartClassName ="Part";
  public static final String StateMachineClassName ="StateMachine";
  public static final String StateClassName ="State";
  public static final String StateTransitionClassName ="StateTransition";
  public static final String FinalStateClassName ="FinalState";
  /**
   * Values are case-sensitive: this one holds "Pseudostate" with a lower-case s.
   */
  public static final String PseudostateClassName ="Pseudostate";
  public static final String RegionClassName ="Region";
  public static final String RoleClassName ="Role";
  public static final String FunctionalExchangeClassName ="FunctionalExchange";
  public static final String AbstractCapabilityIncludeClassName ="AbstractCapabilityInclude";
  /**
   * Holds "Association", the same text as SimpleAssociationKind in
   * ArtifactPropertyKeysForMappeableSysML; CompositionClassName below likewise equals
   * CompositeAssociationKind.
   */
  public static final String AssociationClassName ="Association";
  public static final String FunctionRealizationClassName ="FunctionRealization";
  public static final String ComponentRealizationClassName ="ComponentRealization";
  public static final String ComponentPortClassName ="ComponentPort";
  public static final String InputPinClassName ="InputPin";
  public static final String OutputPinClassName ="OutputPin";
  public static final String PhysicalPortClassName ="PhysicalPort";
  /**
   * These five requirement types have no ClassName suffix, and each value equals its constant's
   * name exactly.
   */
  public static final String SystemFunctionalInterfaceRequirement = "SystemFunctionalInterfaceRequirement";
  public static final String SystemFunctionalRequirement= "SystemFunctionalRequirement";
  public static final String SystemNonFunctionalInterfaceRequirement = "SystemNonFunctionalInterfaceRequirement";
  public static final String SystemNonFunctionalRequirement = "SystemNonFunctionalRequirement";
  public static final String SystemUserRequirement = "SystemUserRequirement";
  public static final String PhysicalFunctionClassName ="PhysicalFunction";
  public static final String CapabilityInvolvementClassName ="CapabilityInvolvement";
  public static final String EntityOperationalCapabilityInvolvementClassName ="EntityOperationalCapabilityInvolvement";
  public static final String CapabilityRealizationInvolvementClassName ="CapabilityRealizationInvolvement";
  public static final String AbstractCapabilityExtendClassName ="AbstractCapabilityExtend";
  public static final String AbstractCapabilityGeneralizationClassName ="AbstractCapabilityGeneralization";
  /**
   * Holds "CompositionAssociation", while CompositionClassName on the next line holds just
   * "Composition"; they are two different type names.
   */
  public static final String CompositionAssocaitionClassName ="CompositionAssociation";
  public static final String CompositionClassName ="Composition";
  /**
   * Each reference type here holds its bare name, e.g. NumericReferenceClassName holds
   * "NumericReference".
   */
  public static final String CollectionValueReferenceClassName ="CollectionValueReference";
  public static final String BooleanReferenceClassName ="BooleanReference";
  public static final String StringReferenceClassName ="StringReference";
  public static final String NumericReferenceClassName ="NumericReference";
  public static final String ComplexValueReferenceClassName = "ComplexValueReference";
  public static final String EnumerationReferenceClassName ="EnumerationReference";
  public static final String CollectionClassName ="Collection";
  public static final String CollectionValueClassName ="CollectionValue";
  public static final String UnaryExpressionClassName ="UnaryExpression";
  public static final String ComplexValueClassName ="ComplexValue";
  public static final String ValuePartClassName ="ValuePart";
  public static final String OpaqueExpressionClassName ="OpaqueExpression";
  /**
   * Holds "Message", a different value from SequenceMessageClassName's "SequenceMessage" at the
   * top.
   */
  public static final String MessageClassName ="Message";
  /**
   * Holds only the text "Exception"; it has no link to java.lang.Exception.
   */
  public static final String ExceptionClassName ="Exception";
  public static final String ServiceClassName ="Service";
  public static final String ParameterClassName ="Parameter";
  public static final String PropertyValueGroupClassName ="PropertyValueGroup";
  public static final String ComponentExchangeCategoryClassName ="ComponentExchangeCategory";
  public static final String UnionClassName ="Union";
  public static final String DomainElementClassName ="DomainElement";
  /**
   * This value and ChangeEventClassName contain a space, "Time Event" and "Change Event", so
   * unlike their neighbours they are not CamelCase type names.
   */
  public static final String TimeEventClassName ="Time Event";
  public static final String ChangeEventClassName = "Change Event";
  public static final String ComponentFunctionalAllocationClassName ="ComponentFunctionalAllocation";
  /**
   * Long names are spelled out in full in the value too, e.g.
   * "FunctionalChainAbstractCapabilityInvolvement".
   */
  public static final String FunctionalChainAbstractCapabilityInvolvementClassName = "FunctionalChainAbstractCapabilityInvolvement";
  public static final String AbstractCapabilityRealizationClassName = "AbstractCapabilityRealization";
  public static final String FunctionalExchangeRealizationClassName ="FunctionalExchangeRealization";
  /**
   * Holds its constant's full name, "StateFragmentClassName", suffix included, where the other
   * ...ClassName constants leave the suffix out.
   */
  public static final String StateFragmentClassName ="StateFragmentClassName";
  
  /**
   * One declaration makes five constants, each public static final String; these values are spaced
   * labels, and GenericRequirement holds just "Requirement".
   */
  public static final String CapellaRequirementModule = "Capella Requirement Module",
		  					 CapellaRequirement = "Capella Requirement",
		  					 CapellaRequirementFolder = "Capella Requirement Folder",
		  					 GenericRequirement = "Requirement",
		  					 CapellaTypesFolder = "Capella Types Folder";
 /**
  * Each of the five architecture levels gets two constants: ...PkgName holds the spaced name,
  * matching ArcadiaPackageTypeName, and ...PkgTypeInsSource holds it with the space removed, e.g.
  * "System Analysis" and "SystemAnalysis".
  */
 public static final String OperationalAnalysisPkgName = "Operational Analysis",
		 OperationalAnalysisPkgTypeInsSource = "OperationalAnalysis",
		 SystemAnalysisPkgName = "System Analysis",
		 SystemAnalysisPkgTypeInsSource = "SystemAnalysis",
		 LogicalArchitecturePkgName = "Logical Architecture",
		 LogicalArchitecturePkgTypeInsSource = "LogicalArchitecture",
		 PhysicalArchitecurePkgName = "Physical Architecture",
         PhysicalArchitecurePkgTypeInsSource = "PhysicalArchitecture",
		 EPBSArchitecurePkgName = "EPBS Architecture",
		 EPBSArchitecturePkgTypeInsSource = "EPBSArchitecture";
	/**
	 * Holds the bare type name "CommunicationMean", like the ClassName constants above, even
	 * though it sits among package names.
	 */
	public static final String CommunicationMeanClassName ="CommunicationMean";
	/**
	 * From here the ...PkgName values are CamelCase type names ending in "Pkg", such as "DataPkg",
	 * not spaced display names like OperationalAnalysisPkgName's "Operational Analysis".
	 */
	public static final String DataPkgName = "DataPkg";
	public static final String InterfacePkgName = "InterfacePkg";
	public static final String RequirementsPkgName = "RequirementsPkg";
	public static final String EntityPkgName = "EntityPkg";
	public static final String OperationalActivityPkgName = "OperationalActivityPkg";
	public static final String OperationalCapabilityPkgName = "OperationalCapabilityPkg";
	public static final String RolePkgName = "RolePkg";
	public static final String MissionPkgName ="MissionPkg";
	public static final String SystemFunctionPkgName ="SystemFunctionPkg";
	public static final String SystemComponentPkgName = "SystemComponentPkg";
	public static final String CapabilityPkgName ="CapabilityPkg";
	public static final String LogicalFunctionPkgName = "LogicalFunctionPkg";
	/**
	 * Holds "CapabilityRealizationPkg", distinct from CapabilityPkgName's "CapabilityPkg".
	 */
	public static final String CapabilityRealizationPkgName ="CapabilityRealizationPkg";
	public static final String LogicalComponentPkgName ="LogicalComponentPkg";
	public static final String PhysicalFunctionPkgName ="PhysicalFunctionPkg";
	public static final String PhysicalComponentPkgName ="PhysicalComponentPkg";
	public static final String ConfigurationItemPkgName = "ConfigurationItemPkg";
	
	
	/**
	 * Four spaced labels, one each for the root operational activity and the root system, logical
	 * and physical functions; no root label is given here for the EPBS level.
	 */
	public static final String RootOperationalActivityName = "Root Operational Activity";
	public static final String RootSystemFunctionName = "Root System Function";
	public static final String RootLogicalFunctionName = "Root Logical Function";
	public static final String RootPhysicalFunctionName = "Root Physical Function";
	
}
