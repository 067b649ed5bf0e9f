/*
 * Handles the clear button for the get-server address in TestServerIpDialog. It deletes the cached
 * address for the current product and the encrypted server list stored for the current carrier
 * type, then blanks the field.
 */
package com.drateto.function.ipconfig;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class ClearGetServerListener implements View.OnClickListener {

    final TestServerIpDialog owner;

    ClearGetServerListener(TestServerIpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SqliteCacheUtility.remove(owner.context, AppState.prodId + "_GETSERVER_IP");
        // The server list is stored separately from the cached address, under a key suffixed by
        // SessionState.getCarrierType(), so it has to be removed in its own step.
        EncryptedPreferences prefs = new EncryptedPreferences(owner.context);
        prefs.openDefault();
        // The removal is only committed when apply() runs on the returned editor.
        prefs.remove("GS_ServerList_" + SessionState.getCarrierType())
                .apply();
        owner.getServerIp.setText("");
    }
}
