/*
 * Handles the logout button by either re-logging in or shutting the app down, based on the
 * OPEN_RELOGIN config property. Any value other than a missing key or "N" takes the re-login path.
 * Otherwise, pending behavior and ad events are flushed before the activity finishes and the
 * process exits.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.OnFinishService;
import com.drateto.loginflow.FlowManager;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;

class LogoutClickListener implements View.OnClickListener {

    final Menu menu;

    LogoutClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // logout
        ConfigLoader.loadMessageProperties((Context) menu.activity2);
        // A missing OPEN_RELOGIN key and the value "N" both lead to a full exit, and any other
        // value leads to re-login. The config is loaded twice for this one check.
        if (ConfigLoader.loadConfigProperties((Context) menu.activity2).getProperty("OPEN_RELOGIN") != null && (!ConfigLoader.loadConfigProperties((Context) menu.activity2).getProperty("OPEN_RELOGIN").equals("N"))) {
            // Re-login: the same teardown as the exit dialog's re-login button.
            NetworkManager.getInstance().disconnectExceptBase();
            // Trade state is reset and the flow manager is set to state 6 before the plugin is
            // notified with event 1.
            TradeRegistry.plugin.reset();
            FlowManager.getInstance().setState(6);
            TradeRegistry.plugin.notifyEvent(1, null);
        } else {
            // Behavior and ad data are flushed first, because System.exit(0) ends the process
            // right after finish() and nothing later runs.
            BehaviorUtility.getInstance().startSaveEndThread();
            BehaviorUtility.getInstance().sendEvents();
            AdsBehaviorTracker.getInstance().flush();
            if (AppState.enableAfterService) {
                menu.activity2.startService(new Intent(menu.activity2, OnFinishService.class));
            }
            menu.activity2.finish();
            System.exit(0);
        }
    }
}
