/*
 * Stand-in registry of the Windows COM tools the plug-ins drive through JACOB: each ProgID names an
 * in-process Java stand-in class. A tool created once keeps running, as a COM server does.
 */
package capella.host;

import java.util.HashMap;
import java.util.Map;

import com.jacob.com.ComFailException;

public final class ComTools {
	private static final Map<String, String> CLASSES = Map.of(
			"Rqa.Authoring.Plugin.Capella.RatForCapella", "capella.host.tools.RatForCapellaTool",
			"Engineering.Studio.Plugin.Capella.CapellaEngStudioPlugin", "capella.host.tools.EngStudioTool",
			"ModelSrlInterop.Server", "capella.host.tools.ModelSrlServerTool");
	private static final Map<String, Object> RUNNING = new HashMap<>();

	private ComTools() {
	}

	public static synchronized Object create(String progId) {
		String className = CLASSES.get(progId);
		if (className == null) {
			throw new ComFailException("Can't co-create object: " + progId);
		}
		try {
			// The result is a plain Java object made by reflection, not the JACOB Dispatch that
			// co-creating a COM object gives.
			Object tool = Class.forName(className).getDeclaredConstructor().newInstance();
			RUNNING.put(progId, tool);
			return tool;
		} catch (ReflectiveOperationException e) {
			throw new ComFailException("Can't co-create object: " + progId + " (" + e + ")");
		}
	}

	public static synchronized Object running(String progId) {
		return RUNNING.get(progId);
	}

	/** Forgets the running tools, as when the process ends. */
	public static synchronized void reset() {
		RUNNING.clear();
	}
}
