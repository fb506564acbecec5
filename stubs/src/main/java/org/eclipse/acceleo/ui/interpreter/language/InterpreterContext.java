/* Stand-in for the Acceleo interpreter view's InterpreterContext (not served): an expression and its targets. */
package org.eclipse.acceleo.ui.interpreter.language;

import java.util.List;

import org.eclipse.acceleo.ui.interpreter.view.Variable;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.viewers.ISelection;

public class InterpreterContext {
	private final String expression;
	private final List<Notifier> targetNotifiers;

	public InterpreterContext(String expression, ISelection selection, List<Notifier> targetNotifiers, List<Variable> variables) {
		// selection and variables are dropped and have no getters here, unlike Acceleo's class,
		// which keeps both.
		this.expression = expression;
		this.targetNotifiers = targetNotifiers;
	}

	public String getExpression() {
		return expression;
	}

	public List<Notifier> getTargetNotifiers() {
		return targetNotifiers;
	}
}
