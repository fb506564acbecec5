/*
 * Stand-in for a Sirius session of the host: the representations resource (.aird) and the
 * semantic resource (.capella beside it, XMI through ModelEngine) in one resource set, edited
 * through a real EMF command stack. Its selected viewpoint is the host's one (Viewpoints); as
 * custom data it gives a representation's GMF diagram, made on demand and not stored.
 */
package capella.host;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.business.api.session.SessionService;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.polarsys.capella.core.data.capellamodeller.util.CapellamodellerResourceImpl;

public class HostSession implements Session {
	private final TransactionalEditingDomain domain;
	private final Resource sessionResource;
	private final Resource semanticResource;
	private boolean open;

	public HostSession(URI airdUri) {
		ResourceSet set = new ResourceSetImpl();
		set.setPackageRegistry(ModelEngine.packageRegistry());
		// platform:/resource/ maps straight onto the workspace folder, so a project stored
		// elsewhere is not found, unlike Eclipse, which resolves each project's own location.
		set.getURIConverter().getURIMap().put(URI.createURI("platform:/resource/"),
				URI.createFileURI(Workspace.location().getAbsolutePath() + File.separator));
		domain = new TransactionalEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack(), set);
		set.eAdapters().add(new AdapterFactoryEditingDomain.EditingDomainProvider(domain));
		sessionResource = new XMIResourceImpl(airdUri);
		semanticResource = new CapellamodellerResourceImpl(airdUri.trimFileExtension().appendFileExtension("capella"));
		set.getResources().add(sessionResource);
		set.getResources().add(semanticResource);
	}

	@Override
	public Collection<Resource> getSemanticResources() {
		return List.of(semanticResource);
	}

	@Override
	public Resource getSessionResource() {
		return sessionResource;
	}

	@Override
	public TransactionalEditingDomain getTransactionalEditingDomain() {
		return domain;
	}

	@Override
	public boolean isOpen() {
		return open;
	}

	@Override
	public void open(IProgressMonitor monitor) {
		if (!open) {
			load(semanticResource);
			load(sessionResource);
			open = true;
			((HostSessionManager) SessionManager.INSTANCE).add(this);
		}
	}

	private void load(Resource resource) {
		if (domain.getResourceSet().getURIConverter().exists(resource.getURI(), null)) {
			try {
				resource.load(null);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	@Override
	public void save(IProgressMonitor monitor) {
		try {
			for (Resource resource : List.of(semanticResource, sessionResource)) {
				resource.save(java.util.Map.of(XMLResource.OPTION_ENCODING, "UTF-8"));
			}
			((BasicCommandStack) domain.getCommandStack()).saveIsDone();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void close(IProgressMonitor monitor) {
		// Closing only clears the flag and unregisters the session; resources stay loaded and the
		// domain is not disposed, unlike Sirius.
		if (open) {
			open = false;
			SessionManager.INSTANCE.remove(this);
		}
	}

	@Override
	public Collection<Viewpoint> getSelectedViewpoints(boolean includeReferencedAnalysis) {
		// includeReferencedAnalysis is ignored: the same single viewpoint comes back whether it is
		// true or false.
		return List.of(Viewpoints.selected(sessionResource));
	}

	@Override
	public SessionService getServices() {
		return (key, associatedInstance) -> {
			if (!"GMF_DIAGRAMS".equals(key) || !(associatedInstance instanceof DRepresentation)) {
				return List.<EObject>of();
			}
			Diagram diagram = ModelEngine.create(Diagram.class);
			diagram.setElement(associatedInstance);
			return List.<EObject>of(diagram);
		};
	}
}
