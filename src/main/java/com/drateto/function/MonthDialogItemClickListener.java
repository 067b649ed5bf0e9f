/*
 * Handles a pick in the month dialog: the chosen label becomes the contract month, data is
 * requested again, and the dialog is dismissed.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class MonthDialogItemClickListener implements AdapterView.OnItemClickListener {

    final MonthDialogOpenListenerAlt opener;

    MonthDialogItemClickListener(MonthDialogOpenListenerAlt listener) {
        opener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Labels are built as the text after "Opt" plus "月", so taking the part before "月"
        // restores that text, e.g. "xOptY" gives "Y月", which gives "Y".
        opener.activity.contractMonth = opener.activity.linkedCodes[position].split("月")[0];
        opener.activity.requestData();
        opener.activity.actionDialog.dismiss();
    }
}
