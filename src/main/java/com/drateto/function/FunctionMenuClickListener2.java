/*
 * Opens a menu dialog of the list's page button texts, titled from the FUNCTION_ITEMS property
 * with a built-in default.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class FunctionMenuClickListener2 implements View.OnClickListener {
    final BaseStockOptionList list;

    FunctionMenuClickListener2(BaseStockOptionList list) {
        this.list = list;
    }

    @Override
    public void onClick(final View view) {
        // Kept in actionDialog so the item listener can dismiss it before acting on the chosen
        // entry.
        this.list.actionDialog = DialogUtils.createMenuDialogFromItems(
                this.list.activity, this.list.getPageButtonTexts(),
                this.list.props.getProperty("FUNCTION_ITEMS", "\u529f\u80fd\u9078\u9805"), true,
                new FunctionMenuItemClickListener4(this));
        this.list.actionDialog.show();
    }
}
