/*
 * Opens the detail-function menu dialog from the owner's titles. pendingRefresh acts as a guard so
 * a second click cannot open another menu while one is up, and the dismiss listener clears that
 * guard.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

class DetailMenuClickListener implements View.OnClickListener {
    final ClassicalQuotedMainFragment owner;

    DetailMenuClickListener(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.pendingRefresh) {
            owner.pendingRefresh = true;
            owner.dialog = DialogUtils.createMenuDialogFromItemsWithButton(owner.activity, owner.titles, ConfigLoader
                    .loadMessageProperties(owner.activity).getProperty("CLASSIC_DETAIL_INFO_TITLE"), false, true,
                    owner.pageClickListener, new DetailMenuItemClickListener(this));

            // The dialog is built before this check but shown only when both titles and codes
            // exist; otherwise the guard is released at once.
            if (owner.titles != null && owner.functionCodes != null) {
                owner.dialog.show();
                owner.pendingRefresh = true;
            } else {
                owner.pendingRefresh = false;
            }
            owner.dialog.setOnDismissListener(new DetailMenuDismissListener(this));
        }
    }
}
