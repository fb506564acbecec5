/*
 * Carries an exposed name, value and free text for JSON, with a constructor and a setter but no
 * getters.
 */
package com.pellerel.srl.model;

import com.google.gson.annotations.Expose;

/**
 * A name and value pair attached to an artifact, with optional free text (for example the
 * serialized attributes of a stereotype).
 */
public class MetaData {

	@Expose
	private String name = null;

	@Expose
	private String value = null;

	/**
	 * Stays null until setAdditionalInformation runs, unless JSON supplies it.
	 */
	@Expose
	private String additionalInformation = null;

	/**
	 * Used by Gson when reading JSON.
	 */
	private MetaData() {
	}

	public MetaData(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public void setAdditionalInformation(String additionalInformation) {
		this.additionalInformation = additionalInformation;
	}

}
