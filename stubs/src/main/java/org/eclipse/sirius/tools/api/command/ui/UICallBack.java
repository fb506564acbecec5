/* Stand-in for the Sirius callback through which a session asks the user (the host product is not served); the stand-in sessions never ask. */
package org.eclipse.sirius.tools.api.command.ui;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.sirius.business.api.migration.AirdResourceVersionMismatchException;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.common.tools.api.util.TreeItemWrapper;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.description.TypedVariable;
import org.eclipse.sirius.viewpoint.description.tool.SelectModelElementVariable;

public interface UICallBack {
	String getSessionNameToDisplayWhileSaving(Session session);

	boolean shouldRemove(Resource resource);

	boolean shouldReload(Resource resource);

	Resource loadResource(EditingDomain domain, IFile file);

	void openRepresentation(Session session, DRepresentation representation);

	void openError(String message, String detailedMessage);

	boolean openEObjectsDialogMessage(Collection<EObject> objects, String title, String message);

	String askForDetailName(String defaultValue, String representationDescriptionName, String representationDescriptionDocumentation)
			throws InterruptedException;

	String askForDetailName(String defaultValue, String representationDescriptionDocumentation) throws InterruptedException;

	String askForDetailName(String defaultValue) throws InterruptedException;

	Collection<EObject> askForVariableValues(EObject context, SelectModelElementVariable variable) throws InterruptedException;

	Collection<EObject> askForEObjects(String title, TreeItemWrapper input, AdapterFactory adapterFactory) throws InterruptedException;

	EObject askForEObject(String title, TreeItemWrapper input, AdapterFactory adapterFactory) throws InterruptedException;

	List<String> askForTypedVariable(List<TypedVariable> typedVariables, List<String> letBindings) throws InterruptedException;

	boolean shouldClose(Session session, Resource resource);

	boolean askSessionReopeningWithResourceVersionMismatch(AirdResourceVersionMismatchException exception);

	boolean askUserToRefreshTheDiagram();

	void askUserAndSaveMigratedSession(Session session);
}
