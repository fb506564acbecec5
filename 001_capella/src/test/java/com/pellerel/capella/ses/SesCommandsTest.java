/*
 * Checks the SES commands through launcher runs over the Sample project and an Other project
 * derived from it, reading dialog lines from the run's output and exception text from its errors.
 * Every dialog line starts with DIALOG, so counting lines that contain "[dialog]" counts every
 * dialog a run showed. One test instead starts the Activator directly, to see what stopping it
 * does to the connection and to the running COM tool.
 */
package com.pellerel.capella.ses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.jacob.com.ComFailException;
import com.jacob.com.Variant;
import com.pellerel.capella.Activator;

import capella.host.CapellaRun;
import capella.host.ComTools;
import capella.host.tools.EngStudioTool;

/** S1-S5: the SES commands, run from the launcher on the sample model, with a second project "Other" beside it. */
class SesCommandsTest {
	/**
	 * Package prefix joined to each short command name in run, so "showAbout" becomes the full
	 * command id.
	 */
	private static final String C = "com.pellerel.capella.ses.commands.";
	private static final String DIALOG = "[dialog] SES ENGINEERING plugin for Capella: ";
	private static final String REFUSED = DIALOG + "SES plugin is already connected to another project.";
	private static final String NOT_CONNECTED = DIALOG + "SES ENGINEERING Studio plugin is not Connected";

	/** Runs the launcher on Sample and Other with the commands given as "name" or "name element" in order. */
	private static CapellaRun run(String... commands) throws Exception {
		CapellaRun run = new CapellaRun();
		// Other is built inside the run's workspace. Its .capella file is the Sample file with
		// every "sample-" id prefix turned into "other-" and the project renamed, so
		// sample-project becomes other-project and both projects load with distinct ids. The .aird
		// file is copied unchanged.
		Path other = Files.createDirectories(run.workspace.resolve("Other"));
		Files.writeString(other.resolve("Other.capella"), Files.readString(run.workspace.resolve("Sample/Sample.capella"))
				.replace("sample-", "other-").replace("name=\"Sample\"", "name=\"Other\""));
		Files.copy(run.workspace.resolve("Sample/Sample.aird"), other.resolve("Other.aird"));
		List<String> args = new ArrayList<>(List.of("-filepath", "Sample/Sample.aird", "-filepath", "Other/Other.aird"));
		for (String command : commands) {
			// Split on one space, so "openInSes lc-pump" gives -command C+openInSes -select
			// lc-pump; any words after the second are dropped.
			String[] parts = command.split(" ");
			args.addAll(List.of("-command", C + parts[0]));
			if (parts.length > 1) {
				args.addAll(List.of("-select", parts[1]));
			}
		}
		return run.launch(Map.of(), args.toArray(new String[0]));
	}

	private static long count(String text, String part) {
		// Counts matching lines, not occurrences.
		return text.lines().filter(line -> line.contains(part)).count();
	}

	@Test
	void s1TheComponentStartsWithCapellaAndStopsWithIt() throws Exception {
		CapellaRun run = run("openInSes lc-pump", "showAbout");
		assertFalse(run.output.contains("[dialog]"), run.output);
		assertFalse(run.errors.contains("Unable to start SES plugin component"), run.errors);
		assertFalse(run.errors.contains("ComFailException"), run.errors);
	}

	@Test
	void s1StopDisconnectsAndReleasesTheTool() throws Exception {
		Activator activator = new Activator();
		activator.start(null);
		try {
			CapellaEngStudioPluginWrapper ses = activator.getSesPlugin();
			assertNotNull(ses);
			// Fetched before stop, so the test still holds the tool once the plug-in releases it.
			EngStudioTool tool = (EngStudioTool) ComTools.running("Engineering.Studio.Plugin.Capella.CapellaEngStudioPlugin");
			assertTrue(ses.Connect(Path.of("samples/workspace/Sample/Sample.aird").toAbsolutePath().toString(), "sample-project"));
			activator.stop(null);
			assertNull(Activator.getDefault());
			assertFalse(ses.getIsConnected());
			// The released tool rejects calls with ComFailException, while the wrapper's ShowAbout
			// returns false.
			assertThrows(ComFailException.class, () -> tool.ShowInteroperability(new Variant[0]));
			assertFalse(ses.ShowAbout());
		} finally {
			ComTools.reset();
		}
	}

	@Test
	void s2OpenInSesConnectsToTheProjectAndRefusesAnother() throws Exception {
		// lc-pump and sample-se are both in Sample, so only other-project is refused, and
		// showInteroperability while connected shows nothing.
		CapellaRun run = run("openInSes lc-pump", "openInSes sample-se", "openInSes other-project", "showInteroperability");
		assertEquals(1, count(run.output, REFUSED), run.output);
		assertEquals(1, count(run.output, "[dialog]"), run.output);
		assertFalse(run.errors.contains("ComFailException"), run.errors);
		// A run with no -select ends at the no-selection dialog.
		assertTrue(run("openInSes").output.contains(DIALOG + "No selected project"));
	}

	@Test
	void s3DisconnectLetsAnotherProjectOpen() throws Exception {
		CapellaRun run = run("openInSes lc-pump", "disconnect", "showInteroperability", "openInSes other-project");
		assertTrue(run.output.contains(DIALOG + "Disconnected successfully"), run.output);
		assertTrue(run.output.contains(NOT_CONNECTED), run.output);
		assertFalse(run.output.contains(REFUSED), run.output);
		assertFalse(run.errors.contains("ComFailException"), run.errors);
	}

	@Test
	void s4ShowInteroperabilityNeedsTheConnection() throws Exception {
		// Only the call before openInSes is refused; the call after it shows no dialog.
		CapellaRun run = run("showInteroperability", "openInSes other-project", "showInteroperability");
		assertEquals(1, count(run.output, NOT_CONNECTED), run.output);
		assertEquals(1, count(run.output, "[dialog]"), run.output);
		assertFalse(run.errors.contains("ComFailException"), run.errors);
	}

	@Test
	void s5ToolCommandsAndTheirRefusals() throws Exception {
		CapellaRun run = run("configureSes", "changeSESPluginEdition", "testSesLicense", "changeSesServer", "showAbout", "showLog",
				"showHelp", "openInSes lc-pump", "changeSesServer");
		// The first changeSesServer, before any connection, shows no dialog; the one after
		// openInSes asks to disconnect and is the single dialog.
		assertEquals(2, count(run.errors, "ComFailException"), run.errors);
		assertTrue(run.errors.contains("SelectPluginLicense: no plug-in licence available"), run.errors);
		assertTrue(run.errors.contains("TestLicense: no valid plug-in licence"), run.errors);
		assertEquals(1, count(run.output, "[dialog]"), run.output);
		assertTrue(run.output.contains(DIALOG + "Please disconnect before changing the server"), run.output);
	}
}
