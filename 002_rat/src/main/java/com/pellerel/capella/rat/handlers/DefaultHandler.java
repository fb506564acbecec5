/*
 * Placeholder command handler that shows an information dialog naming the invoked command, for
 * commands not yet wired to RAT.
 */
package com.pellerel.capella.rat.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Default Handler used for testing purpose
 */
public class DefaultHandler extends AbstractHandler {
	/**
	 * Execute callback
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		String cmdName = null;
		try {
			// If the command name cannot be read, the dialog still opens and the name is formatted
			// as "null".
			cmdName = event.getCommand().getName();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// The checked lookup throws ExecutionException when no active window exists, so the dialog
		// is never opened on a null window.
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindowChecked(event);
		
		MessageDialog.openInformation(
				window.getShell(),
				"RAT",
				String.format("TODO: execute command %1$s using RAT", cmdName));
		return null;
	}
	/**
	 * Check for command enabling. This command is always enabled.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}
}
