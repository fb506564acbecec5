package com.pellerel.capella.v22.crud;
import com.pellerel.capella.v22.utilities.QueryInterpreter;
import com.pellerel.srl.model.Artifact;
import com.pellerel.srl.model.Property;
import java.util.HashMap;
import java.util.logging.Logger;
import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;

/**
 * Tags artifacts built from a Capella SystemEngineering model with the top-level analysis or
 * architecture their source element sits in.
 */
public class LogicalModelParser {
    /**
     * Static, so one logger is shared by every parser instance.
     */
    private static Logger internalLog;

    /**
     * Maps a Capella element id to the Artifact produced from that element. It is read by
     * SetLogicalPath to find the artifact to tag.
     */
    private HashMap<String, Artifact> createdArtifacts = null;
    private boolean enableVerboseMode = false;

    // The Model
    private SystemEngineering _Model = null;

    /**
     * Modifies the type of the created elements to link them logically with the origin model element.
     */
    private void SetLogicalPath()
    {
        // Iterates the elements in Operational Analysis
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(oa::OperationalAnalysis).eAllContents()",_Model)) {
            // eAllContents can return EObjects that are not CapellaElements and have no id to look
            // up, so they are skipped.
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            // Only elements that were converted before, keyed by their Capella id, receive a
            // LogicalPath. createdArtifacts must be filled before this runs, because a null map
            // throws here.
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            theArtifact.AddProperty(new Property("LogicalPath","Operational Analysis"));
        }

        // Iterates the elements in System Analysis
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(ctx::SystemAnalysis).eAllContents()",_Model)) {
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            theArtifact.AddProperty(new Property("LogicalPath","System Analysis"));
        }

        // Iterates the elements in Logical Architecture
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(la::LogicalArchitecture).eAllContents()",_Model)) {
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            theArtifact.AddProperty(new Property("LogicalPath","Logical Architecture"));
        }

        // Iterates the elements in Physical Architecture
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(pa::PhysicalArchitecture).eAllContents()",_Model)) {
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            theArtifact.AddProperty(new Property("LogicalPath","Physical Architecture"));
        }

        // Iterates the elements in EPBS Architecture
        for (EObject element : QueryInterpreter.Instance.executeAql("aql:self.eContents()->filter(epbs::EPBSArchitecture).eAllContents()",_Model)) {
            if(!(element instanceof CapellaElement)) continue;
            // Get the CapellaElement to check if a conversion was made to it previously
            CapellaElement theCapellaElement = (CapellaElement)element;
            if(!createdArtifacts.containsKey(theCapellaElement.getId())) continue;
            Artifact theArtifact = createdArtifacts.get(theCapellaElement.getId());
            theArtifact.AddProperty(new Property("LogicalPath","EPBS Architecture"));
        }
    }

    /**
     * Writes information to the internal log
     *
     * @param message Information to display
     * @param typeOfLogEntry Information, Warning or Error
     */
    private void WritteInLog(String message, TypeOfEntry typeOfLogEntry){
        // When verbose mode is off, every entry is dropped, errors included. internalLog must be
        // assigned before verbose mode is enabled.
        if(enableVerboseMode) {
            if(typeOfLogEntry == TypeOfEntry.Information) {
                internalLog.info(message);
            }else if(typeOfLogEntry == TypeOfEntry.Warning){
                internalLog.warning(message);
            }else{
                // Error, and any other value including null, is logged as severe.
                internalLog.severe(message);
            }
        }
    }

    /* Nested type enumeration to manage the type of entry in the log          */
    enum TypeOfEntry {
        Information,
        Warning,
        Error
    }
}
