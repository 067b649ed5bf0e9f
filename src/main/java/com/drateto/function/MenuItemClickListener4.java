package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener4 implements AdapterView.OnItemClickListener {
    final MessageMenuClickListener menuClick;

    MenuItemClickListener4(MessageMenuClickListener menuClick) {
        this.menuClick = menuClick;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menuClick.owner.refreshView.dismiss();
        com.drateto.finance.sqlite.util.EncryptedPreferences prefs = new com.drateto.finance.sqlite.util.EncryptedPreferences(menuClick.owner.activity);
        prefs.openDefault();
        // position must be a valid index into mailCenterCodes, matching the menu built from
        // mailCenterNames.
        prefs.putInt("PERSONAL_MESSAGE_TAB_INDEX", position);
        menuClick.owner.currentCode = menuClick.owner.mailCenterCodes[position];
        // Old checks and rows of the current tab are cleared before the reload, so earlier rows
        // don't show under the new category.
        if (menuClick.owner.listAdapters.get(menuClick.owner.currentTab) != null) {
            menuClick.owner.listAdapters.get(menuClick.owner.currentTab).clearChecked();
            menuClick.owner.listAdapters.get(menuClick.owner.currentTab).setItems(null);
        }
        // Category 01 gets the mark-all-read button and leaves edit mode; other categories get the
        // Edit button and keep the current editMode value.
        if (menuClick.owner.mailCenterCodes[position].equals("01")) {
            menuClick.owner.rightButton.setText(menuClick.owner.props.getProperty("SET_ALL_MSG_READ"));
            menuClick.owner.rightButton.setEnabled(true);
            menuClick.owner.editMode = false;
            menuClick.owner.editBar.setVisibility(View.GONE);
        } else {
            menuClick.owner.rightButton.setText(menuClick.owner.props.getProperty("EDIT"));
            menuClick.owner.editBar.setVisibility(View.GONE);
        }
        // requesting is set before sending, so RefreshListener2 starts no second load meanwhile.
        menuClick.owner.requesting = true;
        menuClick.owner.host.refreshContent();
        // Both transports ask for the first page, but the HTTP builder takes page 1 and the socket
        // builder takes 0.
        if (com.drateto.variable.object.AppState.isUseRdx()) {
            String telegram = menuClick.owner.telegramBuilder.buildMessageListHttp(menuClick.owner.currentCode, "1", String.valueOf(menuClick.owner.pageSize), com.drateto.variable.object.DeviceInfo.phoneStatusItem7);
            menuClick.owner.requestId = menuClick.owner.publisher.queryHttp(telegram, menuClick.owner.refreshCallback);
        } else {
            String telegram = menuClick.owner.telegramBuilder.buildMessageList(com.drateto.variable.object.AppState.prodId, menuClick.owner.currentCode, "0", String.valueOf(menuClick.owner.pageSize), com.drateto.variable.object.DeviceInfo.phoneStatusItem7);
            menuClick.owner.requestId = menuClick.owner.publisher.query("S", telegram, menuClick.owner.refreshCallback);
        }
    }
}
