/*
 * Receives per-topic status strings and keyed raw byte payloads through two callbacks.
 */
package com.drateto.network;

public abstract interface DataListener {
	public abstract void onStatus(String topic, String status);

	public abstract void onData(String topic, String key, byte[] data);
}
