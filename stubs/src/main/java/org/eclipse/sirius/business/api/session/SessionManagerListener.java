/* Stand-in for the Sirius SessionManagerListener (the host product is not served). */
package org.eclipse.sirius.business.api.session;

import org.eclipse.sirius.viewpoint.description.Viewpoint;

public interface SessionManagerListener {
	void notifyAddSession(Session newSession);

	void notifyRemoveSession(Session removedSession);

	void viewpointSelected(Viewpoint selectedSirius);

	void viewpointDeselected(Viewpoint deselectedSirius);

	void notify(Session updated, int notification);
}
