/*
 * A tree of SRL artifacts written with Gson through the @Expose fields, while the parent link
 * lives in memory only. Owned and reference occurrences share one list and are told apart by each
 * occurrence's isReference flag. Parent links are set only by AddOwnedArtifact and
 * CheckAndAddParentsAfterDeserialize. The list getters hand out the live lists, so a caller that
 * changes them changes the artifact.
 */
package com.pellerel.srl.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The unit of the SRL: an identified, named and typed element with properties, metadata,
 * relationships, terms and occurrences of other artifacts. All occurrences, owned or referenced,
 * are kept in one list (getOwnedElements); an owned occurrence makes the artifact the parent of
 * its participant. The parent link is not written to JSON, since it would make a cycle: call
 * CheckAndAddParentsAfterDeserialize after reading an artifact from JSON.
 */
public class Artifact {

	@Expose
	private String identifier = null;

	@Expose
	private String name = null;

	@Expose
	private String description = null;

	@Expose
	private String content = null;

	@Expose
	private String physicalPath = null;

	@Expose
	private ArtifactType type = null;

	/**
	 * The lists start empty when an artifact is built through a constructor, so the Add methods
	 * need no null check.
	 */
	@Expose
	private ArrayList<Property> properties = new ArrayList<>();

	@Expose
	private ArrayList<MetaData> metaDatas = new ArrayList<>();

	@Expose
	private ArrayList<ArtifactOccurrence> ownedElements = new ArrayList<>();

	@Expose
	private ArrayList<Relationship> relationships = new ArrayList<>();

	@Expose
	private ArrayList<ArtifactOccurrence> terms = new ArrayList<>();

	/**
	 * Stays null for a root artifact.
	 */
	private Artifact parentArtifact = null;

	public Artifact() {
	}

	public Artifact(String name, ArtifactType type) {
		this.name = name;
		this.type = type;
	}

	/**
	 * Sets the parent of every participant of an owned (not reference) occurrence, all the way
	 * down. A null artifact is ignored.
	 */
	public static void CheckAndAddParentsAfterDeserialize(Artifact artifact) {
		if (artifact != null) {
			// Only owned occurrences are walked, so a referenced artifact is neither reparented
			// nor recursed into. The owned occurrences must form a tree for the recursion to end.
			for (ArtifactOccurrence occ : artifact.GetAllOwnedArtifacts()) {
				if (occ.getParticipant() != null) {
					occ.getParticipant().setParentArtifact(artifact);
					CheckAndAddParentsAfterDeserialize(occ.getParticipant());
				}
			}
		}
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPhysicalPath(String physicalPath) {
		this.physicalPath = physicalPath;
	}

	public ArtifactType getType() {
		return type;
	}

	public void setType(ArtifactType type) {
		this.type = type;
	}

	public Artifact getParentArtifact() {
		return parentArtifact;
	}

	public void setParentArtifact(Artifact parentArtifact) {
		this.parentArtifact = parentArtifact;
	}

	public ArrayList<Property> getProperties() {
		return properties;
	}

	public void AddProperty(Property property) {
		properties.add(property);
	}

	/**
	 * The first property whose key equals the given one (case sensitive), or null.
	 */
	public Property GetPropertyByKey(String key) {
		for (Property prop : properties) {
			// Properties with a null key are skipped, so a null key argument always answers null.
			if (prop.getKey() != null && prop.getKey().equals(key)) {
				return prop;
			}
		}
		return null;
	}

	public ArrayList<MetaData> getMetaDatas() {
		return metaDatas;
	}

	/**
	 * Adds the metadata not held yet, so a caller may pass a list it keeps growing.
	 */
	public void AddMetadatas(ArrayList<MetaData> newMetaDatas) {
		for (MetaData metaData : newMetaDatas) {
			// Duplicates are judged by contains, so by MetaData's equals. Entries repeated inside
			// newMetaDatas are also added only once.
			if (!metaDatas.contains(metaData)) {
				metaDatas.add(metaData);
			}
		}
	}

	/**
	 * Every occurrence, owned and referenced, in the order added.
	 */
	public ArrayList<ArtifactOccurrence> getOwnedElements() {
		return ownedElements;
	}

	/**
	 * Adds the occurrence as it is. Unless it is a reference, its participant gets this artifact as
	 * parent.
	 */
	public void AddOwnedArtifact(ArtifactOccurrence occurrence) {
		ownedElements.add(occurrence);
		// A reference, or an occurrence with no participant, is stored but sets no parent.
		// Changing the flag later does not undo or add a parent.
		if (!occurrence.getIsReference() && occurrence.getParticipant() != null) {
			occurrence.getParticipant().setParentArtifact(this);
		}
	}

	/**
	 * Adds the occurrence marked as a reference; the parent of its participant is left alone.
	 */
	public void AddArtifactAsReference(ArtifactOccurrence occurrence) {
		// The flag is set on the caller's object, so that occurrence is a reference wherever else
		// it is held.
		occurrence.setIsReference(true);
		ownedElements.add(occurrence);
	}

	/**
	 * The owned (not reference) occurrences, in the order added.
	 */
	public ArrayList<ArtifactOccurrence> GetAllOwnedArtifacts() {
		return getOccurrences(false);
	}

	/**
	 * The reference occurrences, in the order added.
	 */
	public ArrayList<ArtifactOccurrence> GetAllArtifactsAsReferences() {
		return getOccurrences(true);
	}

	/**
	 * Removes references too, and leaves the removed participants' parent links as they were.
	 */
	public void ClearOwnedElements() {
		ownedElements.clear();
	}

	private ArrayList<ArtifactOccurrence> getOccurrences(boolean references) {
		ArrayList<ArtifactOccurrence> result = new ArrayList<>();
		for (ArtifactOccurrence occ : ownedElements) {
			// Null entries are skipped by both filters, so the owned and reference lists together
			// can hold fewer items than ownedElements.
			if (occ != null && occ.getIsReference() == references) {
				result.add(occ);
			}
		}
		return result;
	}

	public ArrayList<Relationship> getRelationships() {
		return relationships;
	}

	public void AddRelationship(Relationship relationship) {
		relationships.add(relationship);
	}

	/**
	 * Adds an occurrence that carries a Term. Terms are kept apart from the owned elements.
	 */
	public void AddTerm(ArtifactOccurrence termOccurrence) {
		// Terms are not walked by CheckAndAddParentsAfterDeserialize, so term participants get no
		// parent.
		terms.add(termOccurrence);
	}

}
