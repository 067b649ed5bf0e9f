/*
 * Runs once, after the page's first global layout. It unregisters itself using the method that
 * matches the API level, then lays out both sides with the current full-screen flag.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final LegalPersonFragment page;

    LayoutReadyListener(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onGlobalLayout()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            page.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        else
        {
            page.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        page.layoutLeft(page.isFullScreen);
        page.layoutRight(page.isFullScreen);
    }
}
