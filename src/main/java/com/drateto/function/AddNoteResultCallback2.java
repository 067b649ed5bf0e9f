/*
 * Receives the outcome of a note save and, on failure, shows a short toast with the host's
 * "ERROR_ADD_NOTE" property text. It reaches the host through the click listener that created it.
 */
package com.drateto.function;

import android.widget.Toast;

import com.drateto.widget.SaveResultCallback;

class AddNoteResultCallback2 implements SaveResultCallback {
    final AddNoteClickListener2 parent;

    AddNoteResultCallback2(AddNoteClickListener2 addNoteClickListener2) {
        this.parent = addNoteClickListener2;
    }

    @Override
    public void onResult(Boolean result) {
        // Only failures are reported; a null result throws on unboxing.
        if (!result) {
            Toast.makeText(this.parent.outer.host.activity, this.parent.outer.host.props.getProperty("ERROR_ADD_NOTE"), Toast.LENGTH_SHORT).show();
        }
    }
}
