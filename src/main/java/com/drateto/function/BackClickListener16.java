/*
 * Handles the back button on the number-change screen. The persisted first-authorize preference is
 * cleared first. Then the static FunctionState flag decides between leaving the screen and
 * requesting a new SMS code.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.FunctionState;
import com.drateto.variable.object.PreferenceKeys;

class BackClickListener16 implements View.OnClickListener {
    final MobileAuthorizeChangeFragment fragment;

    BackClickListener16(MobileAuthorizeChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EncryptedPreferences encryptedPrefs = new EncryptedPreferences(fragment.activity);
        encryptedPrefs.openDefault();
        encryptedPrefs.putBoolean(PreferenceKeys.FIRST_MOBILE_AUTHORIZE, false);

        // The in-memory flag is separate from the preference written above, so clearing the
        // preference does not change which branch runs here.
        if (FunctionState.isFirstMobileAuthorize) {
            fragment.getFragmentManager().popBackStack();
        } else {
            fragment.requestSmsCode();
        }
    }
}
