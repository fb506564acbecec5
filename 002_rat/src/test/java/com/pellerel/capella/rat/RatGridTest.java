/*
 * Exercises the grid, the module link and synchronisation, and the configuration commands through
 * command runs. Answers to each window are passed as run properties, such as rat.grid.update with
 * "id|text", rat.grid.create and rat.grid.delete. Each command runs with -save, so the outcome is
 * read back from the saved model by id.
 */
package com.pellerel.capella.rat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.junit.jupiter.api.Test;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.PropertyValuePkg;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaIncomingRelation;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

import capella.host.CapellaRun;

/** R6-R9: the requirements grid, the DOORS link and synchronisation, and the configuration kept in the model. */
class RatGridTest {
	private static final String COMMANDS = "com.pellerel.capella.rat.commands.";

	@Test
	void gridOfAModuleShowsItsRequirementsAndAppliesTheUserEdits() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of("rat.grid.update", "req-start|The [Engine] shall start in 5 s.",
				"rat.grid.create", "", "rat.grid.delete", "req-pump"), COMMANDS + "showRequirements", "req-module", "-save");
		// The grid of req-module lists the folder, then the requirement inside the folder, then
		// req-pump.
		assertTrue(run.output.contains("Sample.aird, architecture 1): req-folder, req-start, req-pump"), run.output);
		Requirement start = (Requirement) run.saved("req-start");
		// The update text uses the same bracket syntax as authoring, so [Engine] becomes a link
		// and a relation to lc-engine.
		assertEquals("The <a href=\"hlink://lc-engine\">Engine</a> shall start in 5 s.", start.getReqIFText());
		assertEquals("lc-engine", ((CapellaIncomingRelation) start.getOwnedRelations().get(0)).getTarget().getId());
		assertNull(run.saved("req-pump"));
		// After the delete and the create, the module owns two requirements.
		assertEquals(2, ((CapellaModule) run.saved("req-module")).getOwnedRequirements().size());
	}

	@Test
	void gridOfAFolderShowsAndCreatesInThatFolder() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of("rat.grid.create", "", "rat.grid.delete", "req-start"),
				COMMANDS + "showRequirements", "req-folder", "-save");
		// The trailing newline proves that req-start is the folder's whole list.
		assertTrue(run.output.contains("Sample.aird, architecture 1): req-start\n"), run.output);
		List<Requirement> folder = ((Folder) run.saved("req-folder")).getOwnedRequirements();
		assertEquals(1, folder.size());
		// Creation happened in the folder: one requirement is left, and it is not the deleted
		// req-start.
		assertFalse(folder.get(0).getId().equals("req-start"));
	}

	@Test
	void doorsSynchronisationNeedsTheLinkChosenBefore() throws Exception {
		// Without a link chosen first, synchronisation ends silently, with no dialog at all.
		CapellaRun run = new CapellaRun().command(Map.of(), COMMANDS + "doorsSynch", "req-module");
		assertFalse(run.output.contains("[dialog]"), run.output);

		// The part before the bar is stored as the module's ReqIF identifier.
		run.command(Map.of("rat.doors.module", "DM-7|Fuel module"), COMMANDS + "doorsLink", "req-module", "-save");
		assertTrue(run.output.contains("[dialog] RAT Plugin for Capella: Module DOORS linked successfully"), run.output);
		assertEquals("DM-7", ((CapellaModule) run.saved("req-module")).getReqIFIdentifier());

		run.command(Map.of(), COMMANDS + "doorsSynch", "req-module");
		assertTrue(run.output.contains("[dialog] RAT Plugin for Capella: Synchronization finished successfully"), run.output);
	}

	@Test
	void configurationIsWrittenReadAndDeletedInTheModel() throws Exception {
		CapellaRun run = new CapellaRun().command(Map.of("rat.config.update", "{\"server\":\"ses1\"}"), COMMANDS + "showConfiguration", "lc-pump", "-save");
		// A second update adds its keys to the stored JSON instead of replacing it: server comes
		// from the first run and repository from this one.
		run.command(Map.of("rat.config.update", "{\"repository\":\"r2\"}"), COMMANDS + "showConfiguration", "lc-pump", "-save");
		// The configuration lives in the description of the first string value of the first
		// property value package on the SystemEngineering.
		StringPropertyValue config = (StringPropertyValue) ((SystemEngineering) run.saved("sample-se")).getOwnedPropertyValuePkgs().get(0)
				.getOwnedPropertyValues().get(0);
		assertEquals("{\"server\":\"ses1\",\"repository\":\"r2\"}", config.getDescription());

		run.command(Map.of("rat.config.delete", "true"), COMMANDS + "showConfiguration", "lc-pump", "-save");
		// Delete removes the package itself, not just its value.
		assertTrue(((SystemEngineering) run.saved("sample-se")).getOwnedPropertyValuePkgs().isEmpty());
	}

	@Test
	void configurationIsCreatedInAModelThatHoldsOtherPropertyValues() throws Exception {
		CapellaRun run = new CapellaRun();
		Resource model = run.savedModel();
		((SystemEngineering) model.getEObject("sample-se")).getOwnedPropertyValuePkgs().add(CapellacoreFactory.eINSTANCE.createPropertyValuePkg("Safety"));
		model.save(null);
		run.command(Map.of("rat.config.update", "{\"ontology\":\"heat\"}"), COMMANDS + "showConfiguration", "lc-pump", "-save");
		PropertyValuePkg config = ModelUtil.Instance.getRatConfigPkg((SystemEngineering) run.saved("sample-se"));
		assertEquals("{\"ontology\":\"heat\"}", ((StringPropertyValue) config.getOwnedPropertyValues().get(0)).getDescription());
	}
}
