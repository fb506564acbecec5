/*
 * Runs the host on the sample model with SRL request files, some built here and written into the
 * run's workspace. It then reloads the saved .aird through EMF and checks which diagrams exist,
 * what each one targets and which nodes and edges it shows. The metadata of a create answer maps
 * each request identifier to the id the model assigned, and later lookups in answers or saved
 * views use those ids. The request builders nest occurrences into a Create Logical Model command.
 * savedDiagrams, views, describe and name turn reloaded diagrams into sorted strings, so
 * assertions compare plain lists.
 */
package com.pellerel.capella.v22;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.DDiagramElementContainer;
import org.eclipse.sirius.diagram.DEdge;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.junit.jupiter.api.Test;
import org.polarsys.capella.common.data.modellingcore.AbstractNamedElement;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellamodeller.util.CapellamodellerResourceImpl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import capella.host.CapellaRun;
import capella.host.ModelEngine;

/** V16 and V17: diagrams created from SRL (Create Logical Model) and exported to SRL (LogicalModel). */
class DiagramRequestsTest {
	/**
	 * Passed unresolved as -filepath; savedDiagrams resolves it against the run's workspace to
	 * reload the model file there.
	 */
	private static final String MODEL = "Sample/Sample.aird";
	private static final String CREATE = "samples/requests/diagram-create.json";

	@Test
	void createLogicalModelDrawsEachDiagramAndUpdatesAnExistingOne() throws Exception {
		// launch returns the run itself, so it can be chained. -save is needed because the checks
		// read the saved .aird, not the live session.
		CapellaRun run = new CapellaRun().launch(Map.of(), "-filepath", MODEL, "-request", CREATE, "-save");
		Map<String, String> ids = SrlAnswers.metadata(SrlAnswers.response(run.output, 0));
		Map<String, DSemanticDiagram> diagrams = savedDiagrams(run);
		DSemanticDiagram refuel = diagrams.get("Refuel capabilities");
		assertEquals(ids.get("srl://Sample/diagram-refuel"), refuel.getUid());
		assertEquals("Capabilities", ((AbstractNamedElement) refuel.getTarget()).getName());
		String include = ids.get("srl://Sample/inc-refuel-pump");
		// views sorts the strings, so "Refuel" comes before "Refuel -id-> Pump Fuel", the edge
		// that starts with the same name.
		assertEquals(List.of("Pump Fuel", "Refuel", "Refuel -" + include + "-> Pump Fuel"), views(refuel));
		DSemanticDiagram components = diagrams.get("Fuel components");
		assertEquals("logical-structure", ((ModelElement) components.getTarget()).getId());
		// One container node with its inner nodes, written in List.toString form, e.g. "[Engine,
		// Pump]".
		assertEquals(List.of("Logical System [Engine, Pump]"), views(components));

		// the diagram sent again under its uid is updated: a new node and the edge to a node it already shows
		String update = Files.readString(Path.of("samples/requests/diagram-update.json")).replace("DIAGRAM_UID", refuel.getUid())
				.replace("PUMP_FUEL_ID", ids.get("srl://Sample/cr-pump-fuel"));
		// The uid and the element id are only known after the first launch, so the update request
		// is written into the workspace then.
		Path file = Files.writeString(run.workspace.resolve("update.json"), update);
		// The same run is launched again, and the update is expected to land on the diagram the
		// first launch saved.
		run.launch(Map.of(), "-filepath", MODEL, "-request", file.toString(), "-save");
		String checkInclude = SrlAnswers.metadata(SrlAnswers.response(run.output, 0)).get("srl://Sample/inc-pump-check");
		diagrams = savedDiagrams(run);
		// Still two diagrams: sending an existing uid updates that diagram instead of adding one.
		assertEquals(2, diagrams.size());
		// Sorted order: "Check Level" < "Pump Fuel" < "Pump Fuel -…" < "Refuel" < "Refuel -…".
		assertEquals(List.of("Check Level", "Pump Fuel", "Pump Fuel -" + checkInclude + "-> Check Level", "Refuel",
				"Refuel -" + include + "-> Pump Fuel"), views(diagrams.get("Refuel capabilities")));
	}

	@Test
	void logicalModelAnswersEachDiagramWithItsElementsAndPicture() throws Exception {
		CapellaRun run = new CapellaRun();
		// A LogicalModel request with no properties; its answer is expected to carry no diagram
		// image.
		Path noImages = Files.writeString(run.workspace.resolve("no-images.json"), json("{'type':{'name':'LogicalModel'}}"));
		// Three requests in one launch and no -save; answers 0, 1 and 2 are read in the order the
		// requests are given.
		run.launch(Map.of(), "-filepath", MODEL, "-request", CREATE, "-request", "samples/requests/diagram-logical-model.json", "-request",
				noImages.toString());
		Map<String, String> ids = SrlAnswers.metadata(SrlAnswers.response(run.output, 0));
		JsonObject refuel = SrlAnswers.find(SrlAnswers.response(run.output, 1), ids.get("srl://Sample/diagram-refuel"));
		assertEquals("Diagram", refuel.getAsJsonObject("type").get("name").getAsString());
		List<String> shown = new ArrayList<>();
		for (JsonElement occurrence : refuel.getAsJsonArray("ownedElements")) {
			// Each shown element is answered as a reference to its participant, not as a copy.
			assertTrue(occurrence.getAsJsonObject().get("isReference").getAsBoolean());
			shown.add(occurrence.getAsJsonObject().getAsJsonObject("participant").get("identifier").getAsString());
		}
		// A set comparison, so neither the order nor repeated references affect the check.
		assertEquals(Set.of(ids.get("srl://Sample/cr-pump-fuel"), ids.get("srl://Sample/cr-refuel"), ids.get("srl://Sample/inc-refuel-pump")),
				Set.copyOf(shown));
		assertEquals("Capability Realization Blank", SrlAnswers.property(refuel, "Type"));
		String picture = SrlAnswers.property(refuel, "{DiagramImage}");
		// ImageIO.read returns null when no reader recognises the bytes, so this checks that the
		// base64 value decodes to a real image.
		assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(picture))));
		// The third answer, from the request without properties; the image property is checked to
		// be absent from it.
		JsonObject withoutPicture = SrlAnswers.find(SrlAnswers.response(run.output, 2), ids.get("srl://Sample/diagram-components"));
		assertEquals("Fuel components", withoutPicture.get("name").getAsString());
		assertNull(SrlAnswers.property(withoutPicture, "{DiagramImage}"));
	}

	@Test
	void diagramOwnerIsTheLayerFolderItsTypeNeeds() throws Exception {
		CapellaRun run = new CapellaRun();
		// The first request creates an Operational Analysis holding a capability package. The
		// second draws a diagram with only a layer, no owner.
		Path analysis = Files.writeString(run.workspace.resolve("oa.json"), createRequest("", artifact("srl://t/oa", "Operational Analysis",
				"OperationalAnalysis", "Operational Analysis", artifact("srl://t/oc-pkg", "Operational Capabilities", "OperationalCapabilityPkg",
						"Operational Analysis", ""))));
		Path diagram = Files.writeString(run.workspace.resolve("diagram.json"), createRequest("", diagram("srl://t/d-oc", "Fuel capabilities",
				"Operational Capabilities Blank", "Operational Analysis", "")));
		run.launch(Map.of(), "-filepath", MODEL, "-request", analysis.toString(), "-request", diagram.toString(), "-save");
		DSemanticDiagram capabilities = savedDiagrams(run).get("Fuel capabilities");
		// The diagram's target is the package created by the first request, whose id comes from
		// answer 0.
		assertEquals(SrlAnswers.metadata(SrlAnswers.response(run.output, 0)).get("srl://t/oc-pkg"), ((ModelElement) capabilities.getTarget()).getId());
	}

	@Test
	void ownerMadeForADiagramIsStoredOnceInItsLayer() throws Exception {
		CapellaRun run = new CapellaRun();
		// Two diagrams share the name "Drive" and the type Contextual Mission, to check that their
		// owner is made only once.
		Path owners = Files.writeString(run.workspace.resolve("owners.json"), createRequest("",
				diagram("srl://t/d-chain", "Fuel chain", "System Data Flow Blank", "System Analysis", ""),
				diagram("srl://t/d-deliver", "Deliver chain", "Functional Chain Description", "System Analysis", ""),
				diagram("srl://t/d-drive", "Drive", "Contextual Mission", "System Analysis", ""),
				diagram("srl://t/d-drive-2", "Drive", "Contextual Mission", "System Analysis", ""),
				diagram("srl://t/d-states", "Pump states", "Mode State Machine", "Logical Architecture", "")));
		run.launch(Map.of(), "-filepath", MODEL, "-request", owners.toString(), "-save");
		// The map is keyed by name, so the two "Drive" diagrams collapse into one entry; missions
		// are counted in the saved model instead.
		Map<String, DSemanticDiagram> diagrams = savedDiagrams(run);
		assertEquals("SystemFunction", diagrams.get("Fuel chain").getTarget().eContainer().eClass().getName());
		assertEquals("SystemFunction", diagrams.get("Deliver chain").getTarget().eContainer().eClass().getName());
		EObject region = diagrams.get("Pump states").getTarget();
		// A state machine diagram targets a region, which sits in a state machine owned by a
		// LogicalComponent.
		assertEquals("LogicalComponent", region.eContainer().eContainer().eClass().getName());
		List<String> missions = new ArrayList<>();
		// Walks every object in the saved model. A single Mission named "Drive" means both Drive
		// diagrams share one owner.
		run.savedModel().getAllContents().forEachRemaining(e -> {
			if (e.eClass().getName().equals("Mission")) {
				missions.add(((AbstractNamedElement) e).getName());
			}
		});
		assertEquals(List.of("Drive"), missions);
	}

	@Test
	void trySaveChecksEachDiagramWithoutCreatingIt() throws Exception {
		CapellaRun run = new CapellaRun();
		// IsTrySave goes in the command's properties: each diagram is checked and reported, and
		// none is created.
		Path check = Files.writeString(run.workspace.resolve("check.json"), createRequest("{'key':'IsTrySave','value':'true'}",
				diagram("srl://t/d-lab", "Fuel components", "Logical Architecture Blank", "Logical Architecture", ""),
				diagram("srl://t/d-oc", "Fuel capabilities", "Operational Capabilities Blank", "Operational Analysis", "")));
		run.launch(Map.of(), "-filepath", MODEL, "-request", check.toString(), "-save");
		String error = SrlAnswers.errorText(run.output, 0);
		// The Logical Architecture diagram has a valid owner, so the report must not mention it.
		assertFalse(error.contains("Fuel components"), error);
		assertTrue(error.contains("Artifact Name: Fuel capabilities") && error.contains("The owner of this diagram is not valid"), error);
		// -save is given, yet no diagram may be saved.
		assertTrue(savedDiagrams(run).isEmpty());
	}

	@Test
	void anElementShownByItsSrlIdentifierIsDrawnInsideItsContainer() throws Exception {
		CapellaRun run = new CapellaRun();
		String shown = "{'participant':{'identifier':'srl://t/lc-skid'},'isReference':true},{'participant':{'identifier':'srl://t/lc-filter'},'isReference':true}";
		Path skid = Files.writeString(run.workspace.resolve("skid.json"), createRequest("", artifact("srl://t/lc-skid", "Fuel Skid", "LogicalComponent",
				"Logical Architecture", artifact("srl://t/lc-filter", "Filter", "LogicalComponent", "Logical Architecture", "")),
				diagram("srl://t/d-skid", "Skid", "Logical Architecture Blank", "Logical Architecture", shown)));
		run.launch(Map.of(), "-filepath", MODEL, "-request", skid.toString(), "-save");
		// The Filter owned by Fuel Skid is drawn inside the Fuel Skid node rather than beside it.
		assertEquals(List.of("Fuel Skid [Filter]"), views(savedDiagrams(run).get("Skid")));
	}

	// --- requests ---

	private static String json(String quoted) {
		// Swaps every single quote for a double one, so any value containing an apostrophe would
		// break the JSON.
		return quoted.replace('\'', '"');
	}

	private static String createRequest(String data, String... artifacts) {
		// data goes inside the properties array; an empty string gives an empty array. The
		// artifacts become the logical model's owned elements.
		return json("{'type':{'name':'Command'},'name':'Create Logical Model','properties':[" + data + "],'ownedElements':[{'participant':"
				+ "{'identifier':'srl://t/model','name':'Sample','type':{'name':'SAS_LM_LogicalModel'},'ownedElements':["
				+ String.join(",", artifacts) + "]}}]}");
	}

	private static String artifact(String id, String name, String typeInSource, String layer, String owned) {
		return occurrence(id, name, "Element", typeInSource, layer, owned);
	}

	private static String diagram(String id, String name, String diagramType, String layer, String shown) {
		return occurrence(id, name, "Diagram", diagramType, layer, shown);
	}

	private static String occurrence(String id, String name, String type, String typeInSource, String layer, String occurrences) {
		// typeInSource and layer become the TYPE_InSource and TYPE_LogicalNameSpace_InSource
		// properties. occurrences is raw JSON placed in ownedElements, and names are not escaped.
		return "{'participant':{'identifier':'" + id + "','name':'" + name + "','type':{'name':'" + type + "'},'properties':[{'key':'TYPE_InSource',"
				+ "'value':'" + typeInSource + "'},{'key':'TYPE_LogicalNameSpace_InSource','value':'" + layer + "'}],'ownedElements':[" + occurrences + "]}}";
	}

	// --- the saved representations ---

	/** The diagrams of the saved .aird, by name. */
	private static Map<String, DSemanticDiagram> savedDiagrams(CapellaRun run) throws Exception {
		// A fresh resource set with ModelEngine's package registry lets the saved model's Capella
		// types resolve outside the run's session.
		ResourceSetImpl set = new ResourceSetImpl();
		set.setPackageRegistry(ModelEngine.packageRegistry());
		// References from the .aird into the .capella file are loaded with the Capella resource
		// implementation.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("capella", (Resource.Factory) CapellamodellerResourceImpl::new);
		Resource aird = new XMIResourceImpl(URI.createFileURI(run.workspace.resolve(MODEL).toString()));
		set.getResources().add(aird);
		aird.load(null);
		Map<String, DSemanticDiagram> diagrams = new TreeMap<>();
		// Only top-level contents of the .aird are searched, and a later diagram with an equal
		// name replaces an earlier one.
		aird.getContents().stream().filter(DSemanticDiagram.class::isInstance).map(DSemanticDiagram.class::cast)
				.forEach(d -> diagrams.put(d.getName(), d));
		return diagrams;
	}

	/** The views of a diagram, sorted: a node as its element's name with its inner nodes, an edge as "source -id-> target". */
	private static List<String> views(DSemanticDiagram diagram) {
		return describe(diagram.getOwnedDiagramElements());
	}

	/**
	 * Recursive: containers contribute their inner views in brackets, and each level is sorted on
	 * its own.
	 */
	private static List<String> describe(List<DDiagramElement> elements) {
		List<String> views = new ArrayList<>();
		for (DDiagramElement element : elements) {
			if (element instanceof DEdge edge) {
				// An edge whose semantic target is not a ModelElement is written with "no element"
				// in place of an id.
				String semantic = edge.getTarget() instanceof ModelElement shown ? shown.getId() : "no element";
				views.add(name(edge.getSourceNode()) + " -" + semantic + "-> " + name(edge.getTargetNode()));
			} else {
				List<String> inner = element instanceof DDiagramElementContainer container ? describe(container.getOwnedDiagramElements()) : List.of();
				views.add(name(element) + (inner.isEmpty() ? "" : " " + inner));
			}
		}
		// A null comparator sorts by natural String order.
		views.sort(null);
		return views;
	}

	private static String name(EObject view) {
		// Every view is expected to target an AbstractNamedElement; any other target throws
		// ClassCastException.
		return ((AbstractNamedElement) ((DDiagramElement) view).getTarget()).getName();
	}
}
