/* Stand-in for the Sirius DialectManager (a renderer, not served): the representations and descriptors stored in a session's .aird; the available descriptions are those of the viewpoints (capella.host.Viewpoints), and a created representation is a DSemanticDiagram stored in the .aird with its descriptor (and its description's viewpoint). */
package org.eclipse.sirius.business.api.dialect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.description.RepresentationDescription;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

import capella.host.ModelEngine;

public class DialectManager {
	public static final DialectManager INSTANCE = new DialectManager();

	public Collection<DRepresentation> getAllRepresentations(Session session) {
		Collection<DRepresentation> representations = new ArrayList<>();
		for (EObject root : session.getSessionResource().getContents()) {
			if (root instanceof DRepresentation representation) {
				representations.add(representation);
			}
			root.eAllContents().forEachRemaining(o -> {
				if (o instanceof DRepresentation representation) {
					representations.add(representation);
				}
			});
		}
		return representations;
	}

	public Collection<DRepresentationDescriptor> getAllRepresentationDescriptors(Session session) {
		Collection<DRepresentationDescriptor> descriptors = new ArrayList<>();
		// Only top-level contents are scanned here, so descriptors held inside an analysis's views
		// are missed, unlike Sirius.
		for (EObject root : session.getSessionResource().getContents()) {
			if (root instanceof DRepresentationDescriptor descriptor) {
				descriptors.add(descriptor);
			}
		}
		return descriptors;
	}

	/** Every description of the viewpoints, whatever the semantic element. */
	public Collection<RepresentationDescription> getAvailableRepresentationDescriptions(Collection<Viewpoint> viewpoints, EObject semantic) {
		// Sirius keeps only the descriptions whose domain class and precondition accept the
		// semantic element.
		Collection<RepresentationDescription> descriptions = new ArrayList<>();
		for (Viewpoint viewpoint : viewpoints) {
			descriptions.addAll(viewpoint.getOwnedRepresentations());
		}
		return descriptions;
	}

	public RepresentationDescription getDescription(DRepresentation representation) {
		return representation instanceof DDiagram diagram ? diagram.getDescription() : null;
	}

	/** A new empty diagram of the description on the semantic element, stored in the session's .aird with its descriptor. */
	public DRepresentation createRepresentation(String name, EObject semantic, RepresentationDescription description, Session session,
			IProgressMonitor monitor) {
		EObject viewpoint = description.eContainer();
		if (viewpoint != null && viewpoint.eResource() == null) {
			session.getSessionResource().getContents().add(viewpoint);
		}
		// The monitor is unused and no mapping is applied here, whereas Sirius fills the new
		// diagram from its description.
		DSemanticDiagram diagram = ModelEngine.create(DSemanticDiagram.class);
		diagram.setUid(UUID.randomUUID().toString());
		diagram.setName(name);
		diagram.setTarget(semantic);
		diagram.setDescription((DiagramDescription) description);
		DRepresentationDescriptor descriptor = ModelEngine.create(DRepresentationDescriptor.class);
		descriptor.setName(name);
		descriptor.setTarget(semantic);
		descriptor.setDescription(description);
		descriptor.setRepresentation(diagram);
		session.getSessionResource().getContents().add(diagram);
		session.getSessionResource().getContents().add(descriptor);
		return diagram;
	}
}
