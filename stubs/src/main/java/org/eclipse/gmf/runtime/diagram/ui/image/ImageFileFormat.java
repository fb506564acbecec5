/* Stand-in for GMF's image file formats (a renderer, not served). */
package org.eclipse.gmf.runtime.diagram.ui.image;

public enum ImageFileFormat {
	/**
	 * Only JPEG here; GMF's ImageFileFormat also offers PNG and SVG.
	 */
	JPEG
}
