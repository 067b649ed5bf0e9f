/*
 * Steps back one page only while currentPage is above 1, writes the new number on the UI thread,
 * then posts message 3 to refresh the list and message 4 for the chart price update.
 */
package com.drateto.function;

import android.view.View;

class PrevPageClickListener7 implements View.OnClickListener {

    final ComplexChooseFragment owner;

    PrevPageClickListener7(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.currentPage > 1) {
            --this.owner.currentPage;
            this.owner.activity.runOnUiThread(new PrevPageTextUpdater(this));
            this.owner.handler.sendEmptyMessage(3);
            this.owner.handler.sendEmptyMessage(4);
        }
    }

}
