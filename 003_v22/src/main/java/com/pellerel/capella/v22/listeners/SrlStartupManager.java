/*
 * At workbench startup, creates one SrlSessionListener and registers it with Sirius sessions. When
 * the activator has a model server, it registers it with that server too, then has the activator
 * open a model. getSessionListener returns null until this has run.
 */
package com.pellerel.capella.v22.listeners;

import com.pellerel.capella.v22.Activator;

import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.ui.IStartup;

public class SrlStartupManager implements IStartup {

	private static SrlSessionListener sessionListener = null;
	
	@Override
	public void earlyStartup() {
		sessionListener = new SrlSessionListener();
		SessionManager.INSTANCE.addSessionsListener(sessionListener);
		if (Activator.getDefault().getModelServer() != null)
			Activator.getDefault().getModelServer().addModelSrlServerListener(sessionListener);
		
		Activator.getDefault().openModel();	
	}
	
	public static SrlSessionListener getSessionListener() {
		return sessionListener;
	}

}
