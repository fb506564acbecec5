/*
 * Callback contract for model server notifications and requests; listeners answer by filling the
 * caller's buffers.
 */
package com.pellerel.capella.v22.listeners;

public interface IModelSrlServerEventListener {
	public void Notify(String modelId, String notification, StringBuffer errorSrl);
	public void Request(String modelId, String request, StringBuffer response, StringBuffer errorSrl);
}
