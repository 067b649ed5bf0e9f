/*
 * Callback interface with one argument-free method, onClose.
 */
package com.drateto.widget;

public interface OnCloseListener {
	public void onClose();
}
