/* Stand-in for a GEF edit part viewer (a renderer, not served). */
package org.eclipse.gef;

public interface EditPartViewer {
	void flush();
}
