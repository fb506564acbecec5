/*
 * Command handler that disconnects the external component and reports the outcome in an
 * information dialog. The dialog shows success or failure based on the boolean returned by
 * Disconnect.
 */
package com.pellerel.capella.ses.handlers;

import com.pellerel.capella.Activator;
import com.pellerel.capella.rat.handlers.RatHandler;
import com.pellerel.capella.ses.CapellaEngStudioPluginWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;

public class DisconnectHandler extends RatHandler {

	@Override
	public Object onExecute() {
		
		Object returnValue = null;
		
		String title = "SES ENGINEERING plugin for Capella";
		String message = null;
		
		CapellaEngStudioPluginWrapper sesPlugin = Activator.getDefault().getSesPlugin();
		
		// A missing wrapper and a wrapper that is not connected both fall to the else branch and
		// show the same message.
		if(sesPlugin != null && sesPlugin.getIsConnected()) {
						
			// Disconnect returns false when the COM call throws, and in that case the wrapper
			// keeps its connected state.
			if(sesPlugin.Disconnect()) {
				message = "Disconnected successfully";
			}else {
				message = "Unable to disconnect";
			}
		}else {
			message = "No SES plugin";
		}	
		
		try {
			if(message != null) {
				MessageDialog.openInformation(getWorkbenchWindow().getShell(), title, message);
			}	
		} catch (ExecutionException e) {
			e.printStackTrace();
		}	
			
		return returnValue;
	}
}
