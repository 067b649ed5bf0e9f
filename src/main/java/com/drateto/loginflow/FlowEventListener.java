/*
 * Receives flow messages as text, and errors and events as FlowStatus.
 */
package com.drateto.loginflow;

public interface FlowEventListener {

	public void onFlowMessage(String message);

	public void onFlowError(FlowStatus status);

	public void onFlowEvent(FlowStatus status);
}
