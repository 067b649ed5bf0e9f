/*
 * Callback reporting a position change as a direction value and a position.
 */
package com.drateto.widget;

public interface OnPositionChangeListener {
	public void onPositionChanged(int direction, int postion);
}
