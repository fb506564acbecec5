/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.diagram;

public interface DNode extends AbstractDNode, EdgeTarget, DragAndDropTarget {
}
