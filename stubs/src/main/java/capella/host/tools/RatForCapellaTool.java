/*
 * Stand-in for the RAT authoring tool (COM ProgID Rqa.Authoring.Plugin.Capella.RatForCapella), reached
 * through the JACOB stand-in. No window opens: what the user would type or click in the tool's windows
 * comes from the rat.* Java system properties listed in the class Javadoc, and every result is computed
 * from the call's arguments, those settings and the plug-in's answers to the events the tool fires.
 */
package capella.host.tools;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jacob.com.DispatchEvents;
import com.jacob.com.Variant;

/**
 * In-process stand-in of the RAT tool. Settings (Java system properties, read at each call):
 * <ul>
 * <li>{@code rat.authoring.text} - the requirement text the user types in an authoring window. Element
 * names written in square brackets ({@code [Pump]}) are looked up by firing NeedElements; a name found in
 * the answer becomes a Capella hyperlink ({@code <a href="hlink://ID">Pump</a>}) and a linked item.
 * Unset: the user keeps the text sent, whose hyperlinks count as mentions.</li>
 * <li>{@code rat.authoring.cancel=true} - the user cancels the authoring window: the Author* calls return
 * 0.</li>
 * <li>{@code rat.authoring.more=N} - the user clicks "save and author another" N times: the first N
 * Author* calls of a tool instance return 2, the later ones 1.</li>
 * <li>{@code rat.grid.create=<parentCode>} - in ShowRequirements, the user adds a requirement under
 * parentCode (empty value: under the folder passed to ShowRequirements).</li>
 * <li>{@code rat.grid.update=<id>|<new text>} - in ShowRequirements, the user rewrites requirement id;
 * bracketed names are resolved as in authoring.</li>
 * <li>{@code rat.grid.delete=<code>} - in ShowRequirements, the user deletes requirement or folder
 * code.</li>
 * <li>{@code rat.config.update=<json>} - in ShowConfiguration, the user saves the configuration: the
 * members of this JSON object replace those of the current configuration (the value is sent as typed when
 * either is not a JSON object).</li>
 * <li>{@code rat.config.delete=true} - in ShowConfiguration, the user deletes the model's configuration
 * (wins over rat.config.update).</li>
 * <li>{@code rat.doors.link=<link>} - the DOORS link the user picks in ConfigureLink. Unset: the current
 * link is kept.</li>
 * <li>{@code rat.doors.module=<code>|<name>} - the DOORS module the user picks in ConfigureModuleLink
 * (name defaults to the Capella module's name). Unset: the current link is kept; none gives false.</li>
 * <li>{@code rat.doors.cancel=true} - the user cancels ConfigureLink or ConfigureModuleLink: false.</li>
 * </ul>
 * ShowRequirements prints the grid it opens as {@code [RAT] the grid of <module> (<model>, architecture <n>): <ids>}.
 * TestLicense always refuses (false, LastError -1). Errors: -1 license, -2 invalid SRL, -3 no DOORS
 * module, -4 grid action refused by the plug-in, -5 unreadable RTF.
 */
public class RatForCapellaTool implements DispatchEvents.EventSource {
	private static final String CAPELLA_LINK = "<a href=\"hlink://%s\">%s</a>";
	private static final Pattern MENTION = Pattern.compile("\\[([^\\[\\]]+)\\]");
	private static final Pattern ANCHOR = Pattern.compile("<a (?:href=\"hlink://([^\"]*)\"|id='([^']*)')>(.*?)</a>", Pattern.DOTALL);
	private static final String ALL_ELEMENTS_QUERY = "aql:self.eAllContents()";
	private static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private Object sink;
	private int lastError;
	private String lastErrorMessage = "";
	private int moreGiven;

	@Override
	public void setEventSink(Object sink) {
		this.sink = sink;
	}

	public Object AuthorNewRequirementSimple(Variant[] args) {
		return author(args, "", null);
	}

	public Object AuthorNewRequirementAdvanced(Variant[] args) {
		return author(args, "", str(args, 5));
	}

	public Object AuthorRequirementSimple(Variant[] args) {
		return author(args, str(args, 7), null);
	}

	public Object AuthorRequirementAdvanced(Variant[] args) {
		return author(args, str(args, 7), str(args, 8));
	}

	/** The last two arguments are the out slots: edited text, linked items SRL. */
	private int author(Variant[] args, String currentText, String blockRequirementSrl) {
		clearError();
		if (blockRequirementSrl != null && !blockRequirementSrl.isEmpty() && object(blockRequirementSrl) == null) {
			return fail(-2, "The block requirement list is not valid SRL");
		}
		if (Boolean.getBoolean("rat.authoring.cancel")) {
			return 0;
		}
		String[] edited = resolve(System.getProperty("rat.authoring.text", currentText == null ? "" : currentText));
		args[args.length - 2].putStringRef(edited[0]);
		args[args.length - 1].putStringRef(edited[1]);
		if (moreGiven < Integer.getInteger("rat.authoring.more", 0)) {
			moreGiven++;
			return 2;
		}
		return 1;
	}

	public Object ExtractPlainTextFromRtf(Variant[] args) {
		clearError();
		String text = str(args, 0);
		if (text != null && text.startsWith("{\\rtf")) {
			try {
				RTFEditorKit kit = new RTFEditorKit();
				Document document = kit.createDefaultDocument();
				kit.read(new StringReader(text), document, 0);
				text = document.getText(0, document.getLength());
				text = text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
			} catch (IOException | BadLocationException | RuntimeException e) {
				return refuse(-5, "The text is not readable RTF: " + e.getMessage());
			}
		}
		args[1].putStringRef(text == null ? "" : text);
		return true;
	}

	public Object ConfigureLink(Variant[] args) {
		clearError();
		if (Boolean.getBoolean("rat.doors.cancel")) {
			return false;
		}
		args[2].putStringRef(System.getProperty("rat.doors.link", str(args, 1)));
		return true;
	}

	public Object ConfigureModuleLink(Variant[] args) {
		clearError();
		if (Boolean.getBoolean("rat.doors.cancel")) {
			return false;
		}
		String chosen = System.getProperty("rat.doors.module", str(args, 2));
		if (chosen == null || chosen.isBlank()) {
			return refuse(-3, "No DOORS module was chosen for module " + str(args, 1));
		}
		int bar = chosen.indexOf('|');
		args[3].putStringRef(bar < 0 ? chosen : chosen.substring(0, bar));
		args[4].putStringRef(bar < 0 ? str(args, 1) : chosen.substring(bar + 1));
		return true;
	}

	public Object SynchronizeModule(Variant[] args) {
		clearError();
		String linkCode = str(args, 6);
		if (linkCode == null || linkCode.isBlank()) {
			return refuse(-3, "Module " + str(args, 3) + " is not linked to a DOORS module");
		}
		if (object(str(args, 7)) == null) {
			return refuse(-2, "The module of " + str(args, 3) + " is not valid SRL");
		}
		return true;
	}

	/** Opens the grid of a block's requirements, then applies the user's grid actions from the settings. */
	public Object ShowRequirements(Variant[] args) {
		clearError();
		if (object(str(args, 5)) == null) {
			return refuse(-2, "The requirement list of " + str(args, 3) + " is not valid SRL");
		}
		Variant uri = new Variant("", true);
		Variant architecture = new Variant(0, true);
		fire("NeedModelUri", uri);
		fire("NeedBlockArchitecture", architecture);
		String grid = "the grid of " + str(args, 3) + " (" + uri.getStringRef() + ", architecture " + architecture.getIntRef() + ")";
		System.out.println("[RAT] " + grid + ": " + rows(object(str(args, 5))));
		Variant blockCode = new Variant(str(args, 4));
		String create = System.getProperty("rat.grid.create");
		if (create != null) {
			Variant[] out = { new Variant(false, true), new Variant("", true), new Variant("", true), new Variant("", true) };
			String parent = create.isEmpty() && str(args, 6) != null ? str(args, 6) : create;
			fire("RequestToCreateWorkproduct", blockCode, new Variant(parent), out[0], out[1], out[2], out[3]);
			if (!out[0].getBooleanRef()) {
				fail(-4, "Creating a requirement under '" + parent + "' in " + grid + " was refused: " + out[2].getStringRef() + " " + out[3].getStringRef());
			}
		}
		String update = System.getProperty("rat.grid.update");
		if (update != null && update.indexOf('|') > 0) {
			String[] edited = resolve(update.substring(update.indexOf('|') + 1));
			fire("RequirementUpdatedInGrid", new Variant(update.substring(0, update.indexOf('|'))), new Variant(edited[0]), new Variant(edited[1]));
		}
		String delete = System.getProperty("rat.grid.delete");
		if (delete != null) {
			Variant[] out = { new Variant(false, true), new Variant("", true), new Variant("", true), new Variant("", true) };
			fire("RequestToDeleteWorkproduct", blockCode, new Variant(delete), out[0], out[1], out[2], out[3]);
			if (!out[0].getBooleanRef()) {
				fail(-4, "Deleting '" + delete + "' in " + grid + " was refused: " + out[2].getStringRef() + " " + out[3].getStringRef());
			}
		}
		return true;
	}

	/** Shows the model's configuration, then saves or deletes it as the settings say. */
	public Object ShowConfiguration(Variant[] args) {
		clearError();
		Variant current = new Variant("", true);
		fire("NeedRatConfig", current);
		String update = System.getProperty("rat.config.update");
		if (Boolean.getBoolean("rat.config.delete")) {
			fire("NeedDeleteRatConfig");
		} else if (update != null) {
			JsonObject merged = object(current.getStringRef());
			JsonObject edits = object(update);
			if (merged != null && edits != null) {
				edits.entrySet().forEach(member -> merged.add(member.getKey(), member.getValue()));
				update = GSON.toJson(merged);
			}
			fire("NeedUpdateRatConfig", new Variant(update));
		}
		return true;
	}

	public Object TestLicense(Variant[] args) {
		clearError();
		return refuse(-1, "No valid RAT license was found on this workstation");
	}

	public Object ChangeSesServer(Variant[] args) {
		clearError();
		return true;
	}

	public Object ChangeRepository(Variant[] args) {
		clearError();
		return true;
	}

	public Object ReloadOntology(Variant[] args) {
		clearError();
		return true;
	}

	public Object ShowAbout(Variant[] args) {
		clearError();
		return true;
	}

	public Object ShowHelp(Variant[] args) {
		clearError();
		return true;
	}

	public Object LastError(Variant[] args) {
		return lastError;
	}

	public Object GetLastErrorMessage(Variant[] args) {
		return lastErrorMessage;
	}

	/** The tool's message window, printed. */
	public Object ShowLastErrorMessage(Variant[] args) {
		System.out.println("[RAT] " + lastError + ": " + lastErrorMessage);
		return true;
	}

	/**
	 * Turns the text the user typed into [edited text, linked items SRL]: every [Name] (or existing
	 * hyperlink) is asked for with NeedElements; the matching item (TermName equal to Name, ignoring case)
	 * becomes a Capella hyperlink in the text, and the linked items are the plug-in's own answer list
	 * holding only those items, as the plug-in sent them. No mention gives
	 * an empty SRL (the plug-in then keeps the existing links).
	 */
	private String[] resolve(String text) {
		String plain = ANCHOR.matcher(text).replaceAll(m -> Matcher.quoteReplacement("[" + m.group(3) + "]"));
		Map<String, JsonElement> found = new LinkedHashMap<>();
		Map<String, JsonElement> linked = new LinkedHashMap<>();
		JsonObject list = null;
		Matcher mention = MENTION.matcher(plain);
		while (mention.find()) {
			String name = mention.group(1).trim();
			String key = name.toLowerCase(Locale.ROOT);
			if (found.containsKey(key)) {
				continue;
			}
			found.put(key, null);
			Variant srl = new Variant("", true);
			fire("NeedElements", new Variant("TermAssistantItem"), new Variant(ALL_ELEMENTS_QUERY), srl);
			JsonObject answer = object(srl.getStringRef());
			JsonArray entries = answer == null ? null : entries(answer);
			if (answer != null && (list == null || (entries != null && entries(list) == null))) {
				list = answer;
			}
			for (JsonElement entry : entries == null ? new JsonArray() : entries) {
				if (name.equalsIgnoreCase(prop(item(entry), "TermName")) && idOf(item(entry)) != null) {
					found.put(key, entry);
					linked.putIfAbsent(idOf(item(entry)), entry);
					break;
				}
			}
		}
		String edited = MENTION.matcher(plain).replaceAll(m -> {
			JsonElement entry = found.get(m.group(1).trim().toLowerCase(Locale.ROOT));
			String shown = entry == null ? m.group(1) : String.format(CAPELLA_LINK, idOf(item(entry)), prop(item(entry), "TermName"));
			return Matcher.quoteReplacement(shown);
		});
		if (list == null) {
			return new String[] { edited, "" };
		}
		JsonObject result = list.deepCopy();
		JsonArray entries = entries(result);
		if (entries != null) {
			while (entries.size() > 0) {
				entries.remove(0);
			}
			for (Map.Entry<String, JsonElement> link : linked.entrySet()) {
				entries.add(link.getValue().deepCopy());
			}
		}
		return new String[] { edited, GSON.toJson(result) };
	}

	/** The identifiers of an SRL list's items, as the grid shows them in its rows. */
	private static String rows(JsonObject list) {
		StringBuilder rows = new StringBuilder();
		for (JsonElement entry : list.has("ownedElements") ? list.getAsJsonArray("ownedElements") : new JsonArray()) {
			JsonElement row = entry.isJsonObject() ? entry.getAsJsonObject().get("participant") : null;
			JsonElement id = row != null && row.isJsonObject() ? row.getAsJsonObject().get("identifier") : null;
			if (id != null && id.isJsonPrimitive()) {
				rows.append(rows.length() == 0 ? "" : ", ").append(id.getAsString());
			}
		}
		return rows.toString();
	}

	/** The array of an SRL list that holds its items (whatever the field is called), or null. */
	private static JsonArray entries(JsonObject list) {
		for (Map.Entry<String, JsonElement> member : list.entrySet()) {
			if (member.getValue().isJsonArray()) {
				for (JsonElement entry : member.getValue().getAsJsonArray()) {
					if (item(entry) != null) {
						return member.getValue().getAsJsonArray();
					}
				}
			}
		}
		return null;
	}

	/** The term item an entry is or wraps (an occurrence's participant), or null. */
	private static JsonObject item(JsonElement entry) {
		if (entry == null || !entry.isJsonObject()) {
			return null;
		}
		if (property(entry.getAsJsonObject(), "TermName") != null) {
			return entry.getAsJsonObject();
		}
		for (Map.Entry<String, JsonElement> member : entry.getAsJsonObject().entrySet()) {
			if (member.getValue().isJsonObject() && property(member.getValue().getAsJsonObject(), "TermName") != null) {
				return member.getValue().getAsJsonObject();
			}
		}
		return null;
	}

	/** The key/value object of an artifact's property named key (searched in its arrays), or null. */
	private static JsonObject property(JsonObject artifact, String key) {
		for (Map.Entry<String, JsonElement> member : artifact.entrySet()) {
			if (member.getValue().isJsonArray()) {
				for (JsonElement p : member.getValue().getAsJsonArray()) {
					if (p.isJsonObject() && valueField(p.getAsJsonObject(), key) != null) {
						return p.getAsJsonObject();
					}
				}
			}
		}
		return null;
	}

	/** In a property holding key, the name of the field holding its value ("value" preferred), or null. */
	private static String valueField(JsonObject p, String key) {
		String keyField = null;
		String other = null;
		for (Map.Entry<String, JsonElement> member : p.entrySet()) {
			boolean string = member.getValue().isJsonPrimitive() && member.getValue().getAsJsonPrimitive().isString();
			if (keyField == null && string && key.equals(member.getValue().getAsString())) {
				keyField = member.getKey();
			} else if ((string || member.getValue().isJsonNull()) && (other == null || member.getKey().equalsIgnoreCase("value"))) {
				other = member.getKey();
			}
		}
		return keyField == null ? null : other;
	}

	private static String prop(JsonObject artifact, String key) {
		JsonObject p = artifact == null ? null : property(artifact, key);
		JsonElement value = p == null || valueField(p, key) == null ? null : p.get(valueField(p, key));
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	/** The element id in an item's hyperlink (either format), or null. */
	private static String idOf(JsonObject item) {
		for (String key : new String[] { "HyperlinkCode", "OldHyperlinkCode" }) {
			Matcher link = ANCHOR.matcher(String.valueOf(prop(item, key)));
			if (link.find()) {
				return link.group(1) != null ? link.group(1) : link.group(2);
			}
		}
		return null;
	}

	private static JsonObject object(String json) {
		try {
			JsonElement parsed = json == null ? null : JsonParser.parseString(json);
			return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String str(Variant[] args, int index) {
		return index < args.length && args[index] != null ? args[index].getString() : null;
	}

	private void fire(String event, Variant... args) {
		DispatchEvents.fire(sink, event, args);
	}

	private void clearError() {
		lastError = 0;
		lastErrorMessage = "";
	}

	private int fail(int code, String message) {
		lastError = code;
		lastErrorMessage = message;
		return code;
	}

	private boolean refuse(int code, String message) {
		fail(code, message);
		return false;
	}
}
