/*
 * Lets the user link a selected Capella requirement module to a DOORS module through RAT, then
 * stores the returned link code and name on the module. The handler registers itself as a RAT
 * event listener before the dialog so RAT can ask for the model file path; all other callbacks are
 * empty. Success, failure and an invalid selection each end in one information dialog, and result
 * is always null.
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
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;

/**
 * Handles the connect/disconnect to DOORS command
 */
public class DoorsLinkHandler extends RatHandler implements IRatForCapellaEventListener {

	@Override
	protected Object onExecute() {
		String msg = null;
		Object result = null;
		String title = "RAT Plugin for Capella";
		
		Object selectedObj = getSelectedObject();
		// instanceof is false for null, so an empty selection also gets the invalid-selection
		// message.
		if(selectedObj instanceof CapellaModule) {		
			RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
			if(ratPlugin != null) {
				ratPlugin.AddRatEventListener(this);
				boolean success = false;
				CapellaModule module = (CapellaModule)selectedObj;
				String moduleId = module.getId();
				String moduleName = module.getReqIFLongName();
				// An empty string is passed as the current link.
				String currentLink = "";
				StringBuffer linkCode = new StringBuffer();
				StringBuffer linkName = new StringBuffer();
				// RAT fills linkCode and linkName; they are read only when it returns true.
				success = ratPlugin.ConfigureModuleLink(moduleId, moduleName, currentLink, linkCode, linkName);
				if(success) {
					// The model is written only after RAT reports success, so a failed link leaves
					// the module unchanged.
					ModelUtil.Instance.updateModuleLink(module, linkCode.toString(), linkName.toString());
					msg = Messages.DoorsLinkSuccessMsg;
				}
				else {
					msg = Messages.DoorsLinkUnableToSaveMsg;
					// The detailed RAT error goes only to the log; the user sees the generic
					// unable-to-save message.
					if(ratPlugin.GetLastError()<0)
					{
						Activator.getDefault().logError(ratPlugin.GetLastErrorMessage());
					}
				}
			}
			else {
				msg = Messages.UnableToStartRatMsg;
			}
		}
		else {
			msg = Messages.InvalidSelectionMsg;
		}
		try {
			// An empty message shows no dialog, the same as a null one.
			if((msg!=null) && (msg.length()>0)) {
				IWorkbenchWindow workbechWindow = getWorkbenchWindow();
				MessageDialog.openInformation(workbechWindow.getShell(),title, msg);
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	//implementation for IRatForCapellaEventListener
	@Override
	public void NeedElement(String type, String query, StringBuffer srl) {
	}
	@Override
	public void NeedBlockArchitecture(AtomicInteger blockOrder) {
	}
	@Override
	public void RequirementUpdatedInGrid(String id, String newText, String linkedElementsSrl) {
	}
	@Override
	public void NeedModelUri(StringBuffer uri) {
		// Answers RAT's model path request with the selected project file, appending nothing when
		// there is none.
		String file = getSelectedProjectFile();
		if(file!=null)
			uri.append(file);
	}
	@Override
	public void NeedUpdateRatConfig(String newConfig) {
	}
	@Override
	public void NeedRatConfig(StringBuffer config) {
	}
	@Override
	public void NeedDeleteRatConfig() {
	}
	@Override
	public void RequestToCreateWorkproduct(String blockCode, String parentWorkproductCode, AtomicBoolean result, StringBuffer newWorkproductCode,
			StringBuffer errorCode, StringBuffer errorMessage) {
		
	}
	@Override
	public void RequestToDeleteWorkproduct(String blockCode, String workproductCode, AtomicBoolean result, ArrayList<String> deletedCodes,
			StringBuffer errorCode, StringBuffer errorMessage) {		
	}
}
