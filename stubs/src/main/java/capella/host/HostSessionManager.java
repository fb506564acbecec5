/*
 * Stand-in for the Sirius session manager of the host: opens sessions from platform:/resource/
 * URIs mapped to the workspace folder, and tells its listeners about added and removed sessions.
 */
package capella.host;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.tools.api.command.ui.UICallBack;

public class HostSessionManager implements SessionManager {
	private final List<Session> sessions = new ArrayList<>();
	private final List<SessionManagerListener> listeners = new ArrayList<>();

	/** The opened session of an .aird URI, opening it when it isn't yet. */
	@Override
	public Session getSession(URI sessionResourceURI, IProgressMonitor monitor) {
		for (Session session : sessions) {
			if (session.getSessionResource().getURI().equals(sessionResourceURI)) {
				return session;
			}
		}
		HostSession session = new HostSession(sessionResourceURI);
		// The monitor only reaches HostSession.open, which ignores it, so no progress is ever
		// reported.
		session.open(monitor);
		return session;
	}

	/** The opened session of an .aird URI, as getSession: the stand-in sessions never call back. */
	@Override
	public Session openSession(URI sessionResourceURI, IProgressMonitor monitor, UICallBack uiCallback) {
		return getSession(sessionResourceURI, monitor);
	}

	@Override
	public Session getSession(EObject semanticElement) {
		Resource resource = semanticElement == null ? null : semanticElement.eResource();
		for (Session session : sessions) {
			if (resource != null && resource.getResourceSet() == session.getTransactionalEditingDomain().getResourceSet()) {
				return session;
			}
		}
		return null;
	}

	@Override
	public Collection<Session> getSessions() {
		return new ArrayList<>(sessions);
	}

	@Override
	public void addSessionsListener(SessionManagerListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeSessionsListener(SessionManagerListener listener) {
		listeners.remove(listener);
	}

	/** Called by a session that opens. */
	public void add(Session session) {
		if (!sessions.contains(session)) {
			sessions.add(session);
			for (SessionManagerListener listener : new ArrayList<>(listeners)) {
				listener.notifyAddSession(session);
			}
		}
	}

	@Override
	public void remove(Session session) {
		if (sessions.remove(session)) {
			for (SessionManagerListener listener : new ArrayList<>(listeners)) {
				listener.notifyRemoveSession(session);
			}
		}
	}

	/** Closes every session and forgets the listeners, as when the host stops. */
	public void reset() {
		for (Session session : getSessions()) {
			session.close(null);
		}
		listeners.clear();
	}
}
