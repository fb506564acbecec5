/* Stand-in for the GMF notation type of the same name (a renderer, not served): an EMF model interface built by capella.host.ModelEngine. */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EObject;

public interface Diagram extends EObject {
	EObject getElement();

	void setElement(EObject value);
}
