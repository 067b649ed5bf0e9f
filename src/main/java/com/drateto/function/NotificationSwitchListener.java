/*
 * Reacts to the notification switch. Turning it on marks every SelectionManager item with code
 * "02" as selected and saves at once, while turning it off only asks for confirmation. The off
 * dialog's OK, Cancel and cancel listeners each receive this object and reach the activity through
 * its activity field.
 */
package com.drateto.function;

import android.content.Context;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.text.DialogUtils;

import java.util.Iterator;

class NotificationSwitchListener implements OnCheckedChangedListener {
    final FunctionActivity activity;

    NotificationSwitchListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean check) {
        if (check) {
            Iterator iterator = SelectionManager.getInstance().getItems().iterator();

            while(iterator.hasNext()) {
                SelectionItem item = (SelectionItem)iterator.next();
                if (item.code.equals("02")) {
                    item.selected = true;
                }
            }
            AppHelper.saveNotificationStatus((Context) this.activity.activity);
        } else {
            // Nothing is cleared or saved on this path; AlertCloseConfirmListener does that, and
            // the other two listeners call setOnState.
            DialogUtils.createDialogBuilder(this.activity.activity).setTitle(this.activity.props.getProperty("MSG_NOTIFICATION")).setMessage(this.activity.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_CLOSE_HINT")).setPositiveButton(this.activity.props.getProperty("DIALOG_OK"), new AlertCloseConfirmListener(this)).setNegativeButton(this.activity.props.getProperty("DIALOG_CANCEL"), new AlertCloseNegativeListener(this)).setOnCancelListener(new AlertCloseCancelListener(this)).show();
        }

    }
}
