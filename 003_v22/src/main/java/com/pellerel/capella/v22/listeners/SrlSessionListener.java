/*
 * Connects Capella/Sirius modelling sessions to an external SRL model server and answers that
 * server's requests against the open models. When a session with a SystemEngineering root is
 * added, the listener builds a JSON model artifact, registers and connects it with whichever
 * server the Activator exposes, and records the session in maps keyed by session, root element id
 * and server model id. Server calls arrive in Request, which resolves the model id to a root and
 * dispatches on artifact type and command name to query, create, update, delete, save, select,
 * stereotype and quit handlers. Unknown ids can only carry an "Open" command, which opens a
 * session by workspace path. Removing a session unregisters, disconnects and forgets its model,
 * and removing the last tracked session detaches this listener from the server.
 */
package com.pellerel.capella.v22.listeners;

import com.pellerel.capella.v22.Activator;
import com.pellerel.capella.v22.crud.LogicalModelCreator;
import com.pellerel.capella.v22.crud.LogicalModelParser;
import com.pellerel.capella.v22.helpers.ModelElementsHelper;
import com.pellerel.capella.v22.helpers.PropertiesHelper;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.server.ModelComWrapper;
import com.pellerel.capella.v22.server.ModelEvents;
import com.pellerel.capella.v22.utilities.ModelUtil;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.ArtifactType;
import com.pellerel.srl.model.MetaData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.tools.api.command.ui.UICallBack;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.common.helpers.EcoreUtil2;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.capellamodeller.ModelRoot;
import org.polarsys.capella.core.data.capellamodeller.Project;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.sirius.ui.helper.SessionHelper;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

public class SrlSessionListener implements SessionManagerListener, IModelSrlServerEventListener {

	/**
	 * Server instance id, refreshed from the Activator on each added session and passed to both
	 * register and connect.
	 */
	String instanceId = null;
	/**
	 * Session to model root; notifyRemoveSession looks sessions up here, the save handler searches
	 * it by root, and its becoming empty detaches the listener from the server.
	 */
	HashMap<Session, SystemEngineering> capellaSessions = null;
	/**
	 * Root element id to session, used by the query and create/update handlers to obtain the
	 * session their parser or creator needs.
	 */
	HashMap<String, Session> SessionByModel = null;
	/**
	 * Server model id to root, the table Request routes by; both the id returned by registration
	 * and the id of the connected wrapper are stored, so one root can appear under two keys.
	 */
	HashMap<String, SystemEngineering> modelSessions = null;
	/**
	 * Connected wrappers by server model id, kept so notifyRemoveSession can disconnect and
	 * dispose them.
	 */
	HashMap<String, ModelComWrapper> models = null;
	ModelEvents mh = null;

	public SrlSessionListener() {
		capellaSessions = new HashMap<Session, SystemEngineering>();
		SessionByModel = new HashMap<String, Session>();
		modelSessions = new HashMap<String, SystemEngineering>();
		models = new HashMap<String, ModelComWrapper>();
	}

	/**
	 * Returns the .aird filename of a Capella project
	 */
	protected String getProjectFile(Project p) {
		// Takes the first resource of the project's resource set whose workspace file location
		// resolves; resources that throw are skipped. The last extension is then swapped, e.g.
		// "/ws/Proj/Proj.capella" becomes "/ws/Proj/Proj.aird"; null is returned when no resource
		// resolves.
		String result = null;
		ResourceSet set = p.eResource().getResourceSet();
		for (Resource r : set.getResources()) {
			try {
				result = EcoreUtil2.getFile(r).getLocation().toString();
			} catch (Exception e) {
				/* do nothing */
			}
			if (result != null) {
				break;
			}
		}
		if (result != null) {
			result = result.replaceAll("\\.[^.]+$", ".aird");
		}
		return result;
	}

	@Override
	public void notifyAddSession(Session newSession) {
		// Sessions without a Capella project, or whose project has no SystemEngineering root, are
		// ignored and never reach the maps.
		Project project = SessionHelper.getCapellaProject(newSession);

		if (project != null) {

			SystemEngineering rootSE = null;

			for (ModelRoot root : project.getOwnedModelRoots()) {
				if (root instanceof SystemEngineering) {
					rootSE = (SystemEngineering) root;
					break;
				}
			}

			if (rootSE != null) {
				// The same JSON artifact, built from project name and .aird path, is sent to both
				// the register and the connect call below.
				instanceId = Activator.getDefault().getInstanceId();
				capellaSessions.put(newSession, rootSE);
				SessionByModel.put(rootSE.getId(), newSession);

				String modelSrl = null;

				String modelName = project.getName();
				String modelFileName = this.getProjectFile(project);
				modelSrl = Srl2Helper.Instance.ToJson(Srl2Helper.Instance.BuildCapellaModelArtifact(modelName, modelFileName));

				// register model to the server
				StringBuffer modelIdBuffer = new StringBuffer();
				StringBuffer errorSrlBuffer = new StringBuffer();
				boolean result = false;

				try {

					// getModelServer is preferred whenever it is non-null; getModelSrlServer is
					// the fallback, and every server call in this class follows that same choice.
					if (Activator.getDefault().getModelServer() != null) {
						result = Activator.getDefault().getModelServer().RegisterModel(instanceId, modelSrl,
								modelIdBuffer, errorSrlBuffer);
					} else {
						result = Activator.getDefault().getModelSrlServer().registerModel(instanceId, modelSrl,
								modelIdBuffer, errorSrlBuffer);
					}

					// On success the id written into modelIdBuffer becomes a routing key for
					// Request; on failure the server's error text is logged and no connection is
					// attempted.
					if (result == true) {
						modelSessions.put(modelIdBuffer.toString(), rootSE);
					} else {
						String msg = "Unable to register Srl connection for model " + modelName + ". Reason: " + errorSrlBuffer;
						Activator.getDefault().logError(msg);
					}

				} catch (Exception e) {
					// If registration throws, result stays false, so the connect step below is
					// skipped.
					String msg = "Unable to register Srl connection for model " + modelName;
					Activator.getDefault().logError(msg, e);
				}

				// connect model to the server
				if (result == true) {
					try {

						ModelComWrapper model = null;
						if (Activator.getDefault().getModelServer() != null) {
							model = Activator.getDefault().getModelServer().ConnectModel("CAPELLA", instanceId, modelSrl,
									errorSrlBuffer);
						} else {
							model = Activator.getDefault().getModelSrlServer().connectModel("CAPELLA", instanceId,
									modelSrl, errorSrlBuffer);
						}

						// Attaching this listener to the wrapper is what makes server requests for
						// this model arrive in Request; a null wrapper leaves only the
						// registration entry.
						if (model != null) {
							modelSessions.put(model.getModelId(), rootSE);
							models.put(model.getModelId(), model);
							model.setListener(this);
						}

					} catch (Exception e) {
						String msg = "Unable to setup Srl connection for model " + modelName;
						Activator.getDefault().logError(msg, e);
					}
				}
			}
		}
	}

	@Override
	public void notifyRemoveSession(Session removedSession) {

		// Sessions that notifyAddSession did not record are ignored entirely.
		SystemEngineering rootSE = capellaSessions.get(removedSession);
		if (rootSE != null) {
			String modelId = null;
			// Finds the first server model id mapped to a root with this root's id.
			for (Map.Entry<String, SystemEngineering> e : modelSessions.entrySet()) {
				if (e.getValue().getId() == rootSE.getId()) {
					modelId = e.getKey();
					break;
				}
			}

			if (modelId != null) {
				// unregister the model
				StringBuffer errorSrlBuffer = new StringBuffer();
				boolean result = false;

				if (Activator.getDefault().getModelServer() != null) {
					result = Activator.getDefault().getModelServer().UnregisterModel(modelId, errorSrlBuffer);
				} else {
					result = Activator.getDefault().getModelSrlServer().unregisterModel(modelId, errorSrlBuffer);
				}

				// Map entries and the connection are dropped only when the server confirms
				// unregistration; on failure they stay in place.
				if (result == true) {

					modelSessions.remove(modelId);

					// disconnect the model
					ModelComWrapper model = models.get(modelId);
					if (model != null) {
						if (Activator.getDefault().getModelServer() != null) {
							Activator.getDefault().getModelServer().DisconnectModel(model, errorSrlBuffer);
						} else {
							Activator.getDefault().getModelSrlServer().disconnectModel(model, errorSrlBuffer);
						}

						// The wrapper is removed from the map before dispose so no later request
						// can reach a disposed connection, and a garbage collection is then
						// requested.
						models.remove(modelId);
						model.dispose();
						model = null;
						Runtime.getRuntime().gc();
					}
				}
			}

			// The session entry is removed whether or not unregistration succeeded.
			capellaSessions.remove(removedSession);

			// Once no tracked session remains, the listener is removed from the same server chosen
			// above.
			if (capellaSessions.size() == 0) {
				if (Activator.getDefault().getModelServer() != null) {
					Activator.getDefault().getModelServer().removeModelSrlServerListener(this);
				} else {
					Activator.getDefault().getModelSrlServer().removeModelSrlServerListener(this);
				}

			}
		}
	}

	/**
	 * Viewpoint and session-state notifications need no handling here.
	 */
	@Override
	public void viewpointSelected(Viewpoint selectedSirius) {
	}

	@Override
	public void viewpointDeselected(Viewpoint deselectedSirius) {
	}

	@Override
	public void notify(Session updated, int notification) {
	}

	/**
	 * One-way server notifications are ignored; only Request produces replies.
	 */
	@Override
	public void Notify(String modelId, String notificationSrl, StringBuffer errorSrlBuffer) {
	}

	@Override
	public void Request(String modelId, String requestSrl, StringBuffer responseSrlBuffer, StringBuffer errorSrlBuffer) {

		// Errors from the model handlers are gathered as plain text and converted once at the end
		// into a JSON error artifact.
		String errorMsg = null;

		if (modelId != null && modelId != "") {

			// Known ids are served by processRequest against their root; an unknown or null id
			// falls through to the open-project path, since no session yet exists for it.
			if (modelSessions.containsKey(modelId)) {
				SystemEngineering se = modelSessions.get(modelId);

				if (se != null) {
					StringBuffer errorBuffer = new StringBuffer();

					this.processRequest(se, requestSrl, errorBuffer, responseSrlBuffer);

					errorMsg = errorBuffer.toString();

				} else {
					errorMsg = "Unable to get root model";

				}

			} else {
				errorMsg = this.ProcessOpenProjectRequest(requestSrl, responseSrlBuffer, errorSrlBuffer, errorMsg);

			}

		} else {
			errorMsg = this.ProcessOpenProjectRequest(requestSrl, responseSrlBuffer, errorSrlBuffer, errorMsg);
		}

		// Any non-empty message, whichever branch produced it, is appended to the caller's buffer
		// as a serialized error artifact.
		if (errorMsg != null && errorMsg.length() > 0) {
			errorSrlBuffer.append(Srl2Helper.Instance.ToJson(Srl2Helper.Instance.BuildError(errorMsg)));
		}
	}

	private String ProcessOpenProjectRequest(String requestSrl, StringBuffer responseSrlBuffer,
			StringBuffer errorSrlBuffer, String errorMsg) {
		if (requestSrl != null) {
			Artifact requestArt = Srl2Helper.Instance.FromJson(requestSrl);

			// Only a "Command" artifact named "Open" is accepted without a model id; any other
			// request gets the invalid-id message. On success the incoming errorMsg is returned
			// unchanged.
			if (requestArt.getType().getName().compareTo("Command") == 0
					&& requestArt.getName().compareTo("Open") == 0) {
				this.processOpenModel(requestArt, errorSrlBuffer, responseSrlBuffer);

			} else {
				errorMsg = "Invalid model id, cannot be null";

			}
		} else {
			errorMsg = "Invalid model id, cannot be null";

		}
		return errorMsg;
	}

	private void processRequest(SystemEngineering se, String requestSrl, StringBuffer errorBuffer,
			StringBuffer responseSrlBuffer) {
		if (requestSrl != null) {
			// Parent links are restored after deserialization so handlers can navigate the
			// artifact tree; a null requestSrl writes neither a response nor an error.
			Artifact requestArt = Srl2Helper.Instance.FromJson(requestSrl);
			Artifact.CheckAndAddParentsAfterDeserialize(requestArt);

			if (requestArt != null && requestArt.getType() != null && requestArt.getType().getName() != null) {

				if (requestArt.getType().getName().compareTo("LogicalModel") == 0) {

					// Diagram images are requested only when the "getDiagramImages" value equals
					// "true" ignoring case, e.g. "TRUE" gives true, while "yes" or a missing key
					// gives false.
					String getDiagramImage = Srl2Helper.Instance.getDataValueByKey(requestArt, "getDiagramImages");
					if (getDiagramImage != null) {

						if (getDiagramImage.compareToIgnoreCase("true") == 0) {
							this.processLogicalModelQueryRequest(se, errorBuffer, responseSrlBuffer, true);
						} else {
							this.processLogicalModelQueryRequest(se, errorBuffer, responseSrlBuffer, false);
						}

					} else {
						this.processLogicalModelQueryRequest(se, errorBuffer, responseSrlBuffer, false);
					}

				} else if (requestArt.getType().getName().compareTo("Command") == 0) {
					this.processCommandRequest(se, requestArt, errorBuffer, responseSrlBuffer);

				} else {
					errorBuffer.append("Unknown request type");
				}

			} else {
				errorBuffer.append("Invalid request type");
			}
		}
	}

	private void processLogicalModelQueryRequest(SystemEngineering se, StringBuffer errorBuffer,
			StringBuffer responseSrlBuffer, boolean getDiagramImages) {

		// The session is looked up by the root's element id, since the parser needs both root and
		// session.
		Session modelSession = SessionByModel.get(se.getId());

		LogicalModelParser parser = new LogicalModelParser(se, modelSession, getDiagramImages);
		parser.getModel2SRL(errorBuffer, responseSrlBuffer);

	}

	private void processCommandRequest(SystemEngineering se, Artifact requestArt, StringBuffer errorBuffer,
			StringBuffer responseSrlBuffer) {

		// Command names are matched exactly and case-sensitively; an empty or unrecognised name
		// produces no response and no error.
		if (requestArt.getName() != null && requestArt.getName().length() > 0) {

			if (requestArt.getName().compareTo("Quit") == 0) {

				this.processQuitCommandRequest(requestArt, errorBuffer, responseSrlBuffer);

			}

			else if (requestArt.getName().compareTo("Delete") == 0) {

				this.processDeleteRequest(se, requestArt, errorBuffer, responseSrlBuffer);

			}

			else if (requestArt.getName().compareTo("Save") == 0) {

				this.processSaveRequest(se, requestArt, errorBuffer, responseSrlBuffer);

			} else if (requestArt.getName().compareTo("Create Logical Model") == 0) {

				this.processCreateLogicalModelRequest(se, requestArt, errorBuffer, responseSrlBuffer);

			} else if (requestArt.getName().compareTo("Create Single Element") == 0
					|| requestArt.getName().compareTo("Create Requirement") == 0) {

				this.processCreateSingleElementRequest(se, requestArt, errorBuffer, responseSrlBuffer);

			} else if (requestArt.getName().compareTo("Update") == 0) {

				this.processUpdateRequest(se, requestArt, errorBuffer, responseSrlBuffer);

			} else if (requestArt.getName().compareTo("Get Stereotypes") == 0) {

				this.processGetAllStereotypes(se, responseSrlBuffer);

			} else if (requestArt.getName().compareTo("Select Element") == 0 && requestArt.getIdentifier() != null && !requestArt.getIdentifier().isEmpty()) {

				// The identifier arrives in URI form and is converted to a Capella id, then
				// searched for under this root.
				String elementId = ModelElementsHelper.getCapellaIdFromUri(requestArt.getIdentifier());
				EObject elementToSelect = QueryInterpreter.Instance.findById(elementId, se);

				IWorkbenchPage activePage = this.getActivePage();
				IWorkbenchPage activePage2 = null;
				IViewPart view1 = null;

				// First selects the element in capella.project.explorer on the page of the last
				// view whose part name is "Project Explorer", then also opens the Eclipse Project
				// Explorer and selects it there. Any failure, such as a null active page, is only
				// printed.
				try {
					IViewReference[] views = activePage.getViewReferences();
					for (IViewReference view : views) {
						if (view.getPartName().equals("Project Explorer")) {
							activePage2 = view.getPage();
						}

					}
					if (activePage2 != null) {

						IViewPart viewFinal = activePage2.showView("capella.project.explorer", null,
								IWorkbenchPage.VIEW_ACTIVATE);
						viewFinal.getSite().getSelectionProvider()
								.setSelection(new StructuredSelection(elementToSelect));

					}

					view1 = activePage.showView("org.eclipse.ui.navigator.ProjectExplorer", null,
							IWorkbenchPage.VIEW_ACTIVATE);
					view1.getSite().getSelectionProvider().setSelection(new StructuredSelection(elementToSelect));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

	}

	private void processGetAllStereotypes(SystemEngineering se, StringBuffer responseSrlBuffer) {

		// Builds one artifact whose metadata pairs a name with a metaclass label for property
		// value groups, requirements and requirement modules, in that order.
		Artifact responseArtifact = new Artifact();

		// The same list keeps growing across all three sections and is passed to AddMetadatas
		// again after each section.
		ArrayList<MetaData> idMetadatas = new ArrayList<MetaData>();

		Collection<PropertyValueGroup> allProperties = PropertiesHelper.getAllProperties(se);

		if (allProperties != null && allProperties.size() > 0) {
			for (PropertyValueGroup propertyGroup : allProperties) {

				Artifact theMetaclass = PropertiesHelper.getBaseClass(propertyGroup);
				String elements = null;

				if (theMetaclass != null) {
					String theMetaclassesAsString = theMetaclass.getName();

					if (theMetaclassesAsString != null) {
						// Joining a single string returns it unchanged, e.g. "LogicalComponent"
						// stays "LogicalComponent".
						elements = java.lang.String.join(",", theMetaclassesAsString);
					}
				}

				if (elements != null) {

					// Key is the group name and value its base class name; serialized stereotype
					// attributes are attached when available. Groups without a named base class
					// are left out.
					MetaData newId = new MetaData(propertyGroup.getName(), elements);

					String theAditionalAttributes = ModelElementsHelper
							.GetAndSerializeAttributtesFromStereotype(propertyGroup);
					if (theAditionalAttributes != null) {
						newId.setAdditionalInformation(theAditionalAttributes);
					}
					idMetadatas.add(newId);
				}
			}
			if (idMetadatas.size() > 0) {
				responseArtifact.AddMetadatas(idMetadatas);
			}
		}

		Collection<Requirement> allRequirements = PropertiesHelper.getAllRequirements(se);

		if (allRequirements != null && allRequirements.size() > 0) {

			for (Requirement req : allRequirements) {
				// Requirements have no base class here, so each gets the fixed label "Capella
				// Requirement" and is keyed by its ReqIF long name.
				Artifact theMetaClass = new Artifact();
				theMetaClass.setName("Capella Requirement");
				String elements = null;
				if (theMetaClass != null) {
					String theMetaclassesAsString = theMetaClass.getName();

					if (theMetaclassesAsString != null) {
						elements = java.lang.String.join(",", theMetaclassesAsString);
					}
				}

				if (elements != null) {

					MetaData newId = new MetaData(req.getReqIFLongName(), elements);
					String theAditionalAttributes = ModelElementsHelper.GetAndSerializeAttributtesFromStereotype(req);
					if (theAditionalAttributes != null) {
						newId.setAdditionalInformation(theAditionalAttributes);
					}
					idMetadatas.add(newId);
				}
			}
			if (idMetadatas.size() > 0) {
				responseArtifact.AddMetadatas(idMetadatas);
			}
		}

		Collection<Module> allModuleProperties = PropertiesHelper.getAllRequirementModules(se);

		if (allModuleProperties != null && allModuleProperties.size() > 0) {
			for (Module reqType : allModuleProperties) {

				// Requirement modules likewise get the fixed label "Capella Requirement Module".
				Artifact theMetaClass = new Artifact();
				theMetaClass.setName("Capella Requirement Module");
				String elements = null;
				if (theMetaClass != null) {
					String theMetaclassesAsString = theMetaClass.getName();

					if (theMetaclassesAsString != null) {
						elements = java.lang.String.join(",", theMetaclassesAsString);
					}
				}

				if (elements != null) {

					MetaData newId = new MetaData(reqType.getReqIFLongName(), elements);
					String theAditionalAttributes = ModelElementsHelper
							.GetAndSerializeAttributtesFromStereotype(reqType);
					if (theAditionalAttributes != null) {
						newId.setAdditionalInformation(theAditionalAttributes);
					}
					idMetadatas.add(newId);
				}
			}
			if (idMetadatas.size() > 0) {
				responseArtifact.AddMetadatas(idMetadatas);
			}

		}
		// The artifact is serialized even when no metadata was found, so the caller always
		// receives a response.
		responseSrlBuffer.append(Srl2Helper.Instance.ToJson(responseArtifact));
	}

	/**
	 * Returns null when the workbench has no active window, which is the case when called off the
	 * UI thread.
	 */
	public IWorkbenchPage getActivePage() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow activeWindow = workbench.getActiveWorkbenchWindow();
		if (activeWindow != null) {
			return activeWindow.getActivePage();
		}
		return null;
	}

	private void processOpenModel(Artifact requestArt, StringBuffer errorBuffer, StringBuffer responseSrlBuffer) {

		if (requestArt != null) {

			// The path is read from the "OpenPath" value of the first owned artifact; nothing is
			// written to the response either way.
			ArrayList<ArtifactOccurrence> allOwnedArtifacts = requestArt.GetAllOwnedArtifacts();

			if (allOwnedArtifacts != null && allOwnedArtifacts.size() > 0) {
				Artifact srlRoot = requestArt.GetAllOwnedArtifacts().get(0).getParticipant();

				String thePath = Srl2Helper.Instance.getDataValueByKey(srlRoot, "OpenPath");

				if (thePath != null) {

					// open the session if it is not open yet
					thePath = thePath.replace('\\', '/');
					if (thePath.startsWith("/")) {
						thePath = thePath.substring(1);
					}
					URI uri = URI.createURI("platform:/resource/" + thePath);

					Session modelSession = null;
					// An existing session is reused and opened if closed; otherwise a new session
					// is opened with no UI callback.
					modelSession = SessionManager.INSTANCE.getSession(uri, new NullProgressMonitor());

					if (modelSession == null) {
						UICallBack openCallback = null;
						modelSession = SessionManager.INSTANCE.openSession(uri, new NullProgressMonitor(), openCallback);
					} else {
						if (!modelSession.isOpen()) {
							modelSession.open(new NullProgressMonitor());
						}
					}

					allOwnedArtifacts.clear();
					allOwnedArtifacts = null;
				}
			}
		}
	}

	private void processQuitCommandRequest(Artifact requestArt, StringBuffer errorBuffer,
			StringBuffer responseSrlBuffer) {
		// Closes the shell of the active workbench window; there is no check for a missing window.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().close();
	}

	private void processDeleteRequest(SystemEngineering se, Artifact requestArt, StringBuffer errorBuffer,
			StringBuffer responseSrlBuffer) {

		// Each owned artifact's URI identifier is converted to a Capella id; ids not found under
		// the root are skipped without error.
		ArrayList<Artifact> allElementsToDelete = Srl2Helper.Instance.GetOwnedArtifactsList(requestArt);

		for (Artifact deletion : allElementsToDelete) {
			EObject rootObj = QueryInterpreter.Instance
					.findById(ModelElementsHelper.getCapellaIdFromUri(deletion.getIdentifier()), se);

			if (rootObj != null) {

				ModelUtil.Instance.deleteElement(rootObj);
			}
		}
	}

	private void processSaveRequest(SystemEngineering se, Artifact requestArt, StringBuffer errorBuffer,
			StringBuffer responseSrlBuffer) {

		// Finds the session whose recorded root is this very root object and saves only that first
		// match.
		for (Map.Entry<Session, SystemEngineering> capellaSess : capellaSessions.entrySet()) {
			if (capellaSess.getValue() == se) {

				capellaSess.getKey().save(new NullProgressMonitor());
				break;
			}
		}
	}

	private void processCreateLogicalModelRequest(SystemEngineering capellaModelRoot, Artifact requestArt,
			StringBuffer errorBuffer, StringBuffer responseSrlBuffer) {

		// Requires at least one owned artifact; its participant is the SRL tree to transform.
		Artifact srlRoot = requestArt.GetAllOwnedArtifacts().get(0).getParticipant();

		if (srlRoot != null) {
			// Without a session for the root, nothing is written to either buffer.
			Session modelSession = SessionByModel.get(capellaModelRoot.getId());

			if (modelSession != null) {
				LogicalModelCreator capellaElementsCreator = new LogicalModelCreator(capellaModelRoot, modelSession);

				// When "IsTrySave" is "true" ignoring case, the creator collects a try-save log
				// that is later appended to the error buffer.
				String isTrySave = Srl2Helper.Instance.getDataValueByKey(requestArt, "IsTrySave");
				if (isTrySave != null && isTrySave.equalsIgnoreCase("true")) {
					capellaElementsCreator.TrySave = true;
					capellaElementsCreator.TrySaveLog = new StringBuilder();
				}

				HashMap<String, String> createdElementsIds = null;
				createdElementsIds = capellaElementsCreator.transformSRLToCapellaModel(srlRoot);

				// Each created-id entry becomes one metadata pair; an empty map yields an artifact
				// typed "NoElementsAdded" instead, while a null map is reported as a failure.
				if (createdElementsIds != null) {
					Artifact responseArtifact = new Artifact();
					ArrayList<MetaData> idMetadatas = new ArrayList<MetaData>();

					for (Map.Entry<String, String> entry : createdElementsIds.entrySet()) {
						MetaData newId = new MetaData(entry.getKey(), entry.getValue());

						idMetadatas.add(newId);
					}
					if (idMetadatas.size() > 0) {
						responseArtifact.AddMetadatas(idMetadatas);
					} else {
						ArtifactType noElementsAdded = new ArtifactType("NoElementsAdded");
						responseArtifact.setType(noElementsAdded);
					}
					responseSrlBuffer.append(Srl2Helper.Instance.ToJson(responseArtifact));
				} else {
					errorBuffer.append("The logical model could not be created in the project");
				}

				if (isTrySave != null && isTrySave.equalsIgnoreCase("true")) {
					errorBuffer.append(capellaElementsCreator.TrySaveLog.toString());
				}

				capellaElementsCreator.Dispose();
			}
		} else {
			errorBuffer.append(
					"The element could not be created in the model because the logical model received was null");
		}
	}

	private void processUpdateRequest(SystemEngineering capellaModelRoot, Artifact requestArt, StringBuffer errorBuffer,
			StringBuffer responseSrlBuffer) {

		// Uses the first owned artifact; success writes nothing to the response, and only a null
		// result from the creator is reported.
		Artifact elementToUpdate = requestArt.GetAllOwnedArtifacts().get(0).getParticipant();

		if (elementToUpdate != null) {
			Session modelSession = SessionByModel.get(capellaModelRoot.getId());

			if (modelSession != null) {
				LogicalModelCreator capellaElementsCreator = new LogicalModelCreator(capellaModelRoot, modelSession);

				EObject createdElement = capellaElementsCreator.updateCapellaModelElementFromSrl(elementToUpdate);

				if (createdElement == null) {
					errorBuffer.append("The element could not be updated in the model because it was not found");
				}
			}
		} else {
			errorBuffer.append(
					"The element could not be updated in the model because the information received was empty");
		}
	}

	private void processCreateSingleElementRequest(SystemEngineering capellaModelRoot, Artifact requestArt,
			StringBuffer errorBuffer, StringBuffer responseSrlBuffer) {

		Artifact elementToCreate = requestArt.GetAllOwnedArtifacts().get(0).getParticipant();

		if (elementToCreate != null) {
			Session modelSession = SessionByModel.get(capellaModelRoot.getId());

			if (modelSession != null) {
				LogicalModelCreator capellaElementsCreator = new LogicalModelCreator(capellaModelRoot, modelSession);
				ModelElement createdElement = null;
				// A list is used to carry the created element out of the anonymous command,
				// because captured locals cannot be reassigned inside it.
				ArrayList<ModelElement> createdElementList = new ArrayList<ModelElement>();

				// Creation runs as a RecordingCommand on the root's editing domain command stack,
				// so the change is made inside a transaction.
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(capellaModelRoot);
				domain.getCommandStack().execute(new RecordingCommand(domain) {

					@Override
					protected void doExecute() {
						capellaElementsCreator.addArtifactIdentifierToCreationList(elementToCreate);
						ModelElement newElement = capellaElementsCreator
								.createCapellaModelElementFromSrl(elementToCreate);
						createdElementList.add(newElement);
					}

				});

				String newElementId = null;
				if (createdElementList.size() > 0) {
					createdElement = createdElementList.get(0);
				}

				// If no element came back, the id the creator recorded for the request identifier
				// is used instead.
				if (createdElement != null) {
					newElementId = createdElement.getId();
				} else {
					newElementId = capellaElementsCreator.NewIdOfElements.get(elementToCreate.getIdentifier());
				}

				if (newElementId != null) {
					Artifact responseArtifact = new Artifact();
					ArrayList<MetaData> idMetadatas = new ArrayList<MetaData>();
					// Maps the caller's identifier to the new Capella id; the list always holds
					// this single entry.
					MetaData newId = new MetaData(elementToCreate.getIdentifier(), newElementId);
					idMetadatas.add(newId);

					if (idMetadatas.size() > 0) {
						responseArtifact.AddMetadatas(idMetadatas);
					} else {
						ArtifactType noElementsAdded = new ArtifactType("NoElementsAdded");
						responseArtifact.setType(noElementsAdded);
					}
					responseSrlBuffer.append(Srl2Helper.Instance.ToJson(responseArtifact));

					capellaElementsCreator.Dispose();

				} else {
					errorBuffer.append("The element model could not be created in the project");
				}
			}
		} else {
			errorBuffer.append("The element could not be created in the model because the artifact received was null");
		}

		// Any error text is also written to the plugin log at info level; Request later returns
		// the same text as a JSON error artifact.
		if (errorBuffer != null && errorBuffer.length() > 0) {
			Activator.getDefault().getLog().info(errorBuffer.toString());
		}
	}
}
