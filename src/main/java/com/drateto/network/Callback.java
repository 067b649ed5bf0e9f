/*
 * Declares a no-argument callback, onDone, for implementers to run when notified.
 */
package com.drateto.network;

public abstract interface Callback {
	public abstract void onDone();
}
