/*
 * Click handler for a row checkbox: it flips the selection of the row named by the view's tag,
 * then enables the host's delete button only while at least one row is still checked.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.DratetoCheckBox;

class AlertCheckBoxClickListener implements View.OnClickListener {
    final AlertConditionAdapter owner;

    AlertCheckBoxClickListener(AlertConditionAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the row position; toggling returns the new checked state
        ((DratetoCheckBox) view).setChecked(owner.host.alertAdapter.toggle((Integer) view.getTag()));
        if (owner.host.alertAdapter.getCheckedCount() > 0) {
            owner.host.deleteButton.setEnabled(true);
        } else {
            owner.host.deleteButton.setEnabled(false);
        }
    }
}
