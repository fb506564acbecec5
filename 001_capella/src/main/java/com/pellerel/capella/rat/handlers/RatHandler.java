/*
 * Base class for RAT command handlers: execute clears the per-call cache and then runs the
 * subclass's onExecute. The protected getters work out the workbench window, selection, selected
 * object and its Capella project on first use and keep them in fields until the next execute.
 * Walking up from the selection to the Project also fills the SystemEngineering and
 * BlockArchitecture fields and registers the ModelListener, so getSelectedSystemEngineering and
 * getSelectedBlockArchitecture run that walk first. The requirement helpers flatten a module's or
 * folder's requirement tree in depth-first order.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.ModelListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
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

public abstract class RatHandler extends AbstractHandler {
	
	/**
	 * Cache for one execution; each field is filled by its getter on first use and cleared at the
	 * start of execute.
	 */
	ExecutionEvent e = null;
	IWorkbenchWindow workbechWindow = null;
	ISelection selection = null;
	Object selectedObj = null;
	SystemEngineering selectedSystemEng = null;
	Project selectedProject = null;
	BlockArchitecture block = null;
	
	// Execute
	public final Object execute(ExecutionEvent e) throws ExecutionException {
		workbechWindow = null;
		selection = null;
		selectedObj = null;
		selectedSystemEng = null;
		selectedProject = null;
		block = null;
		
		// initializations
		this.e = e;
		workbechWindow = null;
		selection = null;

		// on execute
		Object result = onExecute();

		return result;
	}

	// Execution Event
	protected ExecutionEvent getExecutionEvent() {
		return this.e;
	}

	protected IWorkbenchWindow getWorkbenchWindow() throws ExecutionException {
		if (this.workbechWindow == null) {
			this.workbechWindow = HandlerUtil.getActiveWorkbenchWindowChecked(getExecutionEvent());
		}
		return this.workbechWindow;
	}

	// Current Selection
	protected ISelection getSelection() {
		if (this.selection == null) {
			this.selection = HandlerUtil.getCurrentSelection(getExecutionEvent());
		}
		return this.selection;
	}

	/**
	 * Only the first element of a non-empty structured selection counts; any other selection gives
	 * null.
	 */
	protected Object getSelectedObject() {
		if (this.selectedObj == null) {
			Object result = null;
			ISelection selection = this.getSelection();
			if (selection instanceof StructuredSelection) {
				StructuredSelection structSel = (StructuredSelection) selection;
				if (structSel.size() > 0) {
					result = structSel.getFirstElement();
					// Adaption in case of sirius diagram:
					//   a selected list node (or one of its elements) stands for the requirement it targets
					if (!(result instanceof Requirement) && (result instanceof GraphicalEditPart)) {
						GraphicalEditPart elem = (GraphicalEditPart)result;
						EObject element = elem.resolveSemanticElement();
						if (element instanceof DNodeListElement) {
							element = element.eContainer();
						}
						if (element instanceof DNodeList) {
							DNodeList list = (DNodeList)element;
							if (list.getTarget() instanceof Requirement) {
								result = list.getTarget();
							}
						}
					}
				}
			}
			// A null result is stored too, but null also reads as not computed, so the lookup runs
			// again on the next call.
			this.selectedObj = result;			
		}		

		return this.selectedObj;
	}

	protected Project getSelectedProject() {
		if (this.selectedProject == null) {
			Object obj = getSelectedObject();
			if (obj!= null && obj instanceof EObject) {
				// Any exception during the walk is swallowed and leaves the project null.
				try {
					EObject result = (EObject)obj;
					boolean foundProject = false;
					// Climbs eContainer links from the selected object until a Project; the
					// selection itself is never recorded as SystemEngineering or BlockArchitecture
					// here, and with nested architectures the last one met going up is kept.
					while (result != null && foundProject == false) {
						if(result instanceof Project) {
							foundProject = true;
						} else {
							result = result.eContainer();
							if(result instanceof SystemEngineering){
								selectedSystemEng = (SystemEngineering) result;
								ModelListener.Instance.addListenerTo(selectedSystemEng);
							}else if (result instanceof BlockArchitecture) {
								block = (BlockArchitecture) result;
							}
						}
					}
					if (result != null && result instanceof Project) {
						this.selectedProject = (Project) result;
					}
				} catch (Exception e) {
				}
			}
		}

		return this.selectedProject;
	}
	
	protected String getSelectedProjectFile() {
		return getProjectFile(getSelectedProject());
	}

	protected String getProjectFile(Project project) {
		String result = null;

		if (project != null) {
			Resource resource = null;
			EList<Resource> resources = project.eResource().getResourceSet().getResources();
			Iterator<Resource> iterator = resources.iterator();
			IPath path = null;
			// Takes the first resource in the set whose workspace file location resolves;
			// resources that throw are skipped.
			while (iterator.hasNext()) {
				resource = iterator.next();
				try {
					path = EcoreUtil2.getFile(resource).getLocation();
					result = path.toString();
					break;
				} catch (Exception e) {
					continue;
				}
			}

			// Swaps the model extension for .aird, e.g. /ws/demo/demo.capella becomes
			// /ws/demo/demo.aird.
			if(result != null && (result.contains(".melodymodeller") || result.contains(".capella"))){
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
	 * A null project, or one without a resource, throws inside the try and gives null.
	 */
	protected String getProjectURI(Project project) {
		String result = null;
		try {
			URI uri = project.eResource().getURI();
			result = uri.toString();
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
	
	/**
	 * Starts at the element's container, so the element itself is never returned; null when no
	 * Module lies above it.
	 */
	protected Module getRequirementModule(Requirement element) {
		Module result = null;
		
		if (element!=null) {
			// recurse owners up to eContainer = Module!
			EObject container = element.eContainer();
			while ((container!=null) && !(container instanceof Module)) {
				container = container.eContainer();
			}
			if ((container!=null) && (container instanceof Module)) {
				result = (Module)container;
			}
		}
		
		return result;
	}
	
	protected SystemEngineering getSelectedSystemEngineering() {
		if (this.selectedProject == null) {
			getSelectedProject();
		}
		// Covers a selection that is itself the SystemEngineering, which the project walk misses
		// because it records only containers of the selection.
		if (this.selectedSystemEng == null) {
			Object obj = getSelectedObject();
			EObject selElem = (obj instanceof EObject) ? (EObject)obj : null;
			if(obj!= null && selElem instanceof SystemEngineering){
				selectedSystemEng = (SystemEngineering) selElem;
				ModelListener.Instance.addListenerTo(selectedSystemEng);
			}
		}
		return this.selectedSystemEng;
	}
	
	protected BlockArchitecture getSelectedBlockArchitecture() {
		if (this.selectedProject == null) {
			getSelectedProject();
		}
		return this.block;
	}
	
	// Requirement Modules
	public List<Requirement> getModuleRequirements(Module module) {
		ArrayList<Requirement> result = new ArrayList<Requirement>();
		
		if (module!=null) {
			CapellaModule capellaModule = (CapellaModule)module;
			for (Requirement req : capellaModule.getOwnedRequirements()) {
				result.add(req);
				// Folder management
				if (req instanceof Folder) {
					addFolderRequirements((Folder)req, result);
				}
			}
		}

		return result;
	}
	

	private void addFolderRequirements(Folder parent, ArrayList<Requirement> result) {
		if (parent!=null && result!=null) {
			for (Requirement req : parent.getOwnedRequirements()) {
				result.add(req);
				// recursive call for folder management!
				if (req instanceof Folder) {
					addFolderRequirements((Folder)req, result);
				}
			}
		}
	}
	

	/**
	 * The parent folder itself is not included; a null parent gives an empty list.
	 */
	protected ArrayList<Requirement> getFolderRequirements(Folder parent) {
		ArrayList<Requirement> result = new ArrayList<Requirement>();
		addFolderRequirements(parent, result);
		return result;
	}
	
	protected abstract Object onExecute();
	
}
