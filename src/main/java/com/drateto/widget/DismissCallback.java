/*
 * Callback invoked from DescriptionPopup.onDismiss when the popup is dismissed.
 */
package com.drateto.widget;

public interface DismissCallback {
	public void onDismissed();
}
