package com.pellerel.capella.v22.listeners;

import com.pellerel.capella.v22.Activator;

import org.eclipse.ui.IStartup;

/**
 * The session listener exists only once earlyStartup has run, so getSessionListener returns null
 * before that.
 */
public class SrlStartupManager implements IStartup {

	private static SrlSessionListener sessionListener = null;
	
	@Override
	public void earlyStartup() {
		// Created before openModel, so it already exists while the model is being opened.
		sessionListener = new SrlSessionListener();
		
		Activator.getDefault().openModel();	
	}
	
	public static SrlSessionListener getSessionListener() {
		return sessionListener;
	}

}
