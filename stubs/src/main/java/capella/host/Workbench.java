/*
 * Stand-in for the host's workbench: one window with a real SWT shell, so that the real JFace
 * dialogs show (under Xvfb). No user clicks them: each dialog that opens is printed and closed,
 * as if its first button were pressed.
 */
package capella.host;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.WorkbenchAdvisor;

public final class Workbench implements IWorkbench, IWorkbenchWindow {
	private static Workbench instance;
	private final List<String> dialogs = new ArrayList<>();
	private Shell shell;
	private boolean running;

	private Workbench() {
	}

	public static synchronized Workbench get() {
		if (instance == null) {
			instance = new Workbench();
		}
		return instance;
	}

	/** Opens the window (as the product does before start-up) and runs the advisor's start-up hooks. */
	public void run(WorkbenchAdvisor advisor) {
		getShell();
		running = true;
		advisor.postStartup();
	}

	public boolean isRunning() {
		return running;
	}

	/** The texts of the dialogs shown so far, as "title: message". */
	public List<String> dialogs() {
		return dialogs;
	}

	@Override
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return shell == null || shell.isDisposed() ? null : this;
	}

	@Override
	public IWorkbench getWorkbench() {
		return this;
	}

	@Override
	public Shell getShell() {
		if (shell == null || shell.isDisposed()) {
			Display display = Display.getDefault();
			shell = new Shell(display);
			shell.setText("Capella");
			display.timerExec(100, this::answerDialogs);
		}
		return shell;
	}

	private void answerDialogs() {
		Display display = Display.getDefault();
		for (Shell dialog : display.getShells()) {
			if (dialog != shell && !dialog.isDisposed() && dialog.isVisible()) {
				StringBuilder text = new StringBuilder(dialog.getText()).append(":");
				collectLabels(dialog, text);
				dialogs.add(text.toString());
				System.out.println("[dialog] " + text);
				dialog.close();
			}
		}
		if (shell != null && !shell.isDisposed()) {
			display.timerExec(100, this::answerDialogs);
		}
	}

	private static void collectLabels(Control control, StringBuilder text) {
		if (control instanceof Label label && !label.getText().isEmpty()) {
			text.append(' ').append(label.getText());
		}
		if (control instanceof org.eclipse.swt.widgets.Composite composite) {
			for (Control child : composite.getChildren()) {
				collectLabels(child, text);
			}
		}
	}

	@Override
	public boolean close() {
		running = false;
		if (shell != null && !shell.isDisposed()) {
			shell.close();
			shell.dispose();
		}
		return true;
	}
}
