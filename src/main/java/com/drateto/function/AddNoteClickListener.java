/*
 * Click handler for an adapter row that opens a note editor popup at the tapped view. The popup
 * gets a new record whose region is the row's stock code and whose title and code are the app-wide
 * product and unique ids, and AddNoteResultCallback receives the save outcome.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.NoteEditPopup;

class AddNoteClickListener implements View.OnClickListener {
	final FinanceExpandableAdapter owner;
	final int position;

	AddNoteClickListener(FinanceExpandableAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NoteEditPopup popup = new NoteEditPopup(owner.fragment.activity);
		ListRecord record = new ListRecord();
		// The group at position is cast to STKItem, so the adapter's groups must be STKItem
		// instances.
		record.setRegion(((STKItem) owner.fragment.listAdapter.getGroup(position)).code);
		record.setTitle(AppState.prodId);
		record.setCode(AppState.uniqueId);
		popup.show(record, new AddNoteResultCallback(this), Boolean.valueOf(true));
		popup.showAtLocation(v);
	}
}
