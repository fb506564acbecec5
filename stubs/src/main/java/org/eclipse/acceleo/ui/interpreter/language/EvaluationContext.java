/* Stand-in for the Acceleo interpreter view's EvaluationContext (not served). */
package org.eclipse.acceleo.ui.interpreter.language;

public class EvaluationContext {
	private final InterpreterContext context;

	public EvaluationContext(InterpreterContext context, Object compilationResult) {
		// compilationResult is dropped, and there is no getter for it, unlike Acceleo's class.
		this.context = context;
	}

	public InterpreterContext getContext() {
		return context;
	}
}
