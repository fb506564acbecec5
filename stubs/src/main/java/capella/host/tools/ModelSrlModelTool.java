/*
 * Stand-in for a model object of the SRL model server COM tool ("ModelSrlInterop.Server"): what
 * ConnectModel hands out inside a Dispatch. It has the ModelId, InstanceId, ModelType and ModelSrl
 * properties and takes the sink the server fires ModelSrlRequest/ModelSrlNotify on.
 */
package capella.host.tools;

import com.jacob.com.DispatchEvents;
import com.jacob.com.Variant;

public class ModelSrlModelTool implements DispatchEvents.EventSource {
	final String modelId;
	final String instanceId;
	final String modelType;
	final String modelSrl;
	volatile Object sink;

	ModelSrlModelTool(String modelId, String instanceId, String modelType, String modelSrl) {
		this.modelId = modelId;
		this.instanceId = instanceId;
		this.modelType = modelType;
		this.modelSrl = modelSrl;
	}

	public Object ModelId(Variant[] args) {
		return modelId;
	}

	public Object InstanceId(Variant[] args) {
		return instanceId;
	}

	public Object ModelType(Variant[] args) {
		return modelType;
	}

	public Object ModelSrl(Variant[] args) {
		return modelSrl;
	}

	@Override
	public void setEventSink(Object sink) {
		this.sink = sink;
	}
}
