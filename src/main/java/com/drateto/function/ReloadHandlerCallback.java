/*
 * Updates the visible note views after StockNoteFragment.refresh has loaded notes and posted
 * message 1. It runs on the handler's looper, the one belonging to the thread that constructed the
 * fragment. Simple mode fills three fixed rows in place, and list mode hands the list to
 * NoteAdapter.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.record.ListRecord;

class ReloadHandlerCallback implements Handler.Callback {
    final StockNoteFragment owner;

    ReloadHandlerCallback(StockNoteFragment instance) {
        this.owner = instance;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean result;
        switch (message.what) {
            // Message 1 is the only one refresh posts.
            case 1: {
                if (this.owner.config.getBoolean("Simple")) {
                    // Only the first three notes are shown in simple mode; later notes are left
                    // out.
                    for (int i = 0; i < 3; i++) {
                        // onCreateView tagged the rows "0", "1" and "2", so the loop index finds
                        // each row.
                        RelativeLayout layout = (RelativeLayout) this.owner.simpleContainer.findViewWithTag(String.valueOf(i));
                        // With two notes, rows 0 and 1 are filled and row 2 is hidden; with a null
                        // list, all three are hidden.
                        if (this.owner.notes != null && this.owner.notes.size() > i) {
                            ListRecord noteRecord = (ListRecord) this.owner.notes.get(i);
                            layout.setVisibility(View.VISIBLE);
                            ((TextView) layout.findViewById(ViewIds.content)).setText(noteRecord.getSource());
                            this.owner.calendar.clear();
                            // The note time is stored as epoch milliseconds in text; see the
                            // matching code in NoteAdapter.getView.
                            this.owner.calendar.setTimeInMillis(Long.parseLong(noteRecord.getCategory()));
                            ((TextView) layout.findViewById(ViewIds.date)).setText(this.owner.dateFormat.format(this.owner.calendar.getTime()));
                        } else {
                            // INVISIBLE rather than GONE keeps each row's weighted share of
                            // height, so filled rows do not stretch.
                            layout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // The adapter shares the fragment's list itself, so later changes to that list
                    // are what it shows.
                    this.owner.adapter.setNotes(this.owner.notes);
                    this.owner.adapter.notifyDataSetChanged();
                }
                result = true;
                break;
            }
            // Returning false lets the Handler fall through to its own handleMessage.
            default: {
                result = false;
                break;
            }
        }
        return (result);
    }


}
