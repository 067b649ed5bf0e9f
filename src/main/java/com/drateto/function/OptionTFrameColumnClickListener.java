/*
 * Click listener bound to one column when it is built: it refreshes the host view, then has the
 * adapter send an alert request for that column.
 */
package com.drateto.function;

import android.view.View;

class OptionTFrameColumnClickListener implements View.OnClickListener {

    final AlertListAdapter owner;
    final int column;

    OptionTFrameColumnClickListener(AlertListAdapter owner, int column) {
        this.owner = owner;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        owner.owner.host.refreshContent();
        owner.sendAlertRequest(column);
    }
}
