/*
 * Finish button listener that saves the edited text from a NoteEditPopup and stamps the note with
 * the current time. It reports success or failure to the popup's callback, then closes the popup.
 */
package com.drateto.widget;

import android.database.SQLException;
import android.view.View;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;

class SaveNoteListener implements View.OnClickListener {
	final NoteEditPopup popup;
	final Boolean isNew;
	final FinanceDatabaseHelper database;
	
	SaveNoteListener(NoteEditPopup popup, Boolean isNew, FinanceDatabaseHelper db) {
		this.popup = popup;
		this.isNew = isNew;
		database = db;
	}
	
	@Override
	public void onClick(View v) {
		String now = String.valueOf(System.currentTimeMillis());
		
		// Unchanged text just closes the popup, with no save and no callback.
		if (popup.note.getSource().equals(popup.contentEdit.getText().toString())) {
			popup.dismiss();
		} else {
			
			// Detail is stamped only for new notes; category gets the time string on every save.
			if (isNew) {
				popup.note.setDetail(now);
			}
			
			popup.note.setCategory(now);
			popup.note.setSource(popup.contentEdit.getText().toString());
			
			// A SQLException is reported to the callback as false; the popup closes in both cases.
			try {
				database.saveNote(popup.note);
				popup.callback.onResult(true);
			} catch (SQLException e) {
				e.printStackTrace();
				popup.callback.onResult(false);
			}
			
			popup.dismiss();
		}
		
	}
}
