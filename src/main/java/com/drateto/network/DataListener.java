package com.drateto.network;

/**
 * onStatus passes two strings, and onData adds a raw byte array.
 */
public abstract interface DataListener {
	public abstract void onStatus(String paramString1, String paramString2);

	public abstract void onData(String paramString1, String paramString2, byte[] paramArrayOfByte);
}
