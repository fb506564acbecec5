package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.ModelListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.sirius.diagram.DNodeList;
import org.eclipse.sirius.diagram.DNodeListElement;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;
import org.polarsys.capella.common.helpers.EcoreUtil2;
import org.polarsys.capella.core.data.capellamodeller.Project;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.BlockArchitecture;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

/**
 * Base abstraction to handle and provide access to common functionality with the RAT IDE
 */
public abstract class RatHandler extends AbstractHandler {

	// Get the base information once
	ExecutionEvent e = null;
	/**
	 * Lazily filled caches that live for one command run.
	 */
	IWorkbenchWindow workbechWindow = null;
	ISelection selection = null;
	Object selectedObj = null;
	SystemEngineering selectedSystemEng = null;
	Project selectedProject = null;
	BlockArchitecture block = null;

	// Used to initialize selection info
	@Override
	public final Object execute(ExecutionEvent event) throws ExecutionException {
		// Cleared before onExecute so the lazy getters never return the previous run's selection.
		// The event must be stored first because every getter reads it.
		workbechWindow = null;
		selection = null;
		selectedObj = null;
		selectedSystemEng = null;
		selectedProject = null;
		block = null;
		e = event;
		Object result = null;
		result = onExecute();
		return result;
	}

	/**
	 * Method that defines the base handler. Inherits after the return object
	 * from the execute handler method.
	 * @return Not used on derivative.
	 */
	protected abstract Object onExecute();

	/**
	 * Gets the Eclipse execution event object
	 * @return The execution event object
	 */
	protected ExecutionEvent getExecutionEvent() {
		return e;
	}

	/**
	 * Gets the Eclipse workbench object for the current IDE window
	 * @return The workbench window object
	 * @throws ExecutionException
	 */
	protected IWorkbenchWindow getWorkbenchWindow() throws ExecutionException {
		// The checked variant throws ExecutionException when no active window exists.
		if (workbechWindow == null)
			workbechWindow = HandlerUtil.getActiveWorkbenchWindowChecked(getExecutionEvent());
		return workbechWindow;
	}

	/**
	 * Gets the current selection interface
	 * @return The current selection.
	 */
	protected ISelection getSelection(){
		if (selection == null)
			selection = HandlerUtil.getCurrentSelection(getExecutionEvent());
		return selection;
	}

	/**
	 * Extracts the selected object from the selection interface, resolving
	 * diagram elements to the requirement they show.
	 * @return Returns the selected object from the IDE selection.
	 */
	protected Object getSelectedObject() {

		// Only the first selected element is used. A diagram edit part is resolved: a
		// DNodeListElement maps to its DNodeList, whose target is used only if it is a
		// Requirement. Otherwise the edit part itself is returned.
		if (selectedObj == null) {
			ISelection current = getSelection();
			if (current instanceof StructuredSelection) {
				StructuredSelection selection = (StructuredSelection)current;
				if (selection.size() > 0) {
					selectedObj = selection.getFirstElement();

					// In case capella hands us the diagram object, get the real requirement
					if (selectedObj instanceof Requirement) {
						// Keep it here, required below.						
					} else {
						if (selectedObj instanceof GraphicalEditPart) {
							GraphicalEditPart graphicalPart = (GraphicalEditPart)selectedObj;
							EObject semanticElement = graphicalPart.resolveSemanticElement();
							// Diagram Object is a DNodeListElement, on the model is the actual requirement in the grid.
							if (semanticElement instanceof DNodeListElement) {
								DNodeListElement diagramNodeElement = (DNodeListElement)semanticElement;
								semanticElement = diagramNodeElement.eContainer();
							}
								
							// Diagram object has a variant, this element will have a reference back to the real model object.
							if (semanticElement instanceof DNodeList) {
								DNodeList diagramNode = (DNodeList)semanticElement;
								if (diagramNode.getTarget() instanceof Requirement) {
									// Re-assign selection and be done here.
									selectedObj = diagramNode.getTarget();
								}
							}
						}
					}
				}
			}
		}
		return selectedObj;
	}

	/**
	 * Walks up from the selection to the Project. Each SystemEngineering passed is recorded, gets
	 * the model listener, and overwrites any earlier one, and each BlockArchitecture passed
	 * overwrites block, so the outermost ones are kept. Any exception leaves the project null.
	 */
	protected Project getSelectedProject() {
		if (selectedProject == null) {
			Object selectedObj = getSelectedObject();
			if (selectedObj != null && selectedObj instanceof EObject) {
				try {
					EObject modelObject = (EObject)selectedObj;
					while (modelObject != null && !(modelObject instanceof Project)) {
						modelObject = modelObject.eContainer();
						if (modelObject instanceof SystemEngineering) {
							selectedSystemEng = (SystemEngineering)modelObject;
							ModelListener.Instance.addListenerTo(selectedSystemEng);
						}
						else
							if (modelObject instanceof BlockArchitecture)
								block = (BlockArchitecture)modelObject;
					}
					if (modelObject != null && modelObject instanceof Project)
						selectedProject = (Project)modelObject;
				} catch (Exception e) {
				}
			}
		}
		return selectedProject;
	}
	
	protected String getSelectedProjectFile() {
		return getProjectFile(getSelectedProject());
	}
	
	protected String getProjectFile(Project p) {
		String result = null;
		if (p != null) {
			// Uses the first resource in the set whose file location resolves. Resources that
			// throw are skipped.
			ResourceSet set = p.eResource().getResourceSet();
			for (Resource r : set.getResources()) {
				try {
					result = EcoreUtil2.getFile(r).getLocation().toString();
				} catch (Exception e) {
					continue;
				}
				break;
			}
			// Points at the representations file, e.g. "/ws/p/model.capella" becomes
			// "/ws/p/model.aird". Every occurrence in the path is replaced.
			if (result != null) {
				result = result.replace(".melodymodeller", ".aird");
				result = result.replace(".capella", ".aird");
			}
		}
		return result;
	}
	
	protected String getSelectedProjectURI() {
		return getProjectURI(getSelectedProject());
	}

	/**
	 * A null project or resource ends in the swallowed exception and returns null.
	 */
	protected String getProjectURI(Project p) {
		String result = null;
		try {
			result = p.eResource().getURI().toString();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Navigates the model hierarchy to find the module that contains this
	 * requirement.
	 * @param r the requirement to lookup.
	 * @return The containing module, or null if none is found.
	 */
	protected Module getRequirementModule(Requirement r) {
		Module result = null;

		if (r != null) {
			EObject modelObject = r.eContainer();
			// Starts at the container, so the nearest Module ancestor is returned and never the
			// requirement itself.
			while (modelObject != null && !(modelObject instanceof Module)) {
				modelObject = modelObject.eContainer();
			}
	
			if (modelObject != null && modelObject instanceof Module) {
				result = (Module)modelObject;
			}
		}
		return result;
	}

	protected SystemEngineering getSelectedSystemEngineering() {
		if (selectedProject == null)
			getSelectedProject(); 
		// Covers a selected SystemEngineering itself, which the upward walk in getSelectedProject
		// never records because it starts at the container.
		if (selectedSystemEng == null) {
			Object selectedObj = getSelectedObject();
			EObject modelObject = selectedObj instanceof EObject ? (EObject)selectedObj : null;
			if (selectedObj != null && modelObject instanceof SystemEngineering) {
				selectedSystemEng = (SystemEngineering)modelObject;
				ModelListener.Instance.addListenerTo(selectedSystemEng);
			}
		}
		return selectedSystemEng;
	}

	protected BlockArchitecture getSelectedBlockArchitecture() {
		// block is set only as a side effect of getSelectedProject.
		if (selectedProject == null)
			getSelectedProject();
		return block;
	}

	/**
	 * Depth-first pre-order: each folder comes before its contents. A null module gives an empty
	 * list.
	 */
	public List<Requirement> getModuleRequirements(Module module) {
		ArrayList<Requirement> reqs = new ArrayList<Requirement>();

		if (module != null) {
			CapellaModule reqModule = (CapellaModule)module;
			for (Requirement r : reqModule.getOwnedRequirements()) {
				reqs.add(r);
				if (r instanceof Folder)
					addFolderRequirements((Folder)r, reqs);
			}
			return reqs;
		}
		return reqs;
	}

	private void addFolderRequirements(Folder folder, ArrayList<Requirement> reqs) {
		if (folder != null && reqs != null) {
			for (Requirement r : folder.getOwnedRequirements()) {
				reqs.add(r);
				if (r instanceof Folder)
					addFolderRequirements((Folder)r, reqs);
			}
		}
	}

	protected ArrayList<Requirement> getFolderRequirements(Folder folder) {
		ArrayList<Requirement> result = new ArrayList<Requirement>();
		addFolderRequirements(folder, result);
		return result;
	}

}
