/*
 * Drives the model server as a COM object through JACOB. The constructor copies the JACOB native
 * DLL to a temporary file and loads it. It then joins the multithreaded apartment, attaches to a
 * running server by its ProgID or starts one, and subscribes this object to its events. Each
 * public server method invokes the COM method of that name, passing by-reference string Variants
 * for outputs and appending them to the caller's buffers. The server's SrlNotify and SrlRequest
 * events go to registered listeners, and dispose releases the event sink, the component and the
 * COM thread.
 */
package com.pellerel.capella.v22.server;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.DispatchEvents;
import com.jacob.com.DispatchProxy;
import com.jacob.com.LibraryLoader;
import com.jacob.com.Variant;
import com.pellerel.capella.v22.listeners.IModelSrlServerEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class ModelSrlServerWrapper {

	/**
	 * The ProgID is used first to find a running server and, failing that, to create a new one.
	 */
	String ModelSrlSeverProgId = "ModelSrlInterop.Server";
	
	ActiveXComponent comComponent;
	
	/**
	 * Built with this object as target, so DispatchEvents calls the public method here whose name
	 * matches the event the server raises.
	 */
	DispatchEvents evt;
	
	
	/**
	 * Path of the temporary DLL copy; set only after the library has loaded, and used by
	 * disposeModelServer to schedule deletion.
	 */
	String jacobTempFileName = null;
	
	public static final String RegisterInstanceInvokeName = "RegisterInstance";
	public static final String UnregisterInstanceInvokeName = "UnregisterInstance";
	public static final String RegisterModelInvokeName = "RegisterModel";
	public static final String ConnectModelInvokeName = "ConnectModel";
	public static final String DisconnectModelInvokeName = "DisconnectModel";
	public static final String UnregisterModelInvokeName = "UnregisterModel";
	public static final String ExtractPlainTextFromRtfInvokeName = "ExtractPlainTextFromRtf";
	
	private void loadComInteropLibrary() {
		
			// Clearing both references makes startModelServer take its connect branch. The load
			// result is ignored, so a failed load still goes on to startModelServer.
			comComponent = null;
			evt = null;
			loadJacobLibrary();
	}
    
    public boolean loadJacobLibrary() {
        boolean result = false;
            try {
                String jacobDllResourceName = "/" + LibraryLoader.getPreferredDLLName() + ".dll";
                // The jacob.dll.path property, if set, names the DLL to copy; otherwise a fixed
                // system path is used, and either way the path becomes a file URL.
                String jacobDllPath = System.getProperty("jacob.dll.path");
                if (jacobDllPath != null) {
                    jacobDllResourceName = "file:///" + jacobDllPath;
                } else {
                	jacobDllResourceName = "file:///c:\\windows\\system32\\jacob-1.19-x64.dll";
                }
                InputStream inputStream = new URL(jacobDllResourceName).openStream();
                
                // install the file
                File temporaryDll = File.createTempFile(LibraryLoader.getPreferredDLLName(), ".dll");
                FileOutputStream outputStream = new FileOutputStream(temporaryDll);
                byte[] array = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1; a 20000-byte DLL is written as
                // 8192, 8192 and 3616 bytes.
                for (int i = inputStream.read(array);
                        i != -1;
                        i = inputStream.read(array)) {
                    outputStream.write(array, 0, i);
                }
                outputStream.close();
                // The setting of this system property will make it load that version instead.
                System.setProperty("jacob.dll.path", temporaryDll.getPath());
                
                // LibraryLoader reads jacob.dll.path, so this call must stay after the property is
                // set.
                LibraryLoader.loadJacobLibrary();
                
                jacobTempFileName = temporaryDll.getPath();
                
                result = true;
            } catch (Throwable exc) {
            	// Any failure, including a missing source file, releases whatever was set up, and
            	// result stays false.
            	disposeModelServer();
            	
            	exc.printStackTrace();
            }
        
        return result;
    }
	
	private void startModelServer() {
		
		try {
	
			// This thread must join an apartment before it makes COM calls; ComThread.Release in
			// disposeModelServer undoes it.
			ComThread.InitMTA();
			if (comComponent == null) {
				// Returns null when no server instance is running, which leads to creating a new
				// one.
				comComponent = ActiveXComponent.connectToActiveInstance(ModelSrlSeverProgId);
				if (comComponent == null) {
					comComponent = new ActiveXComponent(ModelSrlSeverProgId);
				}
				evt = new DispatchEvents(comComponent, this);
			}
		}
		catch (Throwable e) {
			// Cleans up and rethrows, so a failure here makes the constructor throw.
			disposeModelServer();
			throw e;
		}
		
	}
	
	private void disposeModelServer() {
		
		 // Releases in reverse order of setup: event sink, component, then the COM thread.
		 if (evt != null) {
			 evt.safeRelease();
			 evt = null;
		 }
		 
		 if (comComponent != null) {
			 comComponent.safeRelease();
			 comComponent = null;
		 }
		 
		 ComThread.Release();
		 
		 // The temporary DLL is only marked for deletion at JVM exit, not deleted now.
		 if (jacobTempFileName != null) {
			 File jacobTempFile = new File(jacobTempFileName);
			 if (jacobTempFile.exists()) {
				 jacobTempFile.deleteOnExit();
			 }
		 }
	}
	
	public ModelSrlServerWrapper() {
		
		// The JACOB library must be loaded before startModelServer makes any COM call.
		loadComInteropLibrary();
		
		startModelServer();
	}
	
	public void dispose() {
		disposeModelServer();	
	}
	
	/**
	 * Outputs come back through by-reference string Variants. The id buffer is appended to only
	 * when the server returns true; errorSrlBuffer is appended to either way.
	 */
	public boolean RegisterInstance(String modelType, String instanceSrl, StringBuffer instanceIdBuffer, StringBuffer errorSrlBuffer) {
	
		
		boolean result = false;

		Variant varModelType = new Variant(modelType);
		Variant varInstanceSrl = new Variant(instanceSrl);
		// A by-reference string Variant that the server can overwrite; getStringRef reads back
		// what it wrote.
		Variant varInstanceIdRef = new Variant("",true);
		Variant varErrorSrlRef = new Variant("",true);
		Variant varResult = comComponent.invoke("RegisterInstance", new Variant[] { varModelType, varInstanceSrl, varInstanceIdRef, varErrorSrlRef});

    	result = varResult.getBoolean();
		if (result) {
			instanceIdBuffer.append(varInstanceIdRef.getStringRef());
		}
		errorSrlBuffer.append(varErrorSrlRef.getStringRef());
		
		return result;		
	}
	
	public boolean UnregisterInstance(String instanceId, StringBuffer errorSrlBuffer) {
		
		boolean result = false;
			
		Variant varInstanceId = new Variant(instanceId);
		Variant varErrorSrlRef = new Variant("",true);
		
		Variant varResult = comComponent.invoke(UnregisterInstanceInvokeName, new Variant[] { varInstanceId, varErrorSrlRef});
		
    	result = varResult.getBoolean();
		// The error text is appended whether or not the call succeeds.
		errorSrlBuffer.append(varErrorSrlRef.getStringRef());
		
		return result;		
	}
	
	/**
	 * Follows RegisterInstance: the model id is appended only when the server returns true, the
	 * error text always.
	 */
	public boolean RegisterModel(String instanceId, String modelSrl, StringBuffer modelIdBuffer, StringBuffer errorSrlBuffer) {
		
		boolean result = false;

		Variant varInstanceId = new Variant(instanceId);
		Variant varModelSrl = new Variant(modelSrl);
		Variant varModelIdRef = new Variant("",true);
		Variant varErrorSrlRef = new Variant("",true);
		Variant varResult = comComponent.invoke(RegisterModelInvokeName, new Variant[] { varInstanceId, varModelSrl, varModelIdRef, varErrorSrlRef});

    	result = varResult.getBoolean();
		if (result) {
			modelIdBuffer.append(varModelIdRef.getStringRef());
		}
		errorSrlBuffer.append(varErrorSrlRef.getStringRef());
		
		return result;		
	}

	/**
	 * Returns a wrapper, or null when the server returns no model, and appends the error text
	 * whatever happened. The dispatch is wrapped in a DispatchProxy, and the model id is read
	 * from it at this point.
	 */
	public ModelComWrapper ConnectModel(String modelType, String instanceId, String modelSrl, StringBuffer errorSrlBuffer) {
		
		ModelComWrapper result = null;

		Variant varModelType = new Variant(modelType);
		Variant varInstanceId = new Variant(instanceId);
		Variant varModelSrl = new Variant(modelSrl);
		Variant varErrorSrlRef = new Variant("",true);
		Variant varModel = comComponent.invoke(ConnectModelInvokeName, new Variant[] { varModelType, varInstanceId, varModelSrl, varErrorSrlRef });

		// Only a non-null dispatch Variant counts as a connected model; any other returned type
		// leaves the result null.
		if (varModel != null && varModel.getvt() == Variant.VariantDispatch && !varModel.isNull()) {
			Dispatch modelDisp = varModel.getDispatch();
			// The proxy lets ModelComWrapper.getModelDispatch turn it back into a Dispatch later,
			// on the thread that asks for it.
			DispatchProxy modelProxy = new DispatchProxy(modelDisp);
	    	Variant varModelId = Dispatch.get(modelDisp, "ModelId");
	    	String modelId = varModelId.getString();
	    	
	    	result = new ModelComWrapper(modelProxy, instanceId, modelId, modelSrl);
		}
    	
    	errorSrlBuffer.append(varErrorSrlRef.getStringRef());
		
		return result;		
	}
	
	public boolean DisconnectModel(ModelComWrapper model, StringBuffer errorSrlBuffer) {
		
		boolean result = false;

		// getModelDispatch converts the wrapper's proxy on first use, and the model is passed to
		// the server as a dispatch Variant.
		Variant varModel = new Variant(model.getModelDispatch());
		Variant varErrorSrlRef = new Variant("",true);
		
		Variant varResult = comComponent.invoke("DisconnectModel", new Variant[] { varModel, varErrorSrlRef });

    	result = varResult.getBoolean();
    	
    	errorSrlBuffer.append(varErrorSrlRef.getStringRef());
		
		return result;		
	}
	
	public boolean UnregisterModel(String modelId, StringBuffer errorSrlBuffer) {
		
		boolean result = false;
			
		Variant varModelId = new Variant(modelId);
		Variant varErrorSrlRef = new Variant("",true);
		
		Variant varResult = comComponent.invoke(UnregisterModelInvokeName, new Variant[] { varModelId, varErrorSrlRef });
		
    	result = varResult.getBoolean();
		errorSrlBuffer.append(varErrorSrlRef.getStringRef());
		
		return result;		
	}
	
	/**
	 * Unlike the other calls this one has no error buffer; the plain text is appended only when
	 * the server returns true.
	 */
	public boolean ExtractPlainTextFromRtf(String rtfText, StringBuffer plainTextBuffer) {
		
		boolean result = false;

		Variant varRtfText = new Variant(rtfText);
		Variant varPlainTextRef = new Variant("",true);
		
		Variant varRes = comComponent.invoke(ExtractPlainTextFromRtfInvokeName, 
				new Variant[] { varRtfText, varPlainTextRef });
		
    	result = varRes.getBoolean();
		if (result) {
			plainTextBuffer.append(varPlainTextRef.getStringRef());
		}
		
		return result;		
	}
	
	public void SrlNotify(Variant args[]) {
		
		// Needs the model id in args[0] and the notification in args[1], and does nothing with
		// fewer than two arguments. No argument is written back, so the listeners' error text goes
		// nowhere.
		if (args != null && args.length > 1) {
			String modelId = args[0].getString();
			String notificationSrl = args[1].getString();
			
			StringBuffer errorSrlBuffer = new StringBuffer();
			
			if (modelServerListeners != null && modelServerListeners.size() > 0) {
				Iterator<IModelSrlServerEventListener> iterator = modelServerListeners.iterator();
				while (iterator.hasNext()) {
					IModelSrlServerEventListener listener = iterator.next();
					listener.Notify(modelId, notificationSrl, errorSrlBuffer);
				}
			}
		}
	}
	
	/**
	 * args[0] is the model id, args[1] the request, args[2] the response slot and args[3] the error
	 * slot. Each listener starts with an empty response and error; the errors of listeners that
	 * fail are collected. If no listener answers without error, args[2] is left untouched and the
	 * errors go to args[3].
	 */
	public void SrlRequest(Variant args[]) {
		
		// With fewer than four arguments nothing is read or written back.
		if (args != null && args.length > 3) {
			String modelId = args[0].getString();
			String requestSrl = args[1].getString();
			
			StringBuffer responseSrlBuffer = new StringBuffer();
			StringBuffer errorSrlBuffer = new StringBuffer();
			
			if (modelServerListeners != null && modelServerListeners.size() > 0) {
				Iterator<IModelSrlServerEventListener> iterator = modelServerListeners.iterator();
				while (iterator.hasNext()) {
					IModelSrlServerEventListener listener = iterator.next();
					StringBuffer listenerErrorBuffer = new StringBuffer();
					// Without this reset, a failing listener that wrote "x" would leave "x" in
					// front of the next listener's answer.
					responseSrlBuffer.setLength(0);
					listener.Request(modelId, requestSrl, responseSrlBuffer, listenerErrorBuffer);
					// The first listener that answers without error provides the response
					if (listenerErrorBuffer.length() == 0) {
						args[2].putStringRef(responseSrlBuffer.toString());
						return;
					}
					// If two listeners fail with "e1" and "e2" and none succeeds, args[3] gets
					// "e1e2"; with no listeners it gets an empty string.
					errorSrlBuffer.append(listenerErrorBuffer);
				}
			}
			args[3].putStringRef(errorSrlBuffer.toString());
		}
	}
	
	/**
	 * Null until the first listener is added; SrlNotify, SrlRequest and GetListenersCount treat
	 * null as no listeners.
	 */
	private ArrayList<IModelSrlServerEventListener> modelServerListeners = null;
	
		
	public int GetListenersCount() {
		int result = 0;
		
		if (modelServerListeners != null) {
			result = modelServerListeners.size();
		}
		
		return result;
	}
	
	public void addModelSrlServerListener(IModelSrlServerEventListener listener) {
		if (modelServerListeners == null) {
			modelServerListeners = new ArrayList<IModelSrlServerEventListener>();
		}
		// contains compares with equals, so a listener added twice is kept once and called once
		// per event.
		if (!modelServerListeners.contains(listener)) {		
			modelServerListeners.add(listener);
		}
	}
	
	public void removeModelSrlServerListener(IModelSrlServerEventListener listener) {
		// Removing an absent listener, or removing from a list never created, does nothing.
		if (modelServerListeners != null) {
			if (modelServerListeners.contains(listener)) {
				modelServerListeners.remove(listener);
			}
		}
	}
}
