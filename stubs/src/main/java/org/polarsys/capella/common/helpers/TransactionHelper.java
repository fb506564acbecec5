/* Stand-in for Capella's TransactionHelper (the host product is not served): the execution manager of an object's session. */
package org.polarsys.capella.common.helpers;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.polarsys.capella.common.ef.ExecutionManager;

public class TransactionHelper {
	public static ExecutionManager getExecutionManager(EObject object) {
		return new ExecutionManager(TransactionUtil.getEditingDomain(object));
	}
}
