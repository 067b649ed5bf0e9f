/*
 * Switches the app back to the production servers when clicked. It clears AppState.manualServerIp
 * and, only when FunctionConfig.newGetFiles is set, stores false under the test-server preference
 * key. It then shows a long toast announcing the production connection, sets init flow 66006 on
 * the page's flow manager and dismisses the settings dialog. No route table is built or passed on
 * here.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.FunctionConfig;
import com.drateto.variable.object.AppState;
import com.drateto.widget.ActionDialog;

class ProductionSwitchListener implements View.OnClickListener
{
    final IpSettingPage owner;
    final EncryptedPreferences storage;
    final ActionDialog dialog;

    ProductionSwitchListener(IpSettingPage page, EncryptedPreferences preferences, ActionDialog settingDialog)
    {
        this.owner = page;
        this.storage = preferences;
        this.dialog = settingDialog;
    }

    @Override
    public void onClick(View view)
    {
        AppState.manualServerIp = false;

        if (FunctionConfig.newGetFiles) {
            storage.putBoolean("USE_TEST_NGINX_SERVER", false);
        }
        CharSequence message = "即將連線正式環境。";
        Toast.makeText(owner.activity, message, Toast.LENGTH_LONG).show();
        owner.flowManager.setInitFlow(66006);
        dialog.dismiss();
    }
}
