/*
 * Event sink that ModelComWrapper.setListener hands to JACOB's DispatchEvents, which calls the
 * methods named after the model's COM events. Each method forwards the event text, with the model
 * id fixed at construction, to the listener. It then writes the results back into the by-reference
 * arguments.
 */
package com.pellerel.capella.v22.server;

import com.jacob.com.Variant;
import com.pellerel.capella.v22.listeners.IModelSrlServerEventListener;

public class ModelEvents {
	
	private String modelId = null;
	
	private IModelSrlServerEventListener evtlistener = null;

	public ModelEvents(String modelId,IModelSrlServerEventListener listener ) {
		this.modelId = modelId;
		evtlistener = listener;
	}
	
	public String getModelId() {		
		return modelId;
	}
	
	public IModelSrlServerEventListener getListener() {
		return evtlistener;
	}
	
	public void ModelSrlNotify(Variant args[]) {
		
		// args[1] holds the notification on entry and the listener's error text on return, which
		// is empty when there is no listener.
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
