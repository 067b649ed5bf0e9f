/*
 * Callback told whether a toggle is about to expand or collapse.
 */
package com.drateto.function;

public interface ToggleListener2 {
	void onChanged(boolean willExpand);
}
