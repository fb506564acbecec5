/* Stand-in for Capella's CreationHelper (the host product is not served): no creation contributions are installed in the stand-in host, so a new element is left as it is. */
package org.polarsys.capella.common.menu.dynamic;

import org.eclipse.emf.ecore.EObject;

public class CreationHelper {
	public static void performContributionCommands(EObject createdElement) {
	}
}
