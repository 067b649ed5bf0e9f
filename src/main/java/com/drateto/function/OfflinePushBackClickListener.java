/*
 * Back-button handler for OfflinePushDescriptionFrame; a click pops the top entry from the frame's
 * fragment back stack.
 */
package com.drateto.function;

import android.view.View;

class OfflinePushBackClickListener implements View.OnClickListener {

    final OfflinePushDescriptionFrame frame;

    OfflinePushBackClickListener(OfflinePushDescriptionFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        this.frame.getFragmentManager().popBackStack();
    }
}
