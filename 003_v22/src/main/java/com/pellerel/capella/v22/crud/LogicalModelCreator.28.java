package com.pellerel.capella.v22.crud;

/**
 * Maps a diagram type name, and for some types an Arcadia package name, to the notice shown when
 * the requested owner of a diagram is rejected. It only picks text; it does not place or create
 * anything itself.
 */
public class LogicalModelCreator {

    /**
     * Returns the message shown when the owner of a diagram is not valid, telling where the
     * diagram will be created instead. Returns null when no message applies.
     */
    private String GetSugestedOwnerForDiagram(final String theDiagramType,final String arcadiaPackage){
        // Stays null for any diagram type not listed below. It also stays null for a listed type
        // whose nested switch has no case for the given package. Callers have to read null as "no
        // message applies", not as an error.
        String theResult = null;
        // The try is there for the string switches. Switching on a null String throws
        // NullPointerException, which lands in the catch and leaves the result null. So a null
        // diagram type returns null instead of throwing.
        try{
            // Labels match exactly and case-sensitively through String.equals, so names such as
            // "Modes & States" or "Interfaces - Capabilities" must arrive with the same spacing,
            // punctuation and capitals. There is no default branch.
            switch (theDiagramType){

                // Types handled without a nested switch give one message whatever arcadiaPackage
                // holds, even null, because that parameter is never read on those paths.
                case "System Architecture Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in System Analysis";
                    break;
                case "Logical Architecture Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package at Logical Architecture";
                    break;
                case "Physical Architecture Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in Physical Architecture";
                    break;
                case "EPBS Architecture Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in EPBS Architecture";
                    break;
                case "System Data Flow Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Functional Chain in System Analysis";
                    break;

                case "Logical Data Flow Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Logical Function in Logical Architecture";
                    break;
                case "Physical Data Flow Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in Physical Architecture";
                    break;
                case "Class Diagram Blank":
                case "Package Dependencies":
                    // arcadiaPackage is only read inside nested switches like this one. A null
                    // package is caught the same way as a null diagram type and gives null. An
                    // unknown package gives null because no inner default exists.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside the Data package in Operational Analysis";
                            break;
                    }
                    // This outer break is required because the inner break only leaves the package
                    // switch. Without it, control would fall through into the "Modes & States"
                    // case and overwrite the message with that table's text. Every outer case that
                    // wraps a nested switch needs the same trailing break.
                    break;
                case "Modes & States":
                case "Mode State Machine":
                    // Both state-machine labels share this table, so a change here affects both
                    // diagram types.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The Owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The Owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The Owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Region mocked element in Operational Analysis";
                            break;
                    }
                    break;
                case "Missions Capabilities Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capability Package at System Analysis";
                    break;
                case "Component Interfaces Scenario":
                case "Interfaces - Capabilities":
                case "Interfaces - Capabilities and Scenarios":
                case "Capability Realization Blank":
                    // Four diagram types share this table. Only in Operational Analysis is the
                    // target the Operational Capabilities package instead of a Capabilities
                    // package.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capabilities package in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capabilities package in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capabilities package in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Capabilities package in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Operational Capabilities package in Operational Analysis";
                            break;
                    }
                    break;
                case "Interface Diagram":
                case "Interfaces Diagram Blank":
                    // This table has no "Operational Analysis" case, so that package gives null
                    // for both interface diagram types. EPBS and Physical Architecture name a
                    // mocked component, while System Analysis and Logical Architecture name the
                    // Structure package.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in Physical Architecture";
                            break;
                    }
                    break;
                case "Missions Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Mission package";
                    break;
                // All four operational labels give the same Operational Entity Package message,
                // whatever package is passed.
                case "Operational Capabilities Blank":
                case "Operational Entity Breakdown":
                case "Operational Role Blank":
                case "Operational Entity Blank":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Operational Entity Package in Operational Analysis";
                    break;
                case "Operational Activity Interaction Blank":
                case "Contextual Operational Capability":
                    theResult = "> The owner of the diagram is not valid diagram therefore, the diagram will be created inside mocked Operational Activity in Operational Analysis";
                    break;

                case "Functional Chain Description":
                    // Packages are grouped here, not listed one by one. System Analysis, Logical
                    // Architecture and Operational Analysis all give the Logical Architecture
                    // message. EPBS and Physical Architecture give the Physical Architecture one.
                    switch(arcadiaPackage){
                        case "System Analysis":
                        case "Logical Architecture":
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Functional Chain mocked element in Logical Architecture";
                            break;
                        case "EPBS Architecture":
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Functional Chain mocked element in Physical Architecture";
                            break;
                    }
                    break;

                case "Physical Path Description":
                    // Each of the five packages gets its own wording. Any other package name
                    // leaves the result null.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Path mocked element in Operational Analysis";
                            break;
                    }
                    break;

                case "System Function Breakdown":
                case "Contextual System Data Flow":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked System Function at System Analysis";
                    break;
                case "Operational Process Description":
                case "Operational Activities - Requirements":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Operational Analysis";
                    break;
                case "Physical Component Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in Physical Architecture";
                    break;
                case "Logical Component Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package at Logical Architecture";
                    break;
                case "Configuration Items Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Structure package in EPBS Architecture";
                    break;

                case "Operational Activity Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Operational Activity in Operational Analysis";
                    break;

                case "Logical Function Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Logical Function in Logical Architecture";
                    break;
                case "Physical Function Breakdown":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Physical Function in Physical Architecture";
                    break;
                // Each of these seven labels gives the same message, which names only Physical
                // Architecture and no package inside it.
                case "Physical Interface - Logical Interface":
                case "Physical Functions - Logical Functions":
                case "Physical Components - Physical Functions":
                case "Physical Components - Requirements":
                case "Physical Components - Logical Components":
                case "Physical Functions - Requirements":
                case "Requirements - Physical Functions":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Physical Architecture";
                    break;

                case "Contextual Capability":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Functional Chain in System Analysis";
                    break;

                case "Contextual Capability Realization Involvement":
                    // Operational Analysis names a mocked Operational Capability, while the other
                    // four packages name a mocked Capability.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Capability in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Capability in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Capability in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Capability in Physical Architecture";
                            break;
                        case "Operational Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Operational Capability in Operational Analysis";
                            break;
                    }
                    break;

                case "Functional Scenario":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Scenario in System Analysis";
                    break;
                case "Contextual Mission":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked Mission";
                    break;

                case "Contextual System Actors":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked System Component at System Analysis";
                    break;

                // Each of these six labels gives one message naming only Logical Architecture. The
                // package argument is ignored for them.
                case "Logical Functions - Requirements":
                case "Logical Architecture Requirement Refinements":
                case "Logical Components - Logical Functions":
                case "Logical Functions - System Functions":
                case "Logical Components - Requirements":
                case "Logical Interface - Context Interface":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside Logical Architecture";
                    break;
                case "Configuration Items - Requirements":
                    theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside EPBS Architecture";
                    break;
                case "Contextual Component External Interfaces":
                    // Only four packages are covered here, so "Operational Analysis" or any other
                    // package name leaves the result null.
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component inside Physical Architecture";
                            break;
                    }
                    break;
                // These two labels share a four-package table separate from the
                // external-interfaces case above. Editing one table does not change the other.
                case "Contextual Component Detailed Interfaces":
                case "Contextual Component Internal Interfaces":
                    switch(arcadiaPackage){
                        case "System Analysis":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in System Analysis";
                            break;
                        case "EPBS Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in EPBS Architecture";
                            break;
                        case "Logical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in Logical Architecture";
                            break;
                        case "Physical Architecture":
                            theResult = "> The owner of the diagram is not valid, therefore, the diagram will be created inside mocked component in Physical Architecture";
                            break;
                    }
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // Null means either that no message applies to this type and package, or that an input was
        // null. Callers cannot tell the two apart from the return value.
        return theResult;
    }
}
