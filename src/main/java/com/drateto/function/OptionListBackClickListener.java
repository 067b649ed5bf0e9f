/*
 * Back-button handler for OptionListFrame; a click pops the top entry from the frame's fragment
 * back stack.
 */
package com.drateto.function;

import android.view.View;

class OptionListBackClickListener implements View.OnClickListener {

    final OptionListFrame frame;

    OptionListBackClickListener(OptionListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        this.frame.getFragmentManager().popBackStack();
    }
}
