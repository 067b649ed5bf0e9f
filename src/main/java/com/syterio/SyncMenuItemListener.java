/*
 * Handles a choice in the sync popup. Choice 0 opens a yes/no confirm dialog carrying the cached
 * custom list name; yes leads to SyncDownloadConfirmListener and no to DialogDismissListener2,
 * both of which close this popup.
 */
package com.syterio;

import android.content.Context;

import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActionMenuPopup;
import com.drateto.widget.OnChoiceListener;
import com.drateto.widget.text.DialogUtils;

class SyncMenuItemListener implements OnChoiceListener {
    final SyncMenuHandler parent;
    SyncMenuItemListener(SyncMenuHandler parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onChoice(ActionMenuPopup popup, int which) {
        if (which == 0) {
            String groupString = CustomStockUtility.getCachedData(parent.owner.activity).name;
            DialogUtils.createConfirmDialog(parent.owner.activity, 
                    ConfigLoader.loadMessageProperties((Context)parent.owner.activity).getProperty("FINANCE_SYNC_DWN_MSG"), ConfigLoader.loadMessageProperties((Context)parent.owner.activity).getProperty("YES"), 
                    new SyncDownloadConfirmListener(this, groupString, popup), 
                    ConfigLoader.loadMessageProperties((Context)parent.owner.activity).getProperty("NO"), new DialogDismissListener2(this, popup))
                    .show();
            // The outer ActionDialog closes as soon as the confirm dialog is shown; the menu popup
            // stays open until the confirm dialog is answered.
            parent.popup.dismiss();
        } else popup.dismiss();
    }
}
