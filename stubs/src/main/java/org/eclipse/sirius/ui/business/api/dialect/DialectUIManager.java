/* Stand-in for the Sirius DialectUIManager (a renderer, not served): an exported image is a blank picture of the diagram's size (capella.host.Pictures). */
package org.eclipse.sirius.ui.business.api.dialect;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.ui.tools.api.actions.export.SizeTooLargeException;
import org.eclipse.sirius.viewpoint.DRepresentation;

import capella.host.Pictures;

public class DialectUIManager {
	public static final DialectUIManager INSTANCE = new DialectUIManager();

	public void export(DRepresentation representation, Session session, IPath path, ExportFormat format, IProgressMonitor monitor)
			throws SizeTooLargeException {
		int[] size = Pictures.size(representation);
		try {
			Files.write(Paths.get(path.toOSString()), Pictures.blank(size[0], size[1], format.getImageFormat().getName().toLowerCase()));
		} catch (IOException | UncheckedIOException e) {
			// Any write failure surfaces here as SizeTooLargeException, which Sirius keeps for
			// images that are too large.
			throw new SizeTooLargeException(e.getMessage());
		}
	}
}
