/*
 * Talks to the model server through a native library: the static block loads it, and the
 * constructor stores the version it reports. Each public register, connect and disconnect method
 * calls the matching native method, which fills caller buffers with ids and error text. It also
 * keeps a list of listeners and passes SrlNotify and SrlRequest calls to each one in the order
 * they were added.
 */
package com.pellerel.capella.v22.server;

import com.pellerel.capella.v22.listeners.IModelSrlServerEventListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ModelSrlServerComWrapper {

	String name;
	
	static {
		// Runs once when the class is initialized, so native methods are bound before any
		// constructor runs; if loading fails, class initialization fails.
		System.loadLibrary("Dll1");
	}
	
	
	public ModelSrlServerComWrapper() {
		name = null;
		
		startModelServer();
	}
	
	private void startModelServer() {
		
		// name holds the version string reported by the native side.
		name = GetVersion();
	}
	
	public void dispose() {
		
	}
	
	public boolean registerInstance(String modelType, String instanceSrl, StringBuffer instanceId, StringBuffer errorSrl) {
		return RegisterInstance(modelType, instanceSrl, instanceId, errorSrl);
	}
	
	public boolean unregisterInstance(String instanceId, StringBuffer errorSrl) {
		return UnregisterInstance(instanceId, errorSrl);
	}
	
	public boolean registerModel(String instanceId, String modelSrl, StringBuffer modelId, StringBuffer errorSrl) {
		return RegisterModel(instanceId, modelSrl, modelId, errorSrl);
	}
	
	public ModelComWrapper connectModel(String modelType, String instanceId, String modelSrl, StringBuffer errorSrlBuffer) {
		ModelComWrapper result = null;
		
		StringBuffer modelIdBuffer = new StringBuffer();
		// The model id comes back in a local buffer; a wrapper is built from it only when the
		// native call returns true, otherwise null is returned and errorSrlBuffer carries the
		// outcome.
		boolean connectResult = ConnectModel(modelType, instanceId, modelSrl, modelIdBuffer, errorSrlBuffer);
		
		if (connectResult) {
			result = new ModelComWrapper(instanceId, modelIdBuffer.toString(),modelSrl);
		}
		
		return result;
	}
	
	public boolean disconnectModel(ModelComWrapper model, StringBuffer errorSrlBuffer) {
		// Only the model id is passed; the wrapper itself is not disposed here.
		return DisconnectModel(model.modelId, errorSrlBuffer);
	}
	
	public boolean unregisterModel(String modelId, StringBuffer errorSrl) {
		return UnregisterModel(modelId,errorSrl);
	}
	
	public void SrlNotify(String modelId, String notificationSrl) {
		
		StringBuffer errorSrlBuffer = new StringBuffer();
		
		if (modelServerListeners != null && modelServerListeners.size() > 0) {
			Iterator<IModelSrlServerEventListener> iterator = modelServerListeners.iterator();
			while (iterator.hasNext()) {
				IModelSrlServerEventListener listener = iterator.next();
				// All listeners share one error buffer, so each sees the text appended by those
				// before it.
				listener.Notify(modelId, notificationSrl, errorSrlBuffer);
			}
		}
		
	}
	
	public void SrlRequest(String modelId,  String requestSrl, StringBuffer responseSrlBuffer) {
		
		StringBuffer errorSrlBuffer = new StringBuffer();
		
		if (modelServerListeners != null && modelServerListeners.size() > 0) {
			Iterator<IModelSrlServerEventListener> iterator = modelServerListeners.iterator();
			while (iterator.hasNext()) {
				IModelSrlServerEventListener listener = iterator.next();
				// Listeners append to the caller's response buffer in turn: if one appends "a" and
				// the next "b", the caller gets "ab".
				listener.Request(modelId, requestSrl, responseSrlBuffer, errorSrlBuffer);
			}
		}
	}

	/**
	 * Stays null until the first listener is added; the count and the dispatch loops treat null as
	 * no listeners.
	 */
	private ArrayList<IModelSrlServerEventListener> modelServerListeners = null;
	
	private native String GetVersion();
	
	private native boolean RegisterInstance(String modelType, String instanceSrl, StringBuffer instanceId, StringBuffer errorSrl);
	private native boolean UnregisterInstance(String instanceId, StringBuffer errorSrl);
	private native boolean RegisterModel(String instanceId, String modelSrl, StringBuffer modelId, StringBuffer errorSrl);
	private native boolean UnregisterModel(String modelId, StringBuffer errorSrl);
	private native boolean ConnectModel(String modelType, String instanceId, String modelSrl, StringBuffer modelIdBuffer, StringBuffer errorSrlBuffer);
	private native boolean DisconnectModel(String modelId, StringBuffer errorSrlBuffer);
	
	
	public int getListenersCount() {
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
		// contains compares with equals, so adding the same listener twice keeps one entry.
		if (!modelServerListeners.contains(listener)) {		
			modelServerListeners.add(listener);
		}
	}
	
	public void removeModelSrlServerListener(IModelSrlServerEventListener listener) {
		// Removing from a list never created, or removing an absent listener, does nothing.
		if (modelServerListeners != null) {
			if (modelServerListeners.contains(listener)) {
				modelServerListeners.remove(listener);
			}
		}
	}
}
