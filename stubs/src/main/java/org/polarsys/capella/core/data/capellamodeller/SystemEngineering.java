/* Stand-in for the Capella metamodel type of the same name (the host product is not served): an EMF model interface built by capella.host.ModelEngine. */
package org.polarsys.capella.core.data.capellamodeller;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.polarsys.capella.core.data.capellacore.Structure;
import org.polarsys.capella.core.data.cs.BlockArchitecture;
import org.polarsys.capella.core.data.ctx.SystemAnalysis;
import org.polarsys.capella.core.data.epbs.EPBSArchitecture;
import org.polarsys.capella.core.data.la.LogicalArchitecture;
import org.polarsys.capella.core.data.oa.OperationalAnalysis;
import org.polarsys.capella.core.data.pa.PhysicalArchitecture;

public interface SystemEngineering extends Structure, ModelRoot {
	EList<BlockArchitecture> getOwnedArchitectures();

	/** The operational analyses among the owned architectures; one added here is added to them. */
	default EList<OperationalAnalysis> getContainedOperationalAnalysis() {
		return contained(OperationalAnalysis.class);
	}

	/** The system analyses among the owned architectures; one added here is added to them. */
	default EList<SystemAnalysis> getContainedSystemAnalysis() {
		return contained(SystemAnalysis.class);
	}

	/** The logical architectures among the owned architectures; one added here is added to them. */
	default EList<LogicalArchitecture> getContainedLogicalArchitectures() {
		return contained(LogicalArchitecture.class);
	}

	/** The physical architectures among the owned architectures; one added here is added to them. */
	default EList<PhysicalArchitecture> getContainedPhysicalArchitectures() {
		return contained(PhysicalArchitecture.class);
	}

	/** The EPBS architectures among the owned architectures; one added here is added to them. */
	default EList<EPBSArchitecture> getContainedEPBSArchitectures() {
		return contained(EPBSArchitecture.class);
	}

	private <T extends BlockArchitecture> EList<T> contained(java.lang.Class<T> type) {
		// The view is rebuilt on each call, and removing from it leaves the owned architectures
		// unchanged; Capella's derived contained lists are unmodifiable and throw on any change.
		EList<T> view = new BasicEList<>() {
			private static final long serialVersionUID = 1L;
			@Override
			protected void didAdd(int index, T architecture) {
				getOwnedArchitectures().add(architecture);
			}
		};
		getOwnedArchitectures().stream().filter(type::isInstance).map(type::cast).forEach(view::add);
		return view;
	}
}
