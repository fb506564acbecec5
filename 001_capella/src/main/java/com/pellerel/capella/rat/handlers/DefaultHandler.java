/*
 * Command handler that opens an information dialog titled RAT naming the invoked command, and
 * reports itself as enabled at all times.
 */
package com.pellerel.capella.rat.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.handlers.HandlerUtil;

public class DefaultHandler extends AbstractHandler {
	public Object execute(ExecutionEvent e) throws ExecutionException {
		// get command name
		String command = null;
		// If the command or its name can't be read, the trace is printed and the dialog shows
		// null.
		try {
			command = e.getCommand().getName();
		} catch (Exception ex) {
			command = null;
			ex.printStackTrace();
		}
		
		// RAT message box showing command name
		MessageDialog.openInformation(HandlerUtil.getActiveWorkbenchWindowChecked(e).getShell(), "RAT", String.format("TODO: execute command %1$s using RAT", command));

		return null;
	}
	
	public boolean isEnabled() {
		// always enabled
		return true;
	}
}
