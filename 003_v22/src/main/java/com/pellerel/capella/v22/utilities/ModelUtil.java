package com.pellerel.capella.v22.utilities;

import com.pellerel.capella.v22.Activator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.cs.BlockArchitecture;
import org.polarsys.capella.core.data.ctx.SystemAnalysis;
import org.polarsys.capella.core.data.epbs.EPBSArchitecture;
import org.polarsys.capella.core.data.la.LogicalArchitecture;
import org.polarsys.capella.core.data.oa.OperationalAnalysis;
import org.polarsys.capella.core.data.pa.PhysicalArchitecture;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaIncomingRelation;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaRequirementsFactory;
import org.polarsys.kitalpha.emde.model.ElementExtension;
import org.polarsys.kitalpha.vp.requirements.Requirements.AbstractRelation;
import org.polarsys.kitalpha.vp.requirements.Requirements.AbstractType;
import org.polarsys.kitalpha.vp.requirements.Requirements.AttributeDefinition;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;
import org.polarsys.kitalpha.vp.requirements.Requirements.RequirementType;
import org.polarsys.kitalpha.vp.requirements.Requirements.RequirementsFactory;
import org.polarsys.kitalpha.vp.requirements.Requirements.StringValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.TypesFolder;

public class ModelUtil {

	private ModelUtil() { }

	public static final ModelUtil Instance = new ModelUtil();
	
	/**
	 * Retrieves the block arquiteture where is contained the element specified
	 *
	 * @param scope, element to find the block architecture
	 * @return return block architecture
	 */
	public BlockArchitecture getBlockArquitecture(EObject scope) {
		// Returns scope itself when it is a BlockArchitecture, otherwise its nearest such
		// ancestor. Returns null when there is none or scope is null.
		BlockArchitecture result = null;
		EObject eo = scope;
		while (eo != null) {
			if (eo instanceof BlockArchitecture) {
				break;
			}
			
			eo =  eo.eContainer();
		}
	
		if (eo != null && (eo instanceof BlockArchitecture)) {
			result = (BlockArchitecture)eo;
		}
	
		return result;
	}
	
	/**
	 * Dependent on Requirement VP plugin
	 * Add the requirements into the model or ancestor folder selected
	 *
	 * @return the created requirement or folder
	 */
	// SRL2HREF: Create Requirement on Module or ancestor folders
	public Requirement addRequirement(final org.polarsys.kitalpha.vp.requirements.Requirements.Module mod, final Folder parentFolder, final boolean isNewFolder
			, final String name, final String descriptionText, final String header, final String refId
			, final List<CapellaElement> itemsToLink) {
		// The anonymous command cannot assign a local variable, so this list carries the created
		// requirement out. execute runs the command before returning. If the command does not run,
		// the list stays empty and null is returned.
		final List<Requirement> result = new ArrayList<Requirement>();
		
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(mod);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
		
			@Override
			protected void doExecute() {
				// SRL2HREF: Declare Requirement object
				Requirement requirement = null;
				if (isNewFolder) {
					// SRL2HREF: Create new Requirement Folder
					requirement = RequirementsFactory.eINSTANCE.createFolder();
				} else {
					// SRL2HREF: Create new Requirement
					requirement = RequirementsFactory.eINSTANCE.createRequirement();
				}
				result.add(requirement);
			
				// SRL2HREF: Add identifier
				if (name.compareToIgnoreCase("[Requirement]") != 0) { 
					((Requirement)requirement).setReqIFName(name);
				}
			
				// SRL2HREF: Add description
				((Requirement)requirement).setReqIFText(descriptionText);
			
				// SRL2HREF: Add header
				((Requirement)requirement).setReqIFLongName(header);
			
				if (parentFolder != null) {
					parentFolder.getOwnedRequirements().add(requirement);
				} else {
					// SRL2HREF: Add requirement in module
					mod.getOwnedRequirements().add(requirement);
				}
			
				// SRL2HREF: Add links (incoming relations)
				if (itemsToLink != null && itemsToLink.size() > 0) {
					// Each element gets its own incoming relation, owned by the new requirement,
					// with the requirement as source and the element as target.
					for (Iterator<CapellaElement> iterator = itemsToLink.iterator(); iterator.hasNext();) {
						CapellaElement c = (CapellaElement)iterator.next();
						CapellaIncomingRelation link = CapellaRequirementsFactory.eINSTANCE.createCapellaIncomingRelation();
						link.setSource((Requirement)requirement);
						link.setTarget(c);
						((Requirement)requirement).getOwnedRelations().add(link);
					}
				}
			}
		});
	
		Requirement r = null;
		if (result != null && result.size() > 0) {
			r = result.get(0);
		}
	
		return r;
	}
	
	
	/**
	 * Dependent on Requirement VP plugin
	 * Edit the given requirement and its incoming relations
	 *
	 * @param selectedReq, requirement to modify
	 */
	// SRL2HREF: Edit Requirement
	public boolean editRequirement(final Requirement selectedReq, final String name, final String descriptionText
			, final String header, final String refId, final List<CapellaElement> itemsToLink
			, final ArrayList<AbstractRelation> itemsToRemove) {
		boolean result = false;
	
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(selectedReq);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
	
			@Override
			protected void doExecute() {
				// SRL2HREF: Add identifier
				if (name != null) {
					// A name of "[Requirement]" in any letter case clears the name to an empty
					// string. A null name keeps the current one.
					if (name.compareToIgnoreCase("[Requirement]") == 0) {
						selectedReq.setReqIFName("");
					} else {
						selectedReq.setReqIFName(name);
					}
				}
	
				// SRL2HREF: Add description
				selectedReq.setReqIFText(descriptionText);
			
				// SRL2HREF: Add header
				selectedReq.setReqIFLongName(header);
				
				// SRL2HREF: Add identifier to hyperlink
				selectedReq.setReqIFIdentifier(refId);
				
				// SRL2HREF: Add links (incoming relations)
				if (itemsToLink != null && itemsToLink.size() > 0) {
					// With no relations listed for removal, the new links replace every existing
					// CapellaIncomingRelation. Otherwise they are appended, and only the listed
					// relations are dropped afterwards. A null or empty itemsToLink leaves
					// existing links untouched.
					if (itemsToRemove == null) {
						// SRL2HREF: Clear requirement relations if previous relation to remove not present
						if (selectedReq.getOwnedRelations().size() > 0) {
							// Relations are collected first and removed afterwards, so the
							// owned-relations list is not changed while it is being iterated.
							ArrayList<AbstractRelation> toRemove = new ArrayList<AbstractRelation>();
							for (Iterator<AbstractRelation> iterator = selectedReq.getOwnedRelations().iterator(); iterator.hasNext();) {
								AbstractRelation rel = iterator.next();
								if (rel instanceof CapellaIncomingRelation) {
									toRemove.add(rel);
								}
							}
							
							if (toRemove.size() > 0) {
								for (Iterator<AbstractRelation> iterator = toRemove.iterator(); iterator.hasNext();) {
									AbstractRelation r = iterator.next();
									selectedReq.getOwnedRelations().remove(r);
								}
							}
						}
					}
	
					for (Iterator<CapellaElement> iterator = itemsToLink.iterator(); iterator.hasNext();) {
						CapellaElement c = (CapellaElement)iterator.next();
						CapellaIncomingRelation link = CapellaRequirementsFactory.eINSTANCE.createCapellaIncomingRelation();
						link.setSource((Requirement)selectedReq);
						link.setTarget(c);
						selectedReq.getOwnedRelations().add(link);
					}
				}
				
				//SRL2HREF: Remove incoming relations
				if (itemsToRemove != null && itemsToRemove.size() > 0) {
					for (Iterator<AbstractRelation> iterator = itemsToRemove.iterator(); iterator.hasNext();) {
						AbstractRelation r = iterator.next();
						selectedReq.getOwnedRelations().remove(r);
					}
				}
			}
		});
	
		// Returns true whenever execute returns without throwing.
		result = true;
		return result;
	}
	
	/**
	 * Dependent on Requirement VP plugin
	 * Change in a given Requirement the text of a Reference
	 *
	 * @param req, requirement where reference is present
	 * @param refId, identifier of the reference
	 * @param refOldName, current text of the reference
	 * @param refNewName, new text of the reference, or null if it is undefined
	 */
	public void changeReferenceInRequirement (final Requirement req, final String refId, final String refOldName, final String refNewName) {
		String desc = req.getReqIFDescription();
		// Example: refId r1, refOldName Pump and refNewName Valve give oldRef <a id='r1'>Pump</a>
		// and newRef <a id='r1'>Valve</a>.
		final String oldRef = String.format("<a id='%s'>%s</a>", refId, refOldName);
	
		String newRef = "UNDEFINED";
		String newTextBeforeParse = newRef;
		if (refNewName != null) {
			newRef = String.format("<a id='%s'>%s</a>", refId, refNewName);
			newTextBeforeParse = refNewName;
		}
		// The anchor is replaced before the bare name. When refNewName is null, an anchor such as
		// <a id='r1'>Pump</a> becomes UNDEFINED and its markup is gone. Replacing the bare name
		// first would leave <a id='r1'>UNDEFINED</a>, and the anchor would then no longer match.
		// Every other occurrence of refOldName in the description is renamed too, not only the one
		// inside the reference.
		final String newDesc =  desc.replace(oldRef, newRef).replace(refOldName, newTextBeforeParse);
	
		// SRL2HREF: Clean description text in order to save it in requirement text
		StringBuffer plainTextBuffer = new StringBuffer();
		boolean success = Activator.getDefault().getModelServer().ExtractPlainTextFromRtf(newDesc, plainTextBuffer);
		if (success) {
			newTextBeforeParse = plainTextBuffer.toString();
		}
	
		// If plain-text extraction fails, the requirement text becomes just the new name, or
		// UNDEFINED, instead of the cleaned description.
		final String finalText = newTextBeforeParse;
	
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(req);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
		
			@Override
			protected void doExecute() {
				// SSRL2HREF: Change reference
				req.setReqIFText(finalText);
				req.setReqIFDescription(newDesc);
			}
		});
	}
	
	/**
	 * Dependent on Requirement VP plugin.
	 * Delete the requirements from the model
	 *
	 * @param req, requirement to delete
	 * FIXME, EOBJECT MUST BE EDITED BY SIMPLE OPERATOR (SELECT + DELETE)
	 */
	public void deleteRequirement(final Requirement req) { 
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(req);
		domain.getCommandStack()
			.execute(new RecordingCommand(domain) {
	
				@Override
				protected void doExecute() {
					org.polarsys.kitalpha.vp.requirements.Requirements.Module mod = null;
					// Walks up to the nearest Module and removes the requirement from its direct
					// container. Nothing is removed when no Module encloses the requirement.
					EObject parent = req.eContainer();
					
					// SRL2HREF: Check Module
					while (parent != null) {
						if (parent instanceof org.polarsys.kitalpha.vp.requirements.Requirements.Module) {
							mod = (org.polarsys.kitalpha.vp.requirements.Requirements.Module)parent;
							break;
						}
				
						parent = parent.eContainer();
					}
	
					if (mod != null) {
						EcoreUtil.remove(req);
					}
				}
			});
	}

	
	/**
	 * Dependent on Requirement VP plugin
	 * Place new attribute into requirement ReqIFLongName
	 *
	 * @param req, requirement to add header
	 * @param reqValue, text header of requirement
	 */
	public void assignHeaderToRequirement(Requirement req, String reqValue) {
		// Changes the model directly rather than through a RecordingCommand, so callers run it
		// inside a write transaction of the model's editing domain.
		AttributeDefinition attDef = null;
		RequirementType reqTypeToAdd = null;
		EList<ElementExtension> extensions = recoverFolderOwnerExtensions(req);
	
		for (ElementExtension ext : extensions != null ? extensions : new ArrayList<ElementExtension>()) {
			if (ext instanceof TypesFolder) {
				EList<AbstractType> types = ((TypesFolder)ext).getOwnedTypes();
	
				// Check Types into TypesFolder
				for (AbstractType reqType : types) {
					EList<AttributeDefinition> attsDef = reqType.getOwnedAttributes();
	
					// Check AttributeDefinition into RequeirementType
					for (AttributeDefinition att : attsDef) {
						// There is no break here, so when several types define a Header attribute,
						// the last one met wins. If none is found, the requirement type and the
						// attribute definition are both set to null, and the attribute is still
						// added.
						if (att.getReqIFLongName().compareToIgnoreCase("Header")==0) {
							attDef = att;
							reqTypeToAdd = (RequirementType)att.eContainer();
						}
					}
				}
			}
		}
		req.setRequirementType(reqTypeToAdd);
		StringValueAttribute att = RequirementsFactory.eINSTANCE.createStringValueAttribute();
		att.setValue(reqValue);
		att.setDefinition(attDef);
		req.getOwnedAttributes().add(att);
	}
	
	
	/**
	 * Dependent on Requirement VP plugin.
	 * Create new header attribute in types folder of current project
	 *
	 * @param req, requirement whose architecture gets the header attribute
	 */
	public void createHeaderAttribute(Requirement req) {
		// Ensures a "Requirement" type exists holding a "Header" attribute definition, which
		// assignHeaderToRequirement looks up by that long name. Like that method, it edits the
		// model without a RecordingCommand, so it belongs inside a write transaction.
		boolean typeFound = false;
		boolean attFound  = false;
		EList<ElementExtension> extensions = recoverFolderOwnerExtensions(req);
		RequirementType	reqType           = null;
		AttributeDefinition reqAtt 		   = null;
		TypesFolder typesFolder            = null;
	
		if (extensions != null) {
			for (ElementExtension ext : extensions) {
				// Check TypesFolder in exstensions
				if (ext instanceof TypesFolder) {
					typeFound = true;
					// if types doesn't exits create it
					if (((TypesFolder)ext).getOwnedTypes() == null || ((TypesFolder)ext).getOwnedTypes().size() <= 0) {
						// Create types and fill information
						reqType = RequirementsFactory.eINSTANCE.createRequirementType();
						reqType.setReqIFLongName("Requirement");
						reqAtt = RequirementsFactory.eINSTANCE.createAttributeDefinition();
						reqAtt.setReqIFLongName("Header");
						reqType.getOwnedAttributes().add(reqAtt);
						((TypesFolder)ext).getOwnedTypes().add(reqType);
					} else {
						// if exists, rest of properties
						reqType = (RequirementType)((TypesFolder)ext).getOwnedTypes().get(0);
	
						// Check if attribute is finded in type
						EList<AttributeDefinition> attsDef = reqType.getOwnedAttributes();
						for (AttributeDefinition att : attsDef) {
							if (att.getReqIFLongName().compareToIgnoreCase("Header") == 0) {
								attFound = true;
							}
						}
	
						if (!attFound) {
							reqAtt = RequirementsFactory.eINSTANCE.createAttributeDefinition();
							reqAtt.setReqIFLongName("Header");
							reqType.getOwnedAttributes().add(reqAtt);
						}
					}
				}
			}
	
			// A new TypesFolder is created only when the extensions hold none. It is stored as an
			// extension of the owning architecture.
			if (!typeFound) {
				typesFolder = RequirementsFactory.eINSTANCE.createTypesFolder();
				// Types not found, then create attribute in new TypesFolder
				// Create types and fill information
				reqType = RequirementsFactory.eINSTANCE.createRequirementType();
				reqType.setReqIFLongName("Requirement");
				reqAtt = RequirementsFactory.eINSTANCE.createAttributeDefinition();
				reqAtt.setReqIFLongName("Header");
				reqType.getOwnedAttributes().add(reqAtt);
				typesFolder.getOwnedTypes().add(reqType);
				extensions.add((ElementExtension)typesFolder);
			}
		}
	}
	
	
	/**
	 * Dependent on Requirement VP plugin
	 * Retrieve the extensions of the architecture that contains the requirement
	 *
	 * @param req, requirement whose owning architecture is searched
	 */
	public EList<ElementExtension> recoverFolderOwnerExtensions(Requirement req) {
		EList<ElementExtension> extensions = null;
		boolean fatherPackageFound = false;
		// Starts at the container, not at the requirement itself. Moving upward, the first of
		// these five architecture types found supplies the extensions.
		EObject obj = req.eContainer();
	
		while (obj != null) {
			if (obj instanceof OperationalAnalysis) {
				fatherPackageFound = true;
				
				extensions = ((OperationalAnalysis)obj).getOwnedExtensions();
				break;
			}
			if (obj instanceof PhysicalArchitecture) {
				fatherPackageFound = true;
				extensions = ((PhysicalArchitecture)obj).getOwnedExtensions();
				break;
			}
			if (obj instanceof SystemAnalysis) {
				fatherPackageFound = true;
				extensions = ((SystemAnalysis)obj).getOwnedExtensions();
				break;
			}
			if (obj instanceof LogicalArchitecture) {
				fatherPackageFound = true;
				extensions = ((LogicalArchitecture)obj).getOwnedExtensions();
				break;
			}
			if (obj instanceof EPBSArchitecture) {
				fatherPackageFound = true;
				extensions = ((EPBSArchitecture)obj).getOwnedExtensions();
				break;
			}
		
			obj = obj.eContainer();
		}
	
		return extensions;
	}
	
	public void deleteElement(final EObject element) {
		if (element != null) {
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(element);
			domain.getCommandStack()
				.execute(new RecordingCommand(domain) {
		
					@Override
					protected void doExecute() {
						// Removes the element from its container and resource, and from features
						// that reference it in the resource set, as one undoable command. A null
						// element is ignored.
						EcoreUtil.delete(element);
			}});
		}
	}
}
