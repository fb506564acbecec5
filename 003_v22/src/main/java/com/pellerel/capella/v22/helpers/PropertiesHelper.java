/*
 * Turns the property values and requirement attributes of a Capella model into comma-joined name,
 * value and type properties on Artifact objects, and gathers the model elements that carry them.
 * The getAll methods run an AQL eAllContents query through the QueryInterpreter singleton over a
 * SystemEngineering root and keep the elements of one type. AssignPropertiesToOwner reads a
 * group's values through getPropertiesWithDerived, while AssignPropertiesToRequirement takes an
 * attribute list directly. Both build three lists aligned by position and attach them as
 * propertiesNames, propertiesValues and propertiesTypes. getBaseClass names a new Artifact after
 * the type of a property group's container, and the remaining methods derive attribute names from
 * ReqIF long names, with fixed fallback labels. The only shared state is the static set of default
 * labels.
 */
package com.pellerel.capella.v22.helpers;

import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.basic.requirement.RequirementsPkg;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.CapabilityRealizationInvolvement;
import org.polarsys.capella.core.data.capellacommon.ChangeEvent;
import org.polarsys.capella.core.data.capellacommon.FinalState;
import org.polarsys.capella.core.data.capellacommon.Mode;
import org.polarsys.capella.core.data.capellacommon.Pseudostate;
import org.polarsys.capella.core.data.capellacommon.Region;
import org.polarsys.capella.core.data.capellacommon.StateMachine;
import org.polarsys.capella.core.data.capellacommon.StateTransition;
import org.polarsys.capella.core.data.capellacommon.TimeEvent;
import org.polarsys.capella.core.data.capellacore.AbstractPropertyValue;
import org.polarsys.capella.core.data.capellacore.BooleanPropertyValue;
import org.polarsys.capella.core.data.capellacore.Constraint;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyLiteral;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyType;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyValue;
import org.polarsys.capella.core.data.capellacore.FloatPropertyValue;
import org.polarsys.capella.core.data.capellacore.Generalization;
import org.polarsys.capella.core.data.capellacore.IntegerPropertyValue;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.ComponentRealization;
import org.polarsys.capella.core.data.cs.Interface;
import org.polarsys.capella.core.data.cs.InterfaceImplementation;
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.cs.InterfaceUse;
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
import org.polarsys.capella.core.data.ctx.SystemFunctionPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
import org.polarsys.capella.core.data.epbs.EPBSArchitecture;
import org.polarsys.capella.core.data.epbs.EPBSArchitecturePkg;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.fa.ComponentExchangeCategory;
import org.polarsys.capella.core.data.fa.ComponentPort;
import org.polarsys.capella.core.data.fa.ExchangeCategory;
import org.polarsys.capella.core.data.fa.FunctionInputPort;
import org.polarsys.capella.core.data.fa.FunctionOutputPort;
import org.polarsys.capella.core.data.fa.FunctionalChain;
import org.polarsys.capella.core.data.fa.FunctionalExchange;
import org.polarsys.capella.core.data.information.Association;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.CollectionValueReference;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.DomainElement;
import org.polarsys.capella.core.data.information.ExchangeItem;
import org.polarsys.capella.core.data.information.ExchangeItemElement;
import org.polarsys.capella.core.data.information.ExchangeItemInstance;
import org.polarsys.capella.core.data.information.Parameter;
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
import org.polarsys.capella.core.data.interaction.InstanceRole;
import org.polarsys.capella.core.data.interaction.Scenario;
import org.polarsys.capella.core.data.interaction.SequenceMessage;
import org.polarsys.capella.core.data.interaction.StateFragment;
import org.polarsys.capella.core.data.la.LogicalArchitecture;
import org.polarsys.capella.core.data.la.LogicalArchitecturePkg;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.la.LogicalFunction;
import org.polarsys.capella.core.data.la.LogicalFunctionPkg;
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
import org.polarsys.kitalpha.vp.requirements.Requirements.AbstractType;
import org.polarsys.kitalpha.vp.requirements.Requirements.Attribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.AttributeDefinition;
import org.polarsys.kitalpha.vp.requirements.Requirements.BooleanValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.DateValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumValue;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumerationValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.IntegerValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.RealValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;
import org.polarsys.kitalpha.vp.requirements.Requirements.RequirementType;
import org.polarsys.kitalpha.vp.requirements.Requirements.StringValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.TypesFolder;

/**
 * Holds only static members and keeps no per-call state, so its methods can be called in any
 * order; each export method writes straight into the Artifact it is given.
 */
public class PropertiesHelper 
{	
	/**
	 * Holds the fallback labels that the attribute methods below use when an attribute has no
	 * named definition, for the enumeration, boolean, integer, real and string kinds; it is filled
	 * once in the static block.
	 */
	public static final Set<String> VPAttributeDefaultName = new HashSet<>();
	
	static {
		VPAttributeDefaultName.add("Enumeration Value Attribute");
		VPAttributeDefaultName.add("Boolean Value Attribute");
		VPAttributeDefaultName.add("Integer Value Attribute");
		VPAttributeDefaultName.add("Real Value Attribute");
		VPAttributeDefaultName.add("String Value Attribute");
	}
	
	/**
	 * Copies only the values the group owns directly into a new HashSet, so an empty group gives
	 * an empty set and the result's iteration order need not match the model order.
	 * AssignPropertiesToOwner walks this set, so its output order comes from the set too.
	 */
	public static Set<AbstractPropertyValue> getPropertiesWithDerived(PropertyValueGroup theProperty)
	{
		Set<AbstractPropertyValue> result = new HashSet<AbstractPropertyValue>();
		
		// First, adding all Properties
		EList<AbstractPropertyValue> allPropertiesList = theProperty.getOwnedPropertyValues();
		for(AbstractPropertyValue prop :  allPropertiesList)
		{
			result.add(prop);
		}
		return result;
	}	
	
	/**
	 * Same copy as the PropertyValueGroup overload, for the attributes a requirement owns
	 * directly; nested elements are not visited.
	 */
	public static Set<Attribute> getPropertiesWithDerived(Requirement requirement)
	{
		Set<Attribute> result = new HashSet<Attribute>();
		
		// First, adding all Properties
		EList<Attribute> allAttributesList = requirement.getOwnedAttributes();
		for(Attribute attribute :  allAttributesList)
		{
			result.add(attribute);
		}
		return result;
	}
	
	
	/**
	 * Same copy again for the attributes owned directly by a requirements module; an empty module
	 * yields an empty set.
	 */
	public static Set<Attribute> getPropertiesWithDerived(Module reqModule)
	{
		Set<Attribute> result = new HashSet<Attribute>();
		
		// First, adding all Properties
		EList<Attribute> allAttributesList = reqModule.getOwnedAttributes();
		for(Attribute attribute :  allAttributesList)
		{
			result.add(attribute);
		}
		return result;
	}
	
	/**
	 * Flattens the attribute definitions of every type in the folder into one set. A type with no
	 * definitions adds nothing, and the same definition object reached twice is stored once.
	 */
	public static Set<AttributeDefinition> getPropertiesWithDerived(TypesFolder reqTypeFolder)
	{
		Set<AttributeDefinition> result = new HashSet<AttributeDefinition>();
		
		// First, adding all Properties
		EList<AbstractType> allTypesList = reqTypeFolder.getOwnedTypes();
		for(AbstractType type :  allTypesList)
		{
			// Now the attributes
			EList<AttributeDefinition> allAttributesList = type.getOwnedAttributes();
			for(AttributeDefinition attribute :  allAttributesList)
			{
				result.add(attribute);
			}
		}
		return result;
	}
	
	/**
	 * Exports the values of e as three comma-joined properties on parent. e is cast to
	 * PropertyValueGroup in the first step, so callers pass property value groups, such as those
	 * from getAllProperties. Example: values Speed = 12 (integer) and Label = "x" (string) add
	 * propertiesNames "Speed,Label", propertiesValues "12,x" and propertiesTypes "Integer,String",
	 * in the set's iteration order.
	 */
	public static void AssignPropertiesToOwner(ModelElement e , Artifact parent) {
			Set<AbstractPropertyValue> allProperties = PropertiesHelper.getPropertiesWithDerived((PropertyValueGroup) e);
			// An empty group adds nothing to parent and returns at once; the set itself is never
			// null, as getPropertiesWithDerived always builds one.
			if(allProperties != null && allProperties.size()>0) {

				String type =null;			
				String propValue = null;
				List<String> theNamesAsString = new ArrayList<String>();
				List<String> theValuesAsString = new ArrayList<String>();
				List<String> typeList = new ArrayList<String>();

				// Each branch sets propValue and type, and exactly one name, one value and one
				// type are appended per property, which keeps the three lists aligned by index so
				// a consumer can split them back together.
				for (AbstractPropertyValue prop: allProperties) {
					if (prop instanceof StringPropertyValue){
						propValue = ((StringPropertyValue) prop).getValue();
						type = "String";
					}
					else if (prop instanceof LiteralBooleanValue || prop instanceof BooleanPropertyValue){
						propValue = String.valueOf(((BooleanPropertyValue) prop).isValue());
						type = "Boolean";
					}
					else if (prop instanceof LiteralNumericValue || prop instanceof IntegerPropertyValue){
						propValue = String.valueOf(((IntegerPropertyValue) prop).getValue());
						type = "Integer";
					}
					else if (prop instanceof LiteralNumericValue || prop instanceof FloatPropertyValue){
						propValue = String.valueOf(((FloatPropertyValue) prop).getValue());
						type = "Float";						
					}
					else if (prop instanceof EnumerationPropertyValue){
						// Enumeration values are exported under the "String" type, as the
						// literal's name; null when no literal is selected.
						propValue = ((EnumerationPropertyValue) prop).getValue() != null ? ((EnumerationPropertyValue) prop).getValue().getName() : null;
						type = "String";
					}
					// A value with no name is appended as null, which String.join later writes as
					// the text null.
					theNamesAsString.add(prop.getName());
					theValuesAsString.add(propValue);
					typeList.add(type);
				}

				// String.join writes each null element as the text null and never returns null, so
				// a property with a null value still keeps its position in the joined value list.
				String EnumNames = String.join(",", theNamesAsString);		
				String EnumValues = String.join(",", theValuesAsString);
				String EnumTypes = String.join(",", typeList);

				// Because join never returns null, only the emptiness test matters here; it is
				// empty only when the joined text is empty, for example a single property whose
				// name is the empty string.
				if (EnumNames != null && EnumNames.isEmpty() == false) {
					parent.AddProperty(new Property("propertiesNames", EnumNames));
				}
				if (EnumValues != null && EnumValues.isEmpty() == false) {
					parent.AddProperty(new Property("propertiesValues", EnumValues));
				}
				if (EnumTypes != null && EnumTypes.isEmpty() == false) {
					parent.AddProperty(new Property("propertiesTypes", EnumTypes));
				}			
			}
			else {
				return;
			}			
		}

	/**
	 * Maps each attribute definition's ReqIF long name to the definition, across all given
	 * requirement types. When two different types define the same name, both entries are renamed
	 * with their type's long name as a prefix, so the map keys stay unique per type where clashes
	 * are found.
	 */
	public static HashMap<String, AttributeDefinition> AssignNamesToVPAdditionalProperties(HashSet<RequirementType> allReqTypes) 
	{
		HashMap<String, AttributeDefinition> Names2AttributeDefinition = new HashMap<String, AttributeDefinition>();

		for (RequirementType reqType: allReqTypes)
		{
			EList<AttributeDefinition> attdefs = reqType.getOwnedAttributes();
			// Types whose attribute list is null or empty contribute no keys.
			if (attdefs != null && attdefs.isEmpty() == false) {
				for (AttributeDefinition attDef: attdefs)
				{
					String attDefName = attDef.getReqIFLongName();
					// The first definition seen with a name is stored under the plain name.
					if (Names2AttributeDefinition.containsKey(attDefName)==false) {						
						Names2AttributeDefinition.put(attDefName, attDef);
					}
					else {
						// A repeat of the name inside the same requirement type leaves the map
						// unchanged, so the first definition found there wins.
						AttributeDefinition existingAttDef = Names2AttributeDefinition.get(attDefName);
						// The existing definition's container is read as a RequirementType, since
						// every stored definition came from some type's owned attributes.
						RequirementType reqTypeWithSameAttributeName = (RequirementType) existingAttDef.eContainer();
						// Same attribute name in different requirement types: prefix both with their type name
						if (existingAttDef.eContainer() != reqType) {
							// Worked trace: types A and B both define Priority; after B the plain
							// key Priority is removed and A_Priority and B_Priority are stored. A
							// later type C with Priority finds no plain key and is stored under
							// plain Priority. Which type comes first depends on the HashSet's
							// iteration order.
							Names2AttributeDefinition.remove(attDefName);
							String parsedNameOfExisting = reqTypeWithSameAttributeName.getReqIFLongName() + "_" + attDefName;
							Names2AttributeDefinition.put(parsedNameOfExisting, existingAttDef);
							String parsedNameOfCurrent = reqType.getReqIFLongName() + "_" + attDefName;
							Names2AttributeDefinition.put(parsedNameOfCurrent, attDef);
						}
					}
				}
			}
		}
		
		return Names2AttributeDefinition;
	}

/**
 * Exports a requirement's attributes as comma-joined names, values and types on parent, like
 * AssignPropertiesToOwner. Each name is the definition's ReqIF long name, or a per-kind label such
 * as Boolean Value Attribute when the definition is missing or its name is empty.
 */
public static void AssignPropertiesToRequirement(EList<Attribute> attributesList, Artifact parent) 
{															
			
	String attValue=null;
	String type = null;
	List<String> theNamesAsString = new ArrayList<String>();
	List<String> theValuesAsString = new ArrayList<String>();
	List<String> typeList = new ArrayList<String>();
	
	
	// One name, one value and one type are appended per attribute, so the three lists stay aligned
	// by index.
	for (Attribute att: attributesList) {
		AttributeDefinition attDefinition = att.getDefinition();
		String definitionType = null;
		// definitionType stays null here when the attribute has no definition, letting the branch
		// below pick the fallback label.
		if (attDefinition != null) {			
			String defname = attDefinition.getReqIFLongName();
			// An empty or unset long name falls through to the per-kind fallback label below, just
			// as a missing definition does.
			if (defname != null && defname.isEmpty() == false) {
				definitionType = defname;
			}
		}
		if (att instanceof EnumerationValueAttribute){
			if (definitionType==null) {
				definitionType = "Enumeration Value Attribute";
			}
			EList<EnumValue> enumerationValues = ((EnumerationValueAttribute)att).getValues();
			attValue = null;
			// i marks the first value: the first long name starts the string and each later one is
			// appended after a semicolon. This keeps all selected values in one comma-separated
			// slot; for example Low and High become Low;High. With no selected values attValue
			// stays null and is joined as the text null.
			int i = 0;
			for (EnumValue enumV: enumerationValues) { 
				if (i>0) {
					attValue = attValue.concat(";").concat(enumV.getReqIFLongName());
				}
				else {
					attValue = enumV.getReqIFLongName();
				}
				i++;
			}
			// Every enumeration attribute is typed MultiSelection Enumeration, whether one value
			// or several are selected.
			type = "MultiSelection Enumeration";			
		}
		else if (att instanceof BooleanValueAttribute){
			if (definitionType==null) {
				definitionType = "Boolean Value Attribute";
			}
			attValue = String.valueOf(((BooleanValueAttribute) att).isValue());
			type = "Boolean";			
		}
		else if (att instanceof DateValueAttribute){
			if (definitionType==null) {
				definitionType = "Date Value Attribute";
			}
			// Date attributes export no value: the value is always null, joined as the text null,
			// under the String type.
			attValue = null;
			type = "String";			
		}
		else if (att instanceof IntegerValueAttribute){
			if (definitionType==null) {
				definitionType = "Integer Value Attribute";
			}
			type = "Integer";
			// The integer is turned into its decimal text, e.g. 42 becomes "42".
			attValue = String.valueOf(((IntegerValueAttribute) att).getValue());
		}
		else if (att instanceof RealValueAttribute){
			if (definitionType==null) {
				definitionType = "Real Value Attribute";
			}
			// String.valueOf writes the real in Java's default form, so 2 becomes "2.0".
			attValue = String.valueOf(((RealValueAttribute) att).getValue());
			type = "Float";			
		}
		else if (att instanceof StringValueAttribute) {
			if (definitionType==null) {
				definitionType = "String Value Attribute";
			}
			attValue = ((StringValueAttribute) att).getValue();
			type = "String";			
		}
		
		// The name chosen above, never null by this point for the six handled kinds, is added with
		// the value and type at the same index.
		theNamesAsString.add(definitionType);
		theValuesAsString.add(attValue);
		typeList.add(type);
	}

	// An empty attributesList joins to empty strings, so none of the three properties is added to
	// parent.
	String EnumNames = String.join(",", theNamesAsString);		
	String EnumValues = String.join(",", theValuesAsString);
	String EnumTypes = String.join(",", typeList);

	// join never returns null; the emptiness test alone decides whether each property is added.
	if (EnumNames != null && EnumNames.isEmpty() == false) {
		parent.AddProperty(new Property("propertiesNames", EnumNames));
	}
	if (EnumValues != null && EnumValues.isEmpty() == false) {
		parent.AddProperty(new Property("propertiesValues", EnumValues));
	}
	if (EnumTypes != null && EnumTypes.isEmpty() == false) {
		parent.AddProperty(new Property("propertiesTypes", EnumTypes));
	}
}

/**
 * Returns every PropertyValueGroup anywhere under the model root, in the order the query returns
 * them. Each call runs a full traversal, so callers that need the list repeatedly should keep the
 * result.
 */
public static Collection<PropertyValueGroup> getAllProperties(SystemEngineering Model) {
	
	Collection<PropertyValueGroup> result = new ArrayList<PropertyValueGroup>();

	String aqlQuery= "aql:self.eAllContents()";

	// The query result is copied into a new list before filtering; the model root itself is not
	// part of eAllContents, so it is never returned.
	List<EObject> modelElements = new ArrayList<EObject>(QueryInterpreter.Instance.executeAql(aqlQuery, Model));		

	for (EObject object : modelElements) {
		// Only ModelElement instances are considered, and of those only property value groups are
		// kept.
		if (object instanceof ModelElement) {
			ModelElement currentElement = (ModelElement) object;
			if (currentElement instanceof PropertyValueGroup) {
				result.add((PropertyValueGroup)currentElement);
			}
		}					
	}
	return result;
}
/**
 * Builds a fresh Artifact whose name is a label for the type of the group's container. The
 * branches are tested in order and the first match wins, so an object that fits several checks
 * gets the earliest label; moving a branch can change the label produced.
 */
public static Artifact getBaseClass(PropertyValueGroup propertyGroup)
{
	Artifact result = new Artifact();
	// The container is the element that owns the property group, and it decides the label.
	EObject parent = propertyGroup.eContainer();
	String parentTypeName= null;

	// A group with no container skips every branch and returns an Artifact with no name set.
	if (parent!=null) {			
		if (parent instanceof Pseudostate){			
			parentTypeName = "Pseudostate";
		}
		else if(parent instanceof FinalState) {
			parentTypeName = "State";
		}
		else if(parent instanceof Mode) {
			parentTypeName = "Mode";
		}	
		else if(parent instanceof StateTransition) {
			parentTypeName = "StateTransition";
		}	
		else if(parent instanceof TimeEvent) {
			parentTypeName = "Time Event";
		}			
		else if(parent instanceof ChangeEvent) {
			parentTypeName = "Change Event";
		}			
		else if(parent instanceof StateMachine) {
			parentTypeName = "StateMachine";
		}	
		else if(parent instanceof OperationalActivityPkg) {
			// Every package and architecture container in this run of branches, from
			// OperationalActivityPkg to RequirementsPkg, is labelled Package.
			parentTypeName = "Package";
		}	
		else if(parent instanceof OperationalCapabilityPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof InterfacePkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof DataPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof RolePkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof EntityPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof SystemFunctionPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof CapabilityPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof SystemComponentPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof MissionPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof LogicalComponentPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof PhysicalFunctionPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof PhysicalComponentPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof ConfigurationItemPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof OperationalAnalysis) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof EPBSArchitecture) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof SystemAnalysis) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof LogicalArchitecture) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof PhysicalArchitecture) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof LogicalFunctionPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof PhysicalArchitecturePkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof LogicalArchitecturePkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof EPBSArchitecturePkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof ExchangeCategory) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof RequirementsPkg) {
			parentTypeName = "Package";
		}	
		else if(parent instanceof StateFragment) {
			parentTypeName = "StateFragmentClassName";
		}			
		else if(parent instanceof InstanceRole) {
			parentTypeName = "InstanceRole";
		}			
		else if(parent instanceof SequenceMessage) {
			parentTypeName = "SequenceMessage";
		}			
		else if(parent instanceof Scenario) {
			parentTypeName = "Scenario";
		}		
		else if(parent instanceof AbstractCapability && !(parent instanceof OperationalCapability)) {
			parentTypeName = "AbstractCapability";
		}

		else if(parent instanceof Mission) {
			parentTypeName = "Mission";
		}
		else if(parent instanceof OperationalCapability) {
			parentTypeName = "OperationalCapability";
		}	
		else if(parent instanceof Interface) {
			parentTypeName = "Interface";
		}
		else if(parent instanceof InterfaceImplementation) {
			parentTypeName = InterfaceImplementation.class.getSimpleName();
		}
		else if(parent instanceof PhysicalLink) {
			parentTypeName = PhysicalLink.class.getSimpleName();
		}	
		else if(parent instanceof OperationalActivity) {
			parentTypeName = "OperationalActivity";
		}
		else if(parent instanceof LogicalFunction) {
			parentTypeName = "LogicalFunction";
		}
		else if(parent instanceof PhysicalFunction) {
			parentTypeName = "PhysicalFunction";
		}
		
		else if(parent instanceof AbstractFunction) {
			parentTypeName = "AbstractFunction";
		}
		else if(parent instanceof FunctionalChain && !(parent instanceof OperationalProcess)) {
			parentTypeName = "FunctionalChain";
		}			
		
		else if(parent instanceof OperationalProcess) {
			parentTypeName = "OperationalProcess";
		}
	
		else if(parent instanceof AbstractCapabilityInclude) {
			parentTypeName = "AbstractCapabilityInclude";
		}		
		else if(parent instanceof CapabilityExploitation) {
			parentTypeName = "CapabilityExploitation";
		}	
		else if(parent instanceof AbstractCapabilityExtend) {
			parentTypeName = "AbstractCapabilityExtend";
		}	
		else if(parent instanceof AbstractCapabilityGeneralization) {
			parentTypeName = "AbstractCapabilityGeneralization";
		}
		else if(parent instanceof CapabilityRealizationInvolvement) {
			parentTypeName = "CapabilityRealizationInvolvement";
		}		
		else if(parent instanceof CapabilityInvolvement) {
			parentTypeName = "CapabilityInvolvement";
		}			
		else if(parent instanceof EntityOperationalCapabilityInvolvement) {
			parentTypeName = "EntityOperationalCapabilityInvolvement";
		}			
		else if(parent instanceof ComponentRealization) {
			parentTypeName = "ComponentRealization";
		}		
		else if(parent instanceof Entity) {
			// The same Entity type is split by its human flag: human entities are labelled
			// EntityActor, others Entity.
			if(((Entity) parent).isHuman()) {
				parentTypeName = "EntityActor";
			}
			else {parentTypeName = "Entity";}
		}
		else if(parent instanceof MissionInvolvement) {
			parentTypeName = MissionInvolvement.class.getSimpleName();
		}
		else if (parent instanceof PhysicalPath) {
			parentTypeName = "PhysicalPath";
		}			
		else if (parent instanceof ConfigurationItem) {
			parentTypeName = "ConfigurationItem";
		}
		else if (parent instanceof Role) {
			parentTypeName = "Role";
		}
		else if (parent instanceof FunctionalExchange) {
			parentTypeName = "FunctionalExchange";
		}
		else if (parent instanceof Generalization) {
			parentTypeName = "Generalization";
		}
		else if (parent instanceof LogicalComponent) {
			// Logical, system and physical components are each split the same way by their actor
			// flag, giving an Actor or a Component label.
			if(((LogicalComponent) parent).isActor()) {
				parentTypeName = "LogicalActor";
			}
			else {parentTypeName = "LogicalComponent";}
		}
		else if(parent instanceof SystemComponent) {
			if(((SystemComponent) parent).isActor()) {
				parentTypeName = "SystemActor";
			}
			else {parentTypeName = "SystemComponent";}

		}
		else if (parent instanceof ExchangeItem) {
			parentTypeName = "ExchangeItem";
		}
		else if (parent instanceof ExchangeItemInstance) {
			parentTypeName = "ExchangeItemInstance";
		}			
		else if (parent instanceof ExchangeItemElement) {
			parentTypeName = "ExchangeItemElement";
		}
		else if (parent instanceof PhysicalComponent) {
			if(((PhysicalComponent) parent).isActor()) {
				parentTypeName = "PhysicalActor";
			}
			else {parentTypeName = "PhysicalComponent";}
		}
		else if (parent instanceof Unit) {
			parentTypeName = "Unit";
		}
		else if (parent instanceof StringType) {
			parentTypeName = "StringType";
		}
		else if (parent instanceof NumericType && !(parent instanceof PhysicalQuantity)) {
			parentTypeName = "NumericType";
		}
		else if (parent instanceof BooleanType) {
			parentTypeName = "BooleanType";
		}
		else if (parent instanceof LiteralBooleanValue) {
			parentTypeName = "LiteralBooleanValue";
		}
		else if (parent instanceof LiteralNumericValue) {
			parentTypeName = "LiteralNumericValue";
		}
		else if (parent instanceof LiteralStringValue) {
			parentTypeName = "LiteralStringValue";
		}
		else if (parent instanceof PhysicalQuantity) {
			parentTypeName = "PhysicalQuantity";
		}
		else if (parent instanceof Enumeration) {
			parentTypeName = "Enumeration";
		}
		else if (parent instanceof EnumerationPropertyType) {
			// Enumeration property types share the Enumeration label with data-type enumerations.
			parentTypeName = "Enumeration";
		}
		else if (parent instanceof EnumerationLiteral) {
			parentTypeName = "EnumerationLiteral";
		}
		else if (parent instanceof EnumerationPropertyLiteral) {
			parentTypeName = "EnumerationPropertyLiteral";
		}
		else if (parent instanceof BooleanPropertyValue) {
			parentTypeName = "BooleanPropertyValue";
		}
		else if (parent instanceof IntegerPropertyValue) {
			parentTypeName = "IntegerPropertyValue";
		}
		else if (parent instanceof FloatPropertyValue) {
			parentTypeName = "FloatPropertyValue";
		}
		else if (parent instanceof StringPropertyValue) {
			parentTypeName = "StringPropertyValue";
		}
		else if (parent instanceof EnumerationPropertyValue) {
			parentTypeName = "EnumerationPropertyValue";
		}
		else if (parent instanceof PropertyValueGroup) {
			parentTypeName = "PropertyValueGroup";
		}
		else if (parent instanceof FunctionInputPort) {
			// Function input and output ports are labelled InputPin and OutputPin rather than by
			// their type names.
			parentTypeName = "InputPin";
		}
		else if (parent instanceof FunctionOutputPort) {
			parentTypeName = "OutputPin";
		}
		else if (parent instanceof ComponentPort) {
			parentTypeName = "ComponentPort";
		}
		
		else if (parent instanceof org.polarsys.capella.basic.requirement.Requirement) {
			parentTypeName = "Capella Requirement";
		}
		else if (parent instanceof BinaryExpression) {
			parentTypeName = "BinaryExpression";
		}
		else if (parent instanceof BooleanReference) {
			parentTypeName = "BooleanReference";
		}
		else if (parent instanceof CollectionValueReference) {
			parentTypeName = "CollectionValueReference";
		}
		else if (parent instanceof NumericReference) {
			parentTypeName = "NumericReference";
		}
		else if (parent instanceof StringReference) {
			parentTypeName = "StringReference";
		}
		else if (parent instanceof ComplexValueReference) {
			parentTypeName = "ComplexValueReference";
		}
		else if (parent instanceof EnumerationReference) {
			parentTypeName = "EnumerationReference";
		}
		else if (parent instanceof UnaryExpression) {
			parentTypeName = "UnaryExpression";
		}
		else if (parent instanceof CollectionValue) {
			parentTypeName = "CollectionValue";
		}
		else if (parent instanceof ComplexValue) {
			parentTypeName = "ComplexValue";
		}
		else if (parent instanceof ValuePart) {
			parentTypeName = "ValuePart";
		}
		else if (parent instanceof OpaqueExpression) {
			parentTypeName = "OpaqueExpression";
		}
		else if (parent instanceof Message) {
			parentTypeName = "Message";
		}
		else if (parent instanceof ExceptionImpl) {
			parentTypeName = "Exception";
		}
		else if (parent instanceof Collection) {
			parentTypeName = "Collection";
		}
		else if (parent instanceof Service) {
			parentTypeName = "Service";
		}
		else if (parent instanceof Parameter) {
			parentTypeName = "Parameter";
		}
		else if (parent instanceof Union) {
			parentTypeName = "Union";
		}
		else if (parent instanceof DomainElement) {
			parentTypeName = "DomainElement";
		}
		else if (parent instanceof ComponentExchangeCategory) {
			parentTypeName = "ComponentExchangeCategory";
		}
		else if (parent instanceof Constraint) {
			parentTypeName = "Constraint";
		}
		
		else if (parent instanceof Region) {
			parentTypeName = "Region";
		}
		else if (parent instanceof Association) {
			parentTypeName = "Association";
		}
		else if (parent instanceof InterfaceUse) {
			// An InterfaceUse container gets the same Interface label as an Interface.
			parentTypeName = "Interface";
		}
		else if (parent instanceof PropertyImpl) {
			parentTypeName = "Property";
		}
	}
	// When no branch matched, setName is never called and the Artifact keeps whatever default name
	// it is constructed with.
	if (parentTypeName!=null) {
		result.setName(parentTypeName);
	}		
	return result;
}			


/**
 * Returns every requirement of the kitalpha requirements viewpoint under the model root, found by
 * a fresh full traversal; requirements of the Capella basic requirement package are not included.
 */
public static Collection<Requirement> getAllRequirements(SystemEngineering Model) {
	
	Collection<Requirement> result = new ArrayList<Requirement>();

	String aqlQuery= "aql:self.eAllContents()";

	List<EObject> modelElements = new ArrayList<EObject>(QueryInterpreter.Instance.executeAql(aqlQuery, Model));		

	for (EObject object : modelElements) {
		if (object instanceof org.polarsys.kitalpha.vp.requirements.Requirements.Requirement) {
			Requirement currentElement = (org.polarsys.kitalpha.vp.requirements.Requirements.Requirement) object;
			result.add(currentElement);
		}					
	}
	return result;
}


/**
 * Same traversal as getAllRequirements, keeping requirement modules instead; each call walks the
 * whole model again.
 */
public static Collection<Module> getAllRequirementModules(SystemEngineering Model) {
	
	Collection<Module> result = new ArrayList<Module>();

	String aqlQuery= "aql:self.eAllContents()";

	List<EObject> modelElements = new ArrayList<EObject>(QueryInterpreter.Instance.executeAql(aqlQuery, Model));		

	for (EObject object : modelElements) {
		if (object instanceof org.polarsys.kitalpha.vp.requirements.Requirements.Module) {
			Module currentElement = (org.polarsys.kitalpha.vp.requirements.Requirements.Module) object;
			result.add(currentElement);
		}					
	}
	return result;
}


/**
 * Same traversal again, keeping requirement types folders, whose definitions
 * getPropertiesWithDerived(TypesFolder) can then flatten.
 */
public static Collection<TypesFolder> getAllRequirementTypesFolder(SystemEngineering Model) {
	
	Collection<TypesFolder> result = new ArrayList<TypesFolder>();

	String aqlQuery= "aql:self.eAllContents()";

	List<EObject> modelElements = new ArrayList<EObject>(QueryInterpreter.Instance.executeAql(aqlQuery, Model));		

	for (EObject object : modelElements) {
		if (object instanceof org.polarsys.kitalpha.vp.requirements.Requirements.TypesFolder) {
			TypesFolder currentElement = (org.polarsys.kitalpha.vp.requirements.Requirements.TypesFolder) object;
			result.add(currentElement);
		}					
	}
	return result;
}


/**
 * Returns the ReqIF long name of the attribute's definition, or the per-kind fallback label when
 * there is no definition. Unlike AssignPropertiesToRequirement, a definition whose long name is
 * empty or null is returned as is, without the fallback.
 */
public static String recoverNameFromRequirementAttribute(Attribute reqType) {

	String newId = null;
	
	if (reqType instanceof EnumerationValueAttribute){
		if (((EnumerationValueAttribute) reqType).getDefinition() != null) {
			newId= ((EnumerationValueAttribute) reqType).getDefinition().getReqIFLongName();
		}
		else {
			newId = "Enumeration Value Attribute";
		}
	}
	else if (reqType instanceof IntegerValueAttribute){
		if (((IntegerValueAttribute) reqType).getDefinition() != null) {
			newId= ((IntegerValueAttribute) reqType).getDefinition().getReqIFLongName();
		}
		else {
			newId = "Integer Value Attribute";
		}
	}
	else if (reqType instanceof RealValueAttribute){
		if (((RealValueAttribute) reqType).getDefinition() != null) {
			newId= ((RealValueAttribute) reqType).getDefinition().getReqIFLongName();
		}
		else {
			newId = "Real Value Attribute";
		}
	}
	else if (reqType instanceof DateValueAttribute){
		if (((DateValueAttribute) reqType).getDefinition() != null) {
			newId= ((DateValueAttribute) reqType).getDefinition().getReqIFLongName();
		}
		else {
			newId = "Date Value Attribute";
		}
	}
	else if (reqType instanceof BooleanValueAttribute) {
		if (((BooleanValueAttribute) reqType).getDefinition() != null) {
			newId= ((BooleanValueAttribute) reqType).getDefinition().getReqIFLongName();
		}
		else {
			newId = "Boolean Value Attribute";
		}
	}
	else
	{
		// Any attribute not matched above is handled here as a StringValueAttribute, so its name
		// comes from that cast.
		if (((StringValueAttribute) reqType).getDefinition() != null) {
			newId= ((StringValueAttribute) reqType).getDefinition().getReqIFLongName();
		}
			else {
				newId = "String Value Attribute";
			}
	}
	
	return newId;
}
}
