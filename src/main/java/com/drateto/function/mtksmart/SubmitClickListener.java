/*
 * Forwards a click to the fragment's refresh handler as message 4, which does the actual work.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CrossDayDelFragment parent;

    SubmitClickListener(CrossDayDelFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.refreshHandler.sendEmptyMessage(4);
    }
}
