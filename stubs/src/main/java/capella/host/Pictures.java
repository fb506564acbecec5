/* Stand-in for the host's diagram renderer: a diagram's picture is blank, of the diagram's size (its elements' x, y, width and height when they have them, plus a margin). */
package capella.host;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class Pictures {
	private static final int MARGIN = 20;

	private Pictures() {
	}

	/** The width and height of a diagram's picture. */
	public static int[] size(EObject diagram) {
		int[] size = { 2 * MARGIN, 2 * MARGIN };
		if (diagram != null) {
			diagram.eAllContents().forEachRemaining(o -> {
				size[0] = Math.max(size[0], number(o, "x") + number(o, "width") + MARGIN);
				size[1] = Math.max(size[1], number(o, "y") + number(o, "height") + MARGIN);
			});
		}
		return size;
	}

	/** A white picture in an image format of ImageIO ("png", "jpg", ...). */
	public static byte[] blank(int width, int height, String format) {
		// The picture is always plain white whatever the diagram holds, unlike a real Sirius
		// diagram export, which draws the diagram's elements.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, width, height);
		graphics.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, format, bytes);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	private static int number(EObject object, String name) {
		EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
		return feature != null && object.eGet(feature) instanceof Integer value ? value : 0;
	}
}
