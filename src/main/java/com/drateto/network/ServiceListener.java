package com.drateto.network;

/**
 * Reports the connection's state, and delivers data as Packet objects.
 */
public abstract interface ServiceListener {
	public abstract void onServiceState(SocketConnection2 paramSocketConnection2);

	public abstract void onServiceData(Packet paramPacket);
}
