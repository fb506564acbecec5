/* Stand-in for the Sirius Session (the host product is not served): a model opened from its .aird and .capella files. */
package org.eclipse.sirius.business.api.session;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public interface Session {
	Collection<Resource> getSemanticResources();

	Resource getSessionResource();

	TransactionalEditingDomain getTransactionalEditingDomain();

	boolean isOpen();

	void open(IProgressMonitor monitor);

	void save(IProgressMonitor monitor);

	void close(IProgressMonitor monitor);

	Collection<Viewpoint> getSelectedViewpoints(boolean includeReferencedAnalysis);

	SessionService getServices();
}
