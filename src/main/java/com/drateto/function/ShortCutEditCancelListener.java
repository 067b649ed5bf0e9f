/*
 * Cancel button of the shortcut editor. It pops the back stack without writing cellItems, so edits
 * are not stored.
 */
package com.drateto.function;

import android.view.View;

class ShortCutEditCancelListener implements View.OnClickListener {

    final ShortCutEditFragment owner;

    ShortCutEditCancelListener(final ShortCutEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }
}
