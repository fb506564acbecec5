/* Stand-in for the Sirius generated DNodeContainer implementation (a renderer, not served): the base capella.host.ModelEngine takes for DNodeContainer objects, so that they are DNodeContainerSpec objects. */
package org.eclipse.sirius.diagram.impl;

import org.eclipse.sirius.diagram.model.business.internal.spec.DNodeContainerSpec;

/**
 * The Impl extends the Spec here, the reverse of Sirius, where DNodeContainerSpec extends
 * DNodeContainerImpl.
 */
public abstract class DNodeContainerImpl extends DNodeContainerSpec {
}
