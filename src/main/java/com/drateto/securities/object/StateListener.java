/*
 * Callbacks for start, stop, error, update and completion events.
 */
package com.drateto.securities.object;

public interface StateListener {

	public void onStart();

	public void onStop();

	public void onError();

	public void onUpdate();
	
	public void onComplete();
}
