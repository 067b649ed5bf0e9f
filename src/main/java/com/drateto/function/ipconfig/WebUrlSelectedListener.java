/*
 * Keeps the host callbacks' TP code and URL in step with the broker spinner in TestServerIpDialog.
 * It uses the URL array shared with that dialog.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.trade.TradeRegistry;

class WebUrlSelectedListener implements AdapterView.OnItemSelectedListener {

    final TestServerIpDialog owner;
    /**
     * The array must have an entry for every spinner position, or the lookup below throws.
     */
    final String[] securitesURL;

    WebUrlSelectedListener(TestServerIpDialog owner, String[] securitesURL) {
        this.owner = owner;
        this.securitesURL = securitesURL;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The code is the position plus one, so position 0 stores "1" with the first URL. This is
        // the reverse of the dialog's code-minus-one restore.
        TradeRegistry.hostCallbacks.setHostTPCode(String.valueOf(position + 1));
        TradeRegistry.hostCallbacks.setHostTPName(securitesURL[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
