package com.pellerel.capella.rat;

import org.eclipse.ui.IStartup;

public class StartupRatModelListener implements IStartup {

	private static RatSessionManagerListener sessionListener = null;
			
	/**
	 * @see RatSessionManagerListener
	 * @return the session listener set up at early startup
	 */
	public static RatSessionManagerListener getSessionListener() {
		return sessionListener;
	}

	/**
	 * An existing listener instance is reused, and a new one is created only when none exists yet.
	 */
	@Override
	public void earlyStartup() {

		//Initialization 
		if(RatSessionManagerListener.getInstance()!=null){
			sessionListener = RatSessionManagerListener.getInstance();	
		}else{
			sessionListener = new RatSessionManagerListener();
		}
		
	}

}
