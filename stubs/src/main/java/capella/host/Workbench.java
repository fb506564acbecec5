/*
 * Stand-in for the host's workbench: one window with a real SWT shell, so that the real JFace
 * dialogs show (under Xvfb). No user clicks them: each dialog that opens is printed and closed,
 * as if its first button were pressed. Closing the shell ends the workbench (printed as
 * "[window] Capella closed" when it was running; close() ends it without a print).
 * The window's one page starts with the Capella project explorer view open; showing a view opens
 * it, and a view's selection is what was last set on its selection provider. When the window opens,
 * it runs the start-up the launcher gave it (the plug-ins' start-up classes), once.
 */
package capella.host;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.WorkbenchAdvisor;

public final class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage {
	/** The part names of the views the plug-ins show, by view id; other views are named by their id. */
	private static final Map<String, String> VIEW_NAMES = Map.of("capella.project.explorer", "Project Explorer",
			"org.eclipse.ui.navigator.ProjectExplorer", "Project Explorer");
	private static Workbench instance;
	private final Map<String, View> views = new LinkedHashMap<>();
	private Shell shell;
	private boolean running;
	private Runnable startup;

	private Workbench() {
		showView("capella.project.explorer", null, VIEW_ACTIVATE);
	}

	public static synchronized Workbench get() {
		if (instance == null) {
			instance = new Workbench();
		}
		return instance;
	}

	/** What the window runs once it opens, before the advisor's post start-up; null for nothing. */
	public void onStartup(Runnable startup) {
		this.startup = startup;
	}

	/** Opens the window (unless the advisor asks for none) with its start-up, and runs the advisor's start-up hooks. */
	public void run(WorkbenchAdvisor advisor) {
		running = true;
		if (advisor.openWindows()) {
			getShell();
			Runnable once = startup;
			startup = null;
			if (once != null) {
				once.run();
			}
		}
		// Only the advisor's postStartup is called, and run returns right after it, while
		// Eclipse's createAndRunWorkbench also calls preStartup and the shutdown hooks and runs
		// the display's event loop until the workbench closes.
		advisor.postStartup();
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		// Eclipse gives null when this is called outside the UI thread; this stub gives the window
		// from any thread while its shell is open.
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
			shell.addListener(SWT.Dispose, e -> {
				if (running) {
					System.out.println("[window] " + shell.getText() + " closed");
				}
				running = false;
			});
			display.timerExec(100, this::answerDialogs);
		}
		return shell;
	}

	@Override
	public IWorkbenchPage getActivePage() {
		return this;
	}

	@Override
	public IViewReference[] getViewReferences() {
		return views.values().toArray(new IViewReference[0]);
	}

	@Override
	public IViewPart showView(String viewId, String secondaryId, int mode) {
		// The secondary id and the mode are ignored, so another secondary id gives the same view
		// where Eclipse opens a second instance, and every view counts as shown whatever the mode.
		return views.computeIfAbsent(viewId, id -> new View(VIEW_NAMES.getOrDefault(id, id)));
	}

	/** A view: its own reference, site and selection provider. */
	private final class View implements IViewPart, IViewReference, IWorkbenchPartSite, ISelectionProvider {
		private final String partName;
		private final ListenerList<ISelectionChangedListener> listeners = new ListenerList<>();
		private ISelection selection = StructuredSelection.EMPTY;

		View(String partName) {
			this.partName = partName;
		}

		@Override
		public String getPartName() {
			return partName;
		}

		@Override
		public IWorkbenchPage getPage() {
			return Workbench.this;
		}

		@Override
		public IWorkbenchPartSite getSite() {
			return this;
		}

		@Override
		public ISelectionProvider getSelectionProvider() {
			return this;
		}

		@Override
		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.add(listener);
		}

		@Override
		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.remove(listener);
		}

		@Override
		public ISelection getSelection() {
			return selection;
		}

		@Override
		public void setSelection(ISelection newSelection) {
			selection = newSelection;
			SelectionChangedEvent event = new SelectionChangedEvent(this, newSelection);
			for (ISelectionChangedListener listener : listeners) {
				listener.selectionChanged(event);
			}
		}
	}

	private void answerDialogs() {
		Display display = Display.getDefault();
		for (Shell dialog : display.getShells()) {
			if (dialog != shell && !dialog.isDisposed() && dialog.isVisible()) {
				StringBuilder text = new StringBuilder(dialog.getText()).append(":");
				collectLabels(dialog, text);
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
		startup = null;
		if (shell != null && !shell.isDisposed()) {
			shell.close();
			shell.dispose();
		}
		return true;
	}
}
