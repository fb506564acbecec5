/*
 * Wraps an external COM component through the Jacob bridge so the rest of the plugin can drive it
 * with plain Java calls. The constructor first loads the Jacob native library from a temporary
 * copy, then creates the component by its ProgID. Connect and Disconnect keep the connection state
 * in isConnected and connectedProjectId, and the handlers read that state to decide what they may
 * do. Each public operation catches its exception, prints the stack trace and returns false
 * instead of throwing. dispose disconnects if needed and then releases the component.
 */
package com.pellerel.capella.ses;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.DispatchEvents;
import com.jacob.com.LibraryLoader;
import com.jacob.com.Variant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class CapellaEngStudioPluginWrapper {
	
	/**
	 * startSesPluginCom creates the component from this ProgID. Connect, Disconnect and
	 * ShowInteroperability query the component for the interface named by the GUID on the next
	 * line before they call it.
	 */
	String CapellaEngStudioPluginProgId = "Engineering.Studio.Plugin.Capella.CapellaEngStudioPlugin";
	String CapellaEngStudioPluginExtGuid = "{158B546A-97C3-4A32-8D13-2ACB19318D4F}";
	/**
	 * This is null until startSesPluginCom succeeds, and null again after disposeSesPluginCom. The
	 * operations dereference it without a check, so a null here becomes an exception caught inside
	 * that operation.
	 */
	ActiveXComponent sesComponent;
	DispatchEvents comEvents;
	
	String jacobTempFileName = null;
	
	/**
	 * These change only after a Connect or Disconnect call returns without error. Before any
	 * connect the id is null, and after Disconnect it is the empty string.
	 */
	boolean isConnected;
	String connectedProjectId;
    
	private void loadComInteropLibrary() {
		loadJacobLibrary();
	}
	
	// Copies the Jacob DLL to a temporary file and loads it from there
	public boolean loadJacobLibrary()
	{
		try {
			
			String libFilename = "/" + LibraryLoader.getPreferredDLLName() + ".dll";
			// The property, when set, holds a filesystem path, which is turned into a file URL
			// here. Without it a fixed system directory path is used.
			String URLdownload = System.getProperty("jacob.dll.path");
			if(URLdownload != null) {
				URLdownload = "file:///" + URLdownload;
			}else {
				URLdownload = "file:///c:\\windows\\system32\\jacob-1.19-x64.dll";
			}
			
			URL url = new URL(URLdownload);
			 
			InputStream in    = url.openStream();
			File   fileOut = File.createTempFile(LibraryLoader.getPreferredDLLName(), ".dll");
			
			FileOutputStream out   = new FileOutputStream(fileOut);
			byte[] buffer = new byte[8 * 1024];
			int bytesRead = in.read(buffer);
			// Copies the library in 8 KiB chunks until read returns -1 at end of stream.
			while (bytesRead != -1) {
			    out.write(buffer, 0, bytesRead);
			    bytesRead = in.read(buffer);
			}
			 
			out.close();
			
			// Points the property at the temporary copy so LibraryLoader loads that file. A later
			// call reads this temporary path as its source.
			System.setProperty("jacob.dll.path", fileOut.getPath());
			
			LibraryLoader.loadJacobLibrary();
			
			// Set only after the library has loaded.
			jacobTempFileName = fileOut.getAbsolutePath();
			
			return true;	
		} catch(Throwable e) {
			//only dispose, never fail
			disposeSesPluginCom();
			e.printStackTrace();
			return false;
		}		
	}
	

	private void startSesPluginCom() {
		if(sesComponent == null) {
			try {
				sesComponent = new ActiveXComponent(CapellaEngStudioPluginProgId);
			}catch(Throwable e) {
				disposeSesPluginCom();
				// Releases any partial state and rethrows, so the constructor fails.
				throw e;
			}
		}
	}

	private void disposeSesPluginCom() {
		if(comEvents != null) {
			comEvents = null;
		}
		
		if(sesComponent != null) {
			// safeRelease frees the COM reference. Nulling the field lets startSesPluginCom create
			// a new component.
			sesComponent.safeRelease();
			sesComponent = null;
		}
	}
	
	public CapellaEngStudioPluginWrapper(){
		// Construction continues whatever loadJacobLibrary returns. Only startSesPluginCom can
		// make it throw.
		loadComInteropLibrary();
		startSesPluginCom();
	
	}
	
	
	
	public boolean getIsConnected() {
		return isConnected;
	}
	
	public String getConnectedProjectId() {
		return connectedProjectId;
	}
	
	public boolean Connect(String filename, String projectId) {
		boolean returnValue = false;
		
		Variant fnVariant = new Variant (filename);
		Variant pIdVariant = new Variant (projectId);
	
		try {
			// The component is queried for the GUID interface, and Connect is called on it with
			// the file name and project id as Variants. State is updated only if the call returns.
			Dispatch.call(sesComponent.QueryInterface(CapellaEngStudioPluginExtGuid), "Connect", new Object[] { fnVariant, pIdVariant });
			isConnected = true;
			connectedProjectId = projectId;
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
	
	/**
	 * Matches the literal name passed in Connect. Changing one does not change the other.
	 */
	static final public String ConnectInvokeName = "Connect";	
	
	public boolean Disconnect() {
		boolean returnValue = false;
				
		try {
			Dispatch.call(sesComponent.QueryInterface(CapellaEngStudioPluginExtGuid), "Disconnect");
			
			// Cleared to the empty string, not null.
			connectedProjectId = "";
			isConnected = false;
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
	
	static final public String DisconnectInvokeName = "Disconnect";
	
	
	public boolean ShowInteroperability() {
		boolean returnValue = false;
				
		try {
			Dispatch.call(sesComponent.QueryInterface(CapellaEngStudioPluginExtGuid), "ShowInteroperability");
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
	
	static final public String ShowInteroperabilityInvokeName = "ShowInteroperability";
	
		
	public boolean ConfigureRepository() {
		boolean returnValue = false;
				
		try {
			// Invoked on the component's default dispatch rather than the GUID interface. The
			// license, server, about, log and help calls below do the same.
			sesComponent.invoke("ConfigureRepository");
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
	
	static final public String ConfigureRepositoryInvokeName = "ConfigureRepository";
	

	public boolean SelectPluginLicense() {
		boolean returnValue = false;
				
		try {
			sesComponent.invoke("SelectPluginLicense");
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
	
	static final public String SelectPluginLicenseInvokeName = "SelectPluginLicense";
	
	
	public boolean TestLicense() {
		boolean returnValue = false;
				
		try {
			sesComponent.invoke("TestLicense");
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}	
	
	static final public String TestLicenseInvokeName = "TestLicense";

	public boolean ChangeSesServer() {
		boolean returnValue = false;
				
		try {
			sesComponent.invoke("ChangeSesServer");
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
	
	static final public String ChangeSesServerInvokeName = "ChangeSesServer";
	
	public boolean ShowAbout() {
		boolean returnValue = false;
				
		try {
			sesComponent.invoke("ShowAbout");
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
	
	static final public String ShowAboutInvokeName = "ShowAbout";
	
	static final public String ShowSesPluginAboutInvokeName = "ShowSesPluginAbout";
		
		
	public boolean ShowLog() {
		boolean returnValue = false;
				
		try {
			sesComponent.invoke("ShowLog");
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}	
	
	static final public String ShowLogInvokeName = "ShowLog";
		
			
	public boolean ShowHelp() {
		boolean returnValue = false;
				
		try {
			sesComponent.invoke("ShowHelp");
			
			returnValue = true;
		}catch(Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}	
	
	static final public String ShowHelpInvokeName = "ShowHelp";
	
		
	
	/**
	 * Disconnect runs first because it still needs sesComponent, which disposeSesPluginCom then
	 * releases.
	 */
	public void dispose() {
		if(isConnected) {
			Disconnect();
		}
		disposeSesPluginCom();
	}

}
