/* Stand-in for the Eclipse workbench plug-in base class (the workbench only runs inside the whole product): an in-memory preference store; no plug-in files are reachable. */
package org.eclipse.ui.plugin;

import org.eclipse.core.runtime.ILog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.BundleContext;

public abstract class AbstractUIPlugin {
	private final ILog log = new ILog() {
	};
	private IPreferenceStore preferenceStore;

	public void start(BundleContext context) throws Exception {
	}

	public void stop(BundleContext context) throws Exception {
	}

	public ILog getLog() {
		return log;
	}

	/**
	 * This store is never written to disk, whereas Eclipse's plug-in preference store is
	 * persisted.
	 */
	public synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new PreferenceStore();
		}
		return preferenceStore;
	}

	/** No image of a plug-in can be found in the stand-in host. */
	public static ImageDescriptor imageDescriptorFromPlugin(String pluginId, String imageFilePath) {
		return null;
	}
}
