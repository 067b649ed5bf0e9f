/*
 * Toggles the delete mark of one row in the edit-group list and asks the group's handler to update
 * the delete button.
 */
package com.drateto.function.mtksmart;

import android.util.Log;
import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

    final EditItemAdapter adapter;
    final int position;

    CheckBoxClickListener(EditItemAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Flags the group as changed, which SaveSortClickListener checks before it writes the sort
        // string.
        adapter.group.changed = true;

        if (SmartEditGroup.DEBUG)
            Log.d(SmartEditGroup.TAG, " click ID = " + String.valueOf(adapter.group.items.get(position).id));

        // Flips the flag stored under the item's id as a string key. An id that was never marked
        // reads as false, so the first tap sets it to true.
        adapter.group.checkedStates.putBoolean(String.valueOf(adapter.group.items.get(position).id), !adapter.group.checkedStates.getBoolean(String.valueOf(adapter.group.items.get(position).id), false));
        // Message 1 recounts the marked items and enables or dims the delete button.
        adapter.group.handler.sendEmptyMessage(1);
    }

}
