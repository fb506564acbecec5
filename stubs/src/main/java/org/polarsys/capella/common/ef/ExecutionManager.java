/* Stand-in for Capella's execution manager (the host product is not served): runs a command at once on the command stack of an editing domain, or directly when there is none. */
package org.polarsys.capella.common.ef;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.polarsys.capella.common.ef.command.AbstractReadWriteCommand;

public class ExecutionManager {
	private final TransactionalEditingDomain domain;

	public ExecutionManager(TransactionalEditingDomain domain) {
		this.domain = domain;
	}

	public void execute(AbstractReadWriteCommand command) {
		if (domain == null) {
			command.run();
			return;
		}
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				command.run();
			}
		});
	}
}
