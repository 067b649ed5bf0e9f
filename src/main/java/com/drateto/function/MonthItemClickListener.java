/*
 * Handles a pick in the V2 month dialog, then reloads the data and closes the dialog.
 */
package com.drateto.function;

import android.view.View;

class MonthItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChangeMonthDialogClickListener owner;

    MonthItemClickListener(ChangeMonthDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Wildcard mode is on exactly when the chosen entry contains the ALL_NAME text.
        if (owner.owner.monthNames[position].contains(owner.owner.props.getProperty("ALL_NAME"))) {
            owner.owner.useWildcard = true;
        } else {
            owner.owner.useWildcard = false;
        }
        // currentMonth is the text before the first 月; for example, an entry "03月..." gives "03".
        owner.owner.currentMonth = owner.owner.monthNames[position].split("月")[0];
        owner.owner.queryOptionData();
        owner.owner.loadingView.dismiss();
    }
}
