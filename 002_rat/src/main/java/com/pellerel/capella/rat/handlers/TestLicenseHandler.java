/*
 * Asks the RAT wrapper held by the plug-in activator to test its licence. If no wrapper is
 * available, an information dialog shows the unable-to-start message; if the test fails with a
 * negative last-error code, the wrapper shows its own error message.
 */
package com.pellerel.capella.rat.handlers;

import com.pellerel.capella.rat.Activator;
import com.pellerel.capella.rat.Messages;
import com.pellerel.capella.rat.RatForCapellaWrapper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class TestLicenseHandler extends RatHandler {

    protected Object onExecute() {
        Object result = null;
        
    	String title = "RAT Plugin for Capella";
        String msg = null;
        
        RatForCapellaWrapper ratPlugin = Activator.getDefault().getRat();
        if (ratPlugin != null){
        	
        	boolean ratResult = ratPlugin.TestLicense();
        	// Only a negative error code is reported here; a false result with a zero or positive
        	// code shows nothing.
        	if (ratResult == false && ratPlugin.GetLastError() < 0) { 
        		ratPlugin.ShowLastErrorMessage(); 
        		}
		}
		else {
			msg = Messages.UnableToStartRatMsg;
		}
        
        try 
        {
			// msg is set only when the wrapper is missing, so the licence test itself never opens
			// this dialog.
			if (msg != null)
			{
				final IWorkbenchWindow window = getWorkbenchWindow();
				MessageDialog.openInformation(window.getShell()
						, title
						, msg);
			}
		} 
        catch (final ExecutionException e)
        {
			e.printStackTrace();
		}
       
        
        return result;
    }

}
