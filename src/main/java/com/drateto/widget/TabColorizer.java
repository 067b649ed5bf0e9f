package com.drateto.widget;

/**
 * Picks the indicator and divider colours of each tab of a SlidingTabLayout.
 */
public interface TabColorizer {
	int getIndicatorColor(int position);

	int getDividerColor(int position);
}
