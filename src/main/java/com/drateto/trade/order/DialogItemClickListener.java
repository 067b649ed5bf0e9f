/*
 * Writes the label picked in a list dialog into the time-option listener's time field, then asks
 * the fragment to refresh its touch setup.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogItemClickListener implements DialogInterface.OnClickListener {
    final TimeOptionClickListener owner;
    /**
     * Labels in the order the dialog lists them; the clicked index picks one directly.
     */
    final String[] labels;

    DialogItemClickListener(TimeOptionClickListener owner, String[] labels) {
        this.owner = owner;
        this.labels = labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.timeField.setText(this.labels[which]);
        // The text is set first so refreshTouchSetup sees the new value.
        this.owner.fragment.refreshTouchSetup();
    }
}
