/*
 * Reacts to the alert switch. Turning it on marks every selection item with code "02" as selected
 * and saves the notification status at once. Turning it off only asks for confirmation. The
 * dialog's listeners decide the outcome: PositiveDialogListener unselects those items, while
 * NegativeDialogListener and CancelDialogListener4 turn the switch back on.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.text.DialogUtils;

class AlertSwitchListener implements OnCheckedChangedListener {
    final AlertsFragment fragment;

    AlertSwitchListener(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Switching on needs no dialog, and the loop has no break, so every item with that code is
        // selected.
        if (isChecked) {
            for (SelectionItem selectionItem : SelectionManager.getInstance().getItems()) {
                if (selectionItem.code.equals("02")) {
                    selectionItem.selected = true;
                }
            }
            AppHelper.saveNotificationStatus(this.fragment.activity);
            return;
        }
        // The selection is not changed here; it waits for the answer to this dialog.
        DialogUtils.createDialogBuilder(this.fragment.activity).setTitle(this.fragment.props.getProperty("MSG_NOTIFICATION")).setMessage(this.fragment.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_CLOSE_HINT")).setPositiveButton(this.fragment.props.getProperty("DIALOG_OK"), new PositiveDialogListener(this)).setNegativeButton(this.fragment.props.getProperty("DIALOG_CANCEL"), new NegativeDialogListener(this)).setOnCancelListener(new CancelDialogListener4(this)).show();
    }
}
