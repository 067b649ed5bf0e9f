package com.drateto.function;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the mail-center picker. The chosen index is later used into mailCenterCodes, so it must
 * line up with mailCenterNames.
 */
class MessageMenuClickListener implements View.OnClickListener {
    final PersonalMessageFragment owner;

    MessageMenuClickListener(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", owner.props.getProperty("PERSONAL_MESSAGE_DIALOG_TITLE", ""));
        bundle.putStringArray("menu", owner.mailCenterNames);
        // The dialog is kept in refreshView so that the item listener can dismiss it.
        owner.refreshView = com.drateto.widget.text.DialogUtils.createMenuDialogWithBack(owner.activity, bundle, true, new MenuItemClickListener4(this));
        owner.refreshView.show();
    }
}
