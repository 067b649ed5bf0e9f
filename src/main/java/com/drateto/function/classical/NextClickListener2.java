/*
 * Advances to the next block of quotes. It increments startIndex, disables both zoom buttons,
 * clears sorting, cancels pending main-handler work, scrolls back to the top and requests quotes.
 */
package com.drateto.function.classical;

import android.view.View;

class NextClickListener2 implements View.OnClickListener{

    final ClassicalFinanceListFragment host;

    NextClickListener2(ClassicalFinanceListFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.startIndex++;

        host.zoomLeftView.setEnabled(false);
        host.zoomRightView.setEnabled(false);

        host.sortByColumn(null);
        host.resetFlag = true;
        host.titleSortTag = null;

        host.mainHandler.removeCallbacksAndMessages(null);

        host.scrollYPos = 0;
        host.scrollYTop = 0;


        host.requestQuotes();
    }

}
