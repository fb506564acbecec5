/*
 * Handles a command on a selected requirement. In subsystem mode it only shows the labels of the
 * functions an AQL query finds in the model. In every other mode it gathers the requirement's
 * title, text and module data, opens the RAT authoring window, and writes the edited text and
 * linked elements back to the model. Before opening the window the handler registers itself as a
 * RAT event listener, so RAT can call NeedElement, NeedModelUri and NeedBlockArchitecture, which
 * read the selection the base class cached for this execution. Any non-empty message collected
 * along the way is shown once, in an information dialog at the end.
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
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaIncomingRelation;
import org.polarsys.kitalpha.vp.requirements.Requirements.AbstractRelation;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

/**
 * Handler for the edit requirement command from Capella
 *
 */
public class EditRequirementHandler extends RatHandler implements IRatForCapellaEventListener {

	public static final int SimpleEditMode = 0;
	public static final int SubsystemEditMode = 1;
	public static final int AdvancedEditMode = 2;
	/**
	 * Subclass constructors set this mode. As an int field it starts at 0, which is
	 * SimpleEditMode, so a subclass that never sets it edits in simple mode.
	 */
	protected int EditMode; // 0 = Simple, 1 = Subsystem, 2 = Advanced.

	@Override
	public Object onExecute() {
		Object result = null;
		String title = "RAT Plugin for Capella";
		String msg = null;
		Object selectedObj = this.getSelectedObject();
		if (selectedObj != null) {
			if (selectedObj instanceof Requirement) {
				Requirement selectedReq = (Requirement) selectedObj;
				
				// Subsystem mode only builds a message. Simple, advanced and any unknown value all
				// take the authoring path below.
				switch (EditMode)
				{
					case SubsystemEditMode:
						msg = "Unknown subsystem";	
						EObject modelObject = (EObject) selectedObj;
						// Climbs the containers up to the SystemEngineering root. If there is
						// none, msg stays "Unknown subsystem".
						while (modelObject != null && !(modelObject instanceof SystemEngineering)) {
							modelObject = modelObject.eContainer();
						}
						if (modelObject != null && modelObject instanceof SystemEngineering) {
							StringBuilder strBuffer = new StringBuilder();
							String queryStr = "aql:self.eAllContents()->filter(fa::AbstractFunction)";
							// The query runs on the SystemEngineering that the base class resolves
							// from the selection's container chain, not on modelObject.
							List<EObject> results = QueryInterpreter.Instance.executeAql(queryStr,  getSelectedSystemEngineering() );
							
							strBuffer = new StringBuilder();
							// Each label is followed by ", ", so functions A and B give "A, B, ".
							// With no matches msg is empty, and the final check shows no dialog.
							for (EObject r : results)
								if (r instanceof CapellaElement) {
									CapellaElement element = (CapellaElement)r;
									strBuffer.append(element.getLabel());
									strBuffer.append(", ");
								}
							msg = strBuffer.toString();
						}	
						break;
					case SimpleEditMode:
					case AdvancedEditMode:
					default:
						// msg starts empty so that a successful edit ends with no dialog; only the
						// failure branches below fill it.
						msg = "";
						String id = selectedReq.getId();
						String text = selectedReq.getReqIFText();
						String desc = selectedReq.getReqIFDescription();
						String chapter = selectedReq.getReqIFChapterName();
						title = getSelectedProject().getName();

						// Picks the text in this order: a non-empty description, then the text,
						// then the chapter name. For example, an empty description and a null text
						// give the chapter name.
						String reqText = text;
						// Try using the description first
						if (desc != null && desc.length() > 0) 
							reqText = desc;
						else
							// Fallback on the text
							if (reqText == null || (reqText != null && reqText.length() == 0)) {
								reqText = chapter;
							}

						// Increase the request text tentative using the specific requirement text fields
						String reqTitle = null;

						StringBuilder idStrBuf = new StringBuilder();
						StringBuilder headerStrBuf = new StringBuilder();
						StringBuilder descStrBuf = new StringBuilder();
						// When this returns true, its header and description replace the title and
						// text chosen above, so that fallback matters only when it returns false.
						boolean reqTextResult = ModelUtil.Instance.getRequirementInfoV2(selectedReq, idStrBuf, headerStrBuf, descStrBuf);
						if (reqTextResult) {
							reqTitle = headerStrBuf.toString();
							reqText = descStrBuf.toString();
						}

						RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
						if (ratPlugin != null) {
							
							// Registering before the authoring call is what lets RAT reach this
							// handler's Need* callbacks.
							ratPlugin.AddRatEventListener(this);
							
							// Uses the .aird file path, or the resource URI when no workspace file
							// can be resolved.
							String dbName = getSelectedProjectFile();
							if (dbName == null)
								dbName = getSelectedProjectURI();
							String prjName = getSelectedProject().getName();
							String prjCode = getSelectedProject().getId();
							String blockName = null;
							String blockCode = null;
							String reqId = id;
							// reqTitle is null only when getRequirementInfoV2 failed, because a
							// StringBuilder never yields null. An empty header from it is passed
							// on as it is.
							if (reqTitle == null) // User might clear the title, thats okay if is okay in capella.
								reqTitle = selectedReq.getReqIFChapterName();
							String blockRequirementsSrl = null;
							StringBuffer editedTextBuffer = new StringBuffer();
							StringBuffer linkedItemsSrlBuffer = new StringBuffer();
							Module block = getRequirementModule(selectedReq);
							List<Requirement> blockRequirements = null;
							if (block != null) {
								blockName = block.getReqIFLongName();
								blockCode = block.getId();
								// Only advanced mode serializes the module's requirements, nested
								// folders included, for RAT. In simple mode blockRequirementsSrl
								// stays null.
								if (EditMode == AdvancedEditMode) {
									blockRequirements = getModuleRequirements(block);
									blockRequirementsSrl = Srl2Helper.Instance.BuildRequirementsListJson(blockRequirements);
								}
							}

							// Ask the authoring window
							int ratResult = 0;
							if (EditMode == AdvancedEditMode)
								ratResult = ratPlugin.AuthorRequirementAdvanced(dbName,
										prjName, prjCode,
										blockName, blockCode,
										reqId, reqTitle, reqText,
										blockRequirementsSrl,
										editedTextBuffer, linkedItemsSrlBuffer);
							else // SimpleEditMode
								ratResult = ratPlugin.AuthorRequirementSimple(dbName,
										prjName, prjCode,
										blockName, blockCode,
										reqId, reqTitle, reqText,
										editedTextBuffer, linkedItemsSrlBuffer);


							// Only a positive result counts as accepted edits. Otherwise a message
							// appears only when the last error is negative, so a result of 0 with
							// a last error of 0 ends silently.
							if (ratResult > 0) {
								// After the user edits the text, send the text back to capella for storage.
								// The linkedItems parameter is handled here too, removing and adding
								// links as RAT requires it.
								// Lookup in Capella using the id the real elements.
								// Add an incoming relationship to those found.
								// Get all requirement relations. 
								// Keep all capella incoming relations that have the target inside the list above.
								//	Or queue them for removal if the target is not inside the above list.

								ArrayList<CapellaElement> itemsToLink = new ArrayList<CapellaElement>();
								ArrayList<AbstractRelation> itemsToRemove = new ArrayList<AbstractRelation>();

								// Links are reconciled only when RAT returns more than one
								// character. An empty or one-character buffer leaves both lists
								// empty, so existing relations stay as they are.
								if (linkedItemsSrlBuffer.length() > 1) {

									// TODO: Check that the user provide valid items in the term text boxes. 
									List<String> items = new ArrayList<String>();
									items = Srl2Helper.Instance.BuildTermAssistantItemIdList(linkedItemsSrlBuffer.toString());
									for (String i : items) {
										// Entries of at most one character after trimming are
										// skipped. The part before the first ':' is taken as the
										// element id, for example "F12:Name" gives "F12", and only
										// the first element matching that id is linked.
										if (i.trim().length() > 1) {
											String []itemData = i.split(":");
											String id1 = itemData[0];
											String query = String.format("aql:self.eAllContents()->select(e | e.id='%s')", id1);
											List<CapellaElement> linkedElements = 
													QueryInterpreter.Instance.
													executeAqlQuery(query, getSelectedSystemEngineering() );
											if (linkedElements != null && !linkedElements.isEmpty()) {
												itemsToLink.add(linkedElements.get(0));
											}
										}
									}

									// For each existing incoming relation, a target that is still
									// requested is dropped from itemsToLink so it is not linked
									// twice. A target no longer requested queues the relation for
									// removal. Other relation kinds are left alone.
									EList<AbstractRelation> reqRelations = selectedReq.getOwnedRelations();
									for (AbstractRelation r : reqRelations)
										if (r instanceof CapellaIncomingRelation) {
											CapellaElement target = ((CapellaIncomingRelation)r).getTarget();
											if (itemsToLink.contains(target))
												itemsToLink.remove(target); // Already there
											else
												itemsToRemove.add(r);
										}
								}

								// The text and both link lists are applied in one call. A false
								// result shows the generic failure message.
								boolean modelResult =
										ModelUtil.Instance.editRequirementV2(selectedReq, null, editedTextBuffer.toString(),
												itemsToLink, itemsToRemove);
								if (modelResult == false)
									msg = Messages.UnableToEditRequirement;
							}
							else
								if (ratPlugin.GetLastError() < 0) {
									// The detailed RAT error goes to the log, while the user sees
									// the generic message that replaces it.
									msg = ratPlugin.GetLastErrorMessage();
									Activator.getDefault().logError(msg);
									msg = Messages.UnabledToShowAuthoringMsg;
								}
						} else
							msg = Messages.UnableToStartRatMsg;
	
						break;
				}

			} else
				msg = Messages.InvalidSelectionMsg;

		} else
			msg = Messages.NothingSelectedMsg;

		try {
			if (msg != null && msg.length() > 0) {
				IWorkbenchWindow workbechWindow = this.getWorkbenchWindow();
				MessageDialog.openInformation(workbechWindow.getShell(), title, msg);
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static final String ElementFormat = "%s:%s;";

	
	@Override
	public void NeedElement(String type, String query, StringBuffer srl) {
		if (query != null && query.length() > 0) {
			List<CapellaElement> elements = null;
			elements = QueryInterpreter.Instance.executeAqlQuery(query,  getSelectedSystemEngineering() );
			if (elements != null) {
				String jsonSrl = Srl2Helper.Instance.BuildTermAssistantItemListJson(elements);
				srl.append(jsonSrl);
			}
		}
	}

	@Override
	public void RequirementUpdatedInGrid(String id, String newText,
			String linkedElementsSrl) {
	}

	@Override
	public void NeedModelUri(StringBuffer uri) {
		String file = getSelectedProjectFile();
		if (file != null)
			uri.append(file);
	}

	@Override
	public void NeedBlockArchitecture(AtomicInteger blockOrder) {
		SystemEngineering model = getSelectedSystemEngineering();
		if (model != null) {
			int index = 0;
			for (CapellaElement e : model.getOwnedArchitectures()) {
				++index;
				if (e == getSelectedBlockArchitecture()) {
					blockOrder.set(index);
					break;
				}
			}
		}
	}

	@Override
	public void NeedRatConfig(StringBuffer config) {

	}

	@Override
	public void NeedUpdateRatConfig(String newConfig) {

	}

	@Override
	public void NeedDeleteRatConfig() {

	}

	@Override
	public void RequestToCreateWorkproduct(String blockCode,
			String parentWorkproductCode, AtomicBoolean result,
			StringBuffer newWorkproductCode, StringBuffer errorCode,
			StringBuffer errorMessage) {

	}

	@Override
	public void RequestToDeleteWorkproduct(String blockCode,
			String workproductCode, AtomicBoolean result,
			ArrayList<String> deletedCodes, StringBuffer errorCode,
			StringBuffer errorMessage) {

	}

}
