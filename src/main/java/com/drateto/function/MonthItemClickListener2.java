/*
 * Handles a pick in the month dialog: the chosen label becomes the contract month, new data is
 * requested, and the dialog is dismissed.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class MonthItemClickListener2 implements AdapterView.OnItemClickListener {

    final MonthDialogOpenListener opener;

    MonthItemClickListener2(MonthDialogOpenListener listener) {
        opener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Labels are built as the text after "Opt" plus "月", so the part before "月" restores that
        // text, e.g. "Y月" gives "Y".
        opener.activity.contractMonth = opener.activity.linkedCodes[position].split("月")[0];
        opener.activity.requestData();
        opener.activity.actionDialog.dismiss();
    }
}
