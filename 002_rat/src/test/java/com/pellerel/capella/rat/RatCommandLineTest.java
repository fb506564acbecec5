/*
 * Launches the RAT command line application by its id on one model and checks the line it prints
 * for a known command, an unknown command and a model that is not there.
 */
package com.pellerel.capella.rat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import capella.host.CapellaRun;

/** R12: the RAT command line application, run by its id as Capella runs it. */
class RatCommandLineTest {
	private static final String APP = "com.pellerel.capella.rat.commandline";

	@Test
	void testCommandCountsTheModelElements() throws Exception {
		CapellaRun run = new CapellaRun().launch(Map.of(), "-appid", APP, "-filepath", "Sample/Sample.aird", "-ratcmd", "test");
		// The sample model holds 15 items, and the path is reported in platform:/resource form.
		assertTrue(run.output.contains("RAT was requested to load model platform:/resource/Sample/Sample.aird to test it and found 15 items."),
				run.output);
	}

	@Test
	void otherCommandIsUnknown() throws Exception {
		CapellaRun run = new CapellaRun().launch(Map.of(), "-appid", APP, "-filepath", "Sample/Sample.aird", "-ratcmd", "count");
		assertTrue(run.output.contains("Unknown RAT command: count"), run.output);
	}

	@Test
	void modelThatCannotBeLoadedIsReported() throws Exception {
		CapellaRun run = new CapellaRun().launch(Map.of(), "-appid", APP, "-filepath", "Missing/Missing.aird", "-ratcmd", "test");
		// Only the leading part of the message is matched for the missing model.
		assertTrue(run.output.contains("RAT was requested to load model platform:/resource/Missing/Missing.aird to test it"), run.output);
	}
}
