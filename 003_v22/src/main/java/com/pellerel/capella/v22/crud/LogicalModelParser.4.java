package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactType;
import com.pellerel.srl.model.Property;
import java.util.HashMap;
import org.polarsys.capella.core.data.capellacommon.Pseudostate;
import org.polarsys.capella.core.data.information.Collection;
import org.polarsys.capella.core.data.information.CollectionValue;
import org.polarsys.capella.core.data.information.CollectionValueReference;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.BooleanReference;
import org.polarsys.capella.core.data.information.datavalue.ComplexValue;
import org.polarsys.capella.core.data.information.datavalue.ComplexValueReference;
import org.polarsys.capella.core.data.information.datavalue.DataValue;
import org.polarsys.capella.core.data.information.datavalue.EnumerationReference;
import org.polarsys.capella.core.data.information.datavalue.LiteralNumericValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralStringValue;
import org.polarsys.capella.core.data.information.datavalue.NumericReference;
import org.polarsys.capella.core.data.information.datavalue.OpaqueExpression;
import org.polarsys.capella.core.data.information.datavalue.StringReference;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.information.impl.PropertyImpl;

public class LogicalModelParser{
	
	/**
	 * Severity passed to WritteInLog with each log entry.
	 */
	enum TypeOfEntry {
        Information,
        Warning,
        Error,
    }		
	
	private HashMap<String, Artifact> createdArtifacts = null;

	/**
	 * Fills elementArt from a Capella property: its type, name, description, aggregation kind and
	 * association link, plus one owned child artifact per bound or special value present.
	 */
	private void createPropertyAsSRLArtifact(PropertyImpl propertyModelElement, Artifact elementArt, String typeName) {

	    ArtifactType elementType;
		// UnionProperty is reported as "Value Property"; every other type name is used verbatim as
		// the artifact type.
		if(typeName.compareTo("UnionProperty") == 0) {
			elementType = new ArtifactType("Value Property");
	    }
	    else {
			elementType = new ArtifactType(typeName);
	    }
        elementArt.setType(elementType);

        elementArt.AddProperty(new Property("defaultName", propertyModelElement.getName()));
        
        String TypeName;
        // Element_Type and RepresentingType are only added when an abstract type exists; otherwise
        // the display name ends in "<undefined>".
        if (propertyModelElement.getAbstractType() != null) {
        	TypeName = propertyModelElement.getType().getName();
        	elementArt.AddProperty(new Property("Element_Type", TypeName));
        	elementArt.AddProperty(new Property("RepresentingType", propertyModelElement.getAbstractType().getId()));
        }
        else {
        	TypeName = "<undefined>";
        }
        
        // A property "speed" of type "Float" is named "speed: Float". An empty name gives
        // "[Property]: Float", and no type gives "speed: <undefined>".
        if (propertyModelElement.getName().isEmpty()) {
	        elementArt.setName("[Property]".concat(": ").concat(TypeName));
        }
        else {
        	elementArt.setName(propertyModelElement.getName().concat(": ").concat(TypeName));
        }
        
        elementArt.setDescription(propertyModelElement.getDescription());
        elementArt.AddProperty(new Property("Summary", propertyModelElement.getSummary()));
        
        elementArt.AddProperty(new Property("Aggregation_Kind", propertyModelElement.getAggregationKind().getName()));
        
        if (propertyModelElement.getAssociation() != null) {
        	String ParentAssociation = propertyModelElement.getAssociation().getId();
        	elementArt.AddProperty(new Property("PropertyAssociationId", ParentAssociation));
        }
        
		// Each owned bound, default or null value becomes a child artifact of the property, tagged
		// by its CompositionKind: minCard, maxCard, min, max, minLength, maxLength, default or
		// null. Absent ones add no child.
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

	    
        // Done after all owned children are attached.
        SetTypeInSourceForSrlElement(elementArt, "Property");

		WritteInLog("Processing LiteralStringValue id:" + propertyModelElement.getId() + " name: " + propertyModelElement.getName() + " Description: " + propertyModelElement.getDescription(), TypeOfEntry.Information);
	}	
	
	
	/**
	 * Maps a DataValue to the name used by createAsSrlArtifact's switch. The first matching
	 * instanceof wins, so if an object satisfies more than one check, this order decides its name.
	 * Any other kind yields null.
	 */
	private String getDataValueType(DataValue child) {
		
		String type = null;
		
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
		
	    return type;
	}	

	/**
	 * Builds one artifact for an owned DataValue and dispatches on the type name that
	 * getDataValueType produced. A non-null name that no case matches leaves the artifact with
	 * only its CompositionKind property. A null name makes the String switch throw
	 * NullPointerException.
	 */
	private void createAsSrlArtifact(Artifact elementArt, DataValue data, String valueType, String type) {

		// CompositionKind is written here, before valueType may be cleared, so even operands and
		// rates keep their role on the artifact.
		if (valueType != null) {
			elementArt.AddProperty(new Property("CompositionKind", valueType));
			// These composition kinds are recorded here but not passed on to the specific creators
			if ((valueType == "leftOperand") || (valueType == "rightOperand") || (valueType == "Probability") || (valueType == "Rate")) {
				valueType = null;
			}
		}		
		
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
	
    private void createComplexValueAsSrlArtifact(Artifact elementArt, ComplexValue Value, String valueType) {

	    ArtifactType elementType = new ArtifactType("Primitive Type");
	    elementArt.setType(elementType);
    	elementArt.setIdentifier(Value.getId());
 
        // Registered under its model id; a later element with the same id replaces this entry in
        // the map.
        createdArtifacts.put(Value.getId(), elementArt);

		String typeName = Value.eClass().getName();
		
        // Pseudostate instances are stereotyped as "Pseudostate"; all others use their EMF class
        // name.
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
    	
    	// An empty name falls back to "[Complex Value]". The type suffix follows, giving for
    	// example "[Complex Value]: Point" or "v: <undefined>".
    	if (!theComplexValueType.getName().isEmpty()) {
    		Name = theComplexValueType.getName();
    	}
    	else {
    		Name = "[Complex Value]";
    	}

    	elementArt.AddProperty(new Property("defaultName", Name));
    	
    	if (theComplexValueType.getType() != null) {
    		type = ": ".concat(theComplexValueType.getType().getName());
        	elementArt.AddProperty(new Property("ValueType", theComplexValueType.getType().getName()));
    	}
    	else {
    		type = ": <undefined>";
    	}
    	
    	elementArt.setName(Name.concat(type));
	    
		if (valueType != null) {
			elementArt.AddProperty(new Property("CompositionKind", valueType));
		}
    	
    	elementArt.setDescription(theComplexValueType.getDescription());
    	elementArt.AddProperty(new Property("Summary", theComplexValueType.getSummary()));

		// Called again with the fixed kind name after the stereotype-based call above, so both
		// calls reach SetTypeInSourceForSrlElement for this artifact.
		SetTypeInSourceForSrlElement(elementArt, "ComplexValue");
		
		WritteInLog("Processing NumericType id:" + theComplexValueType.getId() + " name: " + theComplexValueType.getName() + " Description: " + theComplexValueType.getDescription(), TypeOfEntry.Information);
	}	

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
    	// Bodies and languages are each stored as the string form of the whole list, not one
    	// property per entry.
    	elementArt.AddProperty(new Property("bodies", Value.getBodies().toString()));
    	elementArt.AddProperty(new Property("languages", Value.getLanguages().toString()));
    	
    	String name = Value.getName();
    	  
    	// A null or empty name falls back to "[Opaque expression]"; the valueType is not used in
    	// the name here.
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
    	elementArt.AddProperty(new Property("Value", Value.getValue()));
    	elementArt.AddProperty(new Property("defaultName", Value.getName()));
    	
    	// Display name, before any valueType prefix. Name "x" with value "5" gives "x = 5". An
    	// empty name with value "5" gives " = 5", with a leading space. An empty name and empty
    	// value give "[LiteralStringValue]".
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
    	
	    
	    // The role goes in front, so a "min" bound named "x" with value "5" shows as "[min] x =
	    // 5".
	    if (valueType != null) {
			name = "[".concat(valueType).concat("] ").concat(name);
		}
	    
    	elementArt.setName(name);
    	LiteralStringValue theLiteralStringValue = Value;
    	elementArt.setDescription(theLiteralStringValue.getDescription());
    	elementArt.AddProperty(new Property("Summary", theLiteralStringValue.getSummary()));
    	
        // ValueType is only recorded when the literal has a type.
        if(theLiteralStringValue.getType() != null) {
        	elementArt.AddProperty(new Property("ValueType", theLiteralStringValue.getType().getName()));
        }

		SetTypeInSourceForSrlElement(elementArt, "LiteralStringValue");

    	WritteInLog("Processing LiteralStringValue id:" + theLiteralStringValue.getId() + " name: " + theLiteralStringValue.getName() + " Description: " + theLiteralStringValue.getDescription(), TypeOfEntry.Information);
	}	
    
    /**
     * Display names have the form "[valueType] name ->referenced", with " -> <undefined>" when
     * nothing is referenced.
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
    	
    	// defaultName is taken from the element's own name before the variable is reused for the
    	// reference part of the display name.
    	String name = theEnumerationReferenceType.getName();
    	elementArt.AddProperty(new Property("defaultName", name));
    
    	// A referenced value takes precedence over a referenced property; only one of them appears
    	// in the display name.
    	if (theEnumerationReferenceType.getReferencedValue() != null) {
    		name = " ->".concat(theEnumerationReferenceType.getReferencedValue().getName());
    		// The display name uses the referenced value's name, while ReferenceValue stores its
    		// toString form.
    		elementArt.AddProperty(new Property("ReferenceValue", theEnumerationReferenceType.getReferencedValue().toString()));
    	}
    	else if (theEnumerationReferenceType.getReferencedProperty() != null) {
    		name = " ->".concat(theEnumerationReferenceType.getReferencedProperty().getName());
    		elementArt.AddProperty(new Property("ReferenceProperty", theEnumerationReferenceType.getReferencedProperty().getName()));
    	}
    	else {
    		name = " -> <undefined>";
    	}

    	// The element name is prefixed to the reference part. For example, "E" referencing "Red"
    	// with valueType "default" becomes "[default] E ->Red". With an empty name it is
    	// "[default]  ->Red".
    	if (!Value.getName().isEmpty()) {
    		name = Value.getName().concat(name);
    	}
    	if (valueType != null) {
        	name = "[".concat(valueType).concat("] ") + name;
        	elementArt.AddProperty(new Property("CompositionKind", valueType));
    	}
    	
    	elementArt.setName(name);

    	if (theEnumerationReferenceType.getReferencedProperty() != null) {
    		elementArt.AddProperty(new Property("ReferenceProperty", theEnumerationReferenceType.getReferencedProperty().toString()));
    	}
    	
    	elementArt.setDescription(theEnumerationReferenceType.getDescription());
    	elementArt.AddProperty(new Property("Summary", theEnumerationReferenceType.getSummary()));
		SetTypeInSourceForSrlElement(elementArt, "Reference");
		
		WritteInLog("Processing NumericType id:" + theEnumerationReferenceType.getId() + " name: " + theEnumerationReferenceType.getName() + " Description: " + theEnumerationReferenceType.getDescription(), TypeOfEntry.Information);
	}	
    
}
