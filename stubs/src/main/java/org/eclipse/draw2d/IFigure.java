/* Stand-in for a Draw2d figure (a renderer, not served). */
package org.eclipse.draw2d;

public interface IFigure {
	void validate();
}
