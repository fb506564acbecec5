/*
 * Builds SRL artifacts from Capella workspaces, models, query results and errors, and converts
 * artifacts to and from JSON. The single shared instance creates four artifact types in its
 * private constructor, and the workspace, model, result and error builders attach those same type
 * objects to what they build. ToJson and FromJson use Gson limited to @Expose fields, and
 * AddAggregatedArtifactTo uses that round trip to make a detached copy. BuildCapellaResultArtifact
 * walks a flat list of EObjects and creates one artifact per requirement or model element. Each
 * one is nested under the artifact of its container when that container came earlier in the list,
 * and under the result root otherwise.
 */
package com.pellerel.capella.v22.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.ArtifactType;
import com.pellerel.srl.model.MetaData;
import com.pellerel.srl.model.Property;
import com.pellerel.srl.model.Relationship;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.kitalpha.vp.requirements.Requirements.Attribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.AttributeOwner;
import org.polarsys.kitalpha.vp.requirements.Requirements.ReqIFElement;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

public class Srl2Helper {

	/**
	 * The constructor is private, so this is the only instance and the only holder of the shared
	 * artifact type fields.
	 */
	public static final Srl2Helper Instance = new Srl2Helper();

	public static final String CapellaInstanceArtTypeName = "CapellaInstance";
	public static final String CapellaModelArtTypeName = "CapellaModel";
	public static final String CapellaQueryArtTypeName = "Capella Query";
	public static final String CapellaLogicalModelQueryArtTypeName = "LogicalModel";
	public static final String CapellaFilterArtTypeName = "Capella Filter";
	public static final String CapellaCommandArtTypeName = "Command";
	public static final String CapellaQuitCommandArtName = "Quit";
	public static final String CapellaCreateCommandArtName = "Create";
	public static final String CapellaUpdateCommandArtName = "Update";
	public static final String CapellaOpenCommandArtName = "Open";
	public static final String CapellaDeleteCommandArtName = "Delete";
	public static final String CapellaSaveCommandArtName = "Save";
	
	public static final String ErrorArtTypeName = "Error";
	public static final String CapellaResultArtTypeName = "Model Result";

	public static final String RequirementTypeName = "Requirement";
	public static final String RequirementFolderTypeName = "Folder";
	public static final String RequirementModuleTypeName = "Module";
	
	public static final String ParentIdDataKeyName = "ParentId";
	public static final String RefIdDataKeyName = "Req IF Identifier";
	public static final String QueryRootIdDataKeyName = "QueryRootId";
	public static final String QueryScopeIdDataKeyName = "QueryScopeId";
	public static final String CreateLogicalModelCommandTypeName = "Create Logical Model";
	public static final String CreateSingleElementCommandTypeName = "Create Single Element";
	public static final String CreateRequirementCommandTypeName = "Create Requirement";
	public static final String CapellaPathProperty = "OpenPath";
	
	public static final String TrailingStringInModuleCodeInSource = "_Block";
	public static final String GetAllStereotypesCommandName = "Get Stereotypes";
	public static final String SelectElement = "Select Element";

	/**
	 * Field initializers run before this body, so the later "= null" declarations of these type
	 * fields do not undo the assignments made here.
	 */
	private Srl2Helper() {
		CapellaInstanceArtType = new ArtifactType(CapellaInstanceArtTypeName);
		CapellaModelArtType = new ArtifactType(CapellaModelArtTypeName);
		CapellaResultArtType = new ArtifactType(CapellaResultArtTypeName);
		ErrorArtType = new ArtifactType(ErrorArtTypeName);
	}

	/**
	 * Takes an id and then the visible text, e.g. String.format with "x" and "y" gives <a
	 * id='x'>y</a>.
	 */
	public final String HyperlinkCodeFormat = "<a id='%s'>%s</a>";

	/**
	 * To json serialized version
	 * 
	 * @param rootArtifact
	 * @return
	 */
	public String ToJson(Artifact rootArtifact) {
		String result = null;
		if (rootArtifact != null) {
			try {
				// Only fields marked with @Expose are written, and null fields are written
				// explicitly; any exception is printed and null is returned.
				Gson gson  = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
				result = gson.toJson(rootArtifact);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * To json serialized version
	 * 
	 * @param elementToSerialize
	 * @return
	 */
	public String ObjectToJson(Object elementToSerialize) {
		String result = null;
		if (elementToSerialize != null) {
			try {
				// Unlike ToJson there is no @Expose filter here, so every field of an arbitrary
				// object is serialized.
				Gson gson  = new GsonBuilder().serializeNulls().create();
				result = gson.toJson(elementToSerialize);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	
	/**
	 * From string to artifact
	 * 
	 * @param json
	 * @return
	 */
	public Artifact FromJson(String json) {
		Artifact result = null;
		if (json != null) {
			try {
				// Uses the same @Expose filter as ToJson so a ToJson/FromJson round trip is
				// symmetric, which AddAggregatedArtifactTo depends on; malformed JSON yields null
				// after printing the stack trace.
				Gson gson  = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
				result = gson.fromJson(json, Artifact.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * From artifact to data value
	 * 
	 * @param art
	 * @param key
	 * @return
	 */
	public Property getDataByKey(Artifact art, String key) {
		Property result = null;
		// A null or empty key returns null without scanning the properties.
		if (key != null && key.length() > 0) {
			if (art != null && art.getProperties() != null && art.getProperties().size() > 0) {
				for (Property e : art.getProperties()) {
					// Both comparisons run inside the same pass, so the first property matching
					// either exactly or ignoring case wins; e.g. with keys "parentid" then
					// "ParentId", looking up "ParentId" returns the "parentid" property.
					if (e.getKey().compareTo(key) == 0) {
						result = e;
						break;
					}
					if (e.getKey().compareToIgnoreCase(key) == 0) {
						result = e;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * From artifact to data value
	 * 
	 * @param art
	 * @param key
	 * @return
	 */
	public String getDataValueByKey(Artifact art, String key) {
		String result = null;
		Property prop = getDataByKey(art, key);
		if (prop != null) {
			result = prop.getValue();
		}
		return result;
	}

	/**
	 * Get an id from a singleton property (source of a relationship or target of a
	 * relationship or other)
	 * 
	 * @param theElement
	 * @param conceptOrder
	 * @return
	 */
	public String GetIdFromSingletonProperty(Artifact theElement, int conceptOrder) {
		String result = null;
		if (theElement != null) {
			// Returns the identifier of the first occurrence whose concept order matches and whose
			// participant is set; matching occurrences with no participant are skipped, and null
			// means no match.
			ArrayList<ArtifactOccurrence> ownedElements = theElement.GetAllArtifactsAsReferences();
			if (ownedElements != null && ownedElements.size() > 0) {
				for (ArtifactOccurrence e : ownedElements) {
					if (conceptOrder == e.getConceptOrder()) {
						if (e.getParticipant() != null) {
							result = e.getParticipant().getIdentifier();
							break;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Read source or target node identifier
	 * 
	 * @param art
	 * @param key
	 * @return
	 */
	public String getSourceOrTargetNodeByKey(Artifact art, String key) {
		String result = null;
		// The lookup runs before the null check on art, which is fine because getDataByKey returns
		// null for a null artifact.
		Property prop = getDataByKey(art, key);
		if (art != null) {
			// Look first in the artifact properties
			if (prop != null && prop.getValue() != null) {
				result = prop.getValue();
			} else {
				// In second check in the relationship
				ArrayList<Relationship> theRelationship = art.getRelationships();
				if (theRelationship != null && theRelationship.size() > 0) {
					Relationship theFirstRelationship = theRelationship.get(0);
					if (theFirstRelationship != null) {
						if ("{SourceId}".equalsIgnoreCase(key) && theFirstRelationship.getFrom() != null) {
							result = theFirstRelationship.getFrom().getIdentifier();
						}
						if ("{TargetId}".equalsIgnoreCase(key) && theFirstRelationship.getTo() != null) {
							result = theFirstRelationship.getTo().getIdentifier();
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Get owned artifact in it parent element as a list of artifacst
	 * 
	 * @param root
	 * @return
	 */
	public ArrayList<Artifact> GetOwnedArtifactsList(Artifact root) {
		// Never returns null: a null root gives an empty list, null occurrences and participants
		// are dropped, and order follows getOwnedElements.
		ArrayList<Artifact> result = new ArrayList<>();
		if (root != null) {
			for (ArtifactOccurrence occ : root.getOwnedElements()) {
				if (occ != null) {
					Artifact participant = occ.getParticipant();
					if (participant != null) {
						result.add(participant);
					}
				}

			}
			return result;
		}
		return result;
	}

	/**
	 * Add an artifact as the owned element of an artifact
	 * 
	 * @param parent
	 * @param ownedArtifact
	 */
	public void AddOwnedArtifactTo(Artifact parent, Artifact ownedArtifact) {
		if (parent != null && ownedArtifact != null) {
			// The occurrence is left as a plain ownership link, whereas AddAggregatedArtifactTo
			// marks its occurrence as a reference.
			ArtifactOccurrence newOcc = new ArtifactOccurrence();
			newOcc.setParticipant(ownedArtifact);
			parent.AddOwnedArtifact(newOcc);
		}
	}

	public ArtifactType CapellaInstanceArtType = null;

	/**
	 * The workspace location serves as both the display name and the physical path.
	 */
	public Artifact BuildCapellaInstanceArtifact(String workspaceLocation) {
		Artifact art = null;
		art = new Artifact();
		art.setType(CapellaInstanceArtType);
		art.setName(workspaceLocation);
		// Store the capella path
		art.setPhysicalPath(workspaceLocation);
		return art;
	}

	public ArtifactType CapellaModelArtType = null;

	public Artifact BuildCapellaModelArtifact(String name, String modelFileName) {
		Artifact art = null;
		art = new Artifact();
		art.setType(CapellaModelArtType);
		art.setName(name);
		// Store the capella path
		if (modelFileName != null && modelFileName.length() > 0) {
			art.setPhysicalPath(modelFileName);
		}
		return art;
	}

	public ArtifactType CapellaResultArtType = null;

	/**
	 * Types are cached by EClass name for the duration of one call, so elements of the same
	 * metaclass share one ArtifactType. Nesting only finds containers that appear earlier in
	 * items: [package P, class C in P] puts C under P, while [C, P] puts both directly under the
	 * root.
	 */
	public Artifact BuildCapellaResultArtifact1(List<CapellaElement> items) {
		Artifact art = null;
		if (items != null) {
			art = new Artifact();
			art.setType(CapellaResultArtType);
			// Build a library of elements
			HashMap<String, ArtifactType> types = new HashMap<>();
			HashMap<String, Artifact> created = new HashMap<>();
			Artifact elementArt = null;
			ArtifactType elementType = null;
			for (CapellaElement e : items) {
				elementArt = new Artifact();
				// Add a new identifier in the referential
				elementArt.setIdentifier(e.getId());
				// A repeated id replaces the map entry, but the earlier artifact stays attached
				// where it was added.
				created.put(e.getId(), elementArt);
				// Check if the type exist ...
				elementType = null;
				String typeName = e.eClass().getName();
				if (types.containsKey(typeName)) {
					elementType = types.get(typeName);
				} else {
					elementType = new ArtifactType(typeName);
					types.put(typeName, elementType);
				}

				elementArt.setType(elementType);
				elementArt.setName(e.getLabel());
				String description = e.getDescription();
				elementArt.setDescription(description);

				// Search for parent element !
				Artifact parentArt = art;
				EObject parentObj = e.eContainer();
				if (parentObj != null) {
					if (parentObj instanceof ModelElement) {
						String parentId = ((ModelElement) parentObj).getId();
						if (created.containsKey(parentId)) {
							parentArt = created.get(parentId);
						}
					}
				}
				// Add as owned artifact
				AddOwnedArtifactTo(parentArt, elementArt);
			}
			return art;
		}
		return art;
	}
	
	/**
	 * Items that are neither ReqIF elements nor model elements leave elementArt null and are
	 * skipped. An item that is both is handled by the ModelElement branch second, which builds a
	 * fresh artifact that replaces the ReqIF one in both elementArt and the created map.
	 */
	public Artifact BuildCapellaResultArtifact(List<EObject> items) {
		Artifact art = null;
		if (items != null) {
			art = new Artifact();
			art.setType(CapellaResultArtType);
			// Build a library of elements
			HashMap<String, ArtifactType> types = new HashMap<>();
			HashMap<String, Artifact> created = new HashMap<>();
			Artifact elementArt = null;
			ArtifactType elementType = null;
			for (EObject item : items) {
				elementArt = null;
				// ReqIFElement
				if (item instanceof ReqIFElement e) {
					elementArt = new Artifact();
					// Add a new identifier in the referential
					elementArt.setIdentifier(e.getId());
					created.put(e.getId(), elementArt);
					// Check if the type exist ...
					elementType = null;
					String typeName = e.eClass().getName();
					if (types.containsKey(typeName)) {
						elementType = types.get(typeName);
					} else {
						elementType = new ArtifactType(typeName);
						types.put(typeName, elementType);
					}
					// Store the new type
					elementArt.setType(elementType);
	
					String name = null;
					String description = null;
					String refId = null;
					name = e.getReqIFLongName();
					description = e.getReqIFDescription();
					refId = e.getReqIFIdentifier();
					// Modules keep their ReqIF long name and description. For requirements, the
					// description falls back from ReqIF description to text to chapter name, and
					// the name becomes the text, or the chapter name when the text is empty. E.g.
					// empty text and chapter "Intro" gives name "Intro".
					if (!(e instanceof CapellaModule)) {
						if (e instanceof Requirement) {
							Requirement req = (Requirement) e;
							if (req.getReqIFDescription() != null && req.getReqIFDescription().length() > 0) {
								description = req.getReqIFDescription();
							} else {
								if (req.getReqIFText() != null && req.getReqIFText().length() > 0) {
									description = req.getReqIFText();
								} else {
									description = req.getReqIFChapterName();
								}
							}
							name = req.getReqIFLongName();
							if (req.getReqIFText() != null && req.getReqIFText().length() > 0) {
								name = req.getReqIFText();
							} else {
								name = req.getReqIFChapterName();
							}
						}
					}
					// Replace requirement name by its identifier (easier for the end-user)
					elementArt.setName(e.getId());
					elementArt.setDescription(name);
					elementArt.setContent(description);
					if (refId != null) {
						// Add the requirement reference identifier
						elementArt.getProperties().add(new Property(RefIdDataKeyName,refId));
					}
					// We also may want to associate metadata
					if (e instanceof AttributeOwner) {
						AttributeOwner attrOwner = (AttributeOwner) e;
						for (Attribute attr : attrOwner.getOwnedAttributes()) {
							String attrName = attr.getDefinition().getReqIFLongName();
							String value = getAttributeValue(attr);
							elementArt.getMetaDatas().add(new MetaData(attrName, value));
						}
					}
				}
				if (item instanceof ModelElement) {
					ModelElement modelElement = (ModelElement) item;
					elementArt = new Artifact();
					// Add a new identifier in the referential
					elementArt.setIdentifier(modelElement.getId());
					created.put(modelElement.getId(), elementArt);
					// Check if the type exist ...
					elementType = null;
					String typeName = modelElement.eClass().getName();
					if (types.containsKey(typeName)) {
						elementType = types.get(typeName);
					} else {
						elementType = new ArtifactType(typeName);
						types.put(typeName, elementType);
					}
					// Store the new type
					elementArt.setType(elementType);
					elementArt.setName(modelElement.getLabel());
				}
				// If we have the right elements
				if (elementArt != null) {
					// Check if the type exist ...
					elementType = null;
					// The cache is keyed by the same EClass name used in the branches above, so
					// this yields the type already set on elementArt.
					String typeName = item.eClass().getName();
					if (types.containsKey(typeName)) {
						elementType = types.get(typeName);
					} else {
						elementType = new ArtifactType(typeName);
						types.put(typeName, elementType);
					}
					// Store the new type
					elementArt.setType(elementType);
			
					// Search for parent element !
					Artifact parentArt = art;
					EObject parentObj = item.eContainer();
					if (parentObj != null) {
						// Use the emf tools here ...
						String parentId = EcoreUtil.getID(parentObj);
						if (created.containsKey(parentId)) {
							parentArt = created.get(parentId);
						}
					}
					// Add as owned artifact
					AddOwnedArtifactTo(parentArt, elementArt);
				}
			}
			return art;
		}
		return art;
	}
	
	/**
	 * Reads the attribute's value reflectively, trying a feature named "value" and then "values",
	 * and returns null if neither exists or the value is null.
	 */
	private String getAttributeValue(Attribute attr) {
		EStructuralFeature feature = attr.eClass().getEStructuralFeature("value");
		if (feature == null) {
			feature = attr.eClass().getEStructuralFeature("values");
		}
		Object value = (feature != null) ? attr.eGet(feature) : null;
		// Multi-valued attributes are joined with ";", using the long name for ReqIF elements and
		// String.valueOf otherwise; e.g. two enumeration values "High" and "Low" give "High;Low".
		if (value instanceof List<?> list) {
			List<String> names = new ArrayList<>();
			for (Object v : list) {
				names.add(v instanceof ReqIFElement r ? r.getReqIFLongName() : String.valueOf(v));
			}
			return String.join(";", names);
		}
		return value != null ? value.toString() : null;
	}

	public ArtifactType ErrorArtType = null;

	/**
	 * A null message returns null; otherwise the message is carried in the artifact description.
	 */
	public Artifact BuildError(String msg) {
		Artifact art = null;
		if (msg != null) {
			art = new Artifact();
			art.setType(ErrorArtType);
			art.setDescription(msg);
		}
		return art;
	}

	public Artifact BuildError(Exception e) {
		Artifact art = null;
		if (e != null) {
			// A null exception message passes null on, so this also returns null in that case.
			art = BuildError(e.getMessage());
		}
		return art;
	}

	/**
	 * Add a copy of an artifact as a referenced owned element of an artifact
	 * 
	 * @param parent
	 * @param aggregatedArtifact
	 */
	public void AddAggregatedArtifactTo(Artifact parent, Artifact aggregatedArtifact) {
		// Nothing is added when either argument is null or when the JSON round trip fails and
		// yields null.
		if (parent != null && aggregatedArtifact != null) {
			// Clone the artifact ...
			String serializedArt = this.ToJson(aggregatedArtifact);
			// DeSerialize !
			Artifact clonedArtifact = this.FromJson(serializedArt);
			if (clonedArtifact != null) {
				// Remove parents and owned elements ...
				clonedArtifact.setParentArtifact(null);
				clonedArtifact.ClearOwnedElements();
				// The identifier is set again from the source, so the copy keeps the original's
				// identifier whatever the JSON round trip carried.
				clonedArtifact.setIdentifier(aggregatedArtifact.getIdentifier());
				ArtifactOccurrence newOcc = new ArtifactOccurrence();
				newOcc.setParticipant(clonedArtifact);
				newOcc.setIsReference(true);
				parent.AddOwnedArtifact(newOcc);
			}
		}
	}

}
