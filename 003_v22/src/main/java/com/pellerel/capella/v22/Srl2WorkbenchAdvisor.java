package com.pellerel.capella.v22;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * This class represents the application workbench used to
 * manage the application user interface.
 * <p>
 * Every application has an associated workbench that provides its GUI framework
 * and manages its lifecycle.
 * </p>
 */


public class Srl2WorkbenchAdvisor extends WorkbenchAdvisor {

	private boolean myUseWindow = false;
	private String myInitialPerspectiveId = null;
	
	
	/**
	 * The initial perspective is always the Capella Sirius one. Only the window flag is
	 * configurable.
	 */
	public Srl2WorkbenchAdvisor(boolean useWindow) {
		myUseWindow = useWindow;
		myInitialPerspectiveId = "capella.sirius.perspective"; //$NON-NLS-1$;
	}
	
	
	/**
     * Returns the identifier of the perspective to use to setup the default page.
     * 
     * @return the perspective identifier
     */
    public String getInitialWindowPerspectiveId() {
        return myInitialPerspectiveId;
    }
	
	
	/*
	 * Specifies if we should open the world with a window
	 */
	@Override
	public boolean openWindows() {
		return myUseWindow;
	}
	
	@Override
	public void postStartup() {
		// The window is opened and then minimized, so the workbench keeps running without taking
		// over the screen.
		if (myUseWindow) {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setMinimized(true);
		}
	}
}
