/*
 * Single callback that delivers a StatusEvent to push subscribers.
 */
package com.drateto.network;

public abstract interface PushListener {
	public abstract void onPush(StatusEvent event);
}
