/*
 * Command handler that opens the external component's interoperability view, but only while the
 * wrapper reports a connection. Unlike most handlers, it turns a false result from the wrapper
 * into a message for the user.
 */
package com.pellerel.capella.ses.handlers;

import com.pellerel.capella.Activator;
import com.pellerel.capella.rat.handlers.RatHandler;
import com.pellerel.capella.ses.CapellaEngStudioPluginWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;

public class ShowInteroperabilityHandler extends RatHandler {

	@Override
	protected Object onExecute() {
		Object returnValue = null;
		
		String title = "SES ENGINEERING plugin for Capella";
		String message = null;
		
		CapellaEngStudioPluginWrapper sesPlugin = Activator.getDefault().getSesPlugin();
		
		// Both a missing wrapper and one that is not connected lead to the "not Connected"
		// message.
		if(sesPlugin != null && sesPlugin.getIsConnected()) {

			// ShowInteroperability returns false when its COM call through the GUID interface
			// throws.
			if(!sesPlugin.ShowInteroperability()) {
				message = "Unable to show interoperability";
			}	
		}else {
			message = "SES ENGINEERING Studio plugin is not Connected";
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
