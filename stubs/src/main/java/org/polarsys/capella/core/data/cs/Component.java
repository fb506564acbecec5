/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.cs;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.polarsys.capella.common.data.modellingcore.InformationsExchanger;
import org.polarsys.capella.core.data.capellacommon.StateMachine;
import org.polarsys.capella.core.data.capellacore.Classifier;
import org.polarsys.capella.core.data.capellacore.InvolvedElement;
import org.polarsys.capella.core.data.fa.AbstractFunctionalBlock;
import org.polarsys.capella.core.data.fa.ComponentExchangeCategory;
import org.polarsys.capella.core.data.fa.ComponentPort;

public interface Component extends AbstractFunctionalBlock, Classifier, InterfaceAllocator, InformationsExchanger, InvolvedElement {
	boolean isActor();

	void setActor(boolean value);

	boolean isHuman();

	void setHuman(boolean value);

	EList<PhysicalPath> getOwnedPhysicalPath();

	EList<ComponentExchangeCategory> getOwnedComponentExchangeCategories();

	EList<StateMachine> getOwnedStateMachines();

	EList<ComponentRealization> getOwnedComponentRealizations();

	/** The component ports among the owned features. */
	default EList<ComponentPort> getContainedComponentPorts() {
		return new BasicEList<>(getOwnedFeatures().stream().filter(ComponentPort.class::isInstance).map(ComponentPort.class::cast).toList());
	}

	/** The physical ports among the owned features. */
	default EList<PhysicalPort> getContainedPhysicalPorts() {
		return new BasicEList<>(getOwnedFeatures().stream().filter(PhysicalPort.class::isInstance).map(PhysicalPort.class::cast).toList());
	}

	/** The parts typed by this component. */
	default EList<Part> getRepresentingParts() {
		return new BasicEList<>(EcoreUtil.UsageCrossReferencer.find(this, EcoreUtil.getRootContainer(this)).stream()
				.map(setting -> setting.getEObject()).filter(Part.class::isInstance).map(Part.class::cast).distinct().toList());
	}
}
