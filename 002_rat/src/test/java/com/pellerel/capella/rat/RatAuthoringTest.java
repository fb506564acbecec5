package com.pellerel.capella.rat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaIncomingRelation;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

import capella.host.CapellaRun;

/** R4-R5: adding and editing requirements through the RAT authoring window. */
class RatAuthoringTest {
	private static final String COMMANDS = "com.pellerel.capella.rat.commands.";
	private static final String PUMP = "<a href=\"hlink://lc-pump\">Pump</a>";
	private static final String ENGINE = "<a href=\"hlink://lc-engine\">Engine</a>";

	@Test
	void addSimpleOnAModuleAuthorsAsManyRequirementsAsTheUserSaves() throws Exception {
		// A rat.authoring.more of "1" means one more save after the first, so two requirements are
		// added to the module's existing two.
		CapellaRun run = new CapellaRun().command(Map.of("rat.authoring.text", "The [Engine] shall start.", "rat.authoring.more", "1"),
				COMMANDS + "addNewRequirementSimple", "req-module", "-save");
		// New requirements are appended, so indices 2 and 3 hold them.
		List<Requirement> added = children(run, "req-module").subList(2, 4);
		for (Requirement requirement : added) {
			assertEquals("The " + ENGINE + " shall start.", requirement.getReqIFText());
			assertEquals(List.of("lc-engine"), targets(requirement));
		}
		assertEquals(4, children(run, "req-module").size());
	}

	@Test
	void addAdvancedAndFolderOnAFolder() throws Exception {
		// [engine] in lower case still links lc-engine, and the anchor shows the element's own
		// name, Engine.
		CapellaRun run = new CapellaRun().command(Map.of("rat.authoring.text", "The [Pump] feeds the [engine]."),
				COMMANDS + "addNewRequirementAdvanced", "req-folder", "-save");
		// The folder held one child, so the added requirement is at index 1 and the folder made
		// next is at index 2.
		Requirement added = children(run, "req-folder").get(1);
		assertEquals("The " + PUMP + " feeds the " + ENGINE + ".", added.getReqIFText());
		assertEquals(List.of("lc-pump", "lc-engine"), targets(added));

		run.command(Map.of("rat.authoring.text", "Pumps"), COMMANDS + "addNewRequirementFolder", "req-folder", "-save");
		assertInstanceOf(Folder.class, children(run, "req-folder").get(2));
		assertEquals("Pumps", children(run, "req-folder").get(2).getReqIFText());
	}

	@Test
	void cancelledOrMisplacedAddLeavesTheModelAlone() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of("rat.authoring.cancel", "true"), COMMANDS + "addNewRequirementSimple", "req-module", "-save");
		assertEquals(2, children(run, "req-module").size());

		// lc-pump is neither a module nor a folder, so the command shows the invalid selection
		// dialog.
		run.command(Map.of(), COMMANDS + "addNewRequirementSimple", "lc-pump");
		assertTrue(run.output.contains("[dialog] RAT Plugin for Capella: Invalid selection"), run.output);
	}

	@Test
	void editSimpleRewritesTheTextAndItsLinks() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of("rat.authoring.text", "The [Engine] shall get fuel."),
				COMMANDS + "editRequirementSimple", "req-pump", "-save");
		Requirement pump = (Requirement) run.saved("req-pump");
		assertEquals("The " + ENGINE + " shall get fuel.", pump.getReqIFText());
		// The simple edit leaves only the links that the new text names.
		assertEquals(List.of("lc-engine"), targets(pump));
	}

	@Test
	void editAdvancedKeepsTheLinksStillMentioned() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of("rat.authoring.text", "The [Pump] feeds the [Engine]."),
				COMMANDS + "editRequirementAdvanced", "req-pump", "-save");
		Requirement pump = (Requirement) run.saved("req-pump");
		assertEquals("The " + PUMP + " feeds the " + ENGINE + ".", pump.getReqIFText());
		assertEquals(List.of("lc-pump", "lc-engine"), targets(pump));
		// The existing rel-pump relation is kept first, and the relation for the newly named
		// Engine follows it.
		assertEquals("rel-pump", pump.getOwnedRelations().get(0).getId());
	}

	private static List<Requirement> children(CapellaRun run, String parent) throws Exception {
		Object saved = run.saved(parent);
		// The parent is either a Folder or a Module; anything else fails the cast.
		return saved instanceof Folder folder ? folder.getOwnedRequirements()
				: ((org.polarsys.kitalpha.vp.requirements.Requirements.Module) saved).getOwnedRequirements();
	}

	private static List<String> targets(Requirement requirement) {
		// Relation targets in stored order, which the assertions compare as lists.
		return requirement.getOwnedRelations().stream().map(r -> ((CapellaIncomingRelation) r).getTarget().getId()).toList();
	}
}
