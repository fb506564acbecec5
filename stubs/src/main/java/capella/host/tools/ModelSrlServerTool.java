/*
 * Stand-in for the SRL model server COM tool ("ModelSrlInterop.Server"), driven through JACOB.
 * It registers instances and models under fresh ids, hands out model objects (ModelSrlModelTool)
 * and, as the server its clients talk to, lets a client (launcher, tests) send requests and
 * notifications the way the SRL tools do: fired as events on a model's sink or on the server's own.
 * Failures come back as an error SRL in the by-ref error slot with a false result.
 */
package capella.host.tools;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import com.jacob.com.ComFailException;
import com.jacob.com.Dispatch;
import com.jacob.com.DispatchEvents;
import com.jacob.com.Variant;

import capella.host.ComTools;

public class ModelSrlServerTool implements DispatchEvents.EventSource {
	public static final String PROG_ID = "ModelSrlInterop.Server";

	private record Model(String instanceId, String modelSrl) {
	}

	/** Instance id to the instance SRL it was registered with. */
	private final Map<String, String> instances = new LinkedHashMap<>();
	private final Map<String, Model> models = new LinkedHashMap<>();
	private final Map<String, ModelSrlModelTool> connected = new LinkedHashMap<>();
	private volatile Object sink;

	/** The running server, or null when none was created. */
	public static ModelSrlServerTool running() {
		return ComTools.running(PROG_ID) instanceof ModelSrlServerTool server ? server : null;
	}

	@Override
	public void setEventSink(Object sink) {
		this.sink = sink;
	}

	// --- COM members: args and by-ref slots in the order the wrapper sends them ---

	/** (modelType, instanceSrl, out instanceId, out errorSrl) */
	public synchronized Object RegisterInstance(Variant[] args) {
		arity("RegisterInstance", args, 4);
		String id = UUID.randomUUID().toString();
		instances.put(id, args[1].getString());
		args[2].putStringRef(id);
		return ok(args[3]);
	}

	/** (instanceId, out errorSrl); drops the instance's models too. */
	public synchronized Object UnregisterInstance(Variant[] args) {
		arity("UnregisterInstance", args, 2);
		String id = args[0].getString();
		if (instances.remove(id) == null) {
			return fail(args[1], "Unknown instance id: " + id);
		}
		models.values().removeIf(model -> model.instanceId().equals(id));
		connected.values().removeIf(model -> model.instanceId.equals(id));
		return ok(args[1]);
	}

	/** (instanceId, modelSrl, out modelId, out errorSrl) */
	public synchronized Object RegisterModel(Variant[] args) {
		arity("RegisterModel", args, 4);
		String instanceId = args[0].getString();
		if (!instances.containsKey(instanceId)) {
			return fail(args[3], "Unknown instance id: " + instanceId);
		}
		String id = UUID.randomUUID().toString();
		models.put(id, new Model(instanceId, args[1].getString()));
		args[2].putStringRef(id);
		return ok(args[3]);
	}

	/** (modelId, out errorSrl); a connected model stays connected until DisconnectModel. */
	public synchronized Object UnregisterModel(Variant[] args) {
		arity("UnregisterModel", args, 2);
		String id = args[0].getString();
		if (models.remove(id) == null) {
			return fail(args[1], "Unknown model id: " + id);
		}
		return ok(args[1]);
	}

	/**
	 * (modelType, instanceId, modelSrl, out errorSrl): a Variant holding a Dispatch of the model
	 * object, whose ModelId is that of the model registered for the same instance and SRL (a fresh
	 * one when none is). An empty Variant when the instance is unknown.
	 */
	public synchronized Variant ConnectModel(Variant[] args) {
		arity("ConnectModel", args, 4);
		String instanceId = args[1].getString();
		if (!instances.containsKey(instanceId)) {
			fail(args[3], "Unknown instance id: " + instanceId);
			return new Variant();
		}
		Model wanted = new Model(instanceId, args[2].getString());
		String id = models.entrySet().stream().filter(e -> Objects.equals(e.getValue(), wanted))
				.map(Map.Entry::getKey).findFirst().orElse(null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			models.put(id, wanted);
		}
		String modelId = id;
		ModelSrlModelTool model = connected.computeIfAbsent(id,
				key -> new ModelSrlModelTool(modelId, instanceId, args[0].getString(), wanted.modelSrl()));
		ok(args[3]);
		return new Variant(new Dispatch(model));
	}

	/** (model dispatch, out errorSrl) */
	public synchronized Object DisconnectModel(Variant[] args) {
		arity("DisconnectModel", args, 2);
		Object value = args[0] == null ? null : args[0].toJavaObject();
		Object tool = value instanceof Dispatch dispatch ? dispatch.getTool() : null;
		if (!(tool instanceof ModelSrlModelTool model) || connected.get(model.modelId) != model) {
			return fail(args[1], "Not a connected model");
		}
		connected.remove(model.modelId);
		return ok(args[1]);
	}

	/** (rtfText, out plainText): RTF is converted, any other text comes back as it is. */
	public Object ExtractPlainTextFromRtf(Variant[] args) {
		arity("ExtractPlainTextFromRtf", args, 2);
		String text = args[0].getString();
		if (text == null) {
			return false;
		}
		if (!text.stripLeading().startsWith("{\\rtf")) {
			args[1].putStringRef(text);
			return true;
		}
		try {
			RTFEditorKit kit = new RTFEditorKit();
			Document document = kit.createDefaultDocument();
			kit.read(new StringReader(text), document, 0);
			args[1].putStringRef(document.getText(0, document.getLength()).replaceAll("\\n+$", ""));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// --- client side: what an SRL tool sends through the server ---

	/**
	 * Sends a request: ModelSrlRequest(request, out response, out error) on the connected model's
	 * sink, else SrlRequest(modelId, request, out response, out error) on the server's sink.
	 * Returns {response, error}.
	 */
	public String[] request(String modelId, String requestSrl) {
		ModelSrlModelTool model = connectedModel(modelId);
		Variant response = new Variant("", true);
		Variant error = new Variant("", true);
		boolean handled = model != null
				? DispatchEvents.fire(model.sink, "ModelSrlRequest", new Variant(requestSrl), response, error)
				: DispatchEvents.fire(sink, "SrlRequest", new Variant(modelId), new Variant(requestSrl), response, error);
		if (!handled) {
			error.putStringRef(errorSrl(model != null ? "No listener on model " + modelId : "No listener on the server"));
		}
		return new String[] { response.getStringRef(), error.getStringRef() };
	}

	/**
	 * Sends a notification: ModelSrlNotify(modelId, in notification / out error) on the connected
	 * model's sink, else SrlNotify(modelId, notification, out error) on the server's sink.
	 * Returns the error SRL ("" when none).
	 */
	public String notify(String modelId, String notifySrl) {
		ModelSrlModelTool model = connectedModel(modelId);
		if (model != null) {
			Variant inOut = new Variant(notifySrl, true);
			return DispatchEvents.fire(model.sink, "ModelSrlNotify", new Variant(modelId), inOut)
					? inOut.getStringRef() : errorSrl("No listener on model " + modelId);
		}
		Variant error = new Variant("", true);
		return DispatchEvents.fire(sink, "SrlNotify", new Variant(modelId), new Variant(notifySrl), error)
				? error.getStringRef() : errorSrl("No listener on the server");
	}

	public synchronized List<String> connectedModelIds() {
		return new ArrayList<>(connected.keySet());
	}

	public synchronized List<String> registeredModelIds() {
		return new ArrayList<>(models.keySet());
	}

	/** Ids of the registered instances. */
	public synchronized List<String> instanceIds() {
		return new ArrayList<>(instances.keySet());
	}

	/** The SRL an instance was registered with, or null for an unknown id. */
	public synchronized String instanceSrl(String instanceId) {
		return instances.get(instanceId);
	}

	// --- helpers ---

	private synchronized ModelSrlModelTool connectedModel(String modelId) {
		return modelId == null || modelId.isEmpty() ? null : connected.get(modelId);
	}

	private static void arity(String member, Variant[] args, int count) {
		if (args == null || args.length != count) {
			throw new ComFailException(member + ": expects " + count + " arguments");
		}
	}

	private static boolean ok(Variant errorSlot) {
		errorSlot.putStringRef("");
		return true;
	}

	private static boolean fail(Variant errorSlot, String message) {
		errorSlot.putStringRef(errorSrl(message));
		return false;
	}

	/** An SRL error artifact: type Error, the message as description. */
	static String errorSrl(String message) {
		String text = message.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
		return "{\"Type\":{\"Name\":\"Error\"},\"Description\":\"" + text + "\"}";
	}
}
