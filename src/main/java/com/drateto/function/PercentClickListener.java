/*
 * Opens the percent-option menu for BalanceSheetFragment's title cell and switches the cell's icon
 * to the close icon while the menu is open.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class PercentClickListener implements View.OnClickListener
{
    final BalanceSheetFragment fragment;

    PercentClickListener(BalanceSheetFragment ref)
    {
        fragment = ref;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putString("title", fragment.labels.getProperty("SUB_TITLE", ""));
        bundle.putStringArray("menu", fragment.percentOptions);
        // The dialog is stored on the fragment so PercentItemClickListener can dismiss it after a
        // choice.
        fragment.menuDialog = DialogUtils.createMenuDialogWithBack(fragment.activity, bundle, true, new PercentItemClickListener(this));
        fragment.menuDialog.show();
        // The dismiss listener puts the open icon back however the menu closes.
        fragment.menuDialog.setOnDismissListener(new PercentDismissListener(this));
        fragment.titleNameView.setCompoundDrawables(null, null, fragment.closeIcon, null);
    }
}
