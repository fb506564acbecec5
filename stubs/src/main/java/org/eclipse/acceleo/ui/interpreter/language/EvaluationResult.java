/* Stand-in for the Acceleo interpreter view's EvaluationResult (not served). */
package org.eclipse.acceleo.ui.interpreter.language;

import org.eclipse.core.runtime.IStatus;

/**
 * Pairs an evaluation result with its status and returns both exactly as given.
 */
public class EvaluationResult {
	private final Object evaluationResult;
	private final IStatus status;

	public EvaluationResult(Object evaluationResult, IStatus status) {
		this.evaluationResult = evaluationResult;
		this.status = status;
	}

	public Object getEvaluationResult() {
		return evaluationResult;
	}

	public IStatus getStatus() {
		return status;
	}
}
