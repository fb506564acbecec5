package com.pellerel.srl.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.ArtifactType;
import com.pellerel.srl.model.Relationship;
import com.pellerel.srl.model.Term;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SRLGsonSerializerTest {

	/**
	 * CREAMOS LOS TIPOS DE ARTEFACTO POR DEFECTO Y EL ARTEFACTO CONTENEDOR DE PRUEBA
	 */
	private static Artifact artifact2SrlV2() {
		ArtifactType tipoContenedor = new ArtifactType("TIPO POR DEFECTO DE CONTENEDOR");
		tipoContenedor.setIdentifier("TYPE-000");
		tipoContenedor.setAdditionalInformation("TIPO BASE USADO EN PRUEBAS");
		ArtifactType tipoCaja = new ArtifactType("TIPO POR DEFECTO DE CAJA");
		tipoCaja.setIdentifier("TYPE-001");
		tipoCaja.setAdditionalInformation("TIPO BASE USADO EN PRUEBAS");
		ArtifactType tipoLibro = new ArtifactType("TIPO POR DEFECTO DE LIBRO");
		tipoLibro.setIdentifier("TYPE-002");
		tipoLibro.setAdditionalInformation("TIPO BASE USADO EN PRUEBAS");
		ArtifactType tipoRef = new ArtifactType("TIPO POR DEFECTO DE UNA REFERENCIA");
		tipoRef.setIdentifier("TYPE-003");
		tipoRef.setAdditionalInformation("TIPO BASE USADO EN PRUEBAS");
		ArtifactType tipoFruta = new ArtifactType("TIPO POR DEFECTO DE FRUTA");
		tipoFruta.setIdentifier("TYPE-004");
		tipoFruta.setAdditionalInformation("TIPO BASE USADO EN PRUEBAS");

		/*
		 * EL ARTEFACTO CONTENEDOR SOLO CONTIENE OTROS
		 * ARTEFACTOS COMO CONTENIDO. LAS CAJAS
		 */
		Artifact contenedor = new Artifact();
		contenedor.setIdentifier("ART-001-XXX-XXX");
		contenedor.setName("CONTENEDOR");
		contenedor.setType(tipoContenedor);
		contenedor.setDescription("CONTIENE TODOS LOS DATOS, LISTAS Y RELACIONES");
		/*
		 * GENERAMOS LAS CAJAS QUE SE ASIGNAN AL ARTEFACTO CONTENEDOR.
		 * SE LE ASIGNAN COMO COMO CONTENIDO PROPIO --> (OwnedArtifacts)
		 */
		Artifact cajaGrande = new Artifact("CAJA GRANDE", tipoCaja);
		cajaGrande.setIdentifier("ART-XXX-001-XXX");
		cajaGrande.setDescription("CONTIENE VARIOS ARTEFCATOS");
		// Owned occurrences pass false as the second argument; the references in the medium box
		// pass true.
		contenedor.AddOwnedArtifact(ArtifactOccurrence.GetOccurrenceFromArtifact(cajaGrande, false, 0, 0, null, (byte) 1));
		
		Artifact cajaMediana = new Artifact("CAJA MEDIANA", tipoCaja);
		cajaMediana.setIdentifier("ART-XXX-002-XXX");
		cajaMediana.setDescription("CONTIENE CONTIENE VARIOS ARTEFACTOS PERO SOLO COMO REFERENCIAS");
		contenedor.AddOwnedArtifact(ArtifactOccurrence.GetOccurrenceFromArtifact(cajaMediana, false, 0, 0, null, (byte) 1));
		
		Artifact cajaPequena = new Artifact("CAJA PEQUENA", tipoCaja);
		cajaPequena.setIdentifier("ART-XXX-003-XXX");
		cajaPequena.setDescription("CONTIENE VARIAS RELACIONES");
		contenedor.AddOwnedArtifact(ArtifactOccurrence.GetOccurrenceFromArtifact(cajaPequena, false, 0, 0, null, (byte) 1));
		
		/*************************************************************************************************/
		/*
		 * Generamos los Libros
		 */
		Artifact libroRojo = new Artifact("LIBRO ROJO", tipoLibro);			
		Artifact libroVerde = new Artifact("LIBRO VERDE", tipoLibro);			
		Artifact libroAzul = new Artifact("LIBRO AZUL", tipoLibro);			
		
		/*
		 * Los metemos en la caja Grande
		 */
		cajaGrande.AddOwnedArtifact(ArtifactOccurrence.GetOccurrenceFromArtifact(libroRojo, false, 0, 0, null, (byte) 1));
		cajaGrande.AddOwnedArtifact(ArtifactOccurrence.GetOccurrenceFromArtifact(libroVerde, false, 0, 0, null, (byte) 1));
		cajaGrande.AddOwnedArtifact(ArtifactOccurrence.GetOccurrenceFromArtifact(libroAzul, false, 0, 0, null, (byte) 1));
		
		/*************************************************************************************************/
		/*
		 * ahora metemos en la caja mediana, una referencia del libroRojo
		 * ahora vamos a generar las referencias y se las metemos a la caja Mediana
		 */
		Artifact refLibroRojo = new Artifact("UNA REFERENCIA AL LIBRO ROJO", tipoRef);
		Artifact refLibroVerde = new Artifact("UNA REFERENCIA AL LIBRO VERDE", tipoRef);
		Artifact refLibroAzul = new Artifact("UNA REFERENCIA AL LIBRO AZUL", tipoRef);
		/*
		 * De momento solo guardar las referencias en la lista de referencias.
		 * Aun talta un pequeno estuerzo para relacionarlas con sus originales
		 */
		cajaMediana.AddArtifactAsReference(ArtifactOccurrence.GetOccurrenceFromArtifact(refLibroRojo, true, 0, 0, null, (byte) 1));
		cajaMediana.AddArtifactAsReference(ArtifactOccurrence.GetOccurrenceFromArtifact(refLibroVerde, true, 0, 0, null, (byte) 1));
		cajaMediana.AddArtifactAsReference(ArtifactOccurrence.GetOccurrenceFromArtifact(refLibroAzul, true, 0, 0, null, (byte) 1));
			
		/*************************************************************************************************/
		/*
		 * ahora metemos en la caja pequña, varias relaciones
		 * ahora vamos a generar la relacion entre frutas y cada fruta la creamos individualmente
		 */
		Artifact pera = new Artifact("PERA", tipoFruta);
		pera.setDescription("ESTO ES UNA PERA");
		Artifact manzana = new Artifact("MANZANA", tipoFruta);
		manzana.setDescription("ESTO ES UNA MANZANA");
		Artifact mandarina = new Artifact("MANDARINA", tipoFruta);
		mandarina.setDescription("ESTO ES UNA MANDARINA");

		
		Relationship relacionEntreFrutas = new Relationship();
		relacionEntreFrutas.setName("RELACION ENTRE FRUTAS");
		relacionEntreFrutas.setFrom(pera);
		relacionEntreFrutas.setTo(manzana);
		relacionEntreFrutas.AddParticipantToRshp(mandarina, (byte) 3, 0, 0);
		cajaPequena.AddRelationship(relacionEntreFrutas);
		
		// Terms are added as occurrences that carry only a Term.
		ArtifactOccurrence terminoLejos = new ArtifactOccurrence();
		terminoLejos.setTerm(new Term("TERMINO DE LEJOS"));			
		ArtifactOccurrence terminoCerca = new ArtifactOccurrence();
		terminoCerca.setTerm(new Term("TERMINO DE CERCA"));

		cajaPequena.AddTerm(terminoLejos);
		cajaPequena.AddTerm(terminoCerca);

		// Only the container is returned; boxes, books, references, fruits and terms are reachable
		// from it, so serializing it writes the whole graph. Gson keeps no object identity, so
		// each shared ArtifactType is written once per use and comes back as separate copies.
		return contenedor;
	}
	
	
	
	/**
	 * Test case for Serializing and deserializing JSON using GsonBuilder
	 */
	public static void main(String[] args) {

		
		Artifact artifact1 = artifact2SrlV2();
		
		// CREAMOD EL CONVERTIDOR GSON
		Gson gsonBuilder = new GsonBuilder()
				.excludeFieldsWithoutExposeAnnotation()
				.serializeNulls()
				.create();

		// CONVERTIMOS A JSON
		String jsonString = gsonBuilder.toJson(artifact1);
		// Each double quote is printed as a backslash-quote pair so the JSON can be pasted into a
		// Java string literal; the file below still receives the unescaped text.
		System.out.println(jsonString.replaceAll("\"", "\\\\\""));

		// CREAMOS EL FICHERO
		FileWriter jsonFile = null;
		
		try {
			jsonFile = new FileWriter("D:/GsonToJson.json");
			jsonFile.write(jsonString);

		} catch (IOException e) { 
			e.printStackTrace(); 
	 } finally { 
		 try { 
			 // The writer stays null if its constructor threw, so there is nothing to close.
			 if (jsonFile != null) {
				 jsonFile.flush(); 
				 jsonFile.close(); 
				 } 
	 		} catch (IOException e) { 
	 			e.printStackTrace(); 
	 		} 
	}
		

		System.out.println("");
		
		/**
		 * AHORA RECUPERAMOS EL JSON DE DISCO
		 */
		String jsonLectura = null;
		try {
			// This reads the file written above and must use the same path. Both sides use the
			// platform default charset, so the text matches on the same machine.
			jsonLectura = new String(Files.readAllBytes(Paths.get("D:/GsonToJson.json")));
		} catch (IOException e) {
			e.printStackTrace();
		}

		Artifact artifactRecuperadoJava = null;
		// The same Gson instance is used so the @Expose filter matches on both sides. If the read
		// failed, jsonLectura is null, Gson returns null here, and the next print shows the text
		// null.
		artifactRecuperadoJava = gsonBuilder.fromJson(jsonLectura, Artifact.class);
		
		// Serializing the recovered object again lets this output be compared with the first
		// print; only exposed fields survive the round trip.
		String resultD = gsonBuilder.toJson(artifactRecuperadoJava);
		System.out.println(resultD.replaceAll("\"", "\\\\\""));
		System.out.println("");
	}

	
	

}
