/* Stand-in for EMF Transaction's editing domain (not served): an editing domain whose commands run at once on a real EMF command stack. */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * A class with no transactions or write locks here, whereas EMF Transaction declares an interface.
 */
public class TransactionalEditingDomain extends AdapterFactoryEditingDomain {
	public TransactionalEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack, ResourceSet resourceSet) {
		super(adapterFactory, commandStack, resourceSet);
	}
}
