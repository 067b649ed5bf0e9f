/*
 * Cancel listener for a dialog owned by TransactionDetailColumnSettingFragment: cancelling
 * dismisses the dialog, then pops the top entry of that fragment's manager back stack.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final TransactionDetailColumnSettingFragment fragment;

    DialogCancelListener(TransactionDetailColumnSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        fragment.getFragmentManager().popBackStack();
    }
}
