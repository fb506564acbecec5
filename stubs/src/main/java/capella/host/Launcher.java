/*
 * Stand-in for the host's launcher: plays Capella with the plug-ins of this folder installed.
 * It reads each plug-in folder's META-INF/MANIFEST.MF and plugin.xml, starts the Bundle-Activators,
 * registers the session-manager listeners, then either runs a command-line application (-appid;
 * when it opens a workbench window, the window runs the start-up classes and then the SRL requests,
 * on its event loop) or opens the workbench: runs the start-up classes, opens -filepath (repeatable: the first is the
 * model that -set and -save act on), applies the user's edits (-set), runs commands' handlers in
 * order, each on the element selected in any opened model (repeatable -command <id> -select <id>
 * pairs) and sends SRL requests (-request); -save saves the session. Then it closes the sessions and
 * stops the plug-ins.
 */
package capella.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.commands.Category;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.CommandManager;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.osgi.framework.BundleContext;
import org.polarsys.capella.core.commandline.core.AbstractCommandLine;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import capella.host.tools.ModelSrlServerTool;

public final class Launcher {
	private static String[] arguments = new String[0];

	private Launcher() {
	}

	public static String[] arguments() {
		return arguments;
	}

	public static void main(String[] args) throws Exception {
		run(args);
	}

	public static void run(String... args) throws Exception {
		arguments = args;
		Map<String, String> options = new HashMap<>();
		List<String[]> edits = new ArrayList<>();
		List<String> requests = new ArrayList<>();
		List<String> models = new ArrayList<>();
		List<String[]> commands = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "-set" -> edits.add(new String[] { args[++i], args[++i], args[++i] });
			case "-request" -> requests.add(args[++i]);
			case "-save" -> options.put("-save", "");
			case "-filepath" -> models.add(args[++i]);
			case "-command" -> commands.add(new String[] { args[++i], commands.isEmpty() ? options.remove("-select") : null });
			case "-select" -> {
				if (commands.isEmpty()) {
					options.put("-select", args[++i]);
				} else {
					commands.get(commands.size() - 1)[1] = args[++i];
				}
			}
			default -> {
				if (args[i].startsWith("-") && i + 1 < args.length && !args[i + 1].startsWith("-")) {
					options.put(args[i], args[++i]);
				}
			}
			}
		}
		Workspace.setLocation(new File(options.getOrDefault("-data", ".")));
		List<Element> plugins = new ArrayList<>();
		List<Object> activators = new ArrayList<>();
		// Every BundleContext call answers null, whereas the OSGi framework gives each activator a
		// live context for its bundle and services.
		BundleContext context = (BundleContext) java.lang.reflect.Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, a) -> null);
		File[] folders = new File(System.getProperty("capella.plugins", ".")).listFiles(f -> new File(f, "plugin.xml").isFile());
		// Folders start in file-name order and every Bundle-Activator starts at launch; OSGi would
		// resolve Require-Bundle dependencies and honour lazy activation.
		java.util.Arrays.sort(folders);
		for (File folder : folders) {
			plugins.add(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder, "plugin.xml")).getDocumentElement());
			try (FileInputStream in = new FileInputStream(new File(folder, "META-INF/MANIFEST.MF"))) {
				String activator = new Manifest(in).getMainAttributes().getValue("Bundle-Activator");
				if (activator != null) {
					Object plugin = create(activator.trim());
					plugin.getClass().getMethod("start", BundleContext.class).invoke(plugin, context);
					activators.add(0, plugin);
				}
			}
		}
		try {
			for (Element listener : elements(plugins, "org.eclipse.sirius.sessionManagerListener", "listener")) {
				SessionManager.INSTANCE.addSessionsListener((SessionManagerListener) create(listener.getAttribute("class")));
			}
			Runnable startups = () -> {
				for (Element startup : elements(plugins, "org.eclipse.ui.startup", "startup")) {
					// Each earlyStartup runs in turn inside this runnable, and a class that can't
					// be created stops the rest; the Eclipse workbench calls earlyStartup on a
					// separate thread.
					try {
						((IStartup) create(startup.getAttribute("class"))).earlyStartup();
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			};
			if (options.containsKey("-appid")) {
				Workbench.get().onStartup(() -> {
					startups.run();
					for (String request : requests) {
						Display.getDefault().asyncExec(() -> sendRequest(request));
					}
				});
				runApplication(plugins, options.get("-appid"));
			} else {
				Workbench.get().onStartup(startups);
				Workbench.get().run(new WorkbenchAdvisor() {
					@Override
					public String getInitialWindowPerspectiveId() {
						return null;
					}
				});
				Session session = null;
				for (String model : models) {
					Session opened = SessionManager.INSTANCE.getSession(URI.createURI("platform:/resource/" + model), new NullProgressMonitor());
					session = session == null ? opened : session;
				}
				for (String[] edit : edits) {
					edit(session, edit[0], edit[1], edit[2]);
				}
				for (String[] command : commands) {
					runCommand(plugins, command[0], session == null ? null : find(command[1]));
				}
				for (String request : requests) {
					sendRequest(request);
				}
				if (session != null && options.containsKey("-save")) {
					session.save(new NullProgressMonitor());
				}
			}
		} finally {
			((HostSessionManager) SessionManager.INSTANCE).reset();
			for (Object plugin : activators) {
				plugin.getClass().getMethod("stop", BundleContext.class).invoke(plugin, context);
			}
			Workbench.get().close();
			ComTools.reset();
		}
	}

	private static void runApplication(List<Element> plugins, String id) throws Exception {
		for (Element application : elements(plugins, "org.polarsys.capella.core.commandline.core", "commandline")) {
			if (application.getAttribute("id").equals(id)) {
				Map<String, Object> arguments = Map.of(IApplicationContext.APPLICATION_ARGS, Launcher.arguments);
				// Only getArguments answers, and every other call gives null. The arguments are
				// all of the launcher's, including -data, which Equinox would consume before the
				// application sees them.
				IApplicationContext context = (IApplicationContext) java.lang.reflect.Proxy.newProxyInstance(
						IApplicationContext.class.getClassLoader(), new Class<?>[] { IApplicationContext.class },
						(proxy, method, a) -> method.getName().equals("getArguments") ? arguments : null);
				AbstractCommandLine commandLine = (AbstractCommandLine) create(application.getAttribute("class"));
				commandLine.parseContext(context);
				commandLine.checkArgs(context);
				commandLine.prepare(context);
				commandLine.execute(context);
				return;
			}
		}
		throw new IllegalArgumentException("No command-line application " + id);
	}

	private static void runCommand(List<Element> plugins, String id, EObject selected) throws Exception {
		CommandManager manager = new CommandManager();
		Category category = manager.getCategory("capella");
		category.define("Capella", null);
		for (Element definition : elements(plugins, "org.eclipse.ui.commands", "command")) {
			manager.getCommand(definition.getAttribute("id")).define(definition.getAttribute("name"), null, category);
		}
		// The first handler whose commandId matches runs. activeWhen and enabledWhen are never
		// evaluated, whereas the workbench handler service runs only the handler active for the
		// current context. A fresh CommandManager with one category is also built for every
		// command.
		for (Element handler : elements(plugins, "org.eclipse.ui.handlers", "handler")) {
			if (handler.getAttribute("commandId").equals(id)) {
				Command command = manager.getCommand(id);
				EvaluationContext context = new EvaluationContext(null, selected == null ? List.of() : selected);
				context.addVariable("activeWorkbenchWindow", Workbench.get().getActiveWorkbenchWindow());
				context.addVariable("selection", selected == null ? StructuredSelection.EMPTY : new StructuredSelection(selected));
				Object result = ((IHandler) create(handler.getAttribute("class"))).execute(new ExecutionEvent(command, Map.of(), null, context));
				System.out.println("Command " + id + " returned " + result);
				return;
			}
		}
		throw new IllegalArgumentException("No handler for command " + id);
	}

	/** Sends an SRL request file to the connected model, or to the server when no model is connected. */
	private static void sendRequest(String file) {
		ModelSrlServerTool server = ModelSrlServerTool.running();
		if (server == null) {
			throw new IllegalStateException("No SRL model server is running");
		}
		List<String> models = new ArrayList<>(server.connectedModelIds());
		String request;
		try {
			request = Files.readString(new File(file).toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		String[] answer = server.request(models.isEmpty() ? null : models.get(0), request);
		System.out.println("Response: " + answer[0]);
		System.out.println("Error: " + answer[1]);
	}

	/** A user's edit in Capella: sets a feature of an element (an empty value unsets it). */
	private static void edit(Session session, String id, String featureName, String value) {
		EObject element = find(id);
		EStructuralFeature feature = element.eClass().getEStructuralFeature(featureName);
		if (feature == null) {
			throw new IllegalArgumentException("No feature " + featureName + " on " + id);
		}
		session.getTransactionalEditingDomain().getCommandStack().execute(new RecordingCommand(session.getTransactionalEditingDomain()) {
			@Override
			protected void doExecute() {
				if (value.isEmpty()) {
					element.eUnset(feature);
				} else if (feature instanceof EReference) {
					element.eSet(feature, find(value));
				} else {
					element.eSet(feature, EcoreUtil.createFromString(((org.eclipse.emf.ecore.EAttribute) feature).getEAttributeType(), value));
				}
			}
		});
	}

	/** An element of the opened models by id, searched in the order they were opened. */
	private static EObject find(String id) {
		if (id == null) {
			return null;
		}
		for (Session session : SessionManager.INSTANCE.getSessions()) {
			for (Resource resource : session.getTransactionalEditingDomain().getResourceSet().getResources()) {
				EObject found = resource.getEObject(id);
				if (found != null) {
					return found;
				}
			}
		}
		throw new IllegalArgumentException("No element " + id);
	}

	private static List<Element> elements(List<Element> plugins, String point, String tag) {
		List<Element> found = new ArrayList<>();
		for (Element plugin : plugins) {
			NodeList extensions = plugin.getElementsByTagName("extension");
			for (int i = 0; i < extensions.getLength(); i++) {
				Element extension = (Element) extensions.item(i);
				if (extension.getAttribute("point").equals(point)) {
					NodeList children = extension.getElementsByTagName(tag);
					for (int j = 0; j < children.getLength(); j++) {
						found.add((Element) children.item(j));
					}
				}
			}
		}
		return found;
	}

	private static Object create(String className) throws ReflectiveOperationException {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}
}
