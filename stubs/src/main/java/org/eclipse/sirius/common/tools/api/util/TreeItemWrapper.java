/* Stand-in for the Sirius tree item wrapper of selection dialogs (the host product is not served). */
package org.eclipse.sirius.common.tools.api.util;

public class TreeItemWrapper {
}
