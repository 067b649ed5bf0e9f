/*
 * Steps the fragment back one page and reloads. Both page buttons are disabled, and
 * groupStockCodes is cleared with isReloadPending set so the next query response refills it.
 * Queued main-handler messages are dropped before loadQuotes runs.
 */
package com.drateto.function;

import android.view.View;

class PrevPageClickListener
        implements View.OnClickListener
{
    final FinanceListManagerFragment page;

    PrevPageClickListener(FinanceListManagerFragment page)
    {
        this.page = page;
    }

    /** Moves to the previous page and reissues the quote request. */
    public void onClick(View view)
    {
        this.page.pageUpButton.setEnabled(false);
        this.page.pageDownButton.setEnabled(false);

        this.page.isReloadPending = true;
        this.page.groupStockCodes = null;

        FinanceListManagerFragment fragment = this.page; fragment.pageStart = (fragment.pageStart - 1);

        this.page.mainHandler.removeCallbacksAndMessages(null);
        this.page.loadQuotes();
    }
}
