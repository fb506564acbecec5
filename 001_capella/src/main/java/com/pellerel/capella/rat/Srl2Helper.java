/*
 * Turns Capella model elements and requirement trees into SRL 2 Artifact objects and JSON, and
 * reads term ids back out of such JSON. One shared Instance holds the artifact types, made once in
 * the constructor, that label each artifact. The builders follow one path: a list or module
 * artifact is created, each element becomes a child artifact that AddOwnedArtifactTo wraps in an
 * ArtifactOccurrence, and ToJson serializes the result. BuildTermAssistantItemIdList goes the
 * other way through FromJson and GetOwnedArtifactsList, and depends on the hyperlink format
 * written by BuildTermAssistantItemArtifact.
 */
package com.pellerel.capella.rat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.ArtifactOccurrence;
import com.pellerel.srl.model.ArtifactType;
import com.pellerel.srl.model.Property;

import java.util.ArrayList;
import java.util.List;

import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

// * SRL 2 * //
public class Srl2Helper {

	/**
	 * Java runs field initializers such as the = null declarations below before this body,
	 * whatever their position in the source, so the types set here are the ones kept.
	 */
	private Srl2Helper() {
		// artifact type initialization
		TermAssistantItemListArtType = new ArtifactType("TermAssistantList");
		TermAssistantItemArtType = new ArtifactType("TermAssistantItem");
		
		RequirementListArtType = new ArtifactType("RequirementList");
		RequirementArtType = new ArtifactType("Requirement");
		FolderArtType = new ArtifactType("Folder");
	}

	/**
	 * Created when the class loads; the constructor is private, so every caller shares these
	 * artifact types and constants.
	 */
	public static final Srl2Helper Instance = new Srl2Helper();

	// Term Assistant
	//  terms
	public ArtifactType TermAssistantItemListArtType = null;
	public ArtifactType TermAssistantItemArtType = null;
	
	public final String TermAssistantItemDataName_Category = "Category";
	public final String TermAssistantItemDataName_HyperlinkCode = "HyperlinkCode";
	/**
	 * The first placeholder takes the element id and the second its label, giving <a
	 * id='ID'>Label</a>; BuildTermAssistantItemIdList parses this exact prefix.
	 */
	public final String HyperlinkCodeFormat = "<a id='%s'>%s</a>";
	public final String TermAssistantItemDataName_NormalizedTermName = "NormalizedTermName";
	public final String TermAssistantItemDataName_TermName = "TermName";
	public final String TermAssistantItemDataName_Tooltip = "Tooltip";
	
	/**
	 * Returns null for a null element; otherwise a TermAssistantItem artifact with Category (the
	 * EMF class name), HyperlinkCode, TermName (the label) and Tooltip (the description)
	 * properties.
	 */
	public Artifact BuildTermAssistantItemArtifact(CapellaElement element) {
		Artifact result = null;

		if (element != null) {
			result = new Artifact();

			// set artifact type
			result.setType(TermAssistantItemArtType);

			// set element properties:

			// Category
			Property property = new Property(TermAssistantItemDataName_Category, element.eClass().getName());
			
			result.getProperties().add(property);
			
			// Hyperlink code built from the element model ID and label
			String hyperlink = String.format(HyperlinkCodeFormat, element.getId(), element.getLabel());
			property = new Property(TermAssistantItemDataName_HyperlinkCode, hyperlink);
			result.getProperties().add(property);

			//Term Name
			String termName = element.getLabel();
			property = new Property(TermAssistantItemDataName_TermName, termName);
			result.getProperties().add(property);

			//Normalized Term Name (computed but not added to the artifact)
			String normalizedTermName = null;
			String synonyms = element.getSummary();
			if ((synonyms==null) || ((synonyms!=null) && (synonyms.length()==0))) {
				normalizedTermName = element.getLabel();
			}
			
			//Tooltip
			String description = element.getDescription();
			
			// Added even when the description is null or empty.
			property = new Property(TermAssistantItemDataName_Tooltip, description);
			result.getProperties().add(property);
		}

		return result;
	}

	/**
	 * Returns null for a null list; an empty list gives a list artifact with no children, and null
	 * entries yield no artifact, which AddOwnedArtifactTo skips.
	 */
	public Artifact BuildTermAssistantItemListArtifact(List<CapellaElement> elements) {
		Artifact result = null;

		if (elements != null) {
			result = new Artifact();

			// set artifact type
			result.setType(TermAssistantItemListArtType);

			// add owned artifacts
			Artifact artifact = null;
			for (CapellaElement element : elements) {
				artifact = BuildTermAssistantItemArtifact(element);
				AddOwnedArtifactTo(result, artifact);
			}
		}

		return result;
	}

	public String BuildTermAssistantItemListJson(List<CapellaElement> elements) {
		String result = null;

		Artifact artifact = BuildTermAssistantItemListArtifact(elements);
		if (artifact != null) {
			result = ToJson(artifact);
		}

		return result;
	}

	/**
	 * Never returns null: null input, unparsable JSON (FromJson gives null and
	 * GetOwnedArtifactsList then gives an empty list) and children without a HyperlinkCode all add
	 * no ids.
	 */
	public List<String> BuildTermAssistantItemIdList(String json) {
		List<String> result = new ArrayList<String>();

		if (json != null) {
			Artifact list = FromJson(json);
			ArrayList<Artifact> artifacts = null;
			artifacts = GetOwnedArtifactsList(list);
			String id = null;
			for (Artifact artifact : artifacts) {
				id = null;
				for (Property prop : artifact.getProperties()) {
					// Only the first HyperlinkCode property of each child is read, and the break
					// ends the scan whether or not an id was taken; values of length 0 or 1 add
					// nothing.
					if (prop.getKey().compareTo(TermAssistantItemDataName_HyperlinkCode) == 0) {
						String txt = prop.getValue();
						if (txt.length()>1) {
							id = txt.replaceFirst("<a id='", "");
							// Trace: "<a id='E42'>Tank</a>" loses its prefix to become
							// "E42'>Tank</a>", and cutting at the first single quote leaves "E42".
							id = id.substring(0, id.indexOf('\''));
							result.add(id);
						}
						break;
					}
				}
			}
		}

		return result;
	}
	
	// Requirements Matrix
	//  requirements
	public ArtifactType RequirementListArtType = null;
	public ArtifactType RequirementArtType = null;
	public ArtifactType FolderArtType = null;
	
	public final String RequirementDataName_RefId = "Req IF Identifier";
	public final String RequirementDataName_ReqType = "ReqType";
	public final String RequirementDataName_ReqLevel = "ReqLevel";

	/**
	 * Flat list: each requirement, folders included, becomes one child without its own children,
	 * so a folder's contents appear only if they are in the list themselves.
	 */
	public Artifact BuildRequirementsListArtifact(List<Requirement> elements) {
		Artifact result = null;

		if (elements != null) {
			result = new Artifact();

			// set artifact type
			result.setType(RequirementListArtType);

			// add owned artifacts
			Artifact artifact = null;
			for (Requirement element : elements) {
				// without children
				artifact = BuildRequirementArtifact(element, false);
				AddOwnedArtifactTo(result, artifact);
			}
		}

		return result;
	}

	/**
	 * Recursive when includeChildren is true, so a Folder's owned requirements become its child
	 * artifacts down the whole subtree.
	 */
	public Artifact BuildRequirementArtifact(Requirement requirement, boolean includeChildren) {
		Artifact result = null;

		if (requirement != null) {
			result = new Artifact();

			// set artifact type
			result.setType(RequirementArtType);
			// Folder replaces the Requirement type set just above.
			if (requirement instanceof Folder) {
				result.setType(FolderArtType);
			}

			// set artifact properties:
			
			// unique identifier
			result.setIdentifier(requirement.getId());
			
			// - Requirement Identifier (RefId)
			Property prop = null;
			// RefId is left out when the ReqIF identifier is null or empty.
			if ((requirement.getReqIFIdentifier()!=null) && (requirement.getReqIFIdentifier().length()>0)) {
				prop = new Property(RequirementDataName_RefId, requirement.getReqIFIdentifier());
				result.getProperties().add(prop);
			}
			
			// - Content (Description, then Text, then Chapter Name)
			if ((requirement.getReqIFDescription()!=null) && (requirement.getReqIFDescription().length()>0)) {
				result.setContent(requirement.getReqIFDescription());
			} else if ((requirement.getReqIFText()!=null) && (requirement.getReqIFText().length()>0)) {
				result.setContent(requirement.getReqIFText());
			} else {
				String content = requirement.getReqIFChapterName();
				result.setContent(content);
			}

			// - Description (ReqIF Text, or Chapter Name)
			if ((requirement.getReqIFText()!=null) && (requirement.getReqIFText().length()>0)) {
				result.setDescription(requirement.getReqIFText());
			} else {
				String content = requirement.getReqIFChapterName();
				result.setDescription(content);
			}

			// - Name (use requirement id)
			result.setName(requirement.getId());

			// - Requirement Type
			String reqType = requirement.eClass().getName();
			// The EMF class name is the default, replaced by the requirement type's ReqIF long
			// name when that type and name exist and the name is not empty.
			if ((requirement.getRequirementType()!=null) && (requirement.getRequirementType().getReqIFLongName()!=null) && (requirement.getRequirementType().getReqIFLongName().length()>0)) {
				reqType = requirement.getRequirementType().getReqIFLongName();
			}
			prop = new Property(RequirementDataName_ReqType, reqType);
			result.getProperties().add(prop);

			// - Requirement Level
			Integer reqLevel = GetRequirementLevel(requirement);
			prop = new Property(RequirementDataName_ReqLevel, reqLevel.toString());
			result.getProperties().add(prop);
			
			// owned requirements (if Folder)
			if (includeChildren) {
				if (requirement instanceof Folder) {
					Folder folder = (Folder)requirement;
					
					for (Requirement req : folder.getOwnedRequirements()) {
						// add child artifact calling itself!
						Artifact artifact = BuildRequirementArtifact(req, includeChildren);
						AddOwnedArtifactTo(result, artifact);
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Counts the containers climbed until the direct container is a Module, returning 0 for null;
	 * every container between the element and its module must be a Requirement, or the cast
	 * throws.
	 */
	public int GetRequirementLevel(Requirement element) {
		int result = 0;
		
		if (element!=null) {
			// recurse owners up to eContainer = Module!
			Requirement container = element;
			while (!(container.eContainer() instanceof Module)) {
				container = (Requirement) container.eContainer();
				result++;
			}
		}
		
		return result;
	}

	public String BuildRequirementsListJson(List<Requirement> elements) {
		String result = null;

		Artifact artifact = BuildRequirementsListArtifact(elements);
		if (artifact != null) {
			result = ToJson(artifact);
		}

		return result;
	}
	
	/**
	 * The Module must be a CapellaModule or the cast throws ClassCastException; null gives null.
	 */
	public String BuildModuleJson(Module element) {
		String result = null;

		if (element != null) {
			CapellaModule module = (CapellaModule) element;
			Artifact artifact = BuildModuleArtifact(module);
			result = ToJson(artifact);
		}

		return result;
	}

	/**
	 * Sets only the identifier and the name (the ReqIF long name) on the module artifact, then
	 * adds each top-level requirement with its full subtree as a child.
	 */
	public Artifact BuildModuleArtifact(CapellaModule element) {
		Artifact result = null;

		if (element != null) {
			result = new Artifact();

			// set artifact properties:

			// unique identifier
			result.setIdentifier(element.getId());

			// - Name
			result.setName(element.getReqIFLongName());

			// add owned artifacts
			Artifact artifact = null;

			// - Requirements
			for (Requirement item : element.getOwnedRequirements()) {
				artifact = BuildRequirementArtifact(item, true);
				AddOwnedArtifactTo(result, artifact);
			}
		}

		return result;
	}

	// * SRL 2 classes serialization support: * //
	public String ToJson(Artifact artifact) {
		String result = null;

		if (artifact != null) {
			Gson gson = null;
			try {
				// Only fields marked with Gson's @Expose are written, nulls are written as JSON
				// nulls, and any failure is printed and gives null.
				gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
				result = gson.toJson(artifact);
			} catch (Exception e) {
				result = null;
				e.printStackTrace();
			}
		}

		return result;
	}
	
	public Artifact FromJson(String json) {
		Artifact result = null;
		
		if (json != null) {
			Gson gson = null;
			try {
				// Uses the same Gson settings as ToJson, so it reads what ToJson writes; malformed
				// JSON is printed and gives null.
				gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
				result = gson.fromJson(json, Artifact.class);
			} catch (Exception e) {
				result = null;
				e.printStackTrace();
			}
		}

		return result;		
	}
	
	/**
	 * Returns a new list, empty for a null artifact, skipping null occurrences and occurrences
	 * without a participant.
	 */
	public ArrayList<Artifact> GetOwnedArtifactsList(Artifact artifact) {
		ArrayList<Artifact> result = new ArrayList<Artifact>();
		
		if (artifact!=null) {
			Artifact localArtifact = null;
			for (ArtifactOccurrence item : artifact.getOwnedElements()) {
				if (item!=null) {
					localArtifact = item.getParticipant();
					if (localArtifact!=null) {
						result.add(localArtifact);
					}
				}
			}
		}
		
		return result;
	}

	/**
	 * A null on either side makes this a no-op, which lets builders pass a null child without
	 * checking it.
	 */
	public void AddOwnedArtifactTo(Artifact result, Artifact artifact) {
		if ((result!=null) && (artifact!=null)) {
			ArtifactOccurrence occurrence = new ArtifactOccurrence();
			occurrence.setParticipant(artifact);
			result.AddOwnedArtifact(occurrence);		
		}
	}

}
