/*
 * Handles a pick in the V3 month dialog: it stores the month, disables the right button until
 * onOptionSelected re-enables it, reloads the data and closes the dialog.
 */
package com.drateto.function;

import android.view.View;

class MonthPickerItemListener implements android.widget.AdapterView.OnItemClickListener {
    final ChangeMonthClickListener owner;

    MonthPickerItemListener(ChangeMonthClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // split treats MONTH_NAME as a regex, and the month is the text before its first match.
        owner.owner.currentMonth = owner.owner.monthNames[position]
                .split(owner.owner.props.getProperty("MONTH_NAME"))[0];
        owner.owner.activity.runOnUiThread(new DisableButtonRunnable(this));
        owner.owner.queryOptionData();
        owner.owner.loadingView.dismiss();
    }
}
