/*
 * Callback interface with one argument-free method, onOpen.
 */
package com.drateto.widget;

public interface OnOpenListener {
	public void onOpen();
}
