/*
 * Holds one exposed term name, set by the public constructor or by Gson through the private one.
 */
package com.pellerel.srl.model;

import com.google.gson.annotations.Expose;

/**
 * A term of the vocabulary. An artifact holds its terms through occurrences that carry only a Term
 * (see Artifact.AddTerm).
 */
public class Term {

	@Expose
	private String name = null;

	/**
	 * Used by Gson when reading JSON.
	 */
	private Term() {
	}

	public Term(String name) {
		this.name = name;
	}

}
