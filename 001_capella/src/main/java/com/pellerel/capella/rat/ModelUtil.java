package com.pellerel.capella.rat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.polarsys.capella.core.data.capellacore.AbstractPropertyValue;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.CapellacoreFactory;
import org.polarsys.capella.core.data.capellacore.PropertyValuePkg;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaIncomingRelation;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaRequirementsFactory;
import org.polarsys.kitalpha.vp.requirements.Requirements.AbstractRelation;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;
import org.polarsys.kitalpha.vp.requirements.Requirements.RequirementsFactory;

/**
 * ModelUtil Provide EMF helper operations to work on DataRat and Srl2 model elements
 *
 */
public class ModelUtil {

	/**
	 * Default constructor of ModelUtil
	 */
    private ModelUtil() {}
    
    /**
     * Unique instance od ModelUtil
     */
    public static final ModelUtil Instance = new ModelUtil();

    /*
     * Names of models
     */
    public static final String RatForCapellaConfigPkgName        = "RatForCapellaConfig";
    /**
     * Name of the property whose description holds the model configuration string.
     */
    public static final String RatForCapellaModelConfigPropName  = "RatForCapellaModelConfig";
    /**
     * Marker text written into the package summary and into the property's value and summary. The
     * real configuration lives in the description.
     */
    public static final String RatForCapellaModelConfigPropDefaultValue = "[Value Reserved By Rat For Capella]";
    public static final String RatForCapellaConfigVersionName    = "Version";
    public static final String RatForCapellaDOORSLinkName        = "DOORSLink";
    /**
     * Written as the value of the Version property when the configuration folder is created.
     */
    public static final String RatPluginVersion                  = "19.0";

    
    
    /**
     * Create the implicit RatForCapella Configuration operations folder
     * 
     * @param model the model owner of the configuration
     * @return always true
     */
	public boolean createRatConfigFolder(SystemEngineering model) {

		// Create the folder to store rat for capella configuration
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
		
		// Changes to a Capella model go through a RecordingCommand on the domain's command stack.
		// This runs them inside a write transaction and makes them undoable as one step.
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				
				StringPropertyValue configValue = null;
				
				PropertyValuePkg ratConfigPkg = CapellacoreFactory.eINSTANCE
						.createPropertyValuePkg(RatForCapellaConfigPkgName);

				if (ratConfigPkg != null) {

					// Add version to the folder to know which kind is the folder
					configValue = CapellacoreFactory.eINSTANCE
							.createStringPropertyValue(RatForCapellaConfigVersionName);
					
					// Set the plugin version as value
					configValue.setValue(RatPluginVersion);
					// The Version property marks what kind of folder this is, and
					// getVersionConfigProp reads it back from the value field.
					ratConfigPkg.getOwnedPropertyValues().add(configValue);

					// Add a string property to display references
					configValue = CapellacoreFactory.eINSTANCE
							.createStringPropertyValue(RatForCapellaDOORSLinkName);
					// DOORSLink is created with no value. setDOORSLinkConfigProp fills it in
					// later.
					ratConfigPkg.getOwnedPropertyValues().add(configValue);

					// Add package in the model
					model.getOwnedPropertyValuePkgs().add(ratConfigPkg);
				}
			}
		});

		return true;
	}
	
    /**
     * Get the implicit RatForCapella Configuration operations package 
     * 
     * @param model the model owner of the configuration
     * @return the configuration if any null otherwise
     */
	public PropertyValuePkg getRatConfigPkg(SystemEngineering model) {

		PropertyValuePkg pkg = null;
		if (model != null) {
			// Looks the package up by name, and the first match is returned.
			pkg = getPropValuePkgByName(model, RatForCapellaConfigPkgName);
		}
		return pkg;
	}
	
    /**
     * Get the implicit RatForCapella model Configuration value
     * 
     * @param model the model owner of the configuration
     * @return the configuration if any null otherwise
     */
	public String getRatConfigValue(SystemEngineering model) {

		String config = null;
		PropertyValuePkg pkg = getRatConfigPkg(model);
		
		if (pkg != null) {
			// The configuration string is read from the description, not the value, of the
			// property.
			StringPropertyValue p = (StringPropertyValue) getPropValueByName(pkg, RatForCapellaModelConfigPropName);
			config = p != null ? p.getDescription() : null;
		}
		return config;
	}
	
    /**
     * Delete the implicit RatForCapella Configuration operations package 
     * 
     * @param model the model owner of the configuration
     * @return true if the model is not null, false otherwise
     */
	public boolean deleteRatConfigPkg(SystemEngineering model) {

		boolean isOk = false;
		
		if (model != null) {
			// Looked up before the command so that the command removes exactly this instance. If
			// no configuration package exists, this is null.
			final PropertyValuePkg ratConfigPkg = getRatConfigPkg(model);

			final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
			
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {

					model.getOwnedPropertyValuePkgs().remove(ratConfigPkg);
				}

			});
			
			// True whenever a model was given, even if it held no configuration package.
			isOk = true;
		}
		return isOk;
	}
	
	/**
	 * Set a new model configuration
	 *  
	 * @param newConfig the new configuration string
	 * @param model the model to set the new configuration
	 */
	public void setRatConfigPkg(final String newConfig, final SystemEngineering model) {
		
		if (model != null && newConfig != null) {
			
			// A new package is created only when the model owns no package named
			// RatForCapellaConfig. Otherwise the existing package is updated.
			if (getRatConfigPkg(model) == null) {
					
				final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
				
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						
						StringPropertyValue configValue = null;
						
						PropertyValuePkg ratConfigPkg = CapellacoreFactory.eINSTANCE
								.createPropertyValuePkg(RatForCapellaConfigPkgName);
	
						// The package summary carries the reserved marker so it can be recognised
						// as belonging to Rat for Capella.
						ratConfigPkg.setSummary(RatForCapellaModelConfigPropDefaultValue);
						
						if (ratConfigPkg != null) {
														
							// Add a string property for the new model configuration
							configValue = CapellacoreFactory.eINSTANCE
									.createStringPropertyValue(RatForCapellaModelConfigPropName);
							
							// The description holds the configuration; the value and summary hold
							// only the reserved marker.
							configValue.setDescription(newConfig);
							configValue.setValue(RatForCapellaModelConfigPropDefaultValue);
							configValue.setSummary(RatForCapellaModelConfigPropDefaultValue);
							ratConfigPkg.getOwnedPropertyValues().add(configValue);
						
							// Add package in the model
							model.getOwnedPropertyValuePkgs().add(ratConfigPkg);
					
						}		
					}
				});
			}
			else {
				
				final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
				
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						
						StringPropertyValue configValue = null;
						
						PropertyValuePkg ratConfigPkg = getRatConfigPkg(model);
						
						if (ratConfigPkg != null) {
							
							// An existing configuration property is updated in place rather than
							// replaced.
							configValue = (StringPropertyValue) getPropValueByName(ratConfigPkg, RatForCapellaModelConfigPropName);
							if(configValue == null) {
								configValue = CapellacoreFactory.eINSTANCE
										.createStringPropertyValue(RatForCapellaModelConfigPropName);
								configValue.setValue(RatForCapellaModelConfigPropDefaultValue);
								configValue.setSummary(RatForCapellaModelConfigPropDefaultValue);
							}
							if(configValue != null) {
								
								configValue.setDescription(newConfig);
								// The package, and an existing property, are already contained here.
								// EMF containment lists are unique, so these adds do not create duplicates.
								ratConfigPkg.getOwnedPropertyValues().add(configValue);
								model.getOwnedPropertyValuePkgs().add(ratConfigPkg);
							}
						}
					}
				});
			}
		}
	}
	
    /**
     * Get the property value by its name
     * 
     * @param pkg the owner package
     * @param name the name to find
     * @return the abstract property value
     */
	public AbstractPropertyValue getPropValueByName(PropertyValuePkg pkg, String name) {

		AbstractPropertyValue v = null;

		if (pkg != null) {

			for (Iterator<AbstractPropertyValue> iter = pkg.getOwnedPropertyValues()
					.iterator(); iter.hasNext();) {

				AbstractPropertyValue prop = iter.next();
				// Exact, case-sensitive name match. There is no break, so if several properties
				// share the name, the last one wins.
				if (prop.getName().compareTo(name) == 0) {
					v = prop;
				}
			}
		}
		return v;
	}
	
    /**
     * Get the specific property value package where
     * the configuration information are stored 
     * 
     * @param model the model to find the configuration string
     * @param name the name of the package to find
     * @return the found property value package, null otherwise
     */
	public PropertyValuePkg getPropValuePkgByName(SystemEngineering model, String name) {

		PropertyValuePkg pkg = null;
		
		if (model != null) {
			
			for (Iterator<PropertyValuePkg> iter = model.getOwnedPropertyValuePkgs()
					.iterator(); iter.hasNext();) {
	
				PropertyValuePkg loop = iter.next();
	
				// Unlike getPropValueByName, the first package with a matching name wins.
				if (loop.getName().compareTo(name) == 0) {
					pkg = loop;
					break;
				}
			}
		}
		return pkg;
	}
	
    /**
     * Get the version property value from a package
     * 
     * @param pkg the property value package
     * @return the string version of the configuration package
     */
	public String getVersionConfigProp(PropertyValuePkg pkg) {

		String version = null;

		if (pkg != null) {
			
			StringPropertyValue verProperty = (StringPropertyValue) getPropValueByName(pkg,
					RatForCapellaConfigVersionName	);
			// The version is read from the value field, while the model configuration is read from
			// the description.
			version = verProperty != null ? verProperty.getValue() : null;
		}
		return version;
	}
		
    /**
     * Get the DOORS link property value from a package
     * 
     * @param pkg the property value package
     * @return the string value of the property
     */
	public String getDOORSLinkConfigProp(PropertyValuePkg pkg) {

		String link = null;

		if (pkg != null) {
			
			for (Iterator<AbstractPropertyValue> iter = pkg.getOwnedPropertyValues() .iterator(); iter.hasNext();) {

				AbstractPropertyValue prop = iter.next();
				// With several DOORSLink properties, the value of the last one is returned.
				if (prop.getName().compareTo(RatForCapellaDOORSLinkName) == 0) {

					StringPropertyValue doorsLinkProp = (StringPropertyValue) prop;
					link = doorsLinkProp.getValue();
				}
			}
		}
		return link;
	}
	
    /**
     * Set the DOORS link configuration
     *
     * @param pkg the property package
     * @param value the new property to set
     * @return true if the property is set, false otherwise
     */
	public boolean setDOORSLinkConfigProp(PropertyValuePkg pkg, final String value) {

		boolean isOk = false;
		
		if (pkg != null) {
			
			for (Iterator<AbstractPropertyValue> iter = pkg.getOwnedPropertyValues() .iterator(); iter.hasNext();) {

				AbstractPropertyValue prop = iter.next();
				if (prop.getName().compareTo(RatForCapellaDOORSLinkName) == 0) {

					final StringPropertyValue doorsLinkProp = (StringPropertyValue) prop;
					
					final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(doorsLinkProp);
					
					// Each matching property is set in its own command, so each is a separate undo
					// step. The method returns true if at least one property matched.
					domain.getCommandStack().execute(new RecordingCommand(domain) {
						@Override
						protected void doExecute() {

							doorsLinkProp.setValue(value);
						}

					});

					isOk = true;
				}
			}
		}
		return isOk;
	}
	
    /**
     * Update a CapellaModule linkCode, stored as its ReqIF identifier
     * 
     * @param module the module to update
     * @param linkCode the linkCode to set
     * @param reqIfId unused
     * @return always true
     */
	public boolean updateModuleLink(final CapellaModule module, final String linkCode, final String reqIfId) {

		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(module);
		
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
					// The link code is kept in the module's ReqIF identifier, and reqIfId is
					// ignored.
					module.setReqIFIdentifier(linkCode);
			}
		});
		return true;
	}

    /**
     * Get a module linkCode, stored as its ReqIF identifier
     * 
     * @param module the module to query
     * @param linkCode the buffer to get the linkCode 
     * @param reqIfId unused
     * @return boolean true if a linkCode has been appended
     */
	public boolean getModuleLink(CapellaModule module, StringBuffer linkCode, StringBuffer reqIfId) {

		boolean isOk = false;
		
		if (module != null) {
			
			// Appends to whatever the buffer already holds, so a non-empty buffer passed in makes
			// the result true. A null identifier appends nothing.
			if (module.getReqIFIdentifier() != null) {
				linkCode.append(module.getReqIFIdentifier());
			}
			
			if(linkCode.length() > 0) {
				isOk = true;
			}
		}
		return isOk;
	}


    /**
     * Add a requirement or a folder on a module or a folder
     * 
     * @param theModule the owner model of the requirement
     * @param theFolder the folder of the requirement, optional
     * @param isAKeyword true to create a folder instead of a requirement
     * @param plainText the plain text of the element 
     * @param richText the rich text of the element 
     * @param linkedItems the list of linked Capella item
     * @return the new requirement created
     */
	public Requirement addRequirement(final Module theModule, final Folder theFolder, final boolean isAKeyword,
			final String plainText, final String richText, final List<CapellaElement> linkedItems) {
		
		Requirement rspace = null;
		// Carries the created element out of the anonymous command. If the command did not run,
		// this stays empty and null is returned.
		final List<Requirement> finalReq = new ArrayList<>();
		
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(theModule);
		
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				
				Requirement newRequirement = null;
				if(isAKeyword) {			
					// A Folder is held in the same Requirement variable, so a folder and a
					// requirement take the same text, owner and links.
					newRequirement = RequirementsFactory.eINSTANCE.createFolder();
				}
				else {	// Create a requirement
					newRequirement = RequirementsFactory.eINSTANCE.createRequirement();
				}
				
				newRequirement.setReqIFText(plainText);
				newRequirement.setReqIFDescription(richText);
				
				// When a folder is given it owns the new element, and the module is used only when
				// there is no folder.
				if(theFolder != null) {
					theFolder.getOwnedRequirements().add(newRequirement);
				}
				else {
					theModule.getOwnedRequirements().add(newRequirement);
				}
				finalReq.add(newRequirement);
								
				if(linkedItems != null) {
					for (CapellaElement linkedElement : linkedItems) {
						// One incoming relation per linked element, owned by the requirement. The
						// requirement is the source and the Capella element is the target.
						CapellaIncomingRelation capLink = CapellaRequirementsFactory.eINSTANCE.createCapellaIncomingRelation();
						capLink.setSource(newRequirement);
						capLink.setTarget(linkedElement);						
						newRequirement.getOwnedRelations().add(capLink);
					}
				}				
			}
		});				
		
		if(finalReq.size()>0) {
			rspace =  finalReq.get(0);
		}
		
		return rspace;
	}
	
    /**
     * Edit a requirement
     * 
     * @param selectedReq the requirement to edit
     * @param plainText the plain text of the element 
     * @param richText the rich text of the element 
     * @param linkedItems the list of linked Capella item
     * @param itemsToRemove the relations to remove
     * @return always true
     */
	public boolean editRequirement(final Requirement selectedReq, final String plainText, final String richText, final List<CapellaElement> linkedItems, 
			final ArrayList<AbstractRelation> itemsToRemove) {
		
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(selectedReq);
		
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				
				selectedReq.setReqIFText(plainText);
				selectedReq.setReqIFDescription(richText);
				
				if(linkedItems != null) {
					// New links are added before removals. Only relations listed in itemsToRemove
					// are removed, so the links just created stay.
					for (CapellaElement linkedElement : linkedItems) {
						CapellaIncomingRelation capLink = CapellaRequirementsFactory.eINSTANCE.createCapellaIncomingRelation();
						capLink.setSource(selectedReq);
						capLink.setTarget(linkedElement);						
						selectedReq.getOwnedRelations().add(capLink);
					}
				}				
				
				if(itemsToRemove != null) {
					for (AbstractRelation abstractRelation : itemsToRemove) {
						selectedReq.getOwnedRelations().remove(abstractRelation);
					}
				}			
			}
		});		
		return true;
	}
	
    /**
     * Change a reference inside the Srl2 model contens.
     * The reference anchor and the reference name are both replaced in the
     * description; the plain text is set to the new reference name.
    
     * @param req the owner requirement of the reference
     * @param refId the reference ID to replace
     * @param oldRefName the old reference name to replace
     * @param ref the new referene to set, "UNDEFINED" is used when null
     */
	public void changeReferenceInRequirementE2(Requirement req, final String refId, final String oldRefName, final String ref) {
			
		String newRichText = null;
		StringBuffer noIRr = new StringBuffer();

		String description     = req.getReqIFDescription();
		// A requirement with no description is left untouched, plain text included.
		if(description != null) {
			
	    	// Anchor as stored in the rich text. For example, refId "R1" and oldRefName "Pump"
	    	// give <a id='R1'>Pump</a>.
	    	String own = String.format("<a id='%s'>%s</a>", refId, oldRefName);			
			// With a null ref, the whole anchor is replaced by the bare text UNDEFINED.
			String newReference    = "UNDEFINED";
			String newTextericText = newReference;
			
			if(ref != null) {		
				newReference = String.format("<a id='%s'>%s</a>", refId, ref);
				newTextericText = ref;
			}
			
			// The anchor must be replaced before the bare name. Otherwise the name inside the
			// anchor would change first, and the anchor would no longer match.
			newRichText = description.replace(own, newReference);
			// Every remaining occurrence of the old name is replaced too. For example, "<a
			// id='R1'>Pump</a> drives Pump" with ref "Valve" becomes "<a id='R1'>Valve</a> drives
			// Valve".
			newRichText = newRichText.replace(oldRefName, newTextericText);

			newTextericText = noIRr.length() == 0 ? newTextericText : noIRr.toString();

			final String finalText = newTextericText;
			final String newDesc = newRichText;
	
			final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(req);
			
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					
					// The plain text is replaced as a whole by the new reference name, not edited.
					req.setReqIFText(finalText);
					req.setReqIFDescription(newDesc);
				}
			});
		}
	}
	
    /**
     * Delete a Srl2 requirement from the model
     *
     * @param req the srl2 requirement to delete
     */
	public void deleteRequirement(final Requirement req) {

		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(req);
		
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				
				// EcoreUtil.delete removes the requirement from its container. It also removes
				// references to it from other objects in the same resource set.
				EcoreUtil.delete(req);
			}
		});
	}
}
