package com.drateto.widget;

/**
 * Callbacks from DiagramGestureListener, run after the diagram's own state changes.
 */
public interface DiagramEventListener {
	/**
	 * called when a long press toggles the crosshair */
	void onLongPressChanged(boolean active);
	
	/**
	 * called on a confirmed single tap */
	void onSingleTap();
	
	/**called on a double tap */
	void onDoubleTap();
}
