/*
 * Opens a dialog for renaming the current group. When the host callbacks report a positive maximum
 * length, it builds the custom rename layout, prefills the edit text with the title and attaches
 * GroupNameWatcher for live checks. It wires RenameConfirmListener and RenameCancelListener to a
 * dialog that does not close on its own. Otherwise it falls back to a plain AlertDialog built on
 * the fragment's createContentView, whose OK button runs RenameValidateListener and renames only
 * when the name differs from currentName.
 */
package com.drateto.function;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

class RenameGroupClickListener implements View.OnClickListener {
    final FunctionActivity fragment;
    final String currentName;

    RenameGroupClickListener(FunctionActivity functionActivity, String name) {
        this.fragment = functionActivity;
        this.currentName = name;
    }

    @Override
    public void onClick(View view) {
        // maxLength stays 0 when no hostCallbacks are registered, which selects the plain dialog
        // below; a negative value does the same.
        int maxLength = 0;
        if (TradeRegistry.hostCallbacks != null) {
            maxLength = TradeRegistry.hostCallbacks.getGroupNameMaxLength(this.fragment.activity);
        }
        if (maxLength > 0) {
            // renaming is set before the dialog opens. RenameCancelListener and code 5 of
            // ListMessageHandler3 reset it.
            this.fragment.renaming = true;
            View dialogView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.rename_group_layout, null);
            DimensionTextUtility.setFittedTextColor((TextView) dialogView.findViewById(ViewIds.group_name_change_txt), ConfigLoader.loadMessageProperties((Context) this.fragment.activity).getProperty("SELF_GROUP_NAME", "群組名稱"), ( int ) (DimensionTextUtility.getScreenWidth(this.fragment.activity) * 0.0f), DimensionTextUtility.scaleDp(this.fragment.activity, 16), Color.DKGRAY);
            TextInputLayout textInputLayout = (TextInputLayout) dialogView.findViewById(ViewIds.textInput);
            DratetoEditText dratetoEditText = (DratetoEditText) dialogView.findViewById(ViewIds.group_name_change_edit);
            dratetoEditText.setContentDescription("新群組名");
            // Without a title view the field starts empty.
            if (this.fragment.titleView != null) {
                dratetoEditText.setText(((TextView) this.fragment.titleView).getText().toString());
            }
            dratetoEditText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
            // Places the cursor after the prefilled text.
            dratetoEditText.setSelection(dratetoEditText.getText().length());
            // The byte limit is twice maxLength, so maxLength 8 gives the filter 16 bytes.
            dratetoEditText.addTextChangedListener(new GroupNameWatcher(this, maxLength * 2, dratetoEditText, textInputLayout));
            DimensionTextUtility.setFittedTextColor((TextView) dialogView.findViewById(ViewIds.rename_group_hintone), ConfigLoader.loadMessageProperties((Context) this.fragment.activity).getProperty("CHANGE_NAME_HINTONE", "*最多輸入8個國字或16個英數字。"), ( int ) DimensionTextUtility.getScreenWidth(this.fragment.activity), DimensionTextUtility.scaleDp(this.fragment.activity, 10), Color.GRAY);
            DimensionTextUtility.setFittedTextColor((TextView) dialogView.findViewById(ViewIds.rename_group_hinttwo), ConfigLoader.loadMessageProperties((Context) this.fragment.activity).getProperty("CHANGE_NAME_HINTTWO", "*請勿使用半形「=」、「;」、「:」及「@」特殊符號。"), ( int ) DimensionTextUtility.getScreenWidth(this.fragment.activity), DimensionTextUtility.scaleDp(this.fragment.activity, 10), -7829368);
            ActionDialog dialog = DialogUtils.createViewDialogWithFlag(this.fragment.activity, -999, ConfigLoader.loadMessageProperties((Context) this.fragment.activity).getProperty("SELF_GROUP_RENAME", "更改名稱"), dialogView, ConfigLoader.loadMessageProperties((Context) this.fragment.activity).getProperty("CONFIRM", "確定"), new RenameConfirmListener(this, dratetoEditText), ConfigLoader.loadMessageProperties((Context) this.fragment.activity).getProperty("CANCEL", ""), new RenameCancelListener(this, dratetoEditText), false);
            // Auto-dismiss is off so that confirming can leave the dialog open while the name is
            // invalid. RenameConfirmListener and RenameCancelListener dismiss it themselves.
            dialog.setAutoDismiss(false);
            dialog.show();
            // Returning here keeps the plain dialog below from also being shown.
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.activity);
        // RenameValidateListener reads the name from fragment.nameEditText, not from a view
        // created in this method.
        builder.setIcon(android.R.drawable.ic_menu_edit).setTitle("編輯自選群組名稱").setView(this.fragment.createContentView());
        builder.setPositiveButton(this.fragment.props.getProperty("DIALOG_OK"), new RenameValidateListener(this));
        builder.setNegativeButton(this.fragment.props.getProperty("DIALOG_CANCEL"), new DismissDialogListener12(this));
        builder.show();
    }
}
