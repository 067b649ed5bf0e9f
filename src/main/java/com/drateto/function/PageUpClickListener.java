/*
 * Moves the paged quote list forward one page by incrementing startIndex, after disabling both
 * page buttons and clearing the sort column.
 */
package com.drateto.function;

import android.view.View;

 class PageUpClickListener implements View.OnClickListener {
    private final FinanceListManagerFragment2 screen;

    PageUpClickListener(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.pageUpButton.setEnabled(false);
        screen.pageDownButton.setEnabled(false);
        screen.sortByColumnKey(null, false);
        
        screen.needRefresh = true;
        screen.groupCodes = null;
        
        screen.startIndex++;
        
        // Pending refresh and poll work is cancelled first, so the scroll to top posted as message
        // 6 after 500 ms is the only thing queued.
        screen.refreshHandler.removeCallbacksAndMessages(null);
        screen.pollHandler.removeCallbacksAndMessages(null);
        screen.refreshHandler.sendEmptyMessageDelayed(6, 500L);
        
        screen.requestQuotes();
    }
}
