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
import org.polarsys.capella.core.data.information.datavalue.BooleanReference;
import org.polarsys.capella.core.data.information.datavalue.ComplexValueReference;
import org.polarsys.capella.core.data.information.datavalue.StringReference;

/**
 * Turns Capella value elements into SRL artifacts. Each create method fills the Artifact it is
 * given and records it in createdArtifacts under the element's id.
 */
public class LogicalModelParser {

	/**
	 * Severity of a WritteInLog entry; the methods shown here log only Information.
	 */
	enum TypeOfEntry
	{
		Information,
		Warning,
		Error
	}

    /**
     * Starts as null, so it must be assigned before any create method runs. Keys are element ids;
     * putting a second element with the same id replaces the first entry.
     */
    private HashMap<String,  Artifact> createdArtifacts = null;

	private void createBooleanReferenceAsSrlArtifact(Artifact elementArt, BooleanReference Value, String valueType)
    {
    	// The reference methods use "Value Type"; the two collection methods use "Primitive Type".
    	ArtifactType elementType = new ArtifactType("Value Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        // Registered before any property is set, so the map already holds this artifact if a later
        // step throws.
        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        // A Pseudostate gets a fixed stereotype; any other element uses its EMF class name, e.g.
        // "BooleanReference".
        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        BooleanReference  theBooleanReferenceType = (BooleanReference)Value;

        String name = theBooleanReferenceType.getName();

        // Keeps the plain name, before the reference suffix and the composition prefix are added
        // below.
        elementArt.AddProperty(new Property("defaultName", name));

        // A referenced value wins over a referenced property; with neither, the suffix is " ->
        // <undefined>". Worked name: name "Flag", referenced value "On", valueType "default" gives
        // "[default] Flag ->On".
        if (theBooleanReferenceType.getReferencedValue() != null)
        {
            name = " ->".concat(theBooleanReferenceType.getReferencedValue().getName());
            elementArt.AddProperty(new Property("ReferenceValue", theBooleanReferenceType.getReferencedValue().toString()));
        }
        else
        {
            if (theBooleanReferenceType.getReferencedProperty() != null)
            {
                name = " ->".concat(theBooleanReferenceType.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theBooleanReferenceType.getReferencedProperty().getName()));
            }
            else
            {
                name = " -> <undefined>";
            }
        }

        // Assumes getName() is non-null. With an empty name the suffix stands alone, e.g.
        // valueType "min" gives "[min]  ->On" with two spaces.
        if (!Value.getName().isEmpty())
        {
            name = Value.getName().concat(name);
        }

        if (valueType != null)
        {
            name = "[".concat(valueType).concat("] ").concat(name);
            elementArt.AddProperty(new Property("CompositionKind", valueType));
        }

        elementArt.setName(name);

        // Runs whenever a referenced property exists, independent of the branch above; with no
        // referenced value, ReferenceProperty is then added twice, once by name and once in
        // toString() form.
        if (theBooleanReferenceType.getReferencedProperty() != null)
        {
            elementArt.AddProperty(new Property("ReferenceProperty", theBooleanReferenceType.getReferencedProperty().toString()));
        }

        elementArt.setDescription(theBooleanReferenceType.getDescription());

        elementArt.AddProperty(new Property("Summary", theBooleanReferenceType.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "Reference");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theBooleanReferenceType.getId()).append(" name: ")
                .append(theBooleanReferenceType.getName()).append(" Description: ").append(theBooleanReferenceType.getDescription()).toString(),
        TypeOfEntry.Information);
    }
    
    private void createStringReferenceAsSrlArtifact(Artifact elementArt, StringReference Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Value Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        StringReference  theStringReference = (StringReference)Value;

        String name = theStringReference.getName();

        elementArt.AddProperty(new Property("defaultName", name));

        // Unlike the Boolean, complex and collection reference methods, ReferenceValue is stored
        // here by the value's name, not its toString() form.
        if (theStringReference.getReferencedValue() != null)
        {
            name = " ->".concat(theStringReference.getReferencedValue().getName());
            elementArt.AddProperty(new Property("ReferenceValue", theStringReference.getReferencedValue().getName()));
        }
        else
        {
            if (theStringReference.getReferencedProperty() != null)
            {
                name = " ->".concat(theStringReference.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theStringReference.getReferencedProperty().getName()));
            }
            else
            {
                name = " -> <undefined>";
            }
        }

        // Same naming rule as the Boolean method: the element name, if non-empty, goes before the
        // " ->" suffix, and valueType adds a "[kind] " prefix.
        if (!Value.getName().isEmpty())
        {
            name = Value.getName().concat(name);
        }

        if (valueType != null)
        {
            name = "[".concat(valueType).concat("] ").concat(name);
            elementArt.AddProperty(new Property("CompositionKind", valueType));

        }

        // As in the Boolean method, ReferenceProperty can end up added both by name and in
        // toString() form.
        if (theStringReference.getReferencedProperty() != null)
        {
            elementArt.AddProperty(new Property("ReferenceProperty", theStringReference.getReferencedProperty().toString()));
        }

        elementArt.setName(name);

        elementArt.setDescription(theStringReference.getDescription());

        elementArt.AddProperty(new Property("Summary", theStringReference.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "Reference");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theStringReference.getId()).append(" name: ")
                .append(theStringReference.getName()).append(" Description: ").append(theStringReference.getDescription()).toString(),
                TypeOfEntry.Information);
    }

    private void createCollectionValueAsSrlArtifact(Artifact elementArt, CollectionValue Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Primitive Type");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        CollectionValue theCollectionValueType = Value;

        String name;

        // An empty name falls back to "Collection Value"; with valueType "min" the artifact name
        // becomes "[min] Collection Value" while defaultName stays "Collection Value".
        if (!Value.getName().isEmpty())
        {
            name = Value.getName();
        }
        else
        {
            name = "Collection Value";
        }

        elementArt.AddProperty(new Property("defaultName", name));

        if (valueType != null)
        {
            name = "[".concat(valueType).concat("] ").concat(name);
            elementArt.AddProperty(new Property("CompositionKind", valueType));
        }

        elementArt.setName(name);

        // ValueType holds the type's name, and only when a type is set.
        if (theCollectionValueType.getType() != null)
        {
            elementArt.AddProperty(new Property("ValueType", theCollectionValueType.getType().getName()));
        }


        elementArt.setDescription(theCollectionValueType.getDescription());

        elementArt.AddProperty(new Property("Summary", theCollectionValueType.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "CollectionValue");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theCollectionValueType.getId()).append(" name: ")
                .append(theCollectionValueType.getName()).append(" Description: ").append(theCollectionValueType.getDescription()).toString(),
                TypeOfEntry.Information);
    }


    private void createCollectionAsSrlArtifact(Artifact elementArt, Collection Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Primitive Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        Collection theCollection = Value;

        String name = null;

        // An empty name falls back to "[Collection]", so valueType "max" gives "[max]
        // [Collection]". Here valueType only prefixes the name; no CompositionKind or defaultName
        // property is added.
        if (theCollection.getName().isEmpty())
        {
            name = "[Collection]";
        }
        else
        {
            name = theCollection.getName();
        }

        if (valueType != null)
        {
            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);

        elementArt.setDescription(theCollection.getDescription());

        elementArt.AddProperty(new Property("Summary", theCollection.getSummary()));

        if (theCollection.getType() != null)
        {
            // Stored in toString() form, not by name as in createCollectionValueAsSrlArtifact.
            elementArt.AddProperty(new Property("ValueType", theCollection.getType().toString()));
        }


        if (theCollection.getSuper() != null)
        {
            elementArt.AddProperty(new Property("SuperItems", theCollection.getSuper().toString()));
        }

        if (theCollection.getIndex() != null)
        {
            // The index is stored under the "{SourceId}" key.
            elementArt.AddProperty(new Property("{SourceId}", theCollection.getIndex().toString()));
        }

        // Each owned bound or value becomes its own child artifact. Its data-value type comes from
        // getDataValueType, the role string ("minCard", "maxCard", "min", "max", "minLength",
        // "maxLength", "default", "null") is passed to createAsSrlArtifact, and the child is
        // attached under this collection. A null entry adds no child.
        if (theCollection.getOwnedMinCard() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMinCard());
            Artifact MinCard = new Artifact();
            createAsSrlArtifact(MinCard,theCollection.getOwnedMinCard(), "minCard", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinCard);
        }

        if (theCollection.getOwnedMaxCard() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMaxCard());
            Artifact MaxCard = new Artifact();
            createAsSrlArtifact(MaxCard,theCollection.getOwnedMaxCard(),"maxCard", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxCard);
        }


        if (theCollection.getOwnedMinValue() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMinValue());
            Artifact MinValue = new Artifact();
            createAsSrlArtifact(MinValue, theCollection.getOwnedMinValue(),"min", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinValue);
        }

        if (theCollection.getOwnedMaxValue() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMaxValue());
            Artifact MaxValue = new Artifact();
            createAsSrlArtifact(MaxValue, theCollection.getOwnedMaxValue(), "max", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxValue);
        }

        if (theCollection.getOwnedMinLength() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMinLength());
            Artifact MinLength = new Artifact();
            createAsSrlArtifact(MinLength, theCollection.getOwnedMinLength(), "minLength", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MinLength);
        }

        if (theCollection.getOwnedMaxLength() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedMaxLength());
            Artifact MaxLength = new Artifact();
            createAsSrlArtifact(MaxLength, theCollection.getOwnedMaxLength(), "maxLength", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, MaxLength);
        }


        if (theCollection.getOwnedDefaultValue() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedDefaultValue());
            Artifact DefaultValue = new Artifact();
            createAsSrlArtifact(DefaultValue, theCollection.getOwnedDefaultValue(), "default", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, DefaultValue);
        }

        if (theCollection.getOwnedNullValue() != null)
        {
            String ownedType = getDataValueType(theCollection.getOwnedNullValue());
            Artifact NullValue = new Artifact();
            createAsSrlArtifact(NullValue, theCollection.getOwnedNullValue(), "null", ownedType);
            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, NullValue);
        }

        SetTypeInSourceForSrlElement(elementArt, "Collection");

        WritteInLog(new StringBuilder("Processing LiteralStringValue id:").append(theCollection.getId()).append(" name: ")
                .append(theCollection.getName()).append(" Description: ").append(theCollection.getDescription()).toString(),
                TypeOfEntry.Information);
    }

    private void createComplexValueReferenceAsSrlArtifact(Artifact elementArt, ComplexValueReference Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Value Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        ComplexValueReference  theComplexValueReferenceType = (ComplexValueReference)Value;

        String name = theComplexValueReferenceType.getName();

        elementArt.AddProperty(new Property("defaultName", name));

        if (theComplexValueReferenceType.getReferencedValue() != null)
        {
            name = " ->".concat(theComplexValueReferenceType.getReferencedValue().getName());
            elementArt.AddProperty(new Property("ReferenceValue", theComplexValueReferenceType.getReferencedValue().toString()));
        }
        else
        {
            if (theComplexValueReferenceType.getReferencedProperty() != null)
            {
                name = " ->".concat(theComplexValueReferenceType.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theComplexValueReferenceType.getReferencedProperty().getName()));
            }
            else
            {
                name = " -> <undefined>";
            }
        }

        // Same naming rule as the other reference methods; the prefix is taken from the same name
        // that was checked for emptiness.
        if (!Value.getName().isEmpty())
        {
            name = theComplexValueReferenceType.getName().concat(name);
        }

        // Runs whenever a referenced property exists, so ReferenceProperty may be added both by
        // name and in toString() form.
        if (theComplexValueReferenceType.getReferencedProperty() != null)
        {
            elementArt.AddProperty(new Property("ReferenceProperty", theComplexValueReferenceType.getReferencedProperty().toString()));
        }

        // CompositionKind is added before the prefix here; the resulting name matches the other
        // reference methods, e.g. "[default] Flag ->On".
        if (valueType != null)
        {
            elementArt.AddProperty(new Property("CompositionKind", valueType));

            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);

        elementArt.setDescription(theComplexValueReferenceType.getDescription());

        elementArt.AddProperty(new Property("Summary", theComplexValueReferenceType.getSummary()));

        SetTypeInSourceForSrlElement(elementArt, "Reference");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theComplexValueReferenceType.getId()).append(" name: ")
                .append(theComplexValueReferenceType.getName()).append(" Description: ").append(theComplexValueReferenceType.getDescription()).toString(),
                TypeOfEntry.Information);
    }

    private void createCollectionValueReferenceAsSrlArtifact(Artifact elementArt, CollectionValueReference Value, String valueType)
    {
    	ArtifactType elementType = new ArtifactType("Value Type");
                    
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());

        this.createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof  Pseudostate)
        {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else
        {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        CollectionValueReference  theCollectionValueReference = (CollectionValueReference)Value;

        String name = theCollectionValueReference.getName();

        elementArt.AddProperty(new Property("defaultName", name));

        if (theCollectionValueReference.getReferencedValue() != null)
        {
            name = " ->".concat(theCollectionValueReference.getReferencedValue().getName());
            elementArt.AddProperty(new Property("ReferenceValue", theCollectionValueReference.getReferencedValue().toString()));
        }
        else
        {
            if (theCollectionValueReference.getReferencedProperty() != null)
            {
                name = " ->".concat(theCollectionValueReference.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theCollectionValueReference.getReferencedProperty().getName()));
            }
            else
            {
                name = " -> <undefined>";
            }
        }

        // Assumes getName() is non-null; an empty name leaves only the " ->" suffix.
        if (!theCollectionValueReference.getName().isEmpty())
        {
            name = Value.getName().concat(name);
        }

        // As in the other reference methods, ReferenceProperty may appear twice, by name and in
        // toString() form.
        if (theCollectionValueReference.getReferencedProperty() != null)
        {
            elementArt.AddProperty(new Property("ReferenceProperty", theCollectionValueReference.getReferencedProperty().toString()));
        }

        if (valueType != null)
        {
            elementArt.AddProperty(new Property("CompositionKind", valueType));

            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);

        elementArt.setDescription(theCollectionValueReference.getDescription());

        elementArt.AddProperty(new Property("Summary", theCollectionValueReference.getSummary()));

        // The final type-in-source label is "CollectionValueReference", not the "Reference" used
        // by the other reference methods.
        SetTypeInSourceForSrlElement(elementArt, "CollectionValueReference");

        WritteInLog(new StringBuilder("Processing NumericType id:").append(theCollectionValueReference.getId()).append(" name: ")
                .append(theCollectionValueReference.getName()).append(" Description: ").append(theCollectionValueReference.getDescription()).toString(),
                TypeOfEntry.Information);
    }
}
