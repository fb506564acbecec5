/*
 * Stand-in for JACOB's ActiveXComponent: creates the in-process stand-in of the COM tool that a
 * ProgID names. ComTools lists them.
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;

import capella.host.ComTools;

public class ActiveXComponent extends Dispatch {
	/**
	 * Builds a Java object through ComTools, where JACOB's constructor creates the COM object that
	 * the ProgID names.
	 */
	public ActiveXComponent(String progId) {
		super(ComTools.create(progId));
	}

	private ActiveXComponent(Object tool) {
		super(tool);
	}

	/** The running instance of the tool, or null when none runs. */
	public static ActiveXComponent connectToActiveInstance(String progId) {
		Object running = ComTools.running(progId);
		return running == null ? null : new ActiveXComponent(running);
	}


	public int getPropertyAsInt(String propertyName) {
		return invoke(propertyName).getInt();
	}
}
