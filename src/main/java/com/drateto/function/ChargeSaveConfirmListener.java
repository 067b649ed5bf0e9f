/*
 * Saves the carrier choice after the user answers "Yes". It refreshes the carrier name from
 * savedChargeType and caches the code. It then applies the code to the session and the network
 * manager, stores the name under functionId and leaves the screen.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkManager;
import com.drateto.variable.utility.SqliteCacheUtility;

class ChargeSaveConfirmListener implements DialogInterface.OnClickListener {
    final ChargeSaveClickListener listener;

    ChargeSaveConfirmListener(ChargeSaveClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int position) {
        // Same code-to-name mapping as ChargeNetworkSettingFragment.onAttach, so the name stays in
        // step with the code being saved. For example, 5 gives "TCC".
        if (this.listener.fragment.savedChargeType == 1) {
            this.listener.fragment.chargeTypeName = "CHT";
        } else if (this.listener.fragment.savedChargeType == 2) {
            this.listener.fragment.chargeTypeName = "FET";
        } else if (this.listener.fragment.savedChargeType == 4) {
            this.listener.fragment.chargeTypeName = "QMA";
        } else if (this.listener.fragment.savedChargeType == 5) {
            this.listener.fragment.chargeTypeName = "TCC";
        } else {
            this.listener.fragment.chargeTypeName = "INTERNET";
        }
        // The code is cached as a decimal string under "charge", the key every carrier screen
        // reads.
        SqliteCacheUtility.putString(this.listener.fragment.activity, "charge", Integer.toString(this.listener.fragment.savedChargeType));
        // The session and the network manager get the same code, so both use the new connection
        // mode at once.
        SessionState.setCarrierType(this.listener.fragment.savedChargeType);
        NetworkManager.getInstance().setConnectMode(this.listener.fragment.savedChargeType);
        // The name is written both to the encrypted default preferences and to the cache under the
        // same functionId key.
        EncryptedPreferences settings = new EncryptedPreferences(this.listener.fragment.activity);
        settings.openDefault();
        settings.putString(this.listener.fragment.functionId, this.listener.fragment.chargeTypeName);
        SqliteCacheUtility.putString(this.listener.fragment.activity, this.listener.fragment.functionId, this.listener.fragment.chargeTypeName);
        // The dialog is dismissed before leaving, then the screen goes back exactly as in the
        // unchanged case.
        dialog.dismiss();
        this.listener.fragment.activity.onBackPressed();
    }
}
