/*
 * Runs on the fragment's Handler and turns queued message codes into UI work on
 * StockDetailFragment2, doing nothing once the fragment's stopped flag is set. Code 2 switches
 * pager swiping from a Bundle and code 5 refreshes the quote fields. Code 8 is the delayed refresh
 * that PageChangeListener and resetToFirst post after a page settles; it rebuilds the header and
 * may tell the parent which index is now shown.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

class HandlerCallback implements Handler.Callback {

    final StockDetailFragment2 detailFragment;


    HandlerCallback(StockDetailFragment2 f) {
        detailFragment = f;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // When stopped, returning false marks the message unhandled instead of touching views that
        // may already be gone.
        if (detailFragment.stopped) {
            return false;
        }

        switch (msg.what) {
            case 0:
                return true;
            case 2: {
                // The Bundle is the one onNotify forwards on its scroll-switch path; a missing
                // "IsScroll" key defaults to enabling swiping.
                Bundle extra = (Bundle) msg.obj;
                detailFragment.viewPager.setPagingEnabled(extra.getBoolean("IsScroll", true));
                return true;
            }
            case 5:
                detailFragment.updateValues();
                return true;
            case 7:
                return true;
            case 8:
                detailFragment.setupViews();
                detailFragment.updateNameText();

                // The first delayed refresh after creation does not notify the parent
                if (detailFragment.firstLoad) {
                    detailFragment.firstLoad = false;
                    return true;
                }

                // PageChangeListener clears refreshPending when a new drag or settle starts, so a
                // code 8 left from an interrupted swipe rebuilds the views but skips the parent
                // notification.
                if (detailFragment.refreshPending) {
                    detailFragment.pageSelected = false;
                    detailFragment.refreshPending = false;
                    Fragment parentFragment = detailFragment.getParentFragment();
                    if (parentFragment != null) {
                        // The selected index travels as the result code, so the parent learns
                        // which item the pager now shows.
                        parentFragment.onActivityResult(104, detailFragment.currentIndex, null);
                    }
                }
                return true;
        }
        // Codes not listed above, such as 3 from onNotify, fall through as unhandled.
        return false;
    }
}
