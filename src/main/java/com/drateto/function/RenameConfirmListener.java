/*
 * Confirm button of the rename dialog. When the shared nameInvalid flag is clear, it marks the
 * fragment changed and renames the group entry with the trimmed text under "SEC". It then fits
 * that text into the title view within half the screen width, stores it as
 * AppState.currentCustomerGroupName and dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoEditText;

class RenameConfirmListener implements DialogInterface.OnClickListener {
    final RenameGroupClickListener clickListener;
    final DratetoEditText editText;

    RenameConfirmListener(RenameGroupClickListener renameGroupClickListener, DratetoEditText dratetoEditText) {
        this.clickListener = renameGroupClickListener;
        this.editText = dratetoEditText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
            // While nameInvalid is set nothing happens, and the dialog stays open because
            // RenameGroupClickListener turns off auto-dismiss.
            if (!FunctionActivity.nameInvalid) {
                try {
                    this.clickListener.fragment.changed = true;
                    CustomListManager.renameGroupEntry(this.clickListener.fragment.activity, this.clickListener.fragment.groupId, this.editText.getText().toString().trim(), "SEC");
                    DimensionTextUtility.setFittedText((TextView) this.clickListener.fragment.titleView, this.editText.getText().toString().trim(), ( int ) DimensionTextUtility.getScreenWidth(this.clickListener.fragment.activity) / 2, DimensionTextUtility.scaleDp(this.clickListener.fragment.activity, 20));
                    AppState.currentCustomerGroupName = this.editText.getText().toString().trim();
                    dialogInterface.dismiss();
                } catch (Exception e) {
                    // A failure in any step skips the rest, including dismiss, so the dialog stays
                    // open.
                    e.printStackTrace();
                }
            }
    }
}
