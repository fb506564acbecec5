/*
 * Opens RAT's about window; no selection is needed. When this fails with a negative last error,
 * RAT reports the error itself. The handler shows its own dialog only when no RAT instance can be
 * obtained.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.Activator;
import com.pellerel.capella.rat.Messages;
import com.pellerel.capella.rat.RatForCapellaWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Handler for the show about command
 *
 */
public class ShowAboutHandler extends RatHandler {

	public ShowAboutHandler() {
		super();
	}

	@Override
	protected Object onExecute() {
		Object result = null;
		String title = "RAT Plugin for Capella";
		String msg = null;
		RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
		if (ratPlugin != null) {
			boolean ratResult = ratPlugin.ShowAbout();
			// A failure whose last error is zero or positive passes without any message.
			if (ratResult == false)
				if (ratPlugin.GetLastError() < 0) 
					ratPlugin.ShowLastErrorMessage();
		} else
			msg = Messages.UnableToStartRatMsg;

		try {
			if (msg != null) {
				IWorkbenchWindow window = this.getWorkbenchWindow();
				MessageDialog.openInformation(
					window.getShell(),
					title,
					msg);
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return result;
	}
}
