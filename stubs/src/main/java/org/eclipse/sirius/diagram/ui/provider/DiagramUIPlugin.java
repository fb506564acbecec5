/* Stand-in for the Sirius diagram UI plug-in (the host product is not served): its preference store, empty until set. */
package org.eclipse.sirius.diagram.ui.provider;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public final class DiagramUIPlugin {
	private static final AbstractUIPlugin PLUGIN = new AbstractUIPlugin() {
	};

	private DiagramUIPlugin() {
	}

	public static AbstractUIPlugin getPlugin() {
		return PLUGIN;
	}
}
