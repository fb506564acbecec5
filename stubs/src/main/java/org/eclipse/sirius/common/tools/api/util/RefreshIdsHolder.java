/* Stand-in for the Sirius refresh-ids holder of a diagram (a renderer, not served): one per diagram, holding nothing. */
package org.eclipse.sirius.common.tools.api.util;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.emf.ecore.EObject;

public final class RefreshIdsHolder {
	private static final Map<EObject, RefreshIdsHolder> HOLDERS = new WeakHashMap<>();

	private RefreshIdsHolder() {
	}

	public static synchronized RefreshIdsHolder getOrCreateHolder(EObject diagram) {
		return HOLDERS.computeIfAbsent(diagram, d -> new RefreshIdsHolder());
	}
}
