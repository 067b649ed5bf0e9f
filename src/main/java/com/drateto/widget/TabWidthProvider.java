/*
 * Supplies the width for the tab at a given position.
 */
package com.drateto.widget;

public interface TabWidthProvider {
	public int getTabWidth(int position);
}
