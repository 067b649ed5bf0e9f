/*
 * Callbacks for a drawer finishing opening or closing.
 */
package com.drateto.widget;

public interface DrawerStateListener {
	public void onDrawerOpened();

	public void onDrawerClosed();
}
