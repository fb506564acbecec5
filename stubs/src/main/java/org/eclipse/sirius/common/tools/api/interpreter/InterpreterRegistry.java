/* Stand-in for the Sirius interpreter registry (the host product is not served): every object gets an interpreter that evaluates through capella.host.Aql. */
package org.eclipse.sirius.common.tools.api.interpreter;

import org.eclipse.emf.ecore.EObject;

import capella.host.Aql;

public class InterpreterRegistry {
	private static final IInterpreter AQL = (target, expression) -> Aql.evaluate(expression, target);

	public IInterpreter getInterpreter(EObject object) {
		return AQL;
	}
}
