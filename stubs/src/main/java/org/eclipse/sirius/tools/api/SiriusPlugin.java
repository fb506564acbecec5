/* Stand-in for the Sirius core plug-in (the host product is not served): its interpreter and model accessor registries. */
package org.eclipse.sirius.tools.api;

import org.eclipse.sirius.common.tools.api.interpreter.InterpreterRegistry;
import org.eclipse.sirius.ecore.extender.business.api.accessor.ModelAccessorsRegistry;

public final class SiriusPlugin {
	private static final SiriusPlugin PLUGIN = new SiriusPlugin();
	private final InterpreterRegistry interpreterRegistry = new InterpreterRegistry();
	private final ModelAccessorsRegistry modelAccessorRegistry = new ModelAccessorsRegistry();

	private SiriusPlugin() {
	}

	public static SiriusPlugin getDefault() {
		return PLUGIN;
	}

	public InterpreterRegistry getInterpreterRegistry() {
		return interpreterRegistry;
	}

	public ModelAccessorsRegistry getModelAccessorRegistry() {
		return modelAccessorRegistry;
	}
}
