/*
 * Handles the clear button for the TP proxy address in TestServerIpDialog by deleting the cached
 * value for the current product and blanking the field.
 */
package com.drateto.function.ipconfig;

import android.view.View;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class ClearTpProxyListener implements View.OnClickListener {

    final TestServerIpDialog owner;

    ClearTpProxyListener(TestServerIpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The key is prefixed with AppState.prodId, so each product has its own cached proxy
        // entry.
        SqliteCacheUtility.remove(owner.context, AppState.prodId + "_TP_SERVICE_IP");
        owner.tpProxy.setText("");
    }
}
