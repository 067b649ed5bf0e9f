/*
 * Applies a pick from the count dialog: it closes the dialog, stores the position as selectCount
 * and shows countNames at that index, so the list must follow countNames order.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    
    final ClassicalAlertNotificationFragment owner;
    ItemSelectListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.countDialog.dismiss();
        owner.selectCount = position;
        owner.conditionCountSelectText.setText(owner.countNames[owner.selectCount]);
    }

}
