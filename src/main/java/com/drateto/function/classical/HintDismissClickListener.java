/*
 * Closes the hint popup from the last hint page's button and nulls the owner's reference to it.
 */
package com.drateto.function.classical;

import android.view.View;

class HintDismissClickListener implements View.OnClickListener {
    private final HintPagerAdapter adapter;

    HintDismissClickListener(HintPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.owner.popupWindow.dismiss();
        adapter.owner.popupWindow = null;
    }
}
