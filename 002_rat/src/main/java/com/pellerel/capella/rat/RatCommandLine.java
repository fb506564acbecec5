/*
 * Command-line application for Capella that loads a model and runs a RAT command against it.
 * execute starts a workbench with no window, builds a URI by joining a prefix and the file path
 * from the arguments, and opens a Sirius session on that URI. It takes the session's first
 * semantic resource and uses the resource's first root if that root is a Project. The only command
 * recognised is "test", matched ignoring case, which counts every object contained in the project
 * through an AQL query on QueryInterpreter.Instance and prints the count; any other command prints
 * an unknown-command message.
 */
package com.pellerel.capella.rat;

import java.util.Collection;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.polarsys.capella.core.commandline.core.AbstractCommandLine;
import org.polarsys.capella.core.commandline.core.CommandLineException;
import org.polarsys.capella.core.data.capellamodeller.Project;

/**
 * @see org.polarsys.capella.core.commandline.core.AbstractCommandLine
 */
public class RatCommandLine extends AbstractCommandLine {


  public static final String RAT_COMMAND = "-ratcmd"; //$NON-NLS-1$
  public static final String RAT_TEST="test"; //$NON-NLS-1$
  

  /**
   * Constructor
   */
  public RatCommandLine() {
    super();
    // execute casts argHelper to RatArgumentHelper to read the command, so it relies on this
    // assignment replacing the superclass helper.
    argHelper = new RatArgumentHelper();
  }

  @Override
  public void parseContext(IApplicationContext context) throws CommandLineException {
    super.parseContext(context);
  }

  /**
   * {@inheritDoc}
   * @see org.polarsys.capella.core.commandline.core.AbstractCommandLine#printHelp()
   */
  @Override
  public void printHelp () {
    System.out.println("RAT for Capella Command Line"); //$NON-NLS-1$
    super.printHelp();
  }

  /**
   * {@inheritDoc}
   * @see org.polarsys.capella.core.commandline.core.AbstractCommandLine#prepare(org.eclipse.equinox.app.IApplicationContext)
   */
  @Override
  public void prepare (IApplicationContext context) throws CommandLineException {
    super.prepare(context);
  }

  /**
   * {@inheritDoc}
   * @see org.polarsys.capella.core.commandline.core.AbstractCommandLine#checkArgs(org.eclipse.equinox.app.IApplicationContext)
   */
 public void checkArgs(IApplicationContext context) throws CommandLineException {    
  
  }

  /**
   * {@inheritDoc}
   * @see org.polarsys.capella.core.commandline.core.AbstractCommandLine#execute(org.eclipse.equinox.app.IApplicationContext)
   */
  @Override
  public boolean execute (IApplicationContext context) throws CommandLineException {
   
	  startFakeWorkbench();
	
	String workbenchFolder=Messages.resource_prefix;
	// The path is appended to the prefix with no separator added, so any slash between them must
	// come from one of the two strings.
	String fileUri = workbenchFolder+argHelper.getFilePath();
	URI uri=URI.createURI(fileUri);
	
	
	
	Resource semanticModel=loadAirdSemanticModel(uri);
	Project project=null;
	// project stays null when the resource is missing or empty, or when its first root is not a
	// Project; the test command then prints only the load message.
	if (semanticModel!=null && !semanticModel.getContents().isEmpty()
			&& semanticModel.getContents().get(0) instanceof Project)
		project=(Project)semanticModel.getContents().get(0);

	
	String msg=null;
	// Because equalsIgnoreCase is used, "TEST" also selects the test branch, and a null command
	// falls through to the unknown-command message.
	String ratcmd=((RatArgumentHelper)argHelper).getRatCommand();
	if (RAT_TEST.equalsIgnoreCase(ratcmd))
	{
		msg="RAT was requested to load model "+fileUri+" to test it";
		if (project!=null)
		{
			// tests something using the interpreter  
			String aql="aql:self.eAllContents()"; 
			Collection<?> result=QueryInterpreter.Instance.executeAql(aql, project);
			// result is null when the query status is not OK, when the evaluation throws, or when
			// it does not return a list.
			if (result!=null)
			{
				int countSize=result.size();
				msg="RAT was requested to load model "+fileUri+" to test it and found "+countSize+ " items.";
			}
			else
				msg="RAT was requested to load model "+fileUri+" to test it but the query gave no result.";
		}
	}
	else
	{ msg="Unknown RAT command: "+ratcmd;}
	
	if (msg!=null)
		System.out.println(msg);
  
	// Returns true whether or not the model loaded or the command was recognised.
	return true;
	
  }
  
  
	
	  // starts a workbench that opens no window
	  public static void startFakeWorkbench() {
	        Display display = PlatformUI.createDisplay();
	        PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {

	            @Override
	            public boolean openWindows() {
	                // Returning false stops the workbench from opening any window, so it runs with
	                // no visible UI.
	                return false;
	            }

	            @Override
	            public String getInitialWindowPerspectiveId() {
	                return null;
	            }
	        });
	    }

	    private Resource loadAirdSemanticModel(URI uri) {
		    SessionManager sessionManager = SessionManager.INSTANCE;
		    Session session = sessionManager.getSession(uri, new NullProgressMonitor());

		    Collection<Resource> resources = session.getSemanticResources();
		    if (!resources.isEmpty()) {
		      // Only the first semantic resource is used; when a session has several, which one
		      // comes first depends on the collection's iteration order.
		      Resource semanticResource = resources.iterator().next();
					return semanticResource;
		    }
		    // Returning null leaves project null in execute.
		    return null;
		  }

}
