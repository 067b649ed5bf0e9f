/*
 * Receives the note popup's save result for AddNoteClickListener and, when the save failed, shows
 * the ERROR_ADD_NOTE text from the fragment's properties as a toast.
 */
package com.drateto.function;

import android.widget.Toast;

import com.drateto.widget.SaveResultCallback;

class AddNoteResultCallback implements SaveResultCallback {
	final AddNoteClickListener parent;

	AddNoteResultCallback(AddNoteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Boolean success) {
		// Only a failed save is reported, as a short toast.
		if (!success.booleanValue())
			Toast.makeText(parent.owner.fragment.activity, parent.owner.fragment.props
					.getProperty("ERROR_ADD_NOTE"), Toast.LENGTH_SHORT).show();
	}
}
