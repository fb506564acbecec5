/* Stand-in for the Sirius mappings manager of a diagram (a renderer, not served): the stand-in diagrams use every mapping of their description, so it holds nothing. */
package org.eclipse.sirius.diagram.business.api.componentization;

public interface DiagramMappingsManager {
}
