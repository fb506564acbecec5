/*
 * Runs an Srl command, given with -srlcmd, against a Capella model inside an Eclipse workbench.
 * execute reads the command from the argument helper and starts a workbench that shows a window
 * only for the start command. It then builds a workspace URI from the file path, opens a Sirius
 * session on it and takes the Capella Project root from the semantic resource. The test command
 * counts the model's elements with an AQL query and prints the count, start polls while the
 * workbench runs and a project is loaded, and any other command prints an error. The opened
 * session is kept in a field.
 */
package com.pellerel.capella.v22;

import com.pellerel.capella.v22.helpers.SrlArgumentHelper;
import com.pellerel.capella.v22.utilities.QueryInterpreter;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.sirius.business.api.migration.AirdResourceVersionMismatchException;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.common.tools.api.util.TreeItemWrapper;
import org.eclipse.sirius.tools.api.command.ui.UICallBack;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.description.TypedVariable;
import org.eclipse.sirius.viewpoint.description.tool.SelectModelElementVariable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.polarsys.capella.core.commandline.core.AbstractCommandLine;
import org.polarsys.capella.core.commandline.core.CommandLineException;
import org.polarsys.capella.core.data.capellamodeller.Project;
import org.polarsys.capella.core.data.capellamodeller.util.CapellamodellerResourceImpl;

/**
 * This class represents the command line launch for Srl2
 */

public class SrlCommandLine extends AbstractCommandLine {

	/** Srl command */
	public static final String SRL_COMMAND = "-srlcmd";
	
	/** Srl command test */
	public static final String SRL_TEST = "test";
	
	/** Srl command start */
	public static final String SRL_START = "start";
	
	/** Session */
	private Session session = null;

	
	
	/**
	 * Constructor
	 */
	public SrlCommandLine() {
		session = null;
		// The helper has to be the Srl subclass, because execute casts argHelper to
		// SrlArgumentHelper to read the Srl command.
		argHelper = new SrlArgumentHelper();
	}
	
	
	@Override
	public void parseContext(IApplicationContext context) throws CommandLineException {
		super.parseContext(context);
	}
	
	/**
	 * Print a general help
	 */
	@Override
	public void printHelp() {
		System.out.println("Srl for Capella Command Line");
		super.printHelp();
	}
	
	
	/**
	 * Prepare startup
	 */
	@Override
	public void prepare(IApplicationContext context) throws CommandLineException {
		super.prepare(context);
	}
	
	/**
	 * Check command line args
	 */
	@Override
	public void checkArgs(IApplicationContext context) throws CommandLineException {
	}
	
	/**
	 * Run as command
	 */
	@Override
	public boolean execute(IApplicationContext context) throws CommandLineException {
		// Nothing changes this value, so execute returns true on every path and reports problems
		// only through the printed message.
		boolean result = true;
		// Only "start", in any letter case, asks for a window. "test", a missing command and
		// unknown commands all run without one; equalsIgnoreCase on the constant gives false for a
		// null command.
		boolean useWindow = SRL_START.equalsIgnoreCase(((SrlArgumentHelper) argHelper).getSrlCommand());

		

		// The window flag also decides, in loadAirdSemanticModel, whether a session is opened at
		// all.
		this.startFakeWorkbench(useWindow);
		
		
		String workspaceFolder = "platform:/resource/";
		// The file path is taken as workspace-relative, so "proj/model.aird" becomes
		// "platform:/resource/proj/model.aird".
		String fileUri = workspaceFolder +  argHelper.getFilePath();
		URI uri = URI.createURI(fileUri);
		
		// This is null when a window is used, or when the session yields no semantic resource, and
		// p then stays null below.
		Resource modelProject = loadAirdSemanticModel(uri, useWindow);

		
		Project p = null;
		// p is set only when the first root object of the resource is a Project; any other root
		// leaves it null.
		if (modelProject != null && !modelProject.getContents().isEmpty()) {
			if (modelProject.getContents().get(0) instanceof Project){
				p = (Project) modelProject.getContents().get(0);
			}
		}
		
		String msg = null;

		
		// A null command matches neither constant and ends in the last branch, which prints
		// "Unknown SRL command: null".
		String srlcmd = ((SrlArgumentHelper) argHelper).getSrlCommand();
		if (SRL_TEST.equalsIgnoreCase(srlcmd)) {
			msg = "SRL was requested to load model " + fileUri + " to test it";
			if (p != null) {
				// eAllContents walks every descendant of the project but not the project itself,
				// so the count excludes the root.
				List<EObject> contents = QueryInterpreter.Instance.executeAql("aql:self.eAllContents()", p);
				int countSize = contents.size();
				msg = msg + " and found " + countSize + " items.";
			} else {
				// The message still names the URI, so a wrong path can be seen in the output.
				msg = msg + ", but the model can't be loaded.";
			}
		} else if (SRL_START.equalsIgnoreCase(srlcmd)) {
			// Keep running while the workbench is alive
			while (PlatformUI.isWorkbenchRunning() && p != null) {
				// This polls every 300 ms. An interruption is printed and the loop goes on, so it
				// ends only when the workbench stops running.
				try {
					Thread.sleep(300L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			msg = "Unknown SRL command: " + srlcmd;
		}
		
		// The start branch leaves msg null, so nothing is printed for it.
		if (msg != null) {
			System.out.println(msg);
		}
		
		return result;
	}
	
	
	/**
	 * Start workbench
	 */
	public void startFakeWorkbench(boolean useWindow) {
		// Creates the SWT display that createAndRunWorkbench needs as its first argument.
		Display display = PlatformUI.createDisplay();
		WorkbenchAdvisor defaultAdvisor;
		defaultAdvisor = new WorkbenchAdvisor() {
			@Override
			public boolean openWindows() {
				return useWindow;
			}
			@Override
			public String getInitialWindowPerspectiveId() {
				return null;
			}
		};
		// Srl2WorkbenchAdvisor opens windows only when useWindow is true, sets up the default page
		// with the capella.sirius.perspective perspective, and minimizes the active window after
		// startup in that case.
		defaultAdvisor = new Srl2WorkbenchAdvisor(useWindow);
		// Hands the display and the advisor to the platform, which runs the workbench.
		PlatformUI.createAndRunWorkbench(display, defaultAdvisor);
	}

	

	
	////////////////////////
	// show file from uri //
	////////////////////////

    /**
     * Opens a session for the required Aird resource and returns its Capella semantic resource.
     * 
     * @param uri the Aird resource uri
     * @param isUsingWindow whether the workbench is running with a window
     * @return the semantic resource, or null if none was loaded
     */
    private Resource loadAirdSemanticModel(URI uri, boolean isUsingWindow) {
    	Resource semanticResource = null;

        org.eclipse.sirius.business.api.session.SessionManager sessionManager = SessionManager.INSTANCE;
        NullProgressMonitor progressMonitor = new NullProgressMonitor();

    	// Every prompt is answered with null or false and every notification is ignored, so
    	// opening the session never waits for a user.
    	UICallBack openCallback = new UICallBack() {
    		
    		@Override
    		public String getSessionNameToDisplayWhileSaving(Session arg0) {
    			return null;
    		}
    		
    		@Override
    		public boolean shouldRemove(Resource arg0) {
				return false;
    		}
    		
    		@Override
    		public boolean shouldReload(Resource arg0) {
    			return false;
    		}
    		
    		@Override
    		public Resource loadResource(EditingDomain arg0, IFile arg1) {
    			return null;
    		}
    		
    		@Override
    		public void openRepresentation(Session session,
    				DRepresentation representation) {
    		}

    		@Override
    		public void openError(String message, String detailedMessage) {
    		}

    		@Override
    		public boolean openEObjectsDialogMessage(Collection<EObject> arg0,
    				String arg1, String arg2) {
    			return false;
    		}

    		@Override
    		public String askForDetailName(String defaultValue,
    				String representationDescriptionName,
    				String representationDescriptionDocumentation)
    				throws InterruptedException {
    			return null;
    		}

    		@Override
    		public String askForDetailName(String defaultValue,
    				String representationDescriptionDocumentation)
    				throws InterruptedException {
    			return null;
    		}

    		@Override
    		public String askForDetailName(String defaultValue)
    				throws InterruptedException {
    			return null;
    		}

    		@Override
    		public Collection<EObject> askForVariableValues(EObject context,
    				SelectModelElementVariable variable)
    				throws InterruptedException {
    			return null;
    		}

    		@Override
    		public Collection<EObject> askForEObjects(String title,
    				TreeItemWrapper input, AdapterFactory adapterFactory)
    				throws InterruptedException {
    			return null;
    		}

    		@Override
    		public EObject askForEObject(String title, TreeItemWrapper input,
    				AdapterFactory adapterFactory) throws InterruptedException {
    			return null;
    		}

			@Override
			public List<String> askForTypedVariable(
					List<TypedVariable> selectModelElementVariables,
					List<String> letBindings) throws InterruptedException {
				return null;
			}

			@Override
			public boolean shouldClose(Session session, Resource resource) {
				return false;
			}

			@Override
			public boolean askSessionReopeningWithResourceVersionMismatch(
					AirdResourceVersionMismatchException exceptionToHandle) {
				return false;
			}

			@Override
			public boolean askUserToRefreshTheDiagram() {
				return false;
			}

			@Override
			public void askUserAndSaveMigratedSession(Session session) {
				
			}
    	};
    	
    	
        // With a window, no session is opened here and the method returns null.
        if (!isUsingWindow) {

        	// The session is kept in the field as well as used locally.
        	session = sessionManager.openSession(uri, progressMonitor, openCallback);
        	if (session != null) {
	        	Collection<Resource> resources = session.getSemanticResources();
	        	if (!resources.isEmpty()) {
	        		// When several semantic resources are Capella modeller resources, the last one
	        		// in iteration order wins. If there are none, null is returned.
	        		for (Resource r : resources) {
	        			if (r instanceof CapellamodellerResourceImpl)  {
	        				semanticResource = r;
	        			}
	        		}
	        		return semanticResource;
	        	}
	        }
        }
        
        // This is reached with null when a window is used, when openSession returns null, or when
        // the session has no semantic resources.
        return semanticResource;
    }


}
