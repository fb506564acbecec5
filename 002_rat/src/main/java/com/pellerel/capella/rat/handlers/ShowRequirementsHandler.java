/*
 * For a selected requirements Folder or Capella Module, collects the requirements under it,
 * serialises them to JSON and passes them with the project name, project id and module id to the
 * RAT wrapper's ShowRequirements, after registering this handler as its event listener. Through
 * the listener callbacks it answers the wrapper's lookups (elements found by an AQL query, the
 * position of the selected block architecture, the model file) and applies its edits: it updates a
 * requirement's text and incoming relations, creates requirements and deletes them by id.
 * currentBlock and currentFolder are set during onExecute and read by RequestToCreateWorkproduct.
 * onExecute clears currentBlock before it returns, so only creation requests that arrive before
 * then find a container.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.Activator;
import com.pellerel.capella.rat.IRatForCapellaEventListener;
import com.pellerel.capella.rat.Messages;
import com.pellerel.capella.rat.ModelUtil;
import com.pellerel.capella.rat.QueryInterpreter;
import com.pellerel.capella.rat.RatForCapellaWrapper;
import com.pellerel.capella.rat.Srl2Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellamodeller.SystemEngineering;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaIncomingRelation;
import org.polarsys.capella.vp.requirements.CapellaRequirements.CapellaModule;
import org.polarsys.kitalpha.vp.requirements.Requirements.AbstractRelation;
import org.polarsys.kitalpha.vp.requirements.Requirements.Folder;
import org.polarsys.kitalpha.vp.requirements.Requirements.Module;
import org.polarsys.kitalpha.vp.requirements.Requirements.Requirement;

public class ShowRequirementsHandler extends RatHandler implements IRatForCapellaEventListener {
	
	private RatForCapellaWrapper ratPlugin = null;
	/**
	 * The module whose requirements are shown. RequestToCreateWorkproduct adds new requirements to
	 * it and reports the cannot-locate-container code and message when it is null.
	 */
	private Module currentBlock = null;   // per gestire la Capella Module corrente,
	/**
	 * Set only when a Folder is selected. It is passed as the parent folder for new requirements
	 * and stays null when a Module is selected.
	 */
	private Folder currentFolder = null;  // e la Cartella corrente (se richiesta)

	@Override
	protected Object onExecute() {
		
		// Both are reset first, so a module or folder from an earlier run never reaches this run's
		// callbacks.
		currentBlock = null;
		currentFolder = null;
		
		Object selectedObj = getSelectedObject();
		
		String title = "RAT Plugin for Capella";
		String msg = null;
		if (selectedObj != null){
            
 
			// Folder is tested before CapellaModule; any other selected type ends with the
			// invalid-selection message.
			if (selectedObj instanceof Folder)
			{
				// Comando [RAT] visualizza la cartella di requisiti corrente (cartella selezionata)
				
				// Lancia l'app RAT con in input json:
				// - Requirement
				// - Documento (reqIFLongName)
				// - Block Architecture (Capella Module) (Selezionata)
				
				ratPlugin  = Activator.getDefault().getRat();
		        if (ratPlugin != null){
		        	
		    		ratPlugin.AddRatEventListener(this); 	// EventHandler
		        	
		        	String dbName = getSelectedProjectFile();
		        	// Uses the project file path when there is one, otherwise the project URI.
		        	// NeedModelUri uses only the file path, with no fallback.
		        	if (dbName == null) dbName = getSelectedProjectURI();  			 // database or project name
		        	
		        	String prjName = getSelectedProject().getName();	        				   // Project Name
		        	String prjCode = getSelectedProject().getId();  		   					   // Project Code
		        	String blockName = null;  											
		     	    String blockCode = null;  									
		     	    String folderRequirementsSrl = null;
		     	    Folder folder = null;
		     	    Module block = null;
		     	    List<Requirement> folderRequirements = null;
		     	    
		     	    if (selectedObj instanceof Folder) {
		     	    	folder = (Folder)selectedObj;
		     	    	// If no owning module is returned, block stays null: nothing is sent to
		     	    	// the wrapper and no dialog appears, because msg is still null.
		     	    	block = getRequirementModule(folder);
		     	    }

		    
		     	    if (block != null) {
		     	    
		     	    	currentFolder = folder;
		     	    	currentBlock = block;
		     	    		     	    	
		     	    	blockName = block.getReqIFLongName();				   
		     	    	blockCode = block.getId();
		     	    		
		     	    	folderRequirements = getFolderRequirements(folder);
		     	    	folderRequirementsSrl = Srl2Helper.Instance.BuildRequirementsListJsonV2(folderRequirements);
		     	    	
		     	    	// The folder's id and its ReqIF text fill the two project-setting
		     	    	// arguments; the Module branch passes null for both.
		     	    	boolean ratResult = ratPlugin.ShowRequirements( 
		     	    			dbName
		     	    			, prjName
		     	    			, prjCode
		     	    			, blockName, blockCode
		     	    			, folderRequirementsSrl    // Json  List<Requirement>
		     	    			, folder.getId()		// projSettingContrId
		     	    			, folder.getReqIFText());	    // projSettingValue
		           
		     	    	// Se false controlla perche

						if (ratResult == false)
		        		{							
							// A false result is reported only when the last-error code is
							// negative, and then through the wrapper's own message rather than the
							// dialog below.
							int lastError = ratPlugin.GetLastError();
							
							// Visualizza il messaggio esclusivo se ne vale la pena
							if (lastError < 0)
							{
								ratPlugin.ShowLastErrorMessage();
							}
		        		}		     	    	
		     	    }	// block != null
		     	}
				else msg = Messages.UnableToStartRatMsg;
			}
			else if (selectedObj instanceof CapellaModule)
			{	
				
				// Lancia l'app RAT con in input json:
				// - Requirement
				// - Documento (reqIFLongName)
				//   projectName
				// - Block Architecture (Capella Module) 

				ratPlugin  = Activator.getDefault().getRat();
		        if (ratPlugin != null){
		        	
		    		ratPlugin.AddRatEventListener(this); 	// EventHandler
		        	
		        	String dbName = getSelectedProjectFile();
		        	if (dbName == null) dbName = getSelectedProjectURI();  			 // database or project name
		        	
		        	String prjName = getSelectedProject().getName();	        				   // Project Name
		        	String prjCode = getSelectedProject().getId();  		   					   // Project Code
		        	String blockName = null;  								   // Capella Module
		     	    String blockCode = null;  								   // Capella ModuleCode
		     	    String blockRequirementsSrl = null;
		     	    Module block = null;
		     	    List<Requirement> blockRequirements = null;
		     	    
		     	    if (selectedObj instanceof CapellaModule) {
		     	    	block = (Module)selectedObj;
		     	    }
		     	    
		     	    if (block != null) {
		     	    
		     	    	currentBlock = block;
		     	    	     	    	
		     	    	blockName = block.getReqIFLongName();				   
		     	    	blockCode = block.getId();
		     	    		
		     	    	// Takes every requirement of the module, not just those in one folder.
		     	    	blockRequirements = getModuleRequirements(block);
		     	    	blockRequirementsSrl = Srl2Helper.Instance.BuildRequirementsListJsonV2(blockRequirements);  // Json  List<Requirement>
		     	    	

		     	    	boolean ratResult = ratPlugin.ShowRequirements( 
		     	    			dbName
		     	    			, prjName
		     	    			, prjCode
		     	    			, blockName, blockCode
		     	    			, blockRequirementsSrl    // Json  List<Requirement>
		     	    			, null	// projSettingContrId
		     	    			, null);	// projSettingValue

		     	    	// Se false controlla perche

						if (ratResult == false)
		        		{							
							int lastError = ratPlugin.GetLastError();
							
							// Visualizza il messaggio esclusivo se ne vale la pena
							if (lastError < 0)
							{
								ratPlugin.ShowLastErrorMessage();
							}
		        		}
		     	    }	// block != null
		     		
		        }
				else msg = Messages.UnableToStartRatMsg;
			}
			else msg = Messages.InvalidSelectionMsg;
			
		}
		else msg = Messages.NothingSelectedMsg;
		
		// After this line, creation requests answer with the cannot-locate-container code.
		// currentFolder is not cleared, but RequestToCreateWorkproduct reads it only while
		// currentBlock is set.
		currentBlock = null;
		
		try {

			// msg is set only for no selection, an invalid selection or a missing wrapper;
			// failures inside ShowRequirements never reach this dialog.
			if (msg != null)
			{
				final IWorkbenchWindow workbechWindow = getWorkbenchWindow();
				MessageDialog.openInformation(workbechWindow.getShell()
						, title
						, msg);
				}
		}
		catch (final ExecutionException e) {

			e.printStackTrace();
		}
		
		return null;
        
	}
	
	// ------------------------------------------------------------------------------------------------------------
    // IRatForCapellaEventListener Members
    // ------------------------------------------------------------------------------------------------------------

    
	@Override
	public void NeedElement(String type, String idPlm, StringBuffer itemJsonSrlString) {
		
		// A null or empty id appends nothing and leaves the caller's buffer as it was passed.
		if (idPlm != null && idPlm.length() > 0) {
	    	
    		// idPlm is passed as the query text itself and evaluated against the selected
    		// SystemEngineering; the matches are serialised and appended to the caller's buffer.
    		List<CapellaElement> matchingElements = QueryInterpreter.Instance.executeAqlQuery(
    				idPlm,
    				getSelectedSystemEngineering());
    		
    		if (matchingElements != null) {
    			
    			String jsonSrl = Srl2Helper.Instance.BuildTermAssistantItemListJson(matchingElements);
    				
    			itemJsonSrlString.append(jsonSrl);
    		}
    	}
		
	}

	@Override
	public void NeedBlockArchitecture(AtomicInteger blockOrder) {
		
		SystemEngineering model = getSelectedSystemEngineering();
		if (model  != null) {
			
			// Posizione (a partire da 1) della Block Architecture selezionata; invariata se non trovata
			int index = 0;
			// Positions count from 1 and are compared by identity. For example, if the selected
			// architecture is the third one owned, index reaches 3 and blockOrder becomes 3. If
			// the model is null, blockOrder is not touched.
			for (CapellaElement e : model.getOwnedArchitectures()){
				index++;
				if (e == getSelectedBlockArchitecture()) {
					blockOrder.set(index);
					break;
				}
			}
		}
		
	}
	
	@Override
	public void RequirementUpdatedInGrid(String id, String newText, String referencedItems) {
		
		// Looks the requirement up by id, only inside the selected block architecture. The id is
		// escaped so that a quote or backslash in it stays inside the AQL string literal.
		String itemByIdQuery = String.format("aql:self.eAllContents()->select(e | e.id='%s')", escapeAqlString(id));
		List<EObject> queryResults = QueryInterpreter.Instance.executeAql(itemByIdQuery,
				getSelectedBlockArchitecture());
		
		if (queryResults != null && queryResults.size() > 0)
			{
			
			// Only the first match is used, and it is cast to Requirement.
			Requirement selectedReq = (Requirement)queryResults.get(0);
			
			ArrayList<CapellaElement> itemsToLink = new ArrayList<CapellaElement>();
			ArrayList<AbstractRelation> itemsToRemove = new ArrayList<AbstractRelation>();  // esistenti
			
			// A referencedItems string of length 0 or 1 skips all relation handling: both lists
			// stay empty and only the text is passed on.
			if (referencedItems.length() > 1) {
				
				List<String> items = new ArrayList<String>();
				items = Srl2Helper.Instance.BuildTermAssistantItemIdList(referencedItems.toString());
	 	    	
				for(String i : items) {
		    		
		    		// Entries of one character or fewer after trimming are skipped.
		    		if (i.trim().length() > 1){
		    			
		    			// Only the text before the first colon is looked up as the id; for an
		    			// entry "x:y" the query searches for "x".
		    			String id1 = i.split(":")[0];
		    			
		    			  	
	        		   	String query = String.format("aql:self.eAllContents()->select(e | e.id='%s')", escapeAqlString(id1));
	        			
		    			// This lookup runs over the whole SystemEngineering, unlike the
		    			// requirement lookup, which is limited to the selected block architecture.
		    			// Only the first match is linked.
		    			List<CapellaElement> linkedElements = 	QueryInterpreter.Instance.executeAqlQuery(
	        					query,
	        					getSelectedSystemEngineering());
	         	    		    	
		    			if (linkedElements != null && !linkedElements.isEmpty())
		    				itemsToLink.add(linkedElements.get(0));
		    		}
		    	}
				
				
				// Compares the existing incoming relations with the wanted targets. A target that
				// is already linked is dropped from itemsToLink so it is not linked twice, and a
				// relation whose target is no longer referenced is queued for removal. Other
				// relation types are left alone. Example: existing targets A and B with references
				// to B and C give itemsToLink [C] and itemsToRemove [the relation to A].
				EList<org.polarsys.kitalpha.vp.requirements.Requirements.AbstractRelation> reqRelations = selectedReq.getOwnedRelations();
				for(AbstractRelation r : reqRelations) {
					
					if (r instanceof CapellaIncomingRelation) {
						
						CapellaElement target = ((CapellaIncomingRelation)r).getTarget();
						if (itemsToLink.contains(target)) itemsToLink.remove(target);
						else itemsToRemove.add(r);
					}
				}
				
			}
			
			// newText is always passed. When referencedItems was too short, both lists are empty.
			ModelUtil.Instance.editRequirementV2(
				selectedReq,
				null,
				newText,
				itemsToLink,
				itemsToRemove);
			
			}
		else
		{
			String msg = "The edited requirement was not found in the model";
			
			try 
	        {
	        	if (msg != null && msg.length() > 0)
	        	{
	    			final IWorkbenchWindow workbechWindow = getWorkbenchWindow();
	    			MessageDialog.openInformation(workbechWindow.getShell()
	    					, "RAT Plugin for Capella"
	    					, msg);
	    			}
	    		} 
	        catch (final ExecutionException e)
	        {
	    			e.printStackTrace();
	    		}
			
			
			}
		
	}

	// Escapes a value for use inside a single-quoted AQL string literal
	private static String escapeAqlString(String value) {
		// Null stays null. String.format then writes it as the text null, so the query searches
		// for an element whose id is 'null'.
		if (value == null) return null;
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again: a'b\c becomes a\'b\\c.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	public void NeedModelUri(StringBuffer uri) {
	
		String file = getSelectedProjectFile();
		// With no project file, the buffer is left as the caller passed it.
		if (file != null) uri.append(file);
		
	}

	@Override
	public void NeedRatConfig(StringBuffer config) {
		
	}

	@Override
	public void NeedUpdateRatConfig(String newConfig) {
		
	}

	@Override
	public void NeedDeleteRatConfig() {
		
	}

	@Override
	public void RequestToCreateWorkproduct(String containerCode,
			String nearCode, 
			AtomicBoolean result, 
			StringBuffer requirementCodeBuf, 
			StringBuffer errorCodeBuf, 
			StringBuffer errorMessageBuf) {
		
		// Crea un nuovo requisito
		
		result.set(false);
		
		Requirement req = null;
		
		// The container comes from the state saved by onExecute, not from the arguments. The
		// requirement is created with null text, no links and isNewFolder false.
		Module mod = null;
        Folder parentFolder = null;
        boolean isNewFolder = false;
        String plainText = null;
        String richText = null;
        List<CapellaElement> itemsToLink = null;
			
		// Cerca il Module
		if (currentBlock != null) {
			
			mod = currentBlock;
			
			if (currentFolder != null) {

				parentFolder = currentFolder;
			
			}
			
			req = ModelUtil.Instance.addRequirementV2(
					mod,
					parentFolder,
					isNewFolder,
					plainText,
					richText,
					itemsToLink);		
			
			if (req != null) {
				
				result.set(true);
				
				// The new requirement's id is appended to the caller's buffer.
				requirementCodeBuf.append(req.getId());
			}
			else {
				errorCodeBuf.append(Messages.ShowRequirementsCannotCreateWorkproductCode);
				errorMessageBuf.append(Messages.ShowRequirementsCannotCreateWorkproduct);
			}
	
		}
		else {
			errorCodeBuf.append(Messages.ShowRequirementsCannotLocateContainerCode);
			errorMessageBuf.append(Messages.ShowRequirementsCannotLocateContainer);
		}
				
		
	}

	@Override
	public void RequestToDeleteWorkproduct(String contId,
			String reqId, 
			AtomicBoolean result, 
			ArrayList<String> deletedRequirementCodeList, 
			StringBuffer errorCodeBuf, 
			StringBuffer errorMessageBuf) {
		
		// result starts false, so it stays false when the lookup fails.
		result.set(false);
		
		Requirement req = null;
			
		// The requirement is searched for only inside the selected block architecture, with the id
		// escaped as in RequirementUpdatedInGrid.
		String itemByIdQuery = String.format("aql:self.eAllContents()->select(e | e.id='%s')", escapeAqlString(reqId));
		List<EObject> queryResults = QueryInterpreter.Instance.executeAql(itemByIdQuery,
				getSelectedBlockArchitecture());
		
		if (queryResults != null && queryResults.size() > 0)
			{
			req = (Requirement)queryResults.get(0);
			}

		if (req != null) {
			
			ArrayList<Requirement> toDelete = new ArrayList<Requirement>();
			
			if (req instanceof Folder) {
				// Prepara la lista...
				Folder f = (Folder)req;
				// For a folder, toDelete becomes the folder's requirement list, collected before
				// the deletion. A plain requirement keeps the empty list, so no ids are added for
				// it.
				toDelete = getFolderRequirements(f);
			}
			
			// Cancella
			ModelUtil.Instance.deleteRequirement(req);
			
			// result is set to true as soon as deleteRequirement returns without throwing.
			result.set(true);
				
			// A null list is accepted: the deletion still happens, but no ids are reported.
			if (toDelete.size() > 0 && deletedRequirementCodeList != null) {
				
				for(Requirement deletedReq : toDelete) {
					deletedRequirementCodeList.add(deletedReq.getId());
				}
			}

		}
		else {
			errorCodeBuf.append(Messages.ShowRequirementsCannotFindWorkproductToDeleteCode);
			errorMessageBuf.append(Messages.ShowRequirementsCannotFindWorkproductToDelete);
		}
			
	}

}
