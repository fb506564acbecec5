/*
 * Drives the host over the sample model with request files from samples/requests or JSON built in
 * the test, then checks the textual answers and the saved model. Answers are read by index in
 * request order. metadata maps SRL identifiers to assigned ids, which later lookups in answers
 * (find, property) or in the saved model (saved, savedModel) use. Model objects are read
 * reflectively by feature name through get, so the checks only need EObject. element, layer, data,
 * createLogicalModel and event build single-quoted JSON, and write converts it and stores it in
 * the run's workspace.
 */
package com.pellerel.capella.v22;

import static com.pellerel.capella.v22.SrlAnswers.error;
import static com.pellerel.capella.v22.SrlAnswers.errorText;
import static com.pellerel.capella.v22.SrlAnswers.find;
import static com.pellerel.capella.v22.SrlAnswers.metadata;
import static com.pellerel.capella.v22.SrlAnswers.property;
import static com.pellerel.capella.v22.SrlAnswers.response;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import capella.host.CapellaRun;
import capella.host.Workbench;

/** V7-V15: the SRL model server's requests on the sample model, sent as the SRL tools send them. */
class SrlRequestsTest {
	private static final String REQUESTS = "samples/requests/";

	/**
	 * Each file becomes a -request pair, in the order given. Saving is itself a request ("save"),
	 * so a run persists changes only when that file is listed.
	 */
	private static CapellaRun requests(String... files) throws Exception {
		List<String> args = new ArrayList<>(List.of("-filepath", "Sample/Sample.aird"));
		for (String file : files) {
			args.addAll(List.of("-request", REQUESTS + file + ".json"));
		}
		// Each call starts a new CapellaRun.
		return new CapellaRun().launch(Map.of(), args.toArray(new String[0]));
	}

	private static Object get(EObject element, String feature) {
		// Reads a feature by name, so the checks need no generated accessors; the name must exist
		// on the element's class.
		return element.eGet(element.eClass().getEStructuralFeature(feature));
	}

	private static String containerId(EObject element) {
		return (String) get(element.eContainer(), "id");
	}

	/** V7: the whole model as SRL: elements and requirements, their properties, logical paths and relationships. */
	@Test
	void logicalModelIsAnsweredAsSrl() throws Exception {
		// Answer 0 is the create request, whose metadata gives the new ids; answer 1 is the whole
		// model.
		CapellaRun run = requests("create-logical-model", "logical-model");
		Map<String, String> created = metadata(response(run.output, 0));
		JsonObject model = response(run.output, 1);
		assertEquals("Model Result", model.getAsJsonObject("type").get("name").getAsString(), run.output);
		assertEquals("sample-se", model.get("identifier").getAsString());
		JsonObject pump = find(model, "lc-pump");
		assertEquals("Pump", pump.get("name").getAsString());
		assertEquals("LogicalComponent", property(pump, "TYPE_InSource"));
		assertEquals("Logical Architecture", property(pump, "LogicalPath"));
		// find is applied to the system's answer, so Pump must be nested under its owner, not only
		// present somewhere.
		assertNotNull(find(find(model, "lc-system"), "lc-pump"));
		JsonObject requirement = find(find(model, "req-folder"), "req-start");
		assertEquals("The system shall start in less than 5 s.", requirement.get("description").getAsString());
		assertEquals("Capella Requirement", property(requirement, "Stereotype"));
		assertEquals("Operational Analysis", property(find(model, created.get("srl://Sample/oa-refuel")), "LogicalPath"));
		assertEquals("Physical Architecture", property(find(model, created.get("srl://Sample/pa-spin")), "LogicalPath"));
		JsonObject flow = find(model, created.get("srl://Sample/la-fuel-flow"));
		// The flow's source is an existing element, given by its own id; its target is one created
		// in this run.
		assertEquals("lf-deliver-fuel", property(flow, "{SourceId}"));
		assertEquals(created.get("srl://Sample/la-filter-fuel"), property(flow, "{TargetId}"));
		assertNotNull(find(find(model, created.get("srl://Sample/la-filter")), created.get("srl://Sample/pv-level")));
	}

	/** V8: a logical model is created in the packages its properties name, answered with the new ids; IsTrySave only reports. */
	@Test
	void createLogicalModelCreatesTheElements() throws Exception {
		// "save" comes last, so the saved model holds everything the create request made.
		CapellaRun run = requests("create-logical-model", "save");
		Map<String, String> created = metadata(response(run.output, 0));
		// One metadata entry per created artifact: 14 here.
		assertEquals(14, created.size(), run.output);
		Resource saved = run.savedModel();
		EObject filter = saved.getEObject(created.get("srl://Sample/la-filter"));
		assertEquals("Filter", get(filter, "name"));
		assertEquals("Cleans the fuel.", get(filter, "description"));
		assertEquals("logical-structure", containerId(filter));
		// Each artifact lands in the package its kind needs within its layer, e.g. an operational
		// activity in OperationalActivityPkg.
		assertEquals("OperationalActivityPkg", saved.getEObject(created.get("srl://Sample/oa-refuel")).eContainer().eClass().getName());
		assertEquals("EntityPkg", saved.getEObject(created.get("srl://Sample/oa-driver")).eContainer().eClass().getName());
		assertEquals("SystemFunctionPkg", saved.getEObject(created.get("srl://Sample/sa-power")).eContainer().eClass().getName());
		assertEquals("SystemComponentPkg", saved.getEObject(created.get("srl://Sample/sa-car")).eContainer().eClass().getName());
		assertEquals("PhysicalComponentPkg", saved.getEObject(created.get("srl://Sample/pa-pump-hw")).eContainer().eClass().getName());
		assertEquals("PhysicalFunctionPkg", saved.getEObject(created.get("srl://Sample/pa-spin")).eContainer().eClass().getName());
		assertEquals("Keeps dirt out", get(saved.getEObject(created.get("srl://Sample/la-filter-fuel")), "summary"));
		EObject level = saved.getEObject(created.get("srl://Sample/pv-level"));
		assertEquals("High", get(level, "value"));
		assertEquals(created.get("srl://Sample/pvg-safety"), containerId(level));
		// The value sits in the safety group, which the Filter owns.
		assertEquals(filter, level.eContainer().eContainer());
		EObject flow = saved.getEObject(created.get("srl://Sample/la-fuel-flow"));
		assertEquals("lf-deliver-fuel", get((EObject) get(flow, "source"), "id"));
		assertEquals(created.get("srl://Sample/la-filter-fuel"), get((EObject) get(flow, "target"), "id"));
		EObject allocation = saved.getEObject(created.get("srl://Sample/la-alloc"));
		// The allocation is stored under its source, the Filter.
		assertEquals(filter, allocation.eContainer());
		assertEquals(created.get("srl://Sample/la-filter-fuel"), get((EObject) get(allocation, "targetElement"), "id"));
		EObject requirement = saved.getEObject(created.get("srl://Sample/req-flow"));
		assertEquals("The Filter shall pass 10 l/min.", get(requirement, "reqIFText"));
		assertEquals(created.get("srl://Sample/req-perf"), containerId(requirement));
		// The requirement's folder is itself created under the existing module req-module.
		assertEquals("req-module", containerId(requirement.eContainer()));

		// A new run with a try request: the answer type is NoElementsAdded and the saved model's
		// element count is compared with a fixed number.
		run = requests("try-create-logical-model", "save");
		assertEquals("NoElementsAdded", response(run.output, 0).getAsJsonObject("type").get("name").getAsString(), run.output);
		String report = errorText(run.output, 0);
		assertTrue(report.contains("Artifact Id: srl://Sample/req-flow"), report);
		assertFalse(report.contains("Could not find an owner"), report);
		assertEquals(16, countElements(run.savedModel()));
	}

	private static int countElements(Resource resource) {
		int count = 0;
		// next() advances in the update clause, so the loop counts every object in the containment
		// tree.
		for (var it = resource.getAllContents(); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	/** V8: values fill the slot their kind names, relationships go to their source, and what can't be placed stops nothing. */
	@Test
	void createdValuesAndRelationsAreStoredWithTheirOwners() throws Exception {
		// The run is created before launching so that write can put the request into its
		// workspace.
		CapellaRun run = new CapellaRun();
		String la = layer("Logical Architecture"), sa = layer("System Analysis");
		// Covers expression slots, literals holding expressions, relations in a relations folder,
		// kinds expected not to be created (fragment, item), and an artifact with an unknown type
		// and no layer.
		String values = createLogicalModel(
				element("coll", "Collection", la, element("min", "BinaryExpression", la + data("CompositionKind", "min")),
						element("default", "BinaryExpression", la + data("CompositionKind", "default"))),
				element("colour", "Enumeration", la, element("red", "EnumerationLiteral", la, element("not", "UnaryExpression", la + data("operator", "NOT")))),
				element("unset", "UnaryExpression", la + data("operator", "UNSET")),
				element("mission", "Mission", sa), element("capability", "Capability", sa), element("system", "SystemComponent", sa),
				"{'participant':{'identifier':'srl://Sample/relations','type':{'name':'SAS_LM_Relations_Folder'},'ownedElements':["
						+ element("exploits", "CapabilityExploitation", sa + data("{SourceId}", "srl://Sample/mission") + data("{TargetId}", "srl://Sample/capability"))
						+ "," + element("realizes", "ComponentRealization", la + data("{SourceId}", "lc-pump") + data("{TargetId}", "srl://Sample/system")) + "]}}",
				element("fragment", "StateFragmentClassName", la), element("item", "ExchangeItem", la),
				element("record", "class", la, element("weight", "Property", la)),
				"{'participant':{'identifier':'srl://Sample/gadget','properties':[{'key':'TYPE_InSource','value':'Gadget'}]}}");
		run.launch(Map.of(), "-filepath", "Sample/Sample.aird", "-request", write(run, "values", values), "-save");
		// Besides the checks below, a swallowed exception during command execution fails the test.
		assertFalse(run.errors.contains("An exception was ignored during command execution"), run.errors);
		Map<String, String> created = metadata(response(run.output, 0));
		EObject collection = run.saved(created.get("srl://Sample/coll"));
		// CompositionKind "min" fills ownedMinValue and "default" fills ownedDefaultValue;
		// ownedNullValue stays empty.
		assertEquals(created.get("srl://Sample/min"), get((EObject) get(collection, "ownedMinValue"), "id"), run.output);
		assertEquals(created.get("srl://Sample/default"), get((EObject) get(collection, "ownedDefaultValue"), "id"));
		assertNull(get(collection, "ownedNullValue"));
		assertEquals(created.get("srl://Sample/red"), containerId(run.saved(created.get("srl://Sample/not"))));
		// Each relationship is stored under its source: the exploitation under the mission, the
		// realization under lc-pump.
		assertEquals(created.get("srl://Sample/mission"), containerId(run.saved(created.get("srl://Sample/exploits"))));
		EObject realization = run.saved(created.get("srl://Sample/realizes"));
		assertEquals("lc-pump", containerId(realization));
		assertEquals("lc-pump", get((EObject) get(realization, "sourceElement"), "id"));
		assertEquals(created.get("srl://Sample/system"), get((EObject) get(realization, "targetElement"), "id"));
		assertEquals(created.get("srl://Sample/record"), containerId(run.saved(created.get("srl://Sample/weight"))));
		// No metadata entries for these two, yet the artifacts around them were still created.
		assertNull(created.get("srl://Sample/fragment"));
		assertNull(created.get("srl://Sample/item"));
	}

	/** An element of a Create Logical Model request: its Capella type, more properties, and the artifacts it owns. */
	private static String element(String id, String typeInSource, String properties, String... owned) {
		return "{'participant':{'identifier':'srl://Sample/" + id + "','name':'" + id + "','type':{'name':'Element'},'properties':[{'key':'TYPE_InSource',"
				+ "'value':'" + typeInSource + "'}" + properties + "],'ownedElements':[" + String.join(",", owned) + "]}}";
	}

	private static String layer(String name) {
		return data("TYPE_LogicalNameSpace_InSource", name);
	}

	private static String data(String key, String value) {
		// The leading comma lets several data strings be concatenated after an existing entry.
		return ",{'key':'" + key + "','value':'" + value + "'}";
	}

	private static String createLogicalModel(String... elements) {
		return "{'type':{'name':'Command'},'name':'Create Logical Model','ownedElements':[{'participant':{'identifier':'srl://Sample/model',"
				+ "'type':{'name':'SAS_LM_LogicalModel'},'ownedElements':[" + String.join(",", elements) + "]}}]}";
	}

	/** V9: one element, or one requirement, is created under the command's owner and answered with its new id. */
	@Test
	void singleElementAndRequirementAreCreated() throws Exception {
		// Answer 0 is the element and answer 1 the requirement; "save" is third, so both are
		// saved.
		CapellaRun run = requests("create-single-element", "create-requirement", "save");
		String valveId = metadata(response(run.output, 0)).get("srl://Sample/lc-valve");
		String stopId = metadata(response(run.output, 1)).get("srl://Sample/req-stop");
		EObject valve = run.saved(valveId);
		assertEquals("Valve", get(valve, "name"), run.output);
		assertEquals("lc-system", containerId(valve));
		EObject stop = run.saved(stopId);
		assertEquals("The Engine shall stop within 2 s.", get(stop, "reqIFText"));
		assertEquals("req-folder", containerId(stop));
	}

	/** V10: an element's name and description, a requirement's name and text are changed; an unknown id is an error. */
	@Test
	void updateChangesExistingElements() throws Exception {
		CapellaRun run = requests("update", "update-requirement", "update-unknown", "save");
		// An empty error on answer 0 means the update succeeded; answer 2 is the unknown id.
		assertEquals("", error(run.output, 0), run.output);
		assertEquals("The element could not be updated in the model because it was not found", errorText(run.output, 2));
		EObject system = run.saved("lc-system");
		assertEquals("Fuel System", get(system, "name"));
		assertEquals("Delivers fuel to the engine.", get(system, "description"));
		EObject requirement = run.saved("req-start");
		assertEquals("Quick start", get(requirement, "reqIFLongName"));
		assertEquals("The system shall start in less than 3 s.", get(requirement, "reqIFText"));
	}

	/** V8 and V10: an event's expression is stored when the event is created and when it is updated. */
	@Test
	void eventExpressionsAreStored() throws Exception {
		CapellaRun run = new CapellaRun();
		// The TimeEvent's slot holds only its layer property, so it is created with no expression,
		// which the update then supplies.
		String events = createLogicalModel(event("ev-over", "ChangeEvent", "'changeEventExpression','value':'speed > 10'"),
				event("ev-tick", "TimeEvent", "'TYPE_LogicalNameSpace_InSource','value':'Logical Architecture'"));
		run.launch(Map.of(), "-filepath", "Sample/Sample.aird", "-request", write(run, "events", events), "-save");
		Map<String, String> created = metadata(response(run.output, 0));
		assertEquals(List.of("speed > 10"), expression(run.saved(created.get("srl://Sample/ev-over"))), run.output);
		String tick = "{'type':{'name':'Command'},'name':'Update','ownedElements':["
				+ event(created.get("srl://Sample/ev-tick"), "TimeEvent", "'TimeEventValue','value':'5'},{'key':'TimeStringExpression','value':'s'") + "]}";
		run.launch(Map.of(), "-filepath", "Sample/Sample.aird", "-request", write(run, "tick", tick), "-save");
		// Value and unit are stored together as one body, "5s".
		assertEquals(List.of("5s"), expression(run.saved(created.get("srl://Sample/ev-tick"))), run.output);
	}

	private static String event(String id, String kind, String property) {
		// property is spliced after "'key':" and followed by "}", so it must contain the key,
		// value and any further entries itself.
		return "{'participant':{'identifier':'srl://Sample/" + id + "','type':{'name':'SAS_LM_Event'},'properties':[{'key':'TYPE_InSource',"
				+ "'value':'StateEvent'},{'key':'Kind','value':'" + kind + "'},{'key':" + property + "}]}}";
	}

	private static String write(CapellaRun run, String name, String request) throws Exception {
		// Returns the written path so it can go straight into a -request argument.
		return Files.writeString(run.workspace.resolve(name + ".json"), request.replace('\'', '"')).toString();
	}

	/** The bodies of the opaque expression that an event's expression constraint holds. */
	private static Object expression(EObject event) {
		// Follows event → expression → ownedSpecification → bodies; a missing link fails with a
		// cast or null error.
		return get((EObject) get((EObject) get(event, "expression"), "ownedSpecification"), "bodies");
	}

	/** V11: the elements named are deleted. */
	@Test
	void deleteRemovesTheElements() throws Exception {
		CapellaRun run = requests("delete", "save");
		assertNull(run.saved("lc-engine"), run.output);
		assertNull(run.saved("req-start"));
		// The pump survives, so only the named elements are deleted.
		assertNotNull(run.saved("lc-pump"));
	}

	/** V12: changes reach the files only when the session is saved. */
	@Test
	void saveWritesTheSession() throws Exception {
		// Without "save" the saved file keeps the old name; with it, the file has the new name.
		assertEquals("Logical System", get(requests("update").saved("lc-system"), "name"));
		assertEquals("Fuel System", get(requests("update", "save").saved("lc-system"), "name"));
	}

	/** V13: the property-value groups, requirement and module types with their attribute definitions, each once. */
	@Test
	void stereotypesAreAnsweredWithTheirAttributes() throws Exception {
		CapellaRun run = requests("create-logical-model", "get-stereotypes");
		List<String> entries = new ArrayList<>();
		// Later entries with the same name overwrite earlier ones; uniqueness is checked
		// separately on entries.
		Map<String, String> attributes = new java.util.HashMap<>();
		for (JsonElement data : response(run.output, 1).getAsJsonArray("metaDatas")) {
			JsonObject entry = data.getAsJsonObject();
			entries.add(entry.get("name").getAsString() + "=" + entry.get("value").getAsString());
			// Entries without attributes carry a JSON null here and are skipped.
			if (!entry.get("additionalInformation").isJsonNull()) {
				attributes.put(entry.get("name").getAsString(), entry.get("additionalInformation").getAsString());
			}
		}
		assertTrue(entries.containsAll(List.of("Safety=LogicalComponent", "Start=Capella Requirement",
				"Flow rate=Capella Requirement", "System Requirements=Capella Requirement Module")), entries.toString());
		// A set as large as the list means no name=value pair is answered twice.
		assertEquals(entries.size(), new HashSet<>(entries).size(), entries.toString());
		assertTrue(attributes.get("Safety").contains("\"AttributeName\":\"Level\""), attributes.toString());
		assertTrue(attributes.get("Flow rate").contains("\"AttributeName\":\"String Value Attribute\""), attributes.toString());
	}

	/** V13 and V7: a group names its owner's own kind, and a group whose enumeration value is unset is still answered. */
	@Test
	void groupsAreAnsweredWithTheirOwnersKindWhateverTheyHold() throws Exception {
		CapellaRun run = new CapellaRun();
		String oa = layer("Operational Analysis"), la = layer("Logical Architecture");
		// The groups sit under various owner kinds, and the valve's group holds an enumeration
		// value that has no value set.
		String groups = createLogicalModel(
				element("capability", "OperationalCapability", oa, element("g-capability", "PropertyValueGroup", oa)),
				element("activity", "OperationalActivity", oa, element("process", "OperationalProcess", oa, element("g-process", "PropertyValueGroup", oa))),
				element("speed", "PhysicalQuantity", la, element("g-speed", "PropertyValueGroup", la)),
				element("valve", "LogicalComponent", la, element("g-valve", "PropertyValueGroup", la, element("state", "EnumerationPropertyValue", la))));
		// Three answers: 0 the creation, 1 the stereotypes, 2 the whole model.
		run.launch(Map.of(), "-filepath", "Sample/Sample.aird", "-request", write(run, "groups", groups), "-request", REQUESTS + "get-stereotypes.json",
				"-request", REQUESTS + "logical-model.json");
		Map<String, String> created = metadata(response(run.output, 0));
		// Keyed by group name, which element sets equal to its short id, so "g-capability" needs
		// no prefix.
		Map<String, String> stereotypes = metadata(response(run.output, 1));
		assertEquals("OperationalCapability", stereotypes.get("g-capability"), stereotypes.toString());
		assertEquals("OperationalProcess", stereotypes.get("g-process"));
		assertEquals("PhysicalQuantity", stereotypes.get("g-speed"));
		// The group with the unset value still appears under its valve in the model answer.
		assertNotNull(find(find(response(run.output, 2), created.get("srl://Sample/valve")), created.get("srl://Sample/g-valve")), run.output);
	}

	/** V14: the element is shown in the project explorer, which selects it. */
	@Test
	void selectElementSelectsItInTheProjectExplorer() throws Exception {
		// The explorer's selection is cleared first, so only the request can cause the selection
		// checked below.
		IWorkbenchPage page = Workbench.get().getActivePage();
		page.showView("capella.project.explorer", null, IWorkbenchPage.VIEW_ACTIVATE).getSite().getSelectionProvider()
				.setSelection(StructuredSelection.EMPTY);
		CapellaRun run = requests("select-element");
		IStructuredSelection selection = (IStructuredSelection) page
				.showView("capella.project.explorer", null, IWorkbenchPage.VIEW_ACTIVATE).getSite().getSelectionProvider().getSelection();
		assertEquals("lc-pump", get((EObject) selection.getFirstElement(), "id"), run.output);
	}

	/** V15: Quit closes the workbench window. */
	@Test
	void quitClosesTheWindow() throws Exception {
		CapellaRun run = requests("quit");
		// The close message must appear, and before the first "Response: " in the output.
		int closed = run.output.indexOf("[window] Capella closed");
		assertTrue(closed >= 0 && closed < run.output.indexOf("Response: "), run.output);
	}
}
