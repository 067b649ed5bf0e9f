/*
 * Callbacks for the start and end of a drawer's animation and scroll.
 */
package com.drateto.widget;

public interface DrawerAnimationListener {
	public void onAnimationStart();

	public void onAnimationEnd();

	public void onScrollStart();

	public void onScrollEnd();
}
