/*
 * OK button of the plain rename dialog. It trims the text of fragment.nameEditText and shows an
 * error for an empty name or one containing a listed symbol. Otherwise it renames the group under
 * "SEC" and updates the title and AppState.currentCustomerGroupName, but only when the name
 * differs from currentName. The dialog is dismissed in every case, including after an error.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RenameValidateListener implements DialogInterface.OnClickListener {
    final RenameGroupClickListener clickListener;

    RenameValidateListener(RenameGroupClickListener renameGroupClickListener) {
        this.clickListener = renameGroupClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The negated class with + and matches() requires every character to lie outside the
        // symbol set. So "Tech 2" passes, while "A&B" or "50%" fails.
        Matcher matcher = Pattern.compile("[^/,'*:<>!~@#$%^&()+=?()\\\\\"|!\\[#$-]+").matcher(this.clickListener.fragment.nameEditText.getText().toString().trim());
        if (this.clickListener.fragment.nameEditText.getText().toString().trim().equals("")) {
            this.clickListener.fragment.showError("群組名稱欄位內容不可為空白。");
        } else if (matcher.matches() || this.clickListener.fragment.nameEditText.getText().toString().trim().equals("")) {
            // An unchanged name is accepted without marking changed or renaming.
            if (!this.clickListener.currentName.equals(this.clickListener.fragment.nameEditText.getText().toString().trim())) {
                this.clickListener.fragment.changed = true;
                CustomListManager.renameGroupEntry(this.clickListener.fragment.activity, this.clickListener.fragment.groupId, this.clickListener.fragment.nameEditText.getText().toString().trim(), "SEC");
                // showMode is read from com.drateto.variable.object.AppState, while the new name
                // is stored on the imported com.drateto.function.object.AppState. Mode 3 sets the
                // title as is; other modes fit it within half the screen width.
                if (com.drateto.variable.object.AppState.showMode == 3) {
                    ((TextView) this.clickListener.fragment.titleView).setText(this.clickListener.fragment.nameEditText.getText().toString().trim());
                } else {
                    DimensionTextUtility.setFittedText((TextView) this.clickListener.fragment.titleView, this.clickListener.fragment.nameEditText.getText().toString().trim(), ( int ) DimensionTextUtility.getScreenWidth(this.clickListener.fragment.activity) / 2, DimensionTextUtility.scaleDp(this.clickListener.fragment.activity, 20));
                }
                AppState.currentCustomerGroupName = this.clickListener.fragment.nameEditText.getText().toString().trim();
            }
        } else {
            this.clickListener.fragment.showError("群組名稱欄位內容不得包含符號");
        }
        dialogInterface.dismiss();
    }
}
