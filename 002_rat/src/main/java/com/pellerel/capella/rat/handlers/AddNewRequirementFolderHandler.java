package com.pellerel.capella.rat.handlers;

/**
 * Handles the Add new Requirement Folder command
 */
public class AddNewRequirementFolderHandler extends AddNewRequirementHandler {
	
	/**
	 * Handler constructor
	 */
	public AddNewRequirementFolderHandler() {
		// Folder mode makes onExecute pass isNewFolder as true and use simple authoring.
		AddMode = AddNewRequirementHandler.FolderAddMode;
	}
}
