package com.pellerel.capella.rat.handlers;

/**
 * Handles the Add Simple Requirement command
 */
public class AddNewRequirementSimpleHandler extends AddNewRequirementHandler {

	/** 
	 * Handler Constructor
	 */
	public AddNewRequirementSimpleHandler() {
		// Simple mode authors without sending the module's existing requirements.
		AddMode = AddNewRequirementHandler.SimpleAddMode;
	}
}
