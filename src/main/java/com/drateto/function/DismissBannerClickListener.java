package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;

/**
 * Turns the guide banner off for good: the preference is written before the view is hidden, and
 * resource 0 clears the background and icon.
 */
class DismissBannerClickListener implements View.OnClickListener {
    final StockDetailDoubleFrame frame;

    DismissBannerClickListener(StockDetailDoubleFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        EncryptedPreferences preferences = new EncryptedPreferences(frame.activity);
        preferences.openDefault();
        preferences.putBoolean(PreferenceKeys.SHOW_GUIDE_VIEW, false);
        frame.secondaryLayout.setVisibility(View.GONE);
        frame.secondaryLayout.setBackgroundResource(0);
        frame.extraIcon.setImageResource(0);
    }
}
