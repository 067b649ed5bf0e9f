package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * Shows the center picker. The dialog is kept in messageDialog so the item handler can dismiss it.
 */
class CenterMenuClickListener implements View.OnClickListener {
    final PersonalMessageListFragment outer;

    CenterMenuClickListener(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The title falls back to an empty string when the property is missing.
        bundle.putString("title", outer.props.getProperty("PERSONAL_MESSAGE_DIALOG_TITLE", ""));
        bundle.putStringArray("menu", outer.centerNames);
        outer.messageDialog = DialogUtils.createMenuDialogWithBack(outer.activity, bundle, true, new CenterMenuItemClickListener(this));
        outer.messageDialog.show();
    }
}
