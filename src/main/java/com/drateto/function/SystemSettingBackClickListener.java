package com.drateto.function;

import android.view.View;

/**
 * Back button in the action bar. It delegates to the activity's back handling.
 */
class SystemSettingBackClickListener implements View.OnClickListener {
    final SystemSettingFragment fragment;

    SystemSettingBackClickListener(SystemSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
