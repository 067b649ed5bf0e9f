/*
 * Handles the Connect button on the carrier selection screen. It applies the chosen carrier to the
 * session and the network manager, saves it, then asks the fragment to request the server list.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkManager;
import com.drateto.variable.utility.SqliteCacheUtility;

class ChargeConnectClickListener implements View.OnClickListener {
    final ChargeConnectFragment fragment;

    ChargeConnectClickListener(ChargeConnectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        NetworkManager networkManager = NetworkManager.getInstance();
        // If chargeType is null or not numeric, parseInt throws and both the session and the
        // network manager fall back to type 0.
        int chargeType = 0;
        try {
            chargeType = Integer.parseInt(this.fragment.chargeType);
            SessionState.setCarrierType(chargeType);
            networkManager.setConnectMode(chargeType);
        } catch (NumberFormatException e) {
            SessionState.setCarrierType(0);
            networkManager.setConnectMode(0);
        }
        // The value saved is read back from SessionState, so the cache holds the type that was
        // actually applied. For example, after the fallback it holds "0".
        SqliteCacheUtility.putString(this.fragment.activity, "charge", Integer.toString(SessionState.getCarrierType()));
        this.fragment.requestServerList();
    }
}
