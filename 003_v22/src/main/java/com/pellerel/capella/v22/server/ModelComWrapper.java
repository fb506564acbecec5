/*
 * Wraps one COM model object and caches its InstanceId, ModelId and ModelSrl strings. It can be
 * built from a live Dispatch, whose properties are read at once, or from a DispatchProxy with
 * known values, turned into a Dispatch only when getModelDispatch is first called. It can also be
 * built from the values alone. setListener hooks the object's COM events to a ModelEvents handler
 * through JACOB. dispose releases the event sink and then the dispatch.
 */
package com.pellerel.capella.v22.server;

import com.jacob.com.Dispatch;
import com.jacob.com.DispatchEvents;
import com.jacob.com.DispatchProxy;
import com.jacob.com.Variant;
import com.pellerel.capella.v22.listeners.IModelSrlServerEventListener;

public class ModelComWrapper {

	private Dispatch modelDisp = null;
	private DispatchProxy modelProxy = null;
	ModelEvents modelEventHandler = null;
	private DispatchEvents modelEvt = null;
	private IModelSrlServerEventListener evtlistener = null;
	
	String instanceId = null;
	String modelId = null;
	String modelSrl = null;
	
	static final String InstanceIdPropertyName = "InstanceId";
	static final String ModelIdPropertyName = "ModelId";
	static final String ModelSrlPropertyName = "ModelSrl";
			
	/**
	 * Reads all three properties while the dispatch is at hand, so the getters afterwards return
	 * cached strings without calling COM.
	 */
	ModelComWrapper(Dispatch model) {
		modelDisp = model;
		
		getInstanceId();
		getModelId();
		getModelSrl();
	}
	
	ModelComWrapper(DispatchProxy modelproxy, String instanceId, String modelId, String modelSrl)  {
		this.instanceId = instanceId;
		this.modelId = modelId;
		this.modelSrl = modelSrl;
		
		modelProxy = modelproxy;
	}
	
	ModelComWrapper(String instanceId, String modelId, String modelSrl)  {
		this.instanceId = instanceId;
		this.modelId = modelId;
		this.modelSrl = modelSrl;
	}
	
	public void dispose() {
		if (evtlistener != null) {
			evtlistener = null;
		}
		if (modelEvt != null) {
			modelEvt.safeRelease();
			modelEvt = null;
		}
		if (modelEventHandler != null) {
			modelEventHandler = null;
		}
		if (modelDisp != null) {
			modelDisp.safeRelease();
			modelDisp = null;
		}
	}

	public String getInstanceId() {
		// A value given to a constructor is returned as is; otherwise the property is read from
		// the dispatch on first call and cached.
		if (instanceId == null) {
			Variant varInstanceId = Dispatch.get(modelDisp, InstanceIdPropertyName);
			instanceId = varInstanceId.getString();
		}
		return instanceId;
	}
	
	public String getModelId() {
		if (modelId == null) {
			Variant varId = Dispatch.get(modelDisp, ModelIdPropertyName);
			modelId = varId.getString();
		}
		return modelId;
	}
	
	public String getModelSrl() {
		if (modelSrl == null) {
			Variant varSrl = Dispatch.get(modelDisp, ModelSrlPropertyName);
			modelSrl = varSrl.getString();
		}
		return modelSrl;
	}
	
	/**
	 * The proxy is converted once and the Dispatch kept in modelDisp, which dispose later
	 * releases; with neither a dispatch nor a proxy this returns null.
	 */
	public Dispatch getModelDispatch() {
		if (modelDisp == null) {
			if (modelProxy != null) {
				modelDisp = modelProxy.toDispatch();
			}
		}
		return modelDisp;
	}
	
	public void setListener(IModelSrlServerEventListener listener) {
		// The handler keeps the model id as it is now, and DispatchEvents routes each event the
		// COM object raises to the handler method of the same name.
		modelEventHandler = new ModelEvents(getModelId(), listener);
		modelEvt = new DispatchEvents(getModelDispatch(), modelEventHandler);
		
	}
	
	public void ModelSrlNotify(Variant args[]) {
		
		// args[1] carries the notification in and the listener's error text out; with no listener
		// an empty string is written back.
		if (args != null && args.length > 1) {
			String notificationSrl = args[1].getString();
			
			StringBuffer errorSrlBuffer = new StringBuffer();
			if (evtlistener != null) {
				evtlistener.Notify(getModelId(), notificationSrl, errorSrlBuffer);
			}
			
			args[1].putStringRef(errorSrlBuffer.toString());
		}
	}
	
	public void ModelSrlRequest(Variant args[]) {
		
		// The request comes from args[0], the response goes to args[1] and the error to args[2],
		// so three arguments are needed.
		if (args != null && args.length > 2) {
			String requestSrl = args[0].getString();
			
			StringBuffer responseSrlBuffer = new StringBuffer();
			StringBuffer errorSrlBuffer = new StringBuffer();
			if (evtlistener != null) {
				evtlistener.Request(getModelId(), requestSrl, responseSrlBuffer, errorSrlBuffer);
			}
			
			args[1].putStringRef(responseSrlBuffer.toString());
			args[2].putStringRef(errorSrlBuffer.toString());
		}
	}
}
