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
        Bundle localBundle = new Bundle();
        // The title falls back to an empty string when the property is missing.
        localBundle.putString("title", outer.props.getProperty("PERSONAL_MESSAGE_DIALOG_TITLE", ""));
        localBundle.putStringArray("menu", outer.centerNames);
        outer.messageDialog = DialogUtils.createMenuDialogWithBack(outer.activity, localBundle, true, new CenterMenuItemClickListener(this));
        outer.messageDialog.show();
    }
}
