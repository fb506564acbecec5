/* Stand-in for Capella's command-line argument helper (the host product is not served): reads -filepath. */
package org.polarsys.capella.core.commandline.core;

public class CommandLineArgumentHelper {
	public static final String FILE_PATH = "-filepath";
	private String filePath;

	/**
	 * Reads -filepath only; a later one wins.
	 */
	public void parseArgs(String[] args) {
		for (int i = 0; i < args.length - 1; i++) {
			if (FILE_PATH.equalsIgnoreCase(args[i])) {
				filePath = args[i + 1];
			}
		}
	}

	public String getFilePath() {
		return filePath;
	}
}
