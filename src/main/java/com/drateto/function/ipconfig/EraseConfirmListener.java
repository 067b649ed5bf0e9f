/*
 * Carries out the confirmed erase of the test server settings, reaching TestServerIpDialog through
 * owner.owner. It first removes the manual IP preferences and shows a toast. It then deletes the
 * three cached addresses (TP proxy, get-server and ad server) for the current product, blanking
 * each field. Finally it removes the per-carrier server list and dismisses the confirmation
 * dialog.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class EraseConfirmListener implements DialogInterface.OnClickListener {

    final EraseButtonListener owner;

    EraseConfirmListener(EraseButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Manual IP lists and mode flags are cleared first, using the dialog's own clearManualIps.
        owner.owner.clearManualIps();
        Toast.makeText(owner.owner.context,
                "",
                Toast.LENGTH_LONG).show();

        // Each cached address is removed and its field blanked in pairs, so the editor matches
        // what remains stored.
        SqliteCacheUtility.remove(owner.owner.context, AppState.prodId + "_TP_SERVICE_IP");
        owner.owner.tpProxy.setText("");

        SqliteCacheUtility.remove(owner.owner.context, AppState.prodId + "_GETSERVER_IP");
        owner.owner.getServerIp.setText("");

        SqliteCacheUtility.remove(owner.owner.context, AppState.prodId + "_ADSERVER_IP");
        owner.owner.adServerIp.setText("");

        // The encrypted server list is stored per carrier type, so only the current carrier's
        // entry is removed.
        EncryptedPreferences prefs = new EncryptedPreferences(owner.owner.context);
        prefs.openDefault();
        prefs.remove("GS_ServerList_" + SessionState.getCarrierType())
                .apply();
        dialog.dismiss();
    }
}
