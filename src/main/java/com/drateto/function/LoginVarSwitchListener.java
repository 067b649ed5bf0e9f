/*
 * Saves a login verification switch, mirrors it into a stored LOGIN_VAR_CHECK entry and sends the
 * matching description to the given handler.
 */
package com.drateto.function;

import android.os.Handler;

import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.OnCheckedChangedListener;

class LoginVarSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment presenter;
    final String key;
    final Handler handler;

    LoginVarSwitchListener(SystemSettingCustomFragment presenter, String key, Handler handler) {
        this.presenter = presenter;
        this.key = key;
        this.handler = handler;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        presenter.saveBoolean(key, checked);

        String description;
        // On deletes LOGIN_VAR_CHECK and off writes it as the bytes of "1", so the entry exists
        // only while the switch is off.
        if (checked) {
            description = TradeRegistry.settings.getSetting("PHONE_VAR_ON");
            SqliteStore.deleteValue(presenter.getActivity(), "LOGIN_VAR_CHECK");
        } else {
            description = TradeRegistry.settings.getSetting("PHONE_VAR_OFF");
            SqliteStore.saveVerified(presenter.getActivity(), "LOGIN_VAR_CHECK", "1".getBytes());
        }

        // arg2 is -1, and in MessageHandlerCallback4 any arg2 other than 2 routes to setHint.
        handler.sendMessage(handler.obtainMessage(3, 34, -1, description));
    }
}
