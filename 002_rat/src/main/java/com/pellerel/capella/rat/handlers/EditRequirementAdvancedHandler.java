package com.pellerel.capella.rat.handlers;

/**
 * Handles the Edit Requirement Advanced (with relationship) command
 */
public class EditRequirementAdvancedHandler extends EditRequirementHandler {

	/**
	 * Handler Constructor
	 */
	public EditRequirementAdvancedHandler() {
		// 2 is the same number AdvancedAddMode uses for the add handlers.
		EditMode = 2;
	}
}
