/*
 * Responds to the erase button in TestServerIpDialog by asking for confirmation before anything
 * stored is erased. The confirm and cancel handlers each receive this listener and reach the
 * dialog fields through it.
 */
package com.drateto.function.ipconfig;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class EraseButtonListener implements View.OnClickListener {

    final TestServerIpDialog owner;

    EraseButtonListener(TestServerIpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The confirmation message asks whether all stored test-environment IPs should be deleted,
        // and only the positive button leads to deletion.
        DialogUtils.createDialogBuilder(owner.context)
                .setMessage("確認要刪除所有儲存的測試環境IP?")
                .setPositiveButton("", new EraseConfirmListener(this))
                .setNegativeButton("", new EraseCancelListener(this))
                .show();
    }
}
