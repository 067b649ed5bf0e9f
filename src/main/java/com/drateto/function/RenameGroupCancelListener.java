/*
 * Handles the cancel button of the rename-group dialog. It ends renaming mode, resets the static
 * nameInvalid flag so a later rename starts as valid, hides the keyboard from the name field and
 * dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.DratetoEditText;

class RenameGroupCancelListener implements DialogInterface.OnClickListener {
    final RenameGroupClickListener2 owner;
    final DratetoEditText editText;

    RenameGroupCancelListener(RenameGroupClickListener2 owner, DratetoEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.renaming = false;

        try {
            FunctionActivity.nameInvalid = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppHelper.hideSoftKeyboard(this.owner.activity.activity, this.editText);
        // The dismiss is explicit because RenameGroupClickListener2 turns auto-dismiss off.
        dialog.dismiss();
    }
}
