/*
 * Tracks Sirius sessions that hold a Capella project. When a session is added, the first
 * SystemEngineering root is registered with ModelListener.Instance and remembered for that
 * session. When the session is removed, that root is forgotten and unregistered. The most recently
 * constructed instance is shared statically. saveFirstDiagram finds the session owning a given
 * SystemEngineering and exports that session's first representation as a PNG to a temporary file,
 * whose bytes are Base64-encoded.
 */
package com.pellerel.capella.rat;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.sirius.business.api.dialect.DialectManager;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.common.tools.api.resource.ImageFileFormat;
import org.eclipse.sirius.ui.business.api.dialect.DialectUIManager;
import org.eclipse.sirius.ui.business.api.dialect.ExportFormat;
import org.eclipse.sirius.ui.tools.api.actions.export.SizeTooLargeException;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.polarsys.capella.core.data.capellamodeller.ModelRoot;
import org.polarsys.capella.core.data.capellamodeller.Project;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.core.sirius.ui.helper.SessionHelper;

/**
 * This class intercept the Sirius or Capella session event to attach a ModelListener 
 * to the SystemEngineering. Do not listen SystemEngineering element here. 
 *  
 */
public class RatSessionManagerListener implements SessionManagerListener {
	
	/*
	 * The private list of session
	 */
	HashMap<Session, SystemEngineering> capellaSessions = null;
	
	/*
	 * Current instance
	 */
	static RatSessionManagerListener _instance = null;

	/*
	 * Constructor
	 */
	public RatSessionManagerListener() {
		// Keys are sessions and values are the roots registered with ModelListener, so
		// notifyRemoveSession can unregister exactly what notifyAddSession registered.
		capellaSessions = new HashMap<Session, SystemEngineering>();
		// Each construction overwrites the shared instance, so getInstance returns the latest
		// listener created, or null before any is created.
		_instance = this; 	
	}
	
	/**
	 * Get the current RatSessionManagerListener instance
	 * 
	 * @return the created instance
	 */
	public static RatSessionManagerListener getInstance() {
		return _instance;		
	}
	
	@Override
	public void notify(Session session, int notification) {

	}

	@Override
	public void notifyAddSession(Session session) {
		
		// Sessions without a Capella project are ignored and never enter the map.
		Project capellaProject = SessionHelper.getCapellaProject(session);
		if (capellaProject != null) {
		
			SystemEngineering selectedElement = null;
		
			// Only the first SystemEngineering among the project's model roots is used, and the
			// break skips any later ones.
			for (Iterator<ModelRoot> it = capellaProject.getOwnedModelRoots().iterator(); it.hasNext();) {
				ModelRoot root = it.next();
				if (root instanceof SystemEngineering) {
					selectedElement = (SystemEngineering) root;
					break;
				}
			}

			if (selectedElement != null) {
				ModelListener.Instance.addListenerTo(selectedElement);
				capellaSessions.put(session, selectedElement);
			}
		}
	}

	@Override
	public void notifyRemoveSession(Session session) {
		
		// For a session that was never added, remove returns null and no listener is removed.
		SystemEngineering selectedElement = capellaSessions.remove(session);
		if(selectedElement != null) {
			ModelListener.Instance.removeListenerFrom(selectedElement);
		}
	}

	@Override
	public void viewpointSelected(Viewpoint selectedViewpoint) {		
	}

	@Override
	public void viewpointDeselected(Viewpoint deselectedViewpoint) {	
	}
	
	public void saveFirstDiagram(SystemEngineering selectedElement) throws SizeTooLargeException {
		
		Session selectedSession = null;
		
		// Get the session hosting this SES
		for (Iterator<Map.Entry<Session, SystemEngineering>> it = capellaSessions.entrySet().iterator(); it.hasNext();) {
			
			Map.Entry<Session, SystemEngineering> session = it.next();		
			// The match is by reference, so only the same instance stored in notifyAddSession
			// identifies the session.
			if(session.getValue() == selectedElement) {				
				selectedSession = session.getKey();
				break;
			}
		}				

		if (selectedSession != null && !DialectManager.INSTANCE.getAllRepresentations(selectedSession).isEmpty()) {
			StringBuffer base64Img = null;			
			// Uses the first representation of the session. A session without representations
			// saves nothing.
			DRepresentation firstDrep = (DRepresentation)DialectManager.INSTANCE.getAllRepresentations(selectedSession).toArray()[0];
			base64Img = new StringBuffer(); 
			getDiagramImageAsBase64String(selectedSession, firstDrep, base64Img);
		}
	}

	/**
	 * Gets its result by exporting the representation to a temporary PNG file, reading the bytes
	 * back and Base64-encoding them. If any exception occurs, it returns null and appends the
	 * exception message to picture.
	 */
	public String getDiagramImageAsBase64String(Session session, DRepresentation adirep, StringBuffer picture) {

		String res = null;
		File imageFileExport = null;

		try {

			// Create a temporary filed to export the diagram in temp directory
			imageFileExport = File.createTempFile("temp", null);
			// The export writes to this file path, and the same path is read back afterwards.
			String tempDirectoryPath = imageFileExport.getAbsolutePath();
			// format used for export
			ExportFormat exportFormat = new ExportFormat(ExportFormat.ExportDocumentFormat.NONE, ImageFileFormat.PNG);

			/*
			 * Do the export
			 */
    			 DialectUIManager.INSTANCE.export(adirep, session, new Path(tempDirectoryPath), exportFormat,
    					new NullProgressMonitor());

			// Read the file content
			byte[] fileContent = Files.readAllBytes(Paths.get(tempDirectoryPath));

			// Convet as string
			res = DataValue.Base64.encode(fileContent);

			/*
			 * Delete the temp file
			 */
			imageFileExport.delete();

		} catch (Exception e) {
			// Only error text is written to picture, so on success the buffer is left as passed
			// in.
			picture.append(e.getMessage());
		}
		return res;
	}
}
