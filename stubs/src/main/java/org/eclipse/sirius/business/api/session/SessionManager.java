/* Stand-in for the Sirius SessionManager (the host product is not served); capella.host.HostSessionManager does the work. */
package org.eclipse.sirius.business.api.session;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.tools.api.command.ui.UICallBack;

import capella.host.HostSessionManager;

/**
 * SessionManager.INSTANCE is a capella.host.HostSessionManager here, not the Sirius session
 * manager implementation.
 */
public interface SessionManager {
	SessionManager INSTANCE = new HostSessionManager();

	Session getSession(URI sessionResourceURI, IProgressMonitor monitor);

	Session getSession(EObject semanticElement);

	Session openSession(URI sessionResourceURI, IProgressMonitor monitor, UICallBack uiCallback);

	Collection<Session> getSessions();

	void addSessionsListener(SessionManagerListener listener);

	void removeSessionsListener(SessionManagerListener listener);

	void remove(Session session);
}
