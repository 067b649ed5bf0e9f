/*
 * Callback receiving the ActionMenuPopup and a chosen position, which may be -1.
 */
package com.drateto.widget;

public interface OnChoiceListener {
	public void onChoice(ActionMenuPopup view, int position);
}
