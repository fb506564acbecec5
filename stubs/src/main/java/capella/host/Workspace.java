/* Stand-in for the host's workspace (instance location): the folder given with -data. */
package capella.host;

import java.io.File;

public final class Workspace {
	private static File location = new File(System.getProperty("user.dir"));

	private Workspace() {
	}

	public static File location() {
		return location;
	}

	public static void setLocation(File folder) {
		// No lock is taken on the folder, unlike Eclipse, which normally locks its instance
		// location.
		location = folder.getAbsoluteFile();
	}
}
