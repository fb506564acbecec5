/*
 * Command handler that connects the external component to the project selected in the explorer. It
 * first checks that a project is selected and that a wrapper exists, then refuses when a different
 * project is already connected. Each refusal is shown as an information dialog, while a successful
 * or failed Connect shows nothing.
 */
package com.pellerel.capella.ses.handlers;

import java.util.Objects;

import com.pellerel.capella.Activator;
import com.pellerel.capella.rat.handlers.RatHandler;
import com.pellerel.capella.ses.CapellaEngStudioPluginWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.polarsys.capella.core.data.capellamodeller.Project;

public class OpenInSesHandler extends RatHandler {

	@Override
	protected Object onExecute() {
		Object returnValue = null;
		
		String title = "SES ENGINEERING plugin for Capella";
		String message = null;
		
		Project selectedProject = getSelectedProject();
		
		if(selectedProject != null) {
			CapellaEngStudioPluginWrapper sesPlugin = Activator.getDefault().getSesPlugin();
		
			if(sesPlugin != null) {
				String projectId = selectedProject.getId();

				// Objects.equals handles a null id on either side. Selecting the already connected
				// project passes this check, so Connect is called again for the same project.
				if(sesPlugin.getIsConnected() && !Objects.equals(projectId, sesPlugin.getConnectedProjectId())) {
					message = "SES plugin is already connected to another project. To change project disconnect first and then open again with the desired project select in the project explorer.";
				}
			
				// message is still null here only when the connection check passed.
				if(message == null) {
					String projectFileName = getSelectedProjectFile();
					// The result is ignored. On failure the wrapper stays in its previous state
					// and only prints a stack trace.
					sesPlugin.Connect(projectFileName, projectId);
				}
			}else {
				message = "No SES plugin";
			}	
		} else {
			message = "No selected project";	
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
