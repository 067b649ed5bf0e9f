/*
 * A single delayed retry of FinanceGridFragment.refresh that pushes stocks into the current page's
 * adapter.
 */
package com.drateto.function.financelist;

import android.support.v7.widget.RecyclerView;

import com.drateto.network.NetworkLogger;

class RefreshRunnable implements Runnable {

    final FinanceGridFragment fragment;

    RefreshRunnable(FinanceGridFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        RecyclerView liveView = (RecyclerView) ((FinanceGridPagerAdapter) fragment.pager.getAdapter()).findPageView(fragment.pager);
        FinanceGridAdapter fginnceAdapter = null;
        if (liveView != null) {
            fginnceAdapter = (FinanceGridAdapter) liveView.getAdapter();
            fginnceAdapter.setItems(fragment.stocks);
            fginnceAdapter.notifyDataSetChanged();
        } else {
            // If the page still does not exist, the miss is only logged and no further retry is
            // scheduled.
            NetworkLogger.log("RecyclerView still null");
        }
    }
}
