/*
 * Tests Artifact and Relationship on a sample graph from SRLGsonSerializerTest and on small
 * hand-built graphs. JSON read back by Gson has no parent links until
 * CheckAndAddParentsAfterDeserialize runs, and a round trip must reproduce the same JSON text.
 * Other tests check that owned and referenced occurrences are listed apart, that replacing a
 * source keeps the target, and that a property is found by its key.
 */
package com.pellerel.srl.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellerel.srl.utils.SRLGsonSerializerTest;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.Test;

class ArtifactTest {

	// Configured as the Srl2Helpers configure it.
	private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();

	private static Artifact sampleGraph() throws Exception {
		// Reflection reaches artifact2SrlV2 whatever its access; invoking it with a null target
		// requires it to be static and to take no arguments.
		Method builder = SRLGsonSerializerTest.class.getDeclaredMethod("artifact2SrlV2");
		builder.setAccessible(true);
		return (Artifact) builder.invoke(null);
	}

	private Artifact readBack(Artifact art) {
		// The copy has no parent links, since parentArtifact never appears in the JSON.
		return gson.fromJson(gson.toJson(art), Artifact.class);
	}

	@Test
	void sampleGraphSurvivesJsonRoundTrip() throws Exception {
		String json = gson.toJson(sampleGraph());
		Artifact back = gson.fromJson(json, Artifact.class);
		Artifact.CheckAndAddParentsAfterDeserialize(back);

		assertEquals(json, gson.toJson(back));
		assertFalse(json.contains("parentArtifact"));
	}

	@Test
	void ownedAndReferenceOccurrencesAreKeptApart() {
		Artifact box = new Artifact();
		Artifact book = new Artifact();
		Artifact ref = new Artifact();
		// Both occurrences are built alike; only the Add call used on box decides ownership, and
		// so whether the artifact gets box as its parent.
		ArtifactOccurrence owned = ArtifactOccurrence.GetOccurrenceFromArtifact(book, false, 0, 0, null, (byte) 1);
		ArtifactOccurrence reference = ArtifactOccurrence.GetOccurrenceFromArtifact(ref, false, 0, 0, null, (byte) 1);
		box.AddOwnedArtifact(owned);
		box.AddArtifactAsReference(reference);

		// getOwnedElements keeps both kinds in insertion order; the next two getters split them.
		assertEquals(List.of(owned, reference), box.getOwnedElements());
		assertEquals(List.of(owned), box.GetAllOwnedArtifacts());
		assertEquals(List.of(reference), box.GetAllArtifactsAsReferences());
		assertSame(box, book.getParentArtifact());
		assertNull(ref.getParentArtifact());
	}

	@Test
	void relationshipKeepsOneSourceAndOneTarget() {
		Artifact pear = new Artifact();
		Artifact apple = new Artifact();
		Artifact orange = new Artifact();
		Relationship rel = new Relationship();
		rel.setFrom(apple);
		rel.setTo(orange);
		rel.AddParticipantToRshp(new Artifact(), (byte) 3, 0, 0);
		// setFrom drops apple and appends pear, leaving orange as target and the order-3
		// participant in place.
		rel.setFrom(pear);

		assertSame(pear, rel.getFrom());
		assertSame(orange, rel.getTo());
	}

	@Test
	void propertyIsFoundByKey() {
		Artifact art = new Artifact();
		Property summary = new Property("Summary", "text");
		art.AddProperty(new Property("TYPE_InSource", "Class"));
		art.AddProperty(summary);

		assertSame(summary, art.GetPropertyByKey("Summary"));
		assertNull(art.GetPropertyByKey("Missing"));
	}

	@Test
	void parentLinksAreRebuiltAfterDeserialization() throws Exception {
		Artifact back = readBack(sampleGraph());
		// The indices follow the sample graph's build order: the root's first owned artifact holds
		// a book, and its second holds a reference.
		Artifact bigBox = back.GetAllOwnedArtifacts().get(0).getParticipant();
		Artifact book = bigBox.GetAllOwnedArtifacts().get(0).getParticipant();
		Artifact mediumBox = back.GetAllOwnedArtifacts().get(1).getParticipant();
		Artifact reference = mediumBox.GetAllArtifactsAsReferences().get(0).getParticipant();
		assertNull(book.getParentArtifact());

		Artifact.CheckAndAddParentsAfterDeserialize(back);

		assertSame(back, bigBox.getParentArtifact());
		assertSame(bigBox, book.getParentArtifact());
		assertNull(reference.getParentArtifact());
		assertNull(back.getParentArtifact());
	}

}
