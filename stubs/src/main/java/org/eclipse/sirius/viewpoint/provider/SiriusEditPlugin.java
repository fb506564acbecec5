/* Stand-in for the Sirius edit plug-in (the host product is not served): its preference store, empty until set. */
package org.eclipse.sirius.viewpoint.provider;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public final class SiriusEditPlugin {
	private static final AbstractUIPlugin PLUGIN = new AbstractUIPlugin() {
	};

	private SiriusEditPlugin() {
	}

	public static AbstractUIPlugin getPlugin() {
		return PLUGIN;
	}
}
