/*
 * Contract for dialog body content: supplies its root view and toggles the trade buttons.
 */
package com.drateto.widget;

import android.view.View;

public interface DialogContent {
	View getView();
	void setButtonsVisible(boolean visible);
}
