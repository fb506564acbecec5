/* Stand-in for the workbench's HandlerUtil (the workbench only runs inside the whole product): reads the event's evaluation context. */
package org.eclipse.ui.handlers;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;

public class HandlerUtil {
	public static IWorkbenchWindow getActiveWorkbenchWindowChecked(ExecutionEvent event) throws ExecutionException {
		Object window = variable(event, "activeWorkbenchWindow");
		if (!(window instanceof IWorkbenchWindow)) {
			throw new ExecutionException("No activeWorkbenchWindow found while executing " + event.getCommand());
		}
		return (IWorkbenchWindow) window;
	}

	public static ISelection getCurrentSelection(ExecutionEvent event) {
		Object selection = variable(event, "selection");
		return selection instanceof ISelection current ? current : null;
	}

	private static Object variable(ExecutionEvent event, String name) {
		return event.getApplicationContext() instanceof IEvaluationContext context ? context.getVariable(name) : null;
	}
}
