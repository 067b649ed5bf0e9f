/*
 * Confirm handler for the order phone dialog. It dismisses the dialog. If the entry is accepted,
 * it shows the typed text in the matching cell of the settings page and saves it under ORDER_TEL
 * and OrderTel in both the encrypted preferences and the SQLite cache. Otherwise it shows a toast
 * asking to verify the number.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;

class OrderTelConfirmListener3 implements DialogInterface.OnClickListener {
    final SaleTelListener owner;
    final View dialogView;
    /**
     * Its tag names the target cell as row,col.
     */
    final View tagView;

    OrderTelConfirmListener3(SaleTelListener owner, View dialogView, View tagView) {
        this.owner = owner;
        this.dialogView = dialogView;
        this.tagView = tagView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog closes whether the entry is saved or rejected.
        dialog.dismiss();
        // Accepted only when AppState.productType is 100002 and the text is non-empty; any other
        // product type rejects even a filled field.
        boolean editNotEmpty = AppState.productType == 100002 &&
                ((DratetoEditText) dialogView.findViewById(ViewIds.editText)).getText().length() != 0;
        if (editNotEmpty) {
            // The tag must hold two comma-separated integers; for example, 2,1 selects
            // subtitleKeys[2][1]. Any other form makes parseInt throw.
            int row = Integer.parseInt((tagView.getTag().toString().split(","))[0]);
            int col = Integer.parseInt((tagView.getTag().toString().split(","))[1]);
            TextView targetCell = (TextView) owner.owner.bodyLayout.
                    findViewWithTag(owner.owner.subtitleKeys[row][col]);
            targetCell.setText(((DratetoEditText) dialogView.
                    findViewById(ViewIds.editText)).getText().toString());
            // Each of the four writes reads the edit text again; the same value goes to two keys
            // in each of two stores.
            EncryptedPreferences store = new EncryptedPreferences(owner.owner.activity);
            store.openDefault();
            store.putString("ORDER_TEL",
                    ((DratetoEditText) dialogView.findViewById(ViewIds.editText)).getText().toString());
            SqliteCacheUtility.putString(owner.owner.activity, "ORDER_TEL",
                    ((DratetoEditText) dialogView.findViewById(ViewIds.editText)).getText().toString());
            store.putString("OrderTel",
                    ((DratetoEditText) dialogView.findViewById(ViewIds.editText)).getText().toString());
            SqliteCacheUtility.putString(owner.owner.activity, "OrderTel",
                    ((DratetoEditText) dialogView.findViewById(ViewIds.editText)).getText().toString());
        } else {
            ToastUtility.makeToast(owner.owner.activity,
                    owner.owner.props.getProperty(
                            "SYSTEM_SETTING_CUSTOM_PLEASE_VERIFY_PHONE_NUMBER",
                            ""), Toast.LENGTH_SHORT).show();
        }
    }
}
