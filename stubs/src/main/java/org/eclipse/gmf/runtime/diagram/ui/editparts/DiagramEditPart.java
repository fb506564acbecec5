/* Stand-in for a GMF diagram edit part (a renderer, not served): nothing to lay out; its children bounds are the size of the diagram, as capella.host.Pictures measures it. */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;

import capella.host.Pictures;

public class DiagramEditPart {
	private final Diagram diagram;

	public DiagramEditPart(Diagram diagram) {
		this.diagram = diagram;
	}

	public RootEditPart getRoot() {
		EditPartViewer viewer = () -> {
		};
		return new RootEditPart() {
			@Override
			public void refresh() {
			}

			@Override
			public EditPartViewer getViewer() {
				return viewer;
			}
		};
	}

	public IFigure getFigure() {
		return () -> {
		};
	}

	public Rectangle getChildrenBounds() {
		// Taken from Pictures.size here rather than from the laid-out child figures as in GMF.
		int[] size = Pictures.size(diagram.getElement());
		return new Rectangle(0, 0, size[0], size[1]);
	}
}
