/* Stand-in for the Sirius DNodeContainer implementation class (a renderer, not served): every DNodeContainer that capella.host.ModelEngine makes is one. */
package org.eclipse.sirius.diagram.model.business.internal.spec;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.sirius.diagram.DNodeContainer;

public abstract class DNodeContainerSpec extends DynamicEObjectImpl implements DNodeContainer {
}
