/*
 * Row click handler for the alert list: a click anywhere on a row toggles that row's selection and
 * shows the result on the row's ImageDelete checkbox. It enables the delete button while any row
 * is selected.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.DratetoCheckBox;

class AlertItemClickListener implements AdapterView.OnItemClickListener {
    final AlertNotificationFragment2 owner;

    AlertItemClickListener(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isChecked;
        DratetoCheckBox checkBox = (DratetoCheckBox) view.findViewWithTag("ImageDelete");

        isChecked = owner.alertAdapter.toggleSelection(position);

        checkBox.setChecked(isChecked);

        owner.deleteButton.setEnabled(owner.alertAdapter.getSelectedCount() > 0);
    }
}
