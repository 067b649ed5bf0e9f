/*
 * Opens the rename-group dialog. It sets the activity's renaming flag, inflates the rename layout,
 * fills the name field with the current group name and attaches AlertNameTextWatcher with a limit
 * of 10. The confirm and cancel buttons go to RenameGroupConfirmListener and
 * RenameGroupCancelListener, which share the same edit field. Auto-dismiss is off, so the dialog
 * stays open until one of them dismisses it, and confirm does so only after a valid name has been
 * applied.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.drateto.function.R.id;
import com.drateto.function.R.layout;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

class RenameGroupClickListener2 implements View.OnClickListener {
    final FunctionActivity activity;

    RenameGroupClickListener2(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Set before the dialog appears; RenameGroupCancelListener sets it back to false.
        this.activity.renaming = true;
        View dialogView = this.activity.activity.getLayoutInflater().inflate(layout.rename_group_layout, null);
        TextView nameLabel = (TextView)dialogView.findViewById(id.group_name_change_txt);
        DimensionTextUtility.setFittedTextColor(nameLabel, ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("SELF_GROUP_NAME", "群組名稱"), (int)(DimensionTextUtility.getScreenWidth(this.activity.activity)*0.0F), DimensionTextUtility.scaleDp(this.activity.activity, 16), Color.DKGRAY);
        TextInputLayout inputLayout = (TextInputLayout)dialogView.findViewById(id.textInput);
        final DratetoEditText editText = (DratetoEditText)dialogView.findViewById(id.group_name_change_edit);
        editText.setContentDescription("新群組名");
        // Without a groupNameView the field starts empty.
        if (this.activity.groupNameView != null) {
            editText.setText(((TextView)this.activity.groupNameView).getText().toString());
        }

        editText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.Z05));
        editText.setSelection(editText.getText().length());
        // The watcher is attached after setText, so the prefilled name is not checked until it is
        // edited.
        editText.addTextChangedListener(new AlertNameTextWatcher(this, 10, editText, inputLayout));
        TextView hintOne = (TextView)dialogView.findViewById(id.rename_group_hintone);
        DimensionTextUtility.setFittedTextColor(hintOne, ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("CHANGE_NAME_HINTONE", "*最多輸入5個國字或10個英數字。"), (int) DimensionTextUtility.getScreenWidth(this.activity.activity), DimensionTextUtility.scaleDp(this.activity.activity, 10), Color.GRAY);
        TextView hintTwo = (TextView)dialogView.findViewById(id.rename_group_hinttwo);
        DimensionTextUtility.setFittedTextColor(hintTwo, ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("CHANGE_NAME_HINTTWO", "*請勿使用半形「=」、「;」、「:」及「@」特殊符號。"), (int) DimensionTextUtility.getScreenWidth(this.activity.activity), DimensionTextUtility.scaleDp(this.activity.activity, 10), -7829368);
        // Unlike the other labels, the cancel text falls back to an empty string when the CANCEL
        // key is missing.
        ActionDialog dialog = DialogUtils.createViewDialogWithFlag(this.activity.activity, -999, ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("SELF_GROUP_RENAME", "更改名稱"), dialogView, ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("CONFIRM", "確定"), new RenameGroupConfirmListener(this, editText), ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("CANCEL", ""), new RenameGroupCancelListener(this, editText), false);
        // Keeps the dialog open after a button press so an invalid name can be corrected; each
        // listener dismisses the dialog itself when it is done.
        dialog.setAutoDismiss(false);
        dialog.show();
    }
}
