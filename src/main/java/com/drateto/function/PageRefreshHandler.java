package com.drateto.function;

import android.os.Handler;

/**
 * The page handler of FinanceListManagerFragment. The fragment only clears its queue, and nothing
 * posts to it, so it handles no message of its own.
 */
class PageRefreshHandler extends Handler {
    final FinanceListManagerFragment fragment;

    PageRefreshHandler(FinanceListManagerFragment fragment) {
        this.fragment = fragment;
    }
}
