package com.drateto.widget;

import android.view.View;

class CancelNoteListener implements View.OnClickListener {
	final NoteEditPopup popup;
	
	CancelNoteListener(NoteEditPopup obj) {
		popup = obj;
	}

	@Override
	public void onClick(View v) {
		// Closes the popup without saving and without calling the callback.
		popup.dismiss();
	}
}
