/*
 * Minimal contract for a pickable layer entry: a numeric id and a display name.
 */
package com.drateto.function.chartsetup;

public interface LayerItem {
	public int getId();
	public String getName();
}
