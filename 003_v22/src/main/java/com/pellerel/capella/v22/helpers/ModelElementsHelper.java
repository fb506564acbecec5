/*
 * Finds or creates, inside a Capella SystemEngineering root, the folders and named elements that
 * diagram content is attached to, and turns property and requirement attributes into JSON. Most
 * public methods take an ArcadiaPackage naming the target layer and use one pattern: an AQL query
 * through QueryInterpreter.Instance looks for the folder, else the first layer container is
 * fetched, else one is created and added to the root, then a named folder is built and attached.
 * Element getters chain onto folder getters, for example GetOrCreateScenario through
 * GetOrCreateCapability to GetOrCreateCapabilitiesPkg. No state is kept between calls; the model
 * passed in is edited in place.
 */
package com.pellerel.capella.v22.helpers;

import com.pellerel.capella.v22.crud.OtherAttributesDefinitions;
import com.pellerel.capella.v22.utilities.QueryInterpreter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.basic.requirement.RequirementFactory;
import org.polarsys.capella.basic.requirement.RequirementsPkg;
import org.polarsys.capella.common.data.modellingcore.ModelElement;
import org.polarsys.capella.core.data.capellacommon.AbstractCapabilityPkg;
import org.polarsys.capella.core.data.capellacommon.CapellacommonFactory;
import org.polarsys.capella.core.data.capellacommon.Region;
import org.polarsys.capella.core.data.capellacommon.StateMachine;
import org.polarsys.capella.core.data.capellacore.AbstractPropertyValue;
import org.polarsys.capella.core.data.capellacore.BooleanPropertyValue;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyLiteral;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyType;
import org.polarsys.capella.core.data.capellacore.EnumerationPropertyValue;
import org.polarsys.capella.core.data.capellacore.FloatPropertyValue;
import org.polarsys.capella.core.data.capellacore.IntegerPropertyValue;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.data.cs.BlockArchitecture;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.ComponentPkg;
import org.polarsys.capella.core.data.cs.CsFactory;
import org.polarsys.capella.core.data.cs.InterfacePkg;
import org.polarsys.capella.core.data.cs.PhysicalPath;
import org.polarsys.capella.core.data.ctx.Capability;
import org.polarsys.capella.core.data.ctx.CapabilityPkg;
import org.polarsys.capella.core.data.ctx.CtxFactory;
import org.polarsys.capella.core.data.ctx.Mission;
import org.polarsys.capella.core.data.ctx.MissionPkg;
import org.polarsys.capella.core.data.ctx.SystemAnalysis;
import org.polarsys.capella.core.data.ctx.SystemComponent;
import org.polarsys.capella.core.data.ctx.SystemComponentPkg;
import org.polarsys.capella.core.data.ctx.SystemFunction;
import org.polarsys.capella.core.data.ctx.SystemFunctionPkg;
import org.polarsys.capella.core.data.epbs.ConfigurationItem;
import org.polarsys.capella.core.data.epbs.ConfigurationItemPkg;
import org.polarsys.capella.core.data.epbs.EPBSArchitecture;
import org.polarsys.capella.core.data.epbs.EpbsFactory;
import org.polarsys.capella.core.data.fa.AbstractFunction;
import org.polarsys.capella.core.data.fa.FaFactory;
import org.polarsys.capella.core.data.fa.FunctionPkg;
import org.polarsys.capella.core.data.fa.FunctionalChain;
import org.polarsys.capella.core.data.information.DataPkg;
import org.polarsys.capella.core.data.information.InformationFactory;
import org.polarsys.capella.core.data.information.datavalue.LiteralBooleanValue;
import org.polarsys.capella.core.data.information.datavalue.LiteralNumericValue;
import org.polarsys.capella.core.data.interaction.AbstractCapability;
import org.polarsys.capella.core.data.interaction.InteractionFactory;
import org.polarsys.capella.core.data.interaction.Scenario;
import org.polarsys.capella.core.data.la.CapabilityRealization;
import org.polarsys.capella.core.data.la.CapabilityRealizationPkg;
import org.polarsys.capella.core.data.la.LaFactory;
import org.polarsys.capella.core.data.la.LogicalArchitecture;
import org.polarsys.capella.core.data.la.LogicalComponent;
import org.polarsys.capella.core.data.la.LogicalComponentPkg;
import org.polarsys.capella.core.data.la.LogicalFunction;
import org.polarsys.capella.core.data.la.LogicalFunctionPkg;
import org.polarsys.capella.core.data.oa.Entity;
import org.polarsys.capella.core.data.oa.EntityPkg;
import org.polarsys.capella.core.data.oa.OaFactory;
import org.polarsys.capella.core.data.oa.OperationalActivity;
import org.polarsys.capella.core.data.oa.OperationalActivityPkg;
import org.polarsys.capella.core.data.oa.OperationalAnalysis;
import org.polarsys.capella.core.data.oa.OperationalCapability;
import org.polarsys.capella.core.data.oa.OperationalCapabilityPkg;
import org.polarsys.capella.core.data.oa.RolePkg;
import org.polarsys.capella.core.data.pa.PaFactory;
import org.polarsys.capella.core.data.pa.PhysicalArchitecture;
import org.polarsys.capella.core.data.pa.PhysicalComponent;
import org.polarsys.capella.core.data.pa.PhysicalComponentPkg;
import org.polarsys.capella.core.data.pa.PhysicalFunction;
import org.polarsys.capella.core.data.pa.PhysicalFunctionPkg;
import org.polarsys.kitalpha.vp.requirements.Requirements.Attribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.AttributeDefinition;
import org.polarsys.kitalpha.vp.requirements.Requirements.AttributeDefinitionEnumeration;
import org.polarsys.kitalpha.vp.requirements.Requirements.BooleanValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.DateValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumValue;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumerationDataTypeDefinition;
import org.polarsys.kitalpha.vp.requirements.Requirements.EnumerationValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.IntegerValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.RealValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;
import org.polarsys.kitalpha.vp.requirements.Requirements.StringValueAttribute;
import org.polarsys.kitalpha.vp.requirements.Requirements.TypesFolder;

/**
 *
 * Helper class for getting Model Elements based on the selection
 *
 */

public class ModelElementsHelper
{
	/**
	 * Method use to get the elements that are inside of the whole capella model
	 * @param root root package (should be the SystemEngineering element
	 * @return a HashMap will all of the projects inside of the model where the key is the Id of the element and the Value is the ModelElement
	 */
	public static HashMap<String, ModelElement> getModelElements(SystemEngineering root)
	{
		// The map is only built when the query returns at least one object, so a model with no
		// contents yields null rather than an empty map; callers must test for null before reading
		// it. GetExistingElements differs on exactly this point.
		HashMap<String, ModelElement> AllModelElements = null;
		// eAllContents walks every descendant of the root at any depth, but not the root itself,
		// so the SystemEngineering element never appears in the returned map.
		List<EObject> modelElements = QueryInterpreter.Instance.executeAql("aql:self.eAllContents()", root);
		if (modelElements.size() > 0)
		{
			AllModelElements = new HashMap<String, ModelElement>();
			// Contents that are not ModelElement instances have no id to key on and are skipped by
			// the instanceof test below.
			for (EObject element : modelElements) {
				if (element instanceof ModelElement) {
					// Keys are element ids. If two elements share an id, the later one in
					// traversal order overwrites the earlier, so the map holds one entry per
					// distinct id.
					AllModelElements.put(((ModelElement) element).getId(), (ModelElement) element);
				}
			}
		}
		return AllModelElements;
	}

	/**
	 * Get capella id ( which is a guid ) from an URI referencing a model element
	 * @param uri String containing the URI
	 * @return string containing the capella guid
	 */
	public static String getCapellaIdFromUri(String uri)
	{
		// Stays null when the uri is null, which is the value returned at the end; for any
		// non-null uri the code below always produces a non-null string.
		String result = null;
		// Zero serves as the "no slash seen" marker, so a slash at index 0 is treated the same as
		// no slash at all.
		int lastForwardSlashPosition = 0;
		if (uri != null)
		{
			// Scans the whole string and keeps overwriting the position, so it ends on the last
			// slash. For "a/b/c" the slash positions are 1 and 3, and 3 remains.
			for (int i = 0; i < uri.length(); i++) {
				char c = uri.charAt(i);
				if (c == '/')
					lastForwardSlashPosition = i;
			}
			// Example: "/abc" has its only slash at index 0, fails this test, and falls through to
			// the fallback that returns "/abc" unchanged.
			if (lastForwardSlashPosition != 0)
			{
				// The check looks for "_Block" anywhere in the uri, and the substring then drops
				// the final six characters. For "models/abc_Block" (length 16, last slash at 6)
				// the result is substring(7, 10), which is "abc".
				if(uri.contains("_Block"))//strip the "_Block" postfix
				{
					result = uri.substring(lastForwardSlashPosition + 1, uri.length() - "_Block".length());
				}
				else
				{
					// Without the suffix everything after the last slash is kept: "models/abc"
					// gives "abc". A uri ending in a slash gives an empty string here, which is
					// not null, so the fallback below does not replace it.
					result = uri.substring(lastForwardSlashPosition + 1);
				}
			}
			// Reached when no slash was found past index 0; the whole uri is then taken as the id,
			// so "abc" maps to "abc".
			if (result == null) {
				result = uri;
			}
			return result;
		}
		return result;
	}

	/**
	 * Get the elements that are inside of the whole capella model
	 * @param root root package (should be the SystemEngineering element)
	 * @return return a HashMap will all of the projects inside of the model where the key is the Id of the element and the Value is the ModelElement
	 */
	public static HashMap<String, ModelElement> GetExistingElements(SystemEngineering root) {

		// Same traversal as getModelElements, but the null test is on the list rather than its
		// size. An empty query result gives an empty map, and only a null list gives null.
		HashMap<String, ModelElement> result = null;
		List<EObject> modelElements = QueryInterpreter.Instance.executeAql("aql:self.eAllContents()", root);
		if (modelElements != null)
		{
			result = new HashMap<String, ModelElement>();
			for (EObject element : modelElements) {
				if (element instanceof ModelElement) {
					// Only ModelElement contents are kept. A repeated id replaces the earlier
					// entry, so the last element met in traversal order wins.
					result.put(((ModelElement) element).getId(), (ModelElement) element);
				}
			}
			return result;
		}
		return result;
	}

	/**
	 * Get Capella Data folder from a selected package
	 * @param theSelectedPackage this is a helper element used to know if the user opened a Data diagram from Operational Analysis, Logical Architecture or Physical Architecture
	 * @param _rootModel Root Model used as reference to add the data elements
	 * @return The Data Folder package which contains all of the Data elements ( Classes )
	 */
	@SuppressWarnings("unchecked")
	public static DataPkg GetOrCreatDataFolder( ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {
		// Remains null if the layer container had to be created and adding it to the root threw,
		// because the exception is caught and the folder line after the add is skipped.
		DataPkg oaDataFolder = null;
		OperationalAnalysis operationalAnalysis;
		// Each case runs the same three steps for its layer: look for an existing DataPkg, else
		// find the first layer container and give it a new "Data" folder, else create the
		// container, add it to the root, then give it the folder.
		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS: {
				// The query only looks one level down: direct children of the root that are
				// operational analyses, then their direct children that are DataPkg. A DataPkg
				// nested deeper is not found and a new one is created.
				List<EObject> allDatasAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(information::DataPkg)", _rootModel);

				// The filter in the query already limits results to DataPkg; the instanceof test
				// guards the cast in case the query returns another kind of object first.
				if (allDatasAqlResult != null && allDatasAqlResult.size() > 0 && allDatasAqlResult.get(0) instanceof DataPkg) {
					oaDataFolder = (DataPkg) allDatasAqlResult.get(0);
					// The element was copied into oaDataFolder on the previous line, so clearing
					// the list afterwards does not lose the result. Reversing these two lines
					// would make get(0) fail on an empty list.
					allDatasAqlResult.clear();
					allDatasAqlResult = null;
				} else {
					operationalAnalysis = null;
					// Second query: the operational analysis itself, needed as the owner of the
					// new data folder.
					List<EObject> allOperationalAnalysisAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

					if (allOperationalAnalysisAqlResult.size() > 0) {
						// When the root holds several operational analyses, the first returned by
						// the query is used and the others are not touched.
						operationalAnalysis = (org.polarsys.capella.core.data.oa.OperationalAnalysis) allOperationalAnalysisAqlResult.get(0);
						oaDataFolder = CreateAndGetFolderDataInsidePackage(operationalAnalysis);
						allOperationalAnalysisAqlResult.clear();
						allOperationalAnalysisAqlResult = null;
					} else {
						// No operational analysis exists yet. It is added to the root before its
						// folder is built, so the new folder is reachable from the root once this
						// method returns.
						operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
						try {
							// Any exception from adding to the root is caught and ignored; in that
							// case oaDataFolder stays null and the caller receives null.
							_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
							oaDataFolder = CreateAndGetFolderDataInsidePackage(operationalAnalysis);
						} catch (Exception e) {

						}
					}
				}
				break;
			}
			// Same steps for the system analysis layer, using the ctx namespace in the queries and
			// getContainedSystemAnalysis on the root when a new container is needed.
			case SYSTEM_ANALYSIS: {
				List<EObject> allDatasAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(information::DataPkg)", _rootModel);

				if (allDatasAqlResult != null && allDatasAqlResult.size() > 0 && allDatasAqlResult.get(0) instanceof DataPkg) {
					oaDataFolder = (DataPkg) allDatasAqlResult.get(0);
					allDatasAqlResult.clear();
					allDatasAqlResult = null;
				} else {
					SystemAnalysis systemAnalysis = null;
					List<EObject> allSystemAnalysisAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

					if (allSystemAnalysisAqlResult.size() > 0) {
						systemAnalysis = (SystemAnalysis) allSystemAnalysisAqlResult.get(0);
						oaDataFolder = CreateAndGetFolderDataInsidePackage(systemAnalysis);
						allSystemAnalysisAqlResult.clear();
						allSystemAnalysisAqlResult = null;
					} else {
						systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
						try {
							_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
							oaDataFolder = CreateAndGetFolderDataInsidePackage(systemAnalysis);
						} catch (Exception e) {

						}
					}
				}
				break;
			}
			// Same steps for the logical architecture layer; a created LogicalArchitecture goes
			// into the root's getContainedLogicalArchitectures list.
			case LOGICAL_ARCHITECTURE: {
				List<EObject> allDatasAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(information::DataPkg)", _rootModel);

				if (allDatasAqlResult != null && allDatasAqlResult.size() > 0 && allDatasAqlResult.get(0) instanceof DataPkg) {
					oaDataFolder = (DataPkg) allDatasAqlResult.get(0);
					allDatasAqlResult.clear();
					allDatasAqlResult = null;
				} else {
					LogicalArchitecture logicalArchitecture = null;
					List<EObject> allLogicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

					if (allLogicalArchitectureAqlResult.size() > 0) {
						logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAqlResult.get(0);
						oaDataFolder = CreateAndGetFolderDataInsidePackage(logicalArchitecture);
						allLogicalArchitectureAqlResult.clear();
						allLogicalArchitectureAqlResult = null;
					} else {
						logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
						try {
							_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
							oaDataFolder = CreateAndGetFolderDataInsidePackage(logicalArchitecture);
						} catch (Exception e) {

						}
					}
				}
				break;
			}
			// Same steps for the physical architecture layer; a created PhysicalArchitecture goes
			// into getContainedPhysicalArchitectures.
			case PHYSICAL_ARCHITECTURE: {
				List<EObject> allDatasAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(information::DataPkg)", _rootModel);

				if (allDatasAqlResult != null && allDatasAqlResult.size() > 0 && allDatasAqlResult.get(0) instanceof DataPkg) {
					oaDataFolder = (DataPkg) allDatasAqlResult.get(0);
					allDatasAqlResult.clear();
					allDatasAqlResult = null;
				} else {
					PhysicalArchitecture physicalArchitecture = null;
					List<EObject> allPhysicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

					if (allPhysicalArchitectureAqlResult.size() > 0) {
						physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAqlResult.get(0);
						oaDataFolder = CreateAndGetFolderDataInsidePackage(physicalArchitecture);
						allPhysicalArchitectureAqlResult.clear();
						allPhysicalArchitectureAqlResult = null;
					} else {
						physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
						try {
							_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
							oaDataFolder = CreateAndGetFolderDataInsidePackage(physicalArchitecture);
						} catch (Exception e) {

						}
					}
				}
				break;
			}
			// Same steps for the EPBS layer; a created EPBSArchitecture goes into
			// getContainedEPBSArchitectures.
			case EPBS: {
				List<EObject> allDatasAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(information::DataPkg)", _rootModel);

				if (allDatasAqlResult != null && allDatasAqlResult.size() > 0 && allDatasAqlResult.get(0) instanceof DataPkg) {
					oaDataFolder = (DataPkg) allDatasAqlResult.get(0);
					allDatasAqlResult.clear();
					allDatasAqlResult = null;
				} else {
					EPBSArchitecture epbsArchitecture = null;
					List<EObject> allEPBSArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture)", _rootModel);

					if (allEPBSArchitectureAqlResult.size() > 0) {
						epbsArchitecture = (EPBSArchitecture) allEPBSArchitectureAqlResult.get(0);
						oaDataFolder = CreateAndGetFolderDataInsidePackage(epbsArchitecture);
						allEPBSArchitectureAqlResult.clear();
						allEPBSArchitectureAqlResult = null;
					} else {
						epbsArchitecture = EpbsFactory.eINSTANCE.createEPBSArchitecture();
						try {
							_rootModel.getContainedEPBSArchitectures().add(epbsArchitecture);
							oaDataFolder = CreateAndGetFolderDataInsidePackage(epbsArchitecture);
						} catch (Exception e) {

						}
					}
				}

				break;
			}
		}

		// The switch covers all five ArcadiaPackage values, so null here only comes from a failed
		// add to the root.
		return oaDataFolder;
	}

	/**
	 * Helper method to create a DataFolder inside of an Operational Analysis package
	 * @param operationalAnalysis Operational Analysis package
	 */
	private static DataPkg CreateAndGetFolderDataInsidePackage(
			OperationalAnalysis operationalAnalysis) {
		// Builds a DataPkg named "Data". Setting it as the owned data package makes the analysis
		// its container in the EMF containment tree, which is what later lets the DataPkg query
		// find it.
		DataPkg oaDataFolder;
		oaDataFolder = InformationFactory.eINSTANCE.createDataPkg();
		oaDataFolder.setName("Data");
		operationalAnalysis.setOwnedDataPkg(oaDataFolder);
		return oaDataFolder;
	}

	/**
	 * Helper method to create a DataFolder inside of an System Analysis package
	 * @param systemAnalysis SystemAnalysis package
	 */
	private static DataPkg CreateAndGetFolderDataInsidePackage( SystemAnalysis systemAnalysis) {
		// The overload used is picked at compile time from the static type of the argument, so
		// each case of GetOrCreatDataFolder reaches the version for its own layer type.
		DataPkg oaDataFolder;
		oaDataFolder = InformationFactory.eINSTANCE.createDataPkg();
		oaDataFolder.setName("Data");
		systemAnalysis.setOwnedDataPkg(oaDataFolder);
		return oaDataFolder;
	}

	/**
	 * Helper method to create a DataFolder inside of an Logical Architecture package
	 * @param logicalArchitecture
	 */
	private static DataPkg CreateAndGetFolderDataInsidePackage(LogicalArchitecture logicalArchitecture) {
		// Logical architecture version of the same step; the new "Data" folder becomes the
		// architecture's owned data package.
		DataPkg oaDataFolder;
		oaDataFolder = InformationFactory.eINSTANCE.createDataPkg();
		oaDataFolder.setName("Data");
		logicalArchitecture.setOwnedDataPkg(oaDataFolder);
		return oaDataFolder;
	}

	/**
	 * Helper method to create a DataFolder inside of an Physical Architecture package
	 * @param physicalArchitecture
	 */
	private static DataPkg CreateAndGetFolderDataInsidePackage( PhysicalArchitecture  physicalArchitecture	) {
		// Physical architecture version; same name and same single owned-data-package slot.
		DataPkg oaDataFolder;
		oaDataFolder = InformationFactory.eINSTANCE.createDataPkg();
		oaDataFolder.setName("Data");
		physicalArchitecture.setOwnedDataPkg(oaDataFolder);
		return oaDataFolder;
	}

	/**
	 * Helper method to create a DataFolder inside of an EPBS package
	 * @param epbsArchitecture
	 */
	private static DataPkg CreateAndGetFolderDataInsidePackage(	EPBSArchitecture epbsArchitecture ) {
		// EPBS version; the folder gets the same name, "Data", as in the other layers.
		DataPkg oaDataFolder;
		oaDataFolder = InformationFactory.eINSTANCE.createDataPkg();
		oaDataFolder.setName("Data");
		epbsArchitecture.setOwnedDataPkg(oaDataFolder);
		return oaDataFolder;
	}

	/**
	 * Get the Interface Folder from the package where the user created the diagram, if it doesn't exists the package is created
	 * @param theSelectedPackage Selected package, this is the helper element which is used to find the interface package
	 * @param _rootModel Root Package of the model
	 * @return Returns the Interface Package from the selected capella package
	 */
	@SuppressWarnings("unchecked")
	public static InterfacePkg GetOrCreateInterfaceFolder(
			ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {

		// Stays null only when creating a missing layer container throws; every other path assigns
		// a folder.
		InterfacePkg resultInterfaceFolder = null;
		OperationalAnalysis operationalAnalysis = null;

		// Each case mirrors GetOrCreatDataFolder, but builds the InterfacePkg inline instead of
		// through a helper, naming it "Interfaces" and assigning it with setOwnedInterfacePkg.
		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS:
				// Searches only the direct children of each operational analysis under the root
				// for an InterfacePkg; the first match is reused.
				List<EObject> allInterfacesAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(cs::InterfacePkg)", _rootModel);

				if (allInterfacesAqlResult != null && allInterfacesAqlResult.size() > 0 && allInterfacesAqlResult.get(0) instanceof InterfacePkg) {
					resultInterfaceFolder = (InterfacePkg) allInterfacesAqlResult.get(0);
					allInterfacesAqlResult.clear();
					allInterfacesAqlResult = null;
				} else {
					operationalAnalysis = null;
					List<EObject> allOperationalAnalysisAql = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

					if (allOperationalAnalysisAql.size() > 0) {

						operationalAnalysis = (org.polarsys.capella.core.data.oa.OperationalAnalysis) allOperationalAnalysisAql.get(0);
						// Built only after no InterfacePkg was found under the layers, so this
						// assignment fills an empty slot on the first operational analysis.
						resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
						resultInterfaceFolder.setName("Interfaces");
						operationalAnalysis.setOwnedInterfacePkg(resultInterfaceFolder);
						allOperationalAnalysisAql.clear();
						allOperationalAnalysisAql = null;
					} else {
						// The new analysis is added to the root first. If that add throws, the
						// folder lines inside the try are skipped and null is returned.
						operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
						try {
							_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
							resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
							resultInterfaceFolder.setName("Interfaces");
							operationalAnalysis.setOwnedInterfacePkg(resultInterfaceFolder);
						} catch (Exception e) {

						}
					}
				}

				break;
			case SYSTEM_ANALYSIS:
				// The system analysis case uses its own list variable because the cases share one
				// switch scope without braces, and a repeated name would not compile.
				List<EObject> allInterfacesAqlResultSA = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(cs::InterfacePkg)", _rootModel);

				if (allInterfacesAqlResultSA != null && allInterfacesAqlResultSA.size() > 0 && allInterfacesAqlResultSA.get(0) instanceof InterfacePkg) {
					resultInterfaceFolder = (InterfacePkg) allInterfacesAqlResultSA.get(0);
					allInterfacesAqlResultSA.clear();
					allInterfacesAqlResultSA = null;
				} else {
					SystemAnalysis  systemAnalysis = null;
					List<EObject> allSystemAnalysisAql = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

					if (allSystemAnalysisAql.size() > 0) {

						systemAnalysis = (SystemAnalysis) allSystemAnalysisAql.get(0);
						resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
						resultInterfaceFolder.setName("Interfaces");
						systemAnalysis.setOwnedInterfacePkg(resultInterfaceFolder);
						allSystemAnalysisAql.clear();
						allSystemAnalysisAql = null;
					} else {
						systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
						try {
							_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
							resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
							resultInterfaceFolder.setName("Interfaces");
							systemAnalysis.setOwnedInterfacePkg(resultInterfaceFolder);
						} catch (Exception e) {

						}
					}
				}
				break;
			case LOGICAL_ARCHITECTURE:
				// Logical architecture version; the InterfacePkg is looked up under the
				// first-level LogicalArchitecture children of the root.
				List<EObject> allInterfacesAqlResultLA = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(cs::InterfacePkg)", _rootModel);

				if (allInterfacesAqlResultLA != null && allInterfacesAqlResultLA.size() > 0 && allInterfacesAqlResultLA.get(0) instanceof InterfacePkg) {
					resultInterfaceFolder = (InterfacePkg) allInterfacesAqlResultLA.get(0);
					allInterfacesAqlResultLA.clear();
					allInterfacesAqlResultLA = null;
				} else {
					LogicalArchitecture logicalArchitecture = null;
					List<EObject> allLogicalArchitectureAql = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

					if (allLogicalArchitectureAql.size() > 0) {

						logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAql.get(0);
						resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
						resultInterfaceFolder.setName("Interfaces");
						logicalArchitecture.setOwnedInterfacePkg(resultInterfaceFolder);
						allLogicalArchitectureAql.clear();
						allLogicalArchitectureAql = null;
					} else {
						logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
						try {
							_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
							resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
							resultInterfaceFolder.setName("Interfaces");
							logicalArchitecture.setOwnedInterfacePkg(resultInterfaceFolder);
						} catch (Exception e) {

						}
					}
				}
				break;
			case PHYSICAL_ARCHITECTURE:
				// Physical architecture version; the created folder is attached with
				// setOwnedInterfacePkg on the first PhysicalArchitecture, or on a new one added to
				// the root.
				List<EObject> allInterfacesAqlResultPA = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(cs::InterfacePkg)", _rootModel);

				if (allInterfacesAqlResultPA != null && allInterfacesAqlResultPA.size() > 0 && allInterfacesAqlResultPA.get(0) instanceof InterfacePkg) {
					resultInterfaceFolder = (InterfacePkg) allInterfacesAqlResultPA.get(0);
					allInterfacesAqlResultPA.clear();
					allInterfacesAqlResultPA = null;
				} else {
					PhysicalArchitecture physicalArchitecture = null;
					List<EObject> allPhysicalArchitectureAql = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

					if (allPhysicalArchitectureAql.size() > 0) {
						physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAql.get(0);
						resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
						resultInterfaceFolder.setName("Interfaces");
						physicalArchitecture.setOwnedInterfacePkg(resultInterfaceFolder);
						allPhysicalArchitectureAql.clear();
						allPhysicalArchitectureAql = null;
					} else {
						physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
						try {
							_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
							resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
							resultInterfaceFolder.setName("Interfaces");
							physicalArchitecture.setOwnedInterfacePkg(resultInterfaceFolder);
						} catch (Exception e) {

						}
					}
				}
				break;
			case EPBS:
				// EPBS version; follows the same find, else attach, else create-and-attach order
				// as the other layers.
				List<EObject> allInterfacesAqlResultEPBS = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(cs::InterfacePkg)", _rootModel);

				if (allInterfacesAqlResultEPBS != null && allInterfacesAqlResultEPBS.size() > 0 && allInterfacesAqlResultEPBS.get(0) instanceof InterfacePkg) {
					resultInterfaceFolder = (InterfacePkg) allInterfacesAqlResultEPBS.get(0);
					allInterfacesAqlResultEPBS.clear();
					allInterfacesAqlResultEPBS = null;
				} else {
					EPBSArchitecture epbsArchitecture = null;
					List<EObject> allEPBSArchitectureAql = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture)", _rootModel);

					if (allEPBSArchitectureAql.size() > 0) {
						epbsArchitecture = (EPBSArchitecture) allEPBSArchitectureAql.get(0);
						resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
						resultInterfaceFolder.setName("Interfaces");
						epbsArchitecture.setOwnedInterfacePkg(resultInterfaceFolder);
						allEPBSArchitectureAql.clear();
						allEPBSArchitectureAql = null;
					} else {
						epbsArchitecture = EpbsFactory.eINSTANCE.createEPBSArchitecture();
						try {
							_rootModel.getContainedEPBSArchitectures().add(epbsArchitecture);
							resultInterfaceFolder = CsFactory.eINSTANCE.createInterfacePkg();
							resultInterfaceFolder.setName("Interfaces");
							epbsArchitecture.setOwnedInterfacePkg(resultInterfaceFolder);
						} catch (Exception e) {

						}
					}
				}
				break;
		}

		return resultInterfaceFolder;
	}

	/**
	 * Get the function folder of the selected package, used to create all other functions
	 * @param theSelectedPackage selected package ( operational analysis, logical architecture, physical architecture)
	 * @return returns the function folder
	 */
	@SuppressWarnings("unchecked")
	public static FunctionPkg GetOrCreateFunctionFolder(ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {

		// Unlike GetOrCreateOperationalActivityPkg, the folders built here are named without
		// spaces ("OperationalActivities", "SystemFunctions", and so on). A model may therefore
		// carry either spelling, depending on which method created the folder first.
		FunctionPkg resultFunctionFolder = null;
		OperationalAnalysis operationalAnalysis = null;

		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS:
				// The found object is typed OperationalActivityPkg but stored as its supertype
				// FunctionPkg, so callers must cast back to the layer subtype.
				List<EObject> allOperationalActivitiesAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::OperationalActivityPkg)", _rootModel);

				if (allOperationalActivitiesAqlResult != null && allOperationalActivitiesAqlResult.size() > 0 && allOperationalActivitiesAqlResult.get(0) instanceof OperationalActivityPkg) {
					resultFunctionFolder = (FunctionPkg) allOperationalActivitiesAqlResult.get(0);
					allOperationalActivitiesAqlResult.clear();
					allOperationalActivitiesAqlResult = null;
				} else {
					operationalAnalysis = null;
					List<EObject> allOperationalAnalysisAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

					if (allOperationalAnalysisAql.size() > 0) {

						operationalAnalysis = (OperationalAnalysis) allOperationalAnalysisAql.get(0);
						resultFunctionFolder = OaFactory.eINSTANCE.createOperationalActivityPkg();
						// Folder name without a space; a folder created by
						// CreateAndGetFolderFunctionInsidePackage for the same layer is named
						// "Operational Activities" instead.
						resultFunctionFolder.setName("OperationalActivities");
						operationalAnalysis.setOwnedFunctionPkg(resultFunctionFolder);
						allOperationalAnalysisAql.clear();
						allOperationalAnalysisAql = null;
					} else {
						operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
						try {
							_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
							resultFunctionFolder = OaFactory.eINSTANCE.createOperationalActivityPkg();
							resultFunctionFolder.setName("OperationalActivities");
							operationalAnalysis.setOwnedFunctionPkg(resultFunctionFolder);
						} catch (Exception e) {

						}
					}
				}

				break;
			case SYSTEM_ANALYSIS:
				// In the system analysis layer the function folder is a SystemFunctionPkg, created
				// by CtxFactory when missing.
				List<EObject> allSystemFunctionAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::SystemFunctionPkg)", _rootModel);

				if (allSystemFunctionAqlResult != null && allSystemFunctionAqlResult.size() > 0 && allSystemFunctionAqlResult.get(0) instanceof SystemFunctionPkg) {
					resultFunctionFolder = (SystemFunctionPkg) allSystemFunctionAqlResult.get(0);
					allSystemFunctionAqlResult.clear();
					allSystemFunctionAqlResult = null;
				} else {
					SystemAnalysis systemAnalysis = null;
					List<EObject> allSystemAnalysisAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

					if (allSystemAnalysisAql.size() > 0) {

						systemAnalysis = (SystemAnalysis) allSystemAnalysisAql.get(0);
						resultFunctionFolder = CtxFactory.eINSTANCE.createSystemFunctionPkg();
						resultFunctionFolder.setName("SystemFunctions");
						systemAnalysis.setOwnedFunctionPkg(resultFunctionFolder);
						allSystemAnalysisAql.clear();
						allSystemAnalysisAql = null;
					} else {
						systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
						try {
							_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
							resultFunctionFolder = (FunctionPkg) CtxFactory.eINSTANCE.createSystemFunctionPkg();
							resultFunctionFolder.setName("SystemFunctions");
							systemAnalysis.setOwnedFunctionPkg(resultFunctionFolder);
						} catch (Exception e) {

						}
					}
				}
				break;
			case LOGICAL_ARCHITECTURE:
				// In the logical architecture the folder type is LogicalFunctionPkg; an existing
				// one is reused before a new "LogicalFunctions" folder is attached.
				List<EObject> allLogicalFunctionAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(la::LogicalFunctionPkg)", _rootModel);

				if (allLogicalFunctionAqlResult != null && allLogicalFunctionAqlResult.size() > 0 && allLogicalFunctionAqlResult.get(0) instanceof LogicalFunctionPkg) {
					resultFunctionFolder = (FunctionPkg) allLogicalFunctionAqlResult.get(0);
					allLogicalFunctionAqlResult.clear();
					allLogicalFunctionAqlResult = null;
				} else {

					LogicalArchitecture logicalArchitecture = null;
					List<EObject> allLogicalArchitectureAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

					if (allLogicalArchitectureAql.size() > 0) {

						logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAql.get(0);
						resultFunctionFolder = LaFactory.eINSTANCE.createLogicalFunctionPkg();
						resultFunctionFolder.setName("LogicalFunctions");
						logicalArchitecture.setOwnedFunctionPkg(resultFunctionFolder);
						allLogicalArchitectureAql.clear();
						allLogicalArchitectureAql = null;
					} else {
						logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
						try {
							_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
							resultFunctionFolder = LaFactory.eINSTANCE.createLogicalFunctionPkg();
							resultFunctionFolder.setName("LogicalFunctions");
							logicalArchitecture.setOwnedFunctionPkg(resultFunctionFolder);
						} catch (Exception e) {

						}
					}
				}
				break;
			case PHYSICAL_ARCHITECTURE:
				// In the physical architecture the folder type is PhysicalFunctionPkg; a new one
				// is named "PhysicalFunctions".
				List<EObject> allPhysicalFunctionsAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(pa::PhysicalFunctionPkg)", _rootModel);

				if (allPhysicalFunctionsAqlResult != null && allPhysicalFunctionsAqlResult.size() > 0 && allPhysicalFunctionsAqlResult.get(0) instanceof PhysicalFunctionPkg) {
					resultFunctionFolder = (FunctionPkg) allPhysicalFunctionsAqlResult.get(0);
					allPhysicalFunctionsAqlResult.clear();
					allPhysicalFunctionsAqlResult = null;
				} else {

					PhysicalArchitecture physicalArchitecture = null;
					List<EObject> allPhysicalArchitectureAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

					if (allPhysicalArchitectureAql.size() > 0) {
						physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAql.get(0);
						resultFunctionFolder = PaFactory.eINSTANCE.createPhysicalFunctionPkg();
						resultFunctionFolder.setName("PhysicalFunctions");
						physicalArchitecture.setOwnedFunctionPkg(resultFunctionFolder);
						allPhysicalArchitectureAql.clear();
						allPhysicalArchitectureAql = null;
					} else {
						physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
						try {
							_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
							resultFunctionFolder = PaFactory.eINSTANCE.createPhysicalFunctionPkg();
							resultFunctionFolder.setName("PhysicalFunctions");
							physicalArchitecture.setOwnedFunctionPkg(resultFunctionFolder);
						} catch (Exception e) {

						}
					}
				}
				break;
			// EPBS has no function folder, so this case returns null and callers must handle that.
			case EPBS:
				//no function package for EPBS
				resultFunctionFolder = null;
				break;
		}
		return resultFunctionFolder;
	}

	/**
	 * Get or create role package which is always inside of the Operational Analysis Element
	 * @param _rootModel root model used to add the elements
	 * @return returns the RolePkg
	 */
	@SuppressWarnings("unchecked")
	public static RolePkg GetOrCreateRoleFolder(SystemEngineering _rootModel) {
		// Only the operational analysis layer is searched; there is no layer parameter. Stays null
		// only when adding a new analysis to the root throws.
		RolePkg resultRolesFolder = null;
		OperationalAnalysis operationalAnalysis = null;
		// Looks for a RolePkg among the direct children of each operational analysis; the first
		// match is returned.
		List<EObject> allRolesAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::RolePkg)", _rootModel);

		if (allRolesAqlResult != null && allRolesAqlResult.size() > 0 && allRolesAqlResult.get(0) instanceof RolePkg) {
			resultRolesFolder = (RolePkg) allRolesAqlResult.get(0);
			allRolesAqlResult.clear();
			allRolesAqlResult = null;
		} else {
			operationalAnalysis = null;
			List<EObject> allOperationalAnalysisAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

			if (allOperationalAnalysisAql.size() > 0) {

				operationalAnalysis = (OperationalAnalysis) allOperationalAnalysisAql.get(0);
				resultRolesFolder = OaFactory.eINSTANCE.createRolePkg();
				// A new role folder is named "Roles" and set as the analysis's owned role package.
				resultRolesFolder.setName("Roles");
				operationalAnalysis.setOwnedRolePkg(resultRolesFolder);
				allOperationalAnalysisAql.clear();
				allOperationalAnalysisAql = null;
			} else {
				operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
				try {
					_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
					resultRolesFolder = OaFactory.eINSTANCE.createRolePkg();
					resultRolesFolder.setName("Roles");
					operationalAnalysis.setOwnedRolePkg(resultRolesFolder);
				} catch (Exception e) {

				}
			}
		}
		return resultRolesFolder;
	}

	/**
	 * Get or create Mission package which is created inside of the System Analysis package
	 * @param _rootModel root model used to add the elements
	 * @return MissionPkg
	 */
	@SuppressWarnings("unchecked")
	public static MissionPkg GetOrCreateMissionFolder(SystemEngineering _rootModel) {
		// The mission folder is only searched for under the system analysis layer.
		MissionPkg resultMissionFolder = null;
		SystemAnalysis systemAnalysis;
		List<EObject> allMissionAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::MissionPkg)", _rootModel);

		if (allMissionAqlResult != null && allMissionAqlResult.size() > 0 && allMissionAqlResult.get(0) instanceof MissionPkg) {
			resultMissionFolder = (MissionPkg) allMissionAqlResult.get(0);
			allMissionAqlResult.clear();
			allMissionAqlResult = null;
		} else {
			systemAnalysis = null;
			List<EObject> allSystemAnalysisAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

			if (allSystemAnalysisAql.size() > 0) {

				systemAnalysis = (SystemAnalysis) allSystemAnalysisAql.get(0);
				// The cast is to the declared return type of the factory call; the new folder is
				// named "Missions" and owned by the first system analysis.
				resultMissionFolder = (MissionPkg) CtxFactory.eINSTANCE.createMissionPkg();
				resultMissionFolder.setName("Missions");
				systemAnalysis.setOwnedMissionPkg(resultMissionFolder);
				allSystemAnalysisAql.clear();
				allSystemAnalysisAql = null;
			} else {
				systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
				try {
					_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
					resultMissionFolder = CtxFactory.eINSTANCE.createMissionPkg();
					resultMissionFolder.setName("Missions");
					systemAnalysis.setOwnedMissionPkg(resultMissionFolder);

				} catch (Exception e) {

				}
			}
		}
		return resultMissionFolder;
	}

	/**
	 * Get Or create Class element from Data diagram
	 * @param theSelectedPackage selected package
	 * @param diagramName diagram name
	 * @param _rootModel root model which is used to add the elements
	 * @return Class
	 */
	public static org.polarsys.capella.core.data.information.Class GetOrCreateClass( ArcadiaPackage theSelectedPackage, String diagramName, SystemEngineering _rootModel) {
		// The class lives in the layer's data folder. It stays null when GetOrCreatDataFolder
		// returns null, which only happens when a new layer container cannot be added.
		org.polarsys.capella.core.data.information.Class result = null;
		DataPkg theOperationalDataPkg = GetOrCreatDataFolder(theSelectedPackage, _rootModel);
		if (theOperationalDataPkg != null) {
			// Matches by name ignoring case, so an existing class "Sensor" is reused for a diagram
			// named "sensor" and no second class is created. The first match in list order wins.
			org.polarsys.capella.core.data.information.Class theNewClass = theOperationalDataPkg.getOwnedClasses().stream()
					.filter(element -> element.getName().equalsIgnoreCase(diagramName))
					.findFirst()
					.orElse(null);
			if (theNewClass == null) {
				// No class of that name exists, so a new one named after the diagram is created
				// and added to the data folder's owned classes.
				theNewClass = InformationFactory.eINSTANCE.createClass();
				theNewClass.setName(diagramName);
				theOperationalDataPkg.getOwnedClasses().add(theNewClass);
			}

			result = theNewClass;
		}
		return result;
	}

	/**
	 * Get physical path  element from component diagram
	 * @param theSelectedPackage selected package
	 * @param diagramName diagram name
	 * @param _rootModel root model
	 * @return Physical Path
	 */
	public static PhysicalPath GetOrCreatePhysicalPath(ArcadiaPackage theSelectedPackage, String diagramName, SystemEngineering _rootModel) {
		// Builds on GetOrCreateComponent: the path is owned by the component named after the
		// diagram. For OPERATIONAL_ANALYSIS the component is null, so this returns null.
		PhysicalPath theResult = null;
		Component resultAsComponent = GetOrCreateComponent(theSelectedPackage, diagramName, _rootModel);
		if (resultAsComponent != null) {
			// An existing path with the diagram's name, ignoring case, is reused; otherwise a new
			// one is added to the component's owned physical paths.
			PhysicalPath thePhysicalPath = resultAsComponent.getOwnedPhysicalPath().stream()
					.filter(element -> element.getName().equalsIgnoreCase(diagramName))
					.findFirst()
					.orElse(null);
			if (thePhysicalPath == null) {
				thePhysicalPath = CsFactory.eINSTANCE.createPhysicalPath();
				thePhysicalPath.setName(diagramName);
				resultAsComponent.getOwnedPhysicalPath().add(thePhysicalPath);
			}

			theResult = thePhysicalPath;
		}
		return theResult;
	}

	/**
	 * Get Component element from component diagram (used instead of Components because it accepts multiple type of elements (SystemComponent, LogicalComponent, PhysicalComponent )
	 * @param theSelectedPackage selected package
	 * @param diagramName String containing Diagram name
	 * @param _rootModel root model
	 * @return Component
	 */
	public static Component GetOrCreateComponent(ArcadiaPackage theSelectedPackage, String diagramName, SystemEngineering _rootModel) {
		// The folder comes from GetOrCreateStructurePkg, whose concrete subtype depends on the
		// layer. The switch below casts it to that subtype.
		Component result = null;
		ComponentPkg structurePKG = GetOrCreateStructurePkg(theSelectedPackage, _rootModel);
		if (structurePKG != null) {
			switch (theSelectedPackage) {
				// No component folder exists for this layer (GetOrCreateStructurePkg returns
				// null), so this case is never entered with a folder and the result stays null.
				case OPERATIONAL_ANALYSIS:
					break;
				case SYSTEM_ANALYSIS:
					// Relies on GetOrCreateStructurePkg returning a SystemComponentPkg for
					// SYSTEM_ANALYSIS; the cast would throw if a different subtype came back.
					SystemComponentPkg structurePKGAsSystemComponent = (SystemComponentPkg) structurePKG;
					SystemComponent theNewSystemComponent = structurePKGAsSystemComponent.getOwnedSystemComponents().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					// Creates a system component named after the diagram only when no owned
					// component matches the name case-insensitively.
					if (theNewSystemComponent == null) {
						theNewSystemComponent = CtxFactory.eINSTANCE.createSystemComponent();
						theNewSystemComponent.setName(diagramName);
						structurePKGAsSystemComponent.getOwnedSystemComponents().add(theNewSystemComponent);
					}
					result = theNewSystemComponent;
					break;
				case LOGICAL_ARCHITECTURE:
					// Logical architecture case: the folder is a LogicalComponentPkg and
					// components are LogicalComponent instances from LaFactory.
					LogicalComponentPkg structurePKGAsLogicalArchitecture = (LogicalComponentPkg) structurePKG;
					LogicalComponent theNewLogicalComponent = structurePKGAsLogicalArchitecture.getOwnedLogicalComponents().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					if (theNewLogicalComponent == null) {
						theNewLogicalComponent = LaFactory.eINSTANCE.createLogicalComponent();
						theNewLogicalComponent.setName(diagramName);
						structurePKGAsLogicalArchitecture.getOwnedLogicalComponents().add(theNewLogicalComponent);
					}

					result = theNewLogicalComponent;
					break;
				case PHYSICAL_ARCHITECTURE:
					// Physical architecture case: components are PhysicalComponent instances
					// matched by name ignoring case.
					PhysicalComponentPkg structurePKGAsPhysicalArchitecture = (PhysicalComponentPkg) structurePKG;
					PhysicalComponent theNewPhysicalComponent = structurePKGAsPhysicalArchitecture
							.getOwnedPhysicalComponents().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					if (theNewPhysicalComponent == null) {
						theNewPhysicalComponent = PaFactory.eINSTANCE.createPhysicalComponent();
						theNewPhysicalComponent.setName(diagramName);
						structurePKGAsPhysicalArchitecture.getOwnedPhysicalComponents().add(theNewPhysicalComponent);
					}

					result = theNewPhysicalComponent;
					break;
				case EPBS:
					// EPBS case: the "component" is a ConfigurationItem held in a
					// ConfigurationItemPkg.
					ConfigurationItemPkg structurePKGAsEPBS = (ConfigurationItemPkg) structurePKG;
					ConfigurationItem theNewConfigurationItem = structurePKGAsEPBS.getOwnedConfigurationItems().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					if (theNewConfigurationItem == null) {
						theNewConfigurationItem = EpbsFactory.eINSTANCE.createConfigurationItem();
						theNewConfigurationItem.setName(diagramName);
						structurePKGAsEPBS.getOwnedConfigurationItems().add(theNewConfigurationItem);
					}
					result = theNewConfigurationItem;
					break;
			}
		}
		return result;
	}

	/**
	 * Get or create a structure package that is used to create all of the components
	 * @param theSelectedPackage selected package
	 * @param _rootModel root model
	 * @return ComponentPkg
	 */
	public static ComponentPkg GetOrCreateStructurePkg(ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {
		// For OPERATIONAL_ANALYSIS this stays null; the other cases always assign a folder.
		ComponentPkg result = null;

		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS:
				result = null;
				break;
			case SYSTEM_ANALYSIS: {
				SystemAnalysis systemAnalysis;
				List<EObject> allSystemComponentAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::SystemComponentPkg)", _rootModel);

				// The first SystemComponentPkg directly under a system analysis is reused when
				// present.
				if (allSystemComponentAqlResult != null && allSystemComponentAqlResult.size() > 0 && allSystemComponentAqlResult.get(0) instanceof SystemComponentPkg) {
					result = (SystemComponentPkg) allSystemComponentAqlResult.get(0);
					allSystemComponentAqlResult.clear();
					allSystemComponentAqlResult = null;
				} else {
					systemAnalysis = null;
					List<EObject> allSystemAnalysisAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

					// Unlike the folder getters above, the layer container is resolved first and
					// the folder is created once after the if/else, by the same call for the found
					// and the new container.
					if (allSystemAnalysisAqlResult.size() > 0) {
						systemAnalysis = (SystemAnalysis) allSystemAnalysisAqlResult.get(0);
						allSystemAnalysisAqlResult.clear();
						allSystemAnalysisAqlResult = null;
					} else {
						systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
						try {
							// If this add throws, the exception is swallowed but the next step
							// still builds a folder, attached to a system analysis that is not in
							// the root, and returns it.
							_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
						} catch (Exception e) {

						}
					}
					// The overload for SystemAnalysis builds a "Structure" SystemComponentPkg
					// owned by this analysis.
					result = CreateAndGetFolderStructureInsidePackage(systemAnalysis);
				}
				break;
			}
			case LOGICAL_ARCHITECTURE: {
				List<EObject> allLogicalComponentAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(la::LogicalComponentPkg)", _rootModel);

				if (allLogicalComponentAqlResult != null && allLogicalComponentAqlResult.size() > 0 && allLogicalComponentAqlResult.get(0) instanceof LogicalComponentPkg) {
					result = (LogicalComponentPkg) allLogicalComponentAqlResult.get(0);
					allLogicalComponentAqlResult.clear();
					allLogicalComponentAqlResult = null;
				} else {
					LogicalArchitecture logicalArchitecture = null;
					List<EObject> allLogicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

					if (allLogicalArchitectureAqlResult.size() > 0) {
						logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAqlResult.get(0);
						allLogicalArchitectureAqlResult.clear();
						allLogicalArchitectureAqlResult = null;
					} else {
						logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
						try {
							_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
						} catch (Exception e) {

						}
					}
					// Runs for both a found and a newly created logical architecture, attaching a
					// new LogicalComponentPkg.
					result = CreateAndGetFolderStructureInsidePackage(logicalArchitecture);
				}
				break;
			}
			case PHYSICAL_ARCHITECTURE: {
				List<EObject> allPhysicalComponentAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(pa::PhysicalComponentPkg)", _rootModel);

				if (allPhysicalComponentAqlResult != null && allPhysicalComponentAqlResult.size() > 0 && allPhysicalComponentAqlResult.get(0) instanceof PhysicalComponentPkg) {
					result = (PhysicalComponentPkg) allPhysicalComponentAqlResult.get(0);
					allPhysicalComponentAqlResult.clear();
					allPhysicalComponentAqlResult = null;
				} else {
					PhysicalArchitecture physicalArchitecture = null;
					List<EObject> allPhysicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

					// This branch also tests the list for null before reading its size.
					if (allPhysicalArchitectureAqlResult != null && allPhysicalArchitectureAqlResult.size() > 0) {
						physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAqlResult.get(0);
						allPhysicalArchitectureAqlResult.clear();
						allPhysicalArchitectureAqlResult = null;
					} else {
						physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
						try {
							_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
						} catch (Exception e) {

						}
					}
					// Physical architecture version; the new PhysicalComponentPkg is named
					// "Structure".
					result = CreateAndGetFolderStructureInsidePackage(physicalArchitecture);
				}
				break;
			}
			case EPBS: {
				List<EObject> allConfigurationItemAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(epbs::ConfigurationItemPkg)", _rootModel);

				if (allConfigurationItemAqlResult != null && allConfigurationItemAqlResult.size() > 0 && allConfigurationItemAqlResult.get(0) instanceof ConfigurationItemPkg) {
					result = (ConfigurationItemPkg) allConfigurationItemAqlResult.get(0);
					allConfigurationItemAqlResult.clear();
					allConfigurationItemAqlResult = null;
				} else {
					EPBSArchitecture epbsArchitecture= null;
					List<EObject> allEPBSArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture)", _rootModel);

					if (allEPBSArchitectureAqlResult.size() > 0) {
						epbsArchitecture = (EPBSArchitecture) allEPBSArchitectureAqlResult.get(0);
						allEPBSArchitectureAqlResult.clear();
						allEPBSArchitectureAqlResult = null;
					} else {
						epbsArchitecture = EpbsFactory.eINSTANCE.createEPBSArchitecture();
						try {
							_rootModel.getContainedEPBSArchitectures().add(epbsArchitecture);
						} catch (Exception e) {

						}
					}
					// EPBS version; the folder is a ConfigurationItemPkg.
					result = CreateAndGetFolderStructureInsidePackage(epbsArchitecture);
				}
				break;
			}
		}

		return result;
	}

	/**
	 * Helper method to create SystemComponentPkg
	 * @param systemAnalysis SystemAnalysis package
	 * @return the new SystemComponentPkg
	 */
	private static SystemComponentPkg CreateAndGetFolderStructureInsidePackage(SystemAnalysis systemAnalysis) {
		// All four structure-folder overloads name the folder "Structure"; the overload is chosen
		// by the static type of the argument.
		SystemComponentPkg systemComponentPKG = CtxFactory.eINSTANCE.createSystemComponentPkg();
		systemComponentPKG.setName("Structure");
		systemAnalysis.setOwnedSystemComponentPkg(systemComponentPKG);
		return systemComponentPKG;
	}

	/**
	 * Helper method to create LogicalComponentPkg
	 * @param logicalArchitecture Logical Architecture package
	 * @return the new LogicalComponentPkg
	 */
	private static LogicalComponentPkg CreateAndGetFolderStructureInsidePackage(LogicalArchitecture logicalArchitecture) {
		// Uses the same LaFactory as the imported name, written with its full package path.
		LogicalComponentPkg logicalComponentPkg = org.polarsys.capella.core.data.la.LaFactory.eINSTANCE.createLogicalComponentPkg();
		logicalComponentPkg.setName("Structure");
		logicalArchitecture.setOwnedLogicalComponentPkg(logicalComponentPkg);
		return logicalComponentPkg;
	}


	/**
	 * Helper method to create PhysicalComponentPkg
	 * @param physicalArchitecture Physical Architecture package
	 * @return the new PhysicalComponentPkg
	 */
	private static PhysicalComponentPkg CreateAndGetFolderStructureInsidePackage(PhysicalArchitecture physicalArchitecture) {
		PhysicalComponentPkg physicalComponentPKG = PaFactory.eINSTANCE.createPhysicalComponentPkg();
		physicalComponentPKG.setName("Structure");
		physicalArchitecture.setOwnedPhysicalComponentPkg(physicalComponentPKG);
		return physicalComponentPKG;
	}

	/**
	 * Helper method to create ConfigurationItemPkg including packages
	 * @param epbsArchitecture EPBS Architecture package
	 * @return the new ConfigurationItemPkg
	 */
	private static ConfigurationItemPkg CreateAndGetFolderStructureInsidePackage(EPBSArchitecture epbsArchitecture) {
		// The ConfigurationItemPkg is set as the EPBS architecture's owned configuration item
		// package, which makes the architecture its container.
		ConfigurationItemPkg configurationItemPkg = org.polarsys.capella.core.data.epbs.EpbsFactory.eINSTANCE.createConfigurationItemPkg();
		configurationItemPkg.setName("Structure");
		epbsArchitecture.setOwnedConfigurationItemPkg(configurationItemPkg);
		return configurationItemPkg;
	}

	/**
	 * Used to search or create scenario elements from sequence diagrams
	 * @param theSelectedPackage selected package
	 * @param diagramName diagram name
	 * @param _rootModel root model
	 * @return Scenario
	 */
	public static Scenario GetOrCreateScenario( ArcadiaPackage theSelectedPackage, String diagramName, SystemEngineering _rootModel) {
		Scenario theresult = null;
		// The scenario lives under the capability named after the diagram, so one call may create
		// the layer container, the capability folder, the capability and the scenario in that
		// order.
		org.polarsys.capella.core.data.interaction.AbstractCapability theCapability = GetOrCreateCapability(theSelectedPackage, diagramName, _rootModel);
		// Reuses an owned scenario whose name equals the diagram name ignoring case; the first in
		// list order wins.
		theresult = theCapability.getOwnedScenarios().stream()
				.filter(element -> element.getName().equalsIgnoreCase(diagramName))
				.findFirst()
				.orElse(null);
		if (theresult == null) {
			theresult = InteractionFactory.eINSTANCE.createScenario();
			theresult.setName(diagramName);
			theCapability.getOwnedScenarios().add(theresult);
		}

		return theresult;
	}

	/**
	 * Get or create mission element from sequence diagrams
	 * @param diagramName Diagram name
	 * @param _rootModel root model
	 * @return new Mission
	 */
	public static Mission GetOrCreateMission(String diagramName, SystemEngineering _rootModel) {
		// The mission folder is resolved or created under the first system analysis before
		// missions are searched.
		MissionPkg ctxMissionFolder = GetOrCreateMissionFolder(_rootModel);
		// The comparison is called on diagramName and passed the element's name, the reverse of
		// the order used in the other getters.
		Mission newMission = ctxMissionFolder.getOwnedMissions().stream()
				.filter(element -> diagramName.equalsIgnoreCase(element.getName()))
				.findFirst()
				.orElse(null);

		// A new Mission named after the diagram is created only when no mission of that name
		// exists in the folder.
		if (newMission == null) {
			newMission = CtxFactory.eINSTANCE.createMission();
			newMission.setName(diagramName);
			ctxMissionFolder.getOwnedMissions().add(newMission);
		}

		return newMission;
	}


	/**
	 * Get or create Requirement Pkg from the corresponding Arcadia Package
	 * @param theSelectedPackage Selected Arcadia package to where add the elements
	 * @param _rootModel Root Model used to add the elements
	 * @return RequirementsPkg
	 */
	@SuppressWarnings("unchecked")
	public static RequirementsPkg GetOrCreateRequirementsFolder(ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {
		// Stays null only when a new layer container cannot be added to the root.
		RequirementsPkg oaRequirementsFolder = null;
		OperationalAnalysis operationalAnalysis;
		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS: {
				// The RequirementsPkg type comes from the requirement namespace. It is looked for
				// among the direct children of each operational analysis, where the extension
				// helpers below place it.
				List<EObject> allReqsAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(requirement::RequirementsPkg)", _rootModel);

				if (allReqsAqlResult != null && allReqsAqlResult.size() > 0 && allReqsAqlResult.get(0) instanceof RequirementsPkg) {
					oaRequirementsFolder = (RequirementsPkg) allReqsAqlResult.get(0);
					allReqsAqlResult.clear();
					allReqsAqlResult = null;
				} else {
					operationalAnalysis = null;
					List<EObject> allOperationalAnalysisAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

					// When no requirements folder exists, the first operational analysis receives
					// a new one.
					if (allOperationalAnalysisAqlResult.size() > 0) {
						operationalAnalysis = (org.polarsys.capella.core.data.oa.OperationalAnalysis) allOperationalAnalysisAqlResult.get(0);
						oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(operationalAnalysis);
						allOperationalAnalysisAqlResult.clear();
						allOperationalAnalysisAqlResult = null;
					} else {
						// No analysis exists, so one is created and added to the root, then given
						// a requirements folder.
						operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
						try {
							_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
							oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(operationalAnalysis);
						} catch (Exception e) {

						}
					}
				}

				break;
			}
			case SYSTEM_ANALYSIS: {
				// System analysis version of the requirements-folder lookup.
				List<EObject> allReqsAqlResultSA = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(requirement::RequirementsPkg)", _rootModel);

				if (allReqsAqlResultSA != null && allReqsAqlResultSA.size() > 0 && allReqsAqlResultSA.get(0) instanceof RequirementsPkg) {
					oaRequirementsFolder = (RequirementsPkg) allReqsAqlResultSA.get(0);
					allReqsAqlResultSA.clear();
					allReqsAqlResultSA = null;
				} else {
					SystemAnalysis systemAnalysis = null;
					List<EObject> allSystemAnalysisAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

					if (allSystemAnalysisAqlResult.size() > 0) {
						systemAnalysis = (SystemAnalysis) allSystemAnalysisAqlResult.get(0);
						oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(systemAnalysis);
						allSystemAnalysisAqlResult.clear();
						allSystemAnalysisAqlResult = null;
					} else {
						systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
						try {
							_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
							oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(systemAnalysis);
						} catch (Exception e) {

						}
					}
				}
				break;
			}
			case LOGICAL_ARCHITECTURE: {
				// Logical architecture version; a new folder is attached through
				// CreateAndGetFolderReqsInsidePackage.
				List<EObject> allReqsAqlResultLA = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(requirement::RequirementsPkg)", _rootModel);

				if (allReqsAqlResultLA != null && allReqsAqlResultLA.size() > 0 && allReqsAqlResultLA.get(0) instanceof RequirementsPkg) {
					oaRequirementsFolder = (RequirementsPkg) allReqsAqlResultLA.get(0);
					allReqsAqlResultLA.clear();
					allReqsAqlResultLA = null;
				} else {
					LogicalArchitecture logicalArchitecture = null;
					List<EObject> allLogicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

					if (allLogicalArchitectureAqlResult.size() > 0) {
						logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAqlResult.get(0);
						oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(logicalArchitecture);
						allLogicalArchitectureAqlResult.clear();
						allLogicalArchitectureAqlResult = null;
					} else {
						logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
						try {
							_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
							oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(logicalArchitecture);
						} catch (Exception e) {

						}
					}
				}

				break;
			}
			case PHYSICAL_ARCHITECTURE: {
				// Physical architecture version.
				List<EObject> allReqsAqlResultPA = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(requirement::RequirementsPkg)", _rootModel);

				if (allReqsAqlResultPA != null && allReqsAqlResultPA.size() > 0  && allReqsAqlResultPA.get(0) instanceof RequirementsPkg) {
					oaRequirementsFolder = (RequirementsPkg) allReqsAqlResultPA.get(0);
					allReqsAqlResultPA.clear();
					allReqsAqlResultPA = null;
				} else {
					PhysicalArchitecture physicalArchitecture = null;
					List<EObject> allPhysicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

					if (allPhysicalArchitectureAqlResult.size() > 0) {
						physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAqlResult.get(0);
						oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(physicalArchitecture);
						allPhysicalArchitectureAqlResult.clear();
						allPhysicalArchitectureAqlResult = null;
					} else {
						physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
						try {
							_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
							oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(physicalArchitecture);
						} catch (Exception e) {

						}
					}
				}
				break;
			}
			case EPBS: {
				// EPBS version.
				List<EObject> allReqsAqlResultEPBS = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(requirement::RequirementsPkg)", _rootModel);

				if (allReqsAqlResultEPBS != null && allReqsAqlResultEPBS.size() > 0 && allReqsAqlResultEPBS.get(0) instanceof RequirementsPkg) {
					oaRequirementsFolder = (RequirementsPkg) allReqsAqlResultEPBS.get(0);
					allReqsAqlResultEPBS.clear();
					allReqsAqlResultEPBS = null;
				} else {
					EPBSArchitecture epbsArchitecture = null;
					List<EObject> allEPBSArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture)", _rootModel);

					if (allEPBSArchitectureAqlResult.size() > 0) {
						epbsArchitecture = (EPBSArchitecture) allEPBSArchitectureAqlResult.get(0);
						oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(epbsArchitecture);
						allEPBSArchitectureAqlResult.clear();
						allEPBSArchitectureAqlResult = null;
					} else {
						epbsArchitecture = EpbsFactory.eINSTANCE.createEPBSArchitecture();
						try {
							_rootModel.getContainedEPBSArchitectures().add(epbsArchitecture);
							oaRequirementsFolder = CreateAndGetFolderReqsInsidePackage(epbsArchitecture);
						} catch (Exception e) {

						}
					}
				}
				break;
			}
		}

		return oaRequirementsFolder;
	}

	/**
	 * The folder is added to the owned extensions list rather than to a single slot. It sits next
	 * to any other extensions, which is also where the RequirementsPkg query in
	 * GetOrCreateRequirementsFolder finds it.
	 */
	private static RequirementsPkg CreateAndGetFolderReqsInsidePackage(
			OperationalAnalysis operationalAnalysis) {
		RequirementsPkg oaReqsFolder;
		oaReqsFolder = RequirementFactory.eINSTANCE.createRequirementsPkg();
		oaReqsFolder.setName("Requirements");
		operationalAnalysis.getOwnedExtensions().add(oaReqsFolder);
		return oaReqsFolder;
	}

	/**
	 * System analysis overload, chosen by the argument's static type; the folder is also named
	 * "Requirements".
	 */
	private static RequirementsPkg CreateAndGetFolderReqsInsidePackage(
			SystemAnalysis systemAnalysis) {
		RequirementsPkg oaReqsFolder;
		oaReqsFolder = RequirementFactory.eINSTANCE.createRequirementsPkg();
		oaReqsFolder.setName("Requirements");
		systemAnalysis.getOwnedExtensions().add(oaReqsFolder);
		return oaReqsFolder;
	}

	private static RequirementsPkg CreateAndGetFolderReqsInsidePackage(
			LogicalArchitecture logicalArchitecture) {
		RequirementsPkg oaReqsFolder;
		oaReqsFolder = RequirementFactory.eINSTANCE.createRequirementsPkg();
		oaReqsFolder.setName("Requirements");
		logicalArchitecture.getOwnedExtensions().add(oaReqsFolder);
		return oaReqsFolder;
	}


	private static RequirementsPkg CreateAndGetFolderReqsInsidePackage(
			PhysicalArchitecture physicalArchitechture) {
		RequirementsPkg oaReqsFolder;
		oaReqsFolder = RequirementFactory.eINSTANCE.createRequirementsPkg();
		oaReqsFolder.setName("Requirements");
		physicalArchitechture.getOwnedExtensions().add(oaReqsFolder);
		return oaReqsFolder;
	}


	private static RequirementsPkg CreateAndGetFolderReqsInsidePackage(
			EPBSArchitecture epbsArchitecture) {
		RequirementsPkg oaReqsFolder;
		oaReqsFolder = RequirementFactory.eINSTANCE.createRequirementsPkg();
		oaReqsFolder.setName("Requirements");
		epbsArchitecture.getOwnedExtensions().add(oaReqsFolder);
		return oaReqsFolder;
	}

	/**
	 * Selects the layer on which every switch in this class dispatches. EPBS has no function
	 * folder, and OPERATIONAL_ANALYSIS has no component folder.
	 */
	public enum ArcadiaPackage
	{
		OPERATIONAL_ANALYSIS,
		SYSTEM_ANALYSIS,
		LOGICAL_ARCHITECTURE,
		PHYSICAL_ARCHITECTURE,
		EPBS
	}

	/**
	 * Get or create capability element from Use Cases diagrams
	 * @param theSelectedPackage selected package
	 * @param diagramName  use case diagram ame
	 * @param _rootModel root model
	 * @return return capability diagram if exists, if not it creates it and returns the reference
	 */
	public static AbstractCapability GetOrCreateCapability(ArcadiaPackage theSelectedPackage , String diagramName, SystemEngineering _rootModel)	{
		// The capability folder subtype varies by layer: OperationalCapabilityPkg, CapabilityPkg,
		// or CapabilityRealizationPkg for the logical, physical and EPBS layers.
		AbstractCapability result = null;
		AbstractCapabilityPkg structurePKG = GetOrCreateCapabilitiesPkg(theSelectedPackage, _rootModel);
		if(structurePKG != null)
		{
			switch (theSelectedPackage) {
				case OPERATIONAL_ANALYSIS:
					// The cast depends on GetOrCreateCapabilitiesPkg returning an
					// OperationalCapabilityPkg for this layer.
					OperationalCapabilityPkg operationalCapabilityPKG = (OperationalCapabilityPkg) structurePKG;
					OperationalCapability theNewOperationalCapability = operationalCapabilityPKG.getOwnedOperationalCapabilities().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					// A new operational capability named after the diagram is added when none
					// matches the name ignoring case.
					if (theNewOperationalCapability == null) {
						theNewOperationalCapability = OaFactory.eINSTANCE.createOperationalCapability();
						theNewOperationalCapability.setName(diagramName);
						operationalCapabilityPKG.getOwnedOperationalCapabilities().add(theNewOperationalCapability);
					}
					result = theNewOperationalCapability;

					break;
				case SYSTEM_ANALYSIS:
					// In the system analysis layer capabilities are Capability instances from
					// CtxFactory.
					CapabilityPkg systemAnalysisCapabilitiesPKG = (CapabilityPkg)structurePKG;
					Capability theNewCapabilitySA = systemAnalysisCapabilitiesPKG.getOwnedCapabilities().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);

					if (theNewCapabilitySA == null) {
						theNewCapabilitySA = CtxFactory.eINSTANCE.createCapability();
						theNewCapabilitySA.setName(diagramName);
						systemAnalysisCapabilitiesPKG.getOwnedCapabilities().add(theNewCapabilitySA);
					}
					result = theNewCapabilitySA;
					break;
				case LOGICAL_ARCHITECTURE:
					// The logical, physical and EPBS layers all use CapabilityRealization from
					// LaFactory, so these three cases share one element type.
					CapabilityRealizationPkg structurePKGAsLogicalArchitecture = (CapabilityRealizationPkg) structurePKG;
					CapabilityRealization theNewCapabilityLA = structurePKGAsLogicalArchitecture.getOwnedCapabilityRealizations().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);

					if (theNewCapabilityLA == null) {
						theNewCapabilityLA = LaFactory.eINSTANCE.createCapabilityRealization();
						theNewCapabilityLA.setName(diagramName);
						structurePKGAsLogicalArchitecture.getOwnedCapabilityRealizations().add(theNewCapabilityLA);
					}

					result = theNewCapabilityLA;
					break;
				case PHYSICAL_ARCHITECTURE:

					CapabilityRealizationPkg structurePKGAsPhysicalArchitecture = (CapabilityRealizationPkg) structurePKG;
					CapabilityRealization theNewCapability = structurePKGAsPhysicalArchitecture.getOwnedCapabilityRealizations().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);

					if (theNewCapability == null) {
						theNewCapability = LaFactory.eINSTANCE.createCapabilityRealization();
						theNewCapability.setName(diagramName);
						structurePKGAsPhysicalArchitecture.getOwnedCapabilityRealizations().add(theNewCapability);
					}

					result = theNewCapability;
					break;
				case EPBS:
					CapabilityRealizationPkg structurePKGAsEPBS = (CapabilityRealizationPkg) structurePKG;
					CapabilityRealization theNewCapabilityRealization = structurePKGAsEPBS.getOwnedCapabilityRealizations().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);

					if (theNewCapabilityRealization == null) {
						theNewCapabilityRealization = LaFactory.eINSTANCE.createCapabilityRealization();
						theNewCapabilityRealization.setName(diagramName);
						structurePKGAsEPBS.getOwnedCapabilityRealizations().add(theNewCapabilityRealization);
					}

					result = theNewCapabilityRealization;
					break;
			}
		}

		return result;
	}

	/**
	 * Get or create use cases diagram package
	 * @param theSelectedPackage Selected package
	 * @param _rootModel root model
	 * @return CapabilitiesPkg
	 */
	@SuppressWarnings("unchecked")
	public static AbstractCapabilityPkg GetOrCreateCapabilitiesPkg(
			ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {
		// Stays null only if a layer container cannot be added and no existing folder is found.
		AbstractCapabilityPkg componentFolder = null;

		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS: {
				// The first OperationalCapabilityPkg directly under an operational analysis is
				// reused if present.
				List<EObject> allOperationalCapabilityPkgAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::OperationalCapabilityPkg)", _rootModel);

				if (allOperationalCapabilityPkgAqlResult != null && allOperationalCapabilityPkgAqlResult.size() > 0 && allOperationalCapabilityPkgAqlResult.get(0) instanceof OperationalCapabilityPkg) {
					componentFolder = (OperationalCapabilityPkg) allOperationalCapabilityPkgAqlResult.get(0);
					allOperationalCapabilityPkgAqlResult.clear();
					allOperationalCapabilityPkgAqlResult = null;
				} else {
					OperationalAnalysis operationalAnalysis = null;
					List<EObject> allOperationalAnalysisPkgAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

					if (allOperationalAnalysisPkgAqlResult.size() > 0) {
						operationalAnalysis = (OperationalAnalysis) allOperationalAnalysisPkgAqlResult.get(0);
						allOperationalAnalysisPkgAqlResult.clear();
						allOperationalAnalysisPkgAqlResult = null;
					} else {
						operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
						try {
							_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
						} catch (Exception e) {

						}
					}
					// The folder is created after the container is found or made, so even a
					// container whose add to the root failed gets a folder.
					componentFolder = CreateAndGetFolderOperationalCapabilityInsidePackage(operationalAnalysis);
				}

				break;
			}
			case SYSTEM_ANALYSIS: {
				// System analysis capabilities live in a CapabilityPkg.
				List<EObject> allCapabilityPkgAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::CapabilityPkg)", _rootModel);

				if (allCapabilityPkgAqlResult != null && allCapabilityPkgAqlResult.size() > 0 && allCapabilityPkgAqlResult.get(0) instanceof CapabilityPkg) {
					componentFolder = (CapabilityPkg) allCapabilityPkgAqlResult.get(0);
					allCapabilityPkgAqlResult.clear();
					allCapabilityPkgAqlResult = null;
				} else {
					SystemAnalysis systemAnalysis = null;
					List<EObject> allSystemAnalysisAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

					if (allSystemAnalysisAqlResult.size() > 0) {
						systemAnalysis = (SystemAnalysis) allSystemAnalysisAqlResult.get(0);
						allSystemAnalysisAqlResult.clear();
						allSystemAnalysisAqlResult = null;
					} else {
						systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
						try {
							_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
						} catch (Exception e) {

						}
					}
					componentFolder = CreateAndGetFolderCapabilityInsidePackage(systemAnalysis);
				}
				break;
			}
			case LOGICAL_ARCHITECTURE: {
				List<EObject> allCapabilityRealizationPkgAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(la::CapabilityRealizationPkg)", _rootModel);

				if (allCapabilityRealizationPkgAqlResult != null && allCapabilityRealizationPkgAqlResult.size() > 0 && allCapabilityRealizationPkgAqlResult.get(0) instanceof CapabilityRealizationPkg) {
					componentFolder = (CapabilityRealizationPkg) allCapabilityRealizationPkgAqlResult.get(0);
					allCapabilityRealizationPkgAqlResult.clear();
					allCapabilityRealizationPkgAqlResult = null;
				} else {
					LogicalArchitecture logicalArchitecture = null;
					List<EObject> allLogicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

					if (allLogicalArchitectureAqlResult.size() > 0) {
						logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAqlResult.get(0);
						allLogicalArchitectureAqlResult.clear();
						allLogicalArchitectureAqlResult = null;
					} else {
						logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
						try {
							_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
						} catch (Exception e) {

						}
					}
					componentFolder = CreateAndGetFolderCapabilityPkgInsidePackage(logicalArchitecture);
				}

				break;
			}
			case PHYSICAL_ARCHITECTURE: {
				// The query filters on la::CapabilityRealizationPkg even under the physical
				// architecture, because that folder type belongs to the la package and is shared
				// by the physical and EPBS layers.
				List<EObject> allCapabilityRealizationPkgAqlResultPA = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(la::CapabilityRealizationPkg)", _rootModel);

				if (allCapabilityRealizationPkgAqlResultPA != null && allCapabilityRealizationPkgAqlResultPA.size() > 0 && allCapabilityRealizationPkgAqlResultPA.get(0) instanceof CapabilityRealizationPkg) {
					componentFolder = (CapabilityRealizationPkg) allCapabilityRealizationPkgAqlResultPA.get(0);
					allCapabilityRealizationPkgAqlResultPA.clear();
					allCapabilityRealizationPkgAqlResultPA = null;
				} else {
					PhysicalArchitecture physicalArchitecture = null;
					List<EObject> allPhysicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

					if (allPhysicalArchitectureAqlResult.size() > 0) {
						physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAqlResult.get(0);
						allPhysicalArchitectureAqlResult.clear();
						allPhysicalArchitectureAqlResult = null;
					} else {
						physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
						try {
							_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
						} catch (Exception e) {

						}
					}
					componentFolder = CreateAndGetFolderCapabilityPkgInsidePackage(physicalArchitecture);
				}
				break;
			}
			case EPBS: {

				// EPBS also looks for a CapabilityRealizationPkg, from the la namespace.
				List<EObject> allCapabilityRealizationPkgAqlResultEPBS = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eContents()->filter(la::CapabilityRealizationPkg)", _rootModel);

				if (allCapabilityRealizationPkgAqlResultEPBS != null && allCapabilityRealizationPkgAqlResultEPBS.size() > 0 && allCapabilityRealizationPkgAqlResultEPBS.get(0) instanceof CapabilityRealizationPkg) {
					componentFolder = (CapabilityRealizationPkg) allCapabilityRealizationPkgAqlResultEPBS.get(0);
					allCapabilityRealizationPkgAqlResultEPBS.clear();
					allCapabilityRealizationPkgAqlResultEPBS = null;
				} else {
					EPBSArchitecture epbsArchitecture = null;
					List<EObject> allEPBSArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture)", _rootModel);

					if (allEPBSArchitectureAqlResult.size() > 0) {
						epbsArchitecture = (EPBSArchitecture) allEPBSArchitectureAqlResult.get(0);
						allEPBSArchitectureAqlResult.clear();
						allEPBSArchitectureAqlResult = null;
					} else {
						epbsArchitecture = EpbsFactory.eINSTANCE.createEPBSArchitecture();
						try {
							_rootModel.getContainedEPBSArchitectures().add(epbsArchitecture);
						} catch (Exception e) {

						}
					}
					componentFolder = CreateAndGetFolderCapabilityPkgInsidePackage(epbsArchitecture);
				}
				break;
			}
		}

		return componentFolder;
	}

	/**
	 * The parameter is an OperationalAnalysis despite its name; the folder becomes its owned
	 * abstract capability package and is named "Operational Capabilities".
	 */
	private static OperationalCapabilityPkg CreateAndGetFolderOperationalCapabilityInsidePackage(
			OperationalAnalysis systemAnalysis) {
		OperationalCapabilityPkg systemComponentPKG;
		systemComponentPKG = OaFactory.eINSTANCE.createOperationalCapabilityPkg();
		systemComponentPKG.setName("Operational Capabilities");
		systemAnalysis.setOwnedAbstractCapabilityPkg(systemComponentPKG);
		return systemComponentPKG;
	}

	/**
	 * System analysis gets a CapabilityPkg named "Capabilities" through the same
	 * abstract-capability-package slot.
	 */
	private static CapabilityPkg CreateAndGetFolderCapabilityInsidePackage(SystemAnalysis systemAnalysis) {
		CapabilityPkg systemComponentPKG;
		systemComponentPKG = CtxFactory.eINSTANCE.createCapabilityPkg();
		systemComponentPKG.setName("Capabilities");
		systemAnalysis.setOwnedAbstractCapabilityPkg(systemComponentPKG);
		return systemComponentPKG;
	}

	/**
	 * Logical architecture gets a CapabilityRealizationPkg named "Capabilities".
	 */
	private static CapabilityRealizationPkg CreateAndGetFolderCapabilityPkgInsidePackage(
			LogicalArchitecture logicalArchitecture) {
		CapabilityRealizationPkg logicalComponentPkg;
		logicalComponentPkg = LaFactory.eINSTANCE.createCapabilityRealizationPkg();
		logicalComponentPkg.setName("Capabilities");
		logicalArchitecture.setOwnedAbstractCapabilityPkg(logicalComponentPkg);
		return logicalComponentPkg;
	}


	private static CapabilityRealizationPkg CreateAndGetFolderCapabilityPkgInsidePackage( PhysicalArchitecture physicalArchitecture) {
		CapabilityRealizationPkg physicalComponentPKG;
		physicalComponentPKG = LaFactory.eINSTANCE.createCapabilityRealizationPkg();
		physicalComponentPKG.setName("Capabilities");
		physicalArchitecture.setOwnedAbstractCapabilityPkg(physicalComponentPKG);
		return physicalComponentPKG;
	}

	/**
	 * EPBS also receives a CapabilityRealizationPkg from LaFactory, set in its abstract capability
	 * package slot.
	 */
	private static CapabilityRealizationPkg CreateAndGetFolderCapabilityPkgInsidePackage(
			EPBSArchitecture epbsArchitecture) {
		CapabilityRealizationPkg configurationItemPkg;
		configurationItemPkg = LaFactory.eINSTANCE.createCapabilityRealizationPkg();
		configurationItemPkg.setName("Structure");
		epbsArchitecture.setOwnedAbstractCapabilityPkg(configurationItemPkg);
		return configurationItemPkg;
	}

	/**
	 * Get or create region from the selected diagram
	 * @param theSelectedPackage selected package
	 * @param diagramName diagram name
	 * @param _rootModel root model
	 * @return found existing region or new Region
	 */
	public static Region GetOrCreateRegion( ArcadiaPackage theSelectedPackage,  String diagramName, SystemEngineering _rootModel)
	{
		// Stays null when the owner (class or component) cannot be resolved.
		Region theRegion = null;
		org.polarsys.capella.core.data.information.Class theClass;
		Component theComponent;
		StateMachine theStateMachine;

		// For operational analysis the state machine hangs off a class in the data folder; the
		// other four layers use the component named after the diagram.
		if (theSelectedPackage == ArcadiaPackage.OPERATIONAL_ANALYSIS) {
			theClass = GetOrCreateClass(ArcadiaPackage.OPERATIONAL_ANALYSIS,
					diagramName, _rootModel);
			if (theClass != null) {
				// Looks for a state machine named like the diagram, ignoring case; null is passed
				// on and resolved by GetRegionFromStateMachine.
				theStateMachine = (StateMachine) theClass.getOwnedStateMachines().stream()
						.filter(element -> element.getName()
								.equalsIgnoreCase(diagramName)).findFirst()
						.orElse(null);
				// The owner's state machine list is passed so that a newly built state machine can
				// be added to it.
				theRegion = GetRegionFromStateMachine(diagramName, theStateMachine, theClass.getOwnedStateMachines());
			}


		}else if(theSelectedPackage == ArcadiaPackage.SYSTEM_ANALYSIS ||
				theSelectedPackage == ArcadiaPackage.LOGICAL_ARCHITECTURE ||
				theSelectedPackage == ArcadiaPackage.PHYSICAL_ARCHITECTURE ||
				theSelectedPackage == ArcadiaPackage.EPBS){
			// For EPBS this returns a ConfigurationItem, which then owns the state machine.
			theComponent = GetOrCreateComponent(theSelectedPackage, diagramName, _rootModel);
			if (theComponent != null)
			{
				theStateMachine = (StateMachine) theComponent.getOwnedStateMachines().stream()
						.filter(element -> element.getName()
								.equalsIgnoreCase(diagramName)).findFirst()
						.orElse(null);
				theRegion = GetRegionFromStateMachine(diagramName, theStateMachine, theComponent.getOwnedStateMachines());
			}
		}

		return theRegion;
	}

	/**
	 * Util method used to always search or create an Region from the StateMachine
	 * @param diagramName State Machine name
	 * @param theStateMachine State Machine instance
	 * @param ownerStateMachines state machines of the owner, which holds a new state machine
	 * @return Region
	 */
	private static Region GetRegionFromStateMachine(String diagramName, StateMachine theStateMachine, EList<StateMachine> ownerStateMachines) {
		Region theRegion;
		// No state machine with the diagram name was found on the owner, so a fresh one carrying
		// the diagram name is built here and added to the owner.
		if (theStateMachine == null){
			theStateMachine = CapellacommonFactory.eINSTANCE.createStateMachine();
			theStateMachine.setName(diagramName);
			ownerStateMachines.add(theStateMachine);
		}

		// The first owned region is reused whatever its name. Only a state machine with no regions
		// gets a new region named after the diagram.
		if (theStateMachine.getOwnedRegions().size() > 0){
			theRegion = (Region) theStateMachine.getOwnedRegions().get(0);
		}else {
			theRegion = CapellacommonFactory.eINSTANCE.createRegion();
			theRegion.setName(diagramName);
			theStateMachine.getOwnedRegions().add(theRegion);
		}
		return theRegion;
	}

	
	/**
	 * Used to create the functional chain element from the Activity Diagrams
	 * @param theSelectedPackage selected package
	 * @param diagramName Diagram name
	 * @param _rootModel root model
	 * @return found existing functional chain or a new Functional chain existing
	 */
	public static FunctionalChain GetOrCreateFunctionalChain( ArcadiaPackage theSelectedPackage, String diagramName, SystemEngineering _rootModel) {
		// For EPBS no case applies, so null is returned.
		FunctionalChain theNewFunctionalChain = null;
		AbstractFunction theAbstractFunction = null;
		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS:
				// The chain is owned by the function named after the diagram, resolved or created
				// by GetOrCreateFunctionalFunction.
				theAbstractFunction = GetOrCreateFunctionalFunction(ArcadiaPackage.OPERATIONAL_ANALYSIS, diagramName, _rootModel);
				if (theAbstractFunction != null) {
					theNewFunctionalChain = theAbstractFunction.getOwnedFunctionalChains().stream()
							.filter(element -> element.getName()
									.equalsIgnoreCase(diagramName)).findFirst()
							.orElse(null);
					if (theNewFunctionalChain == null) {
						// Operational analysis chains are OperationalProcess instances; the other
						// layers use plain FunctionalChain from FaFactory.
						theNewFunctionalChain = OaFactory.eINSTANCE.createOperationalProcess();
						theNewFunctionalChain.setName(diagramName);
						theAbstractFunction.getOwnedFunctionalChains().add(theNewFunctionalChain);
					}
				}
				break;
			// No break: SYSTEM_ANALYSIS falls into the LOGICAL_ARCHITECTURE case and both create
			// FunctionalChain elements.
			case SYSTEM_ANALYSIS:
			case LOGICAL_ARCHITECTURE:
				theAbstractFunction = GetOrCreateFunctionalFunction(theSelectedPackage, diagramName, _rootModel);
				if (theAbstractFunction != null) {
					theNewFunctionalChain = theAbstractFunction.getOwnedFunctionalChains().stream()
							.filter(element -> element.getName()
									.equalsIgnoreCase(diagramName)).findFirst()
							.orElse(null);
					if (theNewFunctionalChain == null) {
						theNewFunctionalChain = FaFactory.eINSTANCE.createFunctionalChain();
						theNewFunctionalChain.setName(diagramName);
						theAbstractFunction.getOwnedFunctionalChains().add(theNewFunctionalChain);
					}
				}
				break;
			case PHYSICAL_ARCHITECTURE:
				// The physical case passes its enum constant explicitly but otherwise matches the
				// SA/LA case.
				theAbstractFunction = GetOrCreateFunctionalFunction(ArcadiaPackage.PHYSICAL_ARCHITECTURE, diagramName, _rootModel);
				if (theAbstractFunction != null)
				{
					theNewFunctionalChain = theAbstractFunction.getOwnedFunctionalChains().stream()
							.filter(element -> element.getName()
									.equalsIgnoreCase(diagramName)).findFirst()
							.orElse(null);
					if (theNewFunctionalChain == null)
					{
						theNewFunctionalChain = FaFactory.eINSTANCE.createFunctionalChain();
						theNewFunctionalChain.setName(diagramName);
						theAbstractFunction.getOwnedFunctionalChains().add(theNewFunctionalChain);
					}
				}
				break;
		}

		return theNewFunctionalChain;
	}

	/**
	 * Search or create the Abstract function from the diagram elements, used for searching or creating operational activities, system functions, logical functions and physical functions
	 * @param theSelectedPackage Selected Package
	 * @param diagramName name of the diagram
	 * @param _rootModel Root of the model, used to create the elements
	 * @return found existing AbstractFunction or new AbstractFunction
	 */
	public static AbstractFunction GetOrCreateFunctionalFunction( ArcadiaPackage theSelectedPackage, String diagramName, SystemEngineering _rootModel)
	{
		// Typed Object so each case can store its own function subtype; the return casts it to
		// AbstractFunction.
		Object result = null;
		FunctionPkg functionFolder;

		// The function folder is resolved through GetOrCreateOperationalActivityPkg, which,
		// despite its name, returns the function folder for every layer but EPBS.
		functionFolder = GetOrCreateOperationalActivityPkg(theSelectedPackage, _rootModel);
		if (functionFolder != null)
		{
			switch (theSelectedPackage)
			{
				case OPERATIONAL_ANALYSIS:
					// The cast requires the operational layer's folder to be an
					// OperationalActivityPkg, which the folder getter guarantees.
					OperationalActivityPkg theOaPackage = (OperationalActivityPkg) functionFolder;
					OperationalActivity theNewOperationalActivity = theOaPackage.getOwnedOperationalActivities().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					// An operational activity named after the diagram is created only when no
					// existing one matches the name ignoring case.
					if (theNewOperationalActivity == null)
					{
						theNewOperationalActivity = OaFactory.eINSTANCE.createOperationalActivity();
						theNewOperationalActivity.setName(diagramName);
						theOaPackage.getOwnedOperationalActivities().add(theNewOperationalActivity);
					}
					result = theNewOperationalActivity;
					break;
				case SYSTEM_ANALYSIS:
					// System analysis functions are SystemFunction instances from CtxFactory.
					SystemFunctionPkg theSfPackage = (SystemFunctionPkg) functionFolder;
					SystemFunction theNewSystemFunction = theSfPackage.getOwnedSystemFunctions().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					if (theNewSystemFunction == null)
					{
						theNewSystemFunction = CtxFactory.eINSTANCE.createSystemFunction();
						theNewSystemFunction.setName(diagramName);
						theSfPackage.getOwnedSystemFunctions().add(theNewSystemFunction);
					}
					result = theNewSystemFunction;
					break;
				case LOGICAL_ARCHITECTURE:
					// Logical functions are looked up and created inside the LogicalFunctionPkg.
					LogicalFunctionPkg theLfPackage = (LogicalFunctionPkg) functionFolder;
					LogicalFunction theNewLogicalFunction = theLfPackage.getOwnedLogicalFunctions().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName)).findFirst()
							.orElse(null);
					if (theNewLogicalFunction == null)
					{
						theNewLogicalFunction = LaFactory.eINSTANCE.createLogicalFunction();
						theNewLogicalFunction.setName(diagramName);
						theLfPackage.getOwnedLogicalFunctions().add(theNewLogicalFunction);
					}
					result = theNewLogicalFunction;
					break;
				case PHYSICAL_ARCHITECTURE:
					// Physical functions are created with PaFactory.
					PhysicalFunctionPkg thePfPackage = (PhysicalFunctionPkg) functionFolder;
					PhysicalFunction theNewPhysicalFunction = thePfPackage.getOwnedPhysicalFunctions().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					if (theNewPhysicalFunction == null)
					{
						theNewPhysicalFunction = PaFactory.eINSTANCE.createPhysicalFunction();
						theNewPhysicalFunction.setName(diagramName);
						thePfPackage.getOwnedPhysicalFunctions().add(theNewPhysicalFunction);
					}

					result = theNewPhysicalFunction;
					break;
			}

		}
		// For EPBS the folder is null and no case runs, so this returns null.
		return (AbstractFunction)result;
	}

	

	/**
	 * Search or create the Abstract function from the diagram elements, used for searching or creating operational activities, system functions, logical functions and physical functions
	 * @param theSelectedPackage Selected Package
	 * @param diagramName name of the diagram
	 * @param _rootModel Root of the model, used to create the elements
	 * @return found existing AbstractFunction or new AbstractFunction
	 */
	public static AbstractFunction GetOrCreateRootFunction( ArcadiaPackage theSelectedPackage, String diagramName, SystemEngineering _rootModel)
	{
		// Same steps and results as GetOrCreateFunctionalFunction: the same folder getter, the
		// same case-insensitive name match and the same per-layer function types.
		Object result = null;
		FunctionPkg functionFolder;

		// EPBS yields no folder here, so the method returns null for that layer.
		functionFolder = GetOrCreateOperationalActivityPkg(theSelectedPackage, _rootModel);
		if (functionFolder != null)
		{
			switch (theSelectedPackage)
			{
				case OPERATIONAL_ANALYSIS:
					OperationalActivityPkg theOaPackage = (OperationalActivityPkg) functionFolder;
					OperationalActivity theNewOperationalActivity = theOaPackage.getOwnedOperationalActivities().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					if (theNewOperationalActivity == null)
					{
						theNewOperationalActivity = OaFactory.eINSTANCE.createOperationalActivity();
						theNewOperationalActivity.setName(diagramName);
						theOaPackage.getOwnedOperationalActivities().add(theNewOperationalActivity);
					}
					result = theNewOperationalActivity;
					break;
				case SYSTEM_ANALYSIS:
					SystemFunctionPkg theSfPackage = (SystemFunctionPkg) functionFolder;
					SystemFunction theNewSystemFunction = theSfPackage.getOwnedSystemFunctions().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					if (theNewSystemFunction == null)
					{
						theNewSystemFunction = CtxFactory.eINSTANCE.createSystemFunction();
						theNewSystemFunction.setName(diagramName);
						theSfPackage.getOwnedSystemFunctions().add(theNewSystemFunction);
					}
					result = theNewSystemFunction;
					break;
				case LOGICAL_ARCHITECTURE:
					LogicalFunctionPkg theLfPackage = (LogicalFunctionPkg) functionFolder;
					LogicalFunction theNewLogicalFunction = theLfPackage.getOwnedLogicalFunctions().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName)).findFirst()
							.orElse(null);
					if (theNewLogicalFunction == null)
					{
						theNewLogicalFunction = LaFactory.eINSTANCE.createLogicalFunction();
						theNewLogicalFunction.setName(diagramName);
						theLfPackage.getOwnedLogicalFunctions().add(theNewLogicalFunction);
					}
					result = theNewLogicalFunction;
					break;
				case PHYSICAL_ARCHITECTURE:
					PhysicalFunctionPkg thePfPackage = (PhysicalFunctionPkg) functionFolder;
					PhysicalFunction theNewPhysicalFunction = thePfPackage.getOwnedPhysicalFunctions().stream()
							.filter(element -> element.getName().equalsIgnoreCase(diagramName))
							.findFirst()
							.orElse(null);
					if (theNewPhysicalFunction == null)
					{
						theNewPhysicalFunction = PaFactory.eINSTANCE.createPhysicalFunction();
						theNewPhysicalFunction.setName(diagramName);
						thePfPackage.getOwnedPhysicalFunctions().add(theNewPhysicalFunction);
					}

					result = theNewPhysicalFunction;
					break;
			}

		}
		return (AbstractFunction)result;
	}


	/**
	 * get or create an operational activity from a corresponding Arcadia Package, used to create all other Functions elements
	 * @param theSelectedPackage Arcadia Package Selected
	 * @param _rootModel Root Model
	 * @return Function Folder that is used to create the rest of the functions
	 */
	@SuppressWarnings("unchecked")
	public static FunctionPkg GetOrCreateOperationalActivityPkg(ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {
		// Stays null for EPBS, which has no function folder.
		FunctionPkg functionFolder = null;

		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS: {
				// Looks one level under each operational analysis for an OperationalActivityPkg.
				List<EObject> allOperationalActivityPkgAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::OperationalActivityPkg)", _rootModel);

				if (allOperationalActivityPkgAqlResult != null && allOperationalActivityPkgAqlResult.size() > 0 && allOperationalActivityPkgAqlResult.get(0) instanceof OperationalActivityPkg) {
					functionFolder = (OperationalActivityPkg) allOperationalActivityPkgAqlResult.get(0);
					allOperationalActivityPkgAqlResult.clear();
					allOperationalActivityPkgAqlResult = null;
				} else {
					OperationalAnalysis operationalAnalysis = null;
					List<EObject> allOperationalAnalysisAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

					if (allOperationalAnalysisAqlResult.size() > 0) {
						operationalAnalysis = (OperationalAnalysis) allOperationalAnalysisAqlResult.get(0);
						allOperationalAnalysisAqlResult.clear();
						allOperationalAnalysisAqlResult = null;
					} else {
						operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
						try {
							_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
						} catch (Exception e) {

						}
					}
					// Built for both a found and a newly created analysis; the folder is named
					// "Operational Activities", with a space.
					functionFolder = CreateAndGetFolderFunctionInsidePackage(operationalAnalysis);
				}

				break;
			}
			case SYSTEM_ANALYSIS: {
				// System analysis function folders are SystemFunctionPkg.
				List<EObject> allSystemFunctionPkgAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eContents()->filter(ctx::SystemFunctionPkg)", _rootModel);

				if (allSystemFunctionPkgAqlResult != null && allSystemFunctionPkgAqlResult.size() > 0 && allSystemFunctionPkgAqlResult.get(0) instanceof SystemFunctionPkg) {
					functionFolder = (SystemFunctionPkg) allSystemFunctionPkgAqlResult.get(0);
					allSystemFunctionPkgAqlResult.clear();
					allSystemFunctionPkgAqlResult = null;
				} else {
					SystemAnalysis systemAnalysis = null;
					List<EObject> allSystemAnalysisAqlResult = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

					if (allSystemAnalysisAqlResult.size() > 0) {
						systemAnalysis = (SystemAnalysis) allSystemAnalysisAqlResult.get(0);
						allSystemAnalysisAqlResult.clear();
						allSystemAnalysisAqlResult = null;
					} else {
						systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
						try {
							_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
						} catch (Exception e) {

						}
					}
					// New system function folders are named "System Functions".
					functionFolder = CreateAndGetFolderFunctionInsidePackage(systemAnalysis);
				}

				break;
			}
			case LOGICAL_ARCHITECTURE: {
				List<EObject> allLogicalFunctionPkgAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eContents()->filter(la::LogicalFunctionPkg)", _rootModel);

				if (allLogicalFunctionPkgAqlResult != null && allLogicalFunctionPkgAqlResult.size() > 0 && allLogicalFunctionPkgAqlResult.get(0) instanceof LogicalFunctionPkg) {
					functionFolder = (LogicalFunctionPkg) allLogicalFunctionPkgAqlResult.get(0);
					allLogicalFunctionPkgAqlResult.clear();
					allLogicalFunctionPkgAqlResult = null;
				} else {
					LogicalArchitecture logicalArchitecture = null;
					List<EObject> allLogicalArchitecturePkgAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

					if (allLogicalArchitecturePkgAqlResult.size() > 0) {
						logicalArchitecture = (LogicalArchitecture) allLogicalArchitecturePkgAqlResult.get(0);
						allLogicalArchitecturePkgAqlResult.clear();
						allLogicalArchitecturePkgAqlResult = null;
					} else {
						logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
						try {
							_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
						} catch (Exception e) {

						}
					}
					// New logical function folders are named "Logical Functions".
					functionFolder = CreateAndGetFolderFunctionInsidePackage(logicalArchitecture);
				}
				break;
			}
			case PHYSICAL_ARCHITECTURE: {
				List<EObject> allPhysicalFunctionPkgAqlResult = (List<EObject>) QueryInterpreter.Instance
						.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(pa::PhysicalFunctionPkg)", _rootModel);

				if (allPhysicalFunctionPkgAqlResult != null && allPhysicalFunctionPkgAqlResult.size() > 0 && allPhysicalFunctionPkgAqlResult.get(0) instanceof PhysicalFunctionPkg) {
					// The returned element comes from a second run of the same query rather than
					// from the list checked on the line before.
					functionFolder = (PhysicalFunctionPkg) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eContents()->filter(pa::PhysicalFunctionPkg)", _rootModel)
							.get(0);
					allPhysicalFunctionPkgAqlResult.clear();
					allPhysicalFunctionPkgAqlResult = null;
				} else {
					PhysicalArchitecture physicalArchitecture = null;
					List<EObject> allPhysicalArchitectureAqlResult = (List<EObject>) QueryInterpreter.Instance
							.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

					if (allPhysicalArchitectureAqlResult.size() > 0) {
						physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAqlResult.get(0);
						allPhysicalArchitectureAqlResult.clear();
						allPhysicalArchitectureAqlResult = null;
					} else {
						physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
						try {
							_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
						} catch (Exception e) {

						}
					}
					// New physical function folders are named "Physical Functions".
					functionFolder = CreateAndGetFolderFunctionInsidePackage(physicalArchitecture);
				}
				break;
			}
			case EPBS:
				//no function package for EPBS
				functionFolder = null;
				break;
		}

		return functionFolder;
	}

	
	/**
	 * The return type is FunctionPkg so that all four overloads can feed the shared functionFolder
	 * variable in GetOrCreateOperationalActivityPkg.
	 */
	private static FunctionPkg CreateAndGetFolderFunctionInsidePackage(OperationalAnalysis operationalAnalysis) {
		OperationalActivityPkg operationalActivityPKG;
		operationalActivityPKG = OaFactory.eINSTANCE.createOperationalActivityPkg();
		operationalActivityPKG.setName("Operational Activities");
		operationalAnalysis.setOwnedFunctionPkg(operationalActivityPKG);
		return operationalActivityPKG;
	}
	
	/**
	 * The new folder replaces the system analysis's owned function package slot. This method is
	 * reached only when the query found no SystemFunctionPkg there.
	 */
	private static FunctionPkg CreateAndGetFolderFunctionInsidePackage(SystemAnalysis systemAnalysis) {
		SystemFunctionPkg systemFunctionPKG;
		systemFunctionPKG = CtxFactory.eINSTANCE.createSystemFunctionPkg();
		systemFunctionPKG.setName("System Functions");
		systemAnalysis.setOwnedFunctionPkg(systemFunctionPKG);
		return systemFunctionPKG;
	}
	
	
	
	/**
	 * Helper method to create LogicalFunctionPkg
	 * @param logicalArchitecture Logical Architecture package
	 * @return the new LogicalFunctionPkg
	 */
	private static FunctionPkg CreateAndGetFolderFunctionInsidePackage(LogicalArchitecture logicalArchitecture) {
		//Logical Function Pkg
		LogicalFunctionPkg logicalFunctionPkg;
		// Set as the logical architecture's owned function package, which makes the architecture
		// its container.
		logicalFunctionPkg = LaFactory.eINSTANCE.createLogicalFunctionPkg();
		logicalFunctionPkg.setName("Logical Functions");
		logicalArchitecture.setOwnedFunctionPkg(logicalFunctionPkg);
		return logicalFunctionPkg;
	}

	
	/**
	 * Helper method to create PhysicalFunctionPkg
	 * @param physicalArchitecture Physical Architecture package
	 * @return the new PhysicalFunctionPkg
	 */
	private static FunctionPkg CreateAndGetFolderFunctionInsidePackage( PhysicalArchitecture physicalArchitecture) {
		//Physical Function Pkg
		PhysicalFunctionPkg physicalFunctionPKG;
		// Set as the physical architecture's owned function package.
		physicalFunctionPKG = PaFactory.eINSTANCE.createPhysicalFunctionPkg();
		physicalFunctionPKG.setName("Physical Functions");
		physicalArchitecture.setOwnedFunctionPkg(physicalFunctionPKG);
		return physicalFunctionPKG;
	}

	/**
	 * Get or create operational entity from the sequence diagram
	 * @param theSelectedPackage Selected Arcadia Package
	 * @param theDiagramName Name of the diagram
	 * @param _rootModel Root Model
	 * @return Found existing operational entity or new operational entity
	 */
	public static Entity GetOrCreateOperationalEntity( ArcadiaPackage theSelectedPackage, String theDiagramName, SystemEngineering _rootModel)
	{
		// Entities always live in the operational analysis entity folder resolved here.
		EntityPkg thePackage = GetOrCreateOperationalEntitiesPkg(theSelectedPackage,_rootModel);
		Entity theResult = null;
		if (thePackage != null)
		{
			// Reuses an entity named like the diagram, ignoring case; otherwise a new one is added
			// to the folder's owned entities.
			Entity theNewEntity = thePackage.getOwnedEntities().stream()
					.filter(element -> element.getName().equalsIgnoreCase(theDiagramName))
					.findFirst()
					.orElse(null);
			if (theNewEntity == null)
			{
				theNewEntity = OaFactory.eINSTANCE.createEntity();
				theNewEntity.setName(theDiagramName);
				thePackage.getOwnedEntities().add(theNewEntity);
			}
			theResult = theNewEntity;
		}
		return theResult;
	}

	/**
	 * Operational Entities package that includes all of the entities
	 * @param theSelectedPackage Selected Arcadia Package
	 * @param _rootModel Root Model
	 * @return Entity Pkg
	 */
	@SuppressWarnings("unchecked")
	public static EntityPkg GetOrCreateOperationalEntitiesPkg(ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {

		// The folder is searched for only under operational analyses, and only one level below
		// them.
		EntityPkg oaOperationalEntitiesFolder = null;
		List<EObject> allEntityPkgAqlResult = (List<EObject>) QueryInterpreter.Instance
				.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eContents()->filter(oa::EntityPkg)", _rootModel);

		if (allEntityPkgAqlResult != null && allEntityPkgAqlResult.size() > 0 && allEntityPkgAqlResult.get(0) instanceof EntityPkg) {
			oaOperationalEntitiesFolder = (EntityPkg) allEntityPkgAqlResult.get(0);
		}
		// Tested through the variable instead of an else, so the create path also runs when the
		// query returned an object that is not an EntityPkg.
		if (oaOperationalEntitiesFolder == null) {
			OperationalAnalysis operationalAnalysis;
			operationalAnalysis = null;
			List<EObject> allOperationalAqlResult = (List<EObject>) QueryInterpreter.Instance
					.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

			if (allOperationalAqlResult.size() > 0) {
				operationalAnalysis = (OperationalAnalysis) allOperationalAqlResult.get(0);
				oaOperationalEntitiesFolder = OaFactory.eINSTANCE.createEntityPkg();
				// New folders are named "Operational Entities" and set as the analysis's owned
				// entity package.
				oaOperationalEntitiesFolder.setName("Operational Entities");
				operationalAnalysis.setOwnedEntityPkg(oaOperationalEntitiesFolder);
				allOperationalAqlResult.clear();
				allOperationalAqlResult = null;

			} else {
				operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
				try {
					_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
					oaOperationalEntitiesFolder = OaFactory.eINSTANCE.createEntityPkg();
					oaOperationalEntitiesFolder.setName("Operational Entities");
					operationalAnalysis.setOwnedEntityPkg(oaOperationalEntitiesFolder);
				} catch (Exception e) {

				}
			}
		}

		return oaOperationalEntitiesFolder;
	}

	/**
	 * Get the corresponding Block Architecture from the selected Arcadia Package
	 * @param theSelectedPackage Selected Arcadia Package
	 * @param _rootModel Root Model
	 * @return Block Architecture
	 */
	@SuppressWarnings("unchecked")
	public static BlockArchitecture GetOrCreatBlockArchitecture(ArcadiaPackage theSelectedPackage, SystemEngineering _rootModel) {
		// Typed Object so the five layer types can share one variable before the final cast to
		// BlockArchitecture.
		Object result = null;
		switch (theSelectedPackage) {
			case OPERATIONAL_ANALYSIS: {
				OperationalAnalysis operationalAnalysis;
				operationalAnalysis = null;
				// Returns the first operational analysis under the root, or a new one that has
				// been added to it.
				List<EObject> allOperationalAnalysisAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis)", _rootModel);

				if (allOperationalAnalysisAql.size() > 0) {
					operationalAnalysis = (org.polarsys.capella.core.data.oa.OperationalAnalysis) allOperationalAnalysisAql.get(0);
					allOperationalAnalysisAql.clear();
					allOperationalAnalysisAql = null;
				} else {
					operationalAnalysis = OaFactory.eINSTANCE.createOperationalAnalysis();
					try {
						// If the add throws, the new analysis is still returned but is not
						// contained in the root.
						_rootModel.getContainedOperationalAnalysis().add(operationalAnalysis);
					} catch (Exception e) {

					}
				}

				result = operationalAnalysis;

				break;
			}
			case SYSTEM_ANALYSIS: {

				SystemAnalysis systemAnalysis;
				systemAnalysis = null;
				// System analysis layer: the first found or a newly created instance.
				List<EObject> allSystemAnalysisAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis)", _rootModel);

				if (allSystemAnalysisAql.size() > 0) {
					systemAnalysis = (SystemAnalysis) allSystemAnalysisAql.get(0);
					allSystemAnalysisAql.clear();
					allSystemAnalysisAql = null;
				} else {
					systemAnalysis = CtxFactory.eINSTANCE.createSystemAnalysis();
					try {
						_rootModel.getContainedSystemAnalysis().add(systemAnalysis);
					} catch (Exception e) {

					}
				}
				result = systemAnalysis;
				break;
			}
			case LOGICAL_ARCHITECTURE: {

				LogicalArchitecture logicalArchitecture;
				logicalArchitecture = null;
				// Logical architecture layer, resolved the same way.
				List<EObject> allLogicalArchitectureAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture)", _rootModel);

				if (allLogicalArchitectureAql.size() > 0) {
					logicalArchitecture = (LogicalArchitecture) allLogicalArchitectureAql.get(0);
					allLogicalArchitectureAql.clear();
					allLogicalArchitectureAql = null;
				} else {
					logicalArchitecture = LaFactory.eINSTANCE.createLogicalArchitecture();
					try {
						_rootModel.getContainedLogicalArchitectures().add(logicalArchitecture);
					} catch (Exception e) {

					}
				}
				result = logicalArchitecture;
				break;
			}
			case PHYSICAL_ARCHITECTURE: {
				PhysicalArchitecture physicalArchitecture;
				physicalArchitecture = null;
				// Physical architecture layer, resolved the same way.
				List<EObject> allPhysicalArchitectureAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture)", _rootModel);

				if (allPhysicalArchitectureAql.size() > 0) {
					physicalArchitecture = (PhysicalArchitecture) allPhysicalArchitectureAql.get(0);
					allPhysicalArchitectureAql.clear();
					allPhysicalArchitectureAql = null;
				} else {
					physicalArchitecture = PaFactory.eINSTANCE.createPhysicalArchitecture();
					try {
						_rootModel.getContainedPhysicalArchitectures().add(physicalArchitecture);
					} catch (Exception e) {

					}
				}
				result = physicalArchitecture;
				break;
			}
			case EPBS:
				EPBSArchitecture epbsArchitecture;
				epbsArchitecture = null;
				// EPBS architecture, resolved the same way.
				List<EObject> allEPBSArchitectureAql = (List<EObject>) QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture)", _rootModel);

				if (allEPBSArchitectureAql.size() > 0) {
					epbsArchitecture = (EPBSArchitecture) allEPBSArchitectureAql.get(0);
					allEPBSArchitectureAql.clear();
					allEPBSArchitectureAql = null;
				} else {
					epbsArchitecture = EpbsFactory.eINSTANCE.createEPBSArchitecture();
					try {
						_rootModel.getContainedEPBSArchitectures().add(epbsArchitecture);
					} catch (Exception e) {

					}
				}
				result = epbsArchitecture;
				break;
		}

		// Every case assigns a value, so null comes back only if a later change adds a path that
		// leaves result unset.
		return (BlockArchitecture)result;
	}

	/**
	 * Util method used to Serialize all of the StereotypeProperties, property values can have different elements ( a boolean, an enumeration, a String or any other capella element ) .
	 * In order to identify which element is, this method checks the type of each stereotype property before serializing it
	 * @param theProperty Property group element which is the holder of the stereotype properties
	 * @return Json Array containing all of the stereotype properties
	 */
	public static String GetAndSerializeAttributtesFromStereotype(PropertyValueGroup theProperty)
	{
		// Stays null when the group has no properties, so callers receive null rather than an
		// empty JSON array.
		String serializedResult = null;
		// The property set includes derived properties, as the helper's name states. Output order
		// follows the set's iteration order.
		Set<AbstractPropertyValue> allProperties = PropertiesHelper.getPropertiesWithDerived(theProperty);
		ArrayList<OtherAttributesDefinitions> theAttributtes = new ArrayList<OtherAttributesDefinitions>();
		if(allProperties != null && allProperties.size() > 0)
		{
			for ( AbstractPropertyValue prop : allProperties) 
			{
				// Each property becomes one entry that is always writable and single-valued; its
				// type starts as "String" and is replaced only by a matching branch below.
				OtherAttributesDefinitions theAttribute = new OtherAttributesDefinitions();
				theAttribute.AttributeName = prop.getName();
				theAttribute.IsWritable = true;
				theAttribute.IsMultiValue = false;
				theAttribute.AttributeType = "String";
				
				// The branches are tested top to bottom and the first match wins, so a property
				// that fits several tests gets the type of the earliest one.
				if (prop instanceof StringPropertyValue) 
				{
					//keeps the "String" type
				}
				else if (prop instanceof LiteralBooleanValue || prop instanceof BooleanPropertyValue) 
				{
					theAttribute.AttributeType = "Boolean";
				}
				else if (prop instanceof LiteralNumericValue || prop instanceof IntegerPropertyValue) 
				{
					theAttribute.AttributeType = "Integer";
					
				}
				else if (prop instanceof LiteralNumericValue || prop instanceof FloatPropertyValue) 
				{
					theAttribute.AttributeType = "Float";
				}
				
				else if (prop instanceof EnumerationPropertyValue) 
				{
					// Enumeration properties also list their type's literal names, in the literal
					// list's order.
					theAttribute.AttributeType = "Enumeration";
					EnumerationPropertyValue EnumerationValue = (EnumerationPropertyValue) prop;
					EnumerationPropertyType EnumerationType =  EnumerationValue.getType(); 
					// With no type or no literals, EnumNames is never assigned and keeps whatever
					// default OtherAttributesDefinitions gives it.
					if (EnumerationType != null)
					{
						List<EnumerationPropertyLiteral> allLiterals = EnumerationType.getOwnedLiterals();
						if (allLiterals != null && allLiterals.size() > 0 )
						{
							theAttribute.EnumNames = new ArrayList<String>();
							
							for ( EnumerationPropertyLiteral enumElement : allLiterals)
							{
								theAttribute.EnumNames.add(enumElement.getName());
							}
						}
					}
				}
				theAttributtes.add(theAttribute);
			}
			
			//there are attributes to save
			serializedResult = Srl2Helper.Instance.ObjectToJson(theAttributtes);
		}
		
		// Returns the JSON of all entries, or null when there were no properties.
		return serializedResult;
	}


	/**
	 * Util method used to Serialize all of the StereotypeProperties, property values can have different elements ( a boolean, an enumeration, a String or any other capella element ) .
	 * In order to identify which element is, this method checks the type of each stereotype property before serializing it
	 * @param requirement Requirement element which is the holder of the stereotype properties
	 * @return Json Array containing all of the stereotype properties
	 */
	public static String GetAndSerializeAttributtesFromStereotype(Requirement requirement)
	{
		// Null is returned when the requirement has no attributes.
		String serializedResult = null;
		// The attribute set comes from PropertiesHelper and includes derived attributes.
		Set<Attribute> allAttributes = PropertiesHelper.getPropertiesWithDerived(requirement);
		ArrayList<OtherAttributesDefinitions> theAttributtes = new ArrayList<OtherAttributesDefinitions>();
		if(allAttributes != null && allAttributes.size() > 0)
		{
			// The shared conversion in SerializeRequirementAttributes builds the entries, which
			// are then written to JSON.
			theAttributtes = SerializeRequirementAttributes(allAttributes);
			serializedResult = Srl2Helper.Instance.ObjectToJson(theAttributtes);
		}

		return serializedResult;
	}

	/**
	 * Util method used to Serialize all of the StereotypeProperties, property values can have different elements ( a boolean, an enumeration, a String or any other capella element ) .
	 * In order to identify which element is, this method checks the type of each stereotype property before serializing it
	 * @param reqModule Module element which is the holder of the stereotype properties
	 * @return Json Array containing all of the stereotype properties
	 */
	public static String GetAndSerializeAttributtesFromStereotype(Module reqModule) {
		// Module version of the same flow: collect attributes, convert through
		// SerializeRequirementAttributes, and return null when there are none.
		String serializedResult = null;
		Set<Attribute> allAttributes = PropertiesHelper.getPropertiesWithDerived(reqModule);
		ArrayList<OtherAttributesDefinitions> theAttributtes = new ArrayList<OtherAttributesDefinitions>();
		if(allAttributes != null && allAttributes.size() > 0)
		{
			theAttributtes = SerializeRequirementAttributes(allAttributes);
			serializedResult = Srl2Helper.Instance.ObjectToJson(theAttributtes);
		}

		return serializedResult;
	}

	/**
	 * Serialize all of the Requirement Attributes and put them into a Array of properties
	 * @param allAttributes List of attributes in order to serialize
	 * @return ArrayList of attributes to be serialized
	 */
	public static ArrayList<OtherAttributesDefinitions> SerializeRequirementAttributes(Set<Attribute> allAttributes) {
		// Shared by the Requirement and Module overloads. It returns entries without serializing
		// them, so callers can add to or change the list before converting it to JSON.
		ArrayList<OtherAttributesDefinitions> theAttributes = new ArrayList<OtherAttributesDefinitions>();
		for (Attribute prop : allAttributes)
		{
			OtherAttributesDefinitions theAttribute = new OtherAttributesDefinitions();

			// The display name comes from PropertiesHelper instead of the attribute itself,
			// because a requirement attribute's name depends on its definition.
			String name = PropertiesHelper.recoverNameFromRequirementAttribute(prop);
			theAttribute.AttributeName = name;
			theAttribute.IsWritable = true;
			theAttribute.IsMultiValue = false;
			// Defaults apply to every attribute; only the enumeration branch turns on multi-value.
			theAttribute.AttributeType = "String";

			// Checked in order: string, boolean, real ("Float"), integer, date, then enumeration.
			// An attribute matching none of these stays "String".
			if (prop instanceof StringValueAttribute) {
				//keeps the "String" type
			} else if (prop instanceof BooleanValueAttribute) {
				theAttribute.AttributeType = "Boolean";
			} else if (prop instanceof RealValueAttribute ) {
				theAttribute.AttributeType = "Float";
			} else if ( prop instanceof IntegerValueAttribute) {
				theAttribute.AttributeType = "Integer";
			} else if ( prop instanceof DateValueAttribute)
			{
				theAttribute.AttributeType = "Date";
			} else if (prop instanceof EnumerationValueAttribute) {
				// Requirement enumerations get their own type name, "EnumerationRequirement", and
				// are marked multi-value, unlike property-value enumerations in the
				// PropertyValueGroup overload.
				theAttribute.AttributeType = "EnumerationRequirement";
				theAttribute.IsMultiValue = true;

				EnumerationValueAttribute enumDataType = (EnumerationValueAttribute) prop;

				// The literals come from the definition's EnumerationDataTypeDefinition. An attribute
				// without a definition lists no literals; a definition of any other type throws.
				EnumerationDataTypeDefinition enumData = enumDataType.getDefinition() != null ? (EnumerationDataTypeDefinition) enumDataType.getDefinition().getDefinitionType() : null;
				EList<EnumValue> enumLiterals = enumData != null ? enumData.getSpecifiedValues() : null;

				if (enumLiterals != null && enumLiterals.size() > 0) {
					theAttribute.EnumNames = new ArrayList<String>();

					for (EnumValue enumElement : enumLiterals) {
						// Literal names use the ReqIF long name, in the order the definition
						// specifies them.
						theAttribute.EnumNames.add(enumElement.getReqIFLongName());
					}
				}
			}
			theAttributes.add(theAttribute);
		}
		return theAttributes;
	}

	/**
	 * Util method used to Serialize all of the StereotypeProperties, property values can have different elements ( a boolean, an enumeration, a String or any other capella element ) .
	 * In order to identify which element is, this method checks the type of each stereotype property before serializing it
	 * @param reqTypesFolder TypesFolder element which is used to hold all of the Stereotype Property Definition
	 * @return Json Array containing all of the stereotype properties
	 */
	public static String GetAndSerializeAttributtesFromStereotype(TypesFolder reqTypesFolder)
	{
		// Builds definitions from a types folder instead of from values, and adds value ids to
		// enumerations.
		String serializedResult = null;
		// Returns the attribute definitions held by the folder, including derived ones.
		Set<AttributeDefinition> allAttributes = PropertiesHelper.getPropertiesWithDerived(reqTypesFolder);
		ArrayList<OtherAttributesDefinitions> theAttributes = new ArrayList<OtherAttributesDefinitions>();
		if(allAttributes != null && allAttributes.size() > 0)
		{
			for ( AttributeDefinition prop : allAttributes)
			{
				OtherAttributesDefinitions theAttribute = new OtherAttributesDefinitions();
				// The definition's ReqIF long name becomes the attribute name.
				String name = prop.getReqIFLongName();

				theAttribute.AttributeName = name;
				theAttribute.IsWritable = true;
				theAttribute.IsMultiValue = false;
				theAttribute.AttributeType = "String";

				// Only enumeration definitions change the defaults; every other definition kind is
				// reported as "String".
				if (prop instanceof AttributeDefinitionEnumeration)
				{
					theAttribute.AttributeType = "EnumerationRequirement";
					theAttribute.IsMultiValue = true;

					AttributeDefinitionEnumeration enumDataType = (AttributeDefinitionEnumeration) prop;

					// The definition type is cast to EnumerationDataTypeDefinition to reach its
					// specified values.
					EnumerationDataTypeDefinition enumDataTypeDef = (EnumerationDataTypeDefinition) enumDataType.getDefinitionType();

					EList<EnumValue> values = enumDataTypeDef.getSpecifiedValues();

					if (values != null && values.size() > 0)
					{
						theAttribute.EnumNames = new ArrayList<String>();
						// EnumNames and EnumIds are filled in the same loop, so position i in both
						// lists refers to the same enum value; for example, the name at index 2
						// belongs to the id at index 2.
						theAttribute.EnumIds = new ArrayList<String>();

						for (EnumValue value : values)
						{
							theAttribute.EnumNames.add(value.getReqIFLongName());
							theAttribute.EnumIds.add(value.getId());
						}
					}
				}

				theAttributes.add(theAttribute);
			}

			//there are attributes to save
			serializedResult = Srl2Helper.Instance.ObjectToJson(theAttributes);
		}
		// Null when the folder holds no definitions, otherwise the JSON array of all entries.
		return serializedResult;
	}

}
