/*
 * Tracks Sirius sessions that hold a Capella project, each paired with the first SystemEngineering
 * root found among the project's model roots. When a session is added, a model listener is
 * attached to that root and the pair is stored in a map. On removal the pair is dropped and the
 * listener detached, so only sessions seen by notifyAddSession are ever detached. saveFirstDiagram
 * finds the session that owns a given root and exports its first representation through
 * getDiagramImageAsBase64String, which writes a PNG to a temporary file and reads it back as
 * Base64 text.
 */
package com.pellerel.capella.rat;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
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

public class RatSessionManagerListener implements SessionManagerListener {

	/**
	 * Filled by notifyAddSession and emptied by notifyRemoveSession; holds only sessions whose
	 * project has a SystemEngineering root.
	 */
	HashMap<Session,SystemEngineering> capellaSessions = null;
	/**
	 * Set by each constructor call, so it holds the most recently built listener; getInstance
	 * returns null until one has been constructed.
	 */
	static RatSessionManagerListener instance = null;
	
	public RatSessionManagerListener() {
		capellaSessions = new HashMap<Session,SystemEngineering>();
		instance = this;
	}

	public static RatSessionManagerListener getInstance() {
		return instance;
	}

	@Override
	public void notifyAddSession(Session newSession) {
		
		Project project = SessionHelper.getCapellaProject(newSession);
		
		if (project != null) {
			SystemEngineering rootSE = null;
			
            // Stops at the first SystemEngineering root; a project without one is not tracked and
            // gets no model listener.
            for (ModelRoot root : project.getOwnedModelRoots()) {
                if (root instanceof SystemEngineering) {
                    rootSE = (SystemEngineering) root;
                    break;
                }
            }
            if (rootSE != null) {
				ModelListener.Instance.addListenerTo(rootSE);
				capellaSessions.put(newSession, rootSE);
            }
		}
	}

	@Override
	public void notifyRemoveSession(Session removedSession) {
		// remove returns null for a session that was never stored, such as one without a Capella
		// project, so nothing is detached for it.
		SystemEngineering rootSE = capellaSessions.remove(removedSession); 
			if (rootSE != null) {
				ModelListener.Instance.removeListenerFrom(rootSE);
			}
	}

	@Override
	public void notify(Session updated, int notification) {
	}

	@Override
	public void viewpointSelected(Viewpoint selectedSirius) {
	}

	@Override
	public void viewpointDeselected(Viewpoint deselectedSirius) {
	}
	
	public void saveFirstDiagram(SystemEngineering sysEng) throws SizeTooLargeException  {
		
		Session session = null;
		// Reverse lookup by identity (==), not equals; the first matching entry wins, and a root
		// with no tracked session leaves session null so nothing is exported.
		for (Map.Entry<Session, SystemEngineering> entry : capellaSessions.entrySet())
		{
		    if (entry.getValue() == sysEng) {
		    	session = entry.getKey();
		    	break;
		    }
		}
		
		if (session != null && !DialectManager.INSTANCE.getAllRepresentations(session).isEmpty()) {
			DRepresentation representation = null;
			// Takes the first representation in the order getAllRepresentations returns. A session
			// without representations saves nothing.
			representation = (DRepresentation) DialectManager.INSTANCE.getAllRepresentations(session).toArray()[0];
	    	
			StringBuffer errBuffer = new StringBuffer();
			getDiagramImageAsBase64String(session,representation,errBuffer);
		}
		
	}
    
    /**
     * Returns null if any step throws, appending the exception message to errStrBuffer instead of
     * propagating it, so callers must check the return value.
     */
    public String getDiagramImageAsBase64String(Session session,DRepresentation representation,StringBuffer errStrBuffer) {
    	String imageContentBase64 = null;
    	try {
    		// The file gets the prefix "temp" and the default suffix; the export then writes the
    		// image to this same path.
    		File file = File.createTempFile("temp", null);
    		String tempFileName = file.getAbsolutePath();
    		
    		ExportFormat exportFormat = new ExportFormat(ExportFormat.ExportDocumentFormat.NONE, ImageFileFormat.PNG);
    			
    		DialectUIManager.INSTANCE.export(representation, session ,new Path(tempFileName), exportFormat,new NullProgressMonitor());
    		
    		java.nio.file.Path path = Paths.get(tempFileName);
    		byte[] tempFileContent = Files.readAllBytes(path);
    		imageContentBase64 = DataValue.Base64.encode(tempFileContent);
    		// Reached only after a successful read; an exception in an earlier step skips it.
    		file.delete();
    	}
    	catch (Exception e) {
    		errStrBuffer.append(e.getMessage());
    	}
		return imageContentBase64;    		
    }
}
