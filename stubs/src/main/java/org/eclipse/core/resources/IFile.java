/* Stand-in for the Eclipse workspace file (the workspace only runs inside the whole product). */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

/**
 * A class built from a URI here, whereas Eclipse's IFile is an interface handed out by the
 * workspace.
 */
public class IFile {
	private final URI uri;

	public IFile(URI fileUri) {
		this.uri = fileUri;
	}

	public IPath getLocation() {
		return uri.isFile() ? new Path(uri.toFileString()) : null;
	}
}
