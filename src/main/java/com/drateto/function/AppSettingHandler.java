/*
 * Runs list updates for AppExecuteSubSettingFragment: what 0 redraws the adapter and what 1 sets
 * the subtitle text.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class AppSettingHandler implements Handler.Callback {
    private final AppExecuteSubSettingFragment owner;

    AppSettingHandler(AppExecuteSubSettingFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.adapter.notifyDataSetChanged();
                break;
            case 1:
                // A label such as "Daily" is shown as "(Daily)".
                owner.subtitleView.setText("(" + (String) msg.obj + ")");
                break;
        }
        // It always returns false, so the Handler's own handleMessage also runs.
        return false;
    }
}
