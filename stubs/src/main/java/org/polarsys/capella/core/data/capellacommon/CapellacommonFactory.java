/* Stand-in for the Capella capellacommon factory: capella.host.ModelEngine answers its create methods. */
package org.polarsys.capella.core.data.capellacommon;

import capella.host.ModelEngine;

public interface CapellacommonFactory {
	CapellacommonFactory eINSTANCE = ModelEngine.factory(CapellacommonFactory.class);

	CapabilityRealizationInvolvement createCapabilityRealizationInvolvement();

	ChangeEvent createChangeEvent();

	ChoicePseudoState createChoicePseudoState();

	DeepHistoryPseudoState createDeepHistoryPseudoState();

	EntryPointPseudoState createEntryPointPseudoState();

	ExitPointPseudoState createExitPointPseudoState();

	FinalState createFinalState();

	ForkPseudoState createForkPseudoState();

	InitialPseudoState createInitialPseudoState();

	JoinPseudoState createJoinPseudoState();

	Region createRegion();

	ShallowHistoryPseudoState createShallowHistoryPseudoState();

	/**
	 * No createMode is declared here, though Mode is; Capella's factory also creates modes.
	 */
	State createState();

	StateMachine createStateMachine();

	StateTransition createStateTransition();

	TerminatePseudoState createTerminatePseudoState();

	TimeEvent createTimeEvent();
}
