/*
 * Steps back one block of quotes, mirroring NextClickListener2 but decrementing startIndex. It
 * disables the zoom buttons, clears sorting and pending main-handler work, and resets scroll
 * before requesting quotes.
 */
package com.drateto.function.classical;

import android.view.View;

class ResetClickListener implements View.OnClickListener{

    final ClassicalFinanceListFragment host;

    ResetClickListener(ClassicalFinanceListFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.zoomLeftView.setEnabled(false);
        host.zoomRightView.setEnabled(false);

        host.sortByColumn(null);
        host.resetFlag = true;
        host.titleSortTag = null;
        host.startIndex--;

        host.mainHandler.removeCallbacksAndMessages(null);

        host.scrollYPos = 0;
        host.scrollYTop = 0;

        host.requestQuotes();
    }

}
