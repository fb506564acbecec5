package com.pellerel.capella.v22.crud;
import java.util.logging.Logger;

public class LogicalModelCreator {

	/**
	 * Starts false, so WritteInLog discards every entry until this flag is set.
	 */
	private boolean enableVerboseMode = false;
	/**
	 * Static, so every LogicalModelCreator instance writes to the same logger.
	 */
	private static Logger internalLog;

////////////////////////////////////////
//Diagram Handler functions
////////////////////////////////////////

	/**
	 * Validate if the diagram kind/type is supported by the plug-in.
	 * @param theDiagramType
	 * @return
	 */
	private boolean ValidateIfDiagramKindIsSupported(String theDiagramType) {
		
		// The match is exact and case-sensitive, so a name with different casing, extra spaces or
		// an empty string returns false. A null type throws NullPointerException, because equals
		// is called on the argument.
		boolean result = false;

		//OAB
		if (theDiagramType.equals("Missions Blank")) result = true;
		else if (theDiagramType.equals("Missions Capabilities Blank")) result = true;
		else if (theDiagramType.equals("Operational Role Blank")) result = true;

		//OA
		else if (theDiagramType.equals("Operational Entity Blank")) result = true;
		else if (theDiagramType.equals("Operational Activity Interaction Blank")) result = true;
		else if (theDiagramType.equals("Operational Entity Breakdown")) result = true;
		else if (theDiagramType.equals("Operational Capabilities Blank")) result = true;
		else if (theDiagramType.equals("Contextual Operational Capability")) result = true;
		else if (theDiagramType.equals("Operational Activity Breakdown")) result = true;

		//OCB
		else if (theDiagramType.equals("Operational Process Description")) result = true;

		//Capella Logical System Analysis Layer
		//System Breakdown
		else if (theDiagramType.equals("System Function Breakdown")) result = true;
		else if (theDiagramType.equals("System Architecture Blank")) result = true;
		else if (theDiagramType.equals("Capability Realization Blank")) result = true;
		else if (theDiagramType.equals("Functional Scenario")) result = true;
		else if (theDiagramType.equals("Operational Activities - Requirements")) result = true;
		else if (theDiagramType.equals("System Data Flow Blank")) result = true;
		else if (theDiagramType.equals("Contextual Capability Realization Involvement")) result = true;
		else if (theDiagramType.equals("Contextual System Data Flow")) result = true;
		else if (theDiagramType.equals("Contextual System Actors")) result = true;
		else if (theDiagramType.equals("Contextual Mission")) result = true;
		else if (theDiagramType.equals("Contextual Capability")) result = true;
		else if (theDiagramType.equals("Mode State Machine")) result = true;
		else if (theDiagramType.equals("Modes & States")) result = true;
		else if (theDiagramType.equals("Interfaces - Capabilities")) result = true;
		else if (theDiagramType.equals("Interfaces - Capabilities and Scenarios")) result = true;


		//Capella Logical Architecture Layer
		//Process Analysis
		else if (theDiagramType.equals("Logical Function Breakdown")) result = true;
		else if (theDiagramType.equals("Logical Architecture Blank")) result = true;
		else if (theDiagramType.equals("Logical Architecture Requirement Refinements")) result = true;
		else if (theDiagramType.equals("Logical Functions - Requirements")) result = true;
		else if (theDiagramType.equals("Logical Functions - System Functions")) result = true;
		else if (theDiagramType.equals("Functional Chain Description")) result = true;
		else if (theDiagramType.equals("Logical Components - Logical Functions")) result = true;
		else if (theDiagramType.equals("Logical Data Flow Blank")) result = true;
		else if (theDiagramType.equals("Logical Interface - Context Interface")) result = true;
		else if (theDiagramType.equals("Logical Components - Requirements")) result = true;
		else if (theDiagramType.equals("Logical Component Breakdown")) result = true;
		//Interface Analysis
		else if (theDiagramType.equals("Interfaces Diagram Blank")) result = true;
		//Capella Physical Architecture Layer
		//Process Analysis
		else if (theDiagramType.equals("Physical Function Breakdown")) result = true;
		else if (theDiagramType.equals("Physical Architecture Blank")) result = true;
		else if (theDiagramType.equals("Physical Functions - Logical Functions")) result = true;
		else if (theDiagramType.equals("Physical Path Description")) result = true;
		else if (theDiagramType.equals("Physical Components - Logical Components")) result = true;
		else if (theDiagramType.equals("Requirements - Physical Functions")) result = true;
		//Interface Analysis
		else if (theDiagramType.equals("Physical Data Flow Blank")) result = true;
		//Capella EPBS Architecture Layer
		else if (theDiagramType.equals("EPBS Architecture Blank")) result = true;
		else if (theDiagramType.equals("Physical Component Breakdown")) result = true;
		else if (theDiagramType.equals("Physical Components - Physical Functions")) result = true;
		else if (theDiagramType.equals("Physical Functions - Requirements")) result = true;
		else if (theDiagramType.equals("Physical Components - Requirements")) result = true;
		//CI Scenario
		else if (theDiagramType.equals("Configuration Items Breakdown")) result = true;
		else if (theDiagramType.equals("Configuration Items - Requirements")) result = true;

		//EPBS Interfaces Scenario
		else if (theDiagramType.equals("Interface Diagram")) result = true;
		else if (theDiagramType.equals("Physical Interface - Logical Interface")) result = true;

		//Comp Scenario
		else if (theDiagramType.equals("Component Exchanges Scenario")) result = true;
		else if (theDiagramType.equals("Component Interfaces Scenario")) result = true;
		else if (theDiagramType.equals("Contextual Component External Interfaces")) result = true;
		else if (theDiagramType.equals("Contextual Component Detailed Interfaces")) result = true;
		else if (theDiagramType.equals("Contextual Component Internal Interfaces")) result = true;

		//PBS Scenario
		else if (theDiagramType.equals("Class Diagram Blank")) result = true;
		else if (theDiagramType.equals("Package Dependencies")) result = true;
		
		// Supporting another diagram kind means adding its exact display name as one more branch
		// above; the first match wins and the rest are skipped.
		return result;
	}

////////////////////////////////////////
//Log handler
////////////////////////////////////////

	/**
	 * If the log is enabled then it shows all the internal steps
	 * possibilities: Error, Information or Warning
	 * @param entry
	 * @param typeOfLogEntry
	 */
	private void WritteInLog(String entry, TypeOfEntry typeOfLogEntry) {

		// With verbose mode off nothing is written, not even Error entries, so failures stay
		// silent unless verbose mode was switched on.
		if (enableVerboseMode) {
		
			// Only Information and Warning are matched explicitly; Error, and a null type too,
			// fall through to severe, so a new enum constant would also be logged as severe unless
			// a branch is added here.
			if (typeOfLogEntry == TypeOfEntry.Information) internalLog.info(entry);
			else if (typeOfLogEntry == TypeOfEntry.Warning) internalLog.warning(entry);
			else internalLog.severe(entry);

		}
	}

	/**
	 * Selects the logger level in WritteInLog: Information maps to info, Warning to warning, and
	 * Error to severe.
	 */
	enum TypeOfEntry {

		Information,
		Warning,
		Error
	}
}
