/*
 * Opens the alert-count menu. After hiding the keyboard it builds a bundle with the title, the
 * button labels and countNames as the menu entries. It creates the dialog with a
 * MenuItemClickListener and the current selectCount. The dialog is stored in owner.countDialog
 * before it is shown, because the item listener dismisses it through that field.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.text.DialogUtils;

/** 警報次數選單點擊監聽。 */
class ShowMenuClickListener implements View.OnClickListener {
    final ClassicalAlertNotificationFragment owner;

    ShowMenuClickListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(owner.activity, v);
        Bundle menuData = new Bundle();
        menuData.putString("title", this.owner.props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT"));
        menuData.putString("positive", this.owner.props.getProperty("ALERT_NOTIFICATION_DIALOG_BACK"));
        menuData.putStringArray("menu", this.owner.countNames);
        menuData.putString("back", this.owner.props.getProperty("CANCEL"));
        this.owner.countDialog = DialogUtils.createMenuDialogWithTheme(
                this.owner.activity,
                menuData,
                new MenuItemClickListener(this),
                0,
                this.owner.selectCount);
        this.owner.countDialog.show();
    }
}
