package com.pellerel.capella.rat.handlers;

/**
 * Handles the Add Advanced Requirement command
 */
public class AddNewRequirementAdvancedHandler extends AddNewRequirementHandler {
	
	/**
	 * Handler constructor
	 */
	public AddNewRequirementAdvancedHandler() {
		// Advanced mode passes the module's existing requirements to the authoring call.
		AddMode = AddNewRequirementHandler.AdvancedAddMode;
	}
}
