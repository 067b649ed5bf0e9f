/*
 * Count-menu pick handler bound directly to the fragment: it closes host.countDialog, stores the
 * picked index and shows the matching countNames entry, the same steps as
 * AlertConditionMenuItemListener.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener3 implements AdapterView.OnItemClickListener {

    final AlertNotificationFragment host;

    ItemSelectListener3(AlertNotificationFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        host.countDialog.dismiss();
        host.selectedCountIndex = position;
        host.countSelectText.setText(host.countNames[host.selectedCountIndex]);
    }
}
