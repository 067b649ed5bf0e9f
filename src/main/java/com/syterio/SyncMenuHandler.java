/*
 * Reacts to the sync button of the ActionDialog by showing a two-entry popup anchored to the
 * button: the download label at index 0 and the back label at index 1. SyncMenuItemListener relies
 * on this order, treating 0 as download and anything else as close.
 */
package com.syterio;

import android.content.Context;
import android.widget.Button;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.ActionMenuPopup;
import com.drateto.widget.SyncButtonListener;

class SyncMenuHandler implements SyncButtonListener {
    final AccountSyncHelper owner;
    final ActionDialog popup;
    SyncMenuHandler(AccountSyncHelper owner, ActionDialog popup) {
        super();
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onSyncClick(Button v) {
        String[] menuItems = new String[]{ConfigLoader.loadMessageProperties((Context)owner.activity).getProperty("SECURITIES_CUSTOME_LIST_DOWNLOAD"), 
                ConfigLoader.loadMessageProperties((Context)owner.activity).getProperty("BACK")};
        ActionMenuPopup syncPopup = new ActionMenuPopup(owner.activity, false);
        syncPopup.setItems(menuItems);
        syncPopup.setItemSelectedListener(new SyncMenuItemListener(this));
        syncPopup.showAnchored(v);
    }
}
