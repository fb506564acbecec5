/* Stand-in for JACOB's LibraryLoader: the tool stand-ins are Java classes, so no DLL is loaded. */
package com.jacob.com;

public class LibraryLoader {
	public static String getPreferredDLLName() {
		// Fixed, whatever the JVM's bitness, while JACOB derives the name from its version and
		// architecture.
		return "jacob-1.19-x64";
	}

	public static void loadJacobLibrary() {
	}
}
