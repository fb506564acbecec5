/*
 * Holds the exposed identifier, name and free text of an artifact type. The name is fixed at
 * construction and is the only field the code can read back.
 */
package com.pellerel.srl.model;

import com.google.gson.annotations.Expose;

/**
 * The type of an artifact. Gson keeps no object identity, so a type shared by several artifacts
 * is written once per use and read back as separate copies.
 */
public class ArtifactType {

	@Expose
	private String identifier = null;

	@Expose
	private String name = null;

	@Expose
	private String additionalInformation = null;

	/**
	 * Used by Gson when reading JSON.
	 */
	private ArtifactType() {
	}

	public ArtifactType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * There is no setter for the name, so a type's name is set only at construction or by JSON.
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setAdditionalInformation(String additionalInformation) {
		this.additionalInformation = additionalInformation;
	}

}
