/*
 * Cancel button listener for NoteEditPopup that closes the popup without saving.
 */
package com.drateto.widget;

import android.view.View;

class CancelNoteListener implements View.OnClickListener {
	final NoteEditPopup popup;
	
	CancelNoteListener(NoteEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
