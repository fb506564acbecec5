/*
 * Synchronizes a selected Capella requirement module with its linked DOORS module. The module is
 * serialized to JSON and passed to RAT together with project and block identifiers; the handler is
 * registered as a RAT event listener so RAT can ask for the model file path, and its other
 * callbacks are empty. A success message and a true result are produced only when RAT reports
 * success.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.Activator;
import com.pellerel.capella.rat.IRatForCapellaEventListener;
import com.pellerel.capella.rat.Messages;
import com.pellerel.capella.rat.RatForCapellaWrapper;
import com.pellerel.capella.rat.Srl2Helper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;

/**
 * Handles the Synchronize with DOORS command
 */
public class DoorsSynchHandler extends RatHandler implements IRatForCapellaEventListener {

	/**
	 * command execute callback
	 */
	@Override
	protected Object onExecute() {
		Object result = null;
		String title = "RAT Plugin for Capella";
		String msg = null;
		
		Object selectedObj = getSelectedObject();
		if(selectedObj!=null) {
			if(selectedObj instanceof CapellaModule) {
				RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
				if(ratPlugin != null) {
					ratPlugin.AddRatEventListener(this);

					CapellaModule module = (CapellaModule)selectedObj;
					
					// The database name is the project file path, with no URI fallback, so it may
					// be null for a project without a file.
					String dbName = getSelectedProjectFile();
					String prjName = getSelectedProject().getName();
					String prjCode = getSelectedProject().getId();
					String blockName = module.getReqIFLongName();
					String blockCode = module.getId();
					String blockRequirementsSrl = null;
			
					// No current link is passed; the module's ReqIF identifier is sent as the link
					// code.
					String currentLink = null;
					String moduleLinkCode = module.getReqIFIdentifier();
					// The module is serialized to JSON as the requirements payload for RAT.
					blockRequirementsSrl = Srl2Helper.Instance.BuildModuleJson(module);
					
					boolean success = false;
					success = ratPlugin.SynchronizeModule(dbName, prjName, prjCode, blockName, blockCode, currentLink, moduleLinkCode, blockRequirementsSrl);
					// A failed synchronization leaves msg and result null, so no dialog is shown
					// and nothing is logged by this handler.
					if(success) {
						result = true;
						msg = Messages.SynchronizationSuccessfully;
					}
				}
				else {
					msg = Messages.UnableToStartRatMsg;
				}
			}
			else {
				msg = Messages.InvalidSelectionMsg;
			}
		} else {
			// A null selection gets its own message before the type check.
			msg = Messages.NothingSelectedMsg;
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
		// Appends the selected project file path for RAT, or nothing if the project has no file.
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
