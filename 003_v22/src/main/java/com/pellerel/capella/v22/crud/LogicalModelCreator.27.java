package com.pellerel.capella.v22.crud;

public class LogicalModelCreator {

    /**
     * Tells whether the given element type name is one of the supported types.
     */
    private boolean ValidateIfElementTypeIsSupported(String sourceType) {
        // A switch on a String throws NullPointerException when sourceType is null, so callers
        // must not pass null. Matching uses String.equals, so it is case-sensitive and does no
        // trimming: "logicalComponent" or "Region " returns false.
        switch (sourceType)
            {
                // Every label falls through to the single return true below, so supporting another
                // type means adding one more case label anywhere in this group.
                case "LogicalComponent":
                case "LogicalFunction":
                case "FunctionalExchange":
                case "Region":
                case "PhysicalComponent":
                case "BooleanType":
                case "StringType":
                case "Class":
                case "InputPin":
                case "OutputPin":
                case "State":
                case "EnumerationLiteral":
                case "Interface":
                case "SystemComponent":
                case "Entity":
                case "Capability":
                case "AbstractCapabilityGeneralization":
                case "PhysicalQuantity":
                case "StateFragmentClassName":
                case "Constraint":
                case "Property":
                case "ExchangeItem":
                case "ExchangeItemElement":
                case "Role":
                case "FinalState":
                case "LiteralPropertyValue":
                case "ExchangeCategory":
                case "SequenceMessage":
                case "Diagram":
                case "Enumeration":
                case "Association":
                // This label contains a space, so the name must match it exactly, space included.
                case "Capella Requirement":
                case "FloatPropertyValue":
                case "SAS_LM_Event":
                case "SystemFunction":
                case "EnumerationPropertyValue":
                case "Unit":
                case "StateMachine":
                case "IntegerPropertyValue":
                case "PhysicalFunction":
                case "ConfigurationItem":
                case "Generalization":
                case "StringPropertyValue":
                case "StateTransition":
                case "CompositionAssociation":
                case "BooleanPropertyValue":
                case "FunctionalChain":
                case "Scenario":
                case "NumericValue":
                case "Mission":
                case "SystemUserRequirement":
                case "InstanceRole":
                case "Pseudostate":
                case "OperationalActivity":
                case "AbstractCapabilityExtend":
                case "AbstractCapability":
                case "PhysicalPath":
                case "OperationalCapability":
                case "OperationalProcess":
                case "ComponentRealization":
                case "CapabilityInvolvement":
                case "CapabilityRealizationInvolvement":
                case "AbstractCapabilityInclude":
                case "EntityOperationalCapabilityInvolvement":
                case "CapabilityRealization":
                case "SystemNonFunctionalInterfaceRequirement":
                case "SystemNonFunctionalRequirement":
                case "SystemFunctionalInterfaceRequirement":
                case "SystemFunctionalRequirement":
                    return true;
                // Any name not listed above is reported as unsupported rather than raising an
                // error.
                default:
                    return false;
            }

    }
}
