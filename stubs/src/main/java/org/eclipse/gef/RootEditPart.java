/* Stand-in for a GEF root edit part (a renderer, not served). */
package org.eclipse.gef;

public interface RootEditPart {
	void refresh();

	EditPartViewer getViewer();
}
