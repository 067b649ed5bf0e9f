/*
 * On the root view's first layout pass, posts message 0 (build the views) and then 3 (focus the
 * sort button), and unregisters itself so this setup runs only once.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final FinanceListEditFragment fragment;

    ViewLayoutListener(FinanceListEditFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout()
    {
        fragment.uiHandler.sendEmptyMessage(0);
        fragment.uiHandler.sendEmptyMessage(3);
        // removeOnGlobalLayoutListener exists from API 16; older systems need the earlier method
        // name.
        if (Build.VERSION.SDK_INT < 16)
            fragment.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            fragment.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
