/*
 * Opens the push message settings screen by sending a PushMessageSetting manager event with an
 * empty bundle through the detail fragment.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class PushSettingClickListener2 implements View.OnClickListener {

    final PersonalMessageDetailFragment fragment;

    PushSettingClickListener2(PersonalMessageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Bundle manageBundle = new Bundle();

        fragment.sendManagerEvent("PushMessageSetting", manageBundle);
    }
}
