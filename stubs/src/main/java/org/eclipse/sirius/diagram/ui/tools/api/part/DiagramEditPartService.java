/* Stand-in for the Sirius service that renders GMF diagrams (a renderer, not served): a rendered image is a blank picture of the asked size. */
package org.eclipse.sirius.diagram.ui.tools.api.part;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Shell;

import capella.host.Pictures;

public class DiagramEditPartService {
	public void setAutoScalingEnabled(boolean enabled) {
	}

	public void setDiagramScaleLevel(int level) {
	}

	public void setAllowDownScaling(boolean allow) {
	}

	public DiagramEditPart createDiagramEditPart(Diagram diagram, Shell shell, PreferencesHint hint) {
		return new DiagramEditPart(diagram);
	}

	/**
	 * Unlike Sirius, this paints none of the diagram and returns Pictures.blank of that size; the
	 * scaling setters above do nothing.
	 */
	public byte[] copyToImageByteArray(DiagramEditPart diagramEditPart, List<?> editParts, int width, int height, ImageFileFormat format,
			IProgressMonitor monitor, boolean useMargins) {
		return Pictures.blank(width, height, format == ImageFileFormat.JPEG ? "jpg" : format.name().toLowerCase());
	}
}
