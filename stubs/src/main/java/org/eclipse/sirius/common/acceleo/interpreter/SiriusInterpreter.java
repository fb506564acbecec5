/* Stand-in for the Sirius interpreter of the Acceleo interpreter view (not served): evaluates through capella.host.Aql. */
package org.eclipse.sirius.common.acceleo.interpreter;

import java.util.concurrent.Callable;

import org.eclipse.acceleo.ui.interpreter.language.EvaluationContext;
import org.eclipse.acceleo.ui.interpreter.language.EvaluationResult;
import org.eclipse.acceleo.ui.interpreter.language.InterpreterContext;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notifier;

import capella.host.Aql;

public class SiriusInterpreter {
	public Callable<EvaluationResult> getEvaluationTask(EvaluationContext evaluationContext) {
		return () -> {
			InterpreterContext context = evaluationContext.getContext();
			Notifier self = context.getTargetNotifiers().isEmpty() ? null : context.getTargetNotifiers().get(0);
			try {
				return new EvaluationResult(Aql.evaluate(context.getExpression(), self), Status.OK_STATUS);
			} catch (IllegalArgumentException e) {
				// Only an IllegalArgumentException becomes an error result with a null value; any
				// other exception thrown by the evaluation leaves the task.
				return new EvaluationResult(null, Status.error(e.getMessage()));
			}
		};
	}
}
