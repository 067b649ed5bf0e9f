/*
 * Callback pair for each received ResponsePacket and for connection close.
 */
package com.drateto.network;

public abstract interface ResponseHandler {
	public abstract void onMessage(ResponsePacket packet);

	public abstract void onClose();
}
