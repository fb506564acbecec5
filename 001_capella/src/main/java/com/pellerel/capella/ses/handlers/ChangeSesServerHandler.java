/*
 * Command handler that asks the external component to change its server, but only while it is not
 * connected. A missing wrapper or an open connection produces an information dialog on the
 * workbench shell instead.
 */
package com.pellerel.capella.ses.handlers;

import com.pellerel.capella.Activator;
import com.pellerel.capella.rat.handlers.RatHandler;
import com.pellerel.capella.ses.CapellaEngStudioPluginWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;

public class ChangeSesServerHandler extends RatHandler {

	@Override
	protected Object onExecute() {
		Object returnValue = null;
		
		String title = "SES ENGINEERING plugin for Capella";
		String message = null;
		
		CapellaEngStudioPluginWrapper sesPlugin = Activator.getDefault().getSesPlugin();
		
		if(sesPlugin != null) {
			if(sesPlugin.getIsConnected()) {
				message = "Please disconnect before changing the server";
			}else {
				// A false result is not reported; only the stack trace printed by the wrapper
				// records a failure.
				sesPlugin.ChangeSesServer();
			}
		}else {
			message = "No SES plugin";
		}	
		
		try {
			if(message != null) {
				// Getting the workbench window can throw ExecutionException, which is printed and
				// swallowed.
				MessageDialog.openInformation(getWorkbenchWindow().getShell(), title, message);
			}	
		} catch (ExecutionException e) {
			e.printStackTrace();
		}	
			
		return returnValue;
	}
}
