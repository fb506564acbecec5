/*
 * Opens RAT's configuration form for the project that contains the current selection. It also
 * answers RAT's callbacks for the model file path and for reading, replacing or deleting the RAT
 * configuration stored in the selected SystemEngineering model. The handler registers itself as a
 * listener before showing the form so these callbacks reach it. The callbacks read the selection
 * the base class cached for the current execution. The element, block-architecture, grid and
 * workproduct callbacks do nothing here.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.Activator;
import com.pellerel.capella.rat.IRatForCapellaEventListener;
import com.pellerel.capella.rat.Messages;
import com.pellerel.capella.rat.ModelUtil;
import com.pellerel.capella.rat.RatForCapellaWrapper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.polarsys.capella.core.data.capellamodeller.Project;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;

/**
 * Handler for the Capella command to show the configuration form
 *
 */
public class ShowConfiguration extends RatHandler implements IRatForCapellaEventListener {

	public ShowConfiguration() {
		super();
	}

	private static String EMPTY_STRING = "";

	@Override
	protected Object onExecute() {
		Object result = null;
		String title = "RAT Plugin for Capella";
		String msg = null;
		// A selection that lies outside any project stops here with the configuration-specific
		// message.
		Project selectedProject = this.getSelectedProject();
		if (selectedProject != null) {
			RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
			if (ratPlugin != null) {

				ratPlugin.AddRatEventListener(this);

				boolean configResult = false; 
				try {
					// An exception thrown while showing the form is printed and logged, and
					// configResult stays false.
					configResult = ratPlugin.ShowConfiguration();
				}
				catch(Exception e) {
					e.printStackTrace();
					Activator.getDefault().logError(e.getMessage(), e);
				}
				// A failure is shown only when the last error is negative, and then with RAT's own
				// error text; otherwise no dialog appears.
				if (configResult == false)
					if (ratPlugin.GetLastError() < 0)
						msg = ratPlugin.GetLastErrorMessage();
			} else
				msg = Messages.UnableToStartRatMsg;
		} else
			msg = Messages.ConfigurationNothingSelectedMsg;

		try {
			if (msg != null) {
				IWorkbenchWindow  window = this.getWorkbenchWindow();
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

	@Override
	public void NeedElement(String type, String query, StringBuffer srl) { }

	@Override
	public void NeedBlockArchitecture(AtomicInteger blockOrder) { }

	@Override
	public void RequirementUpdatedInGrid(String id, String newText,
			String linkedElementsSrl) { }

	@Override
	public void NeedModelUri(StringBuffer uri) {
		String file = getSelectedProjectFile();
		if (file != null)
			uri.append(file);
	}

	@Override
	public void NeedRatConfig(StringBuffer config) {
		SystemEngineering model = getSelectedSystemEngineering();
		if (model != null) {
			String ratConfigInModel = ModelUtil.Instance.getRatConfigValue(model);
			// The stored configuration is appended as it is. When the model holds none, or no
			// SystemEngineering is resolved, config receives nothing.
			if (ratConfigInModel == null)
				config.append(EMPTY_STRING);
			else
				config.append(ratConfigInModel);
		}
	}

	@Override
	public void NeedUpdateRatConfig(String newConfig) {
		// Replaces the configuration stored in the model with newConfig. Nothing happens when no
		// SystemEngineering is resolved.
		SystemEngineering model = getSelectedSystemEngineering();
		if (model != null)
			ModelUtil.Instance.setRatConfigPkg(newConfig, model);
	}

	@Override
	public void NeedDeleteRatConfig() {
		// Removes the stored configuration from the model. Nothing happens when no
		// SystemEngineering is resolved.
		SystemEngineering model = getSelectedSystemEngineering();
		if (model != null)
			ModelUtil.Instance.deleteRatConfigPkg(model);
	}

	@Override
	public void RequestToCreateWorkproduct(String blockCode, String parentWorkproductCode,
											AtomicBoolean result,
											StringBuffer newWorkproductCode, StringBuffer errorCode, StringBuffer errorMessage) { }

	@Override
	public void RequestToDeleteWorkproduct(String blockCode,
											String workproductCode,
											AtomicBoolean result,
											ArrayList<String> deletedCodes,
											StringBuffer errorCode, StringBuffer errorMessage) { }


}
