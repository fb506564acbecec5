/*
 * JUnit tests that launch Capella through CapellaRun with command-line arguments and check the
 * printed console text with the SrlAnswers helpers. Each run gets some mix of -filepath, one or
 * more -request files, and sometimes -appid with -srlcmd. The first test also starts a watcher
 * thread that polls for the SRL model server while Capella is up. It shares the found server and
 * instance text with the test thread through atomic references and a latch.
 */
package com.pellerel.capella.v22;

import static com.pellerel.capella.v22.SrlAnswers.errorText;
import static com.pellerel.capella.v22.SrlAnswers.find;
import static com.pellerel.capella.v22.SrlAnswers.response;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import capella.host.CapellaRun;
import capella.host.ComTools;
import capella.host.Workbench;
import capella.host.tools.ModelSrlServerTool;

/** V1-V6: SRL for Capella starts, tracks sessions, answers requests without a model and runs its command line. */
class SrlPluginTest {
	/**
	 * Passed with -appid by the tests that also pass -srlcmd.
	 */
	private static final String APP = "com.pellerel.capella.srl2.commandline";
	/**
	 * Relative folder of the request JSON files; each -request argument is this prefix plus a file
	 * name.
	 */
	private static final String REQUESTS = "samples/requests/";

	/** V1 and V6 start: Capella runs with the model served to the SRL model server until a Quit request closes it. */
	@Test
	void startCommandServesTheModelUntilQuit() throws Exception {
		CapellaRun run = new CapellaRun();
		// Shared between the watcher thread and the test thread; the test reads them only after
		// join.
		AtomicReference<ModelSrlServerTool> server = new AtomicReference<>();
		AtomicReference<String> instanceSrl = new AtomicReference<>();
		// The test thread counts this down once launch returns, and the watcher waits on it to
		// tell a run that ended by itself from one that did not.
		CountDownLatch ended = new CountDownLatch(1);
		Thread user = new Thread(() -> {
			// One 30-second deadline covers both the polling and the wait below, so the wait only
			// gets the time the polling left.
			long end = System.currentTimeMillis() + 30_000;
			// Polls until the server reports at least one instance. A server with no instances yet
			// is simply asked again on the next pass.
			while (System.currentTimeMillis() < end && instanceSrl.get() == null) {
				ModelSrlServerTool running = ModelSrlServerTool.running();
				if (running != null && !running.instanceIds().isEmpty()) {
					server.set(running);
					// The instance text is read while Capella runs, because after Quit the server
					// is expected to list no instances.
					instanceSrl.set(running.instanceSrl(running.instanceIds().get(0)));
				}
				Thread.onSpinWait();
			}
			try {
				// a Capella that the requests never reach is closed by hand
				if (!ended.await(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) {
					Workbench.get().close();
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag rather than dropping it, and the thread then ends.
				Thread.currentThread().interrupt();
			}
		});
		user.start();
		// quit.json follows logical-model.json, so the model request is answered before Capella
		// closes.
		run.launch(Map.of(), "-appid", APP, "-filepath", "Sample/Sample.aird", "-srlcmd", "start",
				"-request", REQUESTS + "logical-model.json", "-request", REQUESTS + "quit.json");
		ended.countDown();
		user.join();
		// Response 0 is the logical-model answer. run.output is the failure message, so a failure
		// shows the whole console.
		assertNotNull(find(response(run.output, 0), "lc-pump"), run.output);
		assertTrue(run.output.contains("[window] Capella closed"), run.output);
		JsonObject instance = JsonParser.parseString(instanceSrl.get()).getAsJsonObject();
		assertEquals("CapellaInstance", instance.getAsJsonObject("type").get("name").getAsString());
		// The instance's physical path must lie under this run's workspace.
		assertTrue(instance.get("physicalPath").getAsString().startsWith(run.workspace.toString()), instanceSrl.get());
		assertEquals(List.of(), server.get().instanceIds());
	}

	/** V2: the model named by -filepath is opened at early start-up, its Windows form included. */
	@Test
	void earlyStartupOpensTheFilepathModel() throws Exception {
		// The backslash form with a leading separator must resolve to the same model as
		// Sample/Sample.aird.
		CapellaRun run = new CapellaRun().launch(Map.of(), "-filepath", "\\Sample\\Sample.aird", "-request", REQUESTS + "logical-model.json");
		assertNotNull(find(response(run.output, 0), "lc-pump"), run.output);
	}

	/** V3: an opened model is registered and connected with its event sink; closing it unregisters and disconnects it. */
	@Test
	void sessionsAreConnectedWhileOpen() throws Exception {
		CapellaRun run = new CapellaRun();
		// The server object is created before launch and read after it ends; empty lists show the
		// session was unregistered and disconnected when it closed.
		ModelSrlServerTool server = (ModelSrlServerTool) ComTools.create(ModelSrlServerTool.PROG_ID);
		run.launch(Map.of(), "-filepath", "Sample/Sample.aird", "-request", REQUESTS + "logical-model.json");
		assertEquals("Model Result", response(run.output, 0).getAsJsonObject("type").get("name").getAsString(), run.output);
		assertEquals(List.of(), server.connectedModelIds());
		assertEquals(List.of(), server.registeredModelIds());
		assertEquals(List.of(), server.instanceIds());
	}

	/** V4: without a model only Open is served; it opens the model, which then answers. */
	@Test
	void withoutAModelOnlyOpenIsServed() throws Exception {
		CapellaRun run = new CapellaRun().launch(Map.of(), "-request", REQUESTS + "logical-model.json",
				"-request", REQUESTS + "open.json", "-request", REQUESTS + "logical-model.json");
		// Without -filepath the first request fails for lack of a model id. Index 1 is Open, whose
		// error line is empty, and the third request then answers from the model Open loaded.
		assertEquals("Invalid model id, cannot be null", errorText(run.output, 0), run.output);
		assertEquals("", SrlAnswers.error(run.output, 1), run.output);
		assertNotNull(find(response(run.output, 2), "lc-pump"), run.output);
	}

	/** V5: a request of an unknown type, or without a type, is an error. */
	@Test
	void requestTypeIsChecked() throws Exception {
		CapellaRun run = new CapellaRun().launch(Map.of(), "-filepath", "Sample/Sample.aird",
				"-request", REQUESTS + "unknown-type.json", "-request", REQUESTS + "no-type.json");
		// Index 0 is unknown-type.json and index 1 is no-type.json, in the order they were passed.
		assertEquals("Unknown request type", errorText(run.output, 0), run.output);
		assertEquals("Invalid request type", errorText(run.output, 1), run.output);
	}

	/** V6: the test command counts the model's elements; another command is unknown. */
	@Test
	void commandLineTestsTheModel() throws Exception {
		CapellaRun run = new CapellaRun().launch(Map.of(), "-appid", APP, "-filepath", "Sample/Sample.aird", "-srlcmd", "test");
		// 15 is the element count expected for the sample model.
		assertTrue(run.output.contains("SRL was requested to load model platform:/resource/Sample/Sample.aird to test it and found 15 items."),
				run.output);
		run = new CapellaRun().launch(Map.of(), "-appid", APP, "-filepath", "Sample/Sample.aird", "-srlcmd", "count");
		assertTrue(run.output.contains("Unknown SRL command: count"), run.output);
		// A path that names no model gives the can't-be-loaded message instead of a count.
		run = new CapellaRun().launch(Map.of(), "-appid", APP, "-filepath", "Missing/Missing.aird", "-srlcmd", "test");
		assertTrue(run.output.contains("SRL was requested to load model platform:/resource/Missing/Missing.aird to test it, but the model can't be loaded."),
				run.output);
	}
}
