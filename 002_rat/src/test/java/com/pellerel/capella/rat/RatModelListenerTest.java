/*
 * Checks the RAT plug-in's lifecycle and how it reacts to model edits, through full launcher runs.
 * The first test registers a session listener that takes a snapshot when a session is removed:
 * whether the model root carries ModelListener.Instance, the running RAT COM object, its event
 * sink and the Activator's RAT wrapper. Those values are compared after the launch returns. The
 * other tests change a model value with -set and reload the saved requirement to see how its text,
 * description and relations were rewritten.
 */
package com.pellerel.capella.rat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.junit.jupiter.api.Test;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.sirius.ui.helper.SessionHelper;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

import capella.host.CapellaRun;
import capella.host.ComTools;

/** R1-R3: the plug-in's start and stop, its session listener and its model listener, as Capella runs them. */
class RatModelListenerTest {
	private static final String EDIT = "com.pellerel.capella.rat.commands.editRequirementAdvanced";

	@Test
	void pluginHoldsTheToolAndListensToTheOpenedModelUntilItStops() throws Exception {
		Map<String, Object> seen = new HashMap<>();
		// The launcher closes the sessions before it stops the plug-ins, and tells this listener first.
		SessionManager.INSTANCE.addSessionsListener(new SessionManagerListener() {
			@Override
			public void notifyRemoveSession(Session session) {
				seen.put("model", SessionHelper.getCapellaProject(session).getOwnedModelRoots().get(0));
				seen.put("listened", ((SystemEngineering) seen.get("model")).eAdapters().contains(ModelListener.Instance));
				seen.put("tool", ComTools.running("Rqa.Authoring.Plugin.Capella.RatForCapella"));
				seen.put("sink", sink(seen.get("tool")));
				seen.put("rat", Activator.getDefault().getRat());
			}

			@Override
			public void notifyAddSession(Session session) {
			}

			@Override
			public void notify(Session updated, int notification) {
			}

			@Override
			public void viewpointSelected(Viewpoint selected) {
			}

			@Override
			public void viewpointDeselected(Viewpoint deselected) {
			}
		});
		new CapellaRun().launch(Map.of(), "-filepath", "Sample/Sample.aird");
		// While the session was open, the model was listened to and the tool's sink was the
		// plug-in's RAT object. After stop, the sink is cleared and the adapter removed.
		assertEquals(true, seen.get("listened"));
		assertNotNull(seen.get("rat"));
		assertEquals(seen.get("rat"), seen.get("sink"));
		assertNull(sink(seen.get("tool")));
		assertFalse(((SystemEngineering) seen.get("model")).eAdapters().contains(ModelListener.Instance));
	}

	@Test
	void renamingALinkedElementRewritesTheRequirement() throws Exception {
		// -set lc-pump name rewrites the hyperlink label in the description, and the text is kept
		// equal to it.
		CapellaRun run = new CapellaRun().launch(Map.of(), "-filepath", "Sample/Sample.aird", "-set", "lc-pump", "name", "Fuel Pump Unit", "-save");
		Requirement pump = (Requirement) run.saved("req-pump");
		assertEquals("The <a href=\"hlink://lc-pump\">Fuel Pump Unit</a> shall deliver fuel to the engine.", pump.getReqIFDescription());
		assertEquals(pump.getReqIFDescription(), pump.getReqIFText());
	}

	@Test
	void renamingAnElementRewritesTheTextOfARequirementThePluginAuthored() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of("rat.authoring.text", "The [Engine] shall run."),
				"com.pellerel.capella.rat.commands.addNewRequirementAdvanced", "req-folder", "-save");
		// A second launch on the same workspace renames lc-engine after the first launch added the
		// requirement. That requirement had no description, and the description stays null while
		// the text is rewritten.
		run.launch(Map.of(), "-filepath", "Sample/Sample.aird", "-set", "lc-engine", "name", "Motor", "-save");
		Requirement authored = ((Folder) run.saved("req-folder")).getOwnedRequirements().get(1);
		assertEquals("The <a href=\"hlink://lc-engine\">Motor</a> shall run.", authored.getReqIFText());
		assertNull(authored.getReqIFDescription());
	}

	@Test
	void clearingATargetDeletesTheRequirementOnlyWhenNoneIsLeft() throws Exception {
		// req-pump has one relation, so clearing its target leaves none and the requirement is
		// deleted.
		CapellaRun run = new CapellaRun().launch(Map.of(), "-filepath", "Sample/Sample.aird", "-set", "rel-pump", "target", "", "-save");
		assertNull(run.saved("req-pump"));

		run = new CapellaRun().command(Map.of("rat.authoring.text", "The [Pump] feeds the [Engine]."), EDIT, "req-pump", "-save");
		// After the advanced edit it has two relations, so clearing rel-pump keeps the requirement
		// and puts UNDEFINED where the lost target was named.
		run.launch(Map.of(), "-filepath", "Sample/Sample.aird", "-set", "rel-pump", "target", "", "-save");
		Requirement pump = (Requirement) run.saved("req-pump");
		assertEquals("The UNDEFINED shall deliver fuel to the engine.", pump.getReqIFText());
		assertTrue(pump.getReqIFDescription().contains("UNDEFINED"), pump.getReqIFDescription());
	}

	/** The event sink the RAT tool stand-in fires its events to. */
	private static Object sink(Object tool) {
		try {
			// Reads the private field sink by reflection on the tool's runtime class; a missing
			// field becomes an IllegalStateException.
			Field sink = tool.getClass().getDeclaredField("sink");
			sink.setAccessible(true);
			return sink.get(tool);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
