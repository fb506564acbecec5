/*
 * Asks the wrapper held by the plugin activator to change repository, and shows an information
 * dialog when no wrapper is available; the handler always returns null.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.Activator;
import com.pellerel.capella.rat.Messages;
import com.pellerel.capella.rat.RatForCapellaWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class ChangeRepositoryHandler extends RatHandler {

	@Override
	protected Object onExecute() {
		Object result = null;

		String title = "RAT Plugin for Capella";
		String msg = null;

		RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
		if (ratPlugin != null) {
			boolean ratResult = ratPlugin.ChangeRepository();
			// A false result alone shows nothing; the wrapper's error message appears only when
			// its last error code is also negative.
			if (!ratResult && ratPlugin.GetLastError() < 0) {
				ratPlugin.ShowLastErrorMessage();
			}
		} else {
			msg = Messages.UnableToStartRatMsg;
		}

		try {
			// The message is set only when no wrapper was available, so after a successful call no
			// dialog opens.
			if (msg != null) {
				IWorkbenchWindow window = getWorkbenchWindow();
				MessageDialog.openInformation(window.getShell(), title, msg);
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return result;
	}

}
