/*
 * Click handler bound to one row position of an AlertListAdapter; it shows the host's progress,
 * then sends the alert request for that position.
 */
package com.drateto.function;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final int position;
    final AlertListAdapter outer;

    PositionClickListener(AlertListAdapter outer, int position) {
        super();
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        outer.owner.host.refreshContent();
        outer.sendAlertRequest(position);
    }
}
