/* Stand-in for the Sirius type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.sirius.diagram;

public interface DEdge extends DDiagramElement, EdgeTarget {
	EdgeTarget getSourceNode();

	void setSourceNode(EdgeTarget value);

	EdgeTarget getTargetNode();

	void setTargetNode(EdgeTarget value);
}
