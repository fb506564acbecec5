/*
 * Singleton helpers that read and change a Capella model. They keep a named property-value package
 * on the SystemEngineering root for the plug-in's config text, version and DOORS link, store a
 * module's link code, and create, edit, rename inside or delete requirements and their incoming
 * relations to Capella elements. Every change runs as a RecordingCommand on the command stack of
 * the object's TransactionalEditingDomain, so it is recorded as one undoable step. Each such
 * method requires its argument to belong to a transactional editing domain.
 * changeReferenceInRequirement and deleteRequirement are the entry points that ModelListener calls
 * when an element is renamed or a relation loses its target.
 */
package com.pellerel.capella.rat;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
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

public class ModelUtil {
	// Constructor
	private ModelUtil()
	{
	}
	
	// Instance
	public final static ModelUtil Instance = new ModelUtil();
	
	// Config property names and values, plugin version and RTF header
	public final static String RatForCapellaConfigPkgName = "RatForCapellaConfig";
	/**
	 * The config property keeps the real config text in its description. Its value and summary
	 * only hold the default marker below.
	 */
	public final static String RatForCapellaModelConfigPropName = "RatForCapellaModelConfig";
	public final static String RatForCapellaModelConfigPropDefaultValue = "[Value Reserved By Rat For Capella]";
	public final static String RatForCapellaConfigVersionName = "Version";
	public final static String RatForCapellaDOORSLinkName = "DOORSLink";
	public final static String RatPluginVersion = "19.0";
	/**
	 * A description that begins with this RTF header is treated as old-style rich text and cleared
	 * by editRequirementV2.
	 */
	public final static String RtfStart = "{\\rtf1\\";
	public final static String EmptyString = "";
	

	/**
	 * Builds the package with a Version property set to RatPluginVersion and an empty DOORSLink
	 * property. It does not look for an existing package, so a second call adds a second package.
	 * Name lookups then return the first one.
	 */
	public boolean createRatConfigFolder(SystemEngineering model){
		boolean result = false;
		
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				PropertyValuePkg newConfigProps = null;
				StringPropertyValue versionProp = null;
				StringPropertyValue DOORSLink = null;
				newConfigProps = CapellacoreFactory.eINSTANCE.createPropertyValuePkg(RatForCapellaConfigPkgName);
				if(newConfigProps != null){
					versionProp = CapellacoreFactory.eINSTANCE.createStringPropertyValue(RatForCapellaConfigVersionName);
					versionProp.setValue(RatPluginVersion);
					newConfigProps.getOwnedPropertyValues().add(versionProp);
					DOORSLink = CapellacoreFactory.eINSTANCE.createStringPropertyValue(RatForCapellaDOORSLinkName);
					newConfigProps.getOwnedPropertyValues().add(DOORSLink);
					model.getOwnedPropertyValuePkgs().add(newConfigProps);
				}
			}
		});
		
		// The result is true whenever the command stack returns, whether or not the package was
		// added.
		result = true;
		
		return result;
	}
	
	/**
	 * Returns null for a null model or when no package has the config name.
	 */
	public PropertyValuePkg getRatConfigPkg( SystemEngineering model )
	{
		PropertyValuePkg configProps = null;
		if (model != null) {
			configProps = getPropValuePkgByName(model, RatForCapellaConfigPkgName);
		}
		return configProps;
	}
	
	
	/**
	 * Returns the config property's description, or null when the package or the property is
	 * missing. The cast requires that property to be a StringPropertyValue.
	 */
	public String getRatConfigValue(SystemEngineering model){
		String result = null;
		PropertyValuePkg configProps = this.getRatConfigPkg(model);
		if ( configProps != null ) {
			StringPropertyValue configProp = (StringPropertyValue) getPropValueByName(configProps, RatForCapellaModelConfigPropName);
			if ( configProp != null ) result = configProp.getDescription();
		}		
		return result;
	}
	
	/**
	 * Returns true for any non-null model, whether or not a config package was found to remove.
	 */
	public boolean deleteRatConfigPkg(final SystemEngineering model){
		boolean result = false;
		
		if ( model != null ) {
			final PropertyValuePkg pkg = this.getRatConfigPkg(model);
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				protected void doExecute() {
					model.getOwnedPropertyValuePkgs().remove(pkg);
				}
			});		
			
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Set a config in the model
	 * @param newConfig the config to store
	 * @param model the model that holds the config
	 */
	public void setRatConfigPkg(final String newConfig, final SystemEngineering model ){
		// A null model or null config does nothing, so no package is created for a null config.
		if ( model != null && newConfig != null ) {
			// If the model has no config package, we create it ...
			if( getRatConfigPkg(model) == null ){
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						PropertyValuePkg newConfigProps = null;
						newConfigProps = CapellacoreFactory.eINSTANCE.createPropertyValuePkg(RatForCapellaConfigPkgName);
						newConfigProps.setSummary(RatForCapellaModelConfigPropDefaultValue);
						if(newConfigProps != null){
							StringPropertyValue configValue = CapellacoreFactory.eINSTANCE.createStringPropertyValue(RatForCapellaModelConfigPropName);
							configValue.setDescription(newConfig);
							configValue.setValue(RatForCapellaModelConfigPropDefaultValue);
							configValue.setSummary(RatForCapellaModelConfigPropDefaultValue);
							newConfigProps.getOwnedPropertyValues().add(configValue);
							model.getOwnedPropertyValuePkgs().add(newConfigProps);
						}
					}
				});
			} 
			// Otherwise, we update it 
			else {
					// Updating rewrites the description of the config property, adding the
					// property when the package lacks it.
					TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(model);
					domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						PropertyValuePkg configPropPkg = null;
						// The package is looked up again inside the command, so the write applies
						// to the model as it is when the command runs.
						configPropPkg = getRatConfigPkg(model);
						if ( configPropPkg != null ) {
							StringPropertyValue configValue = null;
							configValue = (StringPropertyValue) getPropValueByName(configPropPkg, RatForCapellaModelConfigPropName);
							// A package without the config property gets a new one carrying the
							// same markers as the create path.
							if( configValue == null ) {
								configValue = CapellacoreFactory.eINSTANCE.createStringPropertyValue(RatForCapellaModelConfigPropName);
								configValue.setValue(RatForCapellaModelConfigPropDefaultValue);
								configValue.setSummary(RatForCapellaModelConfigPropDefaultValue);
							}
							configValue.setDescription(newConfig);
							// For a property or package that is already contained, these adds
							// leave it where it is, because containment lists hold each element
							// once. Only a newly created property is actually added.
							configPropPkg.getOwnedPropertyValues().add(configValue);
							model.getOwnedPropertyValuePkgs().add(configPropPkg);
						}
					}
				});
			}			
		}
	}
	
	
	/**
	 * Every entry is compared and no loop break exists, so the last property with a matching name
	 * wins. Property names must be non-null, because compareTo is called on them.
	 */
	public AbstractPropertyValue getPropValueByName(PropertyValuePkg configProps, String propValueName){
		AbstractPropertyValue result = null;
		
		if(configProps != null){
			EList<AbstractPropertyValue> configProps2 = configProps.getOwnedPropertyValues();
			for (AbstractPropertyValue prop:configProps2){
				if( prop.getName().compareTo(propValueName) == 0 )
					result = prop;
			}
		}
		return result;
	}
	
	/**
	 * Unlike getPropValueByName, this one stops at the first package whose name matches. Package
	 * names must be non-null.
	 */
	public PropertyValuePkg getPropValuePkgByName( SystemEngineering model, String propValuePkgName )
	{
		PropertyValuePkg propValuePkg = null;
		if( model != null)
		{
			for(PropertyValuePkg pkg : model.getOwnedPropertyValuePkgs())
			{
				if ( pkg.getName().compareTo(propValuePkgName) == 0) {
					propValuePkg = pkg;
					break;
				}
			}
		}
		return propValuePkg;
	}
	
	/**
	 * Returns the Version property's value, or null when it is absent. The cast requires that
	 * property to be a StringPropertyValue.
	 */
	public String getVersionConfigProp(PropertyValuePkg configProps){
		String result = null;
		
		if(configProps != null){
			AbstractPropertyValue prop = this.getPropValueByName(configProps, RatForCapellaConfigVersionName);
			StringPropertyValue versionProp = (StringPropertyValue) prop;
			if( versionProp != null ) result = versionProp.getValue();
		}
		
		return result;
	}
	
	/**
	 * Like getPropValueByName, this scans the whole list, so the last DOORSLink property decides
	 * the result.
	 */
	public String getDOORSLinkConfigProp(PropertyValuePkg configProps)
	{
		String result = null;
		if( configProps != null )
		{
			for( AbstractPropertyValue prop:configProps.getOwnedPropertyValues() )
			{
				if( prop.getName().compareTo(RatForCapellaDOORSLinkName) == 0 ){
					StringPropertyValue versionProp = (StringPropertyValue) prop;
					result = versionProp.getValue();
				}	
			}
		}
		
		return result;
	}
	
	/**
	 * Set the value of the property that defines the clarification on how DOORS has to be linked with the Capella model
	 * @param configProps the config package
	 * @param value the new value
	 * @return true if the property was found and set
	 */
	public boolean setDOORSLinkConfigProp(PropertyValuePkg configProps, final String value)
	{
		// Each matching property is set in its own command. The result is true if at least one
		// property matched.
		boolean result = false;
		if( configProps != null )
		{
			for( AbstractPropertyValue prop:configProps.getOwnedPropertyValues() )
			{
				if( prop.getName().compareTo(RatForCapellaDOORSLinkName) == 0 ){
					final StringPropertyValue versionProp = (StringPropertyValue) prop;
					TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(versionProp);
					domain.getCommandStack().execute(new RecordingCommand(domain) {
						protected void doExecute() {
							versionProp.setValue(value);
						}
					});
					result = true;
				}	
			}
		}
		
		return result;
	}
	
	/**
	 * Only linkCode is written, as the module's ReqIF identifier. The result is always true.
	 */
	public boolean updateModuleLink(final CapellaModule mod, final String linkCode, final String name)
	{
		boolean result = false;
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(mod);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				mod.setReqIFIdentifier(linkCode);
			}
		});
		result = true;
		
		return result;
	}
	
	/**
	 * Appends the identifier to linkCode. The result is true when linkCode ends up non-empty,
	 * which also counts text the caller put there before the call. For example, an empty buffer
	 * and a null identifier give false.
	 */
	public boolean getModuleLink(CapellaModule mod, StringBuffer linkCode, StringBuffer name)
	{
		boolean result = false;
		if(mod != null)
		{
			if( mod.getReqIFIdentifier() != null )
				linkCode.append(mod.getReqIFIdentifier());
			if( linkCode.length() >0 )
				result = true;
		}
		return result;
	}
	
	
	/**
	 * Chooses the shown text: a non-empty description first, then the text, then the chapter name
	 * when the text is null or empty. For example, description "", text null and chapter "Intro"
	 * gives "Intro". StringBuilder.append writes "null" for a null string or id. The header buffer
	 * is left untouched.
	 */
	public boolean getRequirementInfoV1(Requirement selectedReq, StringBuilder idStrBuf, StringBuilder headerStrBuf, StringBuilder descStrBuf)
	{
		boolean result = false;
		if( selectedReq != null )
		{
			String id = selectedReq.getId();
			String text = selectedReq.getReqIFText();
			String desc = selectedReq.getReqIFDescription();
			String chapter = selectedReq.getReqIFChapterName();
			
			// Prefer the description, then the text, then the chapter name
			String reqText = text;
			if ( desc != null && desc.length() > 0 ){ reqText = desc; } 
			else if (reqText == null || (reqText != null && reqText.length() == 0) ) { reqText =chapter; }
			
			descStrBuf.append(reqText);
			idStrBuf.append(id);
			
			result = true;
		}
		
		return result;
	}
	
/**
 * Appends the description, or the text when the description is empty, only if the chosen string is
 * non-empty. It puts a non-empty long name into the header buffer. The id is always appended.
 */
public boolean getRequirementInfoV2(Requirement selectedReq, StringBuilder idStrBuf, StringBuilder headerStrBuf, StringBuilder descStrBuf)
	{
		boolean result = false;
		if( selectedReq != null )
		{
			String id = selectedReq.getId();
			String text = selectedReq.getReqIFText();
			String desc = selectedReq.getReqIFDescription();
			String chapter = selectedReq.getReqIFChapterName();
			String longName = selectedReq.getReqIFLongName();
			String reqTitle = selectedReq.getReqIFName();
			
			// Prefer the description over the text
			String reqText = text;
			if ( desc != null && desc.length() > 0 ){ reqText = desc; } 
			if(reqText != null && reqText.length() > 0 ){ descStrBuf.append(reqText);}
			
			//If it has a long name, show it
			String reqHeader = longName;
		
			if(reqHeader != null && reqHeader.length() > 0)
			{
				headerStrBuf.append(reqHeader);
			}
			idStrBuf.append(id);
			
			result = true;
		}
		
		return result;
	}
	
	/**
	 * A Folder is returned as a Requirement, so the same code creates either kind. The created
	 * list carries the new object out of the anonymous command, because a local variable cannot be
	 * assigned from inside it. Each element in itemsToLink gets its own CapellaIncomingRelation,
	 * owned by the requirement, with the requirement as source.
	 */
	public Requirement addRequirement(Module mod, Folder parentFolder, final boolean isNewFolder, final String plainText, final String richText, final List<CapellaElement> itemsToLink)
	{
		Requirement result = null;
		final List<Requirement> created = new ArrayList<Requirement>();
		
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(mod);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				Requirement requirement = null;
				if( isNewFolder )
					requirement = RequirementsFactory.eINSTANCE.createFolder();
				else requirement = RequirementsFactory.eINSTANCE.createRequirement();
				
				requirement.setReqIFText(plainText);
				requirement.setReqIFDescription(richText);
				
				if(parentFolder != null)
					parentFolder.getOwnedRequirements().add(requirement);
				else mod.getOwnedRequirements().add(requirement);
				
				created.add(requirement);
				
				if ( itemsToLink != null ) {
					for(CapellaElement c: itemsToLink) {
						CapellaIncomingRelation link = CapellaRequirementsFactory.eINSTANCE.createCapellaIncomingRelation();
						link.setSource(requirement);
						link.setTarget(c);
						requirement.getOwnedRelations().add(link);
					}
				}
				
			}
		});
		
		// The list is empty when the command body did not run, so the method then returns null.
		if (created.size() > 0) result = created.get(0);
		
		return result;
	}
	
	public Requirement addRequirementV2(Module mod, Folder parentFolder, final boolean isNewFolder, final String headerText, final String descText, final List<CapellaElement> itemsToLink)
	{
		Requirement result = null;
		final List<Requirement> created = new ArrayList<Requirement>();
		
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(mod);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				Requirement requirement = null;
				if( isNewFolder )
					requirement = RequirementsFactory.eINSTANCE.createFolder();
				else requirement = RequirementsFactory.eINSTANCE.createRequirement();
				
				// Only the description argument is stored, as the ReqIF text. The ReqIF
				// description is not set here.
				requirement.setReqIFText(descText);
				
				if(parentFolder != null)
					parentFolder.getOwnedRequirements().add(requirement);
				else mod.getOwnedRequirements().add(requirement);
				
				created.add(requirement);
				
				if ( itemsToLink != null ) {
					for(CapellaElement c: itemsToLink) {
						CapellaIncomingRelation link = CapellaRequirementsFactory.eINSTANCE.createCapellaIncomingRelation();
						link.setSource(requirement);
						link.setTarget(c);
						requirement.getOwnedRelations().add(link);
					}
				}
				
			}
		});
		
		if (created.size() > 0) result = created.get(0);
		
		return result;
	}
	
	/**
	 * New links are added before the listed relations are removed. Removal matches relation
	 * objects, so a relation that the requirement does not own is ignored. The result is always
	 * true.
	 */
	public boolean editRequirementV1(final Requirement selectedReq, final String plainText, final String richText, final List<CapellaElement> itemsToLink, final ArrayList<AbstractRelation> itemsToRemove){
		boolean result = false;
		
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(selectedReq);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				selectedReq.setReqIFText(plainText);
				selectedReq.setReqIFDescription(richText);
				
				if ( itemsToLink != null ) {
					for(CapellaElement c: itemsToLink) {
						CapellaIncomingRelation link = CapellaRequirementsFactory.eINSTANCE.createCapellaIncomingRelation();
						link.setSource(selectedReq);
						link.setTarget(c);
						selectedReq.getOwnedRelations().add(link);
					}
				}
				
				if ( itemsToRemove != null ) {
					for(AbstractRelation r: itemsToRemove) {
						selectedReq.getOwnedRelations().remove(r);
					}
				}
			}
		});
		
		result = true;
		
		return result;
	}
	
	public boolean editRequirementV2(final Requirement selectedReq, final String headerText, final String descText, final List<CapellaElement> itemsToLink, final ArrayList<AbstractRelation> itemsToRemove){
		boolean result = false;
		
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(selectedReq);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				// The new text becomes the only content whenever the existing description starts
				// with the RTF header.
				selectedReq.setReqIFText(descText);
				
				String reqIFDesc = selectedReq.getReqIFDescription();
				if( reqIFDesc != null && reqIFDesc.length() > 0 ) {
					if(reqIFDesc.startsWith(ModelUtil.RtfStart)) {
						//If this has tags with the old version
						selectedReq.setReqIFDescription(null);
					}
				}
				
				if ( itemsToLink != null ) {
					for(CapellaElement c: itemsToLink) {
						CapellaIncomingRelation link = CapellaRequirementsFactory.eINSTANCE.createCapellaIncomingRelation();
						link.setSource(selectedReq);
						link.setTarget(c);
						selectedReq.getOwnedRelations().add(link);
					}
				}
				
				if ( itemsToRemove != null ) {
					for(AbstractRelation r: itemsToRemove) {
						selectedReq.getOwnedRelations().remove(r);
					}
				}
			}
		});
		
		result = true;
		
		return result;
	}
	
	/**
	 * Called on a rename or when a link is dropped. It rewrites the requirement's hlink anchors
	 * for refId and also rewrites the bare old name around them. A null refNewName turns both the
	 * anchors and the bare occurrences into "UNDEFINED".
	 */
	public void changeReferenceInRequirement(Requirement req, String refId, String refOldName, String refNewName) {
		String desc = req.getReqIFDescription();
		// A requirement that the plug-in authored has no description: its links are in its text
		boolean linksInText = desc == null || desc.isEmpty();
		if (linksInText) desc = req.getReqIFText();
		if(desc != null) {
			String oldRef = String.format("<a href=\"hlink://%s\">%s</a>", refId, refOldName);
			String newRef = "UNDEFINED";
			String newText = newRef;
			if ( refNewName != null ){
				newRef = String.format("<a href=\"hlink://%s\">%s</a>", refId, refNewName);
				newText = refNewName;
			}
			// The old name is replaced around the old links, so that the new links keep the new name
			String[] aroundLinks = desc.split(java.util.regex.Pattern.quote(oldRef), -1);
			for (int i = 0; i < aroundLinks.length; i++) aroundLinks[i] = aroundLinks[i].replace(refOldName, newText);
			String newDesc = String.join(newRef, aroundLinks);
			
			StringBuffer plainTextBuffer = new StringBuffer();
			// The plain-text field is regenerated from the new description through the RAT
			// wrapper. If extraction fails, the text field is set to just the new name or
			// "UNDEFINED". Links kept in the text stay there.
			boolean success = !linksInText && Activator.getDefault().getRat().ExtractPlainTextFromRtf(newDesc,plainTextBuffer);
			if (success) {
				newText = plainTextBuffer.toString();
			}
			
			// When the links are in the text, the rewritten string goes back into the text, and
			// the description keeps its original null or empty value.
			final String finalText = linksInText ? newDesc : newText;
			final String newDesc2 = linksInText ? req.getReqIFDescription() : newDesc;
			
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(req);
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				protected void doExecute() {
					req.setReqIFText(finalText);
					req.setReqIFDescription(newDesc2);
				}
			});
		}		
	}
	
	/**
	 * EcoreUtil.delete detaches the requirement from its container and removes references to it
	 * within its resource set, inside one undoable command.
	 */
	public void deleteRequirement(Requirement req) {
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(req);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				EcoreUtil.delete(req);
			}
		});
	}
}
