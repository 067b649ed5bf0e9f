package com.drateto.function;

import android.view.ViewTreeObserver;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;

class ScrollToSavedPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FinanceListManagerFragment2 fragment;

    ScrollToSavedPositionListener(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onGlobalLayout() {
        EncryptedPreferences preference = new EncryptedPreferences(this.fragment.activity);
        preference.openDefault();
        // The offset defaults to 0, the left edge, when nothing is stored; the scroll repeats on
        // each layout pass while the listener stays registered.
        this.fragment.titleScrollView.scrollTo(preference.getInt(PreferenceKeys.FINANCE_LIST_GROUP_TITLE, 0), 0);
    }
}
