/*
 * Keeps a row's flag in step with its switch. It writes "1" or "0" into slot 2 of the item's own
 * array, shows the matching toast from the message texts and then saves the row.
 */
package com.drateto.trade.menu;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.OnCheckedChangedListener;

class AccountSwitchListener implements OnCheckedChangedListener {

    final FingerAccountAdapter adapter;

    final AccountItem item;

    AccountSwitchListener(FingerAccountAdapter adapter, AccountItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            // getFields returns the item's array itself, so this write changes the item the
            // adapter renders.
            item.getFields()[2] = "1";
            ToastUtility.showToast(adapter.fragment.activity,
                    adapter.fragment.messageProperties.getProperty("FINGER_TOUCH_TOAST_ON"));
        } else {
            item.getFields()[2] = "0";
            ToastUtility.showToast(adapter.fragment.activity,
                    adapter.fragment.messageProperties.getProperty("FINGER_TOUCH_TOAST_OFF"));
        }
        // Saved after the flag is updated, so the stored row holds the encrypted key, the second
        // field, the product id and the new flag.
        adapter.fragment.database.saveTouchInfo(
                item.getField(0), item.getField(1), AppState.prodId, item.getField(2));
    }
}
