/*
 * Runs the RAT tool commands with no selection and checks what each one prints.
 */
package com.pellerel.capella.rat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import capella.host.CapellaRun;

/** R10-R11: the RAT tool's own windows and the default command. */
class RatToolCommandsTest {
	private static final String COMMANDS = "com.pellerel.capella.rat.commands.";

	@Test
	void licenceTestShowsTheToolsRefusal() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of(), COMMANDS + "testLicense", null);
		// The licence test prints the tool's own code and message with a [RAT] prefix.
		assertTrue(run.output.contains("[RAT] -1: No valid RAT license was found on this workstation"), run.output);
	}

	@Test
	void toolWindowsOpenWithoutError() throws Exception {
		CapellaRun run = new CapellaRun();
		// One run is reused; each window command must return null and print neither a tool message
		// nor a dialog.
		for (String command : new String[] { "changeSesServer", "changeRepository", "reloadOntology", "showAbout", "showHelp" }) {
			run.command(Map.of(), COMMANDS + command, null);
			assertTrue(run.output.contains("Command " + COMMANDS + command + " returned null"), run.output);
			assertFalse(run.output.contains("[RAT]") || run.output.contains("[dialog]"), run.output);
		}
	}

	@Test
	void defaultCommandNamesItself() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of(), COMMANDS + "default", null);
		// The default command answers with a dialog naming the command.
		assertTrue(run.output.contains("[dialog] RAT: TODO: execute command RAT Command using RAT"), run.output);
	}
}
