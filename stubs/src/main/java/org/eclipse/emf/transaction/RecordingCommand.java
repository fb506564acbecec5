/* Stand-in for EMF Transaction's RecordingCommand (not served): runs doExecute when the command stack executes it. */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.AbstractCommand;

/**
 * The domain argument is ignored and nothing runs inside a transaction here, unlike EMF
 * Transaction.
 */
public abstract class RecordingCommand extends AbstractCommand {
	protected RecordingCommand(TransactionalEditingDomain domain) {
	}

	protected RecordingCommand(TransactionalEditingDomain domain, String label) {
		super(label);
	}

	protected abstract void doExecute();

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public void execute() {
		doExecute();
	}

	@Override
	public boolean canUndo() {
		// Never undoable here, unlike EMF Transaction, whose command records its changes so they
		// can be undone.
		return false;
	}

	@Override
	public void redo() {
		doExecute();
	}
}
