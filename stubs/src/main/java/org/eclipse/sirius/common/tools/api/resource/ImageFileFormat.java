/* Stand-in for the Sirius image file formats (a renderer, not served). */
package org.eclipse.sirius.common.tools.api.resource;

public enum ImageFileFormat {
	PNG, JPG, BMP, GIF, SVG;

	public String getName() {
		return name();
	}
}
