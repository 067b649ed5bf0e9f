/*
 * Makes the action-bar back button of OfflineSettingFragment act like the system back key by
 * calling the activity's onBackPressed.
 */
package com.drateto.function;

import android.view.View;

class OfflineBackListener implements View.OnClickListener {
    private final OfflineSettingFragment fragment;

    OfflineBackListener(OfflineSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
