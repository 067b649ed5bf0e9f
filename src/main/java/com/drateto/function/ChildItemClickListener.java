/*
 * Mirrors the owning fragment's alert adapter into the clicked row. The row's checkbox, found by
 * its tag, shows whether that position is checked, and the delete button is enabled only while at
 * least one row is checked.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.DratetoCheckBox;

class ChildItemClickListener implements AdapterView.OnItemClickListener {

    final AlertNotificationFragment owner;

    ChildItemClickListener(AlertNotificationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Edit current alert selection
        DratetoCheckBox selected = (DratetoCheckBox) view.findViewWithTag("ImageDelete");
        selected.setChecked(owner.alertAdapter.isChecked(position));
        owner.deleteButton.setEnabled(owner.alertAdapter.getCheckedCount() > 0);
    }

}
