/* Stand-in for Capella's command-line application base (the host product is not served). */
package org.polarsys.capella.core.commandline.core;

import org.eclipse.equinox.app.IApplicationContext;

public abstract class AbstractCommandLine {
	protected CommandLineArgumentHelper argHelper = new CommandLineArgumentHelper();

	public void parseContext(IApplicationContext context) throws CommandLineException {
		Object args = context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		argHelper.parseArgs(args instanceof String[] list ? list : new String[0]);
	}

	public void printHelp() {
		// Prints only the -filepath line, while Capella's help lists its other common options too.
		System.out.println(CommandLineArgumentHelper.FILE_PATH + " <project/model.aird>: the model to load");
	}

	public void checkArgs(IApplicationContext context) throws CommandLineException {
		if (argHelper.getFilePath() == null) {
			throw new CommandLineException("Missing " + CommandLineArgumentHelper.FILE_PATH);
		}
	}

	public void prepare(IApplicationContext context) throws CommandLineException {
	}

	public abstract boolean execute(IApplicationContext context) throws CommandLineException;
}
