/*
 * Callback interface with one argument-free method, onDismiss.
 */
package com.drateto.widget;

public interface OnDismissListener {
	public void onDismiss();
}
