/*
 * Capella parses its own arguments first. The scan then keeps the word after each
 * SrlCommandLine.SRL_COMMAND flag, matched ignoring case, so the last pair wins and a trailing
 * flag with no value after it is ignored.
 */
package com.pellerel.capella.v22.helpers;

import com.pellerel.capella.v22.SrlCommandLine;

import org.polarsys.capella.core.commandline.core.CommandLineArgumentHelper;

/**
 * Command line arguments of SRL for Capella: the Capella ones, and the SRL command given after
 * -srlcmd.
 */
public class SrlArgumentHelper extends CommandLineArgumentHelper {
	private String srlCommand = null;

	@Override
	public void parseArgs(String[] args) {
		super.parseArgs(args);
		for (int i = 0; i < args.length - 1; i++) {
			if (SrlCommandLine.SRL_COMMAND.equalsIgnoreCase(args[i])) {
				srlCommand = args[i + 1];
			}
		}
	}

	public String getSrlCommand() {
		return srlCommand;
	}
}
