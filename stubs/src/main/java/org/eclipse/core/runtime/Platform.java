/* Stand-in for the Eclipse runtime's Platform (the runtime only works inside the whole product): the launcher's arguments and workspace. */
package org.eclipse.core.runtime;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

import org.eclipse.osgi.service.datalocation.Location;

import capella.host.Launcher;
import capella.host.Workspace;

public final class Platform {
	private Platform() {
	}

	public static String[] getCommandLineArgs() {
		return Launcher.arguments();
	}

	/** The workspace folder (-data) as a Location whose URL ends with a slash. */
	public static Location getInstanceLocation() {
		return (Location) Proxy.newProxyInstance(Location.class.getClassLoader(), new Class<?>[] { Location.class }, (proxy, method, args) -> {
			if (method.getName().equals("getURL")) {
				try {
					return Workspace.location().toURI().toURL();
				} catch (MalformedURLException e) {
					throw new IllegalStateException(e);
				}
			}
			// Every other Location method gets null here, so one returning a primitive throws,
			// unlike a real Eclipse location.
			return method.getName().equals("isSet") ? Boolean.TRUE : null;
		});
	}
}
