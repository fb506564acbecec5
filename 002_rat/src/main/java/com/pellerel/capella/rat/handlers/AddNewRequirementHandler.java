/*
 * Creates a requirement under a selected requirement module or folder, hands it to the RAT
 * authoring window, then writes the edited text and chosen links back into the model, or deletes
 * the requirement when authoring does not succeed. The AddMode field, set by subclass
 * constructors, picks simple or advanced authoring and whether a new folder is made. While
 * authoring runs, the handler is registered as a RAT event listener so RAT can ask for model
 * elements by AQL query, for the position of the selected block architecture and for the model
 * file path. Any failure ends as a message in one information dialog.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.Activator;
import com.pellerel.capella.rat.IRatForCapellaEventListener;
import com.pellerel.capella.rat.Messages;
import com.pellerel.capella.rat.ModelUtil;
import com.pellerel.capella.rat.QueryInterpreter;
import com.pellerel.capella.rat.RatForCapellaWrapper;
import com.pellerel.capella.rat.Srl2Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

/**
 * Generic Handler for RAT command Add Requirement
 * if it is selected a block name, a requirement is created and it is showed the Requirement Authoring (simple or advanced)
 * if it is selected a folder, a requirement is created under this folder
 */
public class AddNewRequirementHandler extends RatHandler implements IRatForCapellaEventListener {
	
	/**
	 * Simple Add Mode, do not add relationship at create time
	 */
	public final static int SimpleAddMode = 0;
	/**
	 * Folder Add Mode, do not add relationship at create time and force to create a new Folder
	 */
	public final static int FolderAddMode = 1;
	/**
	 * Advanced Add Mode, add relationship at create time
	 */
	public final static int AdvancedAddMode = 2;
	
	/**
	 * The Add Mode (Simple, Folder or Advanced)
	 */
	protected int AddMode;
	
	/**
	 * Element Format used to serialize elements in .json string
	 */
	public final static String ElementFormat = "%s:%s;";	
	
	/**
	 * command execute callback
	 */
	@Override
	public Object onExecute() {
		Object result = null;
		String title = "RAT Plugin for Capella";
		String msg = null;
		
		Object selectedObj = getSelectedObject();
		if(selectedObj!=null) {			
			// Only modules and folders are accepted; any other non-null selection falls through to
			// the invalid-selection message.
			if ( (selectedObj instanceof CapellaModule) || (selectedObj instanceof Folder) ) {
				boolean isNewFolder = false;
				getExecutionEvent().getParameters().size();
				int addMode = AddMode;
				// Folder mode is the only one that asks the model helper to create a new folder
				// with the requirement; it still authors with the simple window.
				if(addMode==AddNewRequirementHandler.FolderAddMode)
					isNewFolder = true;
				
				RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
				if(ratPlugin!=null) {
					// Registration comes before the authoring call, since the NeedElement,
					// NeedBlockArchitecture and NeedModelUri callbacks below are answered through
					// this listener.
					ratPlugin.AddRatEventListener(this);
					
					String dbName = getSelectedProjectFile();
					// When the project has no file path, its URI is passed to RAT as the database
					// name instead.
					if(dbName==null)
						dbName = getSelectedProjectURI();
					String prjName = getSelectedProject().getName();
					String prjCode = getSelectedProject().getId();
					String blockName = null;
					String blockCode = null;
					String blockRequirementsSrl = null;
					StringBuffer editedTextBuffer = null;
					StringBuffer linkedItemsSrlBuffer = null;
					
					Module block = null;
					Folder parentFolder = null;
					List<Requirement> blockRequirements = null;
					if(selectedObj instanceof CapellaModule)
						block = (Module)selectedObj;
					else if(selectedObj instanceof Folder) {
						block = getRequirementModule((Requirement)selectedObj);
						parentFolder = (Folder)selectedObj;
					}
					if(block!=null) {
						blockName = block.getReqIFLongName();
						blockCode = block.getId();
						// Only advanced mode sends RAT the module's existing requirements as JSON,
						// so they can be offered as relationship targets.
						if(addMode==AddNewRequirementHandler.AdvancedAddMode) { //relationship = 2, advanced
							blockRequirements = getModuleRequirements(block);
							blockRequirementsSrl = Srl2Helper.Instance.BuildRequirementsListJson(blockRequirements);
						}
						
						int ratResult = 0;
						// Each pass creates a fresh requirement and opens authoring for it; when
						// RAT returns 2 the result is saved like any positive one and the loop
						// starts another requirement, while any other value ends the loop.
						do {
							ratResult = 0;
							Requirement requirement = null;
							ArrayList<CapellaElement> itemsToLink = new ArrayList<CapellaElement>();
							try {
								// Both descriptions start empty and itemsToLink is still empty
								// here; links are added only after authoring returns.
								requirement = ModelUtil.Instance.addRequirementV2(block, parentFolder, isNewFolder, "", "", itemsToLink);
							} catch (Exception e) {
								Activator.getDefault().logError(e.getMessage(), e);
								e.printStackTrace();
							}
							// If creation threw, requirement stays null and ratResult stays 0, so
							// the pass goes to the failure branch, where nothing is deleted.
							if(requirement != null) {
								try{
									editedTextBuffer = new StringBuffer();
									linkedItemsSrlBuffer = new StringBuffer();
									if(addMode==AddNewRequirementHandler.AdvancedAddMode) { //relationship = 2, advanced
										ratResult = ratPlugin.AuthorRequirementAdvanced(dbName, prjName, prjCode, blockName, blockCode, 
												requirement.getId(), requirement.getReqIFLongName(), "", blockRequirementsSrl, editedTextBuffer, linkedItemsSrlBuffer);
									}
									else { //relationship = 0 or 1 -> simple
										ratResult = ratPlugin.AuthorRequirementSimple(dbName, prjName, prjCode, blockName, blockCode, 
											requirement.getId(), requirement.getReqIFLongName(), "", editedTextBuffer, linkedItemsSrlBuffer);
									}
								}
								catch(Exception e) {
									Activator.getDefault().logError(e.getMessage(), e);
									e.printStackTrace();
									// The error text depends on whether a folder was being
									// created.
									if(!isNewFolder)
										msg = Messages.UnableToCreateNewRequirement;
									else
										msg = Messages.UnableToCreateNewFolder;
								}
							}
							// Any positive RAT result saves the edit; zero or negative deletes the
							// just-created requirement so no empty requirement is left behind.
							if(ratResult>0) {
								// A buffer of one character or less is treated as holding no
								// linked items.
								if(linkedItemsSrlBuffer.length()>1) {
									List<String> items = new ArrayList<String>();
									items = Srl2Helper.Instance.BuildTermAssistantItemIdList(linkedItemsSrlBuffer.toString());
									for(String i : items) {
										if(i.trim().length()>1) {
											// Each entry is read as id:name, matching
											// ElementFormat; for "42:Pump" the id is "42". Entries
											// of one character or less after trimming are skipped.
											String[] itemData = i.split(":");
											String id = itemData[0];
											String query = String.format("aql:self.eAllContents()->select(e | e.id='%s')", id);
											// The id is resolved by an AQL search over the whole
											// selected model; only the first match is linked, and
											// ids with no match are dropped without a message.
											List<CapellaElement> linkedElements = QueryInterpreter.Instance.executeAqlQuery(query, getSelectedSystemEngineering());
											if(!linkedElements.isEmpty()) {
												itemsToLink.add(linkedElements.get(0));
											}
										}
									}
								}
								// The edited text and the resolved elements are written into the
								// requirement created in this pass.
								ModelUtil.Instance.editRequirementV2(requirement, null, editedTextBuffer.toString(), itemsToLink, null);
							}
							else { // <= 0
								//delete requirement
								if(requirement!=null)
									ModelUtil.Instance.deleteRequirement(requirement);
								
								//Show an error message
								if(ratPlugin.GetLastError()<0) {
									// Only a negative last error produces a message; otherwise the
									// requirement is deleted silently.
									msg = ratPlugin.GetLastErrorMessage();
									Activator.getDefault().logError(msg);
									msg = msg+ ": " +Messages.UnabledToShowAuthoringMsg;
								}
							}
						} while(ratResult==2);// repeat while RAT returns 2
					} else {
						msg = Messages.InvalidSelectionMsg;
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
			msg = Messages.NothingSelectedMsg;
		}
		
		try {
			// Success paths leave msg null, so a dialog appears only for an error or a bad
			// selection; result is always null.
			if((msg!=null)) {
				IWorkbenchWindow window = getWorkbenchWindow();
				MessageDialog.openInformation(window.getShell(), title, msg);
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return result;
	}
	@Override
	public void NeedElement(String type, String query, StringBuffer srl) {
		// A null or empty query appends nothing, leaving srl as RAT passed it.
		if (query != null && query.length() > 0) {
			List<CapellaElement> elements = QueryInterpreter.Instance.executeAqlQuery(query, getSelectedSystemEngineering());
			if (elements != null) {
				// Matches are serialized to term-assistant JSON and appended after any existing
				// buffer content.
				String jsonSrl = Srl2Helper.Instance.BuildTermAssistantItemListJson(elements);
				srl.append(jsonSrl);
			}
		}
	}
	@Override
	public void NeedBlockArchitecture(AtomicInteger blockOrder) {
		SystemEngineering model = getSelectedSystemEngineering();
		if(model!=null) {
			// Reports a 1-based position: if the selected block architecture is the third owned
			// architecture, blockOrder becomes 3. If none matches or no model is selected,
			// blockOrder is left unchanged.
			int index = 0;
			for(Object o : model.getOwnedArchitectures()) {
				CapellaElement e = (CapellaElement)o;
				index++;
				// Identity comparison, so the selected architecture must be the same object the
				// model owns.
				if(e==getSelectedBlockArchitecture()) {
					blockOrder.set(index);
					break;
				}
			}
		}
	}
	/**
	 * Grid updates are ignored by this handler.
	 */
	@Override
	public void RequirementUpdatedInGrid(String id, String newText, String linkedElementsSrl) {
	}
	@Override
	public void NeedModelUri(StringBuffer uri) {
		// Only the project file path is given here, with no URI fallback, so nothing is appended
		// when the file is null.
		String file = getSelectedProjectFile();
		if(file!=null)
			uri.append(file);
	}
	/**
	 * The configuration and workproduct requests are left empty, so out-parameters such as config,
	 * result and errorMessage come back unchanged.
	 */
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
