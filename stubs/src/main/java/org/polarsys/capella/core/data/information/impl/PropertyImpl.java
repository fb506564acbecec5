/* Stand-in for the Capella metamodel implementation class of the same name (the host product is not served): capella.host.ModelEngine subclasses it for Property objects. */
package org.polarsys.capella.core.data.information.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.polarsys.capella.core.data.information.Property;

/**
 * Abstract and built on DynamicEObjectImpl here, unlike Capella's concrete generated class.
 */
public abstract class PropertyImpl extends DynamicEObjectImpl implements Property {
}
