package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

/** Typing a refresh period marks the widget settings changed, so Back saves them. */
class RefreshRateWatcher implements TextWatcher {
    final WidgetUpdateSettingFragment host;

    RefreshRateWatcher(WidgetUpdateSettingFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        host.settingsChanged = true;
    }
}
