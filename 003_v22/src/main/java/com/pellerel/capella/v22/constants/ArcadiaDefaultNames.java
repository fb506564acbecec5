/*
 * Holds bracketed default labels for several kinds of model element as public static strings.
 * Every value except the sequence message label ends in one space.
 */
package com.pellerel.capella.v22.constants;

public class ArcadiaDefaultNames {
	/**
	 * With no trailing space, appending a name to this label gives "[Sequence Message]X", while
	 * CapabilityDefaultName gives "[Capability] X".
	 */
	public static String SequenceMessageDefaultName ="[Sequence Message]";
	public static String CapabilityRealizationInvolvementDefaultName ="[Capability Realization Involvement] ";
	public static String AbstractCapabilityGeneralizationDefaultName ="[Abstract Capability Generalization] ";
	public static String EntityOperationalCapabilityInvolvementDefaultName ="[Entity Operational Capability Involvement] ";
	public static String CapabilityInvolvementDefaultName ="[Capability Involvement] ";
	public static String InterfaceUSeDefaultName ="[Interface Use] ";
	public static String CapabilityExploitationDefaultName ="[Capability Exploitaition] ";
	public static String CapabilityDefaultName ="[Capability] ";
	public static String ComponentRealizationDefaultName ="[Component Realization] ";
    public static String GeneralizationDefaultName ="[Generalization] ";
    public static String AssociationDefaultName ="[Association] ";
    public static String ExhangeItemElementDefaultName ="[Exchange Item Element] ";
}
