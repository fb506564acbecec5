/* Stand-in for the Sirius export format (a renderer, not served): the workspace's scaling, at no set level. */
package org.eclipse.sirius.ui.business.api.dialect;

import org.eclipse.sirius.common.tools.api.resource.ImageFileFormat;

public class ExportFormat {
	public enum ExportDocumentFormat {
		NONE, HTML
	}

	public enum ScalingPolicy {
		WORKSPACE_DEFAULT, AUTO_SCALING, NO_SCALING, AUTO_SCALING_IF_LARGER
	}

	private final ImageFileFormat imageFormat;

	/**
	 * Drops the document format, which Sirius's ExportFormat keeps; only the image format is
	 * stored.
	 */
	public ExportFormat(ExportDocumentFormat documentFormat, ImageFileFormat imageFormat) {
		this.imageFormat = imageFormat;
	}

	public ImageFileFormat getImageFormat() {
		return imageFormat;
	}

	public ScalingPolicy getScalingPolicy() {
		return ScalingPolicy.WORKSPACE_DEFAULT;
	}

	public Integer getScalingLevel() {
		return null;
	}
}
