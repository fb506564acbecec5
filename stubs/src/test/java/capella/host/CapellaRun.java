package capella.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Test helper: runs the launcher as a user does, on a copy of the sample workspace, with the tool
 * settings given, and reads back what it printed and the saved model.
 */
public final class CapellaRun {
	public final Path workspace;
	public String output = "";
	/** What the run printed on standard error (stack traces the plug-ins print, the runtime log). */
	public String errors = "";

	public CapellaRun() {
		try {
			workspace = Files.createTempDirectory("capella-ws");
			Path sample = Path.of("samples/workspace");
			try (Stream<Path> files = Files.walk(sample)) {
				for (Path file : (Iterable<Path>) files::iterator) {
					Files.copy(file, workspace.resolve(sample.relativize(file).toString()),
							java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs the launcher with -data set to this workspace and the settings as system properties. */
	public CapellaRun launch(Map<String, String> settings, String... args) throws Exception {
		List<String> all = new ArrayList<>(List.of("-data", workspace.toString()));
		all.addAll(List.of(args));
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		ByteArrayOutputStream capturedErrors = new ByteArrayOutputStream();
		settings.forEach(System::setProperty);
		try {
			System.setOut(new PrintStream(captured, true, "UTF-8"));
			System.setErr(new PrintStream(capturedErrors, true, "UTF-8"));
			Launcher.run(all.toArray(new String[0]));
		} finally {
			System.setOut(out);
			System.setErr(err);
			settings.keySet().forEach(System::clearProperty);
			output = captured.toString("UTF-8");
			out.print(output);
			errors = capturedErrors.toString("UTF-8");
			err.print(errors);
		}
		return this;
	}

	/** Runs the launcher on the sample model with a command on a selected element. */
	public CapellaRun command(Map<String, String> settings, String command, String selected, String... more) throws Exception {
		List<String> args = new ArrayList<>(List.of("-filepath", "Sample/Sample.aird", "-command", command));
		if (selected != null) {
			args.addAll(List.of("-select", selected));
		}
		args.addAll(List.of(more));
		return launch(settings, args.toArray(new String[0]));
	}

	/** The sample model as saved in the workspace, loaded apart from any session. */
	public Resource savedModel() throws IOException {
		ResourceSetImpl set = new ResourceSetImpl();
		set.setPackageRegistry(ModelEngine.packageRegistry());
		Resource resource = new org.polarsys.capella.core.data.capellamodeller.util.CapellamodellerResourceImpl(
				URI.createFileURI(workspace.resolve("Sample/Sample.capella").toString()));
		set.getResources().add(resource);
		resource.load(null);
		return resource;
	}

	/** An element of the saved model by id. */
	public EObject saved(String id) throws IOException {
		return savedModel().getEObject(id);
	}
}
