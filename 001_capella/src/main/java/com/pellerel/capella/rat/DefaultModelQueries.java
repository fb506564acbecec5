/*
 * AQL query strings, marked by the "aql:" prefix, meant to be evaluated with self bound to a model
 * element. ModelBase walks every descendant of self, while each layer base first keeps only the
 * direct children of self of one architecture type and then walks their descendants. Each named
 * query appends a single "->filter(type)" step to one of these bases, so it returns only elements
 * of that type inside that scope. ItemByIdFormat is a String.format pattern rather than a finished
 * query.
 */
package com.pellerel.capella.rat;

public class DefaultModelQueries {
	/**
	 * Uses eAllContents, so the whole containment tree below self is searched, not just direct
	 * children.
	 */
	public static final String ModelBase = "aql:self.eAllContents()";

	/**
	 * Needs one argument: String.format(ItemByIdFormat, "abc") gives
	 * aql:self.eAllContents()->select(e | e.id='abc'); the id is placed between single quotes as
	 * is.
	 */
	public static final String ItemByIdFormat = "aql:self.eAllContents()->select(e | e.id='%s')";

	/**
	 * Model-wide, unlike the layer queries below, so it also matches actors in every layer.
	 */
	public static final String AllActors = ModelBase
			+ "->filter(cs::AbstractActor)";

	public static final String AllRequirements = ModelBase
			+ "->filter(Requirements::Requirement)";

	/**
	 * eContents looks only at the direct children of self, so this base and every query built on
	 * it return nothing unless self directly contains the OperationalAnalysis.
	 */
	public static final String OABase = "aql:self.eContents()->filter(oa::OperationalAnalysis).eAllContents()";

	public static final String OAActivities = OABase
			+ "->filter(oa::OperationalActivity)";

	public static final String OAActors = OABase
			+ "->filter(oa::OperationalActor)";

	public static final String OAEntities = OABase + "->filter(oa::Entity)";

	public static final String OACapacities = OABase
			+ "->filter(oa::OperationalCapability)";

	public static final String OAOperationalStates = OABase
			+ "->filter(capellacommon::State)";

	/**
	 * Interactions in this layer are matched as FunctionalExchange elements below the operational
	 * analysis.
	 */
	public static final String OAOperationalInteractions = OABase
			+ "->filter(fa::FunctionalExchange)";

	public static final String OAOperationalProcess = OABase
			+ "->filter(oa::OperationalProcess)";

	public static final String OARequirements = OABase
			+ "->filter(Requirements::Requirement)";

	/**
	 * Same two-step scoping as OABase, limited to the SystemAnalysis child of self.
	 */
	public static final String SABase = "aql:self.eContents()->filter(ctx::SystemAnalysis).eAllContents()";

	public static final String SAFunctions = SABase
			+ "->filter(ctx::SystemFunction)";

	public static final String SAActors = SABase + "->filter(ctx::Actor)";

	public static final String SASystemComponents = SABase
			+ "->filter(cs::SystemComponent)";

	public static final String SAFunctionalExchanges = SABase
			+ "->filter(fa::FunctionalExchange)";

	public static final String SAFunctionalChains = SABase
			+ "->filter(fa::FunctionalChain)";

	public static final String SAPorts = SABase + "->filter(fa::FunctionPort)";

	public static final String SARequirements = SABase
			+ "->filter(Requirements::Requirement)";

	/**
	 * Same two-step scoping, limited to the LogicalArchitecture child of self.
	 */
	public static final String LABase = "aql:self.eContents()->filter(la::LogicalArchitecture).eAllContents()";

	public static final String LAFunctions = LABase
			+ "->filter(la::LogicalFunction)";

	public static final String LAComponents = LABase
			+ "->filter(la::LogicalComponent)";

	public static final String LAActors = LABase + "->filter(la::LogicalActor)";

	public static final String LAFunctionalExchanges = LABase
			+ "->filter(fa::FunctionalExchange)";

	public static final String LAComponentExchanges = LABase
			+ "->filter(fa::ComponentExchange)";

	public static final String LAPorts = LABase
			+ "->filter(fa::FunctionPort)";

	public static final String LARequirements = LABase
			+ "->filter(Requirements::Requirement)";

	/**
	 * Same two-step scoping, limited to the PhysicalArchitecture child of self.
	 */
	public static final String PABase = "aql:self.eContents()->filter(pa::PhysicalArchitecture).eAllContents()";

	public static final String PAFunctions = PABase
			+ "->filter(pa::PhysicalFunction)";

	public static final String PAComponents = PABase
			+ "->filter(pa::PhysicalComponent)";

	public static final String PAActors = PABase + "->filter(pa::PhysicalActor)";

	public static final String PAFunctionalExchanges = PABase
			+ "->filter(fa::FunctionalExchange)";

	public static final String PAFunctionalChains = PABase
			+ "->filter(fa::FunctionalChain)";

	public static final String PAPorts = PABase + "->filter(fa::FunctionPort)";

	public static final String PARequirements = PABase
			+ "->filter(Requirements::Requirement)";

}
