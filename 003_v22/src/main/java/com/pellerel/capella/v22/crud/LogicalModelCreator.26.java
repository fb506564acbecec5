package com.pellerel.capella.v22.crud;

import com.pellerel.capella.v22.helpers.ModelElementsHelper.ArcadiaPackage;
import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaTypesFolder;
import org.polarsys.kitalpha.vp.requirements.Requirements.AttributeDefinition;

/**
 * Collects VP Requirements attribute definitions and checks SRL2 artifacts before creation; check
 * results go to TrySaveLog only while TrySave is set.
 */
public class LogicalModelCreator {

	public boolean TrySave = false;
	public StringBuilder TrySaveLog = null;

	private SystemEngineering _rootModel = null;

	/**
	 * Artifacts keyed by identifier; CheckAndLogBasicInformation does not report an owner error
	 * for an artifact whose identifier is a key here.
	 */
	public HashMap<String,Artifact> artifactToCreateById = new HashMap<String,Artifact>();

	/**
	 * Contains the list of all VPRequirements additional attributes definitions and their names.
	 */
	public HashMap<String,AttributeDefinition> VPAttributeDefinitionName2Instance = new HashMap<String,AttributeDefinition>();

	/**
	 * Obtains the list of VP Requirements objects of type AttributeDefinitions, all attribute definitions currently available for the project.
	 */
	private void obtainVPRequirementsAdditionalAttributesDefinitions() {
		List<EObject> allVPTypesFolder = QueryInterpreter.Instance.executeAql("aql:self.eAllContents(CapellaRequirements::CapellaTypesFolder)", _rootModel);
		if (allVPTypesFolder == null) return;

		List<CapellaTypesFolder> capellaTypesFolders = allVPTypesFolder.stream()
				.filter(CapellaTypesFolder.class::isInstance)
				.map(CapellaTypesFolder.class::cast)
				.collect(Collectors.toList());

		// When the query returns null or finds no types folder, the existing map is left
		// unchanged, so an earlier result survives.
		if (capellaTypesFolders.isEmpty()) return;

		VPAttributeDefinitionName2Instance = new HashMap<String,AttributeDefinition>();

		for (CapellaTypesFolder typesfolder : capellaTypesFolders) {
			
			EList<org.polarsys.kitalpha.vp.requirements.Requirements.AbstractType> ownedtypes = typesfolder.getOwnedTypes();
			if (ownedtypes == null || ownedtypes.isEmpty()) continue;
			
			for (org.polarsys.kitalpha.vp.requirements.Requirements.AbstractType atype : ownedtypes) {
				
				for (AttributeDefinition attributedef : atype.getOwnedAttributes()) {
					// Keyed by ReqIF long name; when two definitions share a name, the one visited
					// last replaces the earlier one.
					VPAttributeDefinitionName2Instance.put(attributedef.getReqIFLongName(), attributedef);
				}
				
			}
		}
	}

	/**
	 * For a Richtext, obtains all the Capella elements that are identified as a HYPERLINK field
	 * @param se - The Root Model, to obtain links
	 * @param richText - The RichText value as a string, to be analyzed.
	 * @return A list of the links obtained, or null if no links were found.
	 */
	private ArrayList<CapellaElement> GetCapellaReferencesFromRichText(SystemEngineering se, String richText) {

		// null, not an empty list, means no link pattern matched. The list is created at the first
		// match, so it can come back empty when no matched id resolves to a CapellaElement.
		ArrayList<CapellaElement>  result = null;

		// For the input ` HYPERLINK "<a id='abc'>Valve</a>"}}`, group 1 is "abc" and group 2 is
		// "Valve"; the leading space and the closing "}}" must be present for a match.
		String regex = " HYPERLINK \"<a id='([^']+)'>([^<]+)</a>\"}}";

		if (richText == null || richText.length() <= 0) return result;

		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(richText);

		while (m.find()) {

			if (m.groupCount() <= 1) continue;

			if (result == null)
				result = new ArrayList<CapellaElement>();

			String capellaElementId = m.group(1);

			//Finds the element in the models
			EObject rootObj = QueryInterpreter.Instance.findById(capellaElementId, se);
			
			// Ids that resolve to nothing, or to something other than a CapellaElement, are
			// skipped without any message.
			if (rootObj == null || !(rootObj instanceof CapellaElement)) continue;
			
			result.add((CapellaElement)rootObj);
		}


		return result;
	}


	/**
	 * Adds the information from the parameters into the TryLog log if it exists.
	 * @param sourceType - The source type of the element being processed.
	 * @param artifactName - The name of the Artifact being processed.
	 * @param parentArtifactName - The name of the Parent Artifact of the Artifact being processed.
	 * @param artifactId - The Id of the artifact processed.
	 */
	private void AddHeaderToTrySaveLog(String sourceType, String artifactName, String parentArtifactName, String artifactId)
	{
		// Nothing is written until the log exists; CheckAndLogBasicInformation creates it before
		// calling here.
		if (TrySaveLog == null) return;
		
		// Null fields are replaced by placeholders so the header always has all four lines.
		if (sourceType == null) sourceType ="<Missing Source Type>";
		if (artifactName == null) artifactName ="<Missing Name>";
		if (parentArtifactName == null) parentArtifactName ="<Missing Owner Name>";
		if (artifactId == null) artifactId = "Missing ID";

		
		TrySaveLog.append("-----------------------------------------\n");
		TrySaveLog.append("ELEMENT INFORMATION\n");
		TrySaveLog.append("\t\tArtifact Name: " + artifactName + "\n");
		TrySaveLog.append("\t\tSource Type: " + sourceType + "\n");
		TrySaveLog.append("\t\tParent Artifact Name: " + parentArtifactName + "\n");
		TrySaveLog.append("\t\tArtifact Id: " + artifactId + "\n");			
	}
	
	/**
	 * Checks basic information validation for a specified element.<br/>
	 * If there are any invalid information an entry will be created in TryLog log if it exists.
	 * @param artifact - The SRL2 Artifact source of the information.
	 * @param sourceType - The SRL2 SourceType for the type of element.
	 */
	private void CheckAndLogBasicInformation(Artifact artifact, String sourceType)
	{
		
		StringBuilder errorMessages = new StringBuilder();
		
		// With TrySave false, nothing is checked and nothing is logged.
		if (TrySave) {
			if (artifact == null) {
				errorMessages.append("> An error occurred while reading the artifact.\n");
			}
			else {		

				if (sourceType == null || sourceType.isEmpty())
				{
					errorMessages.append("> The type in source of the element is null, the element cannot be processed.");
				}
				else {
					
					// An artifact with no type or an unnamed type is validated as a plain element;
					// only a type named "SAS_LM_Diagram" takes the diagram branch.
					if (artifact.getType() == null || artifact.getType().getName() == null || !artifact.getType().getName().equals("SAS_LM_Diagram")) {
						
						if (!ValidateIfElementTypeIsSupported(sourceType)) errorMessages.append("> The type of this element is not supported.\n");
						
						// A missing owner is reported only when the artifact's own identifier is
						// not a key in artifactToCreateById; an artifact that is itself queued for
						// creation is not flagged.
						if ((getOwner(artifact) == null) && ((artifactToCreateById == null) || (artifact.getIdentifier() == null || !artifactToCreateById.containsKey(artifact.getIdentifier())))) {
							errorMessages.append("> Could not find an owner for this element.\n");
						}
					}
					else {
						
						//Checks that the diagram owner is valid and the diagram kind is supported.
						ModelElement diagramOwner = getDiagramOwner(artifact, sourceType);
						if (diagramOwner == null) {
							errorMessages.append("> The owner of this diagram is not valid for this kind of Diagram.\n");
							String arcadiaPackage = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
							String resultOwnerCreation = GetSugestedOwnerForDiagram(sourceType, arcadiaPackage);
							if (resultOwnerCreation != null) {
								errorMessages.append("\t\t" + resultOwnerCreation +  "\n");
							}
						}
						if (!ValidateIfDiagramKindIsSupported(sourceType))
						{
							errorMessages.append("> The diagram kind is not supported.\n");
						}
					}
				}
				
				
				
				//LOGICAL PACKAGE VALIDATION
				String sourcePackageAsString = Srl2Helper.Instance.getDataValueByKey(artifact, "TYPE_LogicalNameSpace_InSource");
				// Package validation runs for diagrams and elements alike, and also after a null
				// or empty source type has already been reported.
				ArcadiaPackage sourcePackageAsArcadiaPackage = null;
				if (sourcePackageAsString == null) {
					errorMessages.append("> Could not find the Arcadia package associated to this artifact, so it will be added under 'Logical Architecture' by default.\n");
				}
				else {
					if (sourceType != null) {
						
						// A package name other than these five leaves the value null, so the
						// type-against-package check below is skipped and no message is added.
						switch(sourcePackageAsString) {
						case "Operational Analysis" : sourcePackageAsArcadiaPackage = ArcadiaPackage.OPERATIONAL_ANALYSIS; break;
						case "System Analysis" : sourcePackageAsArcadiaPackage = ArcadiaPackage.SYSTEM_ANALYSIS; break;
						case "Logical Architecture" : sourcePackageAsArcadiaPackage = ArcadiaPackage.LOGICAL_ARCHITECTURE; break;
						case "Physical Architecture" : sourcePackageAsArcadiaPackage = ArcadiaPackage.PHYSICAL_ARCHITECTURE; break;
						case "EPBS Architecture" : sourcePackageAsArcadiaPackage = ArcadiaPackage.EPBS; break;
						}
						
						
						if (sourcePackageAsArcadiaPackage != null) {
						// Source types not listed here are accepted under any package.
						switch(sourceType) {						
						case "OperationalCapability" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.OPERATIONAL_ANALYSIS) {
							errorMessages.append("> The source package for this Operational Capability is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Operational Capability, the element will be assigned to Operational Analysis Capabilities Folder by default.");
						}
						break;
						case "Mission" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.SYSTEM_ANALYSIS) {
							errorMessages.append("> The source package for this Mission is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Missions, the element will be assigned to System Analysis Mission Folder by default.");
						}
						break;
						case "OperationalActivity" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.OPERATIONAL_ANALYSIS){
							errorMessages.append("> The source package for this Operational Activity is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Operational Activity, the element will be assigned to Operational Analysis Activities Folder by default.");
						}
						break;
						case "Entity" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.OPERATIONAL_ANALYSIS){
							errorMessages.append("> The source package for this Entity is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Entity, the Entity will be assigned to Operational Analysis Entities Folder by default.");
						}
						break;
						case "Role" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.OPERATIONAL_ANALYSIS){
							errorMessages.append("> The source package for this Role is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Roles, the Role will be assigned to Operational Analysis Roles Folder by default.");
						}
						break;
						case "SystemFunction" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.SYSTEM_ANALYSIS){
							errorMessages.append("> The source package for this System Function is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of System Function, the element will be assigned to System Analysis Functions Folder by default.");
						}
						break;
						case "Capability" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.SYSTEM_ANALYSIS){
							errorMessages.append("> The source package for this Capability is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Capability, the element will be assigned to System Analysis Capabilities Folder by default.");
						}
						break;
						case "SystemComponent" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.SYSTEM_ANALYSIS){
							errorMessages.append("> The source package for this System Component is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of System Component, the element will be assigned to System Analysis Structure Folder by default.");
						}
						break;
						case "LogicalFunction" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.LOGICAL_ARCHITECTURE){
							errorMessages.append("> The source package for this Logical Function is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Logical Function, the element will be assigned to Logical Analysis Functions Folder by default.");
						}
						break;
						case "LogicalComponent" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.LOGICAL_ARCHITECTURE){
							errorMessages.append("> The source package for this Logical Component is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Logical Component, the element will be assigned to Logical Analysis Structure Folder by default.");
						}
						break;
						case "PhysicalFunction" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.PHYSICAL_ARCHITECTURE){
							errorMessages.append("> The source package for this Physical Function is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Physical Functions, the element will be assigned to Physical Analysis Functions Folder by default.");
						}
						break;
						case "PhysicalComponent" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.PHYSICAL_ARCHITECTURE){
							errorMessages.append("> The source package for this Physical Component is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Physical Component, the element will be assigned to Physical Analysis Structure Folder by default.");
						}
						break;
						case "ConfigurationItem" : if (sourcePackageAsArcadiaPackage != ArcadiaPackage.EPBS){
							errorMessages.append("> The source package for this Configuration Item is " + sourcePackageAsArcadiaPackage.name() + " but since this type of packages does not support the creation of Configuration Item, the Configuration Item will be assigned to EPBS Structure Folder by default.");
						}
						break;
						}
						}
					}
				}
			}
			
			// A log entry with header, errors and separator is written only when at least one
			// check added a message; the log is created on demand.
			if (errorMessages.length() > 0) {

				if (TrySaveLog == null) TrySaveLog = new StringBuilder();

				//Source Information
				String parentNameAsString = null;
				String artifactName = null;
				String artifactId = null;
				if (artifact != null) {
					if (artifact.getParentArtifact() != null) parentNameAsString = artifact.getParentArtifact().getName();
					artifactName = artifact.getName();
					artifactId = artifact.getIdentifier();
				}
				
				AddHeaderToTrySaveLog(sourceType, artifactName, parentNameAsString, artifactId);		

				//Error Information
				TrySaveLog.append("ERROR INFORMATION\n");
				TrySaveLog.append("\t\t" + errorMessages.toString() + "\n");			

				TrySaveLog.append("-----------------------------------------\n");
			}

		}
	}

}
