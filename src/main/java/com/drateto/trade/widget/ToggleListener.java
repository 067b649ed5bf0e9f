package com.drateto.trade.widget;

/**
 * Receives the new expanded or collapsed state.
 */
public interface ToggleListener {
	public void setExpanded(final boolean expanded);
}
