/*
 * Holds user-facing message strings as public static fields of an NLS subclass, each starting with
 * an English default value. Some messages have a companion field ending in Code that holds a short
 * code such as C001, C002 or D001 for the same condition. The private constructor prevents
 * instances, so the fields are read statically.
 */
package com.pellerel.capella.rat;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Bundle name in the NLS convention for a properties file holding localized values of these
	 * fields.
	 */
	private static final String BUNDLE_NAME = "com.pellerel.rat.capella.RatCommandLine.messages"; //$NON-NLS-1$

	private Messages() {
	}

	/**
	 * EMF platform URI prefix for workspace resources; a workspace-relative path appended to it
	 * forms a platform resource URI.
	 */
	public static String resource_prefix = "platform:/resource/";

	public static String UnableToStartRatMsg = "Unable to start RAT";

	public static String NothingSelectedMsg = "Nothing selected";

	public static String InvalidSelectionMsg = "Invalid selection";

	public static String RequirementCreatedMsg = "Requirement created successfully";

	public static String UnabledToShowAuthoringMsg = "Unable to start authoring interface";

	public static String UnableToCreateNewRequirement = "Unable to create a new requirement using RAT";

	public static String UnableToCreateNewFolder = "Unable to create a new folder with RAT";

	public static String UnableToExtractPlainText = "Unable to extract plain text from requirement rich text";

	public static String UnableToEditRequirement = "Unable to edit requirement text";

	public static String ShowRequirementsCannotLocateContainer = "Cannot locate container";

	/**
	 * Code paired with ShowRequirementsCannotLocateContainer just above.
	 */
	public static String ShowRequirementsCannotLocateContainerCode = "C001";

	public static String ShowRequirementsCannotCreateWorkproduct = "Can't create new requirement";

	/**
	 * Code paired with ShowRequirementsCannotCreateWorkproduct just above.
	 */
	public static String ShowRequirementsCannotCreateWorkproductCode = "C002";

	public static String ShowRequirementsCannotFindWorkproductToDelete = "Can't find workproduct to delete";

	/**
	 * Code paired with ShowRequirementsCannotFindWorkproductToDelete just above.
	 */
	public static String ShowRequirementsCannotFindWorkproductToDeleteCode = "D001";

	public static String ConfigurationNotChangedMsg = "Configuration was not changed";

	public static String ConfigurationSavedMsg = "Configuration changed successfully";

	public static String ConfigurationNothingSelectedMsg = "Unable to show configuration. Please, select a valid element inside the System Engineering model";

	public static String DoorsLinkSuccessMsg = "Module DOORS linked successfully";

	public static String DoorsLinkUnableToSaveMsg = "Unable to save Module DOORS link";

	public static String SynchronizationSuccessfully = "Synchronization finished successfully";
}
