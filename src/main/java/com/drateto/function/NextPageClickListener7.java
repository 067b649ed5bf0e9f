/*
 * Advances one page only while currentPage is below totalPages, writes the new number on the UI
 * thread and posts message 3 to refresh the list.
 */
package com.drateto.function;

import android.view.View;

class NextPageClickListener7 implements View.OnClickListener {

    final ComplexChooseFragment owner;

    NextPageClickListener7(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.currentPage < this.owner.totalPages) {
            ++this.owner.currentPage;
            owner.activity.runOnUiThread(new NextPageTextUpdater(this));
            owner.handler.sendEmptyMessage(3);
        }
    }

}
