/*
 * Holds display names of model packages as public static strings: the five architecture levels
 * first, then names of other package kinds, each written with spaces and capitals as shown.
 */
package com.pellerel.capella.v22.constants;

public class ArcadiaPackageTypeName {
	/**
	 * These five match the ...PkgName constants of CapellaClassTypeNames word for word; the
	 * ...PkgTypeInsSource forms there drop the space, as in "OperationalAnalysis".
	 */
	public static String OperationalAnalysis = "Operational Analysis";
	public static String SystemAnalysis = "System Analysis";
	public static String LogicalArchitecture= "Logical Architecture";
	public static String PhysicalArchitecture= "Physical Architecture";
	public static String EPBSArchitecture = "EPBS Architecture";
	
	public static String OperationalActivities= "Operational Activities";
	public static String OperationalCapabilities= "Operational Capabilities";
	public static String Roles= "Roles";
	public static String OperationalEntities= "Operational Entities";
	
	public static String Interfaces="Interfaces";
	public static String Requirements="Requirements";
	public static String Data="Data";
	
	public static String SystemFunctions= "System Functions";
	public static String Capabilities = "Capabilities";
	public static String Structure = "Structure";
	public static String Mission = "Mission";
	
	public static String LogicalFunctions= "Logical Functions";
	public static String PhysicalFunctions= "Physical Functions";
}
