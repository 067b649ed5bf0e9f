/*
 * Runs after the rule page lays out, to capture measured sizes and then start the scroll handler.
 * It stores the scroll child's full height in pageWidth, the visible scroll height, the track
 * height and the thumb height on the fragment, gives the thumb focus, and posts message 0 so the
 * handler can turn these sizes into travel ranges.
 */
package com.drateto.function;

import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;

class RuleAuthorizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RuleAuthorizeFragment fragment;

    RuleAuthorizeLayoutListener(RuleAuthorizeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removing itself first stops later layout passes from re-measuring and posting again; the
        // older method name is the one available below API 16.
        if (Build.VERSION.SDK_INT < 16) {
            fragment.contentScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.contentScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        fragment.pageWidth = fragment.contentScroll.getChildAt(0).getHeight();
        fragment.pageHeight = fragment.contentScroll.getHeight();
        fragment.scrollBarHeight = fragment.scrollBarLayout.getHeight();
        fragment.scrollImgHeight = fragment.scrollBarButton.getHeight();

        if (fragment.accepted) {
            Log.d(RuleAuthorizeFragment.TAG, "     scrollHeight  = " + fragment.pageWidth +
                    "     scrllViewHeight =  " + fragment.pageHeight +
                    "     scrollBarHeight  = " + fragment.scrollBarHeight +
                    "   scrollImgHeight = " + fragment.scrollImgHeight);
        }

        fragment.scrollBarButton.setFocusable(true);
        fragment.scrollBarButton.requestFocus();
        fragment.handler.sendEmptyMessage(0);
    }
}
