/* Stand-in for the Sirius expression interpreter (the host product is not served). */
package org.eclipse.sirius.common.tools.api.interpreter;

import org.eclipse.emf.ecore.EObject;

public interface IInterpreter {
	Object evaluate(EObject target, String expression);
}
