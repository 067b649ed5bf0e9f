/*
 * Callbacks reporting a connection's service state change and incoming Packet data.
 */
package com.drateto.network;

public abstract interface ServiceListener {
	public abstract void onServiceState(SocketConnection2 connection);

	public abstract void onServiceData(Packet packet);
}
