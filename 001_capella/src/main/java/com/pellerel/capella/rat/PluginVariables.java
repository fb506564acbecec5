/*
 * Holds the fixed strings for the plugin message title and the fallback text used when no SES
 * plugin is present.
 */
package com.pellerel.capella.rat;

public class PluginVariables {

	/**
	 * Message title
	 */
	public static final String SesMessasgeTitle = "SES ENGINEERING plugin for Capella";
	
	/*
	 * Default constants
	 */
	public static final String NoSESPluginMessage  = "No SES plugin";
}
