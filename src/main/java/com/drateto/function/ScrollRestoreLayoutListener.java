/*
 * After each global layout, restores the group tab strip's horizontal scroll from the offset saved
 * in encrypted preferences, since the strip only has a scroll range once it is laid out.
 */
package com.drateto.function;

import android.view.ViewTreeObserver;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;

class ScrollRestoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FinanceListManagerFragment owner;

    ScrollRestoreLayoutListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onGlobalLayout() {
        EncryptedPreferences preferences = new EncryptedPreferences(this.owner.activity);
        preferences.openDefault();
        // A missing saved offset gives 0, which is the start of the strip.
        this.owner.tabScrollView.scrollTo(preferences.getInt(PreferenceKeys.FINANCE_LIST_GROUP_TITLE, 0), 0);
    }
}
