package com.pellerel.capella.v22;

import com.pellerel.capella.v22.helpers.Srl2Helper;
import com.pellerel.capella.v22.server.ModelSrlServerComWrapper;
import com.pellerel.capella.v22.server.ModelSrlServerWrapper;

import javax.swing.JOptionPane;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.tools.api.command.ui.UICallBack;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.pellerel.capella.srl2"; //$NON-NLS-1$
	public static final String CAPELLA_MODELTYPE = "CAPELLA";

	// The shared instance
	private static Activator plugin;
	
	private ModelSrlServerWrapper modelServer = null;
	private ModelSrlServerComWrapper jModelServer = null;
	private String instanceId = null;
	private String workspaceLocation = null;
	private String filePath = null;

	/**
	 * The constructor
	 */
	public Activator() {
		modelServer = null;
		jModelServer = null;
		// The instance location URL path has a leading slash before a drive letter on Windows,
		// e.g. "/C:/ws/" becomes "C:/ws/", so any path containing ':' loses its first character.
		workspaceLocation = Platform.getInstanceLocation().getURL().getPath();
		if (workspaceLocation.contains(":"))
			workspaceLocation = workspaceLocation.substring(1);
	}

	/**
	 * Registers this instance on the model server and reads the
	 * "-filepath" command line argument
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;

		// The server wrapper is created and this instance registered only once per Activator, even
		// if start runs again.
		if (modelServer == null) {
			try {
				modelServer = new ModelSrlServerWrapper();

				String instanceSrl = Srl2Helper.Instance.ToJson(Srl2Helper.Instance.BuildCapellaInstanceArtifact(getWorkspaceLocation()));
				StringBuffer instanceIdBuffer = new StringBuffer();
				StringBuffer errorSrlBuffer = new StringBuffer();
				// The instance id is kept only when registration succeeds. Otherwise instanceId
				// stays null and stop skips unregistering. The error buffer is not read.
				boolean result = getModelServer().RegisterInstance(CAPELLA_MODELTYPE, instanceSrl, instanceIdBuffer,
						errorSrlBuffer);
				if (result) {
					instanceId = instanceIdBuffer.toString();
				}
			} catch (Exception e) {
				// logError also shows a modal dialog, so a failed connection interrupts startup
				// with a message box.
				e.printStackTrace();
				String msg = "Unable to connect to Model Server component, all comunications with TRC tools won't work. Please review or reinstall TRC tools";
				logError(msg, e);
			}
		}
		
		// filePath takes the first argument that follows the first exact, case-sensitive
		// "-filepath". If "-filepath" is the last argument, filePath stays null and openModel does
		// nothing.
		String[] params = null;
		params = Platform.getCommandLineArgs();
		boolean paramFound = false;
		for(String param :  params) {
			if (paramFound) {
				filePath = param;
				break;
			}
			if (param.compareTo("-filepath") == 0) paramFound = true;
		}
	}

	/**
	 * Unregisters this instance from the model servers and disposes them
	 */
	public void stop(BundleContext context) throws Exception {

		// Unregistering happens before dispose, because dispose ends the server connection.
		if (modelServer != null) {
			if (instanceId != null) {
				StringBuffer errorSrlBuffer = new StringBuffer(); 
				boolean result = getModelServer().UnregisterInstance(instanceId, errorSrlBuffer);
				if (result)
					instanceId = null;
			}
			modelServer.dispose();
		}

		// Because a successful unregister above nulls instanceId, this second unregister runs only
		// when the first one was not attempted or failed.
		if (jModelServer != null){
			if (instanceId != null) {
				StringBuffer errorSrlBuffer = new StringBuffer(); 
				boolean result = jModelServer.unregisterInstance(instanceId, errorSrlBuffer);
				if (result)
					instanceId = null;
			}
			jModelServer.dispose();
		}
		
		// The shared instance is cleared before super.stop, so getDefault returns null while the
		// bundle shuts down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * 
	 * Opens the model according to filePath.
	 * 
	 */
	public void openModel() {
		if (filePath != null)
		{
			// Turns a file-system style path into a workspace-relative platform URI, e.g.
			// "\proj\model.aird" becomes "platform:/resource/proj/model.aird". Only one leading
			// slash is removed.
			String fixedFilePath = filePath.replace('\\', '/');
			if (fixedFilePath.startsWith("/"))
				fixedFilePath = fixedFilePath.substring(1);
	        URI uri = URI.createURI("platform:/resource/" + fixedFilePath);
	        
			Session modelSession = null;
	        // An existing session for the URI is reused, and a closed one is reopened rather than
	        // creating a second session.
	        modelSession = SessionManager.INSTANCE.getSession(uri, new NullProgressMonitor());
	        if (modelSession == null)
	        {
	        	UICallBack openCallback = null;
	        	modelSession = SessionManager.INSTANCE.openSession(uri, new NullProgressMonitor(), openCallback);
	        }else if (!modelSession.isOpen()) {
	        	modelSession.open(new NullProgressMonitor());
	        }
		}

	}

	/**
	 * Writes a log entry on the plugin log handler. Also shows the message
	 * in a dialog
	 * 
	 * @param status
	 */
	private void writeLog(IStatus status) {
		ILog activatorLog = getLog();
		// Every severity, including info, pops up a dialog with no parent window. The dialog is
		// shown only when a log is available.
		if (activatorLog != null) {
			activatorLog.log(status);
			JOptionPane.showMessageDialog(null, status.getMessage());
		}
	}

	/**
	 * Writes a log entry on the plugin log handler. Also shows the message
	 * in a dialog
	 * 
	 * @param severity
	 * 
	 * @param message
	 * 
	 * @param e
	 */
	private void writeLog(int severity, String message, Exception e) {

		Status status2 = null;
		// The exception-less Status form is used so a null exception never reaches the status.
		if (e == null) {
			status2 = new Status(severity, Activator.PLUGIN_ID, message);
		} else {
			status2 = new Status(severity, Activator.PLUGIN_ID, message, e);
		}
		writeLog(status2);
	}

	/**
	 * Writes an error log entry. This does not include the java exception
	 * stackTrace
	 * 
	 * @param msg
	 */
	public void logError(String msg) {
		logError(msg, null);
	}

	/**
	 * Writes an error log Entry
	 * 
	 * @param msg
	 * @param e
	 */
	public void logError(String msg, Exception e) {
		writeLog(IStatus.ERROR, msg, e);
	}

	/**
	 * Writes an info log entry. This does not include the java exception
	 * stackTrace
	 * 
	 * @param msg
	 */
	public void logInfo(String msg) {
		logInfo(msg, null);
	}

	/**
	 * Writes an info log entry
	 * 
	 * @param msg
	 * @param e
	 */
	public void logInfo(String msg, Exception e) {
		writeLog(IStatus.INFO, msg, e);
	}

	/**
	 * Writes a warning log entry. This does not include the java exception
	 * stackTrace
	 * 
	 * @param msg
	 */
	public void logWarning(String msg) {
		logWarning(msg, null);
	}

	/**
	 * Writes a warning log entry
	 * 
	 * @param msg
	 * @param e
	 */
	public void logWarning(String msg, Exception e) {
		writeLog(IStatus.WARNING, msg, e);
	}
		
	public ModelSrlServerComWrapper getModelSrlServer() {
		return jModelServer;
	}

	public ModelSrlServerWrapper getModelServer() {
		return modelServer;
	}

	public String getWorkspaceLocation() {
		return workspaceLocation;
	}
	
	public String getInstanceId() {
		return instanceId;
	}


}
