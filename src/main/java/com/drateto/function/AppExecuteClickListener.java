/*
 * Calls toggleTabGroup for the quote title, then passes the host an EventManager event for
 * AppExcuteSetting through restoreState; unlike the charge handler, no Config bundle is attached.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class AppExecuteClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 page;

    AppExecuteClickListener(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.toggleTabGroup("SYSTEM_SETTING_V2_QUOTE_TITLE");
        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "AppExcuteSetting");
        page.host.restoreState(event);
    }
}
