/* Stand-in for the Acceleo interpreter view's Variable (not served). */
package org.eclipse.acceleo.ui.interpreter.view;

public class Variable {
}
