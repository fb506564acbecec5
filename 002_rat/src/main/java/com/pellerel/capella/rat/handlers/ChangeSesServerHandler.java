/*
 * Asks the RAT wrapper to change its SES server, and shows a dialog of its own only when RAT
 * cannot be obtained.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.Activator;
import com.pellerel.capella.rat.Messages;
import com.pellerel.capella.rat.RatForCapellaWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Handles the Change SES Server command
 */
public class ChangeSesServerHandler extends RatHandler {

	/**
	 * command execute callback
	 */
	@Override
	protected Object onExecute() {
		Object result = null;
		String title = "RAT Plugin for Capella";
		String msg = null;

		RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
		if(ratPlugin!=null) {
			boolean ratResult = false;
			ratResult = ratPlugin.ChangeSesServer();
			// On failure with a negative last error the wrapper displays its own message, so msg
			// stays null and no second dialog appears; result is always null.
			if(ratResult==false && ratPlugin.GetLastError()<0) {
				ratPlugin.ShowLastErrorMessage();
			}
		}
		else {
			msg = Messages.UnableToStartRatMsg;
		}
		try {
			if((msg!=null)) {
				IWorkbenchWindow window = getWorkbenchWindow();
				MessageDialog.openInformation(window.getShell(), title, msg);
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return result;
	}
}
