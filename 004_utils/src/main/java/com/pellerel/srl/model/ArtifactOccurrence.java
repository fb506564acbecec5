/*
 * A holder written by Gson through its @Expose fields. GetOccurrenceFromArtifact sets every field
 * at once, and the setters change participant, reference flag and term afterwards. Whether the
 * participant gets a parent depends on the Artifact method that stores the occurrence, not on this
 * class.
 */
package com.pellerel.srl.model;

import com.google.gson.annotations.Expose;

/**
 * One appearance of an artifact inside another artifact or a relationship. An owned occurrence
 * (isReference false) makes its participant a child of the holder; a reference occurrence only
 * points at an artifact that lives elsewhere. The concept order tells apart the roles of the
 * participants, for example the source and the target of a relationship. An occurrence may also
 * carry only a Term.
 */
public class ArtifactOccurrence {

	@Expose
	private Artifact participant = null;

	@Expose
	private boolean isReference = false;

	/**
	 * A byte, so orders range from -128 to 127, and 0 when unset.
	 */
	@Expose
	private byte conceptOrder = 0;

	/**
	 * Set only through GetOccurrenceFromArtifact, and no getter is shown for the cardinalities.
	 */
	@Expose
	private int minCardinality = 0;

	@Expose
	private int maxCardinality = 0;

	@Expose
	private Term term = null;

	/**
	 * Wraps an artifact in a new occurrence.
	 */
	public static ArtifactOccurrence GetOccurrenceFromArtifact(Artifact participant, boolean isReference,
			int minCardinality, int maxCardinality, Term term, byte conceptOrder) {
		ArtifactOccurrence occ = new ArtifactOccurrence();
		// The participant is stored as given, not copied, and its parent link is not touched here.
		occ.participant = participant;
		occ.isReference = isReference;
		occ.minCardinality = minCardinality;
		occ.maxCardinality = maxCardinality;
		occ.term = term;
		occ.conceptOrder = conceptOrder;
		return occ;
	}

	public Artifact getParticipant() {
		return participant;
	}

	public void setParticipant(Artifact participant) {
		this.participant = participant;
	}

	public boolean getIsReference() {
		return isReference;
	}

	public void setIsReference(boolean isReference) {
		this.isReference = isReference;
	}

	public byte getConceptOrder() {
		return conceptOrder;
	}

	public void setTerm(Term term) {
		this.term = term;
	}

}
