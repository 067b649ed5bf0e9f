/*
 * Handles refresh messages for FinanceGridFragment: code 1 pushes the fragment's stocks into the
 * adapter of the current grid page.
 */
package com.drateto.function.financelist;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

class RefreshHandlerCallback implements Handler.Callback {

    final FinanceGridFragment fragment;

    RefreshHandlerCallback(FinanceGridFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {

        boolean result = true;

        RecyclerView liveView;
        FinanceGridAdapter adapter;
        switch (msg.what) {
            case 1:
                liveView = (RecyclerView) ((FinanceGridPagerAdapter) fragment.pager.getAdapter()).findPageView(fragment.pager);
                // Nothing happens when the current page has not been created.
                if (liveView != null) {
                    adapter = (FinanceGridAdapter) liveView.getAdapter();
                    adapter.setItems(fragment.stocks);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                // Any other code returns false, so the Handler goes on to its own handleMessage.
                result = false;
        }

        return result;
    }
}
