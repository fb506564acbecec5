/*
 * Capella parses its own arguments first. The scan then keeps the word after each
 * RatCommandLine.RAT_COMMAND flag, matched ignoring case, so the last pair wins and a trailing
 * flag without a value is ignored.
 */
package com.pellerel.capella.rat;

import org.polarsys.capella.core.commandline.core.CommandLineArgumentHelper;

/**
 * Command line arguments of RAT for Capella: the Capella ones, and the RAT command given after
 * -ratcmd.
 */
public class RatArgumentHelper extends CommandLineArgumentHelper {
	private String ratCommand = null;

	@Override
	public void parseArgs(String[] args) {
		super.parseArgs(args);
		for (int i = 0; i < args.length - 1; i++) {
			if (RatCommandLine.RAT_COMMAND.equalsIgnoreCase(args[i])) {
				ratCommand = args[i + 1];
			}
		}
	}

	public String getRatCommand() {
		return ratCommand;
	}
}
