package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactType;
import com.pellerel.srl.model.Property;
import java.util.HashMap;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.Pseudostate;
import org.polarsys.capella.core.data.capellacore.NamedElement;
import org.polarsys.capella.core.data.fa.ComponentFunctionalAllocation;
import org.polarsys.capella.core.data.information.datavalue.BinaryExpression;
import org.polarsys.capella.core.data.information.datavalue.DataValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralNumericValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralStringValue;
import org.polarsys.capella.core.data.information.datavalue.NumericReference;
import org.polarsys.capella.core.data.information.datavalue.NumericValue;
import org.polarsys.capella.core.data.information.datavalue.UnaryExpression;
import org.polarsys.capella.core.data.interaction.AbstractFunctionAbstractCapabilityInvolvement;
import org.polarsys.capella.core.data.interaction.FunctionalChainAbstractCapabilityInvolvement;
import org.polarsys.capella.core.data.oa.CommunicationMean;

public class LogicalModelParser {
    /**
     * Severity passed with each message written to the log.
     */
    enum TypeOfEntry {
        Information, Warning, Error
    };

    /**
     * Must be assigned before any of the value create methods run, since each of them puts into it
     * without a null check. Keys are model element ids, so a repeated id replaces the earlier
     * artifact.
     */
    private HashMap<String, Artifact> createdArtifacts = null;

    private void createBinaryExpressionAsSrlArtifact(Artifact elementArt, BinaryExpression Value, String valueType) {

        ArtifactType elementType = new ArtifactType("Value Type");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());
        // The parent is registered before its operands are converted, so the map already holds it
        // while the children are being built.
        createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof Pseudostate) {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            this.SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            this.SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
        elementArt.AddProperty(new Property("Value", Value.getUnparsedExpression()));

        String leftOperandName = null;
        String rightOperandName = null;
        BinaryExpression theBinaryExpressionType = (BinaryExpression) Value;

        if (theBinaryExpressionType.getOwnedLeftOperand() != null) {
            String ownedType = getDataValueType(theBinaryExpressionType.getOwnedLeftOperand());
            Artifact leftOperand = new Artifact();
            this.createAsSrlArtifact(leftOperand, theBinaryExpressionType.getOwnedLeftOperand(), "leftOperand", ownedType);

            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, leftOperand);

            // The display label of an operand is built from properties the child artifact already
            // carries. A numeric literal shows its Value, a string literal prefers its defaultName
            // and otherwise its quoted Value (abc gives "abc"), and any other kind shows its type
            // name.
            if (ownedType == "LiteralNumericValue") {
                String value = Srl2Helper.Instance.getDataByKey(leftOperand, "Value").getValue();
                if (value != null) {
                    leftOperandName = value;
                }
                else {
                    leftOperandName = ownedType;
                }
            }
            else if (ownedType == "LiteralStringValue") {
                String value = Srl2Helper.Instance.getDataByKey(leftOperand, "Value").getValue();
                String defaultName = Srl2Helper.Instance.getDataByKey(leftOperand, "defaultName").getValue();
                if (defaultName != null) {
                    leftOperandName = defaultName;
                }
                else if (value != null) {
                    leftOperandName = "\"".concat(value).concat("\"");
                }
                else {
                    leftOperandName = ownedType;
                }
            }
            else if (ownedType == "BinaryExpression") {
                // A nested binary expression is rendered from its own operator and operand
                // properties, e.g. operator ADD with operands 1 and 2 gives "ADD(1, 2 )".
                String operator = Srl2Helper.Instance.getDataByKey(leftOperand, "operator").getValue();
                String leftOperandString = Srl2Helper.Instance.getDataByKey(leftOperand, "leftOperand").getValue();
                String righttOperandString = Srl2Helper.Instance.getDataByKey(leftOperand, "rightOperand").getValue();

                leftOperandName = operator.concat("(").concat(leftOperandString).concat(", ").concat(righttOperandString).concat(" )");
            }
            else {
                leftOperandName = ownedType;
            }
        }

        if (theBinaryExpressionType.getOwnedRightOperand() != null) {
            String ownedType = getDataValueType(theBinaryExpressionType.getOwnedRightOperand());
            Artifact rightOperand = new Artifact();

            this.createAsSrlArtifact(rightOperand, theBinaryExpressionType.getOwnedRightOperand(), "rightOperand", ownedType);

            Srl2Helper.Instance.AddOwnedArtifactTo(elementArt, rightOperand);

            if (ownedType == "LiteralNumericValue") {
                String value = Srl2Helper.Instance.getDataByKey(rightOperand, "Value").getValue();
                if (value != null) {
                    rightOperandName = value;
                }
                else {
                    rightOperandName = ownedType;
                }
            }
            else if (ownedType == "LiteralStringValue") {
                String value = Srl2Helper.Instance.getDataByKey(rightOperand, "Value").getValue();
                String defaultName = Srl2Helper.Instance.getDataByKey(rightOperand, "defaultName").getValue();
                if (defaultName != null) {
                    rightOperandName = defaultName;
                }
                else if (value != null) {
                    rightOperandName = "\"".concat(value).concat("\"");
                }
                else {
                    rightOperandName = ownedType;
                }
            }
            else if (ownedType == "BinaryExpression") {
                String operator = Srl2Helper.Instance.getDataByKey(rightOperand, "operator").getValue();
                String leftOperandString = Srl2Helper.Instance.getDataByKey(rightOperand, "leftOperand").getValue();
                String righttOperandString = Srl2Helper.Instance.getDataByKey(rightOperand, "rightOperand").getValue();

                rightOperandName = operator.concat("(").concat(leftOperandString).concat(", ").concat(righttOperandString).concat(" )");
            }
            else {
                rightOperandName = ownedType;
            }
        }

        // An operand property is stored only when a label exists. Otherwise the name below uses
        // "<undefined>" in its place.
        if (leftOperandName != null && !leftOperandName.isEmpty()) {
            elementArt.AddProperty(new Property("leftOperand", leftOperandName));
        }
        else {
            leftOperandName = "<undefined>";
        }
        if (rightOperandName != null && !rightOperandName.isEmpty()) {
            elementArt.AddProperty(new Property("rightOperand", rightOperandName));
        }
        else {
            rightOperandName = "<undefined>";
        }

        String Operator = theBinaryExpressionType.getOperator().toString();
        elementArt.AddProperty(new Property("operator", Operator));
        String name = theBinaryExpressionType.getName();
        if (name != null && !name.isEmpty()) {
            elementArt.AddProperty(new Property("defaultName", name));
        }
        // With no operator, the name comes from the model's own text: defaultName "x" with
        // unparsed "a+b" gives "x = a+b", and with no defaultName just "a+b". An empty unparsed
        // text is stored as a single space.
        if (Operator.compareTo("UNSET") == 0) {
            String UnparsedExpression = theBinaryExpressionType.getUnparsedExpression();
            if (name != null && !name.isEmpty()) {
                if (UnparsedExpression == null || UnparsedExpression.isEmpty()) {
                    UnparsedExpression = " ";
                }
                name = Value.getName().concat(" = ").concat(Value.getUnparsedExpression());
            }
            else {
                if (UnparsedExpression != null && !UnparsedExpression.isEmpty()) {
                    name = Value.getUnparsedExpression();
                }
                else {
                    name = "null";
                    UnparsedExpression = " ";
                }
            }

            elementArt.AddProperty(new Property("UnparsedExpression", UnparsedExpression));
        }
        else {
            // With an operator, the name is built from the operand labels, e.g. defaultName "x",
            // ADD, 1 and 2 give "x = ADD(1,2)", and without a defaultName just "ADD(1,2)".
            if (name != null && !name.isEmpty()) {
                name = Value.getName().concat(" = ").concat(Operator.concat("(").concat(leftOperandName).concat(",").concat(rightOperandName).concat(")"));
            }
            else {
                name = Operator.concat("(").concat(leftOperandName).concat(",").concat(rightOperandName).concat(")");
            }
        }

        // The composition role passed by the caller is prefixed, e.g. "[leftOperand] ADD(1,2)".
        if (valueType != null) {
            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);

        elementArt.setDescription(theBinaryExpressionType.getDescription());
        elementArt.AddProperty(new Property("Summary", theBinaryExpressionType.getSummary()));

        if (theBinaryExpressionType.getType() != null) {
            elementArt.AddProperty(new Property("ValueType", theBinaryExpressionType.getType().getName()));
        }

        if (theBinaryExpressionType.getUnit() != null)
            elementArt.AddProperty(new Property("Unit Value", theBinaryExpressionType.getUnit().toString()));

        // This overwrites the TYPE_InSource set from the eClass name above, so every binary
        // expression ends up tagged "BinaryExpression".
        this.SetTypeInSourceForSrlElement(elementArt, "BinaryExpression");
        WritteInLog("Processing NumericType id:" + theBinaryExpressionType.getId() + " name: " + theBinaryExpressionType.getName() + " Description: " + theBinaryExpressionType.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Builds the artifact for a unary expression. Unlike the binary case, the operand is not
     * turned into a child artifact; it only feeds a text label into the name.
     */
    private void createUnaryExpressionAsSrlArtifact(Artifact elementArt, UnaryExpression Value, String valueType) {

        ArtifactType elementType = new ArtifactType("Value Type");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());
        createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof Pseudostate) {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            this.SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            this.SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        UnaryExpression theUnaryExpression = (UnaryExpression) Value;
        String Operator = theUnaryExpression.getOperator().toString();
        elementArt.AddProperty(new Property("operator", Operator));
        String Name = theUnaryExpression.getName();
        elementArt.AddProperty(new Property("defaultName", Name));
        DataValue child = theUnaryExpression.getOwnedOperand();

        String dataChild = this.getDataValueType(child);

        // Operand label: a string literal shows its name, then its value, then
        // "[LiteralStringValue]". A numeric literal shows its value, any other kind its type name,
        // and a missing operand "<undefined>".
        if (child != null) {
            if (child instanceof LiteralStringValue) {
                LiteralStringValue childN = (LiteralStringValue) child;
                if (childN.getName() != null && !childN.getName().isEmpty()) {
                    dataChild = childN.getName();
                }
                else {
                    if (!childN.getValue().isEmpty()) {
                        dataChild = childN.getValue();
                    }
                    else {
                        dataChild = "[LiteralStringValue]";
                    }
                }
            }
            else if (child instanceof LiteralNumericValue) {
                LiteralNumericValue childN = (LiteralNumericValue) child;
                dataChild = childN.getValue();
            }
        }
        else {
            dataChild = "<undefined>";
        }

        // With no operator, a non-empty name is joined to the unparsed text without a separator,
        // e.g. "x" and "-a" give "x-a". With no name, the unparsed text is used, or "[Unary
        // Expression]" when both are empty.
        if (Operator.compareTo("UNSET") == 0) {
            String UnparsedExpression = theUnaryExpression.getUnparsedExpression();
            if (Name.isEmpty()) {
                if (UnparsedExpression != null && !UnparsedExpression.isEmpty()) {
                    Name = theUnaryExpression.getUnparsedExpression();
                }
                else {
                    Name = "[Unary Expression]";
                    UnparsedExpression = " ";

                }
            }
            else {
                if (UnparsedExpression != null && !UnparsedExpression.isEmpty()) {
                    Name = Name.concat(theUnaryExpression.getUnparsedExpression());
                }
                else {
                    UnparsedExpression = " ";
                }
            }

            elementArt.AddProperty(new Property("UnparsedExpression", UnparsedExpression));

        }
        else {
            // Operator NOT on operand "flag" gives "NOT (flag)" without a name and "x = NOT(flag)"
            // with the name "x".
            if (Name.isEmpty()) {
                Name = Operator.concat(" (").concat(dataChild).concat(")");
            }
            else {
                Name = Name.concat(" = ").concat(Operator).concat("(").concat(dataChild).concat(")");
            }
        }
        if (valueType != null) {
            Name = "[".concat(valueType).concat("] ").concat(Name);
        }
        elementArt.setName(Name);
        elementArt.setDescription(theUnaryExpression.getDescription());
        elementArt.AddProperty(new Property("Summary", theUnaryExpression.getSummary()));

        this.SetTypeInSourceForSrlElement(elementArt, "UnaryExpression");
        WritteInLog("Processing LiteralStringValue id:" + theUnaryExpression.getId() + " name: " + theUnaryExpression.getName() + " Description: " + theUnaryExpression.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Builds the artifact for a numeric reference. A referenced value takes precedence over a
     * referenced property, e.g. name "len" referencing value "max" gives "len -> max", and with no
     * target the name ends in " -> <undefined>".
     */
    private void createNumericReferenceAsSrlArtifact(Artifact elementArt, NumericReference Value, String valueType) {

        ArtifactType elementType = new ArtifactType("Value Type");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());
        createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof Pseudostate) {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            this.SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            this.SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));

        NumericReference theNumericReference = (NumericReference) Value;

        String name = theNumericReference.getName();
        elementArt.AddProperty(new Property("defaultName", name));
        if (theNumericReference.getReferencedValue() != null) {
            name = " -> ".concat(theNumericReference.getReferencedValue().getName());

            elementArt.AddProperty(new Property("ReferenceValue", theNumericReference.getReferencedValue().getName()));

        }
        else {
            if (theNumericReference.getReferencedProperty() != null) {
                name = " -> ".concat(theNumericReference.getReferencedProperty().getName());
                elementArt.AddProperty(new Property("ReferenceProperty", theNumericReference.getReferencedProperty().getName()));

            }
            else {
                name = " -> <undefined>";
            }
        }

        if (!Value.getName().isEmpty()) {
            name = theNumericReference.getName().concat(name);
        }

        // The role passed by the caller is also kept as the CompositionKind property, which the
        // other value methods do not store.
        if (valueType != null) {
            name = "[".concat(valueType).concat("] ").concat(name);
            elementArt.AddProperty(new Property("CompositionKind", valueType));
        }

        elementArt.setName(name);

        // Whenever a property is referenced, this adds another ReferenceProperty entry holding its
        // toString() text, in addition to any entry added above with its name.
        if (theNumericReference.getReferencedProperty() != null)
            elementArt.AddProperty(new Property("ReferenceProperty", theNumericReference.getReferencedProperty().toString()));

        elementArt.setDescription(theNumericReference.getDescription());
        elementArt.AddProperty(new Property("Summary", theNumericReference.getSummary()));

        // The final TYPE_InSource for numeric references is "Reference", replacing the eClass name
        // set earlier.
        this.SetTypeInSourceForSrlElement(elementArt, "Reference");
        WritteInLog("Processing NumericType id:" + theNumericReference.getId() + " name: " + theNumericReference.getName() + " Description: " + theNumericReference.getDescription(), TypeOfEntry.Information);
    }

    /**
     * The argument must be a LiteralNumericValue, because it is cast to one below. The artifact
     * type is "Literal String" and TYPE_InSource ends as "LiteralStringValue".
     */
    private void createLiteralNumericValueAsSrlArtifact(Artifact elementArt, NumericValue Value, String valueType) {

        ArtifactType elementType = new ArtifactType("Literal String");
        elementArt.setType(elementType);
        elementArt.setIdentifier(Value.getId());
        createdArtifacts.put(Value.getId(), elementArt);

        String typeName = Value.eClass().getName();

        if (Value instanceof Pseudostate) {
            elementArt.AddProperty(new Property("Stereotype", "Pseudostate"));
            this.SetTypeInSourceForSrlElement(elementArt, "Pseudostate");
        }
        else {
            elementArt.AddProperty(new Property("Stereotype", typeName));
            this.SetTypeInSourceForSrlElement(elementArt, typeName);
        }

        elementArt.AddProperty(new Property("IsArcadiaElement", "True"));
        elementArt.setType(elementType);
        elementArt.AddProperty(new Property("Value", ((LiteralNumericValue) Value).getValue()));
        LiteralNumericValue theLiteralNumericValue = (LiteralNumericValue) Value;

        String name = theLiteralNumericValue.getName();
        elementArt.AddProperty(new Property("defaultName", name));
        // Name "n" with value "5" gives "n = 5". Without a name the label is " = 5", with a
        // leading space, or "[LiteralNumericValue]" when the value is empty too. A name with a
        // null value stays as the bare name.
        if (name != null && !name.isEmpty()) {
            if (theLiteralNumericValue.getValue() != null) {
                name = theLiteralNumericValue.getName().concat(" = ").concat(theLiteralNumericValue.getValue());
            }
        }
        else {
            if (theLiteralNumericValue.getValue() != null && !theLiteralNumericValue.getValue().isEmpty()) {
                name = " = ".concat(theLiteralNumericValue.getValue());
            }
            else {
                name = "[LiteralNumericValue]";
            }
        }

        if (valueType != null) {
            name = "[".concat(valueType).concat("] ").concat(name);
        }

        elementArt.setName(name);
        elementArt.setDescription(theLiteralNumericValue.getDescription());
        elementArt.AddProperty(new Property("Summary", theLiteralNumericValue.getSummary()));

        if (theLiteralNumericValue.getType() != null)
            elementArt.AddProperty(new Property("ValueType", theLiteralNumericValue.getType().getName()));

        this.SetTypeInSourceForSrlElement(elementArt, "LiteralStringValue");
        WritteInLog("Processing NumericType id:" + theLiteralNumericValue.getId() + " name: " + theLiteralNumericValue.getName() + " Description: " + theLiteralNumericValue.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Relationship artifacts are neither given an identifier nor registered in createdArtifacts.
     * The involver must be a ModelElement and the involved a NamedElement, or the casts fail.
     */
    private void createAbstractFunctionAbstractCapabilityInvolvementAsSRLArtifact(Artifact elementArt, AbstractFunctionAbstractCapabilityInvolvement e) {
        ArtifactType elementType = new ArtifactType("Abstraction");
        elementArt.setType(elementType);

        ModelElement source = (ModelElement) e.getInvolver();
        NamedElement target = (NamedElement) e.getInvolved();

        // Source and target ids and a name are stored only when both ends exist. Otherwise the
        // artifact keeps only its type and TYPE_InSource.
        if (source != null && target != null) {
            elementArt.AddProperty(new Property("{SourceId}", source.getId()));
            elementArt.AddProperty(new Property("{TargetId}", target.getId()));
            elementArt.setName("[Abstract Function Abstract Capability Involvement] to " + target.getName());
        }
        this.SetTypeInSourceForSrlElement(elementArt, "AbstractFunctionAbstractCapabilityInvolvement");
        WritteInLog("Processing AbstractFunctionAbstractCapabilityInvolvement id:" + e.getId() + " name: " + e.getLabel() + " Description: " + e.getDescription(), TypeOfEntry.Information);
    }

    private void createFunctionalChainAbstractCapabilityInvolvement(Artifact elementArt, FunctionalChainAbstractCapabilityInvolvement e) {
        ArtifactType elementType = new ArtifactType("Abstraction");
        elementArt.setType(elementType);

        ModelElement source = (ModelElement) e.getInvolver();
        NamedElement target = (NamedElement) e.getInvolved();

        if (source != null && target != null) {
            elementArt.AddProperty(new Property("{SourceId}", source.getId()));
            elementArt.AddProperty(new Property("{TargetId}", target.getId()));
            elementArt.setName("[Functional Chain Abstract Capability Involvement] to " + target.getName());
        }
        this.SetTypeInSourceForSrlElement(elementArt, "FunctionalChainAbstractCapabilityInvolvement");
        WritteInLog("Processing Functional Chain Abstract Capability Involvement id:" + e.getId() + " name: " + e.getLabel() + " Description: " + e.getDescription(), TypeOfEntry.Information);
    }

    /**
     * The allocation's source and target become {SourceId} and {TargetId}, and the name points at
     * the target, e.g. "[Component Functional Allocation] to Engine".
     */
    private void createComponentFunctionalAllocationAsSRLArtifact(Artifact elementArt, ComponentFunctionalAllocation cfallocation) {
        ArtifactType elementType = new ArtifactType("Allocate");
        elementArt.setType(elementType);

        ModelElement source = (ModelElement) cfallocation.getSourceElement();
        NamedElement target = (NamedElement) cfallocation.getTargetElement();

        if (source != null && target != null) {
            elementArt.AddProperty(new Property("{SourceId}", source.getId()));
            elementArt.AddProperty(new Property("{TargetId}", target.getId()));
            elementArt.setName("[Component Functional Allocation] to " + target.getName());
        }

        this.SetTypeInSourceForSrlElement(elementArt, "ComponentFunctionalAllocation");
        WritteInLog("Processing ComponentFunctionalAllocation id:" + cfallocation.getId() + " name: " + cfallocation.getLabel() + " Description: " + cfallocation.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Here the artifact takes the communication mean's own name instead of a name built from the
     * target, and only when both ends exist.
     */
    private void createCommunicationMeanAsSRLArtifact(Artifact elementArt, CommunicationMean communicationMean) {
        ArtifactType elementType = new ArtifactType("Object Flow");
        elementArt.setType(elementType);

        ModelElement source = (ModelElement) communicationMean.getSource();
        ModelElement target = (ModelElement) communicationMean.getTarget();

        if (source != null && target != null) {
            elementArt.AddProperty(new Property("{SourceId}", source.getId()));
            elementArt.AddProperty(new Property("{TargetId}", target.getId()));
            elementArt.setName(communicationMean.getName());
        }

        this.SetTypeInSourceForSrlElement(elementArt, "CommunicationMean");
        WritteInLog("Processing CommunicationMean id:" + communicationMean.getId() + " name: " + communicationMean.getLabel() + " Description: " + communicationMean.getDescription(), TypeOfEntry.Information);
    }

    /**
     * Insert-or-replace of the single TYPE_InSource property: a later call overwrites an earlier
     * one, so the last call in each create method decides the stored value. A null artifact or
     * type does nothing.
     */
    private void SetTypeInSourceForSrlElement(Artifact theArtifact, String theTypeInSource) {
        if (theArtifact == null || theTypeInSource == null)
            return;

        Property theTypeInSourceProperty = theArtifact.GetPropertyByKey("TYPE_InSource");

        if (theTypeInSourceProperty == null) {
            theArtifact.AddProperty(new Property("TYPE_InSource", theTypeInSource));
        }
        else {
            theTypeInSourceProperty.setValue(theTypeInSource);
        }
    }

}
