/*
 * Opens a note editor popup for the list row at a fixed position, pre-filled with that row's item
 * code and two app-wide identifiers. A failed save is reported through AddNoteResultCallback2. The
 * adapter reference is only a path to the host fragment's activity and group adapter.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.NoteEditPopup;

class AddNoteClickListener2 implements View.OnClickListener {
    final FinanceListAdapter outer;
    final int position;

    AddNoteClickListener2(FinanceListAdapter outer, int i) {
        this.outer = outer;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        NoteEditPopup mNoteEditPopup = new NoteEditPopup(this.outer.host.activity);
        ListRecord itemEx = new ListRecord();
        // The row's STKItem code goes into the region field; position must be a valid group index
        // in the host's group adapter.
        itemEx.setRegion(((STKItem) this.outer.host.groupAdapter.getGroup(this.position)).code);
        itemEx.setTitle(AppState.prodId);
        itemEx.setCode(AppState.uniqueId);
        // The record and result callback are handed to the popup first, and only then is the popup
        // placed relative to the clicked view.
        mNoteEditPopup.show(itemEx, new AddNoteResultCallback2(this), Boolean.valueOf(true));
        mNoteEditPopup.showAtLocation(v);
    }
}
