/*
 * Forwards a click to the fragment's refresh handler as message 3; that handler does all the work.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CrossDayDelFragment parent;

    RefreshClickListener(CrossDayDelFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.refreshHandler.sendEmptyMessage(3);
    }
}
