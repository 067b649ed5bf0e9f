/*
 * Handles a pick in the count menu: it closes the dialog, stores the picked index on the fragment
 * and shows the matching countNames entry, reaching the fragment through the
 * AlertConditionMenuListener that created it.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class AlertConditionMenuItemListener implements AdapterView.OnItemClickListener {

    final AlertConditionMenuListener owner;

    AlertConditionMenuItemListener(AlertConditionMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        owner.host.countDialog.dismiss();
        owner.host.selectedCountIndex = position;
        owner.host.countSelectText.setText(owner.host.countNames[owner.host.selectedCountIndex]);
    }
}
