/*
 * Cancel button of the rename dialog. It ends the rename, clears the shared nameInvalid flag,
 * hides the keyboard for the edit text and closes the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.DratetoEditText;

class RenameCancelListener implements DialogInterface.OnClickListener {
    final RenameGroupClickListener clickListener;
    final DratetoEditText editText;

    RenameCancelListener(RenameGroupClickListener renameGroupClickListener, DratetoEditText dratetoEditText) {
        this.clickListener = renameGroupClickListener;
        this.editText = dratetoEditText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.clickListener.fragment.renaming = false;
        try {
            // Clearing the static flag keeps a name rejected in this dialog from blocking the
            // confirm button of the next one.
            FunctionActivity.nameInvalid = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppHelper.hideSoftKeyboard(this.clickListener.fragment.activity, this.editText);
        dialogInterface.dismiss();
    }
}
