/* Stand-in for the Capella metamodel implementation class of the same name (the host product is not served): capella.host.ModelEngine subclasses it for Exception objects. */
package org.polarsys.capella.core.data.information.communication.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Abstract and built on DynamicEObjectImpl here, unlike Capella's concrete generated class.
 */
public abstract class ExceptionImpl extends DynamicEObjectImpl implements org.polarsys.capella.core.data.information.communication.Exception {
}
