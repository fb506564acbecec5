/* Stand-in for the Sirius model accessor (the host product is not served): the stand-ins reach the model directly, so it holds nothing. */
package org.eclipse.sirius.ecore.extender.business.api.accessor;

public class ModelAccessor {
}
