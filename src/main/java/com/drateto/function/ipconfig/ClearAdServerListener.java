/*
 * Handles the clear button for the ad server address in TestServerIpDialog by deleting the cached
 * value for the current product and blanking the field.
 */
package com.drateto.function.ipconfig;

import android.view.View;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class ClearAdServerListener implements View.OnClickListener {

    final TestServerIpDialog owner;

    ClearAdServerListener(TestServerIpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cache key is prefixed with AppState.prodId, so only the current product's entry is
        // removed.
        SqliteCacheUtility.remove(owner.context, AppState.prodId + "_ADSERVER_IP");
        owner.adServerIp.setText("");
    }
}
