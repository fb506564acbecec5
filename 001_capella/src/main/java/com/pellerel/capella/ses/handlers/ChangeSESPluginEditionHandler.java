/*
 * Command handler that asks the activator's SES plugin wrapper to show its license selection, or
 * tells the user in a dialog that no plugin is available.
 */
package com.pellerel.capella.ses.handlers;

import com.pellerel.capella.Activator;
import com.pellerel.capella.rat.handlers.RatHandler;
import com.pellerel.capella.ses.CapellaEngStudioPluginWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class ChangeSESPluginEditionHandler extends RatHandler {

	@Override
	protected Object onExecute() {
		
		Object result = null;

		String title = "SES ENGINEERING plugin for Capella";
		// Stays null when the plugin exists, so the dialog below appears only in the
		// missing-plugin case.
		String msg = null;
		
		// Check if the SES plugin is running
		// If not warn the user. Else display the license panel
		CapellaEngStudioPluginWrapper sesPlugin = Activator.getDefault().getSesPlugin();
		if(sesPlugin != null) {
			
			sesPlugin.SelectPluginLicense();
			
		} else {
			
			msg = "No SES plugin";
		}

		try {
			if(msg != null) {
				// An ExecutionException from getting the window is only printed, so no dialog
				// appears.
				IWorkbenchWindow window = getWorkbenchWindow();
				MessageDialog.openInformation(window.getShell(), title, msg);
			}
			
		} catch (ExecutionException ex) {
			ex.printStackTrace();
		}
		
		// Always null, since result is never reassigned.
		return result;
	}
}
