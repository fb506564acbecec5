package com.pellerel.capella.rat;

/**
 * Stores the constants used by the plugin
 *
 */
public class PluginVariables {

	/**
	 * Title for a message 
	 */
	public final static String MessageTitle = "RAT Plugin for Capella";
	/**
	 * Title for a message associated for SES
	 */
	public final static String SesMessasgeTitle = "SES ENGINEERING plugin for Capella";

}
