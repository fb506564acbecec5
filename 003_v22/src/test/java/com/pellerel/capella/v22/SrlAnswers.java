/*
 * Helpers that pick apart a launcher's console text. lines keeps the lines that start with a
 * prefix; response and error index into the "Response: " and "Error: " lines by position and parse
 * them with Gson. find, property and metadata then read fields out of the parsed artifact JSON. An
 * index out of range or a missing expected member makes them throw; only find and property answer
 * null for "not there".
 */
package com.pellerel.capella.v22;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Reads what the launcher printed for each -request: its "Response: " and "Error: " lines. */
final class SrlAnswers {
	private SrlAnswers() {
	}

	/** The text after the prefix on each line that starts with it, in order. */
	static List<String> lines(String output, String prefix) {
		List<String> found = new ArrayList<>();
		// \R matches any line break, so \r\n and \n output split alike; a prefix that appears
		// mid-line is not counted.
		for (String line : output.split("\\R")) {
			if (line.startsWith(prefix)) {
				found.add(line.substring(prefix.length()));
			}
		}
		return found;
	}

	static JsonObject response(String output, int request) {
		// The index counts Response lines only, so it equals the -request position only when every
		// earlier request printed a Response line.
		return JsonParser.parseString(lines(output, "Response: ").get(request)).getAsJsonObject();
	}

	static String error(String output, int request) {
		return lines(output, "Error: ").get(request);
	}

	/** The error artifact's description. */
	static String errorText(String output, int request) {
		return JsonParser.parseString(error(output, request)).getAsJsonObject().get("description").getAsString();
	}

	/** The metadata of an answer, name to value. */
	static Map<String, String> metadata(JsonObject answer) {
		Map<String, String> values = new HashMap<>();
		for (JsonElement data : answer.getAsJsonArray("metaDatas")) {
			// A later entry with the same name replaces an earlier one, and a JSON null value
			// makes getAsString throw.
			values.put(data.getAsJsonObject().get("name").getAsString(), data.getAsJsonObject().get("value").getAsString());
		}
		return values;
	}

	/** The artifact of an SRL graph with that identifier, or null. */
	static JsonObject find(JsonObject artifact, String identifier) {
		// Depth-first and pre-order: the artifact itself is checked before its occurrences, and
		// the first match in list order wins. An identifier that is missing or JSON null is never
		// matched, but the search still goes down through that artifact.
		if (artifact.has("identifier") && !artifact.get("identifier").isJsonNull()
				&& artifact.get("identifier").getAsString().equals(identifier)) {
			return artifact;
		}
		// Every artifact reached must carry an ownedElements array, even an empty one, or the loop
		// fails on null.
		for (JsonElement occurrence : artifact.getAsJsonArray("ownedElements")) {
			JsonObject found = find(occurrence.getAsJsonObject().getAsJsonObject("participant"), identifier);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** An artifact's property value by key, or null. */
	static String property(JsonObject artifact, String key) {
		for (JsonElement property : artifact.getAsJsonArray("properties")) {
			if (property.getAsJsonObject().get("key").getAsString().equals(key)) {
				JsonElement value = property.getAsJsonObject().get("value");
				// A key whose value is JSON null answers null, the same as a missing key, so
				// callers can't tell the two apart.
				return value.isJsonNull() ? null : value.getAsString();
			}
		}
		return null;
	}
}
