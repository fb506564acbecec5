/*
 * Runs the inherited edit-requirement command in simple authoring mode.
 */
package com.pellerel.capella.rat.handlers;

public class EditRequirementSimpleHandler extends EditRequirementHandler {

	public EditRequirementSimpleHandler() {
		super();
		EditMode = SimpleEditMode;
	}

}
