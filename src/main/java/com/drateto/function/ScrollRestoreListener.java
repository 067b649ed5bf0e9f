/*
 * Global layout listener. Each time it is called, it reads a saved horizontal offset from
 * encrypted preferences (0 if none) and scrolls the header scroll view to it.
 */
package com.drateto.function;

import android.view.ViewTreeObserver;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;

class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FinanceListFragment2 host;

    ScrollRestoreListener(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        EncryptedPreferences prefs = new EncryptedPreferences(host.activity);
        // The default store is opened before the value is read.
        prefs.openDefault();
        int savedScrollX = prefs.getInt(PreferenceKeys.FINANCE_LIST_GROUP_TITLE, 0);
        host.headerScrollView.scrollTo(savedScrollX, 0);
    }
}
