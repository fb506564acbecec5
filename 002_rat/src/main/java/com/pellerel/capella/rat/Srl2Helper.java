/*
 * Builds Artifact trees from Capella elements and requirement models and converts them to and from
 * JSON with Gson. Term-assistant items carry category, hyperlink, term-name and tooltip
 * properties, while requirement artifacts carry an identifier, an optional ReqIF id, a type and a
 * nesting level. Folders recurse into their owned requirements when asked. Children are always
 * attached through ArtifactOccurrence wrappers by AddOwnedArtifactTo and read back by
 * GetOwnedArtifactsList. The V2 builders take name, header and description text from ModelUtil
 * instead of the ReqIF fields.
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

public class Srl2Helper {

	/**
	 * Shared single instance; the constructor is private, so the artifact types below exist once.
	 */
	public static final Srl2Helper Instance = new Srl2Helper();

	private Srl2Helper() {
		// The constructor body runs after the field initializers, so these assignments replace the
		// null initial values declared further down.
		TermAssistantItemListArtType = new ArtifactType("TermAssistantList");
		TermAssistantItemArtType = new ArtifactType("TermAssistantItem");

		RequirementListArtType = new ArtifactType("RequirementList");
		RequirementArtType = new ArtifactType("Requirement");
		FolderArtType = new ArtifactType("Folder");
	}

	// The user context itemList artifact type
	public ArtifactType TermAssistantItemListArtType = null;

	// The user context item artifact type
	public ArtifactType TermAssistantItemArtType = null;

	// The artifact data name that contains the type category
	public final String TermAssistantItemDataName_Category = "Category";

	// The artifact data name that contains the item hyperlink code
	public final String TermAssistantItemDataName_HyperlinkCode = "HyperlinkCode";

	// The artifact data name that contains the item hyperlink code in the old format
	public final String TermAssistantItemDataName_OldHyperlinkCode = "OldHyperlinkCode";

	/**
	 * Example: id "abc" and label "Pump" give <a id='abc'>Pump</a>; BuildTermAssistantItemIdList
	 * parses this form back to the id.
	 */
	public final String HyperlinkCodeOldFormat = "<a id='%s'>%s</a>";

	public final String HyperlinkCodeCapellaFormat = "<a href=\"hlink://%s\">%s</a>";

	// The artifact data name that contains the item normalized name
	public final String TermAssistantItemDataName_NormalizedTermName = "NormalizedTermName";

	// The artifact data name that contains the item short name
	public final String TermAssistantItemDataName_TermName = "TermName";

	// The artifact data name that contains the item tool tip
	public final String TermAssistantItemDataName_Tooltip = "Tooltip";

	/**
	 * Returns null for a null element; otherwise adds Category (the EClass name), both hyperlink
	 * forms, TermName and Tooltip, in that order.
	 */
	public Artifact BuildTermAssistantItemArtifact(CapellaElement element) {

		Artifact art = null;

		if (element != null) {

			art = new Artifact();
			art.setType(TermAssistantItemArtType);
			Property prop = new Property(TermAssistantItemDataName_Category, element.eClass().getName());
			art.getProperties().add(prop);
			prop = new Property(TermAssistantItemDataName_HyperlinkCode,String.format(HyperlinkCodeCapellaFormat, element.getId(), element.getLabel()));
			art.getProperties().add(prop);
			prop = new Property(TermAssistantItemDataName_OldHyperlinkCode,String.format(HyperlinkCodeOldFormat, element.getId(), element.getLabel()));
			art.getProperties().add(prop);
			prop = new Property(TermAssistantItemDataName_TermName, element.getLabel());
			art.getProperties().add(prop);
			String tooltip = element.getSummary();
			// The tooltip falls back to the label when the summary is null or empty.
			if (tooltip == null || (tooltip != null && tooltip.length() == 0)) {
				tooltip = element.getLabel();
			}
			prop = new Property(TermAssistantItemDataName_Tooltip, tooltip);
			art.getProperties().add(prop);
		}

		return art;

	}

	/**
	 * A null list gives a null artifact and an empty list gives one with no children; null entries
	 * yield null artifacts, which AddOwnedArtifactTo skips.
	 */
	public Artifact BuildTermAssistantItemListArtifact(List<CapellaElement> elements) {

		Artifact listArt = null;
		if (elements != null) {
			listArt = new Artifact();
			listArt.setType(TermAssistantItemListArtType);

			Artifact eArt = null;
			for (CapellaElement e : elements) {
				eArt = BuildTermAssistantItemArtifact(e);
				AddOwnedArtifactTo(listArt, eArt);
			}
		}
		return listArt;
	}

	/**
	 * Null when elements is null or when serialization fails inside ToJson.
	 */
	public String BuildTermAssistantItemListJson(List<CapellaElement> elements) {

		String result = null;

		Artifact listArt = BuildTermAssistantItemListArtifact(elements);
		if (listArt != null) {
			result = ToJson(listArt);
		}

		return result;
	}

	/**
	 * Reverses BuildTermAssistantItemListJson using only the OldHyperlinkCode property; items
	 * without it add nothing, and JSON that FromJson cannot parse gives an empty list.
	 */
	public List<String> BuildTermAssistantItemIdList(String json) {

		ArrayList<String> result = new ArrayList<String>();

		if (json != null) {

			Artifact listArt = FromJson(json);
			String hyperlink = null;
			String id = null;
			for (Artifact art : GetOwnedArtifactsList(listArt)) {
				hyperlink = null;
				for (Property d : art.getProperties()) {
					
					if (d.getKey().compareTo(TermAssistantItemDataName_OldHyperlinkCode) == 0) {
						hyperlink = d.getValue();
						
						// Values of length 0 or 1 are skipped. Trace: "<a id='abc'>Pump</a>"
						// becomes "abc'>Pump</a>" after replaceFirst, the first quote is at index
						// 3, and substring gives "abc".
						if (hyperlink.length() > 1) {
							// Extract the id from the old hyperlink format: <a id='ID'>
							id = hyperlink.replaceFirst("<a id='", "");
							int idx = id.indexOf('\'');
							id = id.substring(0, idx);
							result.add(id);
						}
						
						// Only the first OldHyperlinkCode property of each artifact is read.
						break;
					}
				}
			}
		}

		return result;
	}

	// The requirement list artifact type
	public ArtifactType RequirementListArtType = null;

	// The requirement artifact type
	public ArtifactType RequirementArtType = null;

	// The Requirement Folder artifact type
	public ArtifactType FolderArtType = null;

	// The artifact data name that contains the ReqIF identifier
	public final String RequirementDataName_RefId = "Req IF Identifier";

	// The artifact data name that contains the requirement type
	public final String RequirementDataName_ReqType = "ReqType";

	// The artifact data name that contains the requirement nesting level
	public final String RequirementDataName_ReqLevel = "ReqLevel";

	/**
	 * Each requirement is built without children, so folders appear here as single entries.
	 */
	public Artifact BuildRequirementsListArtifact(List<Requirement> blockRequirements) {

		Artifact listArt = null;
		if (blockRequirements != null) {
			listArt = new Artifact();
			listArt.setType(RequirementListArtType);

			Artifact rArt = null;
			for (Requirement r : blockRequirements) {
				rArt = BuildRequirementArtifact(r, false);
				AddOwnedArtifactTo(listArt, rArt);
			}
		}
		return listArt;
	}

	/**
	 * Same as BuildRequirementsListArtifact, but each entry comes from BuildRequirementArtifactV2.
	 */
	public Artifact BuildRequirementsListArtifactV2(List<Requirement> blockRequirements) {

		Artifact listArt = null;
		if (blockRequirements != null) {
			listArt = new Artifact();
			listArt.setType(RequirementListArtType);

			Artifact rArt = null;
			for (Requirement r : blockRequirements) {
				rArt = BuildRequirementArtifactV2(r, false);
				AddOwnedArtifactTo(listArt, rArt);
			}
		}
		return listArt;
	}

	/**
	 * Null for a null requirement; a Folder gets FolderArtType instead of RequirementArtType, and
	 * the ReqIF identifier property is added only when it is non-empty.
	 */
	public Artifact BuildRequirementArtifact(Requirement req, boolean includeChildren) {

		Artifact art = null;

		if (req != null) {

			art = new Artifact();
			art.setType(RequirementArtType);

			if (req instanceof Folder)
				art.setType(FolderArtType);

			art.setIdentifier(req.getId());

			Property prop = null;
			if (req.getReqIFIdentifier() != null && req.getReqIFIdentifier().length() > 0) {
				prop = new Property(RequirementDataName_RefId, req.getReqIFIdentifier());
				art.getProperties().add(prop);
			}
			// Content prefers the description, then the text, then the chapter name; the
			// description prefers the text, then the chapter name. Example: an empty description
			// with text "Shall X" sets both content and description to "Shall X".
			if (req.getReqIFDescription() != null && req.getReqIFDescription().length() > 0) {
				art.setContent(req.getReqIFDescription());
			} else {
				if (req.getReqIFText() != null && req.getReqIFText().length() > 0) {
					art.setContent(req.getReqIFText());
				} else {
					art.setContent(req.getReqIFChapterName());
				}

			}

			if (req.getReqIFText() != null && req.getReqIFText().length() > 0) {
				art.setDescription(req.getReqIFText());
			} else {
				art.setDescription(req.getReqIFChapterName());
			}

			art.setName(req.getId());

			// Defaults to the EClass name and is replaced by the requirement type's ReqIF long
			// name when that is non-empty.
			String reqType = req.eClass().getName();
			if (req.getRequirementType() != null && req.getRequirementType().getReqIFLongName() != null
					&& req.getRequirementType().getReqIFLongName().length() > 0) {
				reqType = req.getRequirementType().getReqIFLongName();
			}
			prop = new Property(RequirementDataName_ReqType, reqType);
			art.getProperties().add(prop);
			
			// The level is stored as a decimal string, for example "1" for a requirement inside
			// one folder.
			Integer level = GetRequirementLevel(req); 
			prop = new Property(RequirementDataName_ReqLevel, level.toString());
			art.getProperties().add(prop);
			
			// Children are built with the same flag, so a true value pulls in the whole folder
			// subtree.
			if (includeChildren && req instanceof Folder) {

				Artifact childArt = null;
				for (Requirement r : ((Folder) req).getOwnedRequirements()) {
					childArt = BuildRequirementArtifact(r, includeChildren);
					AddOwnedArtifactTo(art, childArt);
				}
			}
		}
		return art;
	}

	public Artifact BuildRequirementArtifactV2(Requirement req, boolean includeChildren) {

		Artifact art = null;

		if (req != null) {

			art = new Artifact();
			art.setType(RequirementArtType);

			if (req instanceof Folder)
				art.setType(FolderArtType);

			art.setIdentifier(req.getId());

			Property prop = null;
			if (req.getReqIFIdentifier() != null && req.getReqIFIdentifier().length() > 0) {
				prop = new Property(RequirementDataName_RefId, req.getReqIFIdentifier());
				art.getProperties().add(prop);
			}
			
			StringBuilder idBuf = new StringBuilder();
			StringBuilder headerBuf = new StringBuilder();
			StringBuilder descBuf = new StringBuilder();
			
			// ModelUtil fills the three buffers. An empty header or description leaves that field
			// of the artifact unset, while the name is always set, possibly to an empty string.
			ModelUtil.Instance.getRequirementInfoV2(req, idBuf, headerBuf, descBuf);
			
			if (descBuf.length() > 0) {
				art.setContent( descBuf.toString());
			}

			if (headerBuf.length() > 0) {
				art.setDescription(headerBuf.toString());
			}

			art.setName(idBuf.toString());

			String reqType = req.eClass().getName();
			if (req.getRequirementType() != null && req.getRequirementType().getReqIFLongName() != null
					&& req.getRequirementType().getReqIFLongName().length() > 0) {
				reqType = req.getRequirementType().getReqIFLongName();
			}
			prop = new Property(RequirementDataName_ReqType, reqType);
			art.getProperties().add(prop);
			
			Integer level = GetRequirementLevel(req); 
			prop = new Property(RequirementDataName_ReqLevel, level.toString());
			art.getProperties().add(prop);
			
			if (includeChildren && req instanceof Folder) {

				Artifact childArt = null;
				for (Requirement r : ((Folder) req).getOwnedRequirements()) {
					childArt = BuildRequirementArtifactV2(r, includeChildren);
					AddOwnedArtifactTo(art, childArt);
				}
			}
		}
		return art;
	}

	/**
	 * Counts container steps up to the nearest Module: a requirement directly in a module is level
	 * 0, and one inside a folder in a module is level 1. Each container below the module is cast
	 * to Requirement.
	 */
	public int GetRequirementLevel(Requirement r) {

		int result = 0;
		if (r != null) {

			while (!(r.eContainer() instanceof Module)) {
				r = (Requirement) r.eContainer();
				result++;
			}
		}
		
		return result;
	}

	public String BuildRequirementsListJson(List<Requirement> blockRequirements) {

		String result = null;
		Artifact listArt = BuildRequirementsListArtifact(blockRequirements);
		if (listArt != null) {
			result = ToJson(listArt);
		}
		return result;
	}

	public String BuildRequirementsListJsonV2(List<Requirement> blockRequirements) {

		String result = null;
		Artifact listArt = BuildRequirementsListArtifactV2(blockRequirements);
		if (listArt != null) {
			result = ToJson(listArt);
		}
		return result;
	}

	/**
	 * The module must be a CapellaModule, or the cast throws ClassCastException.
	 */
	public String BuildModuleJson(Module module) {

		String result = null;

		if (module != null) {

			CapellaModule reqModule = (CapellaModule) module;
			Artifact moduleArt = BuildModuleArtifact(reqModule);
			result = ToJson(moduleArt);
		}
		return result;
	}

	/**
	 * The module artifact gets no type; its name is the ReqIF long name, and the full requirement
	 * subtree is built with the V1 builder.
	 */
	public Artifact BuildModuleArtifact(CapellaModule module) {

		Artifact result = null;

		if (module != null) {

			result = new Artifact();
			result.setIdentifier(module.getId());
			result.setName(module.getReqIFLongName());

			Artifact childArt = null;
			for (Requirement r : module.getOwnedRequirements()) {
				childArt = BuildRequirementArtifact(r, true);
				AddOwnedArtifactTo(result, childArt);
			}
		}

		return result;
	}

	public String ToJson(Artifact rootArtifact) {

		String result = null;

		if (rootArtifact != null) {

			try {
				// Only fields marked with Expose are written, and nulls are kept; FromJson uses
				// the same settings so the two match. On failure the stack trace is printed and
				// null is returned.
				Gson gsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
				result = gsonBuilder.toJson(rootArtifact);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;

	}

	public Artifact FromJson(String json) {

		Artifact result = null;

		if (json != null) {

			try {
				Gson gsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
				result = gsonBuilder.fromJson(json, Artifact.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;

	}

	/**
	 * Never returns null; a null root, null occurrences and occurrences without a participant are
	 * skipped.
	 */
	public ArrayList<Artifact> GetOwnedArtifactsList(Artifact root) {

		ArrayList<Artifact> result = new ArrayList<Artifact>();

		if (root != null) {

			for (ArtifactOccurrence occ : root.getOwnedElements()) {
				if (occ != null) {
					Artifact participant = occ.getParticipant();
					if (participant != null)
						result.add(participant);
				}
			}
		}

		return result;
	}

	/**
	 * Does nothing when either argument is null; otherwise it wraps the child in a new occurrence
	 * before adding it.
	 */
	public void AddOwnedArtifactTo(Artifact parent, Artifact ownedArtifact) {

		if (parent != null && ownedArtifact != null) {

			ArtifactOccurrence occ = new ArtifactOccurrence();
			occ.setParticipant(ownedArtifact);
			parent.AddOwnedArtifact(occ);
		}
	}

}
