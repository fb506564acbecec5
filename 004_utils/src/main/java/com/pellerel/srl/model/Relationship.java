/*
 * Keeps a relationship's name and its participants as reference occurrences, each tagged with a
 * concept order. getFrom and getTo scan that list for orders 1 and 2. setFrom and setTo first drop
 * every occurrence of their order and then append a fresh one. Participants added through
 * AddParticipantToRshp simply accumulate, even when their orders repeat.
 */
package com.pellerel.srl.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * A named relationship between artifacts. Every participant is a reference occurrence; the source
 * has concept order 1, the target concept order 2 and any further participant the order its
 * caller gives.
 */
public class Relationship {

	private static final byte FromConceptOrder = 1;
	private static final byte ToConceptOrder = 2;

	@Expose
	private String name = null;

	@Expose
	private ArrayList<ArtifactOccurrence> participants = new ArrayList<>();

	public void setName(String name) {
		this.name = name;
	}

	public Artifact getFrom() {
		return getParticipantByOrder(FromConceptOrder);
	}

	/**
	 * Replaces the source, if any.
	 */
	public void setFrom(Artifact from) {
		setParticipantByOrder(from, FromConceptOrder);
	}

	public Artifact getTo() {
		return getParticipantByOrder(ToConceptOrder);
	}

	/**
	 * Replaces the target, if any.
	 */
	public void setTo(Artifact to) {
		setParticipantByOrder(to, ToConceptOrder);
	}

	/**
	 * Adds one more participant; unlike setFrom and setTo it never replaces one.
	 */
	public void AddParticipantToRshp(Artifact participant, byte conceptOrder, int minCardinality, int maxCardinality) {
		participants.add(ArtifactOccurrence.GetOccurrenceFromArtifact(participant, true, minCardinality, maxCardinality, null, conceptOrder));
	}

	private Artifact getParticipantByOrder(byte conceptOrder) {
		for (ArtifactOccurrence occ : participants) {
			// The first match in list order wins, so an order-1 or order-2 participant added
			// through AddParticipantToRshp can shadow a later one until a setter removes both.
			if (occ.getConceptOrder() == conceptOrder) {
				return occ.getParticipant();
			}
		}
		return null;
	}

	/**
	 * A null artifact just removes the participant with this order.
	 */
	private void setParticipantByOrder(Artifact participant, byte conceptOrder) {
		// With source apple, target orange and an extra order-3 participant, setFrom(pear) leaves
		// [orange, extra, pear]: the rest keep their places and the new source goes last.
		participants.removeIf(occ -> occ.getConceptOrder() == conceptOrder);
		if (participant != null) {
			// Source and target always get cardinalities 0 and 0.
			AddParticipantToRshp(participant, conceptOrder, 0, 0);
		}
	}

}
