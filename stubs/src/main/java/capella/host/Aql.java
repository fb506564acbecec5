/*
 * Stand-in for the AQL interpreter of the host: evaluates the query forms the plug-ins use,
 * "aql:self" followed by .eContents(), .eAllContents(), .eAllContents(p::T), ->filter(p::T),
 * ->select(x | x.id='X'), ->select(x | x.id.equals('X')), ->first() and .getName()-like getters.
 */
package capella.host;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public final class Aql {
	private static final Pattern STEP = Pattern.compile(
			"\\s*(?:(\\.|->)\\s*(eContents|eAllContents|filter|select|first|get\\w+)\\s*\\(([^()]*(?:\\([^()]*\\)[^()]*)*)\\))");
	private static final Pattern ID_TEST = Pattern.compile("\\w+\\s*\\|\\s*\\w+\\.id\\s*(?:=\\s*'([^']*)'|\\.equals\\('([^']*)'\\))\\s*");
	private static final String[] TYPE_PACKAGES = { "org.polarsys.capella.core.data.", "org.polarsys.capella.basic.",
			"org.polarsys.capella.vp.requirements.", "org.polarsys.kitalpha.vp.requirements.", "org.eclipse.sirius." };

	private Aql() {
	}

	/** The value of the expression for self: a list of objects, or a single value after ->first() or a getter. */
	public static Object evaluate(String expression, Notifier self) {
		String body = expression.trim();
		if (!body.startsWith("aql:self")) {
			throw new IllegalArgumentException("Not an AQL expression: " + expression);
		}
		Object value = self;
		Matcher step = STEP.matcher(body);
		int at = "aql:self".length();
		while (at < body.length()) {
			if (!step.find(at) || step.start() != at) {
				throw new IllegalArgumentException("Unsupported AQL at " + at + ": " + expression);
			}
			value = apply(value, step.group(2), step.group(3).trim());
			at = step.end();
		}
		return value;
	}

	private static Object apply(Object value, String operation, String argument) {
		// A getter call acts on the first element only and throws on an empty input, whereas AQL's
		// dot on a collection calls it on every element and collects the results.
		List<Object> input = value instanceof List<?> list ? new ArrayList<>(list) : value == null ? List.of() : List.of(value);
		List<Object> output = new ArrayList<>();
		switch (operation) {
		case "eContents", "eAllContents" -> {
			Class<?> type = argument.isEmpty() ? EObject.class : type(argument);
			for (Object item : input) {
				contents(item, operation.equals("eAllContents")).forEachRemaining(o -> {
					if (type.isInstance(o)) {
						output.add(o);
					}
				});
			}
		}
		case "filter" -> input.stream().filter(type(argument)::isInstance).forEach(output::add);
		case "select" -> {
			// Only an id comparison is accepted; AQL would evaluate any boolean lambda given to
			// select.
			Matcher test = ID_TEST.matcher(argument);
			if (!test.matches()) {
				throw new IllegalArgumentException("Unsupported select: " + argument);
			}
			String id = test.group(1) != null ? test.group(1) : test.group(2);
			input.stream().filter(o -> o instanceof EObject e && id.equals(e.eGet(e.eClass().getEStructuralFeature("id"))))
					.forEach(output::add);
		}
		case "first" -> {
			return input.isEmpty() ? null : input.get(0);
		}
		default -> {
			Object item = input.isEmpty() ? null : input.get(0);
			try {
				Method getter = item.getClass().getMethod(operation);
				return getter.invoke(item);
			} catch (ReflectiveOperationException | NullPointerException e) {
				throw new IllegalArgumentException("Unsupported call " + operation + " on " + item);
			}
		}
		}
		return output;
	}

	private static java.util.Iterator<? extends Object> contents(Object item, boolean all) {
		if (item instanceof EObject object) {
			return all ? object.eAllContents() : object.eContents().iterator();
		}
		if (item instanceof Resource resource) {
			return all ? resource.getAllContents() : resource.getContents().iterator();
		}
		return java.util.Collections.emptyIterator();
	}

	private static Class<?> type(String qualified) {
		String[] parts = qualified.split("::");
		// Types are found by trying these Java package prefixes, not by looking up registered
		// EPackages by name as AQL does.
		for (String base : TYPE_PACKAGES) {
			try {
				return Class.forName(base + parts[0] + "." + parts[1]);
			} catch (ClassNotFoundException e) {
				// try the next metamodel
			}
		}
		throw new IllegalArgumentException("Unknown type " + qualified);
	}
}
